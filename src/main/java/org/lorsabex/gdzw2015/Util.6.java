package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The canvas runs the whole game as a state machine on gameState. paint both draws and advances
 * state, reading the pressedKeyCode and pressedPoiX/Y stored since the last frame.
 */
public class Util extends Canvas implements Runnable {
	public static int BuyAnger;
	public static Util MyUtil;
	public static byte gameMode;
	public static int gameState;
	protected static byte isCheater;
	public static int mapW;
	public static int mapX;
	public static int mapY;
	public static boolean showjh;
	public static String[] strS_language;
	public static int tempState;
	public static boolean isShowJf = true;
	/**
	 * These are 0/1 flags, saved by saveWatchedCG and saveIsTeach.
	 */
	static byte watched = 0;
	static byte isTeachOnce = 0;

	/**
	 * The volume screen (state 5) compares incoming key codes with this sequence through
	 * cheater_input.
	 */
	public static final int[] cheater_input = { 1, 1, 3, 3, 2, 2, 4, 4, 53, 53 };
	public static Font font = Font.getFont(0, 0, Font.SIZE_SMALL);

	public static final int FONT_W = getStringWidth("中");
	/**
	 * Static fields initialise in text order, so font must stay declared above this line.
	 */
	public static final int FONT_H = font.getHeight();
	/**
	 * oldState only copies gameState's initial value here. It is set again before each jump to
	 * state 41 or 42 so those screens know where to return.
	 */
	public static int oldState = gameState;
	public static int tempPauseGameState = -1;
	public static int map_tileW = 16;

	public static byte[] s_ModePersonArr = new byte[7];
	private static long[] e = new long[] { _one, 45605201L, 123967790L,
			336979391L, 916004956L };
	public static boolean angerMax = false;

	Image MapExit;
	Image MapMenu;
	public String[] about_info;
	boolean buyEndLessAnger;
	int buyWhich;
	int c_stage;
	public Arraylist dialog_Info;
	public boolean dialog_isShow;
	public boolean disableKey;
	public int douKeyCode;
	byte forSendingCtr;
	int fxid;
	public int gamePlayTime;
	public int gameTime;
	public String[] help_info;
	public int help_posY;
	Image[] imgAdiver;
	Image[] imgCG;
	Image[] imgTriangle;
	Image imgWapBack;
	public Image imgWkq2;
	public Image[] img_help;
	public Image img_lb1;
	public Image img_lb2;
	public Image img_lb3;
	public Image img_lingqu;
	public Image img_tc;
	public Image img_x;
	short ioriMapSunMove0;
	public boolean isActiveGift;
	public boolean isDeadMode;
	boolean isDelete;
	boolean isDouble;
	boolean isHideNotify;
	boolean isInStoryMode;
	public boolean isKeyLeft;
	public boolean isKeyRight;
	public boolean isLoading;
	public boolean isOpenHard;
	public boolean isPerfect;
	public boolean isRoundOver;
	public boolean isSplash;
	public boolean isThreadSlow;
	boolean is_pb;
	public int k;
	public int keyCode;
	public int l;
	public Loading loading;
	public int logoFrameCount;
	public Image[] mapAdd;
	public Sprite player;
	public boolean player_transparent;
	public int player_transparentCount;
	public int poiValue;
	public int pressedKeyCode;
	public int pressedPoiX;
	public int pressedPoiY;
	QYHelp qyhelp;
	int sendAllNum;
	public byte set_mode;
	public int splashState;
	Sprite sptCG;
	public boolean startCount;
	public byte storyPersonPointer;
	public int t;
	public int tempY;
	public int time;
	public int vol;
	String toString;
	public int load_toState;
	Image[] DrawMusic;
	public boolean MapMenuOnce;
	Image[] BATTLEMODESEL_TEXT;
	public Image[] help;
	public String[] str_help;
	public int[][] indexXY;
	int[] menuSize;
	public Image[] imgGameMenu;
	public Arraylist spriteS;
	boolean taggerOn;
	public int sound_isOn;
	public int sound_currentId;
	boolean DrawRect;
	String strDictate;
	String strPort;
	boolean isLink2Wap;
	boolean isFreeGame;
	boolean isForceSend;
	String strUrl;
	int VERSION;
	byte tryType;
	SMS sms_storymode;
	SMS sms_person;
	SMS sms_noenemy;
	SMS sms_anger;
	Image imgNet;
	Image imgSp;
	Image imgCp;

