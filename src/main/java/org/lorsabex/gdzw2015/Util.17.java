package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util extends Canvas implements Runnable {

	public void DrawModeSelText(Graphics g, int sel) {
		try {
			
			final int ModeTextX = 240;
			final int ModeTextY = 300;
			final int ModeSpace = 10;
			// Each image loads only once. A load failure is swallowed by the catch, and nothing is
			// drawn for that frame.
			if (ModeSelText[0] == null)ModeSelText[0] = Image.createImage("/d_mode.png");
			if (ModeSelText[1] == null)ModeSelText[1] = Image.createImage("/ziyou.png");
			if (ModeSelText[2] == null)ModeSelText[2] = Image.createImage("/tiaozhan.png");
			if (ModeSelText[3] == null)ModeSelText[3] = Image.createImage("/kuang.png");
			
			g.drawImage(ModeSelText[3], ModeTextX, ModeTextY - ModeSelText[3].getHeight(), 0X01 | 0X10);
			// The two half heights equal the full height for even heights. A 41-pixel image loses
			// one pixel: 300 - 40 - 10 = 250.
			g.drawImage(ModeSelText[0], ModeTextX, ModeTextY - ModeSelText[0].getHeight() / 2 - ModeSelText[0].getHeight() / 2 - ModeSpace, 0X01 | 0X10);
		} catch (Exception e) {
		}
	}

	public void drawModeSel(Graphics g) {
		int addx = 60;
		int[] x1 = { 73, 138, 205 };
		int[] y1 = { 63, 103, 63 };
		g.drawImage(mapAdd[0], 0, 0, 0);// 背景
		Sprite sptup = sprite_getOnIndex(0);
		if (!sptup.isHide)
			drawSprite(g, sptup, 240, 100, false);
		ai(sptup);
		if (sptup.getActionID() == 2) {

			// 提示
			g.drawImage(res_getImage(113), 240, 57, 0x01 | 0x10);
			for (int i = 0; i < 3; i++) {
				if (pressedPoi(x1[i] + addx, y1[i], res_getImage(22).getWidth(),
						res_getImage(22).getHeight())) {
					poiValue = i;
					switch (i) {
					case 0:
						if (!isStroyMode)
							MeteoroidActivity.instance.checkFeeF();
						break;
					case 2:
						if (!isChallengeMode && i == 2)
							MeteoroidActivity.instance.checkFeeG();
						break;

					}
					System.out.println("550044:" + i);

					keyPressed(-5);
				}
			}
			if (imgWkq == null) {
				imgWkq = create("wkq.png");
			}
			if (imgWkq2 == null) {
				imgWkq2 = create("wkq2.png");
			}
			if (!isStroyMode) {
				g.drawImage(imgWkq, 135, 64, 0);// 故事模式
			}
			if (!isChallengeMode) {
				g.drawImage(imgWkq, 265, 65, 0);// 挑战模式

			}
			drawKeySoft(g, 3, res_getImage(1), 320);
			g.setColor(0xffffff);
			DrawModeSelText(g, poiValue);

			if (ioriMapMove > 0) {
				ioriMapMove--;
				
				if (ioriMapMove == 0) {
					strModeSel = "null";
				}
			}

			ioriMapSunMove0++;
			keyPre(pressedKeyCode, 2, 1);
		
			if (keyPressFire(pressedKeyCode)) {

				if (sms_start.isComplete() || poiValue == 1 || isFreeGame) {		
					// A locked story or challenge mode swallows the confirm and the sprite does
					// not move.
					if((poiValue==0 && !isStroyMode)||(poiValue == 2 && !isChallengeMode)){
						return ;
					}
					sptup.isHide = false;
					sprite_setAction(sptup, 1, sptup.getDir(), true);
				} else {
					strModeSel = "模式未开启";
					// The message stays for 20 frames, then the countdown above sets strModeSel to
					// the text "null", not a null reference.
					ioriMapMove = 20;
				}
			} else if (keyPressCancel(pressedKeyCode)) {
				sptup.isHide = false;
				sprite_setAction(sptup, 1, sptup.getDir(), true);
				sptup.aiStep = 100;
			}
		}
	}

	private String msg_infos;
	public  int poiValue;
	public int OldShop;
	public static int tempState;
	public int IsInTeach;
	public int sound_isOn;
	public Image img_tc;
	public Image img_x;
	public Image img_lingqu;

	public void drawCover(Graphics g) {
		int soundOffIdx = 3;
		int mtItem = 7;
		int mtW = mapAdd[3].getWidth();
		int mtH = mapAdd[3].getHeight() / mtItem;
		// Shift binds looser than minus, so this is (480 - width) / 2. A width of 200 gives 140.
		int mtX = 480 - mapAdd[3].getWidth() >> 1;
		int mtY = 320 - mtH - 12;
		for (int k = 0; k < MainMenu.length; k++) {
			if (MainMenu[k] == null) {
				MainMenu[k] = create("MainMenu" + k + ".png");
			}
		}

		g.drawImage(mapAdd[0], 240, 160, 0x01 | 0x02);
		g.drawImage(MainMenu[0], 480 - MainMenu[0].getWidth() - 10, 320 - (MainMenu[0].getHeight() + 10) * 2, 0);
		g.drawImage(MainMenu[1], 480 - MainMenu[1].getWidth() - 10, 320 - (MainMenu[0].getHeight() + 10), 0);
		g.drawImage(MainMenu[sound_isOn == 1 ? 2 : soundOffIdx], 480 - (MainMenu[2].getWidth() + 10), 10, 0);
		g.drawImage(MainMenu[4], 480 - (MainMenu[2].getWidth() + 10) * 2, 10, 0);
		g.drawImage(MainMenu[5], 480 - (MainMenu[2].getWidth() + 10) * 3, 10, 0);

		if (imgMore == null) {
			imgMore = create("more.png");
		}

		if (pressedPoi(480 - MainMenu[0].getWidth() - 10, 320 - (MainMenu[0].getHeight() + 10) * 2,
				MainMenu[0].getWidth(), MainMenu[0].getHeight())) {
			if (MeteoroidActivity.instance.SMS_START == 1 || !showjh) {
				poiValue = 0;
				keyPressed(-5);
			} else {
				splashState = 0;
				isSplash = true;
			}

		} else if (pressedPoi(480 - MainMenu[1].getWidth() - 10, 320 - (MainMenu[0].getHeight() + 10),
				MainMenu[0].getWidth(), MainMenu[0].getHeight())) {
			poiValue = 1;
			keyPressed(-5);
		} else if (pressedPoi(480 - (MainMenu[2].getWidth() + 10), 10, MainMenu[2].getWidth(),
				MainMenu[2].getHeight())) {

			// Flips between 0 and 1; the music is restarted or closed to match.
			sound_isOn ^= 1;
			if (sound_isOn == 1) {
				if (gameState == 2) {
					playMusic(1);
				} else {
					playMusic(getMusicId());
				}
			} else {
				closeMusic();
			}
		} else if (pressedPoi(480 - (MainMenu[2].getWidth() + 10) * 2, 10, MainMenu[2].getWidth(),
				MainMenu[2].getHeight())) {
			poiValue = 4;
			keyPressed(-5);
		} else if (pressedPoi(480 - (MainMenu[2].getWidth() + 10) * 3, 10, MainMenu[2].getWidth(),
				MainMenu[2].getHeight())) {

			MeteoroidActivity.instance.isLoadJH();
			OldShop = gameState;
			gameState = 46;
		} else if (pressedPoi(480 - (MainMenu[2].getWidth() + 10) * 4, 10, MainMenu[0].getWidth(),
				MainMenu[0].getHeight())) {

		}

		if (DrawRect) {
			g.drawRect(mtX, mtY, mtW, mtH);
		}

		if (keyPressFire(pressedKeyCode)) {
			switch (poiValue) {
			case 0:
				setGameState(22, false);
				break;

			case 1:
				IsInTeach = 1;
				setGameState(27, false);
				break;

			case 2:
				gameState = 56;
				break;
			case 3:
				tempState = gameState;
				setGameState(5, true);
				break;
			case 4:
				tempState = 2;
				setGameState(7, true);
				break;
			case 5:
				setGameState(8, true);
				break;
			case 6:
				gameState = 55;
				break;
			}
		}
		// The dialog opens once, on the first frame after isFirstEnter is set.
		if (isFirstEnter) {
			isFirstEnter = false;
			isDialog = true;
		}
		if (isDialog) {
			g.drawImage(img_tc, (480 - img_tc.getWidth()) / 2, (320 - img_tc.getHeight()) / 2, 0);
			g.drawImage(img_lingqu, (480 - img_tc.getWidth()) / 2 + 110, (320 - img_tc.getHeight()) / 2 + 185, 0);
			g.drawImage(img_x, (480 - img_tc.getWidth()) / 2 + 305, (320 - img_tc.getHeight()) / 2 - 10, 0);
		}

	}

	public static int gameState;

	protected void showNotify() {
		isFromHideNotify = false;
		if (gameState == 10) {
			playMusic(getMusicId());
		} else if (gameState == 1) {
			playMusic(0);
		} else if (gameState == 2) {
			playMusic(1);
		} else {

			playMusic(getMusicId());
		}
	}

	protected void hideNotify() {
		// State 21 is left fully alone: music, flags and state stay as they are.
		if (gameState != 21) {
			isHideNotify = true;
			// music keeps playing in states 35..42
			if (gameState >= 35 && gameState <= 42) {

			} else {
				closeMusic();
				isFromHideNotify = true;
				if (gameState == 3) {
					// State 3 becomes 10, so showNotify resumes with getMusicId rather than the
					// state 1 or 2 music.
					gameState = 10;
				}
			}

		}
	}

	public void msg_draw(Graphics g) {
		if (msg_infos != null) {
			Arraylist strMsg = getSubStrings(msg_infos, font, 480, '^');
			g.setColor(0xff00);
			g.setFont(font);
			for (int i = 0; i < strMsg.size(); i++) {

				// Text is split at '^', and the lines stack downward from 2 font heights plus 20
				// pixels above the bottom.
				drawString(g, (strMsg.elementAt(i)).toString(), 240, 320 - FONT_H * 2 + FONT_H * i - 20, 0x01 | 0x02);
			}
		}
	}

	public Image create(String p) {
		Image img = null;
		try {
			// On failure the exception is dropped and null is returned.
			img = Image.createImage(p);
			if (img != null)
				System.out.println(p + "create complete");
		} catch (Exception e) {
		}

		return img;
	}

	public static int getCircleNum(int srcNum, int addNum, int minNum, int maxNum) {
		// Wraps around the inclusive range. With min 0 and max 2: 2 + 1 gives 0, and 0 - 1 gives
		// 2.
		return (int) (srcNum + addNum < minNum ? maxNum + 1 + addNum : srcNum + addNum > maxNum ? minNum - 1
				+ addNum : srcNum + addNum);
	}

	public static boolean isTureAnd(int value1, int value2) {
		return value1 == value2;
	}

	public static final boolean keyPressFire(int pressedKeyCode) {

		// Code 6 also counts as fire, so the soft key confirms as well.
		if (isTureAnd(pressedKeyCode, 5) || isTureAnd(pressedKeyCode, KEY_NUM5)
				|| isTureAnd(pressedKeyCode, 6)) {
			return true;
		}

		return false;
	}

	public static final boolean keyPressCancel(int pressedKeyCode) {
		return isTureAnd(pressedKeyCode, 7);
	}

	public static final boolean keyPressSoftFire(int pressedKeyCode) {
		return isTureAnd(pressedKeyCode, 6);
	}

	public static final boolean keyPressUp(int pressedKeyCode) {
		return isTureAnd(pressedKeyCode, 1) || isTureAnd(pressedKeyCode, KEY_NUM2);
	}

	public static final boolean keyPressDown(int pressedKeyCode) {
		return isTureAnd(pressedKeyCode, 2) || isTureAnd(pressedKeyCode, KEY_NUM8);
	}

	public static final boolean keyPressLeft(int pressedKeyCode) {
		return isTureAnd(pressedKeyCode, 3) || isTureAnd(pressedKeyCode, KEY_NUM4);
	}

	public static final boolean keyPressRight(int pressedKeyCode) {
		return isTureAnd(pressedKeyCode, 4) || isTureAnd(pressedKeyCode, KEY_NUM6);
	}

	public void drawPoi(Graphics g, Image img_rect, int x, int y, int a) {
		final int oneW, oneH;

		// The frame is square, and both sides take the image height.
		oneW = img_rect.getHeight();
		oneH = img_rect.getHeight();

		int[] p = getAnchorOffset(a, oneW, oneH);

		drawFrame(0, img_rect, x + p[0], y - (oneH >> 3) + p[1], 0, g, oneW, oneH);
	}

	public int poi_getWidth(Image img_rect) {
		return img_rect.getHeight();
	}

	public int res_getImageWidth(int index) {

		return ((Image) res_get(index)).getWidth();

	}

	public int res_getImageHeight(int index) {

		return ((Image) res_get(index)).getHeight();

	}

	public Image res_getImage(int index) {
		return (Image) res_get(index);
	}

	public Image[] mapAdd;

	/**
	 * Loads lazily and caches in res, choosing the loader by file suffix. A pak or unknown suffix
	 * leaves the slot null, and null is returned.
	 */
	public Object res_get(int resId) {
		String resName = resNames[resId];
		if (res[resId] == null) {
			if (resName.toLowerCase().endsWith("png")) {
				res[resId] = loadImage(resName);
			} else if (resName.toLowerCase().endsWith("ani")) {
				res[resId] = createAnimation(resName);
			} else if (resName.toLowerCase().endsWith("bin2")) {
				res[resId] = createAnimation1(resName);
			} else if (resName.toLowerCase().endsWith("pnc")) {
				// hex colours to swap, followed by the image file name
				String[] infos = readTxtUin(resName, 2);

				String fileName = infos[infos.length - 1];

				int[] colors = new int[infos.length - 1];
				for (int i = 0; i < colors.length; i++) {
					// Each colour is hex text, so "FF0000" becomes 0xFF0000. Text that is not hex
					// throws NumberFormatException out of this method.
					colors[i] = Integer.parseInt(infos[i].trim(), 16);
				}

				res[resId] = createImage(fileName, colors);
			} else if (resName.toLowerCase().endsWith("txt")) {
				res[resId] = readTxtUin(resName, 2);
			} else if (resName.toLowerCase().endsWith("pak")) {

			}
		}
		return res[resId];
	}

	public void res_load(String resNameG) {
		for (int i = 0; i < resNames.length; i++) {
			// An exact, case-sensitive match; only the first matching name is loaded.
			if (resNames[i].compareTo(resNameG) == 0) {
				res_get(i);
				break;
			}
		}
	}

	public void res_load(int nA[]) {
		for (int i = 0; i < nA.length; i++) {
			res_get(nA[i]);
		}
	}

	public void res_load(int id) {
		res_get(id);
	}

	public static void res_releaseAll() {
		for (int i = 0; i < res.length; i++) {
			res[i] = null;
		}
		System.gc();
	}

	public static void res_release(int index) {
		res[index] = null;
		System.gc();

	}

	public static void res_release(String p) {

		for (int i = 0; i < resNames.length; i++) {
			// Only the stored names are lowercased, so p must already be lowercase to match.
			if (resNames[i].toLowerCase().compareTo(p) == 0) {
				res_release(i);
				break;
			}
		}

	}

	/**
	 * Each pass moves the smallest remaining value into slot i, giving ascending order in place.
	 */
	public void bubbleSort(int a[]) {
		for (int i = 0; i < a.length - 1; i++) {
			int iTemp = a[i];
			int x, iPos;
			iPos = i;
			for (x = i + 1; x < a.length; x++) {
				if (a[x] < iTemp) {
					iTemp = a[x];
					iPos = x;
				}
			}
			a[iPos] = a[i];
			a[i] = iTemp;
		}
	}

	/**
	 * Sorts score ascending and moves flag in step, so flag[i] stays paired with score[i]. Both
	 * arrays need the same length and at least one element; an empty score throws on the first
	 * swap.
	 */
	public void quickSort(int[] score, int[] flag) {
		quickSort(score, flag, 0, score.length - 1);
	}

	private void quickSort(int score[], int[] flag, int first, int last) {
		int pivotIndex = (first + last) / 2;
		swap(score, pivotIndex, last);
		swap(flag, pivotIndex, last);
		int k = partition(score, flag, first - 1, last, score[last]);
		swap(score, k, last);
		swap(flag, k, last);
		if ((k - first) > 1)
			quickSort(score, flag, first, k - 1);
		if ((last - k) > 1)
			quickSort(score, flag, k + 1, last);
	}

	private int partition(int score[], int[] flag, int first, int last, int pivot) {
		while (true) {
			while (score[++first] < pivot)
				;
			// The last != 0 test stops the downward scan at index 0.
			while ((last != 0) && (score[--last] > pivot))
				;
			swap(score, first, last);
			swap(flag, first, last);
			if (first >= last)
				break;
		}
		// The scans have crossed, so this undoes the swap made just before the loop ended.
		swap(flag, first, last);
		swap(score, first, last);
		return first;
	}

	private void swap(int score[], int l, int r) {
		int t = score[l];
		score[l] = score[r];
		score[r] = t;
	}

	int ioriMapMove;
	short ioriMapSunMove0;

	public int map_phyTileW;
	public int map_phyTileH;
	public short map_physicsData[][];
	public static int map_tileW = 16, map_tileH = 16;
	public static Font font = Font.getFont(0, 0, 8);
	public static final int FONT_H = font.getHeight();

	public boolean isBlock(int phy_val) {
		return phy_val == 1;
	}

	public boolean isGround(int phy_val) {
		return phy_val == 0;
	}

	public boolean isWall(int phy_val) {
		return isBlock(phy_val);
	}

	public static Object[] res = new Object[resNames.length];

	public boolean isScreen(Sprite spt_attacker, Sprite spt_hurter) {
		return false;
	}

	public int[] grid2XY(int gridx, int gridy) {
		// Cell centre in pixels. Grid x 3 with 16-pixel tiles gives 48 + 8 = 56.
		final int[] xy = { (gridx << 4) + (map_phyTileW >> 1), (gridy << 4) + (map_phyTileH >> 1) };
		return xy;
	}

	public int[] XY2grid(int X, int Y) {
		// Half a tile is added first, so positions round to the nearest cell: x 40 becomes (40 +
		// 8) >> 4 = 3.
		final int[] gridXY = { (X + (map_tileW >> 1)) >> 4, (Y + (map_tileH >> 1)) >> 4 };
		return gridXY;
	}

	public int sprite_getJumpH(int z, int src_z, int count) {
		return z - src_z - count;
	}

	/**
	 * [通过x,y得到该地的索引]<br>
	 **/

	public int getGridIndex(int x, int y) {
		if (x < 0 || y < 0 || x > map_physicsData[0].length * map_phyTileW
				|| y > map_physicsData.length * map_phyTileH)
			return -1;
		// Row-major index over 16-pixel cells. With 20 columns, (40, 35) gives 20*2 + 2 = 42.
		return map_physicsData[0].length * (y >> 4) + (x >> 4);
	}

	public byte getPhybyGrid(int gridx, int gridy) {
		int index = getGridIndex(gridx * map_phyTileW, gridy * map_phyTileH);

		int col = map_physicsData[0].length;
		byte b = -1;
		try {
			// An index of -1 throws inside the try, so an off-map cell reads as -1.
			b = (byte) map_physicsData[index / col][index % col];
		} catch (Exception e) {

		}
		return b;
	}

	public int getXonPhyIndex(int index) {
		return index % map_physicsData[0].length * map_phyTileW + (map_phyTileW >> 1);
	}

	public int getYonPhyIndex(int index) {
		return index / map_physicsData[0].length * map_phyTileH;
	}

	public int getNextGridIndex(Sprite spt) {
		return getGridIndex(spt.x + spt.vx, spt.z + spt.vz);
	}

	public int getPhyId(int x2, int y2) {
		return getPhyID(getGridIndex(x2, y2));
	}

	public byte getPhyID(int index) {
		byte b = -1;
		try {
			int col = map_physicsData[0].length;
			b = (byte) map_physicsData[index / col][index % col];
		} catch (Exception e) {
		}

		return b;
	}

	public int getPhyId(int vx, int x2, int vy, int y2) {
		int id;
		// Long moves are checked point by point, so a thin blocking tile between start and end is
		// not skipped.
		if (Math.abs(vx + x2) >= 16 || Math.abs(vy + y2) >= 16) {
			id = getPhyId(vx, vy);
		} else {
			id = getPhyId(x2, y2);
			return id;
		}
		int cId = id;
		int increase = 1;
		// Both axes step the same way. If either start is past its end, both count down.
		if (vx > x2 || vy > y2) {
			increase = -1;
		}
		for (int y = vy; increase == 1 ? y <= y2 : y >= y2; y += increase) {

			for (int x = vx; increase == 1 ? x <= x2 : x >= x2; x += increase) {

				id = getPhyId(x, y);
				if (cId != id)
					return id;
			}

		}

		return cId;

	}

	// result: collision kind in the high bits, next grid index in the low 16 bits; -1 if none
	public int getPhy(final Sprite spt) {
		int _vx = spt.vx;
		int _vz = spt.vz;
		int _x = spt.x;
		int _y = spt.z;
		int nextX = _x + _vx, nextY = _y + _vz;
		if (_vx != 0) {
			final int CUR = getPhyId(_x, _y);
			final boolean isRightDir = _vx > 0 ? true : false;
			final int NEX = getPhyId(_x, nextX, _y, nextY);
			final int N_INDEX = getNextGridIndex(spt);
			if (nextX <= (spt.w >> 1) - 120 && !isBlock(NEX) && _vx < 0) {
				return (0x00010000) | (0x0000ffff & N_INDEX);
			} else if (nextX >= map_physicsData[0].length * map_phyTileW - (spt.w >> 1) && !isBlock(NEX)
					&& _vx > 0) {
				return (0x00020000) | (0x0000ffff & N_INDEX);
			} else if (isBlock(NEX) && CUR < NEX && NEX > -1) {
				return isRightDir ? (0x00200000) | (0x0000ffff & N_INDEX) : (0x00100000) | (0x0000ffff & N_INDEX);
			} else if (spt.getInScreenX(nextX) <= (spt.w >> 1) && !isBlock(NEX)) {
				return (0x00040000) | (0x0000ffff & N_INDEX);
			} else if (spt.getInScreenX(nextX) >= 480 - (spt.w >> 1) && !isBlock(NEX)) {
				return (0x00080000) | (0x0000ffff & N_INDEX);
			}

		} else if (_vz != 0) {
			final boolean isDownDir = _vz > 0 ? true : false;
			final int NEX = getPhyId(nextX, nextY);
			final int N_INDEX = getNextGridIndex(spt);

			if (NEX == -1 || isBlock(NEX)) {

				if (isDownDir) {
					// Only a downward block clears the vertical speed; an upward block returns
					// without touching it.
					spt.vz = 0;
					return (0x00800000) | (0x0000ffff & N_INDEX);
				} else
					return (0x00400000) | (0x0000ffff & N_INDEX);
			}
		}
		return -1;
	}

	public byte sprite_getMainState(short state) {
		// Takes the high byte of the state. 0x0305 gives 3.
		return (byte) (state >> 8 & ~0);
	}

	boolean DrawRect;
	String strModeSel;
	boolean isFromHideNotify;
	boolean isHideNotify;
	public boolean isStroyMode;
	public boolean isChallengeMode;
	public static boolean showjh;
	public boolean isDialog;
	public boolean isFirstEnter;
	public Image imgMore;
	public Image imgWkq;
	public Image imgWkq2;
	public int splashState;
	public boolean isSplash;
	public int pressedKeyCode;
	boolean isFreeGame;
	public Image[] ModeSelText;
	
	SMS sms_start;
	
	public Image[] MainMenu;
}
