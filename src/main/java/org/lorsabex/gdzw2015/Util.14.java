package org.lorsabex.gdzw2015;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.meteoroid.plugin.vd.DefaultVirtualDevice;

public class Util extends Canvas implements Runnable {

	public static String[] strS_storyTxt;

	
	/** 游戏模式 */
	public static byte gameMode;

	public final String[] roleNamesCh;

	/** 游戏循环状态 */
	public static int gameState;
	/** 游戏脚本状态 */
	public static int scriptState;
	/** 游戏故事模式中的人物旗标 */
	public static byte[] s_ModePersonArr = new byte[7];
	/** 游戏故事模式中的人物旗标指针 */
	public byte storyPersonPointer;
	/** 游戏故事脚本名 */
	public String storyScriptName;
	/**
	 * 语言资源表
	 */
	public static String[] strS_language;
	/** 循环计数器 */
	public static int maxTime = 0;
	/** 图片透明度 */
	private static int alpha = 0;

	public static Font font = Font.getFont(0, 0, 8);

	/**是否处于故事模式中*/
	boolean isInStoryMode;
	/**
	 * （所有可能的）背景图片
	 */
	public Image[] mapAdd;
	/**
	 * CG图片
	 */
	Image[] imgCG;
	/**
	 * 临时文本
	 */
	public static String[] strS_tempAlways;
	public String PLAYERNAME;
	/**
	 * cg表演中使用
	 */
	Sprite sptCG;

	public int gameTime;
	public int enemyWin;
	public int playerWin;
	public boolean isPerfect;
	public boolean startCount;

	/**
	 * 玩家
	 */
	public Sprite player;

	public int getX() {
		return PoiX;
	}

	public int getY() {
		return PoiY;
	}

	/**
	 * A negative PoiX or PoiY means no pending press. A hit resets both to -1, so one tap is
	 * reported only once. Edges count as inside.
	 */
	public boolean PressedPoi(int x, int y, int width, int height) {
		boolean isPressed = false;
		if (PoiX >= 0 && PoiY >= 0) {
			if (getX() >= x && getX() <= x + width && getY() >= y
					&& getY() <= y + height) {
				PoiX = -1;
				PoiY = -1;
				isPressed = true;
			}
		}
		return isPressed;
	}

	public int PoiX;
	public int PoiY;

	public int pressedPoiX;
	public int pressedPoiY;
	public int poiValue;

	public byte keySettingStep;
	public boolean isEnterKeySetting;

	public String[] help_info;
	public String[] about_info;
	public String[] smsPerson_info;
	public int help_posY;
	public boolean dialog_isShow;

	SMS sms_person;

	String strAbout;
	String strExitString;
	String strModeSel;

	int dian;
	int fxid;

