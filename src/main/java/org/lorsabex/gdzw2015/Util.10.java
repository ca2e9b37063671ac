package org.lorsabex.gdzw2015;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.meteoroid.core123.DeviceManager;

public class Util extends Canvas implements Runnable {

	boolean isEndlessAnger;

	public boolean disableKey;
	boolean buyEndLessAnger;
	public int curAllEnemyDead;

	public static byte PLAYERID;
	public byte MAPID;
	public String ENEMYNAME;
	public String PLAYERNAME;
	public Arraylist mapDataAl;

	public Image[] map_imgTile;
	public Image[] mapAdd;

	public int cameraOffseX, cameraOffseY;
	public int map_phyTileW, map_phyTileH;
	public static int tileCntPerLn[];

	public boolean newGame;

	public int enemyWin, playerWin;

	public int currentScriptCellID;
	public Sprite player;
	public Sprite player_hurtEnemy;
	public int player_hurtEnemyHideTCount;
	public byte player_skillAttFasten;

	public int scene_personNums;
	public static int map_tileW = 16;
	public static int map_tileH = 16;
	public static int mapW, mapH;
	public static int mapX, mapY;
	int layer;

	static String PACK0 = "/pack/resource0.pak";

	private static long[] e = { _one, 45605201L, 123967790L, 336979391L,
			916004956L };

	int ioriMapMove;
	short ioriMapSunMove0;
	byte ioriMapSunMoveStep0;
	short ioriMapSunMove1;
	byte ioriMapSunMoveStep1;
	public short[][] map_physicsData;

	public static byte gameMode;
	public static int gameState;
	public static int scriptState;
	public boolean isDeadMode;
	public static String[] roleNames = { "null", "kyo", "terry", "athean",
			"kim", "leona", "ryo", "iori", "gis" };
	public byte shake_mode;
	public byte shake_loop;
	public byte shake_indexT;
	public boolean vobble_isOver;
	public byte roll_mode;// 0 1 2 3 4
	public byte roll_speed;
	public short roll_count;
	public String currentScriptName;
	public int load_toState;

	boolean taggerOn;

	public static Object[] res = new Object[resNames.length];

	public static boolean impact(int aL, int aT, int aR, int aB, int bL,
			int bT, int bR, int bB) {

		// Boxes hit only when they overlap by at least 2 pixels on each axis, and a box whose
		// corners coincide never hits. With aR = 10, a box starting at bL = 8 hits, but one
		// starting at bL = 9 does not.
		return ((((bL + 1) > (aR - 1)) || ((aL + 1) > (bR - 1))
				|| ((bT + 1) > (aB - 1)) || ((aT + 1) > (bB - 1))) == false)
				&& ((aL == aR && aT == aB) == false)
				&& ((bL == bR && bT == bB) == false);
	}

	public int sprite_getFrame(Animation atc, int actionID, int pageID) {
		// Each action row holds one pair per page, frame then duration, so page p starts at slot
		// 2p. The mask reads the frame as unsigned, 0 to 255.
		pageID <<= 1;
		return (atc.act[actionID][pageID] & 0xFF);
	}

	public int sprite_getFrameLen(int resID) {
		Animation acrFl = (Animation) res[resID];
		return acrFl.fra.length;

	}

	public int sprite_getActionLen(int resID) {
		Animation acrFl = (Animation) res[resID];
		return acrFl.act.length;

	}

	public void sprite_setAction(Sprite spt, int act, int dir, boolean isForce) {
		sprite_setAction(spt, act, -1, dir, isForce);
	}

	public boolean sprite_setAction(Sprite spt, int act, int nextAtcIndex,
			int dir, boolean isForce) {

		Animation atc = sprite_getAnimation(spt.resList);

		// An action that is already running restarts only when isForce is set, so calling this
		// every tick does not rewind it.
		if ((act != spt.sprites[1]) | isForce) {

			spt.sprites[1] = act;
			spt.sprites[2] = 0;
			spt.sprites[3] = 0;

			spt.sprites[0] = sprite_getFrame(atc,
					spt.sprites[1], spt.sprites[2]);
			spt.isActionOver = false;
			spt.actFrame = -1;
			spt.restoreActionID = spt.sprites[1];
			spt.setDir(dir);
			// This value decides where the action resumes after its last page. With -1,
			// sprite_nextFrame wraps to page 0.
			spt.restoreActionID = (byte) nextAtcIndex;

		}
		return spt.isActionOver;
	}

