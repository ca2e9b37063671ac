/*
 * Stand-in for the J2ME record store (javax.microedition.rms): each store is one file in the
 * app's private files, written through on every change, so saves survive a restart of the app.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.meteoroid.core.DeviceManager;

public class RecordStore {
	private final File file;
	private final LinkedHashMap<Integer, byte[]> records = new LinkedHashMap<Integer, byte[]>();
	private int nextId = 1;

	private RecordStore(File file) {
		this.file = file;
	}

	private static File dir() {
		File d = new File(DeviceManager.device.getContext().getFilesDir(), "rms");
		d.mkdirs();
		return d;
	}

	/**
	 * Each call builds a new object from the file. MIDP instead returns the same object for a name
	 * that is already open, so here changes made through one handle are not seen by another handle
	 * opened earlier.
	 */
	public static synchronized RecordStore openRecordStore(String name, boolean create) throws RecordStoreException {
		RecordStore rs = new RecordStore(new File(dir(), name));
		if (rs.file.exists()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(rs.file))) {
				rs.nextId = in.readInt();
				for (int n = in.readInt(); n > 0; n--) {
					int id = in.readInt();
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					rs.records.put(id, data);
				}
			} catch (IOException e) {
				throw new RecordStoreException(e.toString());
			}
		} else if (!create) {
			throw new RecordStoreException("no record store " + name);
		} else {
			rs.write();
		}
		return rs;
	}

	public static synchronized void deleteRecordStore(String name) throws RecordStoreException {
		if (!new File(dir(), name).delete()) {
			throw new RecordStoreException("no record store " + name);
		}
	}

	public static String[] listRecordStores() {
		String[] names = dir().list();
		return names == null || names.length == 0 ? null : names;
	}

	private void write() throws RecordStoreException {
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> r : records.entrySet()) {
				out.writeInt(r.getKey());
				out.writeInt(r.getValue().length);
				out.write(r.getValue());
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	public synchronized int addRecord(byte[] data, int offset, int length) throws RecordStoreException {
		byte[] copy = new byte[length];
		System.arraycopy(data, offset, copy, 0, length);
		records.put(nextId, copy);
		nextId++;
		write();
		return nextId - 1;
	}

	public synchronized void setRecord(int id, byte[] data, int offset, int length) throws RecordStoreException {
		if (!records.containsKey(id)) {
			throw new RecordStoreException("no record " + id);
		}
		byte[] copy = new byte[length];
		System.arraycopy(data, offset, copy, 0, length);
		records.put(id, copy);
		write();
	}

	public synchronized byte[] getRecord(int id) throws RecordStoreException {
		byte[] r = records.get(id);
		if (r == null) {
			throw new RecordStoreException("no record " + id);
		}
		return r.clone();
	}

	public int getNumRecords() {
		return records.size();
	}

	public int getNextRecordID() {
		return nextId;
	}

	/**
	 * Does nothing in this stub. The store stays usable after closing, whereas MIDP then throws
	 * RecordStoreNotOpenException.
	 */
	public void closeRecordStore() {
	}
}