	/**
	 * Pointer state is cleared first, so any press recorded before this release is consumed
	 * whatever branch follows.
	 */
	public void pointerReleased(int x, int y) {
		PoiX = -1;
		PoiY = -1;
		pressedPoiX = -1;
		pressedPoiY = -1;
		if (gameState == 7) {
			if (qyhelp != null) {
				qyhelp.pointerReleased(x, y);
			}
		}
		int tempd = DefaultVirtualDevice.pointerID;
		if ((gameState == 3 || gameState == 27) && !dialog_isShow) {
			// Only the pointer whose ID matches dian is handled; releases from other touch points
			// are ignored.
			if (dian == tempd) {
				// The bounds are absolute, so this region covers x 0–240 and y 0–320 inclusive.
				if (getPointer2(x, y, 0, 0, 240, 320)) {
					fxid = Mokey.MOxyDragged(1, x, y);
					// Results 1 to 6 release all four keys -1 to -4 and reset the Mokey pad, so no
					// direction stays held after the finger lifts.
					switch (fxid) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						fxid = 0;
						keyReleased(-1);
						keyReleased(-2);
						keyReleased(-3);
						keyReleased(-4);
						Mokey.MOxyReleased();
						break;
					default:
						break;
					}
				} else {
					if (PressedPoi(268, 247, Touch[2].getWidth(), Touch[2]
							.getWidth())) {
						keyPressed(48);
						System.out.println("1111111111111111111111111");
					} else if (gameState == 27 ? getPointer(x, y, 463, 262, 20)
							: Openskills ? getPointer(x, y, 463, 262, 20)
									: false) {
						keyReleased(-4);
						keyReleased(-3);
						keyPressed(36);
					} else if (gameState == 27 ? getPointer(x, y, 387, 262, 20)
							: Openskills ? getPointer(x, y, 387, 262, 20)
									: false) {
						// Keys -4 and -3 are released before the button's key is pressed, so they
						// are not still down when it arrives.
						keyReleased(-4);
						keyReleased(-3);
						keyPressed(35);
					} else if (getPointer(x, y, 369, 302, 20)) {
						keyReleased(-4);
						keyReleased(-3);
						keyPressed(42);
					} else if (getPointer(x, y, 424, 296, 28)) {
						keyReleased(-4);
						keyReleased(-3);
						keyPressed(-5);
					}
				}
			}
		}
	}

	/**
	 * 判断点是否在矩形区域内
	 */
	public boolean getPointer2(int sx, int sy, int startX, int startY,
			int size_x, int size_y) {

		// Both ends are inclusive, and size_x and size_y are right and bottom coordinates, not
		// widths.
		if (sx >= startX && sx <= size_x && sy >= startY && sy <= size_y) {
			return true;
		} else {
			return false;
		}

	}

	public boolean getPointer(int x, int y, int x1, int y1, int r) {
		return Mokey.mob(x, y, x1, y1, r);
	}

	public void help_release() {
		help_info = null;
		about_info = null;
		help_posY = 0;
	}

	Image[] imgChumo;

	/**
	 * 根据state读取对应界面的资源
	 */
	public void ini(int state) {
		// Loads the resources for the given screen state; most cases release the previous screen's
		// resources before loading. Unlisted states do nothing.
		switch (state) {
		case 1:// 读取标题
			res_release(0);
			res_release(99);
			res_load(123);
			res_load(124);
			break;
		case 2:// 读取封面和菜单资源
			alpha = 0;

			maxTime = 0;

			isDrawFinish = false;
			ioriMapSunMove0 = 0;
			ioriMapSunMove1 = 0;
			ioriMapMove = 0;
			imgCG = null;
			mapAdd = null;
			releaseAll();
			newGame = true;
			player = null;
			sct_release();
			// load some bg images
			String[] resName = { "cover.png", "c_arr.png",
					"c_fontback.png", "c_menu.png" };
			mapAdd = new Image[resName.length];
			for (int i = 0; i < mapAdd.length; i++) {
				mapAdd[i] = loadImage(resName[i]);
			}

			poiValue = 0;
			sprite_del(-2);
			playMusic(1);

			break;
		case 3:// 读取game用资源和脚本

			sprite_del(-2);

			releaseAll();
			newGame = true;
			score = 0;

			// Rounds are 99 in normal mode and 200 in dead mode, matching the rule texts in case
			// 44.
			if (!isDeadMode) {
				gameTime = 99;
			} else {
				gameTime = 200;
			}
			enemyWin = 0;
			playerWin = 0;
			isPerfect = false;
			startCount = false;
			String ini = null;
			isInStoryMode = false;
			if (gameMode == 0) {
				// 添加剧情模式脚本
				if (!isDeadMode) {
					ini = script_loadCommand("story");
				} else {
					ini = script_loadCommand("story_fordead");
				}
				// 添加故事模式流程文件
				strS_storyTxt = readTxtUin(storyScriptName, 2);
				isInStoryMode = true;
			} else if (gameMode == 1) {
				if (!isDeadMode) {
					ini = script_loadCommand("free");
				} else {
					ini = script_loadCommand("free_fordead");
					System.out.println("load freefordead");
				}
			} else if (gameMode == 2) {
				changeName(roleNames[random(0, 1, roleNames.length)],
						roleNames[random(0, 1, roleNames.length)]);
				// Stage 0 loads "challenge0"; every later stage shares "challenge1".
				if (c_stage == 0) {
					ini = script_loadCommand("challenge" + c_stage);
				} else {
					ini = script_loadCommand("challenge1");
				}
			} else if (gameMode == 4) {
				// storyPersonPointer indexes the 7-entry s_ModePersonArr, and the byte stored
				// there indexes roleNames.
				changeName(PLAYERNAME, roleNames[s_ModePersonArr[storyPersonPointer]]);
				if (isDeadMode) {
					ini = script_loadCommand("story_fordead");
					gameTime = 200;
				} else {
					ini = script_loadCommand("story");
					gameTime = 99;
				}
				strS_storyTxt = readTxtUin(storyScriptName, 2);
				isInStoryMode = true;
			} else if (gameMode == 3) {
				ini = script_loadCommand("tryws");
			}
			res_load(121);
			script_call(ini);
			script_setStateToWait();
			// This blocks until the script reaches state 5 and has no other exit, so a script that
			// never reaches 5 hangs here.
			while (scriptState != 5) {
				runScript();
			}

			// When isFromHideNotify is set, music is not restarted here.
			if (!isFromHideNotify) {
				playMusic(getMusicId());
			}
			break;
		case 7:// 帮助说明
			strS_language = readTxtUin("lang.txt", 2);

			// Line 4 of lang.txt is split at '^' and wrapped to 475 pixels.
			Arraylist v = getSubStrings(strS_language[4], font, 475, '^');
			help_info = new String[v.size()];
			v.copyInto(help_info);
			help_posY = 0;
			break;
		case 8:// 关于说明
			Arraylist v1 = getSubStrings(strAbout, font, 475, '\n');
			about_info = new String[v1.size()];
			v1.copyInto(about_info);
			help_posY = 0;

			break;
		case 10:
			res_load(97);
			res_load(96);
			res_load(99);
			res_load(26);
			break;
		case 17:// 故事地图的背景
			String[] resNameStory = { "storymap_0.png", "storymap_1.png", "storymap_2.png", "storymap_3.png" };
			mapAdd = new Image[resNameStory.length];
			for (int i = 0; i < mapAdd.length; i++) {
				mapAdd[i] = loadImage(resNameStory[i]);
			}
			res_load(29);
			break;
		case 22:// 模式选择的背景

			strModeSel = "null";

			if (HasRecordStore("sf_savestory")) {
				isHaveRecord = true;
			} else {
				isHaveRecord = false;
			}
			c_stage = 0;
			sprite_del(-2);
			res_releaseAll();
			int[] resSelMode = {113,2,36,1};

			// load some bg images
			String[] resNameSMode = { "teach_bg.png" };
			mapAdd = new Image[resNameSMode.length];
			for (int i = 0; i < mapAdd.length; i++) {
				mapAdd[i] = loadImage(resNameSMode[i]);
			}

			strS_tempAlways = readTxtUin("gamemode.txt", 2);
			res_load(resSelMode);

			sprite_add(14, 0, 0, 0, 1, "SELUP");

			poiValue = 1;
			playMusic(getMusicId());

			break;

		case 25:
		case 23:// 人物选择的背景

			// Name images come from roleNames[1..8], which skips the "null" entry at index 0. The
			// four shared images are checked on every pass but load only once because of their
			// null checks.
			for (int i = 0; i < 8; i++) {
				if (PersonName[i] == null) {
					try {
						PersonName[i] = Image.createImage("/m_"
								+ roleNames[i + 1] + ".png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (personSelM == null) {
					try {
						personSelM = Image.createImage("/personSelM.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (personSelY == null) {
					try {
						personSelY = Image.createImage("/personSelY.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (BYes == null) {
					try {
						BYes = Image.createImage("/yes.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (BNo == null) {
					try {
						BNo = Image.createImage("/no.png");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			res_releaseAll();
			sprite_del(-2);
			isRoundOver = false;
			int[] resSelRole = { 1, 79, 32, 33, 19, 20, 44, 45, 46, 47, 48, 49 };
			// States 23 and 25 share the same setup and differ only in the text file they read.
			if (state == 23) {
				strS_tempAlways = readTxtUin("gamemode.txt", 2);
			} else if (state == 25) {
				strS_tempAlways = readTxtUin("roleselforstory.txt", 2);
			}
			res_load(resSelRole);

			// load some bg images
			String[] resNameSRole = { "u_modebg.png", "p_sel.png" };
			mapAdd = new Image[resNameSRole.length];
			for (int i = 0; i < mapAdd.length; i++)
				mapAdd[i] = loadImage(resNameSRole[i]);
			sprite_add(12, 0, 0, 0, 1, "PERSONSELUP");
			sprite_add(16, 0, 0, 0, 1, "VS");

			ioriMapMove = 0;
			ioriMapSunMove0 = 0;
			ioriMapSunMoveStep0 = 0;
			ioriMapSunMove1 = 0;
			ioriMapSunMoveStep1 = 0;
			playMusic(getMusicId());
			break;
		case 26:// cg表演
			res_releaseAll();
			imgCG = new Image[4];
			for (int i = 0; i < imgCG.length; i++) {
				imgCG[i] = loadImage("cg_" + (i + 4) + ".png");
			}

			sprite_add(17, 0, 0, 0, 1, "cg0");
			sptCG = sprite_getOnIndex(0);
			break;
		case 27:// 教学模式
			res_releaseAll();
			playMusic(getMusicId());
			changeName(roleNames[random(0, 1, roleNames.length)],
					roleNames[random(0, 1, roleNames.length)]);
			changeName("kyo", "iori");
			String[] resT = { "teach_bg.png", "teach_push0.png",
					"teach_push1.png", "teach_left.png", "teach_up.png",
					"teach_ok.png", "teach_bbutup.png", "teach_bbutdown.png",
					"teach_sbutup.png", "teach_sbutdown.png", "teach_a.png",
					"teach_b.png", "teach_c.png", "teach_d.png" };
			res_load(7);
			mapAdd = new Image[resT.length];
			for (int i = 0; i < mapAdd.length; i++)
				mapAdd[i] = loadImage(resT[i]);
			script_call(script_loadCommand("teach"));
			script_setStateToWait();
			while (scriptState != 5) {
				runScript();
			}
			// Both player and player.nexus must have been created by the teach script, or these
			// calls fail on null.
			sprite_setPos(player, 5, 10);
			sprite_setPos(player.nexus, 8, 10);
			break;
		case 28:
			res_releaseAll();
			mapAdd = null;
			res_load(99);
			break;
		case 29:
			res_releaseAll();
			changeName(roleNames[random(0, 1, roleNames.length)],
					roleNames[random(0, 1, roleNames.length)]);
			gameTime = 99;
			enemyWin = 0;
			playerWin = 0;
			isPerfect = false;
			startCount = false;
			String ini1 = script_loadCommand("movie");
			help_posY = 0;
			script_call(ini1);
			script_setStateToWait();
			while (scriptState != 5) {
				runScript();
			}
			playMusic(getMusicId());
			break;
		case 30:// 挑战条件说明
			imgCG = null;
			imgCG = new Image[1];
			imgCG[0] = loadImage("menu_bg.png");

			String cstr = null;
			// Stages outside 0–4 leave cstr null.
			switch (c_stage) {
			case 0:
				cstr = "三局两胜的战斗中，两局内打败对手。不允许败局。";
				break;
			case 1:
				cstr = "单局战斗里，战斗胜利且剩余时间不少于20秒。";
				break;
			case 2:
				cstr = "单局战斗里，战斗胜利且剩余生命值不少于50%。";
				break;
			case 3:
				cstr = "单局战斗里，战斗胜利且剩余时间不少于40秒。";
				break;
			case 4:
				cstr = "单局战斗里，战斗胜利且剩余生命值不少于100%。";
				break;
			}
			help_info = FromQY.parseTxt(cstr, 475, font, '\n');

			break;
		case 31:// 按键设置界面
			isEnterKeySetting = true;
			res_releaseAll();
			playMusic(getMusicId());
			String[] resS = { "teach_bg.png", "c_arr.png", "key_bg.png",
					"teach_bbutdown.png", "key_title.png", "key_font0.png",
					"key_font1.png", "key_font2.png", "key_font3.png",
					"key_point.png" };
			res_load(7);
			mapAdd = new Image[resS.length];
			for (int i = 0; i < mapAdd.length; i++)
				mapAdd[i] = loadImage(resS[i]);
			changeName("terry", "kyo");
			sprite_add(0, 6, 7, 2, "玩家");

			player = sprite_getOnIndex(0);
			ai_playerState(player, null, (short) 9);

			keySettingStep = 0;

			help_info = FromQY
					.parseTxt("按左右键选择技能，按确定键进入设置", 475, font, '\n');
			isEnterKeySetting = false;
			break;
		// Case 33 advances the stage and then falls through to case 32 to load the same
		// background.
		case 33:
			c_stage++;
		case 32:
			imgCG = new Image[1];
			imgCG[0] = loadImage("menu_bg.png");
			break;

		case 34:
			sprite_del(-2);
			res_releaseAll();
			// load some bg images
			String[] resNameSMode1 = { "teach_bg.png", "level_title.png" };
			mapAdd = new Image[resNameSMode1.length];
			for (int i = 0; i < mapAdd.length; i++) {
				mapAdd[i] = loadImage(resNameSMode1[i]);
			}

			strS_tempAlways = readTxtUin("gamemode.txt", 2);
			res_load(new int[] {  2, 36, 1 });
			sprite_add(15, 0, 0, 0, 1, "AISEL");
			break;

		case 35:
			drawCounter = 0;
			drawCounter1 = 606;
			break;
		case 36:
		case 37:
			drawCounter = 0;
			drawCounter1 = 606;

			if (state == 37) {
				String str = smsPerson_info[0] + roleNamesCh[buyWhich]
						+ smsPerson_info[1];
				sms_person.strDes = FromQY
						.parseTxt(str, 470, font, 'n');
			}

			res_load(99);
			break;
		case 38:
		case 39:
			drawCounter = 0;
			drawCounter1 = 606;
			break;
		case 44:// 战斗模式规则
			String[] rGame = { "teach_bg.png", "battlemodesel.png",
					"bm_s_n.png", "bm_s_y.png", "bm_d_n.png", "bm_d_y.png", };
			mapAdd = new Image[rGame.length];
			for (int i = 0; i < mapAdd.length; i++)
				mapAdd[i] = loadImage(rGame[i]);
			help_info = FromQY
					.parseTxt("生存模式规则介绍：\n 三局两胜制。单局战斗时间99秒中，双方有固定的生命值，一方生命耗尽为失败，且单局结束。如时间结束双方生命均未耗尽则剩余生命值较多方胜利。",
							475, font, '\n');
			about_info = FromQY
					.parseTxt("死亡模式规则介绍：\n 单局决胜制。战斗时间200秒中，一方对对手造成伤害，相应地增加生命值，增加值为对对方造成的伤害值。如时间结束，双方生命均没耗尽则剩余生命值较多方胜利。",
							475, font, '\n');
			break;
		case 57:
			strS_language = FromQY.parseTxt(strExitString, 470, font, '\n');
			break;
		default:
			break;
		}
	}

	public boolean msg_isShowInfo;
	public int msg_infoStopTime;
	private String msg_infos;

	public void msg_set(String str, int stopTime) {
		// The literal "null" clears the text but leaves msg_isShowInfo unchanged. A null str fails
		// on compareTo.
		if (str.compareTo("null") == 0) {
			msg_infos = null;
		} else {
			msg_infos = str;
			msg_isShowInfo = true;
			msg_infoStopTime = stopTime;
			println("message:" + msg_infos);
			// A stop time of 0 falls back to 40.
			if (msg_infoStopTime == 0) {
				msg_infoStopTime = 40;
			}
		}
	}

	/**
	 * Images are stacked downward from (touchSx, touchSy), touchSh apart. imgChumo must be
	 * non-null.
	 */
	private void drawTouch(Graphics g) {
		for (int i = 0; i < imgChumo.length; i++) {
			g.drawImage(imgChumo[i], touchSx, touchSy + touchSh * i, 0);
		}
	}

	int touchSx;
	int touchSy;
	int touchSh;

	/**
	 * This gives a big-endian layout, for example 0x01020304 gives {1, 2, 3, 4}. Only the low byte
	 * is kept at each step, so for -1 the sign-extending shift still yields four 0xFF bytes.
	 */
	public static byte[] intToByte(int k) {
		int temp = k;
		byte[] b = new byte[4];
		for (int i = b.length - 1; i > -1; i--) {
			b[i] = new Integer(temp & 0xff).byteValue();
			temp = temp >> 8; // 向右移8位
		}
		return b;
	}

	int c_stage;

	private static long[] e = { Util._one, 45605201L, 123967790L, 336979391L, 916004956L };

	int buyWhich;

	boolean isHaveRecord;
	public boolean isRoundOver;

	/**
	 * 人物选择界面中的动画坐标
	 */
	short ioriMapSunMove0;
	/**
	 * 人物选择界面中的动画步长
	 */
	byte ioriMapSunMoveStep0;
	/**
	 * 人物选择界面中的动画坐标
	 */
	short ioriMapSunMove1;
	/**
	 * 人物选择界面中的动画步长
	 */
	byte ioriMapSunMoveStep1;
	/**
	 * 人物选择界面中的图片移动坐标
	 */
	int ioriMapMove;

	public boolean newGame;

	boolean isDrawFinish;

	QYHelp qyhelp;

	Image[] Touch;
	public static String[] roleNames = { "null", "kyo", "terry", "athean", "kim", "leona", "ryo", "iori", "gis" };

	/**
	 * Seeded from the clock, so sequences differ between runs.
	 */
	static Random random = new Random(System.currentTimeMillis());

	int score;

	boolean isFromHideNotify;
	public boolean isDeadMode;

	public boolean Openskills;

	int drawCounter;
	int drawCounter1;

	/** 人物名字图片 */
	public Image[] PersonName;
	/** 人物选择图片 */
	public Image personSelM;
	/** 人物选择图片 */
	public Image personSelY;
	/** 关于记录和显示YES */
	public Image BYes;
	/** 关于记录和显示NO */
	public Image BNo;

}