	public boolean sprite_nextFrame(Sprite spt) {
		boolean tempActionOver = false;

		Animation atc = sprite_getAnimation(spt.resList);

		// sprites[3] counts ticks spent on the current page. The page's duration sits in the odd
		// slot after its frame.
		spt.sprites[3]++;

		// While taggerOn is set, one tick is held back against a limit two ticks longer. The flag
		// clears on that held tick, so later ticks use the normal duration.
		if (taggerOn) {
			if (spt.sprites[3] < (atc.act[spt.sprites[1]][(spt.sprites[2] << 1) + 1] + 2)) {
				taggerOn = false;
				return false;
			}
		} else
			if (spt.sprites[3] < atc.act[spt.sprites[1]][(spt.sprites[2] << 1) + 1]) {
			return false;
		}

		spt.sprites[2]++;
		// Moving past the last page reports the action as over. With nFra = 4, pages run 0 to 3,
		// and the step to 4 jumps to restoreActionID, or to 0 if that is -1.
		if (spt.sprites[2] > (atc.nFra[spt.sprites[1]] - 1)) {
			spt.sprites[2] = (spt.restoreActionID != -1 ? spt.restoreActionID
					: (byte) 0);
			tempActionOver = true;
		}

		spt.sprites[0] = sprite_getFrame(atc,
				spt.sprites[1], spt.sprites[2]);

		spt.sprites[3] = 0;
		return tempActionOver;
	}

	public Image loadImage(String resourceName) {
		Image ima;
		try {
			ima = Image.createImage("/" + resourceName);
		} catch (Exception e) {
			System.out.println("load resourceName" + resourceName + "--Error");
			e.printStackTrace();
			ima = null;
		}
		return ima;
	}

	public Image getResourceAsImage(String resourceName) {
		Image ima;
		try {
			byte[] data = getResource_ex(resourceName);
			System.out.println("resourceName: "+resourceName+", "+data);
			ima = Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			System.out.println("load resourceName" + resourceName + "--Error");
			e.printStackTrace();
			ima = null;
		}
		return ima;
	}

	public ByteArrayInputStream getResourceAsBAIS(String resourceName) {
		ByteArrayInputStream bais;
		try {
			bais = new ByteArrayInputStream(getResource_ex(resourceName));
		} catch (Exception e) {
			e.printStackTrace();
			bais = null;
		}
		return bais;
	}

	/**
	 * This returns null when no entry has the name. The image and stream loaders catch the failure
	 * that follows and return null.
	 */
	public static byte[] getResource_ex(String resourceName) throws Exception {

		byte[] returnBytes = null;

		int fl_length;

		DataInputStream is = new DataInputStream(DeviceManager.device
				.getResourceAsStream(PACK0));
		// The header is a signed short header length, then an entry count, then for each entry a
		// UTF name, a long offset and an int length. The entry's bytes are read from the resource
		// "/pack/<index>", and only the length is used.
		fl_length = is.readShort();
		short numFiles = is.readShort();

		String[] fileList = new String[numFiles];
		long[] fileOffset = new long[numFiles];
		int[] fileLength = new int[numFiles];

		for (int i = 0; i < numFiles; i++) {
			fileList[i] = is.readUTF();
			fileOffset[i] = is.readLong() + fl_length;
			fileLength[i] = is.readInt();
		}

		byte[] target;

		for (int i = 0; i < fileList.length; i++) {
			if (resourceName.equals(fileList[i])) {
				is = new DataInputStream(DeviceManager.device
						.getResourceAsStream("/pack/" + i));
				target = new byte[fileLength[i]];
				is.readFully(target);

				returnBytes = new byte[target.length];

				is.close();

				// packed entries are stored with every byte shifted up by 8
				for (int x = 0; x < returnBytes.length; x++) {
					returnBytes[x] = (byte) (target[x] - 8);
				}
				return returnBytes;
			}
		}
		is.close();
		return returnBytes;
	}

	public static Image[] createsubImages(Image temp_ima_bagImage,
			int clipWidth, int clipHeight) {
		// Tiles are cut row by row, and pixels past the last whole tile are dropped. A 100x40
		// sheet cut into 32x16 tiles gives 3 columns and 2 rows. Tile 4 then starts at (32, 16).
		int imgCol = temp_ima_bagImage.getWidth() / clipWidth;
		int imgRow = temp_ima_bagImage.getHeight() / clipHeight;
		Image[] imaS_subImage = new Image[imgCol * imgRow];
		int clipX, clipY;
		Graphics temp_gar_g1;
		for (int i = 0; i < imaS_subImage.length; i++) {

			clipX = i % imgCol * clipWidth;
			clipY = i / imgCol * clipHeight;
			imaS_subImage[i] = Image.createImage(clipWidth, clipHeight);
			temp_gar_g1 = imaS_subImage[i].getGraphics();
			temp_gar_g1.drawImage(temp_ima_bagImage, -clipX, -clipY,
					Graphics.LEFT | Graphics.TOP);
		}
		return imaS_subImage;
	}