	@Override
	public void paint(Graphics g) {
		// The splash replaces every state, and its return skips the input reset at the end.
		if (isSplash) {// splash
			drawSplash(g);
			return;
		}// splash end
		shake_draw(g);// do not del
		switch (gameState) {
		// State 0 draws nothing and only moves on to the watch-intro prompt, state 100.
		case 0:
			logoFrameCount = 0;
			gameState = 100;

			break;
		case 1: {// 音量
			cls(g, 0);
			g.setFont(font);
			g.drawImage(res_getImage(99), 0, 0, 0);
			g.setColor(0xffffff);// 画笔颜色
			int S_X2 = (480 - res_getImage(123).getWidth()) >> 1;

			g.setClip(0, 0, 480, 320);// 剪
			drawKeySoft(g, 4, res_getImage(1), 320);

			g.setColor(0xffffff);
			g.drawString("请按左右键调节音量大小", 240, 158, 0x11);
			DrawMusic(g);
			sound_isOn = 1;
			if (keyPressFire(pressedKeyCode)) {
				playMusic(0);
				setGameState(26, false);
			} else if (keyPressLeft(pressedKeyCode)) {
				if (vol > 0) {
					vol -= 10;
				}
				print("vol = " + vol);
				playMusic(0);
			}
			break;
		}
		case 2:
			drawCover(g);
			break;
		case 5: {// 音量设置
			cheater_input(pressedKeyCode);
			cls(g, 0);
			g.setFont(font);
			g.drawImage(res_getImage(99), 0, 0, 0);
			int S_X = (480 - res_getImage(123).getWidth()) >> 1;

			g.setClip(0, 0, 480, 320);// 剪切
			drawKeySoft(g, 1, res_getImage(1), 320);
			DrawMusic(g);

			// Key 6 works like fire. poiValue and set_mode are cleared so the next menu starts at
			// its first item, and tempState must already name the screen to go back to.
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				set_mode = 0;
				poiValue = 0;
				setGameState(tempState);
			} else if (keyPressLeft(pressedKeyCode)
					|| pressedPoi(205, 145, 11, 13)) {
				// At volume 0 a further left press mutes the sound instead of lowering it.
				if (vol <= 0) {
					if (sound_isOn == 1) {
						sound_isOn = 0;
					}

				} else {
					if (vol > 0) {
						vol -= 10;
					}
					print("vol = " + vol);
					// Cover state 2 plays music 1; any other caller plays its own stage music.
					if (tempState == 2) {
						playMusic(1);
					} else {
						playMusic(getMusicId());
					}
				}
			} else if (keyPressRight(pressedKeyCode)
					|| pressedPoi(262, 147, 11, 10)) {
				if (sound_isOn == 0) {
					sound_isOn = 1;
				}
				// The volume changes in steps of 10, so 90 goes to 100 and stops there.
				if (vol < 99) {
					vol += 10;
				}
				print("vol = " + vol);
				if (tempState == 2) {
					playMusic(1);
				} else {
					playMusic(getMusicId());
				}
			}
			break;
		}
		case 7:
		case 8: {
			help_posY = 10;
			g.setFont(font);
			String[] info = help_info;
			if (gameState == 8) {
				info = about_info;
			}
			g.setClip(0, 0, 480, 320);
			int drawH = 319;
			// txtMaxH adds one spare line. The thumb height h is 319 * 320 / txtMaxH, so 20 lines
			// at FONT_H 16 give 303.
			int txtMaxH = (info.length + 1) * FONT_H;
			int y = 0;
			int w = 1;
			int h = drawH * 320 / txtMaxH;
			int speed = FONT_H;
			cls(g, 0);
			g.drawImage(res_getImage(99), 0, 0, 0);
			g.setColor(0xffffff);
			for (int i = 0; i < info.length; ++i) {
				// Only the about screen draws its lines here; the help screen is drawn by QYHelp.
				if (gameState == 8) {
					g.drawString(info[i], 240, help_posY + FONT_H * i, 0x11);
				}
			}
			if (gameState == 7) {// 页码
				String[] strMenu = { "操作方法", "游戏菜单", "关于" };
				try {
					// Help images load lazily once. Any load error skips the help page for that
					// frame.
					for (int i = 0; i < help.length; i++) {
						if (help[i] == null) {
							help[i] = Image.createImage("/help" + i + ".png");
						}
					}
					if (img_help == null) {
						img_help = new Image[12];
						img_help[0] = Image.createImage("/help1-1.png");
						img_help[1] = Image.createImage("/help1-2.png");
						img_help[2] = Image.createImage("/help1-3.png");
						img_help[3] = Image.createImage("/help1-4.png");
						img_help[4] = Image.createImage("/help1-5.png");
						img_help[5] = Image.createImage("/help1-6.png");
						img_help[6] = Image.createImage("/help1-7.png");
						img_help[7] = Image.createImage("/help1-8.png");
						img_help[8] = Image.createImage("/help2-1.png");
						img_help[9] = Image.createImage("/help2-2.png");
						img_help[10] = Image.createImage("/help2-3.png");
						img_help[11] = Image.createImage("/help2-4.png");
					}
					if (qyhelp == null) {
						qyhelp = new QYHelp(true, 480, 320, strMenu, help,
								str_help, img_help, indexXY, menuSize, 25);// 封装好的帮助页面
					}

					g.drawImage(res_getImage(99), 0, 0, 0);
					qyhelp.drawHelp(g);
				} catch (Exception e) {

				}
			}
			// 滚动条
			if (info.length * FONT_H > drawH) {
				g.setColor(0xff0000);
				g.fillRect(478, y, w, 320);
				g.setColor(0xff);
				g.fillRect(478, -help_posY * drawH / txtMaxH + y + (h >> 1), w,
						h);
				g.setColor(0xffff00);
				g.fillRect(478, -help_posY * drawH / txtMaxH + y, w, h);
			}
			g.setClip(0, 0, 480, 340);
			if (gameState == 8) {
				drawKeySoft(g, 2, res_getImage(1), 320);
				// A touch on the right soft key is turned into key 7, which the switch below
				// handles as back.
				if (pressedPoiRight()) {
					pressedKeyCode = 7;
				}
			}
			// Key 1 scrolls up and key 2 scrolls down. A step is undone when it would pass the top
			// (help_posY > 0) or the bottom (txtMaxH - drawH).
			switch (pressedKeyCode) {
			case 1:
				help_posY += speed;
				if (help_posY > 0) {
					help_posY -= speed;
				}
				break;
			case 2:
				help_posY -= speed;
				if (Math.abs(help_posY) > txtMaxH - drawH) {
					help_posY += speed;
				}
				break;
			case 7:
				help_release();
				if (gameState == 8) {
					setGameState(2);
				} else {
					setGameState(tempState);
				}

				sound_resume();
				break;
			default:
				break;
			}
			break;
		}
		case 101:// 地图
			// The map is shown only until MapMenuOnce is set. After that, state 101 moves straight
			// on.
			if (!MapMenuOnce) {
				if (MapMenu == null) {
					try {
						MapMenu = Image.createImage("MapMenu.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
					g.drawImage(MapMenu, 0, 0, 0);
				} else {
					g.drawImage(MapMenu, 0, 0, 0);
				}
				if (MapExit == null) {
					try {
						MapExit = Image.createImage("/X.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					g.drawImage(MapExit, 480 - MapExit.getWidth(), 0, 0);
				}

				// The top-right 40x40 area skips the map. The tutorial prompt 28 appears only
				// while isTeachOnce is 0.
				if (pressedPoi(440, 0, 40, 40)) {
					// 跳过

					if (isTeachOnce == 0) {
						setGameState(28, false);
					} else {
						setGameState(3, false);
					}
					imgCG = null;
					MapMenuOnce = true;
				}
				break;
			} else {
				if (isTeachOnce == 0) {
					setGameState(28, false);
				} else {
					setGameState(3, false);
				}
				imgCG = null;
				MapMenuOnce = true;
			}
			break;
		case 99: {
			cls(g, 0);
			g.setFont(font);
			g.drawImage(res_getImage(99), 0, 0, 0);
			int S_X1 = (480 - res_getImage(123).getWidth()) >> 1;
			g.setClip(0, 0, 480, 320);// 剪
			drawKeySoft(g, 1, res_getImage(1), 320);
			DrawMusic(g);
			// This touch area is the bottom-left 40x40 corner. Only the first viewing is saved and
			// goes straight to the intro; later visits ask first in state 100.
			if (pressedPoi(0, 280, 40, 40)) {

				if (sound_isOn == 1) {
					vol = 60;
					playMusic(0);
				}
				if (watched == 0) {
					watched = 1;// 第一次看
					saveWatchedCG();
					setGameState(26, false);
					imgNet = null;
					imgSp = null;
					imgCp = null;

				} else {
					gameState = 100;
				}
			}
			break;
		}
		case 100:
			cls(g, 0);
			g.setFont(font);
			g.setColor(255, 255, 255);
			g.drawString("是否观看动画", 240, 160, 17);
			g.drawString("是", 0, 320 - FONT_H, 0);
			g.drawString("否", 480 - FONT_W, 320 - FONT_H, 0);
			// The "是" and "否" hit boxes extend 10 pixels beyond the text toward the screen centre.
			if (pressedPoi(0, (320 - FONT_H - 10), FONT_W + 10, FONT_H + 10)) {
				setGameState(26, false);
				imgNet = null;
				imgSp = null;
				imgCp = null;
			} else if (pressedPoi(480 - FONT_W - 10, (320 - FONT_H - 10),
					FONT_W + 10, FONT_H + 10)) {
				setGameState(2, false);
			}
			break;
		case 23:
		case 25:
			g.setFont(font);
			drawPersonSel(g, 0);
			break;
		case 24:
			g.setFont(font);
			drawPersonSel(g, 1);
			break;
		case 22:
			g.setFont(font);
			drawModeSel(g);
			break;
		case 26: {// 开场动画
			// time holds the tick before it is incremented. Steps 0 to 3 each wait for
			// isActionOver, remove the sprite, free the previous resource and add the next cg
			// sprite. sprite_getOnIndex(0) relies on that new sprite being at index 0.
			Sprite sptCG = this.sptCG;
			int time = sptCG.aiTickCount++;

			g.setFont(font);
			switch (this.sptCG.aiStep) {
			case 0:
				cls(g, 0);
				drawSprite(g, this.sptCG, 240, 160,
						(this.sptCG.getDir() & (1)) != 0);
				if (this.sptCG.isActionOver) {
					this.sptCG.aiTickCount = 0;
					sprite_del(-2);
					res_release(122);
					sprite_add(11, 0, 0, 0, 1, "cg1");
					this.sptCG = sprite_getOnIndex(0);
					this.sptCG.aiStep = 1;
					this.sptCG.vx = 0;
				}
				break;
			case 1:
				cls(g, 0);
				drawSprite(g, this.sptCG, 240, 160,
						(this.sptCG.getDir() & (1)) != 0);
				if (this.sptCG.isActionOver) {
					this.sptCG.aiTickCount = 0;
					sprite_del(-2);
					res_release(88);
					sprite_add(18, 0, 0, 0, 1, "cg2");
					this.sptCG = sprite_getOnIndex(0);
					this.sptCG.aiStep = 2;
					this.sptCG.vx = 0;
				}
				break;
			case 2:
				cls(g, 0);
				drawSprite(g, this.sptCG, 240, 160,
						(this.sptCG.getDir() & (1)) != 0);
				if (this.sptCG.isActionOver) {
					this.sptCG.aiTickCount = 0;
					sprite_del(-2);
					res_release(37);
					sprite_add(20, 0, 0, 0, 1, "cg3");
					this.sptCG = sprite_getOnIndex(0);
					this.sptCG.aiStep = 3;
					this.sptCG.vx = 0;
				}
				break;

			case 3:
				cls(g, 0);
				g.setClip(0, 0, 480, 320);
				drawSprite(g, this.sptCG, 360, 200,
						(this.sptCG.getDir() & (1)) != 0);
				if (this.sptCG.isActionOver) {
					this.sptCG.aiTickCount = 0;
					res_release(126);
					res_release(127);
					this.sptCG.aiStep = 4;
				}
				break;
			case 4:
				cls(g, 0);
				g.setClip(0, 0, 480, 320);

				// Each image shows for 5 ticks: 0-4, 5-9, 10-14, then the last one from 15 on. All
				// are bottom-aligned at y 280.
				if (time < 5) {
					g.drawImage(imgCG[0], 0, (280 - imgCG[0].getHeight()), 0);
				} else if (time < 10) {
					g.drawImage(imgCG[1], 0, (280 - imgCG[1].getHeight()), 0);
				} else if (time < 15) {
					g.drawImage(imgCG[2], 240, (280 - imgCG[2].getHeight()),
							17);
				} else {
					g.drawImage(imgCG[3], 240, (280 - imgCG[3].getHeight()),
							17);
				}
				// screenShots is tried only on ticks 26 to 39. The intro leaves step 4 only when
				// it returns true within that window.
				if (time > 25 && time < 40)
					if (screenShots(g, 4, 0, 0, 480, 320, 31, 1000, 124)) {
						setGameState(2, true);
						imgCG = null;
					}
				break;
			default:
				break;
			}
			break;
		}
		case 30: {// 挑战说明
			g.setFont(font);
			g.drawImage(imgCG[0], 0, 0, 0);
			g.setColor(0xffffff);
			String[] strN = new String[] { "干净利落", "争分夺秒", "防守专家", "攻击天才",
					"格斗天使" };
			// c_stage indexes five names, so it must be 0 to 4 here. Screen 33 uses c_stage - 1.
			g.drawString("挑战" + (c_stage + 1) + "：" + strN[c_stage], 240,
					10, 0x11);
			for (int i = 0; i < help_info.length; i++) {
				g.drawString(help_info[i], 240, 40 + i * FONT_H, 0x11);
			}
			drawKeySoft(g, 3, res_getImage(1), 320);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				gameMode = 2;
				setGameState(3, false);
			} else if (pressedKeyCode == 7) {
				setGameState(22, false);
			}
			break;
		}
		case 31:
			g.setFont(font);
			keySetting_draw(g);
			break;

		case 36:// 短信购买剧情模式
			g.setFont(font);
			g.drawImage(res_getImage(99), 0, 0, 0);

			drawSMS(g, 0, 0, 480, 320, sms_storymode.strDes,
					sms_storymode.hasSendNum, sms_storymode.needSendNum);
			// A value of 10 starts sending. It is set to 11 at once so the send block runs a
			// single time per request. Only a return to 0 lets key 6 arm it again (to 1).
			if (forSendingCtr == 10) {
				forSendingCtr = 11;
				// Messages are sent from hasSendNum up to needSendNum. The first failed send goes
				// to state 41 and the first successful save goes to state 42, and oldState records
				// this screen for the way back. When the save fails, the loop stops unless
				// isForceSend is set, in which case it sends the next message.
				for (int i = sms_storymode.hasSendNum; i < sms_storymode.needSendNum; i++) {
					if (!sendSuc(strPort, strDictate)) {
						oldState = gameState;
						gameState = 41;
						forSendingCtr = 0;
						break;
					} else {
						sendAllNum = 0;
						toString = "";
						forSendingCtr = 0;
						if (sms_storymode.save()) {
							forSendingCtr = 0;
							oldState = gameState;
							gameState = 42;
						} else {
							if (!isForceSend) {
								break;
							} else {
								continue;
							}
						}
					}
				}
			}

			if (pressedKeyCode == 6) {
				if (forSendingCtr == 0)
					forSendingCtr = 1;

			} else if (pressedKeyCode == 7) {
				setGameState(22, false);
				forSendingCtr = 0;
			}
			break;
		case 37:// 短信购买人物
			g.setFont(font);
			g.drawImage(res_getImage(99), 0, 0, 0);

			drawSMS(g, 0, 0, 480, 320, sms_person.strDes, sms_person.hasSendNum,
					sms_person.needSendNum);
			msg_draw(g);
			if (forSendingCtr == 10) {
				forSendingCtr = 11;
				// In double mode one message to strPortBefore goes out first, once per SMS object.
				// The frame then returns. forSendingCtr is reset only on success, so the main loop
				// needs a new request; after a failed send it stays at 11.
				if (isDouble && !sms_person.isHasSendFreeSms) {
					if (sendSuc(sms_person.strPortBefore,
							sms_person.strDictateBefore)) {
						sms_person.isHasSendFreeSms = true;
						forSendingCtr = 0;
					}
					return;
				}

				for (int i = sms_person.hasSendNum; i < sms_person.needSendNum; i++) {
					if (!sendSuc(strPort, strDictate)) {
						forSendingCtr = 0;
						oldState = gameState;
						gameState = 41;
						break;
					} else if (sendAllNum == 1024 && isHasA(toString)) {
						sendAllNum = 0;
						toString = "";
						forSendingCtr = 0;
						if (sms_person.save()) {
							oldState = gameState;
							gameState = 42;
						} else {
							if (!isForceSend) {
								break;
							} else {
								continue;
							}
						}
					} else {
						forSendingCtr = 0;
						oldState = gameState;
						gameState = 41;
						break;
					}
				}
			}

			if (pressedKeyCode == 6) {
				if (forSendingCtr == 0)
					forSendingCtr = 1;

			} else if (pressedKeyCode == 7) {
				setGameState(tempState, false);
				imgAdiver = null;
				imgTriangle = null;
				forSendingCtr = 0;
			}
			break;

		case 34: {// 难度选择
			g.setFont(font);

			int addx = 60;
			int[] x1 = { 73, 138, 205 };
			int[] y1 = { 63, 103, 63 };
			g.drawImage(mapAdd[0], 0, 0, 0);
			Sprite sptup = sprite_getOnIndex(0);
			if (!sptup.isHide) {
				drawSprite(g, sptup, 240, 100, false);
			}
			ai(sptup);
			// Until the sprite reaches action 2 the menu ignores input and returns early. The
			// return also skips the reset at the end of paint, so a press made during the
			// animation is still pending when the menu becomes active.
			if (sptup.getActionID() == 2) {
				g.drawImage(mapAdd[1], 240, 57, 17);
				ioriMapSunMove0++;
				drawKeySoft(g, 3, res_getImage(1), 320);
				g.setColor(0xffffff);
				AilevelText(g, poiValue);
				for (int i = 0; i < 3; i++) {
					if (pressedPoi(x1[i] + addx, y1[i],
							res_getImage(22).getWidth(),
							res_getImage(22).getHeight())) {
						poiValue = i;
						// Tapping a locked level 0 or 2 calls checkFeeH only once, because
						// isShowJf is static. keyPressed(-5) passes the choice through normal key
						// handling.
						if (!isOpenHard && (i == 0 || i == 2) && isShowJf) {
							MeteoroidActivity.instance.checkFeeH();
							isShowJf = false;
						}
						System.out.println("551000:" + i);
						keyPressed(-5);
					}
				}

				if (!isOpenHard) {
					g.drawImage(imgWkq2, 265, 65, 0);
					g.drawImage(imgWkq2, 135, 64, 0);
				}
				keyPre(pressedKeyCode, 2, 1);

				// Fire on a locked level returns before any state change.
				if (keyPressFire(pressedKeyCode)) {
					if ((poiValue == 0 && !isOpenHard)
							|| (poiValue == 2 && !isOpenHard)) {

						return;
					}
					sptup.isHide = false;
					sprite_setAction(sptup, 1, sptup.getDir(), true);
				} else if (keyPressCancel(pressedKeyCode)) {
					sptup.isHide = false;
					sprite_setAction(sptup, 1, sptup.getDir(), true);
					// aiStep 100 tells the sprite's AI that this was a cancel rather than a
					// confirm.
					sptup.aiStep = 100;
				}
			} else {
				return;
			}

			break;
		}
		case 17: {// 剧情地图
			cls(g, 0);

			g.drawImage(mapAdd[0], 240, 0, 17);

			int addx = 120;
			int addy = 0;
			int[] px = { 54, 108, 60, 101, 91, 145, 197 };
			int[] py = { 39, 32, 77, 66, 126, 115, 78 };
			// Resource 29 is split into a 3 by 3 grid of cells of imgW by imgH. A value v in
			// s_ModePersonArr (1 to 9) picks column (v - 1) % 3 and row (v - 1) / 3, so v = 5 is
			// the centre cell. The clip keeps only that cell visible.
			int imgW = res_getImage(29).getWidth() / 3;
			int imgH = res_getImage(29).getHeight() / 3;

			int[] fwx = { 24, 24, 61, 97, 97, 134, 182 };
			int[] fwy = { 216, 259, 236, 216, 259, 236, 238 };

			// The seven slots match the seven entries of px, py, fwx and fwy.
			for (int i = 0; i < s_ModePersonArr.length; i++) {
				// Beaten opponents are marked. The current one blinks every other frame, and its
				// portrait shows one frame in four.
				if (i < storyPersonPointer) {
					g.drawImage(mapAdd[1], px[i] + addx, py[i] + addy, 0);
				} else if (i == storyPersonPointer) {
					logoFrameCount++;
					if (logoFrameCount % 2 == 0) {
						g.drawImage(mapAdd[2], px[i] + addx, py[i] + addy, 0);
					}
				}
			}
			for (int j = 0; j < fwx.length; j++) {
				g.setClip(fwx[j] + addx, fwy[j] + addy, imgW, imgH);
				if (j == storyPersonPointer) {
					if (logoFrameCount % 4 == 0) {
						g.drawImage(res_getImage(29),
								fwx[j]
										+ addx
										- (s_ModePersonArr[j] - 1) % 3 * imgW,
								fwy[j] + addy - (s_ModePersonArr[j] - 1) / 3
										* imgH, 0);
					}
				} else {
					g.drawImage(res_getImage(29), fwx[j]
							+ addx - (s_ModePersonArr[j] - 1) % 3 * imgW, fwy[j]
							+ addy - (s_ModePersonArr[j] - 1) / 3 * imgH, 0);
				}
				if (j < storyPersonPointer)
					g.drawImage(mapAdd[3], fwx[j] + 7 + addx, fwy[j] + addy, 0);
			}
			g.setClip(0, 0, 480, 320);
			drawKeySoft(g, 4, res_getImage(1), 320);
			if (keyPressFire(pressedKeyCode)) {
				gameState = 101;

			}
			break;
		}

		case 18:
			cls(g, 0);
			drawImage(g, res_getImage(43), 240, 160, 0, 3);
			if (pressedKeyCode != 0) {
				setGameState(2, false);
			}
			break;
		case 3:
		case 27:// 27为教程
		case 35:
		case 10:
		case 29:
		case 38:
		case 39: {
			if (player != null) {
				if (player.getActionID() == 0) {
					player.vx = 0;
				}
			}
			if (player != null) {
				if (player.nexus.getActionID() == 0) {
					player.nexus.vx = 0;
				}
			}

			if (player != null) {
				switch (player.getActionID()) {
				case 14:
				// While one of these actions plays, is_pb blocks the simulated touch keys until
				// the action is over.
				case 15:
				case 16:
				case 18:
				case 19:
				case 20:
				case 21:
				case 30:
				case 33:
					is_pb = true;
					if (player.isActionOver)
						is_pb = false;
					break;
				default:
					is_pb = false;
					break;
				}
			}
			// The play field is drawn shifted up 78 pixels. Every overlay below that uses screen
			// coordinates translates by +78 and must undo it with -78, or the following sprites
			// draw offset.
			g.translate(0, -78);
			long thisPressTime = System.currentTimeMillis();
			doubleClick_updata();
			if (gameState == 3) {
				// A gift adds 10 to BuyAnger. If star + BuyAnger reaches 99, star becomes 3 and
				// BuyAnger 96, so the total is exactly 99. For example, star 3 and BuyAnger 90
				// gives 103, which is clamped that way.
				if (isActiveGift) {
					angerMax = true;
					BuyAnger += 10;
					int angermax1 = MyUtil.player.star + BuyAnger;
					if (angermax1 >= 99) {
						MyUtil.player.star = 3;
						BuyAnger = 96;
					}
					MyUtil.sms_anger.init();
					isActiveGift = false;
					MeteoroidActivity.instance.SaveShop(1);
					System.out.println("mashiro");
				}

				// gameTime falls once every 30 frames, and anger time once every 3 frames.
				gamePlayTime++;
				if (startCount) {
					if (gamePlayTime % 30 == 0) {
						gameTime--;
					}
					if (gameTime <= 0) {
						gameTime = 0;
					}

					// 怒气减少
					if (gamePlayTime % 3 == 0) {
						if (player.angerTime > 0) {
							player.angerTime--;
						}
						if (player.nexus.angerTime > 0) {
							player.nexus.angerTime--;
						}
					}
				}
			}
			// From here on player and player.nexus must be non-null. The null checks above do not
			// guard these lines.
			if (player.fightDelayTime > 0) {
				player.fightDelayTime--;
			} else {
				player.cWaitTime++;
			}
			// A combo counter resets after more than 15 frames without a hit, counted only once
			// fightDelayTime has run down to 0.
			if (player.cWaitTime > 15) {
				player.combomNum = 0;
			}
			if (player.nexus.fightDelayTime > 0) {
				player.nexus.fightDelayTime--;
			} else {
				player.nexus.cWaitTime++;
			}
			if (player.nexus.cWaitTime > 15) {
				player.nexus.combomNum = 0;
			}
			runScript();
			runTrigger();
			script_sleep();
			ai(player);
			int i;
			int surSize = spriteS.size();
			if (gameState == 3 || gameState == 27) {
				// Index 0 is the player, already updated by ai(player) above. The other sprites
				// get ai only in states 3 and 27, and only while shown.
				for (i = 1; i < surSize; ++i) {
					Sprite spt = (Sprite) spriteS.elementAt(i);

					if (spt.isHide == false) {// 是否隐藏
						ai(spt);
					}
				}
			}
			Sprite spt;
			map_camera();
			map_draw(g);

			if (isRoundOver) {
				// 回合结束闪屏
				g.translate(0, 78);
				Sprite player = this.player;
				// Round-over flash timeline by tick: 0-1 black, 2-4 red, 5-6 white, 7-9 red, 10-11
				// white, 12-13 red, 14-21 white. At 22 the partner changes AI state and the tick
				// counter restarts for the next use.
				int t = player.aiTickCount++;
				if (t < 2) {
					g.setColor(0);
					g.fillRect(0, 0, 480, 320);
				} else if (t < 5) {
					g.setColor(255, 0, 0);
					g.fillRect(0, 0, 480, 320);
				} else if (t < 7) {
					g.setColor(0xffffff);
					g.fillRect(0, 0, 480, 320);
				} else if (t < 10) {
					g.setColor(255, 0, 0);
					g.fillRect(0, 0, 480, 320);
				} else if (t < 12) {
					g.setColor(0xffffff);
					g.fillRect(0, 0, 480, 320);
				} else if (t < 14) {
					g.setColor(255, 0, 0);
					g.fillRect(0, 0, 480, 320);
				} else if (t < 22) {
					g.setColor(0xffffff);
					g.fillRect(0, 0, 480, 320);
				} else {
					isThreadSlow = false;

					ai_changeState(player.nexus, (short) 1792);
					player.aiTickCount = 0;
					isRoundOver = false;
				}
				g.translate(0, -78);
			}
			// 按层次排序后绘制
			int sp_z_data[] = new int[surSize];
			int sp_index[] = new int[surSize];
			for (i = 0; i < surSize; ++i) {
				spt = (Sprite) spriteS.elementAt(i);
				// The draw order sorts on z shifted left by layer. Bumping index 0 (the player) by
				// one keeps its key from tying with another sprite of equal z.
				sp_z_data[i] = spt.z << spt.layer;
				sp_index[i] = i;
			}
			sp_z_data[0]++;
			quickSort(sp_z_data, sp_index);
			for (i = 0; i < surSize; ++i) {
				spt = (Sprite) spriteS.elementAt(sp_index[i]);

				if (spt.isHide == false) {// 是否隐藏
					if (spt.bigSlash != null) {
						g.translate(0, 78);
						if (spt.bigSlash.isHide == false) {
							spt.bigSlash.bigSlashCount++;
							// bigSlash flash by count: 1-2 pale, 3-4 mid red, 5-6 dark red, then
							// black with the slash sprite. When its action ends, the owner's layer
							// returns to preLayer.
							if (spt.bigSlash.bigSlashCount < 3) {
								g.setColor(0xf8d8c8);
								g.fillRect(0, 0, 480, 320);
							} else if (spt.bigSlash.bigSlashCount < 5) {
								g.setColor(0xf06860);
								g.fillRect(0, 0, 480, 320);
							} else if (spt.bigSlash.bigSlashCount < 7) {
								g.setColor(0xd82018);
								g.fillRect(0, 0, 480, 320);
							} else {
								g.setColor(0x0);
								g.fillRect(0, 0, 480, 320);
								drawSprite(g, spt.bigSlash, 50, 150, false);
							}
						}
						if (spt.bigSlash.isActionOver && !spt.bigSlash.isHide) {
							spt.bigSlash.isHide = true;
							spt.layer = spt.preLayer;
							spt.bigSlash.aiTickCount = 0;
						}
						g.translate(0, -78);
					}

					if (spt.tagger != null) {
						if (!spt.tagger.isHide) {
							drawSprite(g, spt.tagger, (spt.tagger.x - mapX),
									(spt.tagger.y + (spt.hZ >> 1) - mapY),
									(spt.getDir() & (1)) != 0);
							spt.tagger.x += spt.tagger.vx;
							spt.tagger.z += spt.tagger.vz;
							if (spt.tagger.y > spt.tagger.z) {
								spt.tagger.y = spt.tagger.z;
							}
							// A tagger is hidden once it passes 2 tiles beyond the right map edge
							// or 2 tiles plus 120 pixels beyond the left one, or when its action 1
							// finishes. taggerOn keeps only the value from the last sprite drawn.
							if (spt.tagger.x < (map_tileW * -2) - 120
									|| spt.tagger.x > mapW + map_tileW * 2
									|| ((spt.tagger.getActionID() == 1) && spt.tagger.isActionOver)) {
								spt.tagger.isHide = true;

							}
							taggerOn = true;
						}
					} else {
						taggerOn = false;
					}
					switch (spt.id) {
					case 0:
						if (gameState == 27)
							g.translate(0, 78);
						g.setColor(0x2e2e2e);
						// This draws a 7-pixel-high shadow, spt.w wide, centred on the sprite's
						// ground position z.
						g.fillRoundRect(spt.x - (spt.w >> 1) - mapX, spt.z
								- (spt.hZ >> 1) - mapY, spt.w, 7, 8, 8);
						drawSprite(g, spt, (spt.x - mapX),
								(spt.y + (spt.hZ >> 1) - mapY),
								(spt.getDir() & (1)) != 0);
						if (spt.light != null) {
							drawSprite(g, spt.light, (spt.x - mapX), (spt.light.y
									+ 15 - mapY), (spt.getDir() & (1)) != 0);
							if (spt.light.isActionOver && !spt.light.isHide) {
								spt.light.isHide = true;
							}
						}

						if (gameState == 27)
							g.translate(0, -78);
						break;
					// Ids 9 and 10 are drawn without subtracting mapX and with the 78-pixel shift
					// undone, so they stay fixed on screen.
					case 9:
					case 10:
						g.translate(0, 78);
						if (!spt.isHide)
							drawSprite(g, spt, spt.x,
									(spt.y + (spt.hZ >> 1) - mapY),
									(spt.getDir() & (1)) != 0);
						if (isPerfect)
							g.drawImage(res_getImage(103), 250, 120,
									Graphics.TOP | Graphics.HCENTER);
						g.translate(0, -78);
						break;
					default:
						if (gameState == 27)
							g.translate(0, 78);
						g.setColor(0x2e2e2e);
						g.fillRoundRect(spt.x - (spt.w >> 1) - mapX, spt.z
								- (spt.hZ >> 1) - mapY, spt.w, 7, 8, 8);
						drawSprite(g, spt, (spt.x - mapX),
								(spt.y + (spt.hZ >> 1) - mapY),
								(spt.getDir() & (1)) != 0);
						if (spt.light != null) {
							drawSprite(g, spt.light, (spt.x - mapX), (spt.light.y
									+ 15 - mapY), (spt.getDir() & (1)) != 0);
							if (spt.light.isActionOver && !spt.light.isHide) {
								spt.light.isHide = true;
							}
						}

						if (gameState == 27)
							g.translate(0, -78);
						break;
					}
				}
			}

			ui_draw(g);
			msg_draw(g);

			g.translate(0, 78);
			pull_draw(g);
			dialog_draw(g, 0, 320 - FONT_H * 3);
			// Touch direction fxid is turned into key presses every frame, releasing the opposing
			// keys. This is skipped while is_pb marks a locked action, so those actions are not
			// interrupted.
			if ((gameState == 3 || gameState == 27) && !is_pb) {
				switch (fxid) {
				case 1:
					keyPressed(-1);
					keyReleased(-2);
					keyReleased(KEY_NUM4);
					keyReleased(-4);
					keyReleased(KEY_NUM7);
					keyReleased(KEY_NUM9);
					break;
				case 2:
					keyPressed(-2);
					break;

				case 3:
					keyPressed(-3);
					break;
				case 4:
					keyPressed(-4);
					break;
				case 5:
					keyPressed(KEY_NUM7);
					keyReleased(-2);
					keyReleased(KEY_NUM4);
					keyReleased(-4);
					keyReleased(-1);
					keyReleased(KEY_NUM3);
					break;
				case 6:
					keyPressed(KEY_NUM9);
					keyReleased(-2);
					keyReleased(KEY_NUM4);
					keyReleased(-4);
					keyReleased(KEY_NUM7);
					keyReleased(-1);
					break;
				}
			}

			if (gameState == 27) {
				g.translate(0, -78);
				g.setFont(font);
				teach_draw(g);
				player_teachKey(pressedKeyCode);// 按键
				g.translate(0, 78);
			} else if (gameState == 29) {
				g.setColor(0xffffff);
				g.setFont(font);
				g.setClip(0, 0, 480, 320);

				// The text scrolls 2 pixels per frame and restarts at 20 after passing -960.
				g.drawString("精彩视频演示中，按右软键退出。", help_posY + 480, 80, 0);
				help_posY -= 2;
				if (help_posY < -960) {
					help_posY = 20;
				}

			} else if (gameState == 35) {
				if (!MeteoroidActivity.instance.gotoSMS) {
					showjh = true;
					MeteoroidActivity.instance.SaveShop(1);
					splashState = 0;
					isSplash = true;
				}
			} else if (gameState == 38) {
				g.setFont(font);
				gamePlayTime--;
				drawSMS(g, 0, 40, 480, 240, sms_noenemy.strDes,
						sms_noenemy.hasSendNum, sms_noenemy.needSendNum);
				msg_draw(g);
				if (forSendingCtr == 10) {
					forSendingCtr = 11;
					if (isDouble && !sms_noenemy.isHasSendFreeSms) {
						if (sendSuc(sms_noenemy.strPortBefore,
								sms_noenemy.strDictateBefore)) {
							sms_noenemy.isHasSendFreeSms = true;
							forSendingCtr = 0;
						}
						return;
					}

					for (int i2 = sms_noenemy.hasSendNum; i2 < sms_noenemy.needSendNum; i2++) {
						if (!sendSuc(strPort, strDictate)) {
							oldState = gameState;
							gameState = 41;
							forSendingCtr = 0;
							break;
						} else if (sendAllNum == 1024 && isHasA(toString)) {
							sendAllNum = 0;
							toString = "";
							forSendingCtr = 0;
							if (sms_noenemy.save()) {
								oldState = gameState;
								gameState = 42;
							} else {
								if (!isForceSend) {
									break;
								} else {
									continue;
								}
							}
						} else {
							oldState = gameState;
							gameState = 41;
							forSendingCtr = 0;
							break;
						}
					}
				}
				if (pressedKeyCode == 6) {
					if (forSendingCtr == 0)
						forSendingCtr = 1;
				} else if (pressedKeyCode == 7) {
					setGameState(tempState, false);
					forSendingCtr = 0;
					imgAdiver = null;
					imgTriangle = null;
				}
			} else if (gameState == 39) {
				g.setFont(font);
				drawSMS(g, 0, 40, 480, 240, sms_anger.strDes,
						sms_anger.hasSendNum, sms_anger.needSendNum);
				msg_draw(g);
				gamePlayTime--;
				if (forSendingCtr == 10) {
					forSendingCtr = 11;
					if (isDouble && !sms_anger.isHasSendFreeSms) {
						if (sendSuc(sms_anger.strPortBefore,
								sms_anger.strDictateBefore)) {
							sms_anger.isHasSendFreeSms = true;
							forSendingCtr = 0;
						}
						return;
					}
					for (int i2 = sms_anger.hasSendNum; i2 < sms_anger.needSendNum; i2++) {
						if (!sendSuc(strPort, strDictate)) {
							oldState = gameState;
							gameState = 41;
							forSendingCtr = 0;
							break;
						} else if (sendAllNum == 1024 && isHasA(toString)) {
							sendAllNum = 0;
							toString = "";
							forSendingCtr = 0;
							if (sms_anger.save()) {
								oldState = gameState;
								gameState = 42;
							} else {
								if (!isForceSend) {
									break;
								} else {
									continue;
								}
							}
						} else {
							oldState = gameState;
							gameState = 41;
							forSendingCtr = 0;
							break;
						}
					}
				}
				if (pressedKeyCode == 6) {
					if (forSendingCtr == 0)
						forSendingCtr = 1;
				} else if (pressedKeyCode == 7) {
					setGameState(tempState, false);
					imgAdiver = null;
					imgTriangle = null;
					forSendingCtr = 0;
				}
			} else if (gameMode == 3) {
				g.setColor(0xffffff);
				g.setFont(font);
				g.setClip(0, 0, 480, 320);

				g.drawString("7，8，9键放必杀一，必杀二，必杀三", help_posY + 480, 80, 0);
				help_posY -= 2;
				if (help_posY < -960) {
					help_posY = 20;
				}
			}
			// The && binds before the ||, so this reads (!dialog_isShow && gameState == 3) ||
			// gameState == 27. The tutorial always resets the clip.
			if (!dialog_isShow && gameState == 3 || gameState == 27) {
				g.setClip(0, 0, 480, 320);
			}

			if (gameState == 10) {// 游戏菜单
				g.setClip(0, 0, 480, 320);
				try {
					if (imgGameMenu[0] == null) {
						imgGameMenu[0] = Image
								.createImage("/GameMenuSoundOff.png");
					}
					if (imgGameMenu[1] == null) {
						imgGameMenu[1] = Image
								.createImage("/GameMenuSoundOn.png");
					}
					g.drawImage(imgGameMenu[1], 240, 160, 0x3);

					// The game menu hit boxes are sound, help, return to main, and resume. Help
					// sets tempState to 10 so that leaving help comes back here.
					if (PressedPoi(119, 142, 70, 61)) {
						// XOR flips sound_isOn between 0 and 1. Both branches return, so the
						// sound-off overlay and the input reset are skipped this frame.
						sound_isOn ^= 1;

						if (sound_isOn == 1) {
							playMusic(getMusicId());
							return;
						} else if (sound_isOn == 0) {
							closeMusic();
							return;
						}

					} else if (PressedPoi(204, 142, 70, 61)) {
						tempState = 10;

						setGameState(7, true);
					} else if (PressedPoi(290, 142, 70, 61)) {
						setGameState(58, true);
					} else if (PressedPoi(333, 86, 53, 47)) {
						gameState = 3;
					}

					if (sound_isOn == 0) {
						g.drawImage(imgGameMenu[0], 240, 160, 0x3);
					}
				} catch (Exception e) {

				}

			}
			break;
		}
		case 46:
			DrawGameShop(g);

			break;
		case 55:// 退出游戏
			g.setFont(font);
			cls(g, 0);
			g.setColor(0xffffff);
			g.drawString("确定退出？", 240, 160, 0x11);
			g.drawString("是", 0, 318, 0x24);
			g.drawString("否", 480, 318, 0x28);
			if (pressedKeyCode == 7) {
				gameState = 2;
			} else if (pressedKeyCode == 6) {
				// With isLink2Wap the exit goes through the link screen 57, which learns through
				// tempState that it came from here. Otherwise music stops and the app exits.
				if (isLink2Wap) {
					if ((VERSION == 0 || VERSION == 1) && imgWapBack == null) {
						try {
							imgWapBack = Image.createImage("/logo/last.png");
						} catch (Exception e) {

						}
					}
					tempState = gameState;
					setGameState(57, true);
				} else {
					closeMusic();
					Fighter.instance.exit();
				}
			}

			break;
		case 56:// 连接网络并退出
			g.setFont(font);
			cls(g, 0);
			g.setColor(0xffffff);
			g.drawString("连接网络", 240, 160, 0x11);
			g.drawString("并退出游戏？", 240, 186, 0x11);
			g.drawString("否", 0, 318, 0x24);
			g.setColor(255, 0, 0);
			g.drawString("是", 480, 318, 0x28);
			// On this screen the keys are swapped to match the labels: 6 (left, "否") cancels and 7
			// (right, "是") goes on.
			if (pressedKeyCode == 6) {
				gameState = 2;
			} else if (pressedKeyCode == 7) {
				if ((VERSION == 0 || VERSION == 1) && imgWapBack == null) {
					try {
						imgWapBack = Image.createImage("/logo/last.png");
					} catch (Exception e) {

					}
				}
				tempState = gameState;
				setGameState(57, true);
			}

			break;
		case 57:
			g.setFont(font);
			cls(g, 0);
			if (VERSION == 0 || VERSION == 1) {
				g.drawImage(imgWapBack, 240, 160 - (imgWapBack.getHeight() / 2),
						17);
			}
			g.setColor(0xffffff);
			for (int i = 0; i < strS_language.length; i++) {
				g.drawString(strS_language[i], 240, 160 - FONT_H + FONT_H * i,
						17);
			}
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				// Coming from state 56 the fixed address replaces strUrl; otherwise strUrl must
				// already be set. A failed platformRequest is ignored, and the game exits either
				// way.
				if (tempState == 56) {
					strUrl = "http://games.example/gamecms/go/jpgd";
				}
				try {
					Fighter.instance.platformRequest(strUrl);
				} catch (Exception e) {

				}
				closeMusic();
				Fighter.instance.exit();
			} else if (pressedKeyCode == 7) {
				closeMusic();
				Fighter.instance.exit();
			}
			if (VERSION == 0 || VERSION == 1) {
				g.setColor(255, 0, 0);
				g.drawString("确认", 2, 317, 0x24);
				g.setColor(255, 255, 255);
				g.drawString("退出", 478, 317, 0x28);
			} else {
				drawKeySoft(g, 3, res_getImage(1), 320);
			}
			break;
		case 58:// 返回
			g.setFont(font);
			cls(g, 0);
			g.drawImage(res_getImage(99), 0, 0, 0);
			g.setColor(0xffffff);
			g.drawString("确定返回主菜单？", 240, 160, 17);
			drawKeySoft(g, 3, res_getImage(1), 320);
			// In story mode this leads to the save prompt 60. Clearing startCount stops the timer.
			if (pressedKeyCode == 6) {
				if (isInStoryMode) {
					gameState = 60;
				} else {
					setGameState(2, false);
				}
				startCount = false;
			} else if (pressedKeyCode == 7) {
				gameState = 10;
			}
			break;
		case 60:// 是否保存进度
			g.setFont(font);
			cls(g, 0);
			g.setColor(0xffffff);
			g.drawString("是否保存进度？", 240, 160, 17);
			drawKeySoft(g, 3, res_getImage(1), 320);
			if (pressedKeyCode == 6) {
				saveStory();
				setGameState(2, false);
				startCount = false;
			} else if (pressedKeyCode == 7) {
				setGameState(2, false);
				startCount = false;
			}
			break;
		case 61: {// 剧情进度
			g.setFont(font);
			cls(g, 0);
			g.setColor(0xffffff);
			String[] menu = { "读取剧情进度", "删除剧情进度", "返回模式选择" };

			String[] menuDel = { "返回模式选择" };
			String[] destMenu = (isDelete) ? menuDel : menu;
			for (int i = 0; i < destMenu.length; ++i) {
				if (i == poiValue) {
					g.setColor(255, 0, 0);
					// Each later item is placed higher, not lower. The y is (320 - (FONT_H + 20) *
					// i) >> 1, so with FONT_H 16 the items sit at 160, 142 and 124.
					g.drawString(destMenu[i], 240, ((320 - (FONT_H + 20) * i)) >> 1,
							17);
				} else {
					g.setColor(0xffffff);
					g.drawString(destMenu[i], 240, ((320 - (FONT_H + 20) * i)) >> 1,
							17);
				}
				if (DrawRect) {
					g.setColor(0xffffff);
					// The hit box is six characters wide (FONT_W * 6), centred at x 240, with the
					// same y as the item text.
					g.drawRect((240 - (FONT_W * 6 / 2)),
							((320 - (FONT_H + 20) * i)) >> 1, FONT_W * 6, FONT_H);
				}
				if (pressedPoi((240 - (FONT_W * 6 / 2)),
						((320 - (FONT_H + 20) * i)) >> 1, FONT_W * 6, FONT_H)) {
					poiValue = i;
				}
			}
			g.setColor(0xffffff);

			drawKeySoft(g, 3, res_getImage(1), 320);
			keyPre(pressedKeyCode, destMenu.length - 1, -1);
			if (keyPressFire(pressedKeyCode)) {
				switch (poiValue) {
				case 0:
					// After a delete the menu shrinks to one item, so index 0 now means return.
					if (isDelete) {
						setGameState(22, false);
					} else {
						gameMode = 4;
						loadStory();
						setGameState(3, false);
					}
					break;
				case 1:
					String rmsName = "sf_savestory";
					try {
						// A failed delete is only logged; the screen still switches to the deleted
						// menu.
						RecordStore.deleteRecordStore(rmsName);
					} catch (RecordStoreException e) {
						System.out.println("del savestory rms1 failure");
					}
					poiValue = 0;
					isDelete = true;
					break;
				case 2:
					setGameState(22, false);
					break;
				default:
					break;
				}
			} else if (pressedKeyCode == 7) {
				setGameState(22, false);
			}
			break;
		}
		case 103:
			g.drawImage(img_tc, (480 - img_tc.getWidth()) / 2,
					(320 - img_tc.getHeight()) / 2, 0);
			g.drawImage(img_lingqu, (480 - img_tc.getWidth()) / 2 + 110,
					(320 - img_tc.getHeight()) / 2 + 185, 0);
			g.drawImage(img_x, (480 - img_tc.getWidth()) / 2 + 305,
					(320 - img_tc.getHeight()) / 2 - 10, 0);
			break;
		case 28:// 是否进入教程
			g.setFont(font);
			g.drawImage(res_getImage(99), 0, 0, 0);
			dialog_draw(g, 0, 273);
			drawKeySoft(g, 3, res_getImage(1), 320);
			g.setColor(0xffffff);
			g.drawString("是否进入教程？", 240, 160, 0x11);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				// Both answers record the tutorial as offered and save it, so this prompt appears
				// only once.
				dialog_Info = null;
				dialog_isShow = false;
				isTeachOnce = 1;
				saveIsTeach();
				setGameState(27, false);
			} else if (pressedKeyCode == 7) {
				dialog_Info = null;
				dialog_isShow = false;
				isTeachOnce = 1;
				saveIsTeach();
				setGameState(3, false);
			}
			break;
		case 32: {// 挑战失败
			g.setFont(font);
			g.drawImage(imgCG[0], 0, 0, 0);
			g.setColor(0xffffff);
			String[] strN1 = new String[] { "干净利落", "争分夺秒", "防守专家", "攻击天才",
					"格斗天使" };
			g.drawString("挑战" + strN1[c_stage] + "失败", 240, 10, 0x11);
			drawKeySoft(g, 3, res_getImage(1), 320);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				setGameState(2, false);
			} else if (pressedKeyCode == 7) {
				setGameState(2, false);
			}
			break;
		}
		case 33: {// 挑战成功
			g.setFont(font);
			g.drawImage(imgCG[0], 0, 0, 0);
			g.setColor(0xffffff);
			String[] strN2 = new String[] { "干净利落", "争分夺秒", "防守专家", "攻击天才",
					"格斗天使" };
			if (c_stage >= 5) {
				g.drawString("恭喜所有挑战完成", 240, 10, 0x11);
			} else {
				g.drawString("挑战" + strN2[c_stage - 1] + "成功", 240, 10, 0x11);
			}
			drawKeySoft(g, 3, res_getImage(1), 320);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				if (c_stage >= 5) {
					setGameState(2, false);
				} else {
					setGameState(30, false);
				}
			} else if (pressedKeyCode == 7) {
				setGameState(2, false);
			}
			break;
		}
		case 21:
			g.setFont(font);
			// The loader thread starts once. When isLoading drops, the state moves to load_toState
			// and the loader is dropped, so entering state 21 again needs a new Loading.
			if (loading.thrd == null)
				loading.start();
			drawLoad(g);
			if (!isLoading) {
				setGameState(load_toState);
				loading = null;
			}
			break;

