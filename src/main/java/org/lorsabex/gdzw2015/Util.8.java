package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util extends Canvas implements Runnable {
	public static int gameState;
	public static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final int FONT_H = Util.font.getHeight();
	public static int map_focusX = 240;
	private static int MAP_PREV_YBEN;
	private static int MAP_PREV_YEND;
	private static int MAP_PRIV_XBEN;
	private static int MAP_PRIV_XEND;
	/**
	 * Vertical focus point: two tile heights above the bottom of the 320-px screen.
	 */
	public static final int FOCUSY = 320 - (Util.map_tileH << 1);
	public static byte[] s_ModePersonArr = new byte[7];
	public int douKeyCode, saveKey;
	public byte doubleClick_TimeCount;
	public static String[] strS_storyTxt; //剧本中人物的语句
	public int map_phyRowNum, map_phyColNum;// 物理地图行数 、列数
	public short[][] map_physicsData;// 存放物理地图集体数据
	public Image[] map_imgTile;// 存放地图瓷砖图片
	public static int mapW, mapH;// 存放地图宽高
	public Sprite map_focusSpr;
	public static Graphics MAP_BUFG;// 第一层缓冲画布
	public static Image MAP_BUFIMG;// 第一层缓冲图片
	public int map_focusY;// 地图镜头焦点场景的Y坐标
	public int map_moveSpeedX, map_moveSpeedY;// 地图镜头X.Y轴移动速度
	public byte map_movePlusSpeedX, map_movePlusSpeedY;// 地图镜头X|Y轴增加移动速度
	public boolean map_isLock;//地图是否锁定
	public static int mapX, mapY;// 地图镜头坐标位置
	public boolean map_scriptFocusing; //脚本镜头移动中
	public int FOCUSX;
	boolean isFirstIn;
	public static byte PLAYERID;
	public static byte ENEMYID;
	public Sprite player;
	public final String[] roleNamesCh;
	public int scene_lockX;
	public int scene_lockW;
	static boolean isGis;
	static boolean isIori;
	static boolean isLeona;
	static boolean isRyo;
	boolean isKim;
	boolean isAthean;

	public void drawKeySoft(Graphics g, int typeP, Image img_rect, int y) {
		// img_rect holds two frames side by side: frame 0 is drawn at the left corner, frame 1 at
		// the right, both 2 px above y. Unlisted types draw nothing.
		int oneW = img_rect.getWidth() / 2;
		int oneH = img_rect.getHeight();
		int posXL = 1;
		int posXR = 480 - oneW - 1;
		int posY = y - oneH - 2;
		switch (typeP) {
		case 1:
		case 0:
			drawFrame(0, img_rect, posXL, posY, 0, g, oneW, oneH);
			break;
		case 3:
			drawFrame(0, img_rect, posXL, posY, 0, g, oneW, oneH);
			drawFrame(1, img_rect, posXR, posY, 0, g, oneW, oneH);
			break;
		case 2:
		case 8:
			drawFrame(1, img_rect, posXR, posY, 0, g, oneW, oneH);
			break;
		case 9:
		case 12:
			drawFrame(0, img_rect, posXL, posY, 0, g, oneW, oneH);
			drawFrame(1, img_rect, posXR, posY, 0, g, oneW, oneH);
			break;
		case 4:
			drawFrame(0, img_rect, posXL, posY, 0, g, oneW, oneH);
			break;
		}
	}

	public void drawKeySoft(Graphics g, int typeP, Image img_rect) {
		// Default baseline is the bottom of the 320-px screen.
		drawKeySoft(g, typeP, img_rect, 320);

	}

	public void drawTriangle(Graphics g, int x, int y, int size) {
		g.setColor(0x7FACFD);
		g.fillTriangle(x + size, y, x - size, y, x, y + size);
		g.setColor(0xFFD800);
		g.drawLine(x + size, y, x - size, y);
		g.drawLine(x + size, y, x, y + size);
		g.drawLine(x - size, y, x, y + size);
	}

	////////////////////////////////////////////////////////////////////////
	// 双击|按键相关
	////////////////////////////////////////////////////////////////////////
	public void doubleClick_key(int key) {
		// A second press of the same saved key becomes douKeyCode; a different key while a double
		// click is held clears everything.
		if (saveKey == 0) {
			saveKey = key;
			doubleClick_TimeCount = 0;
		} else if ((douKeyCode == 0) & (saveKey == key)) {
			saveKey = 0;
			douKeyCode = key;
		} else if ((douKeyCode != 0) & (saveKey != 0) & (saveKey != douKeyCode)) {
			doubleClick_reset();
		}
	}

	public void doubleClick_updata() {
		// Closes the window on the fifth update after the first press. The counter advances on
		// every call, since & evaluates both sides; the first press sets it back to 0.
		if ((saveKey != 0) & ((doubleClick_TimeCount++) >= 4)) {
			doubleClick_reset();
		}
	}

	public void doubleClick_reset() {
		saveKey = 0;
		doubleClick_TimeCount = 0;
		douKeyCode = 0;
	}

	////////////////////////////////////////////////////////////////////////
	// 字符串相关
	///////////////////////////////////////////////////////////////////////
	public byte splitInt(int src, int dimension) {
		// Dimensions 1 to 3 select byte 1 to 3; other values are taken as the shift itself.
		// 0x12345678 with dimension 2 gives 0x34.
		if (dimension == 1)
			dimension = 8;
		else if (dimension == 2)
			dimension = 16;
		else if (dimension == 3)
			dimension = 24;
		return (byte) ((src >> dimension) & ~0);
	}

	////////////////////////////////////////////////////////////////////////
	// 处理地图坐标数据
	///////////////////////////////////////////////////////////////////////
	public byte getDataValue(byte[][] src, int index) {
		byte b;
		try {
			// Row-major: with width 10, index 23 reads row 2, column 3. Any failure returns
			// (byte)0xff.
			b = src[index / src[0].length][index % src[0].length];
		} catch (Exception e) {
			println("err Index");
			b = (byte) 0xff;
		}
		return b;

	}

	public void setDataValue(byte[][] src, int srcIndex, int newValue) {
		// Unlike getDataValue, an out-of-range index throws here; only the low 8 bits of newValue
		// are kept.
		src[srcIndex / src[0].length][srcIndex % src[0].length] = (byte) newValue;
	}

	public void map_resetData() {
		map_phyRowNum = 0;
		map_phyColNum = 0;//行列
		map_isLock = false;
		MAP_BUFIMG = null;
		MAP_BUFG = null;
		map_imgTile = null;
		map_physicsData = null;
		map_focusSpr = null;
		// map_focusX is static, so this reset is shared by every instance.
		map_focusX = 0;
		map_focusY = 0;//焦点坐标
		map_moveSpeedX = 0;
		map_moveSpeedY = 0;
		map_movePlusSpeedX = 0;
		map_movePlusSpeedY = 0;
		mapX = 0;
		mapY = 0;
		MAP_PREV_YEND = 0;
		MAP_PRIV_XEND = 0;
		MAP_PREV_YBEN = 0;
		MAP_PRIV_XBEN = 0;
		map_scriptFocusing = false;
	}

	public void map_setFocusSprite(int index, boolean force) {
		map_focusSpr = sprite_getOnIndex(index);
		if (force) {
			mapX = map_focusSpr.x - FOCUSX;
			mapY = map_focusSpr.y - FOCUSY;
			map_moveSpeedX = 4;
			map_moveSpeedY = 4;
			// The lock is lifted so map_camera clamps to the whole map rather than the scene
			// range, then restored; isFirstIn makes it treat both axes as settled.
			boolean map_isUnMove_t = map_isLock;
			map_isLock = false;
			isFirstIn = true;
			map_camera();
			map_isLock = map_isUnMove_t;
		}
		mapX = 80;
		if (mapX < 0)
			mapX = 0;
		if (mapY < 0)
			mapY = 0;
	}

	public void map_setFocus(int goX, int goY, int xSpeed, int ySpeed,
			boolean force) {
		// With no focus sprite, map_camera steers toward the fixed point instead of a sprite.
		map_focusSpr = null;
		map_focusX = goX;
		map_focusY = goY;
		map_moveSpeedX = xSpeed;
		map_moveSpeedY = ySpeed;
		map_movePlusSpeedX = 0;
		map_movePlusSpeedY = 0;
		if (force) {
			mapX = map_focusX - FOCUSX;
			mapY = map_focusY - FOCUSY;
			boolean map_isUnMove_t = map_isLock;
			map_isLock = false;
			map_camera();
			if (mapX < 0)
				mapX = 0;
			if (mapY < 0)
				mapY = 0;
			map_isLock = map_isUnMove_t;

		}
	}

	/**
	 * True while the sprite's screen x lies in the middle half, 120 to 360, of the 480-px screen.
	 */
	public boolean isInNotMoveDis(Sprite spt) {
		int px = spt.x - mapX;
		return px >= 120 & px <= 360;
	}

	public void setFocusSpr(Sprite spt) {
		map_focusSpr = spt;
		map_focusX = map_focusSpr.x;
	}

	public void map_camera() {
		if (map_focusSpr != null) {
			map_focusX = map_focusSpr.x;// 带有背景延迟X轴跟随的摄像头
			map_focusY = map_focusSpr.y;
			if (map_moveSpeedY == 0)
				map_moveSpeedY = 4;
			if (map_moveSpeedX == 0)
				map_moveSpeedX = 4;
		}
		boolean focusXOk = false;
		boolean focusYOk = false;
		// Horizontal follow runs only in states 3 and 29, and map_focusSpr must be set there;
		// FOCUSX puts the sprite at screen x 120 facing dir 2, else at 360.
		if (gameState == 3 || gameState == 29) {
			if (map_focusSpr.getDir() == 2) {
				FOCUSX = 120;
			} else {
				FOCUSX = 360;
			}
			//若主角和盟友都在中间，或者没人移动则镜头不顺该位移动
			if ((!isInNotMoveDis(player) || !isInNotMoveDis(player.nexus))
					&& (player.vx != 0 || player.nexus.vx != 0)) {
				if (isInNotMoveDis(player) && !isInNotMoveDis(player.nexus)) {
					setFocusSpr(player.nexus);
				} else if (!isInNotMoveDis(player)
						&& isInNotMoveDis(player.nexus))

				{
					setFocusSpr(player);

				} else if (!isInNotMoveDis(player)
						&& !isInNotMoveDis(player.nexus)) {
					//两个人都不在中间，看哪个人更远
					if (player.x - mapX < 240)//在左半边
					{//主角靠左
						//获取最接近120的点
						/*如果x=121，v=abs（120-121）=1；
						如果120<x<240则v=abs（120-x）*/
						if (abs(player.x - mapX, 120) <= 35 && player.vx > 0) {
							setFocusSpr(player.nexus);
						} else if (abs(player.x - mapX, 120) <= 35
								&& player.vx == 0 && player.nexus.vx > 0) {
							setFocusSpr(player.nexus);
						} else if (abs(player.x - mapX, 120) >= 120 - player.w
								&& player.vx < 0) {
							setFocusSpr(player);
						}
					} else {
						//主角靠右
						if (abs(player.x - mapX, 360) >= 445 && player.vx < 0) {
							setFocusSpr(player);

						}
					}
				}
				// Screen-space dead zone: the camera steps right only while mapX is more than one
				// full step short of map_focusX - FOCUSX, so it settles within one step instead of
				// overshooting.
				if (mapX < (map_focusX
						- (FOCUSX + map_moveSpeedX + map_movePlusSpeedX))) {
					// Scrolls right only while the partner's screen x stays above half its width,
					// so the partner is not pushed off the left edge; the left scroll below keeps
					// it within 480 minus half its width.
					if (map_focusSpr.nexus.x - mapX > map_focusSpr.nexus.w / 2) {
						mapX += map_moveSpeedX + map_movePlusSpeedX;
					}
				} else if (mapX > (map_focusX - FOCUSX)) {
					if (map_focusSpr.nexus.x - mapX < 480
							- (map_focusSpr.nexus.w / 2)) {
						mapX -= map_moveSpeedX + map_movePlusSpeedX;
					}
				} else {
					map_movePlusSpeedX = 0;
					focusXOk = true;
				}
			}
		}
		if (mapY < (map_focusY
				- (FOCUSY + map_moveSpeedY + map_movePlusSpeedY))) {
			mapY += (map_moveSpeedY + map_movePlusSpeedY);
			if (abs(mapY, (map_focusY
					- (FOCUSY + map_moveSpeedY + map_movePlusSpeedY))) > 20) {
				// Speeds up by 4 per frame while more than 20 px from the target;
				// map_movePlusSpeedY returns to 0 once settled or clamped.
				map_movePlusSpeedY += 4;
			}
		} else if (mapY > (map_focusY - FOCUSY)) {
			mapY -= (map_moveSpeedY + map_movePlusSpeedY);
			if (abs(mapY, (map_focusY - FOCUSY)) > 20) {
				map_movePlusSpeedY += 4;
			}
		} else {
			map_movePlusSpeedY = 0;
			focusYOk = true;
		}
		int lockL = 0;
		int lockR = mapW - 480;
		int lockT = 0;
		int lockB = mapH - 320;
		if (map_isLock) {
			// Scene lock bounds are in 16-px units: scene_lockX 10 gives left 160, scene_lockW 60
			// gives right 960 - 480 = 480.
			lockL = scene_lockX << 4;
			lockR = (scene_lockW << 4) - 480;
		}
		if (mapX <= lockL) {
			mapX = lockL;
			map_movePlusSpeedX = 0;
			focusXOk = true;
		}
		if (mapX >= lockR) {
			mapX = lockR;
			map_movePlusSpeedX = 0;
			focusXOk = true;
		}
		if (mapY <= lockT) {
			mapY = lockT;
			map_movePlusSpeedY = 0;
			focusYOk = true;
		}
		if (mapY >= lockB) {
			mapY = lockB;
			map_movePlusSpeedY = 0;
			focusYOk = true;
		}
		if (isFirstIn) {
			isFirstIn = false;
			focusYOk = focusXOk = true;
		}
		// Fires once when both axes settle during a scripted move; the flag is cleared so the
		// script is not notified again.
		if (focusXOk & focusYOk & map_scriptFocusing) {
			script_chackSwitchToWait();
			map_scriptFocusing = !map_scriptFocusing;
			print("map_setFocusSprite--1-1");
		}
	}

	////////////////////////////////////////////////////////////////////////
	// 文字框相关
	////////////////////////////////////////////////////////////////////////
	public boolean dialog_isShow, dialog_isOver;
	public String dialog_title;// 文字框标题
	public int dialog_page;// 文字框当前显示页
	public int dialog_infoColor;// dialog信息字体颜色
	public int dialog_rowV;// 一个文字框内显示的行数
	public int dialog_drawW;// 文字框信息最大长度
	public Arraylist dialog_Info;

	public void dialog_reset() {
		dialog_Info = null;
		dialog_page = 0;
		dialog_isShow = false;
		dialog_isOver = false;
		dialog_title = null;
	}

	public void dialog_set(String name, String info) {
		// Leaves a 10-px margin inside the stored width.
		dialog_set(name, info, dialog_drawW - 10, dialog_rowV);
	}

	public void dialog_set(String name, String info, int dialog_drawW,
			int dialog_rowV) {
		dialog_reset();
		dialog_page = 0;
		dialog_isShow = true;
		dialog_isOver = false;
		dialog_title = name;
		if (info.startsWith("s")) {
			int personID = 0;
			// personID stays 0 when ENEMYID is not in s_ModePersonArr.
			for (byte i = 0; i < s_ModePersonArr.length; i++) {
				if (ENEMYID == s_ModePersonArr[i]) {
					personID = i;
					break;
				}
			}
			int sayID = Integer.parseInt(info.substring(1).toString());
			String sAdd = "";
			// 最后一句话时提示新角色开启
			if ((personID * 6 + sayID) == strS_storyTxt.length - 1) {
				switch (PLAYERID) {
				case 1:
				case 2:
					if (!isAthean) {
						sAdd = "角色" + roleNamesCh[2] + "已开启。";
					}
					break;
				case 3:
					if (!isKim) {
						sAdd = "角色" + roleNamesCh[3] + "已开启。";
					}
					break;
				case 5:
					if (!isRyo) {
						sAdd = "角色" + roleNamesCh[5] + "已开启。";
					}
					break;
				case 4:
					if (!isLeona) {
						sAdd = "角色" + roleNamesCh[4] + "已开启。";
					}
					break;
				case 7:
					if (!isGis) {
						sAdd = "角色" + roleNamesCh[7] + "已开启。";
					}
					break;
				case 6:
					if (!isIori) {
						sAdd = "角色" + roleNamesCh[6] + "已开启。";
					}
					break;
				}
			}
			dialog_Info = getSubStrings(
					strS_storyTxt[(personID * 6) + sayID] + sAdd, font,
					dialog_drawW, '^');
			return;
		}
		dialog_Info = getSubStrings(info, font, dialog_drawW, '^');
	}

	public void dialog_draw(Graphics g, int x, int y) {
		if (!dialog_isShow || dialog_Info == null)
			return;
		g.setFont(font);
		int diasy = 242;
		int i;
		// dialog_title must be non-null here; "info" centres the text and starts it at y 250.
		if (dialog_title.toString().compareTo("info") == 0) {
			i = 305 - 55;
		} else {
			i = diasy + 3;
		}
		if (gameState != 28) {
			g.setClip(0, 0, 480, 320);
			g.setColor(0x330639);
			g.fillRect(0, diasy, 480, 83);
		}
		if (dialog_title.toString().compareTo("p") == 0) {
			g.drawImage(res_getImage(10), 0, diasy
					- res_getImageHeight(10), 0);
		} else if (dialog_title.toString().compareTo("e") == 0) {
			drawImage(g, res_getImage(28), 480, diasy
					- res_getImageHeight(28), 1, 24);
		}
		int dialog_InfoSize = dialog_Info.size();
		for (byte d = 0; d < dialog_rowV; d++) {
			int nowRow = dialog_page * dialog_rowV + d;
			if (nowRow < dialog_InfoSize) {
				g.setColor(dialog_infoColor);
				if (dialog_title.toString().compareTo("info") == 0) {
					g.drawString("" + dialog_Info.elementAt(nowRow), 240, (d
							* FONT_H + i), Graphics.HCENTER
							| Graphics.TOP);
				} else {
					drawString(g, "" + dialog_Info.elementAt(nowRow), x + 2,
							(d * FONT_H + i), 0x00);
				}
			}

		}
	}

	public boolean dialog_key(int key) {
		boolean result = true;
		if (dialog_Info != null) {
			if (key == 53 || key == 5 || key == 6) {
				// Page count rounds up: 7 lines with rowV 3 give 3 pages, and confirming on the
				// last page closes the dialog. Returns false only while text remains.
				int mod = dialog_Info.size() % dialog_rowV;
				if (dialog_page + 1 >= (mod == 0 ? 0 : 1)
						+ dialog_Info.size() / dialog_rowV) {
					key_clear();
					dialog_Info = null;
					dialog_isShow = false;
					script_chackSwitchToWait();
					return result;
				} else {
					dialog_page++;
					key_clear();
				}
			}
			result = false;
		}
		return result;
	}

	//抓取两个数的差
	public int abs(int a, int b) {
		return Math.abs(a - b);
	}

	public static final boolean isPerson(int id) {
		return id >= 0 && id <= 8;
	}

	public static final boolean isObj(int id) {
		return id >= 20 && id <= 29;
	}

	public static final boolean isGoods(int id) {
		return id >= 30 && id <= 39;
	}

	public Arraylist sprite_add(int id, int cellx, int celly, int dir,
			String onlyName) {
		return sprite_add(id, cellx, celly, dir, 1, onlyName);
	}

}