	public void shake_start(int mode, int loop, boolean start) {
		// A loop of -1 shakes without end, 0 stops, and values below -1 are rejected.
		if (loop < -1) {
			println("err loop -min");
			return;
		}
		// A running shake of the same mode is left alone unless start forces a restart.
		if (shake_mode != mode || start) {
			shake_mode = (byte) mode;
			shake_loop = (byte) loop;
			shake_indexT = 0;
			vobble_isOver = false;
			println("shake_start");
		}
	}

	public void shake_setLoop(byte loop) {
		shake_loop = loop;

	}

	public void shake_stop() {
		shake_loop = 0;
		shake_indexT = 0;
		vobble_isOver = false;
	}

	public void shake_reset() {
		shake_stop();
		shake_mode = -1;
	}

	public boolean shake_working() {
		// This is true only mid-cycle, once at least one step has been drawn.
		return (shake_mode != -1) && (shake_loop != 0) && (shake_indexT > 0);
	}

	public void shake_draw(Graphics g) {
		if (shake_loop == 0)
			return;
		byte array_tmpX = 0;
		byte array_tmpY = 0;

		// Modes 1 and 2 step through 6 offsets on one axis. Mode 3 moves diagonally over the first
		// 3 steps and then holds still for 3. Modes 4 and 5 write the camera offset over 2 steps
		// instead of translating g.
		byte[] x = { -4, 4, -2, 2, -1, 1 };
		switch (shake_mode) {
		case 1:
			array_tmpX = x[shake_indexT];
			break;
		case 2:
			x = new byte[] { -4, 4, -2, 2, -1, 1 };
			array_tmpY = x[shake_indexT];
			break;
		case 3:
			x = new byte[6];
			x[0] = 1;
			x[1] = -1;
			x[2] = -1;
			array_tmpX = x[shake_indexT];
			array_tmpY = x[shake_indexT];
			break;
		case 4:
			x = new byte[] { 1, -1 };
			cameraOffseX = x[shake_indexT];
			break;
		case 5:
			x = new byte[2];
			x[0] = 1;
			cameraOffseY = x[shake_indexT];
		}
		g.translate(array_tmpX, array_tmpY);

		// The post-increment compares the old index, so a cycle ends after index length-1 is
		// drawn. With 6 offsets, the wrap happens when the old index is 5.
		if (shake_indexT++ > x.length - 2) {

			shake_indexT = 0;
			if (shake_loop == -1) {
				vobble_isOver = false;
			} else {
				// Each finished cycle counts down the loop count. vobble_isOver turns true only on
				// the final one.
				shake_loop--;
				vobble_isOver = false;
				if (shake_loop == 0) {
					shake_loop = 0;
					vobble_isOver = true;
				}
			}
			g.translate(0, 0);
		}
	}

	public void pull_start(int roll_mode_) {
		roll_mode = (byte) roll_mode_;
		disableKey = true;
		// Odd modes close the black bars and even modes open them. Keys stay disabled until the
		// motion ends.
		if (roll_mode == 1 || roll_mode == 3) {
			roll_speed = 6;
			// If the bars are already showing while scriptState is 4, closing finishes at once and
			// control returns to the script.
			if (roll_count > 0 && scriptState == 4) {
				roll_mode = 0;
				roll_speed = 0;
				script_chackSwitchToWait();
				disableKey = false;

			}
		} else if (roll_mode == 2 || roll_mode == 4)
			roll_speed = -6;
	}

	public void pull_rest() {
		roll_count = 0;
		roll_mode = 0;
		roll_speed = 0;
		disableKey = false;
	}