		case 44: {// 对战模式选择
			g.setFont(font);
			cls(g, 0);
			int sy = 50;
			g.drawImage(mapAdd[0], 0, 0, 0);
			g.drawImage(mapAdd[1], 240, 1, 17);
			// Pairs 2/3 and 4/5 are the normal and highlighted images of the two buttons, chosen
			// by poiValue.
			g.drawImage(mapAdd[poiValue == 0 ? 3 : 2], 100, sy, 0);
			g.drawImage(mapAdd[5], 480 - mapAdd[4].getWidth() - 100, sy, 0);
			if (pressedPoi(100, sy, mapAdd[poiValue == 0 ? 3 : 2].getWidth(),
					mapAdd[poiValue == 0 ? 3 : 2].getHeight())) {
				poiValue = 0;
				isDeadMode = false;
				if (gameMode == 0) {
					storyPersonPointer = 0;
					setGameState(17, false);
				} else {
					gameState = 101;
				}
			} else if (pressedPoi(480 - mapAdd[5].getWidth() - 100, sy,
					mapAdd[poiValue == 1 ? 5 : 4].getWidth(),
					mapAdd[poiValue == 1 ? 5 : 4].getHeight())) {
				poiValue = 1;
				isDeadMode = true;
				if (gameMode == 0) {
					storyPersonPointer = 0;
					setGameState(17, false);
				} else {
					gameState = 101;
				}
			}
			keyPre(pressedKeyCode, 1, 1);
			if (keyPressFire(pressedKeyCode)) {
				switch (poiValue) {
				case 0:
					isDeadMode = false;
					System.out.println("isDeadMode-------------------false");
					break;
				case 1:
					isDeadMode = true;
					System.out.println("isDeadMode-------------------true");
					break;
				}
				if (gameMode == 0) {
					storyPersonPointer = 0;
					setGameState(17, false);
				} else {

					gameState = 101;
				}

			}
			String[] help_info = poiValue == 0 ? this.help_info : this.about_info;

			g.setColor(0xffffff);
			int B_sy = 120;
			try {
				if (BATTLEMODESEL_TEXT[0] == null) {
					BATTLEMODESEL_TEXT[0] = Image.createImage("/d_SS_0.png");
				}
				if (BATTLEMODESEL_TEXT[1] == null) {
					BATTLEMODESEL_TEXT[1] = Image.createImage("/d_SS_1.png");
				}
				g.drawImage(BATTLEMODESEL_TEXT[0], 240, B_sy, 17);
				g.drawImage(BATTLEMODESEL_TEXT[1], 240, B_sy
						+ BATTLEMODESEL_TEXT[0].getHeight() - 15, 17);

			} catch (Exception e) {

			}
			drawKeySoft(g, 4, res_getImage(1), 320);
			break;
		}

