package org.lorsabex.gdzw2015;

import java.util.Hashtable;
import java.util.Random;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;

/**
 * A Canvas that is also a Runnable. Most game-wide state is static and shared by every instance,
 * and many static initializers below read statics declared above them, so declaration order
 * matters.
 */
public class Util extends Canvas implements Runnable {

	/**
	 * Has no initializer, so it is 0 while the static initializers run. resNames reads it at that
	 * point.
	 */
	public static byte PLAYERID;
	/**
	 * Static final primitives and strings are compile-time constants, so other classes copy the
	 * value in; changing one means rebuilding every class that reads it.
	 */
	public static final short SPT_RAISE_UP_BY = 1536;
	/**
	 * These are the M codes shifted left by 8: 11 * 256 = 2816 and 8 * 256 = 2048, and
	 * STANDUP_DOWN is 2048 + 1. Change them together with SPT_REVIVE_M and SPT_STANDUP_M.
	 */
	public static final short SPT_REVIVE_DROP = 2816;
	public static final byte SPT_REVIVE_M = 11;
	public static final short SPT_STANDUP_DOWN = 2049;
	public static final byte SPT_STANDUP_M = 8;
	public static final short SPT_STANDUP_UP = 2048;
	public static final short STORYADD = 57;
	public static final byte STORYMODE = 0;
	public static final int STR_HELPS = 4;
	public static final int STR_PAUSE_GAME = 2;
	public static final int STR_PAUSE_MOVIE = 3;
	public static final int STR_SOUND_OFF = 1;
	public static final int STR_SOUND_ON = 0;
	public static final short THREAD_SLOW = 50;
	static final int TRIGGER_AUTO = 0;
	static final int TRIGGER_COLROW = 2;
	static final int TRIGGER_CUR_PERSON_NUM = 5;
	static final int TRIGGER_LISTID = 4;
	static final int TRIGGER_PARAMETER = 3;
	static final int TRIGGER_PARAMETER_SIZE = 2;
	static final int TRIGGER_POS = 1;
	static final int TRIGGER_SPTITE_STATE = 4;
	static final int TRIGGER_TIME = 3;
	static final int TRIGGER_TITLE = 0;
	static final int TRIGGER_TOT = 5;
	static final int TRIGGER_TYPE = 1;
	public static final byte TRYPLAYMODE = 3;
	public static final short UNLOADSCRIPT = 1;
	public static final short USE_GOODS = 33;
	public static final short WHILE = 12;
	public static final int bigSlash_H = 0;
	public static final int bigSlash_V = 1;
	public static final char breakFlag = ':';
	public static byte cheaterCount;
	public static byte gameMode;
	public static int gameState;
	public static Util instance;
	public static Util intance;
	protected static byte isCheater;
	public static final boolean isDebug = false;
	static boolean isGis;
	static boolean isIori;
	static boolean isLeona;
	static boolean isRyo;
	public static boolean isShowQuit;
	public static final boolean isSwapGameingSoftKey = false;
	public static final String key_str_def = "\u9ed8\u8ba4";
	public static final int light_ACT_DEFEND = 2;
	public static final int light_ACT_LIGHT = 0;
	public static final int light_ACT_SWORD = 1;
	public static int mapH;
	public static int mapW;
	public static int mapX;
	public static int mapY;
	/**
	 * A shift of 4 stands for 16 pixels (1 << 4 = 16), which matches map_tileW and map_tileH. The
	 * shifts are final but those sizes are not, so keep them in step.
	 */
	public static final int map_tileHShift = 4;
	public static final int map_tileWShift = 4;
	public static final byte playerModeSwitchTimeMax = 20;
	public static final byte player_BIG1 = 18;
	public static final byte player_BIG1_2J = 12;
	public static final byte player_BIG2 = 19;
	public static final byte player_BIG2ING = 32;
	public static final byte player_BIG2_2J = 33;
	public static final byte player_BIG2_START = 17;
	public static final byte player_BIG3 = 20;
	public static final byte player_BIG3_2J = 14;
	public static final byte player_BIG3_START = 13;
	public static final byte player_CHOKE = 21;
	public static final byte player_COMBOMATT = 16;
	public static final byte player_COMBOMATTLAST = 30;
	public static final byte player_COMMONATT = 15;
	public static final byte player_DEAD = 29;
	public static final byte player_DEFEND = 28;
	public static final byte player_HURT_FLY_GROUND_TS = 25;
	public static final byte player_HURT_FLY_MID = 24;
	public static final byte player_HURT_FLY_START = 23;
	public static final byte player_HURT_FLY_onGROUND = 26;
	public static final byte player_HURT_HEAD = 22;
	public static final byte player_JUMP_ATT = 11;
	public static final byte player_JUMP_DROP = 9;
	public static final byte player_JUMP_DROP_TS = 8;
	public static final byte player_JUMP_MIDSTX = 7;
	public static final byte player_JUMP_OVER = 10;
	public static final byte player_JUMP_START = 6;
	public static final byte player_RUN = 3;
	public static final byte player_SPLASHBACK = 4;
	public static final byte player_STAND = 0;
	public static final byte player_STAND2 = 1;
	public static final byte player_STANDUP_UP = 27;
	public static final byte player_STEP = 2;
	public static final byte player_WIN = 5;
	public static final int player_hurtEnemyHideTot = 30;
	public static final int player_transparentCountMax = 50;
	public static int scriptState;
	public static int script_point;
	public static boolean showjh;
	public static final int splash1 = 0;
	public static final int splash2 = 1;
	public static String[] strS_language;
	public static String[] strS_storyTxt;
	public static String[] strS_tempAlways;
	public static final int tagger_HIT = 1;
	public static final int tagger_MOVE = 0;
	public static int tempState;
	public static int[] tileCntPerLn;
	public static int A = 117;
	public static int R = 24;
	public static int G = 24;
	public static int B = 100;
	/**
	 * Packed once at class load, so later changes to A, R, G or B do not update it. Worked
	 * example: 117 * 16777216 + 24 * 65536 + 24 * 256 + 100 = 1964513380 = 0x75181864. An A of 128
	 * or more wraps to a negative int with the same bit pattern.
	 */
	public static int argb = Util.A * 16777216 + Util.R * 65536 + Util.G * 256 + Util.B;
	public static int oldNormalAlpha = 0;
	public static boolean isShowJf = true;
	static byte watched = 0;
	static byte isTeachOnce = 0;
	public static final byte[] key_defValue = { 50, 56, 52, 54, 53, 49, 51, 48 };
	public static final int[] cheater_input = { 1, 1, 3, 3, 2, 2, 4, 4, 53, 53 };
	/**
	 * Sized from cheater_input, which must stay declared above this line.
	 */
	public static int[] cheater = new int[Util.cheater_input.length];
	public static long TheradFps = 50L;
	/**
	 * System face, plain style, small size.
	 */
	public static Font font = Font.getFont(0, 0, 8);
	/**
	 * Measured once at class load from a single wide character, so it needs font to be declared
	 * above this line.
	 */
	public static final int FONT_W = getStringWidth("\u4e2d");
	public static final int FONT_H = Util.font.getHeight();
	/**
	 * gameState has no initializer, so this always starts at 0.
	 */
	public static int oldState = Util.gameState;
	public static int tempPauseGameState = -1;
	public static int maxTime = 0;
	private static int alpha = 0;
	static StringBuffer errorString = new StringBuffer();
	public static int map_tileW = 16;
	public static int map_tileH = 16;
	/**
	 * Fixed at class load from the initial tile sizes: 16 * 31 = 496 and 16 * 21 = 336. Later
	 * changes to map_tileW or map_tileH do not update these values.
	 */
	public static final int MAP_DRAW_W = Util.map_tileW * 31;
	public static final int MAP_DRAW_H = Util.map_tileH * 21;
	public static int map_focusX = 240;
	/**
	 * 320 - (16 << 1) = 288. It uses map_tileH as it is at class load.
	 */
	public static final int FOCUSY = 320 - (Util.map_tileH << 1);
	public static byte[] s_ModePersonArr = new byte[7];
	static String PACK0 = "/pack/resource0.pak";
	/**
	 * These containers are static, so every Util instance shares them.
	 */
	private static Arraylist curCommand = new Arraylist();
	private static Hashtable allCommand = new Hashtable();
	public static Arraylist scriptVar = new Arraylist();
	// fixed-point math: 24 fractional bits
	public static int _fbits = 24;
	private static int _digits = 8;
	/**
	 * Equals 1L << 24 and must agree with _fbits. Changing one without the other breaks every
	 * scaled value below.
	 */
	private static long _one = 16777216L;
	/**
	 * _one - 1 = 0xFFFFFF, which masks the 24 fractional bits.
	 */
	public static long _fmask = 16777215L;
	public static int MATH_mul = 100000;
	private static long _flt = 0L;
	/**
	 * e[i] holds e to the power i, scaled by 2^24, for i from 0 to 4. For example, e[4] ≈ 54.598 *
	 * 16777216 = 916004956.
	 */
	private static long[] e = { Util._one, 45605201L, 123967790L, 336979391L, 916004956L };
	/**
	 * π scaled by 2^24: 3.14159265 * 16777216 ≈ 52707178.
	 */
	public static long PI = 52707178L;
	/**
	 * Reads the table e, so it must stay declared after it.
	 */
	public static long E = Util.e[1];
	/**
	 * Seeded from the clock, so the sequence differs between runs.
	 */
	static Random random = new Random(System.currentTimeMillis());
	public static final String[] SOUND_FILE = { "1.mp3", "2.mp3" };
	public static String[] roleNames = { "null", "kyo", "terry", "athean", "kim", "leona", "ryo", "iori", "gis" };
	/**
	 * Entry 4 is built from roleNames[PLAYERID] only once. PLAYERID is still 0 at that point, so
	 * the entry is "u_h_null.png", and setting PLAYERID later does not rebuild it. roleNames must
	 * stay declared above this line.
	 */
	public static String[] resNames = { "logo.png", "sign.png", "ui_detial_line.png", "num.png",
			"u_h_" + Util.roleNames[Util.PLAYERID] + ".png", "u_h_terry.png", "u_nft.png", "u_nfs.png", "u_nfc.png",
			"u_top.png", "", "u_bfb.png", "u_b.png", "u_bfn.png", "u_fn.png", "u_ft.png", "vs.ani", "light.png",
			"light.ani", "u_n_kyo.png", "u_n_kyo.png", "u_ailevel.png", "p_sel_big.png", "u_aiselh_n.png",
			"modesel_up.bin2", "ailevel_sel.bin2", "u_sel.png", "modesel.png", "u_modet_n.png", "u_faceall.png",
			"psel_up.bin2", "psel_down.ani", "f_kyo.png", "f_kyo.png", "cover.png", "c_menu.png", "c_arr.png",
			"cg2.png", "cg2.bin2", "cg_face1_down.ani", "cg_5.png", "cg3.bin2", "cg_xg2.ani", "over.png",
			"u_s_athean.png", "u_s_kim.png", "u_s_leona.png", "u_s_ryo.png", "u_s_iori.png", "u_s_gis.png", "terry.png",
			"terry_skill.png", "bq.png", "terry.bin2", "bigslash.png", "bs.ani", "terry.pnc", "iori.png",
			"iori_skill.png", "iori.bin2", "ryo.png", "ryo_skill.png", "ryo.bin2", "terry_tagger.png", "kyo.png",
			"kyo_skill.png", "kyo.bin2", "kim.png", "kim_skill.png", "kim.bin2", "athean.png", "athean_skill.png",
			"athean.bin2", "leona.png", "leona_skill.png", "leona.bin2", "gis.png", "gis_skill.png", "gis.bin2",
			"vs.png", "iori.pnc", "ryo.pnc", "kyo.pnc", "kim.pnc", "athean.pnc", "leona.pnc", "gis.pnc", "u_anger.png",
			"cg1.png", "huihe.png", "huihe.ani", "end.png", "end.ani", "u_winpointf.png", "u_winpoint.png", "hit.png",
			"ui_gmenu.png", "ui_gmenu_h.png", "arr_up.png", "menu_bg.png", "", "cg_1.png", "cg1.bin2", "perfect.png",
			"cg0.bin2", "terry_tagger.ani", "kyo_tagger.ani", "gis_tagger.png", "kyo_tagger.png", "athean_tagger.png",
			"gis_tagger.ani", "terry-key.ani", "key_bg.png", "mode_title.png", "bhp_enemy.png", "u_modes_n.png",
			"bhp_player.png", "u_modef_n.png", "sw.png", "u_modet_n.png", "u_modebg.png", "u_nfstar.png", "cg0.png",
			"music_1.png", "music_2.png", "athean_tagger.bin2", "cg3_0.png", "cg3_1.png", "fanhuiyouxi.png",
			"fanhuizhucaidan].png", "shengyinshezhi.png", "youxibangzhu.png" };
	/**
	 * res[i] pairs with resNames[i]. Its length follows resNames, but inserting a name shifts
	 * every index after it.
	 */
	public static Object[] res = new Object[Util.resNames.length];
	public static boolean angerMax = false;
	Image Back;
	public String ENEMYNAME;
	public String EnemyWho;
	public Image GameShop;
	public byte MAPID;
	Image MapExit;
	Image MapMenu;
	public int OldShop;
	public boolean Openskills;
	public String PLAYERNAME;
	public String PlayerWho;
	public int PoiX;
	public int PoiY;
	public byte RESULT;
	public byte ROUND;
	public Image ShopChoice;
	public String[] about_info;
	public int aiLevelPoi;
	public boolean attackHurtUp;
	boolean buyEndLessAnger;
	int buyWhich;
	int c_stage;
	public int cameraOffseX;
	public int cameraOffseY;
	public int curCellIndex;
	public Arraylist dialog_Info;
	public boolean dialog_isOver;
	public boolean dialog_isShow;
	public int dialog_page;
	public String dialog_title;
	int dian;
	public boolean disableKey;
	public boolean disablePlayerKey;
	public int douKeyCode;
	public byte doubleClick_TimeCount;
	int drawCounter;
	int drawCounter1;
	public int enemyKeyCode;
	public int enemyWin;
	byte forSendingCtr;
	public int framePointCtr;
	int fxid;
	public int gamePlayTime;
	public int gameSaveTimg;
	public int gameTime;
	public String[] help_info;
	public int help_posY;
	public boolean hitBingo;
	Image[] imgAdiver;
	Image[] imgCG;
	Image imgCgAlw;
	public Image imgMore;
	Image[] imgTriangle;
	Image imgWapBack;
	public Image imgWkq;
	public Image imgWkq2;
	public Image[] img_help;
	public Image img_jx;
	public Image img_lb1;
	public Image img_lb2;
	public Image img_lb3;
	public Image img_lingqu;
	public Image img_lq;
	public Image img_lq2;
	public Image img_splash1;
	public Image img_splash2;
	public Image img_tc;
	public Image img_x;
	int ioriMapMove;
	short ioriMapSunMove0;
	short ioriMapSunMove1;
	byte ioriMapSunMoveStep0;
	byte ioriMapSunMoveStep1;
	public boolean isActiveGift;
	public boolean isChallengeMode;
	public boolean isDeadMode;
	boolean isDelete;
	public boolean isDialog;
	boolean isDouble;
	boolean isDrawFinish;
	boolean isEndlessAnger;
	public boolean isEnterKeySetting;
	boolean isFirstIn;
	boolean isFromHideNotify;
	public boolean isGiftPackage;
	boolean isHaveRecord;
	boolean isHideNotify;
	boolean isInStoryMode;
	public boolean isKeyDown;
	public boolean isKeyLeft;
	public boolean isKeyRight;
	public boolean isKeyUp;
	public boolean isLoading;
	public boolean isMainFei;
	public boolean isOpenHard;
	public boolean isPerfect;
	public boolean isPressed;
	public boolean isRed;
	public boolean isRoundOver;
	public boolean isSplash;
	public boolean isStroyMode;
	/**
	 * 游戏线程是否允许休眠
	 */
	public boolean isThreadSlow;
	public boolean isTimeLimit;
	public boolean isVirtual1;
	public boolean isVirtual3;
	public boolean is_YJLQ;
	boolean is_pb;
	public int k;
	public int keyCode;
	public byte keySettingStep;
	public int l;
	int layer;
	public boolean load_isHide;
	public Loading loading;
	public int loading_count;
	public int logoFrameCount;
	public Image[] mapAdd;
	public Arraylist mapDataAl;
	public short[][] map_dataLay1;
	public int map_floorY;
	public Sprite map_focusSpr;
	public int map_focusY;
	public Image[] map_imgTile;
	public boolean map_isLock;
	public byte map_movePlusSpeedX;
	public byte map_movePlusSpeedY;
	public int map_moveSpeedX;
	public int map_moveSpeedY;
	public int map_phyColNum;
	public int map_phyRowNum;
	public int map_phyTileH;
	public int map_phyTileW;
	public short[][] map_physicsData;
	public boolean map_scriptFocusing;
	byte mouseCartoonCount;
	public int msg_infoTimeCot;
	public boolean msg_isShowInfo;
	public Player musicPlayer;
	public boolean newGame;
	public String nextScriptName;
	public int oldPoiValue;
	public int oldPressedKeyCode;
	public int oldRgbAlpha;
	public Sprite player;
	public byte playerMode;
	public byte playerModeSwitchTime;
	public int playerWin;
	public int player_attCount;
	public Sprite player_hurtEnemy;
	public int player_hurtEnemyHideTCount;
	public byte player_runCanAttTime;
	public byte player_skillAttFasten;
	public int player_skillAttIndexTime;
	public int player_skillIndexRestore;
	public boolean player_transparent;
	public int player_transparentCount;
	public int poiValue;
	public int polvaue;
	public int pressedKeyCode;
	public int pressedPoiX;
	public int pressedPoiY;
	QYHelp qyhelp;
	public int releasedKeyCode;
	public int rgbAlpha;
	public byte roll_speed;
	RecordStore rs;
	RecordStore rs1;
	public int saveKey;
	public int scene_personNums;
	int score;
	int scrolly;
	int sendAllNum;
	public byte set_mode;
	public byte shake_indexT;
	public byte shake_state;
	public boolean skillHurtUp;
	public boolean sleepStart;
	public int sleepTime;
	public int sound_oldId;
	public int splashState;
	Sprite sptCG;
	Sprite sptCG1;
	public boolean startCount;
	public byte storyPersonPointer;
	public String storyScriptName;
	String strAddString;
	public int t;
	public int t1;
	public int teachStep;
	public int tempY;
	public int time;
	public int triggerListID;
	public VolumeControl vc;
	public boolean vobble_isOver;
	public int vol;
	/**
	 * This and the other final instance fields without an initializer are blank finals. Every
	 * constructor must assign each of them exactly once, or the class does not compile.
	 */
	public final int ALPHW;
	int rsId;
	public final String[] roleNamesCh;
	MessageConnection messageconnection;
	String toString;
	int rsId1;
	public int currentSprListID;
	public String currentScriptName;
	public int curAllEnemyDead;
	public int player_nextUpExp;
	public int player_exp;
	public int load_toState;
	Image[] DrawMusic;
	public boolean[] ChooseMenu;
	public boolean[] ChooseAILEVELSEL;
	public boolean MapMenuOnce;
	public Image[] img_Text;
	Image[] BATTLEMODESEL_TEXT;
	public Image[] help;
	public String[] str_help;
	public int[][] indexXY;
	int[] menuSize;
	public Image[] imgGameMenu;
	final byte UN_doubleClick_TimeCount;
	public int FOCUSX;
	public final int baseX0;
	public final int baseX1;
	public int dialog_rowV;
	public int dialog_infoColor;
	public int dialog_drawW;
	public Arraylist spriteS;
	private int sprListID;
	boolean taggerOn;
	public byte[] shake_array;
	public byte shake_mode;
	public byte shake_loop;
	public short roll_count;
	public byte roll_mode;
	public byte[] shotCutKey;
	public final byte MATCH_KEY0;
	public final byte MATCH_KEY7;
	public final byte MATCH_KEY8;
	public final byte MATCH_KEY9;
	Arraylist curScriptExecState;
	public int currentScriptCellID;
	public Arraylist vTrigger;
	public int sound_isOn;
	public int sound_currentId;
	int blood_xl;
	int blood_y;
	int blood_xr;
	int PianYiY;
	int PianYiX;
	int nux;
	int nuy;
	int nuxRt;
	Image[] Teach_direction;
	public int logoStopFrame;
	byte selID;
	public int msg_infoStopTime;
	private String msg_infos;
	int touchSy;
	int touchSx;
	int touchSh;
	public Image personSelM;
	public Image personSelY;
	public Image BYes;
	public Image BNo;
	public Image[] PersonName;
	public int NewType;
	public boolean IsDrawPersonSel;
	boolean canNotSel;
	public Image[] Head;
	public Image[] N_Head;
	String strModeSel;
	public Image[] ModeSelText;
	public boolean[] ChooseModeSel;
	boolean DrawRect;
	public int IsInTeach;
	public Image[] MainMenu;
	public boolean isFirstEnter;
	public final byte FONTEND_WIN;
	public final byte FONTEND_LOSE;
	public final byte FONTEND_DRAW;
	public final byte ROUND1;
	public final byte ROUND2;
	public final byte ROUND3;
	public final byte DECOUNT;
	public final int oneFull;
	boolean[] playerKeyBig;
	boolean[] enemyKeyBig;
	public boolean JumpOnce;
	public final byte EASY;
	public final byte NORMAL;
	public final byte HARD;
	public byte AILEVEL;
	public int scene_personTot;
	public int scene_lockX;
	public int scene_lockY;
	public int scene_lockW;
	public int scene_lockH;
	Image[] Touch;
	Image[] N_Touch;
	public int oldGameState;
	public String[] ShopText;
	Image[] imgChumo;
	String strAbout;
	String strDictate;
	String strPort;
	boolean isTry;
	boolean isLink2Wap;
	boolean isFreeGame;
	boolean isForceSend;
	int logoNum;
	String strUrl;
	String strExitString;
	int channelId;
	int perPrice;
	int totPrice;
	int VERSION;
	byte tryType;
	SMS sms_start;
	SMS sms_storymode;
	SMS sms_person;
	public String[] smsPerson_info;
	SMS sms_noenemy;
	SMS sms_anger;
	boolean isKim;
	boolean isAthean;
	Image imgNet;
	Image imgSp;
	Image imgCp;
}
