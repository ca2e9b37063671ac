/*
 * Tracks how many messages of one paid item have been sent, keeping the count as one byte in
 * record 1 of the record store named rmsName. load reads it back, save adds one and writes it,
 * init resets to zero, and isComplete compares the count with needSendNum.
 */
package org.lorsabex.gdzw2015;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * 短信计费项：已发送条数保存在以 rmsName 命名的记录中。
 */
public class SMS {
	private String rmsName;
	public String[] strDes;
	public int hasSendNum;
	public int needSendNum;
	public int gameState;
	public boolean isHasSendFreeSms;
	public String strPortBefore, strDictateBefore;

	public SMS(String rmsName, byte needSendNum, byte gameState, String[] strDes) {
		this(rmsName, needSendNum, gameState);
		this.strDes = strDes;
	}

	public SMS(String rmsName, byte needSendNum, byte gameState) {
		this.rmsName = rmsName;
		this.needSendNum = needSendNum;
		this.gameState = gameState;
	}

	/** 读取已发送条数，没有记录时为 0。 */
	public void load() {
		try {
			RecordStore rs = RecordStore.openRecordStore(rmsName, false);
			hasSendNum = rs.getRecord(1)[0];
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			// A store that does not exist yet throws a RecordStoreException, so a first run counts
			// 0.
			hasSendNum = 0;
		}
	}

	/** 又发送成功一条：保存并返回是否已发够。 */
	public boolean save() {
		hasSendNum++;
		store();
		return isComplete();
	}

	/** 重新计数，可再次购买。 */
	public void init() {
		hasSendNum = 0;
		isHasSendFreeSms = false;
		store();
	}

	public boolean isComplete() {
		return hasSendNum >= needSendNum;
	}

	private void store() {
		byte[] data = { (byte) hasSendNum };
		try {
			RecordStore rs = RecordStore.openRecordStore(rmsName, true);
			// The first write adds the record, which becomes record 1; later writes overwrite it.
			if (rs.getNumRecords() == 0) {
				rs.addRecord(data, 0, data.length);
			} else {
				rs.setRecord(1, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