		case 41:// 操作失败msg
			disableKey = false;
			cls(g, 0);
			g.setFont(font);
			g.setColor(0xffffff);
			g.drawString("操作失败。", 240, 160, 0x11);
			g.drawString("确定", 0, 320, 0x24);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				// Failure returns: 35 sets tryType from 1 to 2 and saves, 36 goes to mode select,
				// 37 goes to tempState, and 38 and 39 go back to the fight.
				switch (oldState) {
				case 35:
					if (tryType == 1) {
						tryType = 2;
						DataSave();
					}
					setGameState(2, false);
					break;
				case 36:
					setGameState(22, false);
					break;
				case 37:
					setGameState(tempState, false);
					break;
				case 38:
					gameState = 3;
					break;
				case 39:
					gameState = 3;
					break;
				}
			}
			break;

		case 42:// 操作成功msg
			disableKey = false;
			cls(g, 0);
			g.setFont(font);
			g.setColor(0xffffff);
			g.drawString("操作成功！", 240, 160, 0x11);
			g.drawString("已保存数据。", 240, 160 + FONT_H + 2, 0x11);
			g.drawString("确定", 0, 320, 0X24);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == 6) {
				// Success actions: 37 opens the bought role, 38 sets isCheater and 50 frames of
				// transparency, 39 sets star 3 and sp 127 with endless anger. Each then leaves
				// this screen.
				switch (oldState) {
				case 35:
					if (tryType == 2) {
						gameState = 3;
					} else if (tryType == 1) {
						tryType = 2;
						DataSave();
						setGameState(2, false);
					}
					break;
				case 36:
					setGameState(25, false);
					break;
				case 37:
					setGameState(tempState, false);
					openRole(buyWhich);
					sms_person.init();
					DataSave();
					setGameState(tempState, false);
					break;
				case 38:
					// cheat
					isCheater = 1;
					player_transparent = true;
					player_transparentCount = 50;

					sms_noenemy.init();
					gameState = 3;
					break;
				case 39:
					this.player.star = 3;
					this.player.sp = 127;
					buyEndLessAnger = true;
					DataSave();
					gameState = 3;
					break;
				}

			}
			break;
		case 9: {// 暂停
			g.setFont(font);
			g.setColor(0);
			g.fillRect(0, 220, 480, 100);
			g.setColor(0xffffff);

			if (tempPauseGameState != 29) {
				if (isFreeGame || isHideNotify) {
					drawString(g, "游戏暂停，触摸右下角返回。", 480 >> 1, 240, 17);
					drawKeySoft(g, 2, res_getImage(1), 320);
				} else {
					int afj_h = 216;
					int afj_h2 = 104;
					g.setColor(0x8d5d94);
					g.fillRect(0, afj_h, 480, afj_h2);
					g.setColor(0x321d35);
					g.fillRect(0, afj_h + 2, 480, afj_h2 - 4);
					String str1 = "1. 获得本次战斗无敌";
					String str2 = "2. 获得无限怒气        ";
					// Once the anger purchase is complete, only the first line is shown and the
					// selection is limited to one item (mtItem).
					if (sms_anger.isComplete()) {
						g.setColor(0xffffff);
						drawString(g, str1, 480 >> 1, 222, 17);
					} else {
						if (poiValue == 0) {
							g.setColor(0xffffff);// 设置颜色
						} else {
							g.setColor(0x0987a8);
						}
						drawString(g, str1, 480 >> 1, 222, 17);

						if (poiValue == 1) {
							g.setColor(0xffffff);// 设置颜色
						} else {
							g.setColor(0x0987a8);
						}
						drawString(g, str2, 480 >> 1, 228 + FONT_H, 17);
					}

					drawKeySoft(g, 3, res_getImage(1), 318);

					if (tempPauseGameState == 3) {
						int mtItem = 1;
						if (!sms_anger.isComplete()) {
							mtItem = 2;

						}

						keyPre(pressedKeyCode, mtItem - 1, 1);

						if (keyPressFire(pressedKeyCode)) {
							switch (poiValue) {
							case 0:
								// Invincibility can be bought only when the player is not already
								// marked as a cheater.
								if (!isCheater()) {
									tempState = 9;
									setGameState(sms_noenemy.gameState);
								}
								break;
							case 1:
								if (!sms_anger.isComplete()) {
									tempState = 9;
									setGameState(sms_anger.gameState);
								}
								break;
							default:
								break;
							}

						} else if (keyPressCancel(keyCode)) {

							setGameState(tempPauseGameState);
							playMusic(sound_currentId);
						}
					}
				}

			} else {

				if (tempPauseGameState == 29) {// 精彩视频
					drawString(g, "是否退出精彩视频？", 480 >> 1, 240, 17);
					drawKeySoft(g, 3, res_getImage(1), 320);

				}

			}
			boolean disableKey = this.disableKey;
			if (this.disableKey) {
				this.disableKey = false;
			}
			if (keyPressSoftFire(keyCode) || keyPressCancel(keyCode)) {

				if (tempPauseGameState == 29) {// 精彩视频
					if (keyPressSoftFire(keyCode)) {
						startCount = false;
						setGameState(2, false);
					} else if (keyPressCancel(keyCode)) {
						setGameState(tempPauseGameState);
						playMusic(sound_currentId);
						isHideNotify = false;
					}
				} else if (tempPauseGameState == 3) {
					if (keyPressCancel(keyCode)) {
						setGameState(tempPauseGameState);
						playMusic(sound_currentId);
						isHideNotify = false;
					}
				} else {
					if (keyPressCancel(keyCode)) {
						playMusic(sound_currentId);
						setGameState(tempPauseGameState);
						isHideNotify = false;
					}
				}
			}
			break;
		}
		default:
			break;

		}
		// l runs from 0 to 17 and k advances every 6 frames. k 1, 2 and 3 overlay lb2, lb1 and lb2
		// on lb3; k 0 and 4 show only lb3, and k wraps after 3.
		if (gameState == 3) {
			tempY = 80;
			g.drawImage(img_lb3, 480 - img_lb3.getWidth(), 80, 0);
			l++;
			if (l % 6 == 0) {
				k++;
			}
			if (l >= 18)
				l = 0;
			switch (k) {
			case 1:
				g.drawImage(img_lb2, 480 - img_lb2.getWidth(), 80, 0);
				break;
			case 2:
				g.drawImage(img_lb1, 480 - img_lb1.getWidth(), 80, 0);
				break;
			case 3:
				g.drawImage(img_lb2, 480 - img_lb2.getWidth(), 80, 0);
				break;
			default:
				break;
			}
			if (k > 3)
				k = 0;
		}
		// Input is consumed once per frame here. Every early return in paint skips these resets,
		// so the same press is read again on the next frame.
		pressedKeyCode = 0;
		pressedPoiX = 0;
		pressedPoiY = 0;
		// This runs after the reset above, so while a direction is held in the fight keyPressed
		// receives 0 each frame.
		if ((isKeyLeft || isKeyRight) && gameState == 3 && douKeyCode == 0) {
			keyPressed(pressedKeyCode);
		}
	}
}