	public void pull_draw(Graphics g) {

		if (roll_mode > 0) {
			roll_count += roll_speed;
			if (roll_speed > 0) {
				int i;
				// Modes 1 and 2 close to 80 pixels per bar. Modes 3 and 4 close to 160, which
				// covers the whole 320-pixel height.
				if (roll_mode <= 2)
					i = 80;
				else
					i = 160;
				// The stop test runs after adding speed, so the bars overshoot. At 6 per frame,
				// the 80 limit stops at 84.
				if (roll_count > i) {

					roll_mode = 0;
					roll_speed = 0;
					script_chackSwitchToWait();
					disableKey = false;
				}
			} else if (roll_count < roll_speed) {

				roll_mode = 0;
				roll_speed = 0;
				script_chackSwitchToWait();
				disableKey = false;

			}
		}
		if (roll_count > 0) {
			g.setClip(0, 0, 480, 320);
			int tempColor = g.getColor();
			g.setColor(0);
			g.fillRect(0, 0, 480, roll_count);
			g.fillRect(0, 320 - roll_count, 480, roll_count);
			g.setColor(tempColor);
			if (gameState == 3) {
				// Even and odd modes pass different first arguments to screenShots.
				if (roll_mode % 2 == 0) {
					screenShots(g, 1, 0, 0, 480, 320, 5,
							(roll_mode <= 2 ? 80 : 160),
							roll_speed);
				} else {
					screenShots(g, 2, 0, 0, 480, 320, 5,
							(roll_mode <= 2 ? 80 : 160),
							roll_speed);
				}
			}
		}
	}

	public void releaseAll() {
		res_releaseAll();

		delTrigger(-2);
		player_hurtEnemy = null;
		player_hurtEnemyHideTCount = 0;
		player_skillAttFasten = 0;
		scene_personNums = 0;

		// The player is dropped only on a new game. loadScreen then rebuilds it through sprite_add
		// because it finds player null.
		if (newGame) {
			sprite_del(-2);

			player = null;
			newGame = false;
		} else {
			sprite_del(-1);

		}

		map_resetData();

		currentScriptName = null;
		currentScriptCellID = -1;
		curAllEnemyDead = 0;

		key_clear();

		doubleClick_reset();
		shake_reset();
		pull_rest();
		System.gc();
	}

