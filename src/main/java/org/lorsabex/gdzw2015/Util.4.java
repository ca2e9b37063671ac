package org.lorsabex.gdzw2015;

import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Util extends Canvas implements Runnable {

	public static byte ENEMYID;

	public int poiValue;

	public int keyCode;

	public int pressedKeyCode;

	public int douKeyCode;

	public int releasedKeyCode;

	public int pressedPoiX, pressedPoiY;

	public static int gameState;

	public byte storyPersonPointer;

	public byte AILEVEL;

	public boolean isDeadMode;

	public String ENEMYNAME, PLAYERNAME;

	// ==================== TEACH ===============================
	static byte watched = 0;

	static byte isTeachOnce = 0;

	public boolean isRed;

	public Loading loading;

	// ============================================= 作弊相关
	protected static byte isCheater;

	public static final int[] cheater_input = new int[] { 1, 1, 3, 3, 2, 2, 4,
			4, 53, 53 };

	public static int[] cheater = new int[cheater_input.length];

	public static byte cheaterCount;

	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	// 返回游戏状态
	public static int oldState = gameState;

	public static int maxTime = 0;

	// 设置画面逐渐出现或消失
	private static int alpha = 0;

	/**
	 * Saved and loaded as exactly seven bytes, so changing the length shifts every later field in
	 * existing saves.
	 */
	public static byte[] s_ModePersonArr = new byte[7];

	/**
	 * Index 0 is a placeholder, and keyPre indexes with poiValue + 1.
	 */
	public static String[] roleNames = { "null", "kyo", "terry", "athean",
			"kim", "leona", "ryo", "iori", "gis" };

	/**
	 * 图像资源.
	 */
	public static Object[] res = new Object[resNames.length];

	public String storyScriptName;

	boolean isFromHideNotify;

	// 存档
	RecordStore rs1;

	int rsId1;

	// 短信
	int sendAllNum;

	MessageConnection messageconnection;

	String toString;

	/** 判断字符串中是否含有'@'. */
	boolean isHasA(String str) {
		char[] checkChar = new char[str.length()];
		boolean z;
		for (int i = 0; i < str.length(); i++) {
			checkChar[i] = str.charAt(i);
			if (checkChar[i] == '@') {
				z = true;
				return z;
			}
		}
		z = false;
		return z;
	}

	/** 发送短信,成功返回true. */
	public boolean sendSuc(String s, String s1) {
		isFromHideNotify = true;
		messageconnection = null;
		boolean flag = true;
		try {
			String s2 = "sms://" + s;
			messageconnection = (MessageConnection) Connector.open(s2);
			TextMessage textmessage = (TextMessage) messageconnection
					.newMessage("text");
			textmessage.setAddress(s2);
			textmessage.setPayloadText(s1);
			messageconnection.send(textmessage);
			// The segment count is shifted left by 10. For example, 2 segments give 2048, and 0
			// stays 0.
			sendAllNum = messageconnection.numberOfSegments(textmessage);
			if (sendAllNum > 0) {
				sendAllNum <<= 10;
			}
			toString = messageconnection.toString();
		} catch (Throwable e) {
			flag = false;
		}
		if (messageconnection != null) {
			try {
				messageconnection.close();
			} catch (Exception e) {
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * A missing store throws RecordStoreException and resets watched to 0.
	 */
	public void isWatchedCG() {
		try {
			RecordStore payRecord = RecordStore.openRecordStore("sf_myCG",
					false);
			watched = payRecord.getRecord(1)[0];
			payRecord.closeRecordStore();
		} catch (RecordStoreException e) {
			watched = 0;
		}
	}

	public void isTeachOnce() {
		try {
			RecordStore payRecord = RecordStore.openRecordStore(
					"YANH_isteach", false);
			isTeachOnce = payRecord.getRecord(1)[0];
			payRecord.closeRecordStore();
		} catch (RecordStoreException e) {
			isTeachOnce = 0;
		}
	}

	/**
	 * Deleting first leaves the flag as record 1 of a new store, which isTeachOnce() reads. A
	 * failed delete, as when the store is absent, is ignored.
	 */
	public void saveIsTeach() {
		try {
			RecordStore.deleteRecordStore("YANH_isteach");
		} catch (RecordStoreException e) {
		}
		try {
			RecordStore payRecord = RecordStore.openRecordStore(
					"YANH_isteach", true);
			byte[] data = { isTeachOnce };
			payRecord.addRecord(data, 0, data.length);
			payRecord.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	public void saveWatchedCG() {
		try {
			RecordStore.deleteRecordStore("sf_myCG");
		} catch (RecordStoreException e) {
		}
		try {
			RecordStore payRecord = RecordStore.openRecordStore("sf_myCG",
					true);
			byte[] data = { watched };
			payRecord.addRecord(data, 0, data.length);
			payRecord.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Record layout: three writeUTF strings, AILEVEL, isDeadMode, the seven s_ModePersonArr bytes,
	 * ENEMYID, then storyPersonPointer. loadStory reads the same fields in the same order, so any
	 * change here must be made there too. A null name or script name makes writeUTF throw, and
	 * then nothing is saved.
	 */
	public void saveStory() {
		String rmsName = "sf_savestory";
		try {
			// After a successful delete the reopened store is empty, so the addRecord branch is
			// taken. setRecord with rsId1 from the last load runs only when the delete failed and
			// records remain.
			RecordStore.deleteRecordStore(rmsName);
		} catch (RecordStoreException e) {
			System.out.println("delete RMS rms1 failure");
		}
		try {
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			DataOutputStream dataoutputstream = new DataOutputStream(
					bytearrayoutputstream);
			dataoutputstream.writeUTF(PLAYERNAME);
			dataoutputstream.writeUTF(ENEMYNAME);
			dataoutputstream.writeUTF(storyScriptName);
			System.out.println("writeUTF(PLAYERNAME) = " + PLAYERNAME);
			System.out.println("writeUTF(ENEMYNAME) = " + ENEMYNAME);
			System.out.println("writeUTF(storyScriptName) = "
					+ storyScriptName);
			dataoutputstream.writeByte(AILEVEL);
			dataoutputstream.writeBoolean(isDeadMode);
			for (byte i = 0; i < s_ModePersonArr.length; i++) {
				dataoutputstream.writeByte(s_ModePersonArr[i]);
			}
			dataoutputstream.writeByte(ENEMYID);
			dataoutputstream.writeByte(storyPersonPointer);
			rs1 = RecordStore.openRecordStore(rmsName, true);
			byte[] abyte1 = bytearrayoutputstream.toByteArray();
			if (rs1.getNumRecords() == 0) {
				rsId1 = rs1.addRecord(abyte1, 0, abyte1.length);
			} else {
				rs1.setRecord(rsId1, abyte1, 0, abyte1.length);
			}
			rs1.closeRecordStore();
			dataoutputstream.close();
			bytearrayoutputstream.close();
			// The handler gets what 1 only after a save that completed; the exception path posts
			// nothing.
			Message message = Message.obtain(
					MeteoroidActivity.instance.MyHandler, 1);
			message.sendToTarget();
			return;
		} catch (Exception e) {
			try {
				rs1.closeRecordStore();
			} catch (Exception e1) {
			}
			System.out.println("DataSave()  loadStory exception");
		}
	}

	/**
	 * Reads the newest record, taken as getNextRecordID() - 1. For example, next ID 2 reads record
	 * 1. A new or empty store gets a four-zero-byte record and the fields stay unchanged. A read
	 * that fails midway leaves the fields read before the failure already overwritten.
	 */
	public void loadStory() {
		String rmsName = "sf_savestory";
		byte[] abyte0 = new byte[4];
		for (int i = 0; i < 4; i++) {
			abyte0[i] = 0;
		}
		try {
			rs1 = RecordStore.openRecordStore(rmsName, true);
			rsId1 = rs1.getNextRecordID();
			if (rsId1 > 0) {
				rsId1--;
			}
			if (rs1.getNumRecords() != 0) {
				System.out.println("read 000 ");
				byte[] abyte1 = rs1.getRecord(rsId1);
				System.out.println("read 111 ");
				ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(
						abyte1);
				System.out.println("read 222 ");
				DataInputStream datainputstream = new DataInputStream(
						bytearrayinputstream);
				System.out.println("read 333 ");
				PLAYERNAME = datainputstream.readUTF();
				ENEMYNAME = datainputstream.readUTF();
				storyScriptName = datainputstream.readUTF();
				System.out.println("readUTF(PLAYERNAME) = " + PLAYERNAME);
				System.out.println("readUTF(ENEMYNAME) = " + ENEMYNAME);
				System.out.println("readUTF(storyScriptName) = "
						+ storyScriptName);
				AILEVEL = datainputstream.readByte();
				isDeadMode = datainputstream.readBoolean();
				for (byte i = 0; i < s_ModePersonArr.length; i++) {
					s_ModePersonArr[i] = datainputstream.readByte();
				}
				ENEMYID = datainputstream.readByte();
				storyPersonPointer = datainputstream.readByte();
				datainputstream.close();
				bytearrayinputstream.close();
			} else {
				rsId1 = rs1.addRecord(abyte0, 0, abyte0.length);
			}
			rs1.closeRecordStore();
		} catch (Exception e) {
			try {
				rs1.closeRecordStore();
			} catch (Exception e1) {
			}
			System.out.println("DataLoad() loadStory exception");
		}
	}

	public static void ErrorDraw(Graphics g) {

	}

	/**
	 * Repeated multiplication: b <= 0 returns 1, and overflow wraps. For example, power(2, 31) is
	 * Integer.MIN_VALUE.
	 */
	public int power(int a, int b) {
		int ret = 1;
		for (int i = 0; i < b; i++) {
			ret *= a;
		}
		return ret;
	}

	public static boolean isCheater() {
		return isCheater != 0;
	}

	/** 记录作弊按键,全部匹配为2,差两个以内为1. */
	public void cheater_input(int key) {
		if (key != 0 && !isCheater()) {
			cheater[cheaterCount++] = key;
			byte j = 0;
			for (byte i = 0; i < cheater.length; i++) {
				if (cheater[i] == cheater_input[i]) {
					j++;
				}
			}
			if (j > cheater.length - 1 && isCheater != 2) {
				isCheater = 2;
				player_transparent = true;
				player_transparentCount = 50;
			} else if (j > cheater.length - 3 && isCheater != 1) {
				isCheater = 1;
				player_transparent = true;
				player_transparentCount = 50;
			} else {
				isCheater = 0;
			}
			// The buffer is kept until it is full or key 48 arrives. For example, after the tenth
			// key cheaterCount is 10, and 10 + 1 > 10 forces the reset.
			if (cheaterCount + 1 <= cheater.length && key != 48) {
				return;
			}
			cheaterCount = 0;
			cheater = new int[cheater_input.length];
			return;
		}
	}

	/**
	 * Damage is 1 + (levelGap / 10 + 1) * max(0, att - def), and a gap below -10 counts as 0. For
	 * example, levels 25 vs 5 with att 30 and def 10 give 1 + 3 * 20 = 61. Integer division makes
	 * gaps from -10 to 9 use factor 1. The result is never below 1.
	 */
	public int getHurtValue(int aLv, int aAtt, int bLv, int bDef) {
		int aAttTemp = aAtt - bDef < 0 ? 0 : aAtt - bDef;
		int aLvTemp = aLv - bLv < -10 ? 0 : aLv - bLv;
		return 1 + (aLvTemp / 10 + 1) * aAttTemp;

	}

	public final static int getStringWidth(String str) {

		return font.stringWidth(str);

	}

	public void key_clear() {
		releasedKeyCode = pressedKeyCode = douKeyCode = keyCode = 0;
	}

	/**
	 * In states 23, 24 and 25 the arrows move poiValue over a fixed 0..7 layout and load images
	 * for roleNames[poiValue + 1], skipping index 0. States 23 and 25 fill res slots 19 and 32,
	 * and 24 fills 20 and 33. In other states up and down go through select, except state 2; left
	 * and right go through select only in states 2, 22, 34 and 44.
	 */
	public void keyPre(int key, int maxSize, int offset) {
		if (keyPressUp(key)) {
			if (gameState == 24 || gameState == 23 || gameState == 25) {
				if (poiValue == 0) {
					poiValue = 1;
				} else if (poiValue == 1) {
					poiValue = 3;
				} else if (poiValue == 2) {
					poiValue = 1;
				} else if (poiValue == 3) {
					poiValue = 5;
				} else if (poiValue == 4 || poiValue == 5)
					poiValue--;
				else if (poiValue == 6)
					poiValue = 7;
				else if (poiValue == 7)
					poiValue = 6;
				if (gameState == 25 || gameState == 23) {
					Util.res[19] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[32] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
				} else {
					Util.res[20] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[33] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
				}
				isRed = false;
			} else if (gameState != 2) {
				poiValue = select(poiValue, maxSize, -offset);
			}
		}

		else if (keyPressDown(key)) {
			if (gameState == 24 || gameState == 23 || gameState == 25) {

				if (poiValue == 0 || poiValue == 1)
					poiValue = 2;
				else if (poiValue == 2)
					poiValue = 5;
				else if (poiValue == 3 || poiValue == 4)
					poiValue++;
				else if (poiValue == 5)
					poiValue = 3;
				else if (poiValue == 6)
					poiValue = 7;
				else if (poiValue == 7)
					poiValue = 6;
				if (gameState == 25 || gameState == 23) {
					Util.res[19] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[32] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
					System.out.println("rrrr");
				} else {
					Util.res[20] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[33] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
					System.out.println("eeee");
				}
				isRed = false;
			} else if (gameState != 2) {
				poiValue = select(poiValue, maxSize, offset);
			}
		}

		else if (keyPressLeft(key)) {
			if (gameState == 2 || gameState == 22 || gameState == 34
					|| gameState == 44) {
				poiValue = select(poiValue, maxSize, -offset);
			}
			if (gameState == 24 || gameState == 23 || gameState == 25) {
				if (poiValue == 0)
					poiValue = 1;
				else if (poiValue == 1)
					poiValue = 3;
				else if (poiValue == 2)
					poiValue = 4;
				else if (poiValue == 3 || poiValue == 4)
					poiValue = 6;
				else if (poiValue == 5)
					poiValue = 7;
				else if (poiValue == 6 || poiValue == 7)
					poiValue = 0;
				if (gameState == 25 || gameState == 23) {
					Util.res[19] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[32] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
				} else {
					Util.res[20] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[33] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
				}
				isRed = false;
			}
		}

		else if (keyPressRight(key)) {
			if (gameState == 2 || gameState == 22 || gameState == 34
					|| gameState == 44) {
				poiValue = select(poiValue, maxSize, offset);
			}
			if (gameState == 24 || gameState == 23 || gameState == 25) {
				if (poiValue == 0)
					poiValue = 6;
				else if (poiValue == 1 || poiValue == 2)
					poiValue = 0;
				else if (poiValue == 3)
					poiValue = 1;
				else if (poiValue == 4 || poiValue == 5)
					poiValue = 2;
				else if (poiValue == 6)
					poiValue = 4;
				else if (poiValue == 7)
					poiValue = 5;
				if (gameState == 25 || gameState == 23) {
					Util.res[19] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[32] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
				} else {
					Util.res[20] = loadImage("u_n_"
							+ roleNames[poiValue + 1] + ".png");
					Util.res[33] = loadImage("f_"
							+ Util.roleNames[poiValue + 1] + ".png");
				}
				isRed = false;
			}
		}
	}

	public void setGameState(int p, boolean isDrawScene) {
		setGameState(p, p, isDrawScene);
	}

	/**
	 * gameState is left to the Loading object. poiValue starts at 1 for scene states 34 and 22,
	 * and at 0 otherwise.
	 */
	public void setGameState(int p, int touchSceneState, boolean isDrawScene) {
		loading = new Loading(p, touchSceneState, isDrawScene);
		key_clear();
		poiValue = (touchSceneState == 34 || touchSceneState == 22) ? 1 : 0;
		if (touchSceneState >= 35 && touchSceneState <= 39)
			scrolly = 0;
		shake_reset();
	}

	/**
	 * oldState holds the state being left.
	 */
	public void setGameState(int p) {
		if (gameState != oldState)
			oldState = gameState;
		gameState = p;
		poiValue = (p == 34 || p == 22) ? 1 : 0;
		shake_reset();
		key_clear();
	}

	public static final void println(String s) {

		System.out.println(s);

	}

	public static final void println(int v) {

		println("" + v);

	}

	/**
	 * 截屏显示.
	 * 
	 * @param g
	 *            绘图对象.
	 * @param stat
	 *            截屏状态，奇数为开屏(alpha递减)，偶数为灭屏(alpha递增)，大于2时为白色.
	 * @param x
	 *            起始横坐标.
	 * @param y
	 *            起始纵坐标.
	 * @param width
	 *            宽度.
	 * @param height
	 *            高度.
	 * @param speedAlpa
	 *            alpha值每次变化量.
	 * @param endtime
	 *            maxTime截止值.
	 * @param speedTime
	 *            maxTime每次增量.
	 * @return maxTime达到截止值时返回true.
	 */
	public static boolean screenShots(Graphics g, int stat, int x, int y,
			int width, int height, int speedAlpa, int endtime, int speedTime) {
		// alpha is set only on the first frame of a fade, when maxTime is 0. Odd stat starts at
		// 255 and subtracts, even starts at 0 and adds. maxTime is static, so only one fade can
		// run at a time.
		boolean old = false;
		int[] rgb = new int[width * height];
		if (maxTime == 0)
			if (stat % 2 != 0)
				alpha = 255;
			else
				alpha = 0;
		int temp = 0x000000;
		if (stat > 2)
			temp = 0xffffff;
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = (alpha << 24) | temp;
		}
		g.drawRGB(rgb, 0, width, x, y, width, height, true);
		maxTime += speedTime;
		// For example, speedTime 1 and endtime 10 return true on the tenth call. maxTime goes back
		// to 0 there so the next fade restarts alpha.
		if (maxTime >= endtime) {
			maxTime = 0;
			old = true;
		} else {
			if (stat % 2 != 0)
				alpha -= speedAlpa;
			else
				alpha += speedAlpa;
		}
		return old;
	}

	/**
	 * 打印错误信息.
	 * 
	 * @param ex
	 *            相关错误.
	 * @param name
	 *            附加说明.
	 */
	public static void Error(Exception ex, String name) {
		ex.printStackTrace();
		System.out.println("!-------------\n" + name);
		System.out.println(name);
		System.out.println("--------------");
	}

	// ------------------------------pressed position与按键
	static boolean collide(int srcX, int srcY, int desX, int desY, int width,
			int height) {
		return !(desX > srcX + 0 || desX + width < srcX || desY > srcY + 0 || desY
				+ height < srcY);
	}

	boolean pressedPoi(int desX, int desY, int width, int height) {
		return collide(pressedPoiX, pressedPoiY, desX, desY, width, height);
	}

	boolean pressedPoiLeft() {
		return collide(pressedPoiX, pressedPoiY, 450, 290, 30, 30);
	}

	boolean pressedPoiRight() {
		return collide(pressedPoiX, pressedPoiY, 0, 290, 30, 30);
	}

	public boolean skill_isPlayerLounder(int index) {
		return index >= 18 && index <= 20;
	}

	public boolean player_transparent;

	public int player_transparentCount;

	int scrolly;

	/**
	 * The last color entry is the fill; each earlier entry draws a round border inset one more
	 * pixel. With isFill, color needs at least one entry. img is read as four imgWidth-wide corner
	 * tiles in order: top-left, top-right, bottom-left, bottom-right.
	 */
	public static void drawImageRect(Graphics g, int x, int y, int width,
			int height, Image img, int[] color, boolean isFill, int imgWidth,
			int imgHeight, int Anchor) {
		int[] p = getAnchorOffset(Anchor, width, height);
		if (isFill) {
			g.setColor(color[color.length - 1]);
			g.fillRect(x + 2 + p[0], y + 2 + p[1], width - 2 - 1, height - 2
					- 1);
		}
		if (img == null) {
			for (int i = 0; i < color.length - 1; i++) {
				g.setColor(color[i]);
				g.drawRoundRect(p[0] + x + i, p[1] + y + i, width - ((i * 2)
						+ 1), height - ((i * 2) + 1), 5, 5);
			}
			return;
		}
		for (int i = 0; i < color.length - 1; i++) {
			g.setColor(color[i]);
			g.drawRoundRect(p[0] + x + i, p[1] + y + i, width - ((i * 2) + 1),
					height - ((i * 2) + 1), 5, 5);
		}
		drawRegion(g, img, 0, 0, imgWidth, imgHeight, 0, x + p[0], y + p[1], 0);
		drawRegion(g, img, imgWidth, 0, imgWidth, imgHeight, 0, x + width
				- imgWidth + p[0], y + p[1], 0);
		drawRegion(g, img, imgWidth * 2, 0, imgWidth, imgHeight, 0, x + p[0], y
				+ height - imgWidth + p[1], 0);
		drawRegion(g, img, imgWidth * 3, 0, imgWidth, imgHeight, 0, x + width
				- imgWidth + p[0], y + height - imgHeight + p[1], 0);
	}

}