	public void loadScreen(String page, String playerEnemy) {
		String strIdentify = page;
		releaseAll();
		String p = ENEMYNAME;
		String firstEnemyName = ENEMYNAME;
		enemyWin = 0;
		playerWin = 0;

		if (player == null) {
			sprite_add(0, 1, 10, 2, "玩家");
			player = sprite_getOnIndex(0);
		} else {
			res_load(player.resList);

			if (PLAYERID == 3) {
				int[] temp = new int[2];
				temp[0] = 109;
				temp[1] = 125;
				res_load(temp);
				player.initagger(temp, sprite_getAnimation(temp));
			}
		}
		println("player==null=" + (player == null));

		if (isEndlessAnger || buyEndLessAnger || gameMode == 3
				|| load_toState == 29) {
			player.star = 3;
			player.sp = 127;
			print("movie---------------");
		}
		try {
			DataInputStream dis = openStream("map.dat");
			layer = dis.readUnsignedByte();
			print("layer = " + p + "=" + layer);
			// map.dat starts with a layer count, then rows, columns, tile width and tile height.
			// It is followed by layer-1 tile grids of shorts. mapW is tile width times columns, so
			// 30 columns of 16 gives 480.
			int rowVal = dis.readUnsignedShort();
			int colVal = dis.readUnsignedShort();
			print("rowVal= " + p + "=" + rowVal + " colVal =" + colVal);

			map_tileW = dis.readUnsignedByte();
			map_tileH = dis.readUnsignedByte();

			mapW = map_tileW * colVal;
			mapH = map_tileH * rowVal;

			mapDataAl = new Arraylist(layer);

			for (int i = 0; i < layer - 1; i++) {
				mapDataAl
						.addElement(new short[rowVal][colVal]);
			}
			for (int i = 0; i < rowVal; i++) {
				for (int j = 0; j < colVal; j++) {
					((short[][]) mapDataAl.elementAt(0))[i][j] = dis
							.readShort();
				}
			}
			if (layer > 2) {

				// Every grid after the first repeats a 6-byte size header, which is read and
				// discarded.
				for (int x = 1; x < layer - 1; x++) {
					dis.readUnsignedShort();
					dis.readUnsignedShort();
					dis.readUnsignedByte();
					dis.readUnsignedByte();

					for (int i = 0; i < rowVal; i++) {
						for (int j = 0; j < colVal; j++) {
							((short[][]) mapDataAl.elementAt(x))[i][j] = dis
									.readShort();
						}
					}
				}
			}
			int phyRowVal = dis.readUnsignedShort();
			System.out.println("phyRowVal = " + p + "=" + phyRowVal);
			if (phyRowVal != -1) {
				int phyColVal = dis.readUnsignedShort();
				map_phyTileW = dis.readUnsignedByte();
				System.out.println("map_phyTileW =" + map_phyTileW);
				map_phyTileH = dis.readUnsignedByte();
				map_physicsData = new short[phyRowVal][phyColVal];
				for (int i = 0; i < phyRowVal; i++) {
					for (int j = 0; j < phyColVal; j++) {
						// Physics cells are stored as signed bytes and widened to short.
						map_physicsData[i][j] = (short) (dis.readByte());
					}
				}

			}
			closeStream(dis);
		} catch (Exception e) {
			Error(e, "Lscene");
		}

		// Page "key" loads no map art. Page "tea" loads only the name images and sets MAPID to -1.
		if (strIdentify.compareTo("tea") != 0 && strIdentify.compareTo("key") != 0) {
			map_imgTile = new Image[layer - 1];

			tileCntPerLn = new int[layer - 1];
			for (int i = 0; i < layer - 1; i++) {
			}
			mapAdd = null;
			// MAPID is the enemy's roleNames index minus 1. An unknown name leaves MAPID unchanged
			// and mapAdd null.
			if (ENEMYNAME.compareTo("kyo") == 0) {
				mapAdd = new Image[1];

				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 0;
			} else if (ENEMYNAME.compareTo("terry") == 0) {
				mapAdd = new Image[1];
				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 1;
			} else if (ENEMYNAME.compareTo("athean") == 0) {
				mapAdd = new Image[1];
				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 2;
			} else if (ENEMYNAME.compareTo("kim") == 0) {
				mapAdd = new Image[1];
				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 3;
			} else if (ENEMYNAME.compareTo("leona") == 0) {
				mapAdd = new Image[1];
				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 4;
			} else if (ENEMYNAME.compareTo("ryo") == 0) {
				mapAdd = new Image[1];
				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 5;
			} else if (ENEMYNAME.compareTo("iori") == 0) {
				mapAdd = new Image[1];
				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 6;
			} else if (ENEMYNAME.compareTo("gis") == 0) {
				mapAdd = new Image[1];
				for (int i = 0; i < mapAdd.length; i++)
					mapAdd[i] = loadImage(ENEMYNAME + "_add" + i + ".png");
				MAPID = 7;
			}
			ioriMapMove = 0;
			ioriMapSunMove0 = 0;
			ioriMapSunMoveStep0 = 0;
			ioriMapSunMove1 = 0;
			ioriMapSunMoveStep1 = 0;
			res_load(new int[] { 6, 3, 8, 9, 12, 13, 14, 93, 94, 95 });

			if (isDeadMode) {
				res_load(114);
				res_load(116);
			}
			res[19] = loadImage("u_n_" + PLAYERNAME + ".png");
			res[20] = loadImage("u_n_" + ENEMYNAME + ".png");
			resNames[5] = "u_s_" + ENEMYNAME + ".png";
			resNames[4] = "u_s_" + PLAYERNAME + ".png";
			if (gameMode == 0 || gameMode == 4) {

				resNames[10] = "f_" + PLAYERNAME + ".png";
				resNames[28] = "f_" + ENEMYNAME + ".png";
			}

			map_setFocus(0, 0, 0, 0, true);

		} else if (strIdentify.compareTo("tea") == 0) {
			res[19] = loadImage("u_n_" + PLAYERNAME + ".png");
			res[20] = loadImage("u_n_" + ENEMYNAME + ".png");
			resNames[5] = "u_s_" + ENEMYNAME + ".png";
			resNames[4] = "u_s_" + PLAYERNAME + ".png";
			MAPID = -1;
		}
		// player must be non-null here. Both branches above make sure of that.
		addVariable("px", String.valueOf(player.x));
		addVariable("pz", String.valueOf(player.z));
		addVariable("mx", String.valueOf(mapX));
		addVariable("mz", String.valueOf(mapY));
	}

	public byte getNameIndex(String name) {
		byte index = 0;
		// Index 0, "null", is never matched, so 0 means no role was found.
		for (byte i = 1; i < roleNames.length; i++) {
			if (ENEMYNAME.compareTo(roleNames[i]) == 0) {
				index = i;
				break;

			}
		}
		return index;

	}

	public boolean HasRecordStore(String name) {
		String[] recordStoreList = RecordStore.listRecordStores();
		// listRecordStores gives null when the MIDlet has no record stores.
		if (recordStoreList != null) {
			for (byte i = 0; i < recordStoreList.length; i++) {
				if (recordStoreList[i].equals(name)) {
					return true;
				}
			}
		}
		return false;
	}

}
