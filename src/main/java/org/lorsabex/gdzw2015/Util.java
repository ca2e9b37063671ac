package org.lorsabex.gdzw2015;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import java.util.Hashtable;
import java.util.Random;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import javax.wireless.messaging.MessageConnection;
import android.os.Message;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.io.Connector;
import javax.microedition.rms.RecordStoreException;
import javax.wireless.messaging.TextMessage;
import org.meteoroid.core.DeviceManager;
import javax.microedition.media.Manager;
import org.meteoroid.plugin.vd.DefaultVirtualDevice;
import java.util.Vector;

/**
 * A Canvas that is also a Runnable. Most game-wide state is static and shared by every instance,
 * and many static initializers below read statics declared above them, so declaration order
 * matters.
 */
/**
 * The canvas runs the whole game as a state machine on gameState. paint both draws and advances
 * state, reading the pressedKeyCode and pressedPoiX/Y stored since the last frame.
 */
/**
 * 本类用于封装一些基本方法
 * 
 */
/**
 * Canvas holding shared drawing, resource, sound and HUD helpers; most HUD coordinates assume a
 * 480-pixel-wide screen.
 */
public class Util extends Canvas implements Runnable
{
	/**
	 * This is a static reference of the class's own type, and it is null until it is set.
	 */
	public static Util MyUtil;

	/**
	 * These static final primitives are compile-time constants. javac inlines them into every
	 * class that reads them, so a changed value only takes effect in classes that are recompiled.
	 * Branches guarded by a false flag are left out of the compiled code.
	 */
	public static final boolean ISTRANSLATE=false;
	public static final boolean IS_MOTO=false;
	public static final boolean SOUND_DEALLOCATE=false;

	//操作类型
	static final byte O_EQ			= 0;// 等于
	static final byte O_NE			= 1;// 不等于
	static final byte O_LT 			= 2;// 小于	
	static final byte O_GT	 		= 3;// 大于	
	static final byte O_LE	 		= 4;// 小于等于
	static final byte O_GE			= 5;// 大于等于	
	
	//运算符
	public static final byte OPE_PLUS   	= 0;	// 加
	public static final byte OPE_DEC    	= 1;	// 减
	public static final byte OPE_MUL     	= 2;	// 乘
	public static final byte OPE_DIV     	= 3;	// 除
	public static final byte OPE_MOD     	= 4;	// 模
		
	/**
	 * 命令脚本指令
	 */
	 public static final short LOADSCRIPT = 0; 	
     /**
      * Script load states are numbered separately from the keyword codes and overlap them:
      * SCRIPT_WAIT and CALL are both 3. A field holding one kind of value cannot also hold the
      * other without some way to tell them apart.
      */
     public static final short SCRIPT_LOADOK = 2;
     private static final byte SCRIPT_WAIT = 3;
     private static final byte SCRIPT_EXEC = 4;
     public static final byte SCRIPT_NULL = 5;		
	    
    /* 脚本关键字 */
    public static final short CALL = 3;		    	// 函数调用		        	       	
    public static final short ADD_VARIABLE = 4;	    // 添加脚本变量
    public static final short DEL_VARIABLE = 6;	 	// 删除脚本变量
    public static final short SET_VARIABLE = 5;  	// 设置变量
    public static final short IF = 8;		        // if(xxx)语句
    public static final short ENDIF = 9;		    // endif语句
    public static final short GOTO = 10; 			// 转去某标签处执行
    public static final short RETURN = 11;			// 从某部分内容返回      
    public static final short NEXT = 13;		    // 返回   	    
    public static final short SLEEP = 14;	        // 等待
    public static final short ADD_TRIGGER = 15;     // 添加触发器
    public static final short DEL_TRIGGER = 16;	    // 删除触发器
    public static final short LOAD_SCENE = 17;		// 加载场景
    public static final short MENU_SELECT = 18;     // 菜单选择
    public static final short SOUND_PLAY = 19;	    // 播放音频文件
    public static final short SOUND_STOP = 20;	    // 停止音频文件
    public static final short ACTOR_ADD = 21;    	// 添加角色对象
    public static final short ACTOR_DEL = 22;	    // 删除角色对象
    public static final short ACTOR_GOTO = 23;	    // 角色做线性移动
    public static final short ACTOR_RUNTO = 24;	    // 角色做加速移动
    public static final short ACTOR_POS = 25;	    // 角色直接移动位置
    public static final short ACTOR_DIR = 26;	    // 角色方向
    public static final short ACTOR_SET = 27;	    // 角色属性设置
    public static final short ACTOR_DISABLE_AI = 28;// 角色的AI失效
    public static final short ACTOR_ENABLE_AI = 29;	// 角色的AI有效
    public static final short ACTOR_VISIBLE = 30;	// 角色可见
    public static final short ACTOR_BOXVISIBLE = 31;// 角色的盒子可见
    public static final short ACTOR_SET_STATE = 32;	// 角色状态        
    public static final short CLEAR_GOODS = 34;		// 删除背包道具
    public static final short SET_FOCUS = 35;		// 镜头对焦
    public static final short SET_FOCUSACTOR = 36;	// 镜头跟随某角色
    public static final short SHOW_MSG = 37;		// 显示信息
    public static final short SAY = 38;	            // 说话
    public static final short EFFECT = 39;	 	    // 特效
    public static final short FADEIN = 40;	        // 淡入
    public static final short ADD_SKILL = 41;	    // 添加武功
    public static final short DEL_SKILL = 42;	    // 删除武功
    public static final short KEY_STATE = 43;	    // 是否能按键
    public static final short LOAD_RES = 44;	    // 加载资源
    public static final short RELEASE_RES = 46;	    // 释放资源
    public static final short SCENE_LOCK_SET = 47;	// 场景锁定设置
    public static final short GAME_STATE = 48;		// 游戏状态
    public static final short ACTOR_DEAD_ALL = 49;	// 设死所有角色
    public static final short INITROUND = 52; 		// 初始化回合信息
    public static final short LOCKKEY = 53;         // 锁键   
    public static final short ENDROUND = 54; 		// 结束本场游戏
    public static final short CHANGENAME = 55; 		// 修改名字信息
    public static final short OPENROLE = 56; 		// 解锁人物信息 
    
    //动作信息
    public static final short OPERATION	= 7;    // 操作信息
    public static final short FLAG_LEFT	= 45;    // 设置角色的rleft
    
    //角色状态信息
    public static final short ACTOR_FULL_HP    	= 51;	// 角色回满HP
    
	//按键数值	
	public static final byte KEY_UP = 1;			//上
	public static final byte KEY_DOWN = 2;		    //下
	public static final byte KEY_LEFT = 3;		    //左
	public static final byte KEY_RIGHT = 4;			//右
	public static final byte KEY_FIRE = 5;			//Fire
    public static final byte KEY_SOFT_FIRE = 6;		//OK
    public static final byte KEY_SOFT_RETURN = 7;	//return
	
	//游戏模式
	public static final byte FREEMODE = 1;			//自由闯荡	
	public static final byte CHALLENGEMODE = 2;		//竞技模式
	public static final byte CONTINUEMODE = 4;		//继续游戏模式
		
	/**
	 * Game state codes are bytes and do not have to be contiguous, but each must be unique and no
	 * greater than 127. GAME_DLB, at 103, is close to that limit.
	 */
	public static final byte GAME_LOGO = 0;//徽标界面		
	public static final byte GAME_MUSIC_ONOFF = 1;//游戏音乐设置	
	
	public static final byte GAME_TITLE = 2;//游戏标题界面	
	public static final byte GAME_PLAY = 3;//游戏进行中
	public static final byte GAME_BEFORETITLE = 4;//片头
	public static final byte GAME_SET = 5;//设置界面
	public static final byte GAME_HIGH_SCORE = 6;  //游戏榜
	public static final byte GAME_HELP = 7;//游戏帮助
	public static final byte GAME_ABOUT = 8;//游戏关于
	public static final byte GAME_PAUSE = 9;//游戏暂停
	public static final byte GAME_MENU = 10;//游戏主菜单
	public static final byte GAME_NEWS = 11;//游戏新闻
	public static final byte GAME_ROLE_SEL = 23;//游戏角色选择
	public static final byte GAME_ENEMY_SEL = 24;//敌人选择
	public static final byte GAME_KEYSETTING = 31;//按键设置
    public static final byte GAME_BATTLEMODESEL = 44;//战斗模式选择
    public static final byte GAME_SHOP = 46;//商店
	
	public static final byte GAME_SAVE = 20;//存储状态
	public static final byte GAME_LOADING = 21;//读取资源状态
	public static final byte GAME_MODE_SEL = 22;
	public static final byte GAME_ROLE_SEL_FORSTORY = 25;//游戏角色选择(过场)
	
	public static final byte GAME_CG = 26;	//CG状态
	public static final byte GAME_TEACH = 27;//教学模式
	public static final byte GAME_ISTEACH = 28;//准备进入教学
	public static final byte GAME_MOVIE = 29;//演出播放
	public static final byte GAME_BEFORE_CHALLENGE = 30;
	public static final byte GAME_CHALLENGE_FAIL = 32;
	public static final byte GAME_CHALLENGE_SUCCESS = 33;
	public static final byte GAME_AILEVELSEL = 34;//AI难度选择
	public static final byte GAME_BeginSet = 99;
	public static final byte GAME_DLB = 103;

	public static final byte GAME_BEFORE_COVER = 16;//封面开始
	public static final byte GAME_STORYMODE_MAP = 17;
	public static final byte GAME_REPLAY = 15;
	public static final byte GAME_ERROR = 14;
	public static final byte GAME_END = 19;
    public static final byte GAME_OVER = 18;
	//退出对话框
	public static final byte GAME_ISEXIT=55;
	public static final byte GAME_ISMORE=56;
	public static final byte GAME_ISWAP=57;
	public static final byte GAME_ISBACKMENU=58;	
	
	//是否存档
	public static final byte GAME_ISSAVESTORY=60;//对话框	
	public static final byte GAME_ISCONTINUE=61;//对话框
    	
	/**
	 * ID_PLAYER (0) comes before the eight fighter ids 1 to 8, and PERSONNUM counts those eight.
	 */
	public static final byte ID_PLAYER		= 0;
	public static final byte ID_KYO			= 1;
	public static final byte ID_TERRY		= 2;
	public static final byte ID_ATHEAN		= 3;
	public static final byte ID_KIM			= 4;	
	public static final byte ID_LEONA		= 5;
	public static final byte ID_RYO			= 6;
	public static final byte ID_IORI	 	= 7;	
	public static final byte ID_GIS	 		= 8;
		
	/**
	 * Non-character ids continue from 9, and 13 is left unassigned.
	 */
	public static final byte ID_FONTROUND  	= 9;	
	public static final byte ID_FONTEND  	= 10;	
	public static final byte ID_CG1      	= 11;		
	
	public static final byte ID_PERSONSEL_UP= 12;
	public static final byte ID_MODESEL_UP	= 14;	
	public static final byte ID_AILEVEL_SEL	= 15;	
	public static final byte ID_VS			= 16;		
	public static final byte ID_CG0			= 17;	
	public static final byte ID_CG2			= 18;		
	public static final byte ID_CG_FACE1_DOWN = 19;		
	public static final byte ID_CG3         = 20;	
    public static final byte ID_CG_XG2 		= 21;	
	    
	/**
	 * Resource ids are not grouped into ranges by kind. Every RES_ value in this class is
	 * distinct, so check all of them before choosing a new id.
	 */
	public static final byte RES_LIGHT_I	= 17;	
	public static final byte RES_LIGHT_A	= 18;		

	public static final byte RES_BIGSLASH_I	= 54;	
	public static final byte RES_BIGSLASH_A	= 55;		
	
	public static final byte RES_PEOPLE_LIGHT  = 52;	
	
	public static final byte RES_KYO_BODY   = 64;
	public static final byte RES_KYO_SKILL  = 65;
	public static final byte RES_KYO_A      = 66;
	public static final byte RES_KYO_BODYPNC  = 82;
	
	public static final byte RES_TERRY_BODY   = 50;
	public static final byte RES_TERRY_SKILL  = 51;
	public static final byte RES_TERRY_A      = 53;
	public static final byte RES_TERRY_BODYPNC  = 56;
	public static final byte RES_TERRY_KEYSETTING_A      = 111;
	
	public static final byte RES_RYO_BODY   = 60;
	public static final byte RES_RYO_SKILL  = 61;
	public static final byte RES_RYO_A      = 62;
	public static final byte RES_RYO_BODYPNC  = 81;
	
	public static final byte RES_KIM_BODY   = 67;
	public static final byte RES_KIM_SKILL  = 68;
	public static final byte RES_KIM_A      = 69;
	public static final byte RES_KIM_BODYPNC  = 83;
	
	public static final byte RES_LEONA_BODY   = 73;
	public static final byte RES_LEONA_SKILL  = 74;
	public static final byte RES_LEONA_A      = 75;
	public static final byte RES_LEONA_BODYPNC  = 85;
	
	public static final byte RES_IORI_BODY   = 57;
	public static final byte RES_IORI_SKILL  = 58;
	public static final byte RES_IORI_A      = 59;
	public static final byte RES_IORI_BODYPNC  = 80;
	
	public static final byte RES_GIS_BODY   = 76;
	public static final byte RES_GIS_SKILL  = 77;
	public static final byte RES_GIS_A      = 78;
	public static final byte RES_GIS_BODYPNC  = 86;
	
	public static final byte RES_ATHEAN_BODY   = 70;
	public static final byte RES_ATHEAN_SKILL  = 71;
	public static final byte RES_ATHEAN_A      = 72;
	public static final byte RES_ATHEAN_BODYPNC  = 84;
	
	public static final byte RES_GIS_TAGGER  = 107;
	public static final byte RES_ATHEAN_TAGGER  = 109;	
	
	public static final byte RES_GIS_TAGGER_A  = 110;
	public static final byte RES_ATHEAN_TAGGER_A  = 125;
		
	public static final byte RES_TERRY_TAGGER_A  = 105;	
	
	public static final byte RES_CG0   = 122;
	public static final byte RES_CG0_A = 104;
	public static final byte RES_CG1 = 88;
	public static final byte RES_CG1_A=102;
	
	public static final byte RES_CG2   = 37;	
	public static final byte RES_CG2_A = 38;	

	public static final byte RES_CG_FACE1DOWN_A   = 39;	
	public static final byte RES_CG_FACE1DOWN_PNG = 40;
	public static final byte RES_CG3_0   = 126;	
	/**
	 * 127 is the largest value a byte can hold. Any resource id above it has to be declared as an
	 * int.
	 */
	public static final byte RES_CG3_1 = 127;
	public static final byte RES_CG3_A = 41;

	public static final byte RES_CGXG2_A   = 42;	
	public static final byte RES_CGUP_PNG  = 101;
	
	//声音资源
	public static final byte SOUND_CG		= 0;
	public static final byte SOUND_TITLE	= 1;
	public static final byte SOUND_SELECT	= 2;
	
	/**
	 * Each character sound equals that character's ID_ value plus 2. For example, SOUND_KYO is 3 =
	 * ID_KYO 1 + 2, and SOUND_GIS is 10 = ID_GIS 8 + 2.
	 */
	public static final byte SOUND_KYO		= 3;
	public static final byte SOUND_TERRY	= 4;	
	public static final byte SOUND_ATHEAN	= 5;
	public static final byte SOUND_KIM		= 6;
	public static final byte SOUND_LEONA	= 7;
	public static final byte SOUND_RYO		= 8;
	public static final byte SOUND_IORI	    = 9;	
	public static final byte SOUND_GIS	    = 10;	
	
	public static final byte RES_VS_A		= 16;		

	//UI参数
	// 第一层缓冲图片
	public static  Image MAP_BUFIMG;			//地图缓冲
	/**
	 * MAP_BUFIMG and MAP_BUFG hold null until they are assigned.
	 */
	// 第一层缓冲画布
	public static  Graphics MAP_BUFG;			//地图缓冲
	/**
	 * The map buffer is the same 480 x 320 as SCREEN_W and SCREEN_H.
	 */
	public static final int MAP_BUFWIDTH   = 480;			//地图
	public static final int MAP_BUFHEIGHT  = 320;			//地图
	
	private static int MAP_PREV_YBEN;		    //地图
	private static int MAP_PREV_YEND;		    //地图	
	private static int MAP_PRIV_XBEN; 			//地图
    private static int MAP_PRIV_XEND;			//地图
	
	public static final int RES_LOGO		= 0;
	public static final int RES_SIGN		= 1;
	public static final int RES_UI_DETAIL	= 2;
	public static final int RES_NUMBER		= 3;

	/**
	 * The menu ids 128 to 131 do not fit in a byte; a cast to byte would wrap them to -128 to
	 * -125.
	 */
	public static final int RES_MENU_1		= 128;
	public static final int RES_MENU_2		= 129;
	public static final int RES_MENU_3		= 130;
	public static final int RES_MENU_4		= 131;

	public static final byte RES_PSELUP_A		= 30;	
	public static final byte RES_PSELDOWN_A		= 31;	
	
	public static final byte RES_KEYSETTING_BG		= 112;				
	public static final byte RES_MODESEL_TITLE		= 113;		
	public static final byte RES_MODESEL_UP_A		= 24;
	public static final byte RES_AILEVEL_SEL_A		= 25;
	public static final byte RES_ARR_LEFT			= 36;
			
	public static final byte RES_MUSIC_VBG		    = 123;	
	public static final byte RES_MUSIC_VBG_U	    = 124;
	
	public static final byte RES_FACEDIA_PLAYER	= 10;
	public static final byte RES_FACEDIA_ENEMY	= 28;
	public static final byte RES_FACE_PLAYER	= 32;
	public static final byte RES_FACE_ENEMY		= 33;
	public static final byte RES_GAMEOVER		= 43;
	
	public static final byte RES_NEWHP_ENEMY	= 114;
	public static final byte RES_NEWHP_PLAYER	= 116;
	
	public static final byte RES_SELHEAD_ATHEAN	= 44;
	public static final byte RES_SELHEAD_KIM	= 45;
	public static final byte RES_SELHEAD_LEONA	= 46;
	public static final byte RES_SELHEAD_RYO	= 47;
	public static final byte RES_SELHEAD_IORI	= 48;
	public static final byte RES_SELHEAD_GIS	= 49;
	
	public static final byte RES_UI_PHEAD       = 4;
	public static final byte RES_UI_EHEAD       = 5;
	public static final byte RES_UI_NUMFORTIME  = 6;
	public static final byte RES_UI_NUMFORTEACH = 7;
	public static final byte RES_UI_NUMFORCOMBOM = 8;
	public static final byte RES_UI_TOP         = 9;
	public static final byte RES_UI_BLOOD       = 12;
	public static final byte RES_UI_NUBACK      = 13;
	public static final byte RES_UI_NU          = 14;
	public static final byte RES_UI_PNAME       = 19;
	public static final byte RES_UI_ENAME       = 20;
	public static final byte RES_UI_AILEVEL     = 21;
	public static final byte RES_UI_SEL_BIG     = 22;
	public static final byte RES_UI_SEL         = 26;
	public static final byte RES_UI_MODESEL     = 27;
	public static final byte RES_UI_FACEALL     = 29;
	public static final byte RES_UI_PERFECT     = 103;
	public static final byte RES_UI_SWORD       = 118;
	public static final byte RES_UI_MODEBG      = 120;
	public static final byte RES_UI_NUMFORSTAR  = 121;
	
	public static final byte RES_UI_HIT       = 95;
	
	public static final byte RES_UI_VS        = 79;
	
	public static final byte RES_UI_ROUNDPNG  = 89;
	public static final byte RES_UI_ROUNDANI  = 90;
	
	public static final byte RES_UI_ENDPNG = 91;
	
	public static final byte RES_UI_WINPOINTFRAME = 93;
	public static final byte RES_UI_WINPOINT = 94;
		
    public static final byte RES_UI_ENDANI = 92;
    
	public static final byte RES_UI_GMENU_H    = 97;
	public static final byte RES_UI_GMENU      = 96;
	public static final byte RES_UI_BACKGRD    = 99;
    
	public static final byte PERSONNUM = 8;	//人物数量
	
	public static final int SCREEN_W =480;
	public static final int SCREEN_H =320;
	/**
	 * These are half the screen size (480/2 = 240, 320/2 = 160), so they must change along with
	 * SCREEN_W and SCREEN_H.
	 */
	public static final int SCREEN_CW=240;
    public static final int SCREEN_CH=160;
	
	public static final int MAP_DRAW_ROW=21;
	public static final int MAP_DRAW_COL=31;
	                                                          
	public static final byte INIT_ENEMY_X=15;                 
	public static final byte INIT_PLAYER_X=0;
	public static final  int LOADING_MAX_COUNT = 100;

	public static final byte HERO_COUNT_ATT_MAX = 10;
	
	
	                                          
	//精灵动画帧信息
	public static final byte SPT_FREE_M=0;
	/**
	 * Animation codes keep the motion group in the high byte and the step in the low byte. For
	 * example, SPT_JUMP_DROP is 0x0100+2 = 0x0102, which is group 1 (SPT_JUMP_M), step 2.
	 * Free-motion codes have group 0, so they stay below 0x0100; SPT_FREE_WIN is just 16.
	 */
	public static final short SPT_FREE_WAIT=0x0000+0;
	public static final short SPT_FREE_STEP=0x0000+1;
	public static final short SPT_FREE_RUN=0x0000+2;
	public static final short SPT_FREE_BACK=0x0000+3;
	public static final short SPT_FREE_GOTO=0x0000+4;
	public static final short SPT_FREE_RUNTO=0x0000+5;
	public static final short SPT_FREE_FOLLOW=0x0000+6;
	public static final short SPT_FREE_ROLL=0x0000+7;
	public static final short SPT_FREE_SPLASHBACK=0x0000+8;
	public static final short SPT_FREE_CHOKE=0x0000+9;
	public static final short SPT_FREE_WIN=0x0000+16; 
	/**
	 * SPT_ADJUST_M is 0x7F, the largest positive byte, and its codes start at 0x7F00. Any group
	 * number must stay at or below 0x7F, because 0x8000 no longer fits a short.
	 */
	public static final byte SPT_ADJUST_M=0x007F;
	public static final short SPT_ADJUST_START=0x7F00+0;
	public static final short SPT_ADJUST_OVER=0x7F00+1;
	public static final byte SPT_JUMP_M=1;
	public static final short SPT_JUMP_START=0x0100+0;
	public static final short SPT_JUMP_MIDSTX=0x0100+1;
	public static final short SPT_JUMP_DROP=0x0100+2;
	public static final short SPT_JUMP_OVER=0x0100+3;
	public static final byte SPT_ATT_M=2;
	public static final short SPT_ATT_FIST0=0x0200+0;
	public static final short SPT_ATT_BIG1=0x0200+1;
	public static final short SPT_ATT_BIG2=0x0200+2;
	public static final short SPT_ATT_BIG3=0x0200+3;
	public static final short SPT_ATT_BIG2START=0x0200+4;
	public static final short SPT_ATT_BIG3START=0x0200+8;
	public static final short SPT_ATT_BIG3_2J=0x0200+9;
	public static final short SPT_ATT_COMBOM=0x0200+5;
	public static final short SPT_ATT_COMBOMLAST=0x0200+6;
	public static final short SPT_ATT_BIG2ING=0x0200+7;
	public static final short SPT_ATT_BIG1_2J=0x0200+16;
	public static final short SPT_ATT_BIG2_2J=0x0200+24;
	public static final short SPT_ATT_BIG2_3J=0x0200+25;
	public static final short SPT_ATT_RUN=0x0200+17;
	public static final short SPT_ATT_JUMP=0x0200+18;
	public static final short SPT_ATT_FASTEN=0x0200+20;
	/**
	 * SPT_ATT_IMPACT and SPT_ATT_CHUCKSTART are both 0x0213, so an equality test cannot tell them
	 * apart and they cannot both be case labels in one switch.
	 */
	public static final short SPT_ATT_IMPACT=0x0200+19;
	public static final short SPT_ATT_CHUCKSTART=0x0200+19;
	public static final short SPT_ATT_IMPACT_FEI=0x0200+21;
	public static final short SPT_ATT_JUMP_FEI=0x0200+22;
	public static final short SPT_ATT_BIG3_3J=0x0200+23;
	public static final byte SPT_HURT_M=3;
	public static final short SPT_HURT_BODY=0x0300+0;
	public static final short SPT_HURT_HEAD=0x0300+1;
	public static final short SPT_HURT_FLY=0x0300+2;
	public static final short SPT_HURT_FLY_WHIRL=0x0300+3;
	public static final short SPT_HURT_FLY_GROUND=0x0300+4;
	public static final short SPT_HURT_FLY_FEI=0x0300+5;
	public static final byte SPT_PICKUP_M=4;
	public static final short SPT_PICKUP_START=0x0400+0;
	public static final byte SPT_FASTEN_M=5;
	public static final byte SPT_RAISE_BY_M=6;
	public static final short SPT_RAISE_UP=0x0500+0;
	public static final short SPT_RAISE_CHUCKSTART_BY=0x0600+1;
	public static final short SPT_RAISE_CHUCKING_BY=0x0600+2;
	public static final short SPT_RAISE_CHUCKGROUND_BY=0x0600+3;
	public static final short SPT_RAISE_DROP_BY=0x0600+5;
	public static final short SPT_RAISE_ATT_BY=0x0600+6;
	public static final byte SPT_LIE_M=7;
	public static final short SPT_LIE_UP=0x0700+0;
	public static final short SPT_LIE_DOWN=0x0700+1;
	public static final short SPT_LIE_UP_STILL=0x0700+2;
	/**
	 * Group numbers do not follow declaration order. SPT_DEFEND_M is 14, so its codes start at
	 * 0x0E00.
	 */
	public static final byte SPT_DEFEND_M=14;
	public static final short SPT_DEFEND_START=0x0E00+0;
	public static final short SPT_DEFEND_SUCCESSFUL=0x0E00+1;
	public static final short SPT_DEFEND_FAIL=0x0E00+2;
	public static final byte SPT_JOIN_M=9;
	public static final short SPT_JOIN_DROP=0x0900+1;
	public static final short SPT_JOIN_LT=0x0900+2;
	public static final short SPT_JOIN_LC=0x0900+3;
	public static final short SPT_JOIN_LB=0x0900+4;
	public static final short SPT_JOIN_RT=0x0900+5;
	public static final short SPT_JOIN_RC=0x0900+6;
	public static final short SPT_JOIN_RB=0x0900+7;
	public static final short SPT_JOIN_L=0x0900+8;
	public static final short SPT_JOIN_R=0x0900+9;
	public static final short SPT_JOIN_STAND=0x0900+0;
	public static final byte SPT_PASE_M=10;
	public static final short SPT_PASE_START=0x0A00+0;
	public static final byte SPT_DEAD_M=15;
	public static final short SPT_DEAD_0=0x0F00+0;
	
	/**
	 * This is the same value as Long.MAX_VALUE.
	 */
	public static final long MAX_VALUE = 9223372036854775807L;
	/**
	 * MIN_VALUE is one above Long.MIN_VALUE, so it is the exact negation of MAX_VALUE and negating
	 * either one stays in range.
	 */
	public static final long MIN_VALUE = -9223372036854775807L;
	
	/**
	 * Soft-key flags are the distinct bits 1, 2, 4 and 8, so several of them can be held in one
	 * int.
	 */
	public static final int SOFTKEY_FLAG_OK = 1;	
	public static final int SOFTKEY_FLAG_RETURN = 2;	
	public static final int SOFTKEY_FLAG_RIGHT = 4;
	public static final int SOFTKEY_FLAG_CANCEL = 8;
			
	/* 文字信息 */	
	public static final byte SMS_PERSON        = 37;
	public static final byte SMS_NOENEMY       = 38;	
    public static final byte SMS_ANGER         = 39;
    public static final byte SMS_START         = 35;	
    public static final byte SMS_STORYMODE         = 36;	
    
    public static final byte SMS_FAIL          = 41;	
    public static final byte SMS_SUCCESS       = 42;	   

	public static int BuyAnger=0;//购买怒气数	
	/**
	 * Has no initializer, so it is 0 while the static initializers run. resNames reads it at that
	 * point.
	 */
	public static byte PLAYERID;
	
	public static final  int MAP_FLAG_GROUND  = 0;										        
	public static final  int MAP_FLAG_BLOCK   = 1;
    
    public static final byte PULL_SPEED=6;									        
    //地形
    //不能通过方向
    static final  int PHY_SPT_BLOCK_LEFT      =0x0010;		//不能通过左面
    /**
     * Each block flag is a single bit from 0x10 to 0x80. Test for them with & rather than ==,
     * because a combined value never equals one flag.
     */
    static final  int PHY_SPT_BLOCK_RIGHT     =0x0020;		//不能通过右面
    static final  int PHY_SPT_BLOCK_UP        =0x0040;		//不能通过上面
    static final  int PHY_SPT_BLOCK_DOWN      =0x0080;		//不能通过下面	
    /**
     * Adding two different block flags is the same as OR-ing them: LEFTUP = 0x10 + 0x40 = 0x50.
     * Adding a flag that is already set would carry into the next bit.
     */
    static final  int PHY_SPT_BLOCK_LEFTUP    =(PHY_SPT_BLOCK_LEFT+PHY_SPT_BLOCK_UP);//不能通过左上面
    static final  int PHY_SPT_BLOCK_RIGHTUP   =(PHY_SPT_BLOCK_RIGHT+PHY_SPT_BLOCK_UP);//不能通过右上面
    static final  int PHY_SPT_BLOCK_LEFTDOWN  =(PHY_SPT_BLOCK_LEFT+PHY_SPT_BLOCK_DOWN);//不能通过左下面
    static final  int PHY_SPT_BLOCK_RIGHTDOWN =(PHY_SPT_BLOCK_RIGHT+PHY_SPT_BLOCK_DOWN);//不能通过右下面	
    /**
     * The edge results use the low nibble (1, 2, 4, 8) and the block flags use the next nibble up,
     * so both can share one int without overlapping.
     */
    static final  int PHY_SPT_Xlt0            =1;	//X小于0
    static final  int PHY_SPT_XltScreenL      =4;	//X小于屏幕左边界
    static final  int PHY_SPT_XgtW            =2;	//X大于物理宽度	    
    static final  int PHY_SPT_XgtScreenR      =8;	//X大于屏幕右边界	
    
    static final byte EXTEND_PER_SPRITE=4;
    static final byte EXTEND_PER_MODULE=5;
    static final byte EXTEND_PER_ACTION=2;
    static final byte EXTEND_PER_COLBOX=4;
    static final byte EXTEND_PER_ATTBOX=4;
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
	/** 游戏循环状态 */
	// game-related
	public static int gameState;
	public static Util instance;
	public static Util intance;
	// ============================================= 作弊相关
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
	// 存放地图宽高
	public static int mapW;
	// 地图镜头坐标位置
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
    // 脚本状态
	/** 游戏脚本状态 */
	public static int scriptState;
    // Script
	public static int script_point;
	public static boolean showjh;
	public static final int splash1 = 0;
	public static final int splash2 = 1;
	/**
	 * 语言资源表
	 */
	public static String[] strS_language;
	//剧本中人物的语句
	public static String[] strS_storyTxt;
	/**
	 * 临时文本
	 */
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
	// ==================== TEACH ===============================
	/**
	 * These are 0/1 flags, saved by saveWatchedCG and saveIsTeach.
	 */
	static byte watched = 0;
	static byte isTeachOnce = 0;
	public static final byte[] key_defValue = { 50, 56, 52, 54, 53, 49, 51, 48 };
	/**
	 * The volume screen (state 5) compares incoming key codes with this sequence through
	 * cheater_input.
	 */
	public static final int[] cheater_input = { 1, 1, 3, 3, 2, 2, 4, 4, 53, 53 };
	/**
	 * Sized from cheater_input, which must stay declared above this line.
	 */
	public static int[] cheater = new int[Util.cheater_input.length];
	// 线程运行间隔时间值
	public static long ThreadFps = 50L;
	/**
	 * System face, plain style, small size.
	 */
	public static Font font = Font.getFont(0, 0, 8);
	/**
	 * Measured once at class load from a single wide character, so it needs font to be declared
	 * above this line.
	 */
	public static final int FONT_W = getStringWidth("\u4e2d");
	/**
	 * gameState has no initializer, so this always starts at 0.
	 */
	// 返回游戏状态
	/**
	 * oldState only copies gameState's initial value here. It is set again before each jump to
	 * state 41 or 42 so those screens know where to return.
	 */
	public static int oldState = Util.gameState;
	public static int tempPauseGameState = -1;
	/** 循环计数器 */
	public static int maxTime = 0;
	// 设置画面逐渐出现或消失
	/** 图片透明度 */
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
	/**
	 * Vertical focus point: two tile heights above the bottom of the 320-px screen.
	 */
	public static final int FOCUSY = 320 - (Util.map_tileH << 1);
	/**
	 * Saved and loaded as exactly seven bytes, so changing the length shifts every later field in
	 * existing saves.
	 */
	/** 游戏故事模式中的人物旗标 */
	public static byte[] s_ModePersonArr = new byte[7];
	static String PACK0 = "/pack/resource0.pak";
	/**
	 * These containers are static, so every Util instance shares them.
	 */
    // 脚本指令
	private static Arraylist curCommand = new Arraylist();
	private static Hashtable allCommand = new Hashtable();
    // 脚本变量
	public static Arraylist scriptVar = new Arraylist();
	// fixed-point math: 24 fractional bits
    /**
     * Numbers here are fixed point with 24 fraction bits: _one is 1 << 24 = 16777216 and _fmask
     * keeps the low 24 bits.
     */
    // fractional bits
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
    /**
     * Zero, so the shifts applied to the sine coefficients change nothing.
     */
	private static long _flt = 0L;
	/**
	 * e[i] holds e to the power i, scaled by 2^24, for i from 0 to 4. For example, e[4] ≈ 54.598 *
	 * 16777216 = 916004956.
	 */
    // e^0 to e^4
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
	/**
	 * Index 0 is a placeholder, and keyPre indexes with poiValue + 1.
	 */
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
	/**
	 * 图像资源.
	 */
	/****************************************************************
	 * 资源数组，与 resNames 一一对应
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
	public String PLAYERNAME;
	public String PlayerWho;
	public byte RESULT;
	public byte ROUND;
	public Image ShopChoice;
	public String[] about_info;
	public int aiLevelPoi;
	public boolean attackHurtUp;
	boolean buyEndLessAnger;
	int buyWhich;
	int c_stage;
	public int cameraOffsetX;
	public int cameraOffsetY;
	public int curCellIndex;
	public Arraylist dialog_Info;
	// 文字框当前显示页
	public int dialog_page;
	// 文字框标题
	public String dialog_title;
	public boolean disablePlayerKey;
	public int douKeyCode;
	public byte doubleClick_TimeCount;
	int drawCounter;
	int drawCounter1;
	public int enemyKeyCode;
	public int enemyWin;
	byte forSendingCtr;
	public int framePointCtr;
	public int gamePlayTime;
	public int gameSaveTime;
	public int gameTime;
	/**
     * 文字提示信息
     */
	public String[] help_info;
	public int help_posY;
	public boolean hitBingo;
	Image[] imgAdiver;
	// 开场动画的图片
	/**
	 * CG图片
	 */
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
    //领取按钮
	public Image img_lingqu;
	public Image img_lq;
	public Image img_lq2;
	public Image img_splash1;
	public Image img_splash2;
	public Image img_tc;
	public Image img_x;
	/**
	 * 人物选择界面中的图片移动坐标
	 */
	int ioriMapMove;
	/**
	 * 人物选择界面中的动画坐标
	 */
	short ioriMapSunMove0;
	/**
	 * 人物选择界面中的动画坐标
	 */
	short ioriMapSunMove1;
	/**
	 * 人物选择界面中的动画步长
	 */
	byte ioriMapSunMoveStep0;
	/**
	 * 人物选择界面中的动画步长
	 */
	byte ioriMapSunMoveStep1;
	public boolean isActiveGift;
	public boolean isChallengeMode;
	public boolean isDeadMode;
	boolean isDelete;
	boolean isDouble;
	boolean isEndlessAnger;
	public boolean isEnterKeySetting;
	boolean isFirstIn;
	boolean isFromHideNotify;
	public boolean isGiftPackage;
	boolean isHaveRecord;
	boolean isHideNotify;
	/**是否处于故事模式中*/
	boolean isInStoryMode;
	public boolean isLoading;
	public boolean isMainFei;
	public boolean isOpenHard;
	public boolean isPerfect;
	public boolean isPressed;
	public boolean isRed;
	public boolean isStroyMode;
	/**
	 * 游戏线程是否允许休眠
	 */
	// 基本属性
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
	/**
	 * （所有可能的）背景图片
	 */
	public Image[] mapAdd;
	public Arraylist mapDataAl;
	public short[][] map_dataLay1;
	public int map_floorY;
	public Sprite map_focusSpr;
	// 地图镜头焦点场景的Y坐标
	public int map_focusY;
	// 存放地图瓷砖图片
	public Image[] map_imgTile;
	//地图是否锁定
	public boolean map_isLock;
	// 地图镜头X|Y轴增加移动速度
	public byte map_movePlusSpeedX;
	public byte map_movePlusSpeedY;
	// 地图镜头X.Y轴移动速度
	public int map_moveSpeedX;
	public int map_moveSpeedY;
	public int map_phyColNum;
	// 物理地图行数 、列数
	public int map_phyRowNum;
	public int map_phyTileH;
	public int map_phyTileW;
	// 存放物理地图集体数据
	public short[][] map_physicsData;
	//脚本镜头移动中
	public boolean map_scriptFocusing;
	byte mouseCartoonCount;
	public int msg_infoTimeCount;
	public boolean msg_isShowInfo;
	public Player musicPlayer;
	public boolean newGame;
	public String nextScriptName;
	public int oldPoiValue;
	public int oldPressedKeyCode;
	public int oldRgbAlpha;
	/**
	 * 玩家
	 */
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
	public int polvaue;
	public int pressedKeyCode;
	public int pressedPoiX;
	public int pressedPoiY;
	QYHelp qyhelp;
	public int releasedKeyCode;
	public int rgbAlpha;
	public byte roll_speed;
	RecordStore rs;
	// 存档
	RecordStore rs1;
	public int saveKey;
	public int scene_personNums;
	int score;
	int scrolly;
	// 短信
	int sendAllNum;
	public byte set_mode;
	public byte shake_indexT;
	public byte shake_state;
	public boolean skillHurtUp;
    // 是否可以沉睡
	public boolean sleepStart;
    // 沉睡时间
	public int sleepTime;
	public int sound_oldId;
	public int splashState;
	/**
	 * cg表演中使用
	 */
	Sprite sptCG;
	Sprite sptCG1;
	public boolean startCount;
	/** 游戏故事模式中的人物旗标指针 */
	public byte storyPersonPointer;
	/** 游戏故事脚本名 */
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
	private String msg_infos;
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
    
	/**
	 * This and the other final instance fields without an initializer are blank finals. Every
	 * constructor must assign each of them exactly once, or the class does not compile.
	 */
		 public  final int ALPHW						= 2;//偏移量

         int rsId = 0;
         int rsId1 = 0;
	//当前精灵表序号
         public int currentSprListID=-1;
				
				 //名字
				 public final String []roleNamesCh=
					 {
						 "隆","肯","达锡尔","布兰卡","春丽","本田","桑吉尔夫","维加"
					 };

				 MessageConnection messageconnection=null;
				 
				 /**
					 * 当前脚本的清单中中多个精灵序列ID
					 */
	//精灵表序号
					 private int sprListID = 0;
					/**
					 * 当前脚本的名字
					 */
					public String currentScriptName = null;
					
					 String toString="";
				/**
				 * 本关中死亡敌人的累计数量
				 */
				public int curAllEnemyDead = 0;
				
				public int scene_lockX = 0,scene_lockY = 0,scene_lockW = 1,scene_lockH = 1;
				
				 /**
				 * 玩家当前等级的最大经验
				 */
				public int player_nextUpExp = 1;
				/**
				 * 玩家当前经验值(exp)
				 */
				public int player_exp = 1;
				
				public int load_toState=-1;
				
				Image [] DrawMusic					= new Image[6];					
				public boolean  [] ChooseMenu	= new boolean[4]; //4个选择项
				public boolean[] ChooseAILEVELSEL=new boolean[3];
				            
				public boolean MapMenuOnce = false;
				public Image []img_Text=new Image[4];
				
				Image BATTLEMODESEL_TEXT[]			= new Image[2];
				
				public  Image [] help					= new Image[2];
				 public String[] str_help={
						 "[游戏关于]\n"+
						 "游戏名称：格斗之王2015\n"+
					     
						 "公司名称：示例游戏工作室\n"+
						 "客服电话：000-00000000\n"+
						 "客服邮箱：service@mail.example"
				 };			
					
				 public  int [][] indexXY				= 
				{
						{	11,  98},{	148,  31},{	82,  26},
						{	21,  119},{	196,  119},{	184,  121},
						{ 0,48},{	253,  48},{	78,  50},
				                {	143,  50},{	202,  50},{	228,  99}
				};
					int []  menuSize  					= {8, 4};
					public Image[]imgGameMenu				= new Image[2];
					final  byte UN_doubleClick_TimeCount	= 4;


					 public int FOCUSX = 240;

			public final int baseX0 = 120;
			     public final int  baseX1   = 360;
			     
	// 一个文字框内显示的行数
			     public int dialog_rowV = 2;
			     
	// dialog信息字体颜色
			     public		int  dialog_infoColor    = 0xffffff;
	// 文字框信息最大长度
			     public		int  dialog_drawW        = 480;
			     
 public Arraylist spriteS = new Arraylist();

	boolean taggerOn = false;
	
	/**
	 * The offsets alternate in sign and shrink in pairs: 4, then 2, then 1.
	 */
	public byte[] shake_array   = {-4, 4, -2, 2, -1, 1};
	public byte   shake_mode    = -1;
	public byte  shake_loop    =  0;
	public short roll_count =  0;
	// 0 1 2 3 4
	public byte  roll_mode     =  0;
	
	
	/**
	 * This is indexed by the MATCH_KEY constants, so MATCH_KEY7 (1) selects key 7.
	 */
	public byte[] shotCutKey         	={0, 7, 8, 9};
	public final byte MATCH_KEY0		=  0;
	public final byte MATCH_KEY7		=  1;
	public final byte MATCH_KEY8		=  2;
	public final byte MATCH_KEY9		=  3;
	
	Arraylist curScriptExecState  = new Arraylist();
	public int currentScriptCellID = -1;
public Arraylist vTrigger = new Arraylist();
	public int sound_isOn = 0;
	public int sound_currentId = -1;
 
	public byte AILEVEL = 0;
	// 血量条位置
	int blood_xl = 6;
	int blood_y = 12;
	int blood_xr = 260;
	
	int PianYiY = 78;
	int PianYiX  = 51;
	
	// 怒气条位置
	int nux     = 23;
	int nuy     = 165;
	int nuxRt   = 379;
	
	public int poiValue = 0;
	
	 Image[] Teach_direction = new Image[4];
	 
	public int logoStopFrame=40;
	byte selID=0;
	
 public int  msg_infoStopTime= 40; 
	 
	 
	 int touchSy=60,touchSx=429,touchSh=80;
	/** 人物选择图片 */
	public Image personSelM = null;
	/** 人物选择图片 */
	public Image personSelY= null;
	/** 关于记录和显示YES */
	public Image BYes = null;
	/** 关于记录和显示NO */
	public Image BNo = null;
	/** 人物名字图片 */
	public Image[] PersonName = new Image[8];

	public int NewType=0;

	public boolean IsDrawPersonSel=false;
	boolean canNotSel=false;
	/** 头像*/
	public Image[] Head = new Image[8];
	public Image[] N_Head = new Image[8];
	
	String strModeSel="null";
	public Image[] ModeSelText = new Image[4];
	public boolean[] ChooseModeSel =new boolean[3];
	boolean DrawRect=false;
	public int IsInTeach=0;
	public Image MainMenu[] = new Image[6];
	public boolean isFirstEnter = true;
	public int oldGameState =0;
	 public String[] ShopText=
	 {
		 "可使你瞬间学会所有技能。领悟最终奥义，傲立王者之巅！",
		 "可使你立刻获得30点怒气（最多可累计99个），将对手湮灭在怒火之中。",
		 "提升必杀技威力200%。激发体内潜能，无尽力量涌动！",
		 "群英荟萃，天下布武！开启所有角色",
		 "已开启所有技能",
		 "已购买大招强化",
		 "已开启所有角色",
		 "怒气只能在游戏中购买。",
		 "请先激活游戏。",
		 "购买立即开启双倍攻击力.",
		 "已开启双倍攻击力"
		 };
	 
	/**
	 * Resets the cover screen. The image order in str becomes the index order of mapAdd.
	 */
	public void iniCover()
	{
		maxTime = 0;
		alpha = 0;
		isDrawFinish = false;

		ioriMapSunMove0 = 0;
		ioriMapSunMove1 = 0;
		ioriMapMove = 0;
		//开场动画的图片信息
		imgCG = null;
		mapAdd = null;

		newGame = true;

		player = null;

		final String []str=new String[] { "cover.png","c_arr.png",
				"c_fontback.png", "c_menu.png" };

		mapAdd = new Image[str.length];

		for (int i = 0; i < mapAdd.length; i++)
		{
			mapAdd[i] = loadImage(str[i]);
		}

		poiValue = 0;

		playMusic( 1 );
		
	}
	 
	 public final byte FONTEND_WIN              = 0;
	 public final byte FONTEND_LOSE             = 1;
	 public final byte FONTEND_DRAW             = 2;
	 public final byte ROUND1            = 0;
	 public final byte ROUND2            = 1;
	 public final byte ROUND3            = 2;
	 public final byte DECOUNT                  = 3;
	 /**
	  * This is 128.
	  */
	 public final int oneFull             = 1 << 7;
	 boolean[] playerKeyBig    ={false,false,false};
	 boolean[] enemyKeyBig     ={false,false,false};	

	 public boolean JumpOnce = false;
	 
	 public final byte EASY    = 0;
	 public final byte NORMAL  = 1;
	 public final byte HARD    = 2;
 
	 /**
	  * This is 2<<1 = 4.
	  */
	 public int scene_personTot =2 << 1;
	 
    //摇杆和按键
	 Image[] Touch    = new Image[10];
	 Image[] N_Touch  = new Image[2];
	 int VERSION = 0;//产品版本号
	 byte tryType = 0;
	 public static void print(String s){
		 System.out.println(s);
	 }
	/**
	 * 构造方法
	 * <p>
	 * 1、读取qy配置文件<br><br>
	 * 2、初始化短信计费项<br><br>
	 * 3、加载语言文本与脚本变量<br>
	 */
	

	public Util(){

		isWatchedCG();
		isTeachOnce();
		// From here on, all three static references point to this object.
		Util.instance= this;
		intance = this;
		MyUtil=this;
		setFullScreenMode(true);//全屏显示
		
		imgChumo=new Image[2];
		initLB();	
		
		for (int i=0;i<imgChumo.length;i++)
		{
			imgChumo[i]=loadImage("n_"+i+".png");
		}
	 
		FromQY qy=new FromQY("/qy","n73");
		strAbout=qy.getAboutString();
		strDictate=qy.getContentString();
		strPort=qy.getPortString();
		isTry=qy.getIsTryPlay();
		isLink2Wap=qy.getIsLink2Wap();
		isFreeGame=qy.getIsBBX();
		isForceSend=qy.getIsForceSend();
		logoNum=qy.getLogoNum();
		strUrl=qy.getUrlString();
		strExitString=qy.getExitString();
		channelId=qy.getChannelID();
		perPrice=qy.getPerPrice();
		totPrice=qy.getTotalPrice();
		if(qy.getAddString(0)!=null)
		{
			// A non-numeric first add string throws NumberFormatException here and aborts
			// construction.
			VERSION=Integer.parseInt(qy.getAddString(0));
			System.out.println("VERSION = "+VERSION);
		}
		
		 // This overrides the logo count read from qy, so only the logoNum==2 branch below runs,
		 // and logoStopFrame ends at 70.
		 logoNum = 2;
			
			logoStopFrame = 3;
			if(logoNum==0){
				logoStopFrame = 0;
			}else if(logoNum==1){
				logoStopFrame = 35;
				// If an image is missing, the exception is swallowed and the field stays null.
				try {
					imgNet = Image.createImage("/net.png");
				} catch (Exception e) {
				}
			}else if(logoNum==2){
				try {
					imgNet = Image.createImage("/logo0.png");
					imgSp = Image.createImage("/cp.png");
				} catch (Exception e) {
				}
				logoStopFrame = 70;
			}else if(logoNum==3){
				logoStopFrame = 105;
				try {
					imgNet = Image.createImage("/net.png");
					imgSp = Image.createImage("/sp.png");
					imgCp = Image.createImage("/cp.png");
				} catch (Exception e) {
				}
			}
			
		DataLoad();
		// Outside trial play, tryType becomes 2.
		if(!isTry)
		{
			tryType = 2;
		}
		//-------------------
		if(qy.getChannelID()== 0)
		{
			// Integer division cast to byte: totPrice 6 and perPrice 2 give 3. A perPrice of 0
			// throws ArithmeticException and stops the constructor.
			sms_start = new SMS("sf_start",(byte) (totPrice/perPrice),(byte) 35, FromQY.parseTxt(FromQY.read("yichaTip.txt"),470,font,'n'));
			
			// The tip file replaces strDictate and strPort only when it yields exactly two
			// strings.
			String []str = FromQY.read();
			if(str!=null && str.length == 2)
			{
				strDictate = str[0];
				strPort = str[1];
			}
		}
		else
		{
			sms_start = new SMS("sf_start",(byte) (totPrice/perPrice),(byte) 35, FromQY.parseTxt(qy.getSendString(0),470,font,'n'));
		}
		// 2/perPrice is 2 for perPrice 1, 1 for perPrice 2, and 0 for any perPrice above 2.
		sms_storymode = new SMS("sf_jqmode",(byte) (2/perPrice),(byte) 36, FromQY.parseTxt(qy.getSendString(1),470,font,'n'));
		sms_person = new SMS("sf_jqmode",(byte) (1),(byte) 37);

		smsPerson_info = new String[2];
		smsPerson_info[0] = qy.getSendString(6);
		smsPerson_info[1] = qy.getSendString(2);
		
		sms_noenemy = new SMS("sf_noenemy",(byte) (2/perPrice),(byte) 38, FromQY.parseTxt(qy.getSendString(3),470,font,'n'));
		sms_anger = new SMS("sf_anger",(byte) (2/perPrice),(byte) 39, FromQY.parseTxt(qy.getSendString(4),470,font,'n'));
		// Only the start, story-mode and anger items are loaded; sms_person and sms_noenemy are
		// not.
		sms_start.load();
		sms_storymode.load();
		
		sms_anger.load();
		
		isKim = true;
		isAthean = true;
		
	
		strS_language = readTxtUin("lang.txt",2);
		  //变量定义
		addVariable("自动触发", String.valueOf(0));
		addVariable("时间触发", String.valueOf(3));
		addVariable("精灵触发", String.valueOf(4));
		addVariable("DEAD", String.valueOf(3840));
		addVariable("WIN", String.valueOf(16));
		addVariable("JPOVER", String.valueOf(259));
		addVariable("initPx", String.valueOf(0));
		addVariable("initEx", String.valueOf(15));
		addVariable("fontRound", String.valueOf(9));
		addVariable("fontEnd", String.valueOf(10));
		addVariable("playerName", PLAYERNAME);
		addVariable("enemyName", ENEMYNAME);
		addVariable("enemyID", String.valueOf(ENEMYID));			
		addVariable("round", String.valueOf(ROUND));		
		addVariable("第一回合", String.valueOf(0));
	
		sound_isOn=1;

		// MeteoroidActivity.instance must already be set before a Util is built, or this throws
		// NullPointerException.
		MeteoroidActivity.instance.LoadShop();
		MeteoroidActivity.instance.isLoadOpenPerson();
		MeteoroidActivity.instance.isLoadJH();
		// The initial state is entered last, after config, SMS items, text and variables are all
		// ready.
		setGameState( 0,false);
	}
	boolean isDrawFinish = false;

	// 全屏绘制短信提示：顶部滚动广告条，下方为可上下滚动的文本
	private void drawSMS(Graphics g, Image img[], int Width, int Height, String strs1[],int cRMS,int money){
	
		// The banner images are loaded once, on first draw, and the text scroll restarts at 0.
		if (imgAdiver==null) {
			imgAdiver=new Image[3];
			for (int i = 0; i < imgAdiver.length; i++) {
				imgAdiver[i] = loadImage("ad" + i + ".png");
			}
			scrolly = 0;
		}
		drawCounter--;
		drawCounter1--;
		g.setColor(0);
		g.fillRect(0, 0, Width, Height);
		g.setColor(0xffffff);
		g.fillRect(0, 0, 480, imgAdiver[0].getHeight()+3);
		g.drawImage(imgAdiver[0], drawCounter, 2, 0);
		g.drawImage(imgAdiver[1], drawCounter+imgAdiver[0].getWidth()+2, 2, 0);
		g.drawImage(imgAdiver[2], drawCounter+(imgAdiver[0].getWidth()+2)*2, 2, 0);
		g.drawImage(imgAdiver[0], drawCounter1, 2, 0);
		g.drawImage(imgAdiver[1], drawCounter1+imgAdiver[0].getWidth()+2, 2, 0);
		g.drawImage(imgAdiver[2], drawCounter1+(imgAdiver[0].getWidth()+2)*2, 2, 0);
		// The three-image strip is 3*(w+2) wide. Once it has fully left the screen it jumps to the
		// right edge; with w=100 it wraps at -306 back to 306.
		if (drawCounter<=-3*(imgAdiver[0].getWidth()+2)) {
			drawCounter=3*(imgAdiver[0].getWidth()+2);
		}
		if (drawCounter1<=-3*(imgAdiver[0].getWidth()+2)) {
			drawCounter1=3*(imgAdiver[0].getWidth()+2);
			
		}
		g.setColor(-1);
		g.drawLine(0, imgAdiver[0].getHeight()+3, Width, imgAdiver[0].getHeight()+3);
	
		// Text is clipped between the banner and the bottom 30 px kept for the soft-key label.
		g.setClip(0, imgAdiver[0].getHeight()+10, Width, Height-30 - (imgAdiver[0].getHeight()+10));
		g.setColor(0xffffff);
		
		for (int i = 0; i < strs1.length; i++) {
			g.drawString(strs1[i], 2, imgAdiver[0].getHeight() + 10 + scrolly + i * FONT_H, 0);
		}
		
		if( imgTriangle==null ){
			imgTriangle = new Image[2];
			imgTriangle[0] =loadImage("yes1.png");
			imgTriangle[1] =loadImage("no1.png");
		}

		g.setClip(0, 0, Width, Height);
		// Anchor 36 is BOTTOM|LEFT, so the label sits on the bottom edge.
		g.drawString("确定", 0, Height, 36);


		int fh = FONT_H;
		
		int sy=imgAdiver[0].getHeight() + 10;
		
		if (isKeyDown) {
			scrolly += 3;
		} else if (isKeyUp) {
			scrolly -= 3;
		}
		
		// sy equals the banner height plus 10, so the lower limit is -(lines*FONT_H); 20 lines of
		// 16 px reset below -320. Going past either limit snaps back to 0 instead of clamping.
		if (scrolly < sy - (strs1.length * fh )-imgAdiver[0].getHeight() -10) {
			scrolly = 0;
		}
		
		if (scrolly > Height - sy - 30) {
			scrolly = 0;
		}
		// The count is drawn only when either number is non-zero.
		if(cRMS != 0 || money != 0)
		{
			g.drawString(cRMS+"/"+money,Width>>1,Height-25, 17);
		}
  
	}

	// 在半透明框内绘制短信提示，发送中时显示等待文字
	private void drawSMS(Graphics g, int x0, int y0, int w0, int h0, String strs1[], int cRMS, int money){
		int imgTriangleHeight = FONT_H + 3;
		drawCounter--;
		drawCounter1--;
		int syy = 40;
		g.setClip(0, 0, 480, 320);
		Tools.drawAlphaRect(g, argb, x0, y0, w0, h0, false);
		g.setClip(x0, y0, w0, h0 - imgTriangleHeight);
		g.setColor(0xffffff);
		// forSendingCtr is a byte that grows every frame, so after 127 it wraps to -128 and the
		// waiting text gives way to the message lines again.
		if (forSendingCtr >= 1) {
			g.setClip(0, 0, 480, 320);
			forSendingCtr++;
			// drawCounter counts down, so the dots blank on one frame in three. Anchor 17 is
			// TOP|HCENTER.
			g.drawString(new StringBuilder("发送中").append(drawCounter % 3 == 0 ? "   " : "...").toString(),
					240, 160, 17);
		} else {
			for (int i = 0; i < strs1.length; i++) {
				// The text position ignores x0 and y0 and is fixed at x 2, y 42+scrolly.
				g.drawString(strs1[i], 2, scrolly + 42 + i * FONT_H, 0);
			}
		}
		g.setClip(0, y0 + h0 - imgTriangleHeight, w0 - x0, imgTriangleHeight);
		g.drawString("确定", x0, y0 + h0, 36);
		// Anchor 40 is BOTTOM|RIGHT.
		g.drawString("返回", w0 - x0, y0 + h0, 40);

		int fh = FONT_H;
		
		if (isKeyDown) {
			scrolly += 3;
		} else if (isKeyUp) {
			scrolly -= 3;
		}
		
		// This limit reduces to -(lines*FONT_H)-10; 20 lines of 16 px reset below -330.
		if (scrolly < syy - (strs1.length * fh ) - syy - 10) {
			scrolly = 0;
		}
		
		if (scrolly > 210) {
			scrolly = 0;
		}
		if(cRMS != 0 || money != 0)
		{
			g.setColor(0xffffff);
			g.setClip(0, y0 + h0 - imgTriangleHeight, w0 - x0, imgTriangleHeight);
			g.drawString(cRMS+"/"+money,w0 - x0 >> 1,y0 + h0 - FONT_H, 17);
		}
	}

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
	 * and 24 fills 20 and 33. In other states up and down go through getCircleNum, except state 2; left
	 * and right go through getCircleNum only in states 2, 22, 34 and 44.
	 */
	public void keyPre(int key, int maxSize, int offset) {
		if (keyPressUp(key)) {
			if (gameState == GAME_ENEMY_SEL || gameState == GAME_ROLE_SEL || gameState == GAME_ROLE_SEL_FORSTORY) {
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
				if (gameState == GAME_ROLE_SEL_FORSTORY || gameState == GAME_ROLE_SEL) {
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
			} else if (gameState != GAME_TITLE) {
				poiValue = getCircleNum(poiValue, -offset, 0, maxSize);
			}
		}

		else if (keyPressDown(key)) {
			if (gameState == GAME_ENEMY_SEL || gameState == GAME_ROLE_SEL || gameState == GAME_ROLE_SEL_FORSTORY) {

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
				if (gameState == GAME_ROLE_SEL_FORSTORY || gameState == GAME_ROLE_SEL) {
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
			} else if (gameState != GAME_TITLE) {
				poiValue = getCircleNum(poiValue, offset, 0, maxSize);
			}
		}

		else if (keyPressLeft(key)) {
			if (gameState == GAME_TITLE || gameState == GAME_MODE_SEL || gameState == GAME_AILEVELSEL
					|| gameState == GAME_BATTLEMODESEL) {
				poiValue = getCircleNum(poiValue, -offset, 0, maxSize);
			}
			if (gameState == GAME_ENEMY_SEL || gameState == GAME_ROLE_SEL || gameState == GAME_ROLE_SEL_FORSTORY) {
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
				if (gameState == GAME_ROLE_SEL_FORSTORY || gameState == GAME_ROLE_SEL) {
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
			if (gameState == GAME_TITLE || gameState == GAME_MODE_SEL || gameState == GAME_AILEVELSEL
					|| gameState == GAME_BATTLEMODESEL) {
				poiValue = getCircleNum(poiValue, offset, 0, maxSize);
			}
			if (gameState == GAME_ENEMY_SEL || gameState == GAME_ROLE_SEL || gameState == GAME_ROLE_SEL_FORSTORY) {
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
				if (gameState == GAME_ROLE_SEL_FORSTORY || gameState == GAME_ROLE_SEL) {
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
		poiValue = (touchSceneState == GAME_AILEVELSEL || touchSceneState == GAME_MODE_SEL) ? 1 : 0;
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
		poiValue = (p == GAME_AILEVELSEL || p == GAME_MODE_SEL) ? 1 : 0;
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
				+ height - imgHeight + p[1], 0);
		drawRegion(g, img, imgWidth * 3, 0, imgWidth, imgHeight, 0, x + width
				- imgWidth + p[0], y + height - imgHeight + p[1], 0);
	}
	/**
	 * This depends on font being initialised first, so it must stay below it.
	 */
    public static final int FONT_H;
    
	public void keySetting_draw(Graphics g) {

        int sx = 20;
        int arrY = 80;
        int[] bottonX = { 40, 155};
        int[] bottonY = { 170, 170};
        int[] skillList = {9,0x201,0x202,0x203};
        String[] skillName = {"\u7206\u6c14","\u5fc5\u6740\u4e00","\u5fc5\u6740\u4e8c","\u5fc5\u6740\u4e09"};
        String[] buttonName = {"0\u952e","7\u952e","8\u952e","9\u952e"};
        byte[] keyValue = {0,7,8,9};
        byte byChangeID = 0;

        g.drawImage(mapAdd[0], 0, 0, 0);        //背景
        g.drawImage(mapAdd[4], 240, 5, 17);
        
        g.drawImage(mapAdd[1], sx, arrY, 0);
        // poiValue stays in 0..3, so this draws mapAdd[5]..mapAdd[8], one image per entry of
        // skillList.
        g.drawImage(mapAdd[poiValue+5], 240, bottonY[0]-40, 17);     //对应技能图
        drawMirrorImage(g, mapAdd[1], 460, arrY, 24);
        
        g.setColor(0xFFFFFF);
        // Anchor 17 is HCENTER|TOP, so each help line is centred on x=240 and spaced FONT_H apart.
        for (int i=0; i< help_info.length; i++) {
            g.drawString(help_info[i], 240, 215+i*FONT_H, 17);
        }
        // Steps run 0 choose skill, 1 choose key, 2 confirm, 3 done; the back key (7) returns step
        // 1 and 2 to step 0, and in step 0 it leaves and saves.
        switch (keySettingStep) {
        case 0:
            g.drawImage(mapAdd[3], bottonX[0], bottonY[0], 0);          //键值框1
            drawNumber(g, ""+shotCutKey[poiValue],res_getImage(7),bottonX[0]+15, bottonY[0]+6);
            // 52 and 54 are the MIDP codes for the 4 and 6 number keys.
            if (pressedKeyCode == KEY_LEFT || pressedKeyCode == KEY_NUM4) {    //向左
                // wrap from the first skill to the last one
                if (poiValue-- == 0) {
                    poiValue = 3;
                }
                ai_changeState(player, null, (short)skillList[poiValue]);
            } else if (pressedKeyCode == KEY_RIGHT || pressedKeyCode == KEY_NUM6) { //向右
                // wrap from the last skill to the first one
                if (poiValue++ == 3) {
                    poiValue = 0;
                }
                ai_changeState(player, null, (short)skillList[poiValue]);
            } else if (keyPressFire(pressedKeyCode)) {      //确定键
                keySettingStep = 1;
                help_info = FromQY.parseTxt("\u8bf7\u9009\u62e9\u6309\u952e\uff080,7,8,9 \u53ef\u7528\uff09", 475, font, '\n');
            } else if (pressedKeyCode == KEY_SOFT_RETURN) {
            	setGameState(GAME_TITLE,false);
            	DataSave();
            }
            break;
        case 1:
            g.drawImage(mapAdd[3], bottonX[0], bottonY[0], 0);          //键值框1
            drawNumber(g, ""+shotCutKey[poiValue],res_getImage(7),bottonX[0]+15, bottonY[0]+6);
            g.drawImage(mapAdd[9], 240, bottonY[1]+4, 17);
            g.drawImage(mapAdd[3], bottonX[1], bottonY[1], 0);          //键值框2
            // 48, 55, 56 and 57 are the MIDP codes for keys 0, 7, 8 and 9, matching keyValue
            // indexes 0..3.
            if (pressedKeyCode == KEY_NUM0 || pressedKeyCode == KEY_NUM7 
                    || pressedKeyCode == KEY_NUM8  || pressedKeyCode == KEY_NUM9 ) {
                if (pressedKeyCode == KEY_NUM0) {
                    byChangeID = 0;
                }
                if (pressedKeyCode == KEY_NUM7) {
                    byChangeID = 1;
                }
                if (pressedKeyCode == KEY_NUM8) {
                    byChangeID = 2;
                }
                if (pressedKeyCode == KEY_NUM9) {
                    byChangeID = 3;
                }
                // selID is a field because byChangeID is reset every call, and step 2 still needs
                // the choice on later frames.
                selID = byChangeID;
                help_info = FromQY.parseTxt("\u662f\u5426\u5c06"+skillName[poiValue]+"\u952e\u503c\u8bbe\u7f6e\u4e3a"+buttonName[byChangeID]+"\uff1f",475, font, '\n');
                keySettingStep=2;
            } else if (pressedKeyCode == KEY_SOFT_RETURN) {
                keySettingStep = 0;
                help_info = FromQY.parseTxt("\u6309\u5de6\u53f3\u952e\u9009\u62e9\u6280\u80fd\uff0c\u6309\u786e\u5b9a\u952e\u8fdb\u5165\u8bbe\u7f6e", 475, font, '\n');
            }
            break;
        case 2:
            g.drawImage(mapAdd[3], bottonX[0], bottonY[0], 0);          //键值框1
            drawNumber(g, ""+shotCutKey[poiValue],res_getImage(7),bottonX[0]+15, bottonY[0]+6);
            g.drawImage(mapAdd[9], 240, bottonY[1]+4, 17);
            g.drawImage(mapAdd[3], bottonX[1], bottonY[1], 0);          //键值框2
            drawNumber(g, ""+keyValue[selID],res_getImage(7),bottonX[1]+15, bottonY[1]+6);

            if (keyPressFire(pressedKeyCode)) {      //确定键
                // swap the chosen key with the skill that currently uses it
                byte inOldId = 0;
                // This swap relies on shotCutKey holding each of 0, 7, 8 and 9 exactly once.
                // Example: {0,7,8,9}, skill 1 set to key 9 gives inOldId=3 and byChanged=7, so the
                // result is {0,9,8,7}.
                byte byChanged = shotCutKey[poiValue];
                for (byte i = 0; i < shotCutKey.length; i++) {
                    if (shotCutKey[i] == keyValue[selID]) {
                        inOldId = i;
                        break;
                    }                    
                }
                for (byte i = 0; i < shotCutKey.length; i++) {
                    if (shotCutKey[i] == byChanged) {
                        shotCutKey[i] = keyValue[selID];
                        break;
                    }
                }
                shotCutKey[inOldId] = byChanged;
                keySettingStep=3;
                help_info = FromQY.parseTxt("\u8bbe\u7f6e\u6210\u529f\uff01\u6309\u786e\u5b9a\u952e\u8fd4\u56de\u3002",475, font, '\n');
            } else if (pressedKeyCode == KEY_SOFT_RETURN) {
                keySettingStep = 0;
                help_info = FromQY.parseTxt("\u6309\u5de6\u53f3\u952e\u9009\u62e9\u6280\u80fd\uff0c\u6309\u786e\u5b9a\u952e\u8fdb\u5165\u8bbe\u7f6e", 475, font, '\n');
            }
            break;
        case 3:
            if (keyPressFire(pressedKeyCode)) {
                keySettingStep = 0;
                help_info = FromQY.parseTxt("\u6309\u5de6\u53f3\u952e\u9009\u62e9\u6280\u80fd\uff0c\u6309\u786e\u5b9a\u952e\u8fdb\u5165\u8bbe\u7f6e", 475, font, '\n');
            }
            break;
        default:
            break;
        }
        // The low bit of the direction picks the mirrored frame.
        drawSprite(g, player, 240, 110, (player.getDir()&1)!=0);

        drawKeySoft(g, 3, res_getImage(1), 320);
    }
    public static void drawRect(Graphics g, int x, int y, int w, int h, int color, boolean bg, int anc) {
        g.setColor(color);
        int[] offsetXY = getAnchorOffset(anc, w, h);
        if (bg) {
            g.fillRect(offsetXY[0]+x, offsetXY[1]+y, w, h);
        } else {
            g.drawRect(offsetXY[0]+x, offsetXY[1]+y, w, h);
        }
    }
    public boolean sprite_isInScene(Sprite spt) {
        // Horizontally the sprite may overhang the 480-wide view by half its width on each side.
        // Vertically it may sit up to its height below the 320 edge and 4 pixels above the top.
        return spt.y-mapY <320+spt.h && spt.y-mapY >= -4 && spt.x-mapX < 480+(spt.w>>1) && spt.x-mapX>=-(spt.w>>1);
    }
    public boolean isInMap(int x, int y, int size) {
        // The 480x320 view is widened by size on every side.
        return y <mapY+320 +size&& y>=mapY-size && x< mapX+480 + size&& x >= mapX-size;
    }
    public boolean isInRange(int ax, int ay, int bx, int by, int rangeW, int rangeH) {
        // The point (ax, ay) is tested as a 1x1 box.
        return collide(ax, ay, 1, 1, bx , by , rangeW,rangeH);
    }
    
    public void sprite_changeSpeed(Sprite spt, int vx, int vz, int vy, int ay) {
        // The shift halves each speed and rounds toward negative infinity, so -3 becomes -2.
        if (spt.isSlow) {
            vx>>=1;
            vz>>=1;
            vy>>=1;
            ay>>=1;
        }
        spt.vx = vx;
        spt.vz = vz;
        spt.vy = vy;
        spt.ay = ay;
    }
    public void sprite_changePosition(Sprite spt) {
        // Acceleration is applied before moving. y takes both vy and vz, while z takes only vz and
        // acts as a floor. Example: z=100, y=98, vy=5 gives y=103, which is clamped to 100.
        spt.vy += spt.ay;
        spt.x += spt.vx;
        spt.y += spt.vy + spt.vz;
        spt.z += spt.vz;
        if (spt.y > spt.z) {
            spt.y = spt.z;
        }
        
        if (map_focusSpr != null && spt == map_focusSpr) {
            // Narrowing to byte wraps speeds above 127; for example, 200 becomes -56.
            map_moveSpeedX =(byte) Math.abs(spt.vx);
            map_moveSpeedY =(byte) Math.abs(spt.vy);
        }
    }
    

    public void drawLoad(Graphics g){
        if (isLoading) {
            // The cap comes before the increment, so the count can reach 101. The later check
            // clamps it again before the percentage text is drawn.
            if (loading_count > 100) {
                loading_count=100;
            }
            loading_count++;
		}

        if (!load_isHide) {
            cls(g, 0x000000);
            int rectW = 240;
            int rectH = 3;
            // A 240-wide bar starting at x=120 is centred on the 480-wide screen.
            int rectX = rectW>>1;
            int rectY = 317 - 32;
            drawRect(g, rectX-1, rectY-1, rectW+1, rectH+1, 0x7d5a5a, false, 0);
            // The fill width is loading_count*240/100, so 50 gives 120 px.
            drawRect(g, rectX, rectY, loading_count*rectW/100, rectH, 0xa87e7e, true, 0);
            g.setColor(0xffffff);
            if (loading_count>100) {
                loading_count = 100;
            }
            g.drawString(loading_count+" %", 364, 280, 0);
        }
	}
	void DrawMusic(Graphics g){
		
		// Each image is loaded on first use. If loading fails, the slot stays null and is retried
		// on the next call.
		if(DrawMusic[0] == null){
    		try {
    			DrawMusic[0] = Image.createImage("/M2.png");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		g.drawImage(DrawMusic[0], 240, 160, 3);
		}else{
			g.drawImage(DrawMusic[0], 240, 160, 3);
		}
		
		if(DrawMusic[1] == null){
    		try {
    			DrawMusic[1] = Image.createImage("/M1.png");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		// vol is divided by 10 before the multiply, so vol 55 gives 5*22=110 px. With vol
    		// between 0 and 100 the clip width runs from 0 to 220.
    		g.setClip(131, 90,(vol/10*22), 140);
    		g.drawImage(DrawMusic[1],240 , 160, 3);
			if(DrawRect)   g.drawRect(131, 90,(vol/10*22), 140);
		}else{
			g.setClip(131, 90,(vol/10*22), 140);
			g.drawImage(DrawMusic[1],240 , 160, 3);
			if(DrawRect)  g.drawRect(131, 90,(vol/10*22), 140);
		}
		// The clip is restored to the full screen so the drawing after it is not cut off.
		g.setClip(0 , 0 , 480 , 320);
		
		if(DrawMusic[2] == null){
    		try {
    			DrawMusic[2] = Image.createImage("/M3.png");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		g.drawImage(DrawMusic[2], 240+DrawMusic[1].getWidth()/2+20, 160, 0);
		}else{
			g.drawImage(DrawMusic[2], 240+DrawMusic[1].getWidth()/2+20, 160, 0);
		}
		
		if(DrawMusic[3] == null){
    		try {
    			DrawMusic[3] = Image.createImage("/M6.png");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		g.drawImage(DrawMusic[3], 240-(DrawMusic[1].getWidth()/2)-20-DrawMusic[3].getWidth(), 160, 0);
			
		}else{
			g.drawImage(DrawMusic[3], 240-(DrawMusic[1].getWidth()/2)-20-DrawMusic[3].getWidth(), 160, 0);
			
		}
		if(DrawMusic[4] == null){
    		try {
    			DrawMusic[4] = Image.createImage("/M5.png");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		g.drawImage(DrawMusic[4], 240-(DrawMusic[1].getWidth()/2)-20-DrawMusic[3].getWidth()+(DrawMusic[3].getWidth()-DrawMusic[4].getWidth())/2, 
    				   (DrawMusic[3].getHeight()-DrawMusic[4].getHeight())/2+160, 0);
			
		}else{
			g.drawImage(DrawMusic[4], 240-(DrawMusic[1].getWidth()/2)-20-DrawMusic[3].getWidth()+(DrawMusic[3].getWidth()-DrawMusic[4].getWidth())/2, 
					  (DrawMusic[3].getHeight()-DrawMusic[4].getHeight())/2+160, 0);
			
		}
		if(DrawMusic[5] == null){
    		try {
    			DrawMusic[5] = Image.createImage("/M4.png");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		g.drawImage(DrawMusic[5], 
    				240+(DrawMusic[1].getWidth()/2)+20+(DrawMusic[3].getWidth()-DrawMusic[5].getWidth())/2-5,
    				(DrawMusic[2].getHeight()-DrawMusic[5].getHeight())/2+160+10, 
    				Graphics.LEFT|Graphics.VCENTER);
			
		}else{
			g.drawImage(DrawMusic[5], 
					240+(DrawMusic[1].getWidth()/2)+20+(DrawMusic[3].getWidth()-DrawMusic[5].getWidth())/2-5,
					(DrawMusic[2].getHeight()-DrawMusic[5].getHeight())/2+160+10, 
					Graphics.LEFT|Graphics.VCENTER);
			
		}
		g.setColor(0xffffff);
		g.drawString("\u8bf7\u70b9\u51fb\u5de6\u53f3\u7bad\u5934\u8c03\u8282\u97f3\u91cf\u5927\u5c0f", 240, 160+DrawMusic[1].getHeight()/2+10, Graphics.HCENTER|Graphics.TOP);
				
		if(keyPressLeft(pressedKeyCode) || pressedPoi(80-9, 157, 42-1, 44)){
			// Sound is switched off only by pressing left again once vol is already 0. Any right
			// press switches it back on.
			if(vol <= 0 && sound_isOn == 1){
    			sound_isOn = 0;
    		}
			if(vol > 0){
				vol-=10;
			}
			print("vol = "+vol);
			if(tempState == GAME_TITLE){
				playMusic(1);		
			}else{
				playMusic(getMusicId());
			}					
		}else if(keyPressRight(pressedKeyCode) || pressedPoi(366, 158, 42, 43)){
			if(sound_isOn == 0)
				sound_isOn = 1;
			// Starting from a multiple of 10, vol stays between 0 and 100.
			if(vol < 99){
				vol+=10;
			}
			print("vol = "+vol);
			if(tempState == GAME_TITLE){
				playMusic(1);		
			}else{
				playMusic(getMusicId());
			}					
		}				
	}
	public void AilevelText( Graphics g , int i){
		
		try {
		// One failed load skips the rest of the loading and all of this drawing for the frame.
		if(img_Text[0] == null){
			img_Text[0] = Image.createImage("/d_EasyNormalHard.png");
		}
		if(img_Text[1] == null){
			img_Text[1] = Image.createImage("/T_normal.png");
		}
		if(img_Text[2] == null){
			img_Text[2] = Image.createImage("/T_hard.png");
		}	
		if(img_Text[3] == null){
			img_Text[3] = Image.createImage("/kuang.png");
		}
		
		g.drawImage(img_Text[3], 240, 320-img_Text[3].getHeight()-20, Graphics.HCENTER |Graphics.TOP);
		g.drawImage(img_Text[0], 
				240, 
				(320- img_Text[0].getHeight()/2-img_Text[0].getHeight()/2)-20-10, 
				Graphics.HCENTER|Graphics.TOP);
		} catch (Exception e) {
		}
		
		
	}
	
	static {
        // FONT_H follows the chosen font so that help line spacing matches the text height.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        FONT_H = font.getHeight();
    }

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
		case GAME_LOGO:
			logoFrameCount = 0;
			gameState = 100;

			break;
		case GAME_MUSIC_ONOFF: {// 音量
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
				setGameState(GAME_CG, false);
			} else if (keyPressLeft(pressedKeyCode)) {
				if (vol > 0) {
					vol -= 10;
				}
				print("vol = " + vol);
				playMusic(0);
			}
			break;
		}
		case GAME_TITLE:
			drawCover(g);
			break;
		case GAME_SET: {// 音量设置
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
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == KEY_SOFT_FIRE) {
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
					if (tempState == GAME_TITLE) {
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
				if (tempState == GAME_TITLE) {
					playMusic(1);
				} else {
					playMusic(getMusicId());
				}
			}
			break;
		}
		case GAME_HELP:
		case GAME_ABOUT: {
			g.setFont(font);
			String[] info = help_info;
			if (gameState == GAME_ABOUT) {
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
				if (gameState == GAME_ABOUT) {
					g.drawString(info[i], 240, help_posY + FONT_H * i, 0x11);
				}
			}
			if (gameState == GAME_HELP) {// 页码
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
			if (gameState == GAME_ABOUT) {
				drawKeySoft(g, 2, res_getImage(1), 320);
				// A touch on the right soft key is turned into key 7, which the switch below
				// handles as back.
				if (pressedPoiRight()) {
					pressedKeyCode = KEY_SOFT_RETURN;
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
				if (gameState == GAME_ABOUT) {
					setGameState(GAME_TITLE);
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
						setGameState(GAME_ISTEACH, false);
					} else {
						setGameState(GAME_PLAY, false);
					}
					imgCG = null;
					MapMenuOnce = true;
				}
				break;
			} else {
				if (isTeachOnce == 0) {
					setGameState(GAME_ISTEACH, false);
				} else {
					setGameState(GAME_PLAY, false);
				}
				imgCG = null;
				MapMenuOnce = true;
			}
			break;
		case GAME_BeginSet: {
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
					setGameState(GAME_CG, false);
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
				setGameState(GAME_CG, false);
				imgNet = null;
				imgSp = null;
				imgCp = null;
			} else if (pressedPoi(480 - FONT_W - 10, (320 - FONT_H - 10),
					FONT_W + 10, FONT_H + 10)) {
				setGameState(GAME_TITLE, false);
			}
			break;
		case GAME_ROLE_SEL:
		case GAME_ROLE_SEL_FORSTORY:
			g.setFont(font);
			drawPersonSel(g, 0);
			break;
		case GAME_ENEMY_SEL:
			g.setFont(font);
			drawPersonSel(g, 1);
			break;
		case GAME_MODE_SEL:
			g.setFont(font);
			drawModeSel(g);
			break;
		case GAME_CG: {// 开场动画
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
						setGameState(GAME_TITLE, true);
						imgCG = null;
					}
				break;
			default:
				break;
			}
			break;
		}
		case GAME_BEFORE_CHALLENGE: {// 挑战说明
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
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == KEY_SOFT_FIRE) {
				gameMode = 2;
				setGameState(GAME_PLAY, false);
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				setGameState(GAME_MODE_SEL, false);
			}
			break;
		}
		case GAME_KEYSETTING:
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

		case GAME_AILEVELSEL: {// 难度选择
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
		case GAME_STORYMODE_MAP: {// 剧情地图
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

		case GAME_OVER:
			cls(g, 0);
			drawImage(g, res_getImage(43), 240, 160, 0, 3);
			if (pressedKeyCode != 0) {
				setGameState(GAME_TITLE, false);
			}
			break;
		case GAME_PLAY:
		case GAME_TEACH:// 27为教程
		case 35:
		case GAME_MENU:
		case GAME_MOVIE:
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
			doubleClick_update();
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
			if (gameState == GAME_PLAY || gameState == GAME_TEACH) {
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
						if (gameState == GAME_TEACH)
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

						if (gameState == GAME_TEACH)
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
						if (gameState == GAME_TEACH)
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

						if (gameState == GAME_TEACH)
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
			if ((gameState == GAME_PLAY || gameState == GAME_TEACH) && !is_pb) {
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

			if (gameState == GAME_TEACH) {
				g.translate(0, -78);
				g.setFont(font);
				teach_draw(g);
				player_teachKey(pressedKeyCode);// 按键
				g.translate(0, 78);
			} else if (gameState == GAME_MOVIE) {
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
				if (pressedKeyCode == KEY_SOFT_FIRE) {
					if (forSendingCtr == 0)
						forSendingCtr = 1;
				} else if (pressedKeyCode == KEY_SOFT_RETURN) {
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
				if (pressedKeyCode == KEY_SOFT_FIRE) {
					if (forSendingCtr == 0)
						forSendingCtr = 1;
				} else if (pressedKeyCode == KEY_SOFT_RETURN) {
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
			// The && binds before the ||, so this reads (!dialog_isShow && gameState == GAME_PLAY) ||
			// gameState == GAME_TEACH. The tutorial always resets the clip.
			if (!dialog_isShow && gameState == GAME_PLAY || gameState == GAME_TEACH) {
				g.setClip(0, 0, 480, 320);
			}

			if (gameState == GAME_MENU) {// 游戏菜单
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
						tempState = GAME_MENU;

						setGameState(GAME_HELP, true);
					} else if (PressedPoi(290, 142, 70, 61)) {
						setGameState(GAME_ISBACKMENU, true);
					} else if (PressedPoi(333, 86, 53, 47)) {
						gameState = GAME_PLAY;
					}

					if (sound_isOn == 0) {
						g.drawImage(imgGameMenu[0], 240, 160, 0x3);
					}
				} catch (Exception e) {

				}

			}
			break;
		}
		case GAME_SHOP:
			DrawGameShop(g);

			break;
		case GAME_ISEXIT:// 退出游戏
			g.setFont(font);
			cls(g, 0);
			g.setColor(0xffffff);
			g.drawString("确定退出？", 240, 160, 0x11);
			g.drawString("是", 0, 318, 0x24);
			g.drawString("否", 480, 318, 0x28);
			if (pressedKeyCode == KEY_SOFT_RETURN) {
				gameState = GAME_TITLE;
			} else if (pressedKeyCode == KEY_SOFT_FIRE) {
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
					setGameState(GAME_ISWAP, true);
				} else {
					closeMusic();
					Fighter.instance.exit();
				}
			}

			break;
		case GAME_ISMORE:// 连接网络并退出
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
			if (pressedKeyCode == KEY_SOFT_FIRE) {
				gameState = GAME_TITLE;
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				if ((VERSION == 0 || VERSION == 1) && imgWapBack == null) {
					try {
						imgWapBack = Image.createImage("/logo/last.png");
					} catch (Exception e) {

					}
				}
				tempState = gameState;
				setGameState(GAME_ISWAP, true);
			}

			break;
		case GAME_ISWAP:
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
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == KEY_SOFT_FIRE) {
				// Coming from state 56 the fixed address replaces strUrl; otherwise strUrl must
				// already be set. A failed platformRequest is ignored, and the game exits either
				// way.
				if (tempState == GAME_ISMORE) {
					strUrl = "http://games.example/gamecms/go/jpgd";
				}
				try {
					Fighter.instance.platformRequest(strUrl);
				} catch (Exception e) {

				}
				closeMusic();
				Fighter.instance.exit();
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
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
		case GAME_ISBACKMENU:// 返回
			g.setFont(font);
			cls(g, 0);
			g.drawImage(res_getImage(99), 0, 0, 0);
			g.setColor(0xffffff);
			g.drawString("确定返回主菜单？", 240, 160, 17);
			drawKeySoft(g, 3, res_getImage(1), 320);
			// In story mode this leads to the save prompt 60. Clearing startCount stops the timer.
			if (pressedKeyCode == KEY_SOFT_FIRE) {
				if (isInStoryMode) {
					gameState = GAME_ISSAVESTORY;
				} else {
					setGameState(GAME_TITLE, false);
				}
				startCount = false;
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				gameState = GAME_MENU;
			}
			break;
		case GAME_ISSAVESTORY:// 是否保存进度
			g.setFont(font);
			cls(g, 0);
			g.setColor(0xffffff);
			g.drawString("是否保存进度？", 240, 160, 17);
			drawKeySoft(g, 3, res_getImage(1), 320);
			if (pressedKeyCode == KEY_SOFT_FIRE) {
				saveStory();
				setGameState(GAME_TITLE, false);
				startCount = false;
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				setGameState(GAME_TITLE, false);
				startCount = false;
			}
			break;
		case GAME_ISCONTINUE: {// 剧情进度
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
						setGameState(GAME_MODE_SEL, false);
					} else {
						gameMode = 4;
						loadStory();
						setGameState(GAME_PLAY, false);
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
					setGameState(GAME_MODE_SEL, false);
					break;
				default:
					break;
				}
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				setGameState(GAME_MODE_SEL, false);
			}
			break;
		}
		case GAME_DLB:
			g.drawImage(img_tc, (480 - img_tc.getWidth()) / 2,
					(320 - img_tc.getHeight()) / 2, 0);
			g.drawImage(img_lingqu, (480 - img_tc.getWidth()) / 2 + 110,
					(320 - img_tc.getHeight()) / 2 + 185, 0);
			g.drawImage(img_x, (480 - img_tc.getWidth()) / 2 + 305,
					(320 - img_tc.getHeight()) / 2 - 10, 0);
			break;
		case GAME_ISTEACH:// 是否进入教程
			g.setFont(font);
			g.drawImage(res_getImage(99), 0, 0, 0);
			dialog_draw(g, 0, 273);
			drawKeySoft(g, 3, res_getImage(1), 320);
			g.setColor(0xffffff);
			g.drawString("是否进入教程？", 240, 160, 0x11);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == KEY_SOFT_FIRE) {
				// Both answers record the tutorial as offered and save it, so this prompt appears
				// only once.
				dialog_Info = null;
				dialog_isShow = false;
				isTeachOnce = 1;
				saveIsTeach();
				setGameState(GAME_TEACH, false);
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				dialog_Info = null;
				dialog_isShow = false;
				isTeachOnce = 1;
				saveIsTeach();
				setGameState(GAME_PLAY, false);
			}
			break;
		case GAME_CHALLENGE_FAIL: {// 挑战失败
			g.setFont(font);
			g.drawImage(imgCG[0], 0, 0, 0);
			g.setColor(0xffffff);
			String[] strN1 = new String[] { "干净利落", "争分夺秒", "防守专家", "攻击天才",
					"格斗天使" };
			g.drawString("挑战" + strN1[c_stage] + "失败", 240, 10, 0x11);
			drawKeySoft(g, 3, res_getImage(1), 320);
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == KEY_SOFT_FIRE) {
				setGameState(GAME_TITLE, false);
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				setGameState(GAME_TITLE, false);
			}
			break;
		}
		case GAME_CHALLENGE_SUCCESS: {// 挑战成功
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
			if (keyPressFire(pressedKeyCode) || pressedKeyCode == KEY_SOFT_FIRE) {
				if (c_stage >= 5) {
					setGameState(GAME_TITLE, false);
				} else {
					setGameState(GAME_BEFORE_CHALLENGE, false);
				}
			} else if (pressedKeyCode == KEY_SOFT_RETURN) {
				setGameState(GAME_TITLE, false);
			}
			break;
		}
		case GAME_LOADING:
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

		case GAME_BATTLEMODESEL: {// 对战模式选择
			g.setFont(font);
			cls(g, 0);
			int sy = 50;
			g.drawImage(mapAdd[0], 0, 0, 0);
			g.drawImage(mapAdd[1], 240, 1, 17);
			// Pairs 2/3 and 4/5 are the normal and highlighted images of the two buttons, chosen
			// by poiValue.
			g.drawImage(mapAdd[poiValue == 0 ? 3 : 2], 100, sy, 0);
			g.drawImage(mapAdd[poiValue == 1 ? 5 : 4], 480 - mapAdd[4].getWidth() - 100, sy, 0);
			if (pressedPoi(100, sy, mapAdd[poiValue == 0 ? 3 : 2].getWidth(),
					mapAdd[poiValue == 0 ? 3 : 2].getHeight())) {
				poiValue = 0;
				isDeadMode = false;
				if (gameMode == 0) {
					storyPersonPointer = 0;
					setGameState(GAME_STORYMODE_MAP, false);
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
					setGameState(GAME_STORYMODE_MAP, false);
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
					setGameState(GAME_STORYMODE_MAP, false);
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
		case GAME_PAUSE: {// 暂停
			g.setFont(font);
			g.setColor(0);
			g.fillRect(0, 220, 480, 100);
			g.setColor(0xffffff);

			if (tempPauseGameState != GAME_MOVIE) {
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

				if (tempPauseGameState == GAME_MOVIE) {// 精彩视频
					drawString(g, "是否退出精彩视频？", 480 >> 1, 240, 17);
					drawKeySoft(g, 3, res_getImage(1), 320);

				}

			}
			boolean disableKey = this.disableKey;
			if (this.disableKey) {
				this.disableKey = false;
			}
			if (keyPressSoftFire(keyCode) || keyPressCancel(keyCode)) {

				if (tempPauseGameState == GAME_MOVIE) {// 精彩视频
					if (keyPressSoftFire(keyCode)) {
						startCount = false;
						setGameState(GAME_TITLE, false);
					} else if (keyPressCancel(keyCode)) {
						setGameState(tempPauseGameState);
						playMusic(sound_currentId);
						isHideNotify = false;
					}
				} else if (tempPauseGameState == GAME_PLAY) {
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
		if (gameState == GAME_PLAY) {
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
		if ((isKeyLeft || isKeyRight) && gameState == GAME_PLAY && douKeyCode == 0) {
			keyPressed(pressedKeyCode);
		}
	}

	/**
	 * ThreadFps is milliseconds per frame. The loop sleeps for what is left of it, doubled when
	 * isThreadSlow is set: a 20 ms paint sleeps 30 ms, or 60 ms. A paint of 50 ms or more does not
	 * sleep. Exceptions are logged and the loop never exits.
	 */
	public void run() {
		while (true) {

			try {
				long startTime = System.currentTimeMillis();
				repaint();
				// serviceRepaints blocks until paint finishes, so the measured time includes
				// painting.
				serviceRepaints();

				long endTime = System.currentTimeMillis();
				if ((endTime - startTime) < ThreadFps) {
					long t = ThreadFps - (endTime - startTime);
					if (isThreadSlow)
						t = t << 1;

					Thread.sleep(t);

				}

			} catch (final Exception e) {
				Error(e, "");
				println("maniRun");
			}
		}
	}

	public Animation createAnimation(String fileName) {
		DataInputStream dis = null;
		try {
			Animation ani = new Animation();

			dis = openStream(fileName);

			// 碰撞框标志
			byte boxFlag0 = dis.readByte();
			System.out.println("boxFlag0 = " + boxFlag0);
			dis.readByte();

			// -----------C.L---------------
			int count = dis.readUnsignedShort();
			int i = 0;
			ani.mod = new short[count * 5];
			for (i = 0; i < count; i++) {
				ani.mod[i * 5] = (short) (dis.readUnsignedShort() & 0xffff);
				ani.mod[i * 5 + 1] = (short) (dis.readUnsignedShort() & 0xffff);
				ani.mod[i * 5 + 2] = (short) (dis.readUnsignedShort() & 0xffff);
				ani.mod[i * 5 + 3] = (short) (dis.readUnsignedByte() & 0xff);
				ani.mod[i * 5 + 4] = (short) (dis.readUnsignedByte() & 0xff);
			}

			// --------F.L--------------
			count = dis.readUnsignedShort();
			ani.fra = new short[count][];
			byte aBoxR[][] = new byte[count][];
			byte cBoxR[][] = new byte[count][];
			byte aBoxL[][] = new byte[count][];
			byte cBoxL[][] = new byte[count][];

			// 1 仅攻击框; 2 仅反击框; 3 攻击框与反击框
			switch (boxFlag0) {
			case 1:
				ani.aBoxR = new short[count][];
				ani.aBoxL = new short[count][];
				aBoxR = new byte[count][];
				aBoxL = new byte[count][];

				break;
			case 2:
				ani.cBoxR = new short[count][];
				ani.cBoxL = new short[count][];
				cBoxR = new byte[count][];
				cBoxL = new byte[count][];
				break;
			case 3:
				ani.aBoxR = new short[count][];
				ani.cBoxR = new short[count][];
				ani.aBoxL = new short[count][];
				ani.cBoxL = new short[count][];

				aBoxR = new byte[count][];
				cBoxR = new byte[count][];
				aBoxL = new byte[count][];
				cBoxL = new byte[count][];

				break;
			default:
				break;
			}

			for (i = 0; i < count; i++) {

				// 攻击框;Right(X1,Y1,X2,Y2)-Left(X1`,Y1`,X2`,Y2`)
				switch (boxFlag0) {
				case 1:

					break;
				case 2:

					break;
				case 3:
					ani.aBoxR[i] = new short[4];
					ani.aBoxL[i] = new short[4];
					aBoxR[i] = new byte[4];
					aBoxL[i] = new byte[4];
					dis.read(aBoxR[i], 0, 4);
					for (int k = 0; k < 4; k++)
						ani.aBoxR[i][k] = aBoxR[i][k];

					// 反击框
					ani.cBoxR[i] = new short[4];
					ani.cBoxL[i] = new short[4];
					cBoxR[i] = new byte[4];
					cBoxL[i] = new byte[4];
					dis.read(cBoxR[i], 0, 4);
					for (int k = 0; k < 4; k++)
						ani.cBoxR[i][k] = cBoxR[i][k];
					// 最后一帧读完后再生成左向框
					if (i == count - 1) {
						for (int l = 0; l < ani.aBoxR.length; l++) {

							// 攻击框
							ani.aBoxL[l][0] = (byte) -ani.aBoxR[l][2];
							ani.aBoxL[l][2] = (byte) -ani.aBoxR[l][0];
							ani.aBoxL[l][1] = ani.aBoxR[l][1];
							ani.aBoxL[l][3] = ani.aBoxR[l][3];

							// 反击框
							ani.cBoxL[l][0] = (byte) -ani.cBoxR[l][2];
							ani.cBoxL[l][2] = (byte) -ani.cBoxR[l][0];
							ani.cBoxL[l][1] = ani.cBoxR[l][1];
							ani.cBoxL[l][3] = ani.cBoxR[l][3];

						}
					}
					break;
				default:
					break;
				}

				// --------F.L--------------
				int num = dis.readUnsignedByte();
				// A piece is 4 entries: module index read as a short, then flag, x offset and y
				// offset read as signed bytes. num 3 gives 12 entries from 15 bytes.
				ani.fra[i] = new short[num * 4];
				for (int j = 0; j < num * 4; j++) {
					if (j % 4 == 0)
						ani.fra[i][j] = dis.readShort();
					else
						ani.fra[i][j] = (short) dis.readByte();
				}
			}

			// ------A.L------------
			count = dis.readUnsignedShort();
			ani.nFra = new byte[count];
			ani.act = new short[count][];

			for (i = 0; i < count; i++) {
				// 每一个动作有num个帧
				int num = dis.readUnsignedByte();

				ani.nFra[i] = (byte) (num & 0xff);
				// An action holds num pairs of a short followed by a signed byte. nFra stores num
				// as a byte, so counts from 128 to 255 read back negative unless masked with 0xff.
				ani.act[i] = new short[num * 2];
				for (int j = 0; j < num * 2; j++) {
					if (j % 2 == 0) {
						ani.act[i][j] = dis.readShort();
					} else {
						ani.act[i][j] = dis.readByte();
					}
				}
			}
			closeStream(dis);

			boolean isNeed2 = false;
			// fileName must contain ".ani". Otherwise substring throws, and the catch below
			// returns null.
			String strTemp = fileName.substring(0, fileName.indexOf(".ani"));
			// Starts at 1 so the "null" placeholder is never matched. The comparison is exact and
			// case-sensitive.
			for (i = 1; i < roleNames.length; i++) {
				if (strTemp.compareTo(roleNames[i]) == 0) {
					isNeed2 = true;
					break;
				}
			}

			// Role files have a companion <name>.bin whose boxes and frames replace the first
			// count1 frames. It writes into ani.aBoxR[i], which exists only when boxFlag0 was 3;
			// otherwise the write throws and the method returns null.
			if (isNeed2) {
				dis = openStream(strTemp + ".bin");

				byte count1 = dis.readByte();

				for (i = 0; i < count1; i++) {
					ani.aBoxR[i][0] = dis.readShort();
					ani.aBoxR[i][1] = dis.readShort();
					ani.aBoxR[i][2] = dis.readShort();
					ani.aBoxR[i][3] = dis.readShort();

					// 反击框
					ani.cBoxR[i][0] = dis.readShort();
					ani.cBoxR[i][1] = dis.readShort();
					ani.cBoxR[i][2] = dis.readShort();
					ani.cBoxR[i][3] = dis.readShort();
				}

				if (true) {
					// Left-facing boxes mirror the right ones about x = 0 by swapping and negating
					// x1 and x2, with y unchanged. Right (5,-40,30,0) gives left (-30,-40,-5,0).
					for (int l = 0; l < ani.aBoxR.length; l++) {

						// 攻击框
						ani.aBoxL[l][0] = (short) -ani.aBoxR[l][2];
						ani.aBoxL[l][2] = (short) -ani.aBoxR[l][0];

						ani.aBoxL[l][1] = ani.aBoxR[l][1];
						ani.aBoxL[l][3] = ani.aBoxR[l][3];

						// 反击框
						ani.cBoxL[l][0] = (short) -ani.cBoxR[l][2];
						ani.cBoxL[l][2] = (short) -ani.cBoxR[l][0];
						ani.cBoxL[l][1] = ani.cBoxR[l][1];
						ani.cBoxL[l][3] = ani.cBoxR[l][3];

					}
				}

				// The .bin frame pieces are 4 shorts each, unlike the short-plus-three-bytes
				// layout in the .ani file.
				for (i = 0; i < count1; i++) {

					// F.L
					byte cnum = dis.readByte();

					ani.fra[i] = new short[cnum * 4];
					for (int j = 0; j < cnum * 4; j++) {
						ani.fra[i][j] = dis.readShort();

					}
				}
				closeStream(dis);
				println(new StringBuilder(fileName).append("   fffffffok")
						.toString());

			}
			println(new StringBuilder(fileName).append("   ok").toString());

			return ani;
		} catch (final Exception e) {
			println("no " + fileName);
			Error(e, "fileNameFailed = " + fileName);
			closeStream(dis);
		}
		return null;
	}

	/**
	 * This format has no box flag bytes. Both boxes for every frame are stored as shorts, all
	 * before the frame piece data.
	 */
	public Animation createAnimation1(String fileName) {
		try {
			Animation animation = new Animation();

			DataInputStream dis = openStream(fileName);
			// 模块数

			int count = dis.readUnsignedShort();

			System.out.println("Module Length = " + count);
			int i = 0;
			animation.mod = new short[count * 5];
			for (i = 0; i < count; i++) {

				animation.mod[i * 5] = (short) (dis.readUnsignedShort() & 0xffff);
				animation.mod[i * 5 + 1] = (short) (dis.readUnsignedShort() & 0xffff);
				animation.mod[i * 5 + 2] = (short) (dis.readUnsignedShort() & 0xffff);
				animation.mod[i * 5 + 3] = (short) (dis.readUnsignedByte() & 0xff);
				animation.mod[i * 5 + 4] = (short) (dis.readUnsignedByte() & 0xff);

			}
			// 帧数
			count = dis.readUnsignedShort();
			System.out.println("Frame Length = " + count);
			animation.fra = new short[count][];
			animation.aBoxR = new short[count][];
			animation.cBoxR = new short[count][];
			animation.aBoxL = new short[count][];
			animation.cBoxL = new short[count][];
			for (i = 0; i < count; i++) {

				animation.aBoxR[i] = new short[4];
				animation.aBoxL[i] = new short[4];
				animation.cBoxR[i] = new short[4];
				animation.cBoxL[i] = new short[4];
			}
			for (i = 0; i < count; i++) {

				// ============攻击框========================================
				animation.aBoxR[i][0] = dis.readShort();
				animation.aBoxR[i][1] = dis.readShort();
				animation.aBoxR[i][2] = dis.readShort();
				animation.aBoxR[i][3] = dis.readShort();

				// 反击框

				animation.cBoxR[i][0] = dis.readShort();
				animation.cBoxR[i][1] = dis.readShort();
				animation.cBoxR[i][2] = dis.readShort();
				animation.cBoxR[i][3] = dis.readShort();
			}

			// Same mirroring about x = 0 as in createAnimation: negate and swap the x coordinates,
			// keep the y coordinates.
			if (true) {
				for (int l = 0; l < animation.aBoxR.length; l++) {

					// 攻击框
					animation.aBoxL[l][0] = (short) -animation.aBoxR[l][2];
					animation.aBoxL[l][2] = (short) -animation.aBoxR[l][0];

					animation.aBoxL[l][1] = animation.aBoxR[l][1];
					animation.aBoxL[l][3] = animation.aBoxR[l][3];

					// 反击框
					animation.cBoxL[l][0] = (short) -animation.cBoxR[l][2];
					animation.cBoxL[l][2] = (short) -animation.cBoxR[l][0];
					animation.cBoxL[l][1] = animation.cBoxR[l][1];
					animation.cBoxL[l][3] = animation.cBoxR[l][3];

				}
			}

			for (i = 0; i < count; i++) {
				byte cnum = dis.readByte();
				animation.fra[i] = new short[cnum * 4];

				for (int j = 0; j < cnum * 4; j++) {

					animation.fra[i][j] = dis.readShort();

				}
			}
			// 动作数
			count = dis.readUnsignedShort();
			System.out.println("Actions Length =" + count);
			animation.nFra = new byte[count];
			animation.act = new short[count][];
			for (i = 0; i < count; i++) {
				System.out.println("count = " + i);
				// 每一个动作有num个帧
				int num = dis.readUnsignedByte();

				System.out.println("nFra num = " + num);

				animation.nFra[i] = (byte) (num & 0xff);
				animation.act[i] = new short[num * 2];
				for (int j = 0; j < num * 2; j++) {
					if (j % 2 == 0) {
						animation.act[i][j] = dis.readShort();
						if (i == 10)
							System.out.println("short" + animation.act[10][j]);
					} else {
						animation.act[i][j] = dis.readByte();
						if (i == 10)
							System.out.println("byte" + animation.act[10][j]);
					}
				}
			}
			closeStream(dis);

			println(new StringBuilder(fileName).append("A11111 OK").toString());
			return animation;
		} catch (final Exception e) {
			println("no " + fileName);
			Error(e, "fileNameFailed = " + fileName);
		}
		return null;
	}

	/**
	 * 绘制 sprite 动画
	 * 
	 * @param resID
	 *            资源ID列表（最后一项为动画资源ID）
	 * @param g
	 *            画笔
	 * @param x
	 *            所在X坐标
	 * @param y
	 *            所在Y坐标
	 * @param frameIndex
	 *            帧下标
	 * @param isFlipX
	 *            X方向是否放转
	 */
	public static void drawSpriteFrame(int[] resID, Graphics g, int x, int y, int frameIndex, boolean isFlipX) {
		Animation animation = sprite_getAnimation(resID);
		short[] curFrames = animation.fra[frameIndex];
		short[] m_modules = animation.mod;
		int len = curFrames.length;
		for (int i = 0; i < len; i += 4) {
			// Each module takes 5 shorts: image slot, x, y, width, height. So module 3 starts at
			// index 15.
			int modID = (curFrames[i] & 0xffff) * 5;
			int flag = curFrames[i + 1] & 0xff;
			// The module's image slot indexes resID, whose value is the index into res.
			int imgID = resID[m_modules[modID]];
			int modX = m_modules[modID + 1];
			int modY = m_modules[modID + 2];
			int modW = m_modules[modID + 3];
			int modH = m_modules[modID + 4];

			// XOR combines the sprite's facing with the piece's own flip bit, so a piece stored
			// mirrored on a left-facing sprite draws unmirrored.
			boolean flipXs = isFlipX ^ (flag & 1) != 0;

			// In this overload the vertical flip comes only from the piece flag, and the y offset
			// is never mirrored.
			boolean flipYs = (flag & 2) != 0 ? true : false;

			int posX = x;
			int posY = y;
			if (isFlipX) {
				posX -= curFrames[i + 2];
			} else {
				posX += curFrames[i + 2];
			}

			posY += curFrames[i + 3];

			// A mirrored piece is moved left by its width so that it lies on the other side of the
			// anchor point. With x 100, offset 10 and width 20 facing left, posX is 100 - 10 - 20
			// = 70 and the piece spans 70 to 90.
			posX -= flipXs ? modW : 0;
			posY -= flipYs ? modH : 0;
			// Re-encode the two booleans as 0 to 3 (bit 0 horizontal, bit 1 vertical), which is
			// the form drawRegion expects.
			if (flipXs || flipYs) {
				if (flipXs && !flipYs) {
					flag = 1;
				} else if (!flipXs && flipYs) {
					flag = 2;
				} else {
					flag = 3;
				}

			} else {
				flag = 0;
			}
			drawRegion(g, (Image) res[imgID], modX, modY, modW, modH, flag, posX, posY, 0);
		}

	}

	/**
	 * 绘制 sprite 动画
	 * 
	 * @param spt
	 *            精灵
	 * @param img
	 *            图片数组
	 * @param g
	 *            画笔
	 * @param x
	 *            所在X坐标
	 * @param y
	 *            所在Y坐标
	 * @param frameIndex
	 *            帧下标
	 * @param isFlipX
	 *            X方向是否放转
	 * @param isFlipY
	 *            Y方向是否放转
	 */
	public static void drawSpriteFrame(Sprite spt, Image[] img, Graphics g, int x, int y, int frameIndex, boolean isFlipX, boolean isFlipY) {
		Animation animation = spt.ani;
		int len = 0;
		short[] curFrames = animation.fra[frameIndex];
		short[] m_modules = animation.mod;
		len = curFrames.length;

		for (int i = 0; i < len; i += 4) {

			int modID = (curFrames[i] & 0xffff) * 5;
			int flag = curFrames[i + 1] & 0xff;
			int imgID = m_modules[modID];
			int modX = m_modules[modID + 1];
			int modY = m_modules[modID + 2];
			int modW = m_modules[modID + 3];
			int modH = m_modules[modID + 4];
			boolean flipXs = isFlipX ^ (flag & 1) != 0;
			boolean flipYs = isFlipY ^ (flag & 2) != 0;

			int posX = x;
			int posY = y;
			if (isFlipX) {
				posX -= curFrames[i + 2];
			} else {
				posX += curFrames[i + 2];
			}
			if (isFlipY) {
				posY -= curFrames[i + 3];
			} else {
				posY += curFrames[i + 3];
			}
			posX -= flipXs ? modW : 0;
			posY -= flipYs ? modH : 0;
			if (flipXs || flipYs) {
				if (flipXs && !flipYs) {
					flag = 1;
				} else if (!flipXs && flipYs) {
					flag = 2;
				} else {
					flag = 3;
				}
			} else {
				flag = 0;
			}

			drawRegion(g, img[imgID], modX, modY, modW, modH, flag, posX, posY,
					0);
		}

	}

	/**********************************************************************
	 * * 获取 sprite 的 animation
	 */
	public static Animation sprite_getAnimation(int[] reslist) {
		// The last entry of the list is the res index of the Animation, and earlier entries are
		// image indices.
		short aniID = (short) reslist[reslist.length - 1];
		return (Animation) res[aniID];
	}

	/**
	 * 绘制Sprite
	 * 
	 * @param g
	 *            画笔
	 * @param spt
	 *            精灵
	 * @param x
	 *            所在X坐标
	 * @param y
	 *            所在Y坐标
	 * @param filpX
	 *            X方向是否放转
	 */
	public void drawSprite(Graphics g, Sprite spt, int x, int y, boolean filpX) {
		int frameIndex;

		// A hidden sprite is not drawn but still advances its frame. actFrame -1 means use
		// sprites[0].
		if (!spt.isHide)

			frameIndex = spt.actFrame != -1 ? (spt.actFrame)
					: (spt.sprites[0]);

		else
		 frameIndex = 9996;

		if (!spt.isHide)
			drawSpriteFrame(spt.resList, g, x, y, frameIndex, filpX);

		if (spt.fightDelayTime <= 0) {

			spt.isActionOver = sprite_nextFrame(spt);
		}
	}

	/**
	 * 绘制图片
	 * 
	 * @param g
	 * @param image
	 * @param x
	 * @param y
	 * @param flipFlag
	 * @param anc
	 */
	public static void drawImage(Graphics g, Image image, int x, int y, int flipFlag, int anc) {
		drawRegion(g, image, 0, 0, image.getWidth(), image.getHeight(), flipFlag, x, y, anc);
	}

	/**
	 * 绘制帧
	 * 
	 * @param ID
	 *            帧索引
	 * @param image
	 *            图片
	 * @param x
	 *            绘制坐标
	 * @param y
	 *            绘制坐标
	 * @param anchor
	 *            方式
	 * @param g
	 *            画笔
	 * @param clipW
	 *            宽度
	 * @param clipH
	 *            高度
	 */
	public void drawFrame(int ID, Image image, int x, int y, int anchor,
			Graphics g, int clipW, int clipH) {
		if (ID != -1) {
			// The image is a grid of clipW by clipH cells numbered row by row. Width 96 with clipW
			// 32 gives 3 columns, so ID 4 is at (32, clipH). clipW must be between 1 and the image
			// width, or the division throws.
			int imgCol = image.getWidth() / clipW;
			int clipX = ID % imgCol * clipW;
			int cilpY = ID / imgCol * clipH;
			drawRegion(g, image, clipX, cilpY, clipW, clipH, 0, x, y,
					anchor);
		}
	}

	/****************************************************************
	 * 绘制region
	 */
	public static void drawRegion(Graphics g, Image image, int clipX,
			int clipY, int clipW, int clipH, int flipFlag, int x, int y,
			int anchor) {
		// 交换转向值 1 与 2
		if (flipFlag == 2) {
			// The flip codes are swapped because the MIDP transform constants have TRANS_MIRROR as
			// 2 and TRANS_MIRROR_ROT180 (a vertical mirror) as 1. Internal flag 1 (horizontal)
			// becomes TRANS_MIRROR, flag 2 (vertical) becomes the vertical mirror, and 3 passes
			// through as TRANS_ROT180, which is both flips together.
			flipFlag = 1;
		} else if (flipFlag == 1) {
			flipFlag = 2;
		}

		// Any exception from drawRegion is ignored, for example a region reaching outside the
		// image, so that piece is simply not drawn.
		try {
			g.drawRegion(image, clipX, clipY, clipW, clipH, flipFlag, x, y,
					anchor);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the amount to add to an anchored point to get the top-left corner. With w 40 and h
	 * 12, HCENTER|VCENTER gives (-20,-6). Combinations not listed, including TOP|LEFT and
	 * BASELINE, give (0,0).
	 */
	public static int[] getAnchorOffset(int anchor, int w, int h) {
		int offX = 0, offY = 0;
		switch (anchor) {
		case Graphics.TOP | Graphics.RIGHT: // TOP|RIGHT
			offX = w;
			break;
		case Graphics.VCENTER | Graphics.RIGHT: // VCENTER|RIGHT
			offX = w;
			offY = h >> 1;
			break;
		case Graphics.BOTTOM | Graphics.RIGHT: // BOTTOM|RIGHT
			offX = w;
			offY = h;
			break;
		case Graphics.TOP | Graphics.HCENTER: // TOP|HCENTER
			offX = w >> 1;
			break;
		case Graphics.VCENTER | Graphics.HCENTER: // HCENTER|VCENTER
			offX = w >> 1;
			offY = h >> 1;
			break;
		case Graphics.BOTTOM | Graphics.HCENTER: // BOTTOM|HCENTER
			offX = w >> 1;
			offY = h;
			break;
		case Graphics.BOTTOM | Graphics.LEFT:// BOTTOM|LEFT
			offY = h;
			break;

		case Graphics.VCENTER | Graphics.LEFT: // VCENTER|LEFT
			offY = h >> 1;
			break;
		}
		return new int[] { -offX, -offY };
	}

	/**
	 * drawString(String,...)
	 * 
	 * @param g
	 * @param str
	 * @param x
	 * @param y
	 * @param anc
	 */

	public static void drawString(Graphics g, String str, int x, int y, int anc) {
		// Width and height are measured here, so the call below uses anchor 0, which MIDP treats
		// as TOP|LEFT. The height is FONT_H of the small system font, whatever font g has.
		int[] ancOff = getAnchorOffset(anc, getStringWidth(str), FONT_H);
		g.drawString(str, ancOff[0] + x, ancOff[1] + y, 0);
	}

	/**
	 * 绘制字体镶边
	 * 
	 * @param g
	 * @param s
	 * @param x
	 * @param y
	 * @param backCol
	 * @param fontCol
	 */

	public void drawRimString(Graphics g, String s, int x, int y, int backCol, int fontCol) {
		// Four copies offset by one pixel make the outline. The text is drawn last so it sits on
		// top.
		g.setColor(backCol);
		g.drawString(s, x - 1, y, 0);
		g.drawString(s, x + 1, y, 0);
		g.drawString(s, x, y - 1, 0);
		g.drawString(s, x, y + 1, 0);
		g.setColor(fontCol);
		g.drawString(s, x, y, 0);

	}

	/**
	 * 绘制字符串镶边
	 * 
	 * @param g
	 *            Graphics
	 * @param txtColor
	 *            字符串颜色
	 * @param vergeColor
	 *            镶边色
	 * @param str
	 *            字符串
	 * @param x
	 *            绘制x坐标
	 * @param y
	 *            绘制y坐标
	 * @param anc
	 *            绘制方式
	 */
	public static void drawVergeString(Graphics g, int txtColor, int vergeColor, String str, int x, int y, int anc) {
		g.setColor(vergeColor);
		drawString(g, str, x - 1, y, anc);
		drawString(g, str, x + 1, y, anc);
		drawString(g, str, x, y - 1, anc);
		drawString(g, str, x, y + 1, anc);
		g.setColor(txtColor);
		drawString(g, str, x, y, anc);
	}

	/**
	 * 绘制字符串
	 * 
	 * @param s
	 *            字符串
	 * @param x
	 *            绘制x坐标
	 * @param y
	 *            绘制y坐标
	 * @param anc
	 *            绘制方式
	 * @param g
	 *            Graphics
	 * @param color
	 *            字符串颜色
	 * @param width
	 *            强制换行的宽度
	 * @param brFlag
	 *            指定换行标志
	 * @return 绘制行数
	 */
	public static int drawString(String s, int x, int y, int anc, Graphics g, int color, int width, char brFlag) {
		Arraylist v = getSubStrings(s, font, width, brFlag);
		int size = 0;
		if (!v.isEmpty()) {
			size = v.size();
			g.setColor(color);
			for (int i = 0; i < size; i++) {
				// Lines are FONT_H apart, and the return value is the number of lines drawn.
				drawString(g, v.elementAt(i).toString(), x, i * FONT_H + y, anc);
			}
		}
		return size;
	}

	/**
	 * subStrings
	 * 
	 * @param s
	 *            原始字符串
	 * @param font
	 * @param forceW
	 *            强制宽度
	 * @param newLineFlag
	 *            换行标记
	 * @return
	 */
	public static Arraylist getSubStrings(String s, Font font, int forceW, char newLineFlag) {
		Arraylist v = new Arraylist();
		try {
			// Appending the flag makes the last segment end in a break, so it is added like the
			// others.
			s += newLineFlag; // 强制让末尾也添加到列表
			int strEnd = 0;
			int strBgin = 0;

			for (int i = 0; i < s.length(); i++) {
				char ch = s.charAt(i);
				boolean nl = false;
				if (ch == newLineFlag) {
					nl = true;
				}

				if ((ch == ' ' || ch == ',') && isLetter(ch) || nl || !isLetter(ch)) {
					strEnd = i;
				}
				boolean _try = false;
				// When the text so far is wider than forceW, the line is cut before this character
				// and the character starts the next line.
				if (font.stringWidth(s.substring(strBgin, i + 1)) > forceW) {
					_try = true;
				}
				if (_try || nl) {
					if (_try) {
						strEnd = i;
					}
					String sub = s.substring(strBgin, strEnd);
					v.addElement(sub);

					strBgin = strEnd;
					if (nl) {
						// Skip the break character so it does not begin the next line.
						strBgin++;
					}
				}

			}
		} catch (Exception e) {
			Error(e, "subS");
		}

		return v;
	}

	public static boolean isLetter(char ch) {
		return (short) ch < 0xff;
	}

	/**
	 * 返回函数 提取字符串 返回字符串数组
	 */
	public static String[] substring(String s, char L_flag, char R_flag) {
		Arraylist arraylist = new Arraylist();
		int lCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == L_flag) {
				lCount = i + 1;
			} else if (s.charAt(i) == R_flag) {
				arraylist.addElement(new String(s.substring(lCount, i)));
			}
		}

		String[] strS_tmp = new String[arraylist.size()];
		for (int i = 0; i < arraylist.size(); i++) {
			strS_tmp[i] = (String) arraylist.elementAt(i);
		}
		return strS_tmp;
	}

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

	public void doubleClick_update() {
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
		if (gameState == GAME_PLAY || gameState == GAME_MOVIE) {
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
			script_checkSwitchToWait();
			map_scriptFocusing = !map_scriptFocusing;
			print("map_setFocusSprite--1-1");
		}
	}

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
		if (gameState != GAME_ISTEACH) {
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
			if (key == KEY_NUM5 || key == KEY_FIRE || key == KEY_SOFT_FIRE) {
				// Page count rounds up: 7 lines with rowV 3 give 3 pages, and confirming on the
				// last page closes the dialog. Returns false only while text remains.
				int mod = dialog_Info.size() % dialog_rowV;
				if (dialog_page + 1 >= (mod == 0 ? 0 : 1)
						+ dialog_Info.size() / dialog_rowV) {
					key_clear();
					dialog_Info = null;
					dialog_isShow = false;
					script_checkSwitchToWait();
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
	/**
	 * @param cellX 设置的x是第几块格子
	 */
	public Arraylist sprite_add(
			final int id,
			int cellX, 
			int cellY,
			int dir,
			int lv,
			String onlyName ) 
	{
		Sprite spt = new Sprite();
		int[] lightResList = new int[]{17,18};
		int[] caertResList = new int[]{54,55};
		// Person sprites load these resources first, because the light and slash setup below reads
		// their animations.
		if(isPerson(id))
		{
			res_load(lightResList);
			res_load(caertResList);
		}
		spt.id = (byte)id;
		// Levels below 1 are raised to 1.
		spt.lv = lv<1?1:lv;
		switch (id) 
		{
		case 0://player
			spt.name = "玩家";
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.sp=1;
			spt.att = 0 ;
			spt.def = 0 ;  
			
			spt.skillList=new int[]{11,15,16,30,18,19,20,14,12};
			if(isCheater())
			{
				spt.skillHurt=new int[]{1010,1010,2010,2000,2400,2400,2400,2400,2400};		
			}
			else
			{
				spt.skillHurt=new int[]{60,60,100,100,200,150,400,400,200};
			}
			if(PLAYERNAME.compareTo("kyo")==0)
			{
				spt.w = 32;
				spt.h = 64;
				spt.resList = new int[]{64,65,52,66};
				PLAYERID=1;				
			}
			else if(PLAYERNAME.compareTo("terry")==0)
			{
				spt.w = 32;
				spt.h = 64;
				spt.resList = new int[]{50,51,52,53};
				PLAYERID=2;				
			}
			else if(PLAYERNAME.compareTo("athean")==0)
			{
				spt.w = 32;
				spt.h = 64;
				spt.resList = new int[]{70,71,52,72};
				PLAYERID=3;
				int[] taggerResList = new int[]{109,125};
				res_load(taggerResList);
				spt.initagger(taggerResList, sprite_getAnimation(taggerResList));
			}
			else if(PLAYERNAME.compareTo("kim")==0)
			{
				spt.w = 52;
				spt.h = 64;
				spt.resList = new int[]{67,68,52,69};
				PLAYERID=4;				
			}
			else if(PLAYERNAME.compareTo("leona")==0)
			{
				spt.w = 38;
				spt.h = 70;
				spt.resList = new int[]{73,74,52,75};
				PLAYERID=5;				
			}
			else if(PLAYERNAME.compareTo("ryo")==0)
			{
				spt.w = 40;
				spt.h = 72;
				spt.resList = new int[]{60,61,52,62};
				PLAYERID=6;				
			}
			else if(PLAYERNAME.compareTo("iori")==0)
			{
				spt.w = 56;
				spt.h = 74;
				spt.resList = new int[]{57,58,52,59};
				PLAYERID=7;				
			}
			else if(PLAYERNAME.compareTo("gis")==0)
			{
				spt.w = 60;
				spt.h = 70;
				spt.resList = new int[]{76,77,52,78};
				PLAYERID=8;				
			}
			// PLAYERID must be set by the name checks above before this line. If PLAYERNAME
			// matches none of them, the previous PLAYERID stays in use.
			spt.forLightId=PLAYERID;
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.iniBigSlash(caertResList, sprite_getAnimation(caertResList));
			// The name is built from roleNames, so PLAYERID must stay within 1 to 8 to match that
			// table.
			resNames[4]="u_s_"+roleNames[PLAYERID]+".png";
			break;

		case 1://kyo 
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{64,65,52,66};
			// If both fighters have the same name, only the first resource is swapped so the two
			// look different.
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)//同名对战时换用另一套资源
			{
				spt.resList[0] = 82;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 32;
			spt.h = 64;
			spt.forLightId=(byte)id;
			break;

		case 2://terry
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{50,51,52,53};  
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 56;
			}
			spt.w = 32;
			spt.h = 64;
			spt.forLightId=(byte)id;
			break;

		case 3://athean
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{70,71,52,72};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 84;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 32;
			spt.h = 64;
			int[] taggerResList = new int[]{109,125};
			res_load(taggerResList);
			spt.initagger(taggerResList, sprite_getAnimation(taggerResList));
			spt.forLightId=(byte)id;
			break;

		case 4://kim
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{67,68,52,69};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 83;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 52;
			spt.h = 64;
			spt.forLightId=(byte)id;
			break;

		case 5://leona
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{73,74,52,75};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 85;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 38;
			spt.h = 70;
			spt.forLightId=(byte)id;
			break;

		case 6://ryo
			spt.w = 40;
			spt.h = 72;
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.forLightId=(byte)id;
			spt.resList = new int[]{60,61,52,62};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 81;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			break;

		case 7://iori
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{57,58,52,59};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 80;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 56;
			spt.h = 74;
			spt.forLightId=(byte)id;
			break;

		case 8://gis
			spt.maxHp =2048;
			spt.hp = 2048;
			spt.resList = new int[]{76,77,52,78};
			if(PLAYERNAME.compareTo(ENEMYNAME)==0)
			{
				spt.resList[0] = 86;
			}
			spt.iniLight(lightResList, sprite_getAnimation(lightResList));
			spt.w = 60;
			spt.h = 70;
			spt.forLightId=(byte)id;
			break;

		case 9:
			spt.resList = new int[]{89,90};
			spt.isHide=true;
			spt.layer = 99;
			break;
		case 10:
			spt.resList = new int[]{91,92};
			spt.isHide=true;
			spt.layer = 99;
			break;
		case 11:
			spt.resList = new int[]{88,102};
			break;
		case 12:
			spt.resList = new int[]{29,30};	
			break;
		case 14:
			spt.resList = new int[]{27,24};
			
			break;
		case 15:
			spt.resList = new int[]{21,25};
			
			break;
		case 16:
			spt.resList = new int[]{79,16};
		
			break;
		case  17:
			spt.resList = new int[]{122,104};
		
			break;
		case  18:
			spt.resList = new int[]{37,38};
		
			break;
		case  19:
			spt.resList = new int[]{40,39};
			
			break;
		case  20:
			spt.resList = new int[]{126,127,41};	
			
			break;
		case 21:
			break;

		default://normal 
			spt.w = map_tileW;
			spt.h = map_tileH;
			break;
		}

		// Non-player persons have their skill tables replaced here. ENEMYID ends up holding the id
		// of the last person added.
		if(id != 0 ) 
		{
			if(isPerson(spt.id))
			{
				spt.skillList=new int[]{11,15,16,30,18,19,20,14,12};
				spt.skillHurt=new int[]{60,60,60,60,200,150,400,400,200};
				if(id==8)//GIS
				{
					spt.skillHurt=new int[]{100,100,150,150,250,200,600,400,400};
				}
				ENEMYID =(byte)id;
				spt.setNexus(player);
				spt.iniLight(lightResList, sprite_getAnimation(lightResList));
				spt.iniBigSlash(caertResList, sprite_getAnimation(caertResList));
				// When load_toState is 29, the new person starts with star 3 and sp 127.
				if(load_toState==GAME_MOVIE)
				{
					spt.star=3;
					spt.sp=127;
				}
				
			}

		}

		res_load(spt.resList);
		spt.ani = sprite_getAnimation(spt.resList);

		// Ids 9 and 10 always go to column 15, whatever cellX was passed.
		switch (id) {
		case 10:
		case 9:
			cellX = 15;
			break;
		}
		// The listID is taken before the counter is incremented. A sprite's listID stays fixed,
		// while its list index shifts when earlier sprites are deleted.
		spt.listID = sprListID;
		sprite_setPos(spt, cellX, cellY);
		print("cellx + " +cellX);
		spt.setDir(dir);
		sprite_setName(spt, onlyName); 
		// The player is not counted in scene_personNums.
		if(isPerson(spt.id) && spt.id!=0) 
		{
			scene_personNums++;
		}
		spriteS.addElement(spt);
		println("add " + id + " listID= " + spt.listID);
		println("name = " + onlyName);

		sprListID++;
		return null;
	}

	public void sprite_setLv(int sptIndex, int newLv) {
		Sprite spt = sprite_getOnIndex(sptIndex);
		
		spt.lv = newLv;
		// The bonus is added to the existing values, so each call stacks. At level 3, a hurt of 60
		// becomes 90, and a second call makes it 120. skillHurt must already be set.
		for(int i=0; i<spt.skillHurt.length; i++) {
			spt.skillHurt[i] += spt.lv*10;
		}
		
	}

	public void sprite_setLife(int sptIndex, int life){
		sprite_getOnIndex(sptIndex);
		
	}
	public void sprite_setName(Sprite spt, String onlyName) {
		spt.name = onlyName;
	}
	//按格子坐标设置精灵像素位置
	public void sprite_setPos(Sprite spt, int phyX, int phyY) {
		// The value 999 means "leave this axis unchanged". z is then copied from y either way, so
		// z always ends up equal to the sprite's current y.
		if(phyX!=999){
			spt.x = grid2XY(phyX, phyY)[0] ;
		}
		if(phyY!=999){
			spt.y = grid2XY(phyX, phyY)[1];	
		}
		spt.z = spt.y;
		
	}
	//按格子坐标设置精灵像素位置
	public void sprite_setPos(int index, int phyX, int phyY) {
		Sprite spt = sprite_getOnIndex(index);
		sprite_setPos(spt, phyX, phyY);
	}

	
	public void sprite_setStartLight(Sprite spt, boolean isUp, int actID) {
		spt.light.isHide = false;
		if (isUp) {
			// The light is placed at the top of the sprite when isUp is true, and at half height
			// otherwise. y is the sprite's base.
			spt.light.y = spt.y - spt.h;
		} else {
			spt.light.y = spt.y - (spt.h >> 1);
		}
		sprite_setAction(spt.light, actID, spt.getDir(), true);
	}

	public void sprite_setStartBigSlash(Sprite spt,int actID) {
		spt.bigSlash.isHide = false;
		// The current layer is saved in preLayer before it is set to 0 for the slash.
		spt.preLayer = spt.layer;
		spt.layer = 0;
		spt.bigSlash.y = 0;	
		spt.bigSlash.x = 0;
		sprite_setAction(spt.bigSlash, actID, spt.getDir(), true);
	}

	public void sprite_setStartTagger(Sprite spt,int actID) {
		spt.tagger.isHide = false;
		if(isRightId(spt,1))// kyo
		{
				spt.tagger.y = spt.y -spt.h/2;
		}
		else if(isRightId(spt,4))// kim
		{
			spt.tagger.y = spt.y -40;
		}
		else if(isRightId(spt,3))// athean
		{
			spt.tagger.y = spt.y -40;
		}
		else if(isRightId(spt,5))//leona
		{
			spt.tagger.y = spt.y -40;
		}
		else if(isRightId(spt,8))//gis
		{
			spt.tagger.y = spt.y -50;
		}
		else if(isRightId(spt,2)) // terry
		{
			spt.tagger.y = spt.y -spt.h/2;
		}
		else
		{
			spt.tagger.y = spt.y -spt.h/2 -20;
		}
		spt.tagger.z = spt.z;
		// The tagger starts one sprite width ahead of the sprite: to the right when dir is 2 and
		// to the left otherwise. Its speed is -15 when dir is 1 and 15 otherwise.
		spt.tagger.x = spt.x + ( (spt.getDir() == 2) ? spt.w : -spt.w );
		spt.tagger.vx = spt.getDir() == 1 ? -15 : 15;
		sprite_setAction(spt.tagger, actID, spt.getDir(), true);
	}
	public void sprite_setScript(Sprite spt, String tit) {
		spt.scriptTit = tit;
		println("AddScript=" +  spt.scriptTit);
	}
	
	public void sprite_deadAllEnem() {
		int r = 0;
		// The loop starts at 1 so index 0 is skipped. At most scene_personTot persons are given hp
		// -1 and passed to ai_decHp.
		for (int i = 1; i < sprite_getSize(); i++)
		{
			
			Sprite spt = sprite_getOnIndex(i);
			if( isPerson(spt.id) && r<scene_personTot )
			{
				spt.hp = -1;
				ai_decHp(spt,null);
				r++;
			}
		}
	}
	
	
	/**
	 * "cur" 保留当前值, "max" 取最大值
	 */
	public void script_sprite_set(int index, String lv, String hp, String sp, String scrptTit) {
		String cur = "cur";
		String max = "max";
		

		Sprite spt = sprite_getOnIndex(index);
		// "cur" keeps the current value, ignoring case. Anything else is parsed with string2int.
		// Level has no "max" option.
		spt.lv = (lv.toLowerCase().compareTo(cur) == 0) ? 
				spt.lv : string2int(lv);
		if(hp.toLowerCase().compareTo(max) == 0)
		{
			spt.hp = spt.maxHp;
		}else{
			spt.hp = (hp.toLowerCase().compareTo(cur) == 0) ? 
					spt.hp : string2int(hp);
		}
		println("spt.hp "+spt.hp);
		
		if(sp.toLowerCase().compareTo(max) == 0)
		{
			spt.sp = spt.maxSp;
		}else{
			spt.sp = (sp.toLowerCase().compareTo(cur) == 0) ? 
					spt.sp : string2int(sp);
		}
		
		
		// The script title is replaced unless the text is "cur".
		spt.scriptTit = (scrptTit.toLowerCase().compareTo(cur) == 0) ? 
				spt.scriptTit : scrptTit;
	}


	public int sprite_getSize() {
		return spriteS.size();
	}

	public boolean sprite_isHave(String sprName) {
		for (int i = 0; i < spriteS.size(); i++) {
			Sprite spt = sprite_getOnIndex(i);
			if (spt.name.equals(sprName)) {
				return true;
			}
		}
		return false;
	}

	public Sprite sprite_getOnIndex(int index) {
		return (Sprite) (spriteS.elementAt(index));
	}

	public Sprite sprite_get(int sprListID) {
		Sprite spr = null;
		// Any failure during the lookup, such as an unknown id giving index -1, ends with null
		// being returned.
		try {
			int index = sprite_getIndex(sprListID);
			spr = sprite_getOnIndex(index);
		} catch (Exception e) {

		}

		return spr;

	}

	public Sprite sprite_get(String sprName) {
		Sprite spr = null;
		try 
		{

			// The name "玩家" always resolves to index 0 without searching.
			if(sprName.equals("玩家"))
			{
				spr = sprite_getOnIndex(0);
			}
			else
			{
				int index = sprite_getIndex(sprName);
				spr = sprite_getOnIndex(index);
			}

		} catch (Exception e) {

		}

		return spr;

	}

	/**
	 * "-1" and "-2" pass through as the group codes used by the delete, AI and visibility calls.
	 * An unknown name also returns -1, so it acts like "-1".
	 */
	public int sprite_getIndex(String sprName) {
		if(sprName.equals("-1"))
		{
			return -1;
		}
		else if(sprName.equals("-2"))
		{
			return -2;
		}
		else if(sprName.equals("玩家"))
		{
			return 0;
		}else
		{
			for (int i = 0; i < sprite_getSize(); i++)
			{
				if (sprName.equals(sprite_getOnIndex(i).name)) 
				{
					return i;
				}
			}
		}
		return -1;
	}

	 
	public int sprite_getIndex(int sprListID) {
		for (int i = 0; i < sprite_getSize(); i++) {
			Sprite spt = (Sprite) spriteS.elementAt(i);
			if (spt.listID == sprListID) {
				return i;
			}
		}
		return -1;
	}
	public void sprite_del(int index){
		println("del="+index);
		// Every delete, of any kind, resets currentSprListID to -1.
		currentSprListID = -1;
		if(index ==-1)//-1表示删除除了玩家以外的所有
		{
			// Elements are removed from the end so the remaining indices stay valid. Index 0 is
			// kept.
			for(int i = spriteS.size() - 1;i>=1;i--)
			{
				spriteS.removeElementAt(i);
			}
			// Only index 0 is left, so numbering restarts at 1.
			sprListID = 1;
			scene_personNums = 0;
		}
		else if(index ==-2) //-2 表示删除所有精灵
		{
			spriteS.removeAllElements();
			sprListID = 0;
			scene_personNums = 0;
		}
		else
		{
			// A single delete lowers scene_personNums when the sprite is a person.
			if (isPerson(sprite_getOnIndex(index).id))
			{
				scene_personNums--;
				
			}
			println("delindex="+index+" max="+spriteS.size()+" cur"+sprListID);
			spriteS.removeElementAt(index);
			
		}
	}
	public void sprite_DisableAi(int  sprIndex){
		
		print("----exe1--");
		
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isDisableAi = true;
			}
		}
		else if(sprIndex ==-2) //-2 表示所有人物精灵
		{	
			for(int i = 0;i <spriteS.size();i++)
			{
				Sprite spt = sprite_getOnIndex(i);
				if(isPerson(spt.id))
				{
					spt.isDisableAi = true;
					print("-------isDisableAi--------="+spt.id);
					print("---name----isDisableAi--------="+spt.name);
				}
			}
		}
		else
		{
			// A single disable also clears aiTickCount and changes the AI state, which the group
			// forms do not do.
			Sprite spt = sprite_getOnIndex(sprIndex);
			spt.isDisableAi = true;
			spt.aiTickCount=0;
			ai_changeState(spt, (short) 32512);
			print("Disable  ai ");
		}
		print("----exe2--");

	}
	
	public void sprite_EnableAi(int  sprIndex){
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isDisableAi = false;
			}
		}
		else if(sprIndex ==-2) //-2 表示所有精灵
		{	
			for(int i = 0;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isDisableAi = false;
			}
		}
		else
		{
			sprite_getOnIndex(sprIndex).isDisableAi = false;
		}
		

	}

	public void sprite_setVisible(int sprIndex, boolean isHide) {
		println("setSprVisible index = " + sprIndex+(isHide?"true":"false"));
		
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isHide = isHide;
			}
		}
		else
		{
			sprite_getOnIndex(sprIndex).isHide = isHide;
		}

	}

	public void sprite_setVisible(String sprName, boolean isHide) {
		int index = sprite_getIndex(sprName);	//得到精灵序号
		if(index ==-1)//找不到时作用于除玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isHide = isHide;
			}
			return;
		}
		
		println("setSprVisible name = " + sprName+" = "+(isHide?"true":"false"));
		println("index = " + index);
		sprite_getOnIndex(index).isHide = isHide;
		println("sprite_getOnIndex(" + index + ").isHide = " + sprite_getOnIndex(index).isHide);
	}
	public void sprite_setVisible(Sprite spt,boolean isHide) {
		spt.isHide = isHide;
		
	}
	public void sprite_setBoxVisible(int sprIndex, boolean isHide) {
		if(sprIndex ==-1)//-1表示除了玩家以外的所有精灵
		{
			for(int i = 1;i <spriteS.size();i++)
			{
				sprite_getOnIndex(i).isHideBox = isHide;
			}
		}
		else
		{
			sprite_getOnIndex(sprIndex).isHideBox = isHide;
		}

	}


	public Sprite sprite_find(int phyX, int phyZ) {
		Sprite spr = null;
		for (int i = 0; i < sprite_getSize(); i++) {
			spr = sprite_getOnIndex(i);
			// Integer division gives the tile. For example, with map_phyTileW 16, an x of 40 is
			// column 2. A sprite matches on row phyZ or on the row below it.
			if (((spr.x / map_phyTileW == phyX) && (spr.z / map_phyTileH == phyZ))
					|| ((spr.x / map_phyTileW == phyX) && (spr.z / map_phyTileH == phyZ + 1))) {
				return spr;
			}
		}
		return null;
	}

	/**
	 * The sprite is moved by (vx, vz) only for the test and is moved back on both return paths, so
	 * its position is unchanged afterwards. The first other sprite within half of that sprite's w
	 * and hZ is returned.
	 */
	public Sprite sprite_collide(Sprite spt, int vx, int vz) {
		spt.x += vx;
		spt.z += vz;
		for (int i = 0; i < sprite_getSize(); i++) {
			Sprite s = sprite_getOnIndex(i);
			// 碰撞到Z坐标在半个hZ内的目标时
			if ( s != spt && s.isPosInRange(spt, s.w>>1, s.hZ>>1) ) {
				spt.x -= vx;
				spt.z -= vz;
				return s; // 返回被碰撞精灵
			}
		}
		spt.x -= vx;
		spt.z -= vz;
		return null;
	}
	
	/**
	 * Only the X gap is tested, against half the moving sprite's width. The trial move is undone
	 * before returning.
	 */
	public Sprite sprite_collide(Sprite spt, int vx) {
		spt.x += vx;
		for (int i = 0; i < sprite_getSize(); i++) {
			Sprite s = sprite_getOnIndex(i);
			// 只比较X方向距离
			if ( s != spt &&
					abs( spt.x,s.x)<=   (spt.w/2)
				 ) {
				spt.x -= vx;
				return s; // 返回被碰撞精灵
			}
		}
		spt.x -= vx;
		return null;
	}

	/**
	 * The att and col boxes are offsets from each sprite's x and y. A hit also needs the z
	 * distance to be within col.hZ.
	 */
	public boolean sprite_impactBox(Sprite att, Sprite col) {
		return (Math.abs(att.z - col.z) <= col.hZ) && 
		impact(att.getAttBox(0) + att.x, att.getAttBox(1) + att.y,
				att.getAttBox(2) + att.x, att.getAttBox(3) + att.y,
				col.getColBox(0) + col.x, col.getColBox(1) + col.y,
				col.getColBox(2) + col.x, col.getColBox(3) + col.y);
	}

	// 判断两矩形是否相交
	public static boolean collide(
			int ax, int ay, int aw, int ah,
			int bx, int by, int bw, int bh ) {
		// Edges that only touch count as a hit because the tests are strict. For example, a at x 0
		// with width 10 and b at x 10 collide. The non-short-circuit | evaluates all four terms,
		// which is harmless here.
		return
		!((bx > ax + aw) | (by + bh < ay) | (by > ay + ah) | (bx + bw < ax));
	}
	/*
	 * 两个精灵碰撞
	 */
	public static boolean sprite_impact(int aX, int aY, int aW, int aH,
			int bX, int bY, int bW, int bH) {
		// Each box is anchored at its bottom centre. For w 32 and h 64 at (100, 200), the box runs
		// from x 84 to 116 and from y 136 to 200.
		int al = -(aW >> 1);
		int at = -(aH);
		int ar = -al;
		int ab = 0;
		int bl = -(bW >> 1);
		int bt = -(bH);
		int br = -bl;
		int bb = 0;

		return impact(al + aX, at + aY, ar + aX, ab + aY, bl + bX, bt + bY,
				br + bX, bb + bY);
	}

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
				is.close();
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
			cameraOffsetX = x[shake_indexT];
			break;
		case 5:
			x = new byte[2];
			x[0] = 1;
			cameraOffsetY = x[shake_indexT];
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
				script_checkSwitchToWait();
				disableKey = false;

			}
		} else if (roll_mode == 2 || roll_mode == 4)
			roll_speed = -6;
	}

	public void pull_reset() {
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
					script_checkSwitchToWait();
					disableKey = false;
				}
			} else if (roll_count < roll_speed) {

				roll_mode = 0;
				roll_speed = 0;
				script_checkSwitchToWait();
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
			if (gameState == GAME_PLAY) {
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
		pull_reset();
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
			int phyRowVal = dis.readShort();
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
			if (name.compareTo(roleNames[i]) == 0) {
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

  public void changeName(String _playerName, String _enameName) {
    PLAYERNAME = _playerName;
    ENEMYNAME = _enameName;
    ENEMYID = getNameIndex(ENEMYNAME);
    // The enemy index is also stored as the script variable "enemyID" so scripts can test it.
    setVariable("enemyID", String.valueOf(ENEMYID));
  }

  /**
   * Returns the slot that holds key b, or -1; the byte index limits the table to 127 slots.
   */
  public byte matchID(byte b) {
    for (byte i = 0; i < shotCutKey.length; i++) {
      if (shotCutKey[i] == b) return i;
    }
    return -1;
  }

  public void setDefaultKey() {
    // Needs shotCutKey to have at least 4 slots.
    shotCutKey[0] = 0;
    shotCutKey[1] = 7;
    shotCutKey[2] = 8;
    shotCutKey[3] = 9;
  }

  public void releaseSkill(Sprite spt, byte _type) {
    switch (_type) {
      case 0:
      // Anger mode needs angerTime at or below 0; a star is spent first, and a bought charge only
      // when no star is left.
      if (spt.angerTime <= 0 && spt.star > 0) {
        spt.angerTime = 128;
        spt.star--;
        ai_changeState(spt, (short) 9);
        shake_start(1, 1, true);
        player_transparent = true;
      } else if (spt.angerTime <= 0 && BuyAnger > 0) {
        spt.angerTime = 128;
        // With is_YJLQ set, bought charges are used without being consumed.
        if (!is_YJLQ) {
          BuyAnger--;
        }
        ai_changeState(spt, (short) 9);
        shake_start(1, 1, true);
        player_transparent = true;
        // The shop count is saved only when a bought charge was used.
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;

      case 1:
      if (spt.star > 0)
      {
        spt.star--;
        ai_changeState(spt, (short) 513);
        sprite_setStartBigSlash(spt, 0);
        // Types 1 to 3 set playerKeyBig[type - 1] and switch to states 513, 516 and 520 in turn.
        playerKeyBig[0] = true;
      } else if (BuyAnger > 0) {
        if (!is_YJLQ) {
          BuyAnger--;
        }
        ai_changeState(spt, (short) 513);
        sprite_setStartBigSlash(spt, 0);
        playerKeyBig[0] = true;
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;
      case 2:
      if (spt.star > 0) {
        spt.star--;
        playerKeyBig[1] = true;
        ai_changeState(spt, (short) 516);
        sprite_setStartBigSlash(spt, 0);
      } else if (BuyAnger > 0) {
        if (!is_YJLQ) {
          BuyAnger--;
        }

        playerKeyBig[1] = true;
        ai_changeState(spt, (short) 516);
        sprite_setStartBigSlash(spt, 0);
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;
      case 3:
      if (spt.star > 0) {
        spt.star--;
        playerKeyBig[2] = true;
        ai_changeState(spt, (short) 520);
        sprite_setStartBigSlash(spt, 0);
      } else if (BuyAnger > 0) {
        if (!is_YJLQ) {
          BuyAnger--;
        }
        playerKeyBig[2] = true;
        ai_changeState(spt, (short) 520);
        sprite_setStartBigSlash(spt, 0);
        MeteoroidActivity.instance.SaveShop(1);
      }
      break;

      default:
      break;
    }
  }

  public static short byteToShort(byte b, byte b1) {
    // Masking with 0xff stops sign extension: 0x12, 0x34 gives 0x1234, and 0xFF, 0xFF gives -1 as
    // a short.
    short H = (short) ((b & 0xff) << 8);
    short L = (short) (b1 & 0xff);
    short H2 = (short) (H | L);
    return H2;
  }

  public void script_setStateToWait() {
    script_setState(3);
  }

  /**
   * Only state 4 (wait) is recorded. Each wait pushes one marker, and the script resumes only when
   * script_checkSwitchToWait finds no entries left.
   */
  public void script_setState(int aNewState) {
    if (aNewState == 4) {
      curScriptExecState.addElement(new Integer(aNewState));
    }
    scriptState = aNewState;
  }

  public void script_checkSwitchToWait() {
    // Walks backwards so removals do not shift indices still to be visited.
    for (int i = curScriptExecState.size() - 1; i >= 0; --i) {
      if (((Integer) curScriptExecState.elementAt(i)).intValue() == 4)
        curScriptExecState.removeElementAt(i);
    }
    if (curScriptExecState.isEmpty()) scriptState = 3;
  }

  public void sct_release() {
    scriptState = 5;
    curCommand.removeAllElements();
    allCommand.clear();
    script_point = 0;
  }

  public String script_loadCommand(String FileName) {
    scriptState = 5;
    curCommand.removeAllElements();
    allCommand.clear();
    System.gc();
    script_point = 0;
    StringBuffer sb = readScript(FileName);
    String s = sb.toString();
    System.out.println("s ====" + s);
    String callTit = null;
    String callTitFirst = null;
    int vNowScriptCount = 0;
    int count = 0;
    int i;
    int begin = 0, end;
    final char newlineFlag = '\n';
    String line;
    Arraylist al = new Arraylist();

    // Each [title] starts a section; every following non-empty line is one command
    // whose first character encodes the command id.
    for (i = 0; i < s.length(); i++) {

      if (s.charAt(i) == ']') {
        end = i + 1;
        line = s.substring(begin, end).trim();

        callTit = new String(line);
        begin = i + 1;

        // Jumps to the newline that ends the title line; the text between ']' and that newline is
        // then treated as a command line and dropped if it trims to empty.
        i = s.indexOf(newlineFlag, i);
      }

      if (s.charAt(i) == newlineFlag) {
        end = i;
        line = s.substring(begin, end).trim();
        line = new String(line);
        begin = i;
        String s2;

        if (line.trim().length() > 0) {
          // The rest of the line is split on ',' and the id is inserted at index 0, so "5hp,3"
          // becomes id "5" followed by the parameters from "hp,3".
          Arraylist parS = scp_getPar(line.substring(1), ",");
          // The command id is one character minus '0', so ids from 10 up are written as the
          // characters after '9', e.g. ':' gives 58 - 48 = 10 and 'E' gives 69 - 48 = 21;
          // runCommand compares these as strings.
          s2 = String.valueOf(line.charAt(0) - '0');
          parS.insertElementAt(new StringBuilder(s2).toString(), 0);
          al.addElement(parS);
          vNowScriptCount++;
        }
      }

      // A section is flushed when a '[' opens the next one or the last character is reached. Its
      // commands were already added at their newlines, so only lines ended by '\n' become
      // commands, and the map key is the bracketed title, e.g. "[start]".
      if ((s.charAt(i) == '[') && (i > 0) || (i == s.length() - 1)) {
        // The first title is returned without its brackets; script_call and
        // script_getCommandOnHash add them back.
        if (callTitFirst == null) callTitFirst = callTit.substring(1, callTit.length() - 1);
        // al is reused for every section, so the map receives al.clone() and al is emptied only
        // after that.
        allCommand.put(callTit, al.clone());
        al.removeAllElements();
        count++;
        vNowScriptCount = 0;
      }
    }

    return callTitFirst;
  }

  public void script_call(String tit) {
    try {
      Arraylist v;
      v = script_getCommandOnHash(tit);

      if (v != null) {
        // Only a positive point is reset; -1 coming from command 3 must survive for runScript's
        // increment.
        if (script_point > 0) script_point = 0;
        curCommand.removeAllElements();
        // With the wait list emptied, script_checkSwitchToWait always puts the script back into
        // run state 3.
        curScriptExecState.removeAllElements();
        curCommand = (Arraylist) v.clone();
        script_checkSwitchToWait();
        println("call[" + tit + "]");
      }

    } catch (Exception e) {
      println("errCall");
      curCommand.removeAllElements();
      script_point = 0;
    }
  }

  public Arraylist script_getCommandOnHash(String tit) {
    Arraylist arraylist = null;
    try {
      arraylist = (Arraylist) allCommand.get("[" + tit + "]");
    } catch (Exception e) {
      Error(e, "");
    }
    return arraylist;
  }

  public void script_updateVar() {
    changeVariable("px", player.x);
    changeVariable("pz", player.z);
  }

  /** Runs the next command of the current script while the script is in the run state. */
  public final void runScript() {

    // Scripts are paused entirely while gotoSMS is set, and a command runs only in state 3.
    if (!MeteoroidActivity.instance.gotoSMS) {
      if (scriptState == 3) {
        if (script_point < curCommand.size()) {
          runCommand((Arraylist) curCommand.elementAt(script_point));
          script_point++;
        } else {
          scriptState = 5;
          if (!curCommand.isEmpty()) curCommand.removeAllElements();
        }
      }
    }
  }

  /** Executes one parsed script command; element 0 holds the command id. */
  public final void runCommand(Arraylist al)
  {
    String s, s1, spriteName, actId;
    Sprite spt;
    int statesId, ActionId;
    String command_name;
    command_name = al.toString(0);
    if (command_name.equals("0")) {
      script_call_load(al.toString(1), al.toBoolean(2), al.toBoolean(3));
    } else if (command_name.equals("2")) {
      gameState = GAME_PLAY;
      isLoading = false;

    } else if (command_name.equals("3")) {
      // Set to -1 because script_call keeps a negative point and runScript increments after this
      // command returns, so the called section starts at index 0.
      script_point = -1;
      script_call(al.toString(1));

    } else if (command_name.equals("4")) {
      addVariable(al.toString(1), al.toString(2));
    } else if (command_name.equals("5")) {
      s = al.toString(1);
      s1 = al.toString(2);
      setVariable(s, s1);
    } else if (command_name.equals("6")) {
      s = al.toString(1);
      delVariable(s);
    } else if (command_name.equals("7")) {
      operationStatement(al.toString(1));
    } else if (command_name.equals("8")) {
      s = al.toString(1);
      s1 = al.toString(2);
      if (ifStatement(s, s1)) {
      }

    } else if (command_name.equals("10")) {
      s = al.toString(1);
      gotoFlag(s);
    } else if (command_name.equals("11")) {
      scriptState = 5;
      // Moves the point past the end so the list is cleared the next time runScript sees state 3.
      script_point = curCommand.size();
    } else if (command_name.equals("12")) {
      s = al.toString(1);
      whileProcess(s);
    } else if (command_name.equals("14")) {
      script_setState(4);
      sleepTime = al.toInt(1);
      sleepStart = true;
    } else if (command_name.equals("15")) {
      addTrigger(al.toString(1), al.toString(2), al.toString(3));
    } else if (command_name.equals("16")) {
      s = al.toString(1);
      int j = al.toInt(2);
      delTrigger(s, j);
    } else if (command_name.equals("17")) {
      s = al.toString(1);
      s1 = al.toString(2);
      loadScreen(s, s1);
    } else if (command_name.equals("21")) {
      sprite_add(al.toInt(1), al.toInt(2), al.toInt(3),
                 script_spriteGetDir(al.toString(4)), al.toInt(5),
                 al.toString(6));
    } else if (command_name.equals("22")) {
      spriteName = al.toString(1);
      int j = sprite_getIndex(spriteName);
      sprite_del(j);
    } else if (command_name.equals("25")) {
      spriteName = al.toString(1);
      int tj = sprite_getIndex(spriteName);
      sprite_setPos(tj, al.toInt(2), al.toInt(3));
    } else if (command_name.equals("26")) {
      sprite_getOnIndex(sprite_getIndex(al.toString(1)))
        .setDir(script_spriteGetDir(al.toString(2)));
    } else if (command_name.equals("27")) {
      script_sprite_set(sprite_getIndex(al.toString(1)), al.toString(2),
                        al.toString(3), al.toString(4), al.toString(5));

    } else if (command_name.equals("28")) {
      print("disable ai ----- ");
      sprite_DisableAi(sprite_getIndex(al.toString(1)));
    } else if (command_name.equals("29")) {
      sprite_EnableAi(sprite_getIndex(al.toString(1)));
    } else if (command_name.equals("30")) {
      sprite_setVisible(al.toString(1), al.toBoolean(2));

    } else if (command_name.equals("31")) {
      sprite_setBoxVisible(al.toInt(1), al.toBoolean(2));
    } else if (command_name.equals("32")) {
      spt = sprite_getOnIndex(sprite_getIndex(al.toString(1)));
      statesId = al.toInt(2);
      ai_changeState(spt, (short) statesId);
      actId = al.toString(3);
      if (actId != "") {
        ActionId = string2int(actId);
        sprite_setAction(spt, ActionId, spt.getDir(), true);
      }
    } else if (command_name.equals("35")) {
      map_scriptFocusing = true;
      script_setState(4);
      int tx = al.toInt(1);
      int ty = al.toInt(2);
      int speed1 = al.toInt(3);
      int speed2 = al.toInt(4);
      map_setFocus(tx, ty, speed1, speed2, al.toBoolean(5));
    } else if (command_name.equals("36")) {
      map_scriptFocusing = true;
      script_setState(4);
      map_setFocusSprite(sprite_getIndex(al.toString(1)), al.toBoolean(2));
    } else if (command_name.equals("37")) {
      msg_set(al.toString(1), al.toInt(2));

    } else if (command_name.equals("38")) {
      print("start say");
      script_setState(4);
      dialog_set(al.toString(1), al.toString(2));

    } else if (command_name.equals("39")) {
      script_setState(4);
      pull_start(al.toInt(1));

    } else if (command_name.equals("40")) {
      script_setState(4);
      pull_start(al.toInt(1));

    } else if (command_name.equals("43")) {
      disablePlayerKey = !(al.toBoolean(1));
    } else if (command_name.equals("44")) {
      String resName = al.toString(1);
      res_load(resName);
    } else if (command_name.equals("46")) {
      String resName1 = al.toString(1);
      res_release(resName1);
    } else if (command_name.equals("47")) {
      scene_set(al.toInt(1), al.toInt(2), al.toInt(3));
    } else if (command_name.equals("48")) {
      int sysId = al.toInt(1);
      String b = al.toString(2);
      // State 20 keeps the second parameter as the next script name and blocks the script; other
      // states read the same parameter as a boolean when it is present.
      if (sysId == 20) {
        nextScriptName = b;
        setGameState(sysId);
        script_setState(4);
      } else {
        if (b != "") {
          setGameState(sysId, al.toBoolean(2));
        } else {
          setGameState(sysId);
        }
      }
    } else if (command_name.equals("49")) {
      sprite_deadAllEnem();
    } else if (command_name.equals("50")) {
      threadSlow(al.toInt(1) == 1);
    } else if (command_name.equals("51")) {
      spriteName = al.toString(1);
      spt = sprite_getOnIndex(sprite_getIndex(spriteName));
      spt.hp = spt.maxHp;
    } else if (command_name.equals("52")) {
      initRound();
    } else if (command_name.equals("53")) {
      disableKey = al.toBoolean(1);
    } else if (command_name.equals("54")) {
      playerWin = getVariableValue("k");
      enemyWin = getVariableValue("i");
      isPerfect = false;
      // A round counts as perfect when either the player or its nexus ends at full hp.
      if (player.hp == player.maxHp || player.nexus.hp == player.nexus.maxHp)
        isPerfect = true;
      disableKey = true;
      sprite_DisableAi(-2);
      print("-eeee-----------sprite_EnableAi");
    } else if (command_name.equals("55")) {
      String jplayer = al.toString(1);
      String jenemy = al.toString(2);
      changeName(jplayer, jenemy);
    } else if (command_name.equals("56")) {
      openRole(al.toInt(1));

    } else if (command_name.equals("57")) {
      storyAdd();
    }

  }

  /** Repeats the commands after the current one while the loop condition holds. */
  public void whileProcess(String express) {

    boolean isBreakState = ifProcess(express);
    if (isBreakState) {
      int point = -1;
      String vName = null, vName_r = null;
      int r_value = 0;
      int op;
      for (int i = 0; i < 6; i++) {
        // The split uses the first character of "=!<>[]" that occurs, in that order, not the
        // leftmost operator; "a<=5" splits at '=' and gives "a<" as the name.
        op = express.indexOf("=!<>[]".charAt(i));
        if (op == -1) continue;
        vName = express.substring(0, op);
        vName_r = express.substring(op + 1, express.length());

        if (isHaveVariable(vName_r) != -1) {
          r_value = getVariableValue(vName_r);
        } else {
          r_value = string2int(vName_r);
        }
        break;
      }

      point = script_point + 1;
      Arraylist command;
      int id;
      // Whatever the operator, the body repeats while the left variable is below the right value,
      // which is another variable or an integer literal.
      while (getVariableValue(vName) < r_value) {

        command = (Arraylist) curCommand.elementAt(point);
        id = command.toInt(0);
        runCommand(command);

        // Command id 13 sends point back to script_point + 1, the first command of the body.
        if (id == 13) {
          point = script_point + 1;
        } else {
          point++;
        }
      }
      // point - 1 because runScript increments after this command, so execution resumes at point.
      script_point = point - 1;
    }
  }

  public void openRole(int _type) {
    switch (_type) {
      case -1:
      // -1 sets tryType to 1 instead of unlocking a role; every case, even an unknown one, is
      // saved.
      tryType = 1;
      break;
      case 2:
      isAthean = true;
      break;
      case 3:
      isKim = true;
      break;
      case 4:
      isLeona = true;
      break;
      case 5:
      isRyo = true;
      break;
      case 6:
      isIori = true;
      break;
      case 7:
      isGis = true;
      break;
      default:
      break;
    }
    DataSave();
  }

  public void storyAdd() {
    // Steps through s_ModePersonArr from index 1 to 6. Past 6 the story ends, and a role is
    // unlocked when getOpenWho returns one.
    storyPersonPointer++;
    if (storyPersonPointer > 6) {
      if (getOpenWho() == -1) {
		setGameState(GAME_TITLE, false);
		storyPersonPointer = 0;
	} else {
        openRole(getOpenWho());
        setGameState(GAME_TITLE, false);
        storyPersonPointer = 0;
      }
    } else {
      // The entry in s_ModePersonArr must be a valid index into roleNames, 0 to 8.
      changeName(PLAYERNAME, roleNames[s_ModePersonArr[storyPersonPointer]]);
      initRound();
    }
  }

  public byte getOpenWho() {
    byte _temp = -1;
    // PLAYERIDs 1 and 2 both unlock role 2; any other id gives -1 and nothing is unlocked.
    switch (PLAYERID) {
      case 1:
      _temp = 2;
      break;
      case 2:
      _temp = 2;
      break;
      case 3:
      _temp = 3;
      break;
      case 4:
      _temp = 4;
      break;
      case 5:
      _temp = 5;
      break;
      case 6:
      _temp = 6;
      break;
      case 7:
      _temp = 7;
      break;
    }
    return _temp;
  }

  public void initRound() {
      player.hp = player.maxHp;
      player.nexus.hp = player.nexus.maxHp;
      player.combomNum = player.nexus.combomNum = 0;
      player.sp = player.nexus.sp = 0;
      player.star = player.nexus.star = 0;
      player.angerTime = 0;
      // AI level 0 or endless anger starts the round with 3 stars and sp 127.
      if (AILEVEL == 0 || isEndlessAnger || buyEndLessAnger) {
        player.star = 3;
        player.sp = 127;
      }
      sprite_setPos(player, 0, 18);
      sprite_setPos(player.nexus, 15, 18);
      player.setDir(2);
      player.nexus.setDir(1);
      mapX = 80;
      ai_changeState(player, (short) 0);
      ai_changeState(player.nexus, (short) 0);
      isPerfect = false;
      isRoundOver = false;
      startCount = false;
      gamePlayTime = 0;
      if (!isDeadMode) {
        // Normal rounds last 99 units of game time, and dead mode rounds last 200.
        gameTime = 99;
      } else {
        gameTime = 200;
      }
      ROUND++;
  }
  public void mapAddFP_draw(Graphics g)
  {
    if (gameState == GAME_PLAY) {
    switch (MAPID) {
    default:
    break;
    }
    }
  }

  public void mapAdd_draw(Graphics g) {
    g.drawImage(mapAdd[0], 0, 0, 0);
  }

  public void map_draw(Graphics g) {
    if (gameState == GAME_PLAY || gameState == GAME_MENU)
    {
      mapAdd_draw(g);
    } else if (gameState == GAME_MOVIE) {
      mapAdd_draw(g);
    } else if (gameState == GAME_TEACH || gameState == GAME_KEYSETTING) {
      g.drawImage(mapAdd[0], 0, 0, 0);
    } else if (gameState == 35 || gameState == 38 || gameState == 39) {
      mapAdd_draw(g);
    }
  }

  public void DataSave() {
    String rmsName = "streetFighter";
    try {
      // The store is dropped first so a fresh one gets a single new record. If none exists yet,
      // the RecordStoreException is caught and saving goes on.
      RecordStore.deleteRecordStore(rmsName);
    } catch (RecordStoreException e) {
      System.out.println("delete RMS rms1 failure");
    }
    try {
      ByteArrayOutputStream datastream = new ByteArrayOutputStream();
      DataOutputStream dataoutputstream = new DataOutputStream(datastream);

      // Record layout: tryType byte, seven booleans in this order, then one byte per shortcut key;
      // DataLoad reads the same order, so both must change together.
      dataoutputstream.writeByte(tryType);
      dataoutputstream.writeBoolean(buyEndLessAnger);
      dataoutputstream.writeBoolean(isAthean);
      dataoutputstream.writeBoolean(isKim);
      dataoutputstream.writeBoolean(isLeona);
      dataoutputstream.writeBoolean(isRyo);
      dataoutputstream.writeBoolean(isIori);
      dataoutputstream.writeBoolean(isGis);
      for (byte i = 0; i < shotCutKey.length; i++) {
        dataoutputstream.writeByte(shotCutKey[i]);
      }

      rs = RecordStore.openRecordStore(rmsName, true);
      byte data[] = datastream.toByteArray();
      // Only reached with records when the delete failed; then rsId from DataLoad addresses the
      // existing record.
      if (rs.getNumRecords() == 0) {
        rsId = rs.addRecord(data, 0, data.length);
      } else {
        rs.setRecord(rsId, data, 0, data.length);
      }
      rs.closeRecordStore();
      dataoutputstream.close();
      datastream.close();

    } catch (Exception e) {
      try {
        rs.closeRecordStore();
      } catch (Exception ex) {
      }
      System.out.println("DataSave() exception");
    }
  }

  public void DataLoad() {
    String rmsName = "streetFighter";
    byte i = 0;
    byte data[] = new byte[4];
    for (i = 0; i < 4; i++) {
      data[i] = 0;
    }
    try {

      rs = RecordStore.openRecordStore(rmsName, true);
      // The last added record id is next id - 1.
      rsId = rs.getNextRecordID();
      if (rsId > 0) {
        rsId--;
      }
      if (rs.getNumRecords() != 0) {
        byte[] record = rs.getRecord(rsId);
        ByteArrayInputStream mbis = new ByteArrayInputStream(record);

        DataInputStream dis = new DataInputStream(mbis);

        tryType = dis.readByte();
        buyEndLessAnger = dis.readBoolean();
        isAthean = dis.readBoolean();
        isKim = dis.readBoolean();
        isLeona = dis.readBoolean();
        isRyo = dis.readBoolean();
        isIori = dis.readBoolean();
        isGis = dis.readBoolean();
        for (i = 0; i < shotCutKey.length; i++) {
          shotCutKey[i] = dis.readByte();
        }
        dis.close();
        mbis.close();
      } else {
        rsId = rs.addRecord(data, 0, data.length);
      }
      rs.closeRecordStore();
    } catch (Exception e) {
      try {
        rs.closeRecordStore();
      } catch (Exception ex) {
      }
      System.out.println("DataLoad() exception");
    }
  }

    public StringBuffer readScript(String binFileName) {
        StringBuffer bufferS = new StringBuffer();
        try {
            DataInputStream dis = openStream(binFileName);
            println(binFileName);
            // The script is a signed 16-bit length followed by that many 16-bit chars; any failure
            // returns null.
            short len = dis.readShort();
            for (int i = 0; i < len; i++) {
                int ch = dis.readShort();
                bufferS.append((char) ch);
            }
            dis.close();
            println("*********************");
            println("" + bufferS);
            println("*********************\n");
            
        } catch (Exception e) {
            Error(e, "");
            bufferS = null;
        }
        return bufferS;
    }

    public boolean runTrigger() {
        boolean runing = false;
        // Triggers are only checked in script state 5.
        if (scriptState == 5) {
            String[] triggerInfos;
            int type;
            Arraylist parList;
            String name;
            for (int i = 0; i < vTrigger.size(); i++) {
                // While startCount is set, the scan stops as long as both sides are alive and more
                // than one tick of gameTime remains.
                if (startCount){
                	if (player.hp > 0 && player.nexus.hp > 0 && gameTime > 1)
                	    break;
                }
                // Trigger records are {name, type, parameter count, parameter string, list id}.
                triggerInfos = (String[]) vTrigger.elementAt(i);
                name = triggerInfos[0];
                type = Integer.parseInt(triggerInfos[1]);
                parList = scp_getPar(triggerInfos[3], "|");
                switch (type) {
                case 0:
                    currentScriptName = name;
                    script_point = 0;
                    script_setState(4);
                    script_call(currentScriptName);
                    script_checkSwitchToWait();
                    runing = true;
                    break;
                case 3:
                    // When time runs out with both sprites in main state 0, the side with less hp
                    // is put into state 0x0f << 8 = 3840; if the nexus has less, the trigger's own
                    // script runs, otherwise the script named by its parameter string.
                    if (gameTime <= 0
                            && sprite_getMainState(player.state) == 0
                            && sprite_getMainState(player.nexus.state) == 0
                            && currentScriptName != name) {
                        if (player.hp > player.nexus.hp) {
                            currentScriptName = name;
                            ai_changeState(player.nexus, null, (short) (0x0f << 8));
                        } else {
                            currentScriptName = triggerInfos[3];
                            ai_changeState(player, null, (short) (0x0f << 8));
                        }
                        script_point = 0;
                        script_call(currentScriptName);
                        runing = true;
                        key_clear();
                        return runing;
                    }
                    if (gameMode == 2
                            && (c_stage == 1 && gameTime <= 19
                                    || c_stage == 2
                                    && player.hp < player.maxHp / 2
                                    || c_stage == 3 && gameTime <= 39 || c_stage == 4 && player.hp < player.maxHp)
                            && sprite_getMainState(player.state) == 0
                            && sprite_getMainState(player.nexus.state) == 0
                            && currentScriptName != name) {
                        currentScriptName = triggerInfos[3];
                        ai_changeState(player, null, (short) (0x0f << 8));
                        script_point = 0;
                        script_call(currentScriptName);
                        runing = true;
                        key_clear();
                        return runing;
                    }
                    break;
                case 4:
                    boolean pass = false;
                    Sprite spt = sprite_getOnIndex(sprite_getIndex(parList
                            .toString(0)));
                    if (spt != null) {
                        short state = (short) parList.toInt(1);

                        if (state == spt.state) {
                            if (!isRoundOver) {
                                if (pass == true)
                                    pass = false;
                                else
                                    pass = true;
                            }
                        }
                    }
                    if (pass && currentScriptName != name) {
                        currentScriptName = name;
                        script_point = 0;
                        script_call(currentScriptName);
                        runing = true;
                        key_clear();
                        return runing;
                    }
                    break;
                }
            }
        }
        return runing;
    }

    public void threadSlow(boolean b) {
        isThreadSlow = b;
    }

    public void script_sleep() {
        // Sleep
        if (sleepStart) {
            // Post-decrement: a sleepTime of 3 ends the sleep on the fourth call.
            if (sleepTime-- < 1) {
                script_checkSwitchToWait();
                sleepStart = false;
            }
        }
    }

    // Commands
    public boolean addVariable(String vName, String value) {
        boolean z = true;
        if (isHaveVariable(vName) == -1) {
            String[] v = { vName, String.valueOf(value) };
            println(vName + " = " + value);
            scriptVar.addElement(v);
        } else
            z = false;
        return z;
    }

    public void setVariable(String vName, String value) {
        // A new variable first stores the raw text; a value naming another variable copies that
        // value, otherwise it is parsed, and non-numbers become 0.
        addVariable(vName, value);
        if (isHaveVariable(value) >= 0)
            changeVariable(vName, getVariableValue(value));
        else
            changeVariable(vName, string2int(value));
    }

    public void delVariable(String vName) {
        int index = isHaveVariable(vName);
        if (index >= 0)
            scriptVar.removeElementAt(index);
    }

    public void changeVariable(String vName, String vValue) {
        // The variable must already exist; values are always stored as strings.
        Object[] v = (Object[]) scriptVar.elementAt(isHaveVariable(vName));
        v[1] = String.valueOf(vValue);
    }

    public void changeVariable(String vName, int vValue) {
        Object[] v = (Object[]) scriptVar.elementAt(isHaveVariable(vName));
        v[1] = String.valueOf(vValue);
    }

    public int script_spriteGetDir(String sDir) {
        int sptDir = 2;
        // Only "l", in any case, gives 1; anything else gives 2.
        if (sDir.toLowerCase().compareTo("l") == 0) {
            sptDir = 1;
        }
        return sptDir;
    }

    public void script_call_load(String sf, boolean runFirst, boolean hideLoadUi) {
        // Clears the current sprite list and script before a new Loading starts.
        currentSprListID = -1;
        currentScriptName = null;
        loading = new Loading(sf, 3, hideLoadUi);
    }

    /* if */
    public boolean ifStatement(String express, String gotoFlag) {
        boolean z = true;
        int i1 = express.indexOf("&&");
        int j1 = express.indexOf("||");
        String s2 = "";
        String s3 = "";
        boolean ifsta = false;
        // Only the first "&&" or "||" splits the expression, and "&&" is chosen when both appear;
        // each side must be a single comparison.
        if (i1 > 0 || j1 > 0) {
            int split = i1 > 0 ? i1 : j1;
            s2 = express.substring(0, split).trim();
            s3 = express.substring(split + 2, express.length()).trim();
        }
        if (i1 > 0) {
            if (ifProcess(s2) && ifProcess(s3))
                ifsta = true;
        } else {
            if (j1 > 0) {
                if (ifProcess(s2) || ifProcess(s3))
                    ifsta = true;
            } else
                ifsta = ifProcess(express);
        }
        if (!ifsta) {
            // Without a label, a false condition moves script_point to the next type-9 command and
            // returns true; if none is found it returns false.
            if (gotoFlag.length() <= 0) {
                for (int i = script_point; i < curCommand.size(); i++) {
                    Arraylist command = (Arraylist) curCommand.elementAt(i);
                    if (command.toInt(0) == 9)
                        return z;
                    script_point++;
                }
            } else
                return z;
            return false;
        }
        // A true condition jumps to the label.
        gotoFlag(gotoFlag);
        return false;
    }

    /* single comparison: == != < > <= >= */
    public final boolean ifProcess(String express) {
        boolean z = true;
        int i = 0;
        // Operator characters are tried in this order and the first one present decides; "[" and
        // "]" stand for <= and >=, the left side is a variable name and the right a literal.
        for (; i < 6; i++) {
            int opPos = express.indexOf("=!<>[]".charAt(i));
            if (opPos != -1) {
                String vName = express.substring(0, opPos);
                int l_value = getVariableValue(vName);
                int r_value = string2int(express.substring(opPos + 1, express
                        .length()));
                switch (i) {
                case 0: // ==
                    if (l_value != r_value)
                        z = false;
                    break;
                case 1: // !=
                    if (l_value == r_value)
                        z = false;
                    break;
                case 2: // <
                    if (l_value >= r_value)
                        z = false;
                    break;
                case 3: // >
                    if (l_value <= r_value)
                        z = false;
                    break;
                case 4: // <=
                    if (l_value > r_value)
                        z = false;
                    break;
                case 5: // >=
                    if (l_value < r_value)
                        z = false;
                    break;
                default:
                    z = false;
                    break;
                }
                return z;
            }
        }
        // No operator character gives false.
        return false;
    }

    /* goto */
    public final void gotoFlag(String flag) {
        for (int i = 0; i < curCommand.size(); i++) {
            String s = ((Arraylist) curCommand.elementAt(i)).toString(0);
            s = s.toLowerCase();
            flag = flag.toLowerCase();
            // Labels are commands whose first token is the name plus ":", matched without case; an
            // unknown label leaves script_point as it is.
            if (s.equals(flag + ":")) {
                println("falg=" + flag + ":" + i);
                script_point = i;
                break;
            }
        }
    }

    /* + - * / % */
    public void operationStatement(String CommandString) {
        // The target left of "=" must already exist.
        String s = scp_getPar(CommandString, "=").toString(0).trim();
        String[] v = (String[]) scriptVar.elementAt(isHaveVariable(s));
        for (int i = 0; i < 5; i++) {
            int opPos = CommandString.indexOf("+-*/%".charAt(i));
            if (opPos >= 0) {
                String p1 = CommandString.substring(CommandString
                        .indexOf('=') + 1, opPos).trim();
                String p2 = CommandString.substring(opPos + 1, CommandString
                        .length()).trim();
                int l_value = getVariableValue(p1);
                // An operand whose variable value is 0 is parsed as a literal; an unknown name
                // also reads as 0.
                if (l_value == 0)
                    l_value = string2int(p1);
                int r_value = getVariableValue(p2);
                if (r_value == 0)
                    r_value = string2int(p2);
                int result = 0;
                switch (i) {
                case 0:
                    result = l_value + r_value;
                    break;
                case 1:
                    result = l_value - r_value;
                    break;
                case 2:
                    result = l_value * r_value;
                    break;
                case 3:
                    // Division by zero divides by 1, and so does modulo below.
                    if (r_value == 0)
                        r_value = 1;
                    result = l_value / r_value;
                    break;
                case 4:
                    if (r_value == 0)
                        r_value = 1;
                    result = l_value % r_value;
                    break;
                }
                println(v[0] + "=" + result);
                changeVariable(v[0], result);
                return;
            }
        }
    }

    public Arraylist scp_getPar(String str, String flag) {
        // The trailing separator closes the last field.
        str += flag;
        Arraylist al = new Arraylist();
        int begin = 0;
        int index = 0;
        String forceSplitFlag = "\"";
        if (str.length() >= 2) {
            for (int j = 0; j < str.length(); j++) {
                int end = str.indexOf(flag, begin);
                if (end < 0)
                    break;
                String subString = str.substring(begin, end);
                // A field opening with a double quote runs to the next quote, so it may contain
                // the separator.
                if (subString.length() > 0 && subString.charAt(0) == forceSplitFlag.charAt(0)) {
                    end = str.indexOf(forceSplitFlag, begin + 1);
                    subString = str.substring(begin + 1, end);
                    end++;
                }
                // "$name" is replaced by that variable's value.
                if (subString.length() > 0 && subString.charAt(0) == '$')
                    subString = String.valueOf(getVariableValue(subString
                            .substring(1)));
                al.addElement(subString);
                index++;
                begin = end + 1;
            }
        } else
            al.addElement("");
        return al;
    }

    public int getParameterSize(String str, String sep) {
        String s2 = str;
        // The search starts at i + 1, so a separator at index 0 is not counted: "a|b" becomes
        // "a|b|" and gives 2.
        if (!str.substring(str.length() - 1).equals(sep))
            s2 += sep;
        int i = 0;
        int size = 0;
        do {
            if (i == -1)
                break;
            i = s2.indexOf(sep, i + 1);
            if (i != -1)
                size++;
        } while (true);
        return size;
    }

    public final int isHaveVariable(String vName) {
        // Lookup ignores case and gives the index or -1.
        vName = vName.toLowerCase();
        for (int i = 0; i < scriptVar.size(); i++) {
            String sv = ((String[]) scriptVar.elementAt(i))[0].toLowerCase();
            if (sv.equals(vName))
                return i;
        }
        return -1;
    }

    public void addTrigger(String triggerTit, String type,
            String triggerParameter) {
        // The list id comes from triggerListID, which only a full clear resets.
        String[] trigger = { triggerTit, type,
                String.valueOf(getParameterSize(triggerParameter, "|")),
                triggerParameter, String.valueOf(triggerListID) };
        triggerListID++;
        println("add Trigger="+trigger[0]);
        vTrigger.addElement(trigger);
    }

    /**
     * 添加触发器
     * 
     * @param triggerTit
     *            触发器名称
     * @param type
     *            类型
     * @param par
     *            参数
     */
    public void addTrigger2(String triggerTit, String type, String par) {
        String[] trigger = { triggerTit, type,
                String.valueOf(getParameterSize(par, "|")), par,
                String.valueOf(triggerListID) };
        triggerListID++;
        print("add Trigger2="+trigger[0]);
        vTrigger.addElement(trigger);
    }

    public void delTrigger(int listID) {
        // -1 and -2 both clear every trigger and restart ids at 0; any other id removes the newest
        // trigger holding it.
        if (listID == -1) {
            listID = -2;
        }
        if (listID == -2) {
            vTrigger.removeAllElements();
            triggerListID = 0;
        } else {
            int i = vTrigger.size() - 1;
            for (; i >= 0; i--) {
                String[] trigger = (String[]) vTrigger.elementAt(i);
                if (string2int(trigger[4]) == listID) {
                    vTrigger.removeElementAt(i);
                    println("delTrig=" + i);
                    break;
                }
            }
        }
    }

    public void delTrigger(String tit, int listID) {
        if (tit != null && tit != "") {
            // Only the newest trigger with this title is removed.
            for (int i = vTrigger.size() - 1; i >= 0; i--) {
                String[] trigger = (String[]) vTrigger.elementAt(i);
                if (trigger[0].equals(tit)) {
                    vTrigger.removeElementAt(i);
                    println("delTrig=" + tit);
                    break;
                }
            }
        } else {
            delTrigger(listID);
        }
    }

    public final int isHaveTrigger(String triggerName) {
        triggerName = triggerName.toLowerCase();
        for (int i = 0; i < vTrigger.size(); i++) {
            String sv = ((String[]) vTrigger.elementAt(i))[0].toLowerCase();
            if (sv.equals(triggerName))
                return i;
        }
        return -1;
    }

    public final int getVariableValue(String vName) {
        int i = 0;
        vName = vName.toLowerCase();
        // A leading "$" is dropped; unknown names give 0.
        if (vName.charAt(0) == '$')
            vName = vName.substring(1);
        for (int i1 = 0; i1 < scriptVar.size(); i1++) {
            String[] sv = (String[]) scriptVar.elementAt(i1);
            String s1 = sv[0].toLowerCase();
            if (s1.compareTo(vName) == 0) {
                i = string2int(sv[1]);
                break;
            }
        }
        return i;
    }

    /**
     * Any text that is not an integer gives 0.
     */
    public int string2int(String Value) {
        int i = 0;
        try {
            i = Integer.parseInt(Value);
        } catch (Exception e) {
        }
        return i;
    }

    public void drawNumber(Graphics g, String num, Image img, int x, int y) {
        int h = img.getHeight();
        // The image is a strip of ten equal digit glyphs.
        int w = img.getWidth() / 10;
        for (int i = 0; i < num.length(); i++) {
            int n = num.charAt(i) - '0';
            g.setClip(i * w + x, y, w, h);
            // Clip to the i-th cell and shift the strip left by n cells so glyph n fills it: with
            // w = 8, i = 2, n = 3 the strip starts at x - 8 and glyph 3 at x + 16.
            g.drawImage(img, (i - n) * w + x, y, 0);
        }
        // The clip goes back to the full 480 x 320 area.
        g.setClip(0, 0, 480, 320);
    }

    public static long Math_toFP(long l) {
        return (l << _fbits);
    }

    public static long Math_max(long l, long l1) {
        return l >= l1 ? l : l1;
    }

    public static long Math_min(long l, long l1) {
        return l1 >= l ? l : l1;
    }

    public static long Math_sin(long FPradian) {
        // radians to degrees, folded into [-90, 90]
        long l1 = Math_mul(FPradian, Math_div(Math_toFP(180), PI));
        // Reduce to [0, 360) degrees, then fold so that sin(l2) equals sin(l1) with l2 in [-90,
        // 90]: 120 becomes 60, 300 becomes -60.
        l1 %= Math_toFP(360);
        if (l1 < 0)
            l1 += Math_toFP(360);
        long l2 = l1;
        if (l1 >= Math_toFP(90) && l1 < Math_toFP(270))
            l2 = Math_toFP(180) - l1;
        else if (l1 >= Math_toFP(270) && l1 < Math_toFP(360))
            l2 = -(Math_toFP(360) - l1);
        // Dividing by the plain integer 90 gives a fixed-point fraction in [-1, 1] for the odd
        // polynomial below.
        long l3 = l2 / 90;
        long l4 = Math_mul(l3, l3);
        long l5 = Math_mul(
                Math_mul(
                        Math_mul(
                                Math_mul(-73190L >> (int) _flt,
                                        l4)
                                        + (1333581L >> (int) _flt), l4)
                                - (10836755L >> (int) _flt), l4)
                        + (26353564L >> (int) _flt), l3);
        return l5;
    }

    public static long Math_getFPRadian(long FPangle) {
        // FPangle * PI / 180
        return Math_div(Math_mul(FPangle, PI), Math_toFP(180));
    }

    public static long Math_cos(long FPradian) {
        return Math_sin(PI / 2 - FPradian);
    }

    public static long Math_tan(long l) {
        // A cosine of zero makes Math_div throw ArithmeticException.
        return Math_div(Math_sin(l), Math_cos(l));
    }

    public static long Math_round(long l, int i) {
        long l1 = 10;
        for (int j = 0; j < i; j++)
            l1 *= 10;
        // Adds 5 / 10^(i+1) away from zero: i = 0 adds 0.5.
        l1 = Math_div(Math_toFP(5), Math_toFP(l1));
        if (l < 0)
            l1 = -l1;
        return l + l1;
    }

    public static long Math_div(long x, long y) {
        boolean flag = false;
        int i = _fbits;
        // Dividing by exactly 1.0 returns x unchanged.
        if (y != _one) {
            if ((_fmask & y) != 0) {
                if (x < 0 && y > 0 || x > 0 && y < 0)
                    flag = true;
                x = x < 0 ? -x : x;
                y = y < 0 ? -y : y;
                while (Math_max(x, y) >= (1L << 63 - i)) {
                    x >>= 1;
                    y >>= 1;
                    i--;
                }
                // Work on magnitudes with the sign kept apart, shifting both operands right until
                // x << i cannot overflow a long, then shift the quotient back up by the bits given
                // away.
                long l2 = ((x << i) / y) << (_fbits - i);
                if (flag)
                    l2 = -l2;
                x = l2;
            } else {
                // A divisor with no fraction bits is a whole number, so dividing by its integer
                // part is exact; a zero divisor lands here and throws ArithmeticException.
                x /= (y >> i);
            }
        }
        return x;
    }

    public static int Math_toLong(long x) {
        // Rounds half away from zero before dropping the fraction: 2.5 gives 3 and -2.5 gives -3.
        return (x < 0) ? -((int) ((Math_round(-x, 0) >> _fbits))) : (int) ((Math_round(
                x, 0) >> _fbits));
    }

    public static long Math_add(final long x, final long y) {
        return x + y;
    }

    public static long Math_sub(final long x, final long y) {
        return x - y;
    }

    public static long Math_abs(long x) {
        if (x < 0)
            return -x;
        return x;
    }

    public static long Math_mul(long x, long y) {
        boolean flag = false;
        int i = _fbits;
        long l2 = _fmask;
        long l3;
        // When one operand is a whole number, multiplying its integer part by the other needs no
        // rescaling.
        if ((x & l2) == 0)
            l3 = (x >> i) * y;
        else if ((y & l2) != 0) {
            if (x < 0 && y > 0 || x > 0 && y < 0)
                flag = true;
            x = x < 0 ? -x : x;
            y = y < 0 ? -y : y;
            while (Math_max(x, y) >= (1L << 63 - i)) {
                x >>= 1;
                y >>= 1;
                l2 >>= 1;
                i--;
            }
            // The product is built from integer and fraction parts of each operand; the shift
            // below applies to the whole sum, since << binds looser than +.
            long l31 = ((x >> i) * (y >> i)) << i;
            long l4 = ((x & l2) * (y & l2)) >> i;
            l4 += (((~l2) & x) * (y & l2)) >> i;
            l3 = l31 + l4 + (((x & l2) * ((~l2) & y)) >> i) << (_fbits - i);
            // A negative product of two magnitudes means the long overflowed.
            if (l3 < 0)
                throw new ArithmeticException("Overflow");
            if (flag)
                l3 = -l3;
        } else
            l3 = x * (y >> i);
        return l3;
    }

    public static long Math_toFP(String s) {
        int i = 0;
        if (s.charAt(0) == '-')
            i = 1;
        // With no decimal point "-1" plus one below leaves a zero fraction, so "3" becomes 3 <<
        // 24.
        String s1 = "-1";
        int j = s.indexOf('.');
        if (j >= 0) {
            // The fraction digits are padded with zeros or cut to _digits characters.
            for (s1 = s.substring(j + 1, s.length()); s1.length() < _digits; s1 += "0") {
            }
            if (s1.length() > _digits)
                s1 = s1.substring(0, _digits);
        } else {
            j = s.length();
        }
        long l = 0L;
        // A leading "-" with nothing before the point, as in "-.5", keeps the integer part zero.
        if (i != j)
            l = Long.parseLong(s.substring(i, j));
        long l1 = Long.parseLong(s1) + 1L;
        long l2 = (l << _fbits) + (l1 << _fbits) / MATH_mul;
        if (i == 1)
            l2 = -l2;
        return l2;
    }

    public static String Math_toString(long x) {
        boolean flag = false;
        if (x < 0) {
            flag = true;
            x = -x;
        }
        long l1 = x >> _fbits;
        long l2 = (x & _fmask) * (long) MATH_mul >> _fbits;
        String s = Long.toString(l2);
        // The fraction is left-padded with zeros to _digits characters.
        for (; s.length() < _digits; s = "0" + s) {
        }
        return (flag ? "-" : "") + Long.toString(l1) + "." + s;
    }

    public static int Math_toIntMul(long x) {
        long r = Math_mul(x, MATH_mul);
        return (int) r;
    }

    public static int random(int type, int m, int n) {
        int i = 0, toN = n;
        // This reduces to n <= 0, which always yields 0.
        if ((((n > 0) ? 0 : 1) & ((n <= 0) ? 1 : 0)) != 0) {
            return 0;
        }
        // The unsigned shift makes i1 non-negative; every type divides by n - m, so n == m throws
        // ArithmeticException.
        int i1 = random.nextInt() >>> 1;
        switch (type) {
        case 0:
            // For 0 <= m < n this lies in [m, n - 1].
            i = (i1 % (toN - m) + m);
            break;
        case 3:
            // The negative branch gives [-(n - 1), -m] and the other [m, n - 1]; the sign comes
            // from a separate draw.
            i = random.nextInt() < 0 ? (-i1 % (toN - m) - m)
                    : (i1 % (toN - m) + m);
            break;
        case 2:
            int j = random.nextInt();
            i = j < 0 ? (j % (toN - m) - m) : (j % (toN - m) + m);
            break;
        case 1:
            // Lies in [-(n - 1), -m].
            i = (-i1 % (toN - m) - m);
            break;
        }
        return i;
    }
    
    // 画长针的 画法
	public void drawAnimRound(Graphics g, int x, int y, int radius, int angle) {
		g.setColor(0xff0000);
		int maniR = 60;
		long radianFP = Math_getFPRadian(Math_toFP(angle));
		// Fixed-point results are scaled by MATH_mul and then scaled back to a 60-pixel arm.
		int xx = Math_toIntMul(Math_sin(radianFP)) * maniR / MATH_mul;
		int yy = Math_toIntMul(Math_cos(radianFP)) * maniR / MATH_mul;
		// The endpoints mirror each other through (x, y), so the line is centred there. yy is
		// subtracted because screen y grows downward.
		g.drawLine(x + xx, y - yy, x - xx, y + yy);
	}
    
	public static void cls(Graphics g, int cls_color)
	{
		g.setColor(cls_color);
		g.fillRect(0, 0, 480,  340);
	}
	
	public Image createImage(String fileName, int[] swapColor) {
		byte[] tempData = getFileBytes(fileName);
		analyze(tempData, swapColor);
		return Image.createImage(tempData, 0, tempData.length);
	}
	
	/**
	 * Returns null if the resource cannot be read.
	 */
	public byte[] getFileBytes(String fileName) {
		try {
			DataInputStream dis = openStream(fileName);
			ByteArrayOutputStream ba = new ByteArrayOutputStream();
			for (;;) {
				int ch = dis.read();
				if (ch == -1)
					break;
				ba.write(ch);
			}
			dis.close();
			return ba.toByteArray();
		} catch (Exception e) {
			Util.Error(e, "");
			Util.Error(e, "no" + fileName);
		}
		return null;
	}

	/**
	 * Recolours a PNG palette in place and rewrites the PLTE CRC. colorInfo holds 0xRRGGBB pairs:
	 * even index is the colour to find, the next index is its replacement. A trailing unpaired
	 * entry is ignored. Null data or pairs leave the bytes untouched.
	 */
	public static void analyze(byte[] imgData, int[] colorInfo) {
		if (imgData == null || colorInfo == null)
			return;
		// Skips the 8-byte PNG signature. The data must contain a PLTE chunk, because the search
		// below has no other stop.
		int offsetI = 8;
		// 逐块查找PLTE调色板块
		while (imgData[offsetI + 4] != 'P' || imgData[offsetI + 5] != 'L'
				|| imgData[offsetI + 6] != 'T'
				|| imgData[offsetI + 7] != 'E') {
			// Each chunk is a 4-byte length, 4-byte type, the data, then a 4-byte CRC. For
			// example, a 13-byte header chunk at 8 moves the search to 8 + 13 + 12 = 33.
			offsetI += Util.readInt(imgData, offsetI) + 8 + 4;
		}

		// 调整色盘
		int chunkLen = Util.readInt(imgData, offsetI);
		int paletteColors = chunkLen / 3;
		int paletteOff = offsetI + 8;
		int CRCOff = offsetI + 8 + chunkLen;
		int offset = paletteOff;
		for (int i = 0; i < paletteColors; i++) {
			// Only the first pair whose source colour matches is applied, so each palette entry is
			// replaced at most once.
			for (int j = 0; j < colorInfo.length >> 1; j++) {
				int jPoi = j << 1;
				byte rr = (byte) ((colorInfo[jPoi] >> 16) & 0xff);
				byte gg = (byte) ((colorInfo[jPoi] >> 8) & 0xff);
				byte bb = (byte) (colorInfo[jPoi] & 0xff);
				int sr = imgData[offset];
				int sg = imgData[offset + 1];
				int sb = imgData[offset + 2];
				if (!(rr == sr && gg == sg && bb == sb)) {
					continue;
				}
				int jNewColorPoi = jPoi + 1;
				imgData[offset] = (byte) ((colorInfo[jNewColorPoi] >> 16) & 0xff);
				imgData[offset + 1] = (byte) ((colorInfo[jNewColorPoi] >> 8) & 0xff);
				imgData[offset + 2] = (byte) (colorInfo[jNewColorPoi] & 0xff);
				break;
			}
			offset += 3;
		}
		// 修改CRC
		int off = paletteOff - 4;
		int len = paletteColors * 3 + 4;
		// 计算PNG中的CRC
		int c = 0xffffffff;
		int[] crc_table = new int[256];
		for (int m = 0; m < crc_table.length; m++) {
			int d = m;
			for (int k = 0; k < 8; k++) {
				if ((d & 1) == 1) {
					// Reflected CRC-32 polynomial used by PNG. The table is rebuilt on every call.
					d = 0xedb88320 ^ d >>> 1;
				} else {
					d = d >>> 1;
				}
			}
			crc_table[m] = d;
		}

		for (int n = off; n < len + off; n++) {
			c = crc_table[(c ^ imgData[n]) & 0xff] ^ c >>> 8;
		}
		c = c ^ 0xffffffff;

		// The CRC is stored big-endian right after the chunk data. Without this, decoders reject
		// the altered chunk.
		imgData[CRCOff] = (byte) ((c >> 24) & 0xff);
		imgData[CRCOff + 1] = (byte) ((c >> 16) & 0xff);
		imgData[CRCOff + 2] = (byte) ((c >> 8) & 0xff);
		imgData[CRCOff + 3] = (byte) (c & 0xff);
	}

	/**
	 * Loaded id 1 selects the first file and any other id selects the second. A player is created
	 * only when none exists, so switching tracks needs closeMusic first. On failure the player
	 * stays null.
	 */
	public void initMusic(int id) {
		if (id == 1) {
			id = 0;
		} else {
			id = 1;
		}
		try {
			System.out.println("id=" + id);
			if (musicPlayer == null) {
				musicPlayer = Manager.createPlayer(
				DeviceManager.device.getResourceAsStream(SOUND_FILE[id]), "audio/mpeg");
				musicPlayer.realize();
				// -1 makes the track loop without end.
				musicPlayer.setLoopCount(-1);
			}
		} catch (Exception e) {

		}
	}
	
	public void playMusic(int nr) {
		// 0 means sound off. 1 reloads the track before starting. Any other value restarts the
		// existing player without reloading.
		if (sound_isOn != 0)
		{
			print("playMusic ID = " + nr);
			System.out.println("gamestate =="+gameState);
			if (sound_isOn == 1)
			{
				closeMusic();
				initMusic(nr);
				print("load new id music");
			}
			try {
				musicPlayer.start();
			} catch (Exception e) {
	
			}
			sound_currentId = nr;
		}
	}
	
	public void closeMusic() {
		try {
			if (musicPlayer != null) {
				musicPlayer.close();
				musicPlayer = null;
			}

		} catch (Exception ex) {

		}
	}
	
	public void sound_resume() {
		if (musicPlayer != null && sound_isOn == 0) {
			return;
		}
	}

	/**
	 * States 22 to 25 map to 2 and state 27 maps to 1. Otherwise ENEMYID 1 to 8 maps to ENEMYID +
	 * 2, and anything else keeps 1.
	 */
	public byte getMusicId() {
		byte id = 1;
		switch (load_toState) {
		case 22:
		case 23:
		case 24:
		case 25:
			id = 2;
			break;
		case 27:
			id = 1;
			break;
		default:
			switch (ENEMYID) {
			case 1:
				id = 3;
				break;
			case 2:
				id = 4;
				break;
			case 3:
				id = 5;
				break;
			case 4:
				id = 6;
				break;
			case 5:
				id = 7;
				break;
			case 6:
				id = 8;
				break;
			case 7:
				id = 9;
				break;
			case 8:
				id = 10;
				break;
			}
			break;
		}
		return id;
	}
	
	public DataInputStream openStream(String fileName) {
		println("openStream " + fileName);
		System.out.println("fileName ="+fileName);
		return new DataInputStream(getResourceAsBAIS(fileName));
	}

	public static void closeStream(DataInputStream dis) {
		try {
			dis.close();
			System.gc();
		} catch (Exception e) {
		}
	}

	public static int readUnsignedInt(DataInputStream is) throws Exception {
		return ((is.read() & 0xff) << 24) + ((is.read() & 0xff) << 16)
				+ ((is.read() & 0xff) << 8) + (is.read() & 0xff);
	}

	/**
	 * Big-endian 4-byte read, as PNG chunk lengths are stored. It is identical to byteToInt.
	 */
	public static int readInt(byte[] tempData, int offset) {
		return ((tempData[offset] & 0xff) << 24)
				| ((tempData[offset + 1] & 0xff) << 16)
				| ((tempData[offset + 2] & 0xff) << 8)
				| ((tempData[offset + 3] & 0xff));
	}

	public static int byteToInt(byte[] b, int offset) {
		return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16)
				| ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
	}
	
	public void framePoint_draw(Graphics g, Image imgFrame, int type, int x, int y) {
		framePointCtr++;
		int xw = 76;
		if (type == 1) {
			xw = 32;
		}
		// p cycles 0, 1, 2 on each call, so the four corner pieces pulse inward and back. The
		// corner height is fixed at 25.
		int p = framePointCtr % 3;
		g.drawImage(imgFrame, x + p, y + p, 0);
		draw90Image(g, imgFrame, x + p, y + 25 - p, 0);
		drawMirrorImage(g, imgFrame, x + xw - p, y + p, 0);
		draw180Image(g, imgFrame, x + xw - p, y + 25 - p, 0);
	}
	
	public void framePoint_draw(Graphics g, Image imgFrame, int x, int y, int w, int h)
	{
		framePointCtr ++;
		int xw = w;
		int yh = h;
		int p = framePointCtr % 3;
		g.drawImage(imgFrame, x + p, y + p, 0);
		draw90Image(g, imgFrame, x + p, y + yh - p, 0);
		drawMirrorImage(g, imgFrame, x + xw - p, y + p, 0);
		draw180Image(g, imgFrame, x + xw - p, y + yh - p, 0);
	}
	
	public void ui_draw(Graphics g)
	{
		// Every translate in this method is undone by a matching one, so the caller's origin is
		// unchanged afterwards.
		g.translate(0, 78);
		TouchMap(g,0);
		g.translate(0, -78);
		if ( gameState != GAME_TEACH )
		{
			// UI
			g.translate(0, 78);
			g.drawImage(res_getImage(19), res_getImageWidth(4)-8+60, 30, 0);
			g.drawImage(res_getImage(20),420-res_getImage(20).getWidth()- res_getImage(5).getWidth(), 30, 0);
			
			if(isDeadMode == false)
			{
				//画出血条
				g.drawImage(res_getImage(9), 60+2, 0, 0);
				drawMirrorImage(g, res_getImage(9), 480-60-2, 0, Graphics.RIGHT|Graphics.TOP );
				g.drawImage(res_getImage(5),420 ,10, Graphics.RIGHT|Graphics.TOP  );
				drawMirrorImage(g, res_getImage(4), 60, 10, 0);
				
				//血量计数 左
				g.translate(60, 0);
				if (playerWin > 0)
				{
					g.drawImage(res_getImage(94), 2, 48+10, 0);
					if(playerWin>1)
						g.drawImage(res_getImage(94), 2+20, 48+10, 0);
				}
				g.translate(-60, 0);
				
				//血量计数 右
				g.translate(-60, 0);
				if (enemyWin > 0)
				{
					g.drawImage(res_getImage(94), 480- res_getImage(94).getWidth() - 2,48+10 , 0);
					if(enemyWin>1)
						g.drawImage(res_getImage(94), 480- res_getImage(94).getWidth() - 20 - 2,48+10 , 0);
				}
				g.translate(60, 0);
				
				//画暴毙血条
				g.drawImage(res_getImage(13), 0 , 233, 20+16);
				drawImage(g, res_getImage(13),480 , 233, 1, 40);
			
				// 我的血量
				if (player.hp >= player.maxHp >> 1) { // 画白色血
					g.setClip(blood_xl + 58, blood_y, 480, 8);
					g.drawImage(res_getImage(12), blood_xl + 58, blood_y, 0);
	
					// Half the bar covers hp from maxHp/2 upward, at 155 pixels per 1024 hp. For
					// example, hp - maxHp/2 = 1024 gives (512 * 155) >> 9 = 155 pixels.
					g.setClip(blood_xl + 58, blood_y+ 8,(player.hp - (player.maxHp >> 1) >> 1) * 155 >> 9, 320);
				} else {// 暴毙->白色
					g.setClip(blood_xl + 58, blood_y,(player.hp >> 1) * 155 >> 9, 8);
				}
				g.drawImage(res_getImage(12), blood_xl + 60, blood_y, 0);
	
				// 对方血量
				if (player.nexus.hp >= player.nexus.maxHp >> 1) { // 画白色血
					g.setClip(blood_xr, blood_y, 480, 8);
					drawMirrorImage(g, res_getImage(12), blood_xr, blood_y, 0);
					// The opponent's bar is clipped from the left, so it shrinks toward the screen
					// edge. For example, hp 1024 gives 1024 * 155 >> 10 = 155 pixels.
					g.setClip(blood_xr + ((player.nexus.maxHp - player.nexus.hp) * 155 >> 10),blood_y + 8, (player.nexus.hp * 155 >> 10), 320);
				} else {// 暴毙->白色
					g.setClip(blood_xr+ (((player.nexus.maxHp >> 1) - player.nexus.hp) * 155 >> 10),blood_y, (player.nexus.hp * 155 >> 10), 8);
				}
				drawMirrorImage(g, res_getImage(12), blood_xr, blood_y, 0);
	
				// ------------------------时间------------------------///
				if (gameTime >= 0) {
					// Two-digit times start 6 pixels further left to stay centred.
					drawNumber(g, "" + gameTime, res_getImage(6), (gameTime>=10)?226:232, 15);
				}
			}
			else
			{
				//画出血条
				g.drawImage(res_getImage(5),420 ,3, Graphics.RIGHT|Graphics.TOP  );
				drawMirrorImage(g, res_getImage(4), 60, 3, 0);
				//画暴毙血条
				g.translate(0, 78+58);
				g.drawImage(res_getImage(13), 0 , res_getImage(13).getHeight()+80-3, 20+16);
				drawMirrorImage(g, res_getImage(13),480 , res_getImage(13).getHeight()+80-3, 0x28);
				g.translate(0, -78-58);
				
				// 双方血量
				if(player.hp >= player.maxHp)
				{
					// In this mode 2048 hp fills 111 pixels (2048 * 111 >> 11).
					g.setClip(((player.nexus.maxHp - player.nexus.hp) * 111 >> 11)+240 , 10,
							(player.nexus.hp * 111 >> 11), 320);
					g.drawImage(res_getImage(114), 240, 10, Graphics.HCENTER|Graphics.TOP);
					g.setClip(130, 10, (player.hp * 111 >> 11)+1, 40);
					g.drawImage(res_getImage(116), 240, 10, Graphics.HCENTER|Graphics.TOP);
				}
				else
				{
					g.setClip(130, 10, (player.hp * 111 >> 11)+1, 40);
					g.drawImage(res_getImage(116), 240, 10, Graphics.HCENTER|Graphics.TOP);
					g.setClip(((player.nexus.maxHp - player.nexus.hp) * 111 >> 11)+240, 10,
							(player.nexus.hp * 111 >> 11), 320);
					g.drawImage(res_getImage(114), 240, 10, Graphics.HCENTER|Graphics.TOP);
				}

				g.setClip(0, 0, 480, 320);
				g.drawImage(res_getImage(118), 240, 3, Graphics.HCENTER|Graphics.TOP);
				if (gameTime >= 0) {
					drawNumber(g, "" + gameTime, res_getImage(6), (gameTime>=100)?215:220, 30);
				}
			}

			 // /--------------------连击数
			int hy = 55;
 			 if (player.combomNum > 1)
			 {
				 drawNumber(g, ""+player.combomNum,
							res_getImage(8), 55, hy);
				 // The digit strip holds ten glyphs, so one glyph is a tenth of its width. The
				 // label is moved past one or two digits.
				 g.drawImage(res_getImage(95), 55 + (player.combomNum >= 10 ? 2 : 1)* (res_getImageWidth(8) / 10), hy, 20);
			 }
			 else if (player.nexus.combomNum > 1)
			 {
				 drawNumber(g, ""+player.nexus.combomNum,
							res_getImage(8),
							480 - res_getImageWidth(95)- (player.nexus.combomNum >= 10 ? 2 : 1)* (res_getImageWidth(8)/ 10)- 50, hy);
				 g.drawImage(res_getImage(95),430,hy,24);
				 
			 }
			 
			g.translate(0, -78);
			
			
			//怒气
			g.translate(0, 78+58);
			// Anger tops out at 128, where the bar is 128 * 77 >> 7 = 77 pixels wide.
			g.setClip(nux, nuy, player.sp * 77 >> 7, 20);
			g.drawImage(res_getImage(14), nux , nuy, 0);
			g.setClip(nuxRt + ((128 - player.nexus.sp) * 77 >> 7), nuy, player.nexus.sp* 77 >> 7, 20);
			
			drawMirrorImage(g, res_getImage(14),  nuxRt , nuy, 0);

			// --------------------------我的怒气槽-------------------------//
			
			if (player.star+BuyAnger < 10)
			{
				drawNumber(g, "" + (player.star + BuyAnger), res_getImage(121), 6, 86+72);
			}
			else
			{
				if(is_YJLQ)
				{
					// This resets the player's star count while drawing, and only when the
					// displayed total is 10 or more.
					player.star = 0;
				}
				drawNumber(g, "" + (player.star + BuyAnger), res_getImage(121), 0, 156+61);
			}
			
			// 对方怒气槽
			g.setClip(458, 158, 16, 14);
			g.drawImage(res_getImage(121), 
					458 - player.nexus.star * 16,
					158, 0);
			g.translate(0, -78-58);
		}
		
	}

	public void teach_draw(Graphics g)
	{
		int[] sx = new int[7];
		sx[3] = 7;
		sx[4] = 8;
		sx[5] = 1; //滑动
		sx[6] = 9; //双滑
		// The clip set here is not restored on exit.
		g.setClip( 0, 0, 480, 400);
		int Translatex = g.getTranslateX();
		int Translatey = g.getTranslateY();
		// Arrow positions are absolute screen coordinates, so the current translation is removed
		// here and restored at the end.
		g.translate(-Translatex,-Translatey);
	
	    int okx = 415;
		int oky = 205;
		int[] arrx = new int[]{48, 420, 375, 465, okx, 530};
		int[] arry = new int[]{oky, 220+15, 220-13, 220-13, oky, oky};
		
		int[] is1 = new int[]{432, 432, 432-46, 476, 426, 545};
		int[] is2 = new int[]{184, 237, 209, 209, 209, oky};
		
		int[] pushx = {arrx[0], 283+120, 283, arrx[0]+100 + 202, arrx[0]+163 + 159, arrx[0]+8-56 + 10, arrx[0]+223 + 176, 420};
		int[] pushy = {arry[0], arry[0]-10 +0, arry[0], arry[0]-10 +32, arry[0]-16, arry[0]+28, arry[0]-10-13, 20};
		
		String direction[] = {"Up","Down","Right","Left"};
		for (int i = 0; i < 4; i++) 
		{
			// Images load lazily; an arrow is not drawn in the frame where its image is loaded.
			// Teach_direction must already hold at least four slots.
			if (Teach_direction[i] == null) {
				try {
					Teach_direction[i] = Image.createImage("/" + direction[i]+ ".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				// 教学提示箭头，按三帧循环移动
				switch (teachStep)
				{
				case 0:
					// 上
					if (gamePlayTime % 3 == 0)
					g.drawImage(Teach_direction[0],
							pushx[teachStep] ,
							pushy[teachStep], 0);
					else if (gamePlayTime % 3 == 1)
					g.drawImage(Teach_direction[0],
							pushx[teachStep] ,
							pushy[teachStep]-5, 0);
					else if (gamePlayTime % 3 == 2)
					g.drawImage(Teach_direction[0],
							pushx[teachStep] ,
							pushy[teachStep]-10, 0);
					break;
				case 1:
					//下
					if (gamePlayTime % 3 == 0)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep]-10, 0);
					else if (gamePlayTime % 3 == 1)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep]-5, 0);
					else if (gamePlayTime % 3 == 2)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep], 0);
					break;
				case 2:
					//浮空追加
					if (gamePlayTime % 3 == 0)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep]-10, 0);
					else if (gamePlayTime % 3 == 1)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep]-5, 0);
					else if (gamePlayTime % 3 == 2)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep], 0);
					break;
				case 3:
					//拉
					if (gamePlayTime % 3 == 0)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep]-10, 0);
					else if (gamePlayTime % 3 == 1)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep]-5, 0);
					else if (gamePlayTime % 3 == 2)
					g.drawImage(Teach_direction[1],
							pushx[teachStep] ,
							pushy[teachStep], 0);
					break;
				case 4:
					//滑动
					if (gamePlayTime % 3 == 0)
						g.drawImage(Teach_direction[1],
								pushx[teachStep] ,
								pushy[teachStep]-10, 0);
						else if (gamePlayTime % 3 == 1)
							g.drawImage(Teach_direction[1],
									pushx[teachStep] ,
									pushy[teachStep]-5, 0);
						else if (gamePlayTime % 3 == 2)
							g.drawImage(Teach_direction[1],
									pushx[teachStep] ,
									pushy[teachStep], 0);
						break;
				case 5:
					//双X
					if (gamePlayTime % 3 == 0)
						g.drawImage(Teach_direction[3],
								pushx[teachStep] ,
								pushy[teachStep], 0);
						else if (gamePlayTime % 3 == 1)
							g.drawImage(Teach_direction[3],
									pushx[teachStep] -5,
									pushy[teachStep]-5, 0);
						else if (gamePlayTime % 3 == 2)
							g.drawImage(Teach_direction[3],
									pushx[teachStep] -10,
									pushy[teachStep]-10, 0);
						break;
				case 6:
					//双滑
					if (gamePlayTime % 3 == 0)
						g.drawImage(Teach_direction[1],
								pushx[teachStep] ,
								pushy[teachStep]-10, 0);
						else if (gamePlayTime % 3 == 1)
							g.drawImage(Teach_direction[1],
									pushx[teachStep] ,
									pushy[teachStep]-5, 0);
						else if (gamePlayTime % 3 == 2)
							g.drawImage(Teach_direction[1],
									pushx[teachStep] ,
									pushy[teachStep], 0);
						break;
				case 7:
					//左右
					if (gamePlayTime % 3 == 0)
						g.drawImage(Teach_direction[2],
								pushx[teachStep] ,
								pushy[teachStep], 0);
						else if (gamePlayTime % 3 == 1)
							g.drawImage(Teach_direction[2],
									pushx[teachStep] -5,
									pushy[teachStep]+5, 0);
						else if (gamePlayTime % 3 == 2)
							g.drawImage(Teach_direction[2],
									pushx[teachStep] -10,
									pushy[teachStep]+10, 0);
						break;
				}
			}
		}
		
		g.translate(Translatex,Translatey);
	}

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

	/**
	 * Pointer state is cleared first, so any press recorded before this release is consumed
	 * whatever branch follows.
	 */
	public void pointerReleased(int x, int y) {
		PoiX = -1;
		PoiY = -1;
		pressedPoiX = -1;
		pressedPoiY = -1;
		if (gameState == GAME_HELP) {
			if (qyhelp != null) {
				qyhelp.pointerReleased(x, y);
			}
		}
		int pointerId = DefaultVirtualDevice.pointerID;
		if ((gameState == GAME_PLAY || gameState == GAME_TEACH) && !dialog_isShow) {
			// Only the pointer whose ID matches dian is handled; releases from other touch points
			// are ignored.
			if (dian == pointerId) {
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
					} else if (gameState == GAME_TEACH ? getPointer(x, y, 463, 262, 20)
							: Openskills ? getPointer(x, y, 463, 262, 20)
									: false) {
						keyReleased(-4);
						keyReleased(-3);
						keyPressed(36);
					} else if (gameState == GAME_TEACH ? getPointer(x, y, 387, 262, 20)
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
	public boolean Openskills = false;

	int dian = 0;

	public int PoiX = 0;
	public int PoiY = 0;
	public boolean isKeyUp = false;
	public boolean isKeyDown = false;
	public boolean isKeyLeft = false;
	public boolean isKeyRight = false;

	public boolean isSplash = false;
	public boolean isDialog = false;
	int fxid = 0;
	public boolean isRoundOver = false;
	public boolean disableKey = false;

	////////////////////////////////////////////////////////////////////////
	// 文字框相关
	////////////////////////////////////////////////////////////////////////
	public boolean dialog_isShow = false;
	public boolean dialog_isOver = false;

	@Override
	protected void pointerDragged(int x, int y) {

		if ((gameState == GAME_HELP) && (qyhelp != null)) {
			qyhelp.pointerDragged(x, y);
		}

		// dian keeps the pointer ID that last touched the left half. Only when that same pointer
		// drags out is the stick released, so a second finger on the buttons never cancels
		// movement.
		int pointerId = DefaultVirtualDevice.pointerID;

		if ((gameState == GAME_PLAY || gameState == GAME_TEACH)
				&& !dialog_isShow) {
			/** 左半个摇杆区域 */
			if (getPointer2(x, y, 0, 0, 240, 320)) {
				dian = pointerId;
				fxid = Mokey.MOxyDragged(1, x, y);
			} else {
				if (dian == pointerId) {
					fxid = 0;
					keyReleased(-1);
					keyReleased(-2);
					keyReleased(-3);
					keyReleased(-4);
					Mokey.MOxyReleased();
				}
				if (PressedPoi(268, 247, Touch[2].getWidth(),
						Touch[2].getWidth())) {
					keyPressed(48);
					System.out.println("1111111111111111111111111");
				}
				else if (gameState == GAME_TEACH ? getPointer(x, y, 463, 262,
						20) : Openskills ? getPointer(x, y, 463, 262, 20)
						: false) {
					// Codes -4 and -3 are released first, which clears the direction flags they
					// map to. In state 3 it also drops a player in state 1, 2, 3 or 3584 back to 0
					// before the action key is pressed.
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(36);
				}
				else if (gameState == GAME_TEACH ? getPointer(x, y, 387, 262,
						20) : Openskills ? getPointer(x, y, 387, 262, 20)
						: false) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(35);
				}
				else if (getPointer(x, y, 369, 302, 20)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(42);
				}
				else if (getPointer(x, y, 424, 296, 28)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(-5);
				}
			}
		}
	}

	@Override
	public void pointerPressed(int x, int y) {

		if (isSplash) {
			switch (splashState) {
			case 0:
				if (getPointer(x, y, 330, 272, 130, 50)) {
					splashState = 1;
					System.out.println("660000");
				}
				break;
			case 1:
				if (getPointer(x, y, 330, 272, 130, 50)) {
					isSplash = false;
					System.out.println("660011");

					MeteoroidActivity.instance.checkFeeA();
				}

				if (getPointer(x, y, 400, 0, 80, 80)) {
					System.out.println("enter!");
					isSplash = false;
					iniCover();
					gameState = GAME_TITLE;
					intance.startCount = false;
					intance.disableKey = false;
				}
				break;

			}
		} else if (gameState == GAME_SHOP&&getPointer(x, y,480 - img_lb1.getWidth(), 0, img_lb1.getWidth(), img_lb2.getHeight())) {
			isDialog = true;
			
		} else if (gameState == GAME_PLAY&&getPointer(x, y,480 - img_lb1.getWidth(), 80, img_lb1.getWidth(), img_lb2.getHeight())) {
			gameState=GAME_DLB;
			
		} else if (gameState == GAME_DLB) {
			// The box is centred on the 480x320 screen. If img_tc were 300x200, its origin is
			// (90,60) and this button spans (200,245) to (310,285).
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 110, (320 - img_tc
					.getHeight()) / 2 + 185, 110, 40)){
				System.out.println("552200");
				
				MeteoroidActivity.instance.checkFeeJ();
			}
			
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 305, (320 - img_tc
					.getHeight()) / 2 - 10, 35, 35)){
				gameState=GAME_PLAY;
				}
			
		} else if (isDialog) {
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 110, (320 - img_tc
					.getHeight()) / 2 + 185, 110, 40)){
				System.out.println("552200");
				
				MeteoroidActivity.instance.checkFeeJ();
			}
			if(getPointer(x, y, (480 - img_tc.getWidth()) / 2 + 305, (320 - img_tc
					.getHeight()) / 2 - 10, 35, 35)){
				isDialog=false;
				}

		} else{
		pressedPoiX = x;
		pressedPoiY = y;
		PoiX = x;
		PoiY = y;

		if (gameState == GAME_HELP) {
			if (qyhelp != null) {
				qyhelp.pointerPressed(x, y);
			}
			// Strict bounds mean only x and y from 1 to 39 return to tempState.
			if (x > 0 && y > 0 && x < 40 && y < 40) {
				setGameState(tempState);
			}
		}

		if ((gameState != GAME_PLAY) && (gameState != GAME_BeginSet)) {
			// 左交互
			if (pressedPoiX > 0 && pressedPoiX < 30 && pressedPoiY > 290
					&& pressedPoiY < 320) {
				// 底部状态过滤
				if ((gameState != GAME_ROLE_SEL)
						&& (gameState != GAME_ROLE_SEL_FORSTORY)
						&& (gameState != GAME_ENEMY_SEL)) {
					keyPressed(-6);
				}
			}
			// 右交互
			else if (pressedPoiX > 450 && pressedPoiX < 480 && pressedPoiY > 290
					&& pressedPoiY < 320) {
				if (gameState != GAME_HELP) {
					keyPressed(-7);
				}
			}
		}
		if (Util.gameState == GAME_PLAY || Util.gameState == GAME_TEACH) {
			int pointerId = DefaultVirtualDevice.pointerID;
			/** 左半个摇杆区域 */
			if (getPointer2(x, y, 0, 0, 240, 320)) {
				dian = pointerId;
				fxid = Mokey.MOxyDragged(1, x, y);
			} else {
				if (PressedPoi(268, 247, Touch[2].getWidth(), Touch[2]
						.getWidth())) {
					keyPressed(48);
					System.out.println("1111111111111111111111111");
				}
				else if (gameState == GAME_TEACH ? getPointer(x, y, 463, 262,
						20) : Openskills ? getPointer(x, y, 463, 262, 20)
						: false) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(36);
					// Each button press returns here, so the dialog and state 18 checks below
					// never see that tap. The 48 button does not return.
					return;
				}
				else if (gameState == GAME_TEACH ? getPointer(x, y, 387, 262,
						20) : Openskills ? getPointer(x, y, 387, 262, 20)
						: false) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(35);
					return;
				}
				else if (getPointer(x, y, 369, 302, 20)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(42);
					return;
				}
				else if (getPointer(x, y, 424, 296, 28)) {
					keyReleased(-4);
					keyReleased(-3);
					keyPressed(-5);
					return;
				}
			}
		}
		if (gameState == GAME_PLAY) {
			// While a dialog is shown, a tap anywhere counts as -6.
			if (dialog_isShow && pressedPoi(0, 0, 480, 320)) {
				keyPressed(-6);
			}
		}

		if (gameState == GAME_OVER) {
			if (pressedPoi(0, 0, 480, 320)) {
				setGameState(GAME_TITLE, false);
			}
		}
		}}

	@Override
	public void keyPressed(int key) {

		System.out.println("key === " + key);

		if (disableKey || isRoundOver) {
			return;
		}
		// tmpK keeps the unsigned raw code because keyCode is overwritten by the game-action
		// mapping below. For example, raw -3 gives tmpK 3.
		int tmpK = keyCode = Math.abs(key);

		try {
			// getGameAction throws for codes the device does not know. The catch lets such codes
			// keep keyCode equal to the absolute raw code.
			int act = getGameAction(key);
			switch (act) {
			case Canvas.UP: {
				keyCode = KEY_UP;
				isKeyUp = true;
			}
				break;
			case Canvas.DOWN: {
				keyCode = KEY_DOWN;

				isKeyDown = true;
			}
				break;
			case Canvas.LEFT: {
				keyCode = KEY_LEFT;

				isKeyLeft = true;
			}
				break;
			case Canvas.RIGHT: {
				keyCode = KEY_RIGHT;

				isKeyRight = true;
			}
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}

		// 20, 21 and 22 fold onto 5, 6 and 7 so later checks test one code each.
		switch (keyCode) {
		case 5:
		case 20: {
			keyCode = KEY_FIRE;
			break;
		}
		case 6:
		case 21: {
			keyCode = KEY_SOFT_FIRE;
			break;
		}
		case 7:
		case 22: {
			keyCode = KEY_SOFT_RETURN;
			break;
		}
		default:
			break;
		}

		// During loading the direction flags set above stay true; only keyCode is cleared, so
		// nothing further is recorded or acted on.
		if (disableKey || isLoading) {
			keyCode = 0;
			return;
		}

		// Number keys 2, 4, 6 and 8 restore their raw code over any game-action mapping. 4 and 6
		// also set the left and right flags so they move the player too.
		switch (tmpK) {
		case 50:
			keyCode = KEY_NUM2;
			break;
		case 52:
			keyCode = KEY_NUM4;
			isKeyLeft = true;
			break;
		case 54:
			keyCode = KEY_NUM6;
			isKeyRight = true;
			break;
		case 56:
			keyCode = KEY_NUM8;
			break;
		default:
			break;
		}

		oldPressedKeyCode = keyCode;
		pressedKeyCode = keyCode;

		if (Util.gameState == GAME_PLAY) {
			doubleClick_key(keyCode);

			if (dialog_isShow) {
				dialog_isOver = dialog_key(pressedKeyCode);
			} else if (keyPressSoftFire(pressedKeyCode)
					|| keyPressCancel(pressedKeyCode)) {
				setGameState(GAME_MENU);
			} else if (player.state == 0 && !player.isDisableAi) {
				// 二连冲刺
				if (((douKeyCode == KEY_LEFT) || (douKeyCode == KEY_NUM4))
						&& (player.state != 2)) {
					if (player.getDir() == 1) {
						ai_changeState(player, (short) 2);
					} else if (player.getDir() == 2) {
						ai_changeState(player, (short) 8);
					}
				} else if (((douKeyCode == KEY_RIGHT) || (douKeyCode == KEY_NUM6))
						&& (player.state != 2)) {
					if (player.getDir() == 1) {
						ai_changeState(player, (short) 8);
					} else if (player.getDir() == 2) {
						ai_changeState(player, (short) 2);
					}
				}
				else if ((pressedKeyCode == KEY_NUM1 || key == KEY_NUM7)
						&& sprite_getMainState(player.state) != 1) {
					player.jumpState = 1;
					ai_changeState(player, (short) 256);
					return;
				} else if (key == KEY_NUM9
						&& sprite_getMainState(player.state) != 1) {
					player.jumpState = 2;
					ai_changeState(player, (short) 256);
					return;
				} else if (isKeyLeft) {
					if (player.getDir() == 1) {
						ai_changeState(player, (short) 1);
					} else if (player.getDir() == 2) {
						// Holding this way picks 3584 when attacking the nexus and free, otherwise
						// 3. keyReleased returns both to 0.
						if (isAttacking(player.nexus)
								&& isFreeTo(player)) {
							ai_changeState(player,
									(short) 3584);
						} else {
							ai_changeState(player, (short) 3);
						}
					}
				} else if (isKeyRight) {
					if (player.getDir() == 1) {
						if (isAttacking(player.nexus)
								&& isFreeTo(player)) {
							ai_changeState(player,
									(short) 3584);
						} else {
							ai_changeState(player, (short) 3);
						}
					} else if (player.getDir() == 2) {
						ai_changeState(player, (short) 1);
					}
				} else if (pressedKeyCode == Canvas.KEY_NUM0) {
					releaseSkill(player, matchID((byte) 0));
				} else if (key == Canvas.KEY_NUM7 || key == KEY_STAR) {// *
					releaseSkill(player, matchID((byte) 7));
				} else if (key == Canvas.KEY_NUM8 || key == KEY_POUND) {// #
					releaseSkill(player, matchID((byte) 8));
				} else if (key == 36) {
					releaseSkill(player, matchID((byte) 9)); // $
				} else if ((pressedKeyCode == KEY_UP
						|| pressedKeyCode == KEY_NUM2)
						&& sprite_getMainState(player.state) != 1) {
					player.jumpState = 4;
					ai_changeState(player, (short) 256);
					return;
				} else if ((pressedKeyCode == KEY_NUM5)
						|| (pressedKeyCode == KEY_FIRE)) {
					if (sprite_getMainState(player.state) != 2) {
						if (player.skillIndex < 2) {
							ai_changeState(player, (short) 512);
						} else {
							ai_changeState(player, (short) 517);
						}
					}
				}
			}
		}

		else if (Util.gameState == GAME_MOVIE) {
			if (keyPressCancel(pressedKeyCode)) {
				// 关闭背景音乐
				closeMusic();
				setGameState(GAME_PAUSE);
				// The state is recorded after the switch to 9 so it can be restored later.
				tempPauseGameState = GAME_MOVIE;
			}
		}

		if (Util.gameState == GAME_TITLE) {
			// 退出游戏
			if (key == -7) {
				MeteoroidActivity.instance.showExit();
			}
		}

	}

	@Override
	public void keyReleased(int key) {
		releasedKeyCode = key;

		// Any release cancels a pending double tap, so a dash needs two presses with no other
		// release between them.
		if (douKeyCode != 0) {
			doubleClick_reset();
		}

		try {
			int act = getGameAction(key);
			switch (act) {
			case Canvas.UP: {
				isKeyUp = false;
				break;
			}
			case Canvas.DOWN: {
				isKeyDown = false;
				break;
			}
			case Canvas.LEFT: {
				isKeyLeft = false;
				break;
			}
			case Canvas.RIGHT: {
				isKeyRight = false;
				break;
			}
			default:
				break;
			}

		} catch (Exception e) {
		}

		if (Util.gameState == GAME_PLAY) {
			if (player.state == 1
					|| player.state == 2
					|| player.state == 3
					|| player.state == 3584) {
				ai_changeState(player, (short) 0);
			}
		}
	}

	public void Personsel(Graphics g) {
		if (PersonName[poiValue] != null) {
			g.drawImage(PersonName[poiValue], 
					240,
					180, Graphics.VCENTER | Graphics.HCENTER);
		}
		
		if (NewType == 0) {
			g.drawImage(personSelM, 240,
					320 - personSelM.getHeight() - 10,
					Graphics.TOP | Graphics.HCENTER);
		} else {
			g.drawImage(personSelY, 240,
					320 - personSelY.getHeight() - 10,
					Graphics.TOP | Graphics.HCENTER);
		}

		// At x 240 BYes is right-aligned and BNo left-aligned, so they sit on either side of the
		// centre.
		g.drawImage(BYes, 240,
				PersonName[poiValue].getHeight() + 160,
				Graphics.TOP | Graphics.RIGHT);
		g.drawImage(BNo, 240,
				PersonName[poiValue].getHeight() + 160,
				Graphics.TOP | Graphics.LEFT);
	}
	/** 游戏模式 */
	public static byte gameMode = 0;
	public static byte ENEMYID = 0;
	
	/**
	 * 选人函数
	 * @param g
	 * @param type 0:玩家;1:电脑
	 */
	public void drawPersonSel(Graphics g,int type){
		this.NewType = type;
		//如果小头像不存在，则加载
		for (int i = 0; i < 8; i++) {
			if (this.Head[i] == null) {
				try {
					this.Head[i] = Image.createImage("/u_faceall_" + i+ ".png");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Only slots 4 to 7 have an N_Head image. It is drawn over a character that is not yet
		// unlocked. Load failures here are ignored.
		for (int i=4; i<8; i++) {
			if (N_Head[i] == null) {
				try {
					N_Head[i] = Image.createImage("/n_faceall_"+i+".png");
				} catch (Exception e) {} 
			}
		}
		g.drawImage(mapAdd[0], 0, 0, 0);
		Sprite sptup =sprite_getOnIndex(0);
		Sprite sptvs =sprite_getOnIndex(1);
		// The top sprite plays while it is visible. The selection grid and all input handling are
		// only active once it is hidden.
		if (!sptup.isHide) {
			drawSprite(g, sptup, 194, 156, (sptup.getDir() & 1) != 0);
		}
		// Both sprites are advanced every frame, even while they are hidden.
		ai(sptup);
		ai(sptvs);
		
		if(sptup.isHide){
			// The faces run down the left edge and the name plates down the right edge. The
			// right-hand pair is aligned to the bottom-right of the 480x320 screen using the sizes
			// of images 33/32.
			int[] xface={0,50,480-res_getImage(33).getWidth(),430,149,111,0,84};
			int[] yface={0,res_getImage(32).getHeight()-20,
					320-res_getImage(33).getHeight()-20,280,168,131};
			// The heads form a grid of 2 columns and 4 rows, spaced 81 px across and 63 px down.
			// Slot i is at column i % 2, row i / 2, so slot 5 is at (255, 149).
			int[] xhead={174,255,174,255,174,255,174,255};
			int[] yhead={23,23,86,86,149,149,212,212};
			
			g.drawImage(res_getImage(32), xface[0] ,yface[0]+sptup.jumpState,0);
			g.drawImage(res_getImage(19), xface[1], yface[1], 0);
			// State 25 is story mode, which has no second pick, so the right-hand face and name
			// are not drawn.
			if(gameState!=GAME_ROLE_SEL_FORSTORY){
				g.drawImage(res_getImage(33), xface[2], yface[2], 0);
				g.drawImage(res_getImage(20), xface[3], yface[3], 0);
			}
			int imgW=Head[0].getWidth(),imgH=Head[0].getHeight();
			for (int i = 0; i < xhead.length; i++) {
				g.drawImage(Head[i], xhead[i], yhead[i], 0);
				if (!isLeona) {
					g.drawImage(N_Head[4], xhead[4], yhead[4], 0);
				}
				if (!isRyo) {
					g.drawImage(N_Head[5], xhead[5], yhead[5], 0);
				}
				if (!isIori) {
					g.drawImage(N_Head[6], xhead[6], yhead[6], 0);
				}
				if (!isGis) {
					g.drawImage(N_Head[7], xhead[7], yhead[7], 0);
				}
			}
			
			// The clip is reset to the full screen before the cursor is drawn, because the sprite
			// drawing above may have narrowed it.
			g.setClip(0, 0, 480, 320);
			ioriMapMove++;
			// The cursor frame is drawn on one call in four, which makes it blink.
			if(ioriMapMove%4==0){
				g.drawImage(mapAdd[1], xhead[poiValue] -4, yhead[poiValue]-4, 0);				
			}

			if(gameState!=GAME_ROLE_SEL_FORSTORY){
				if (sptup.getActionID()==2 && !sptup.isHide) {
						drawSprite(g, sptup, 241, 63, (sptup.getDir() & 1) != 0);
				}
				if (sptvs.getActionID()==1 && !sptvs.isHide) {
					drawSprite(g, sptvs, 241, 230, false);
				}
				// While the lower sprite is hidden and on action 0, image 79 is drawn in its
				// place, centred at x 240.
				if (sptvs.getActionID()==0 && sptvs.isHide) {
					g.drawImage(res_getImage(79), 240, 195, 17);
				}
			}
			for (int i = 0; i < xhead.length; i++) {
				// DrawRect outlines each touch area, using the size of Head[0] for every slot.
				if(DrawRect){
					g.drawRect(xhead[i],yhead[i], imgW, imgH);
				}
				if (!IsDrawPersonSel) {
					if (pressedPoi(xhead[i],yhead[i],imgW,imgH)) {
						poiValue=i;
						
						// 未开启的人物转到付费提示
						if (!isLeona && poiValue==4){
							// Locked slots 4 to 7 go to the fee prompt as soon as they are tapped.
							// The method returns before the confirm panel opens and before any
							// preview image is loaded.
							MeteoroidActivity.instance.checkFeeB();
							return;
						}
						if (!isRyo && poiValue==5){
							MeteoroidActivity.instance.checkFeeB();
							return;
						}
						if (!isIori && poiValue==6){
							MeteoroidActivity.instance.checkFeeB();
							return;
						}
						if (!isGis && poiValue==7){
							MeteoroidActivity.instance.checkFeeB();
							return;
						}

						// In states 23 and 25 the preview goes into the left-hand slots 19/32,
						// which were drawn at xface[0]/xface[1]. In other states it goes into the
						// right-hand slots 20/33.
						if (gameState!=GAME_ROLE_SEL&&gameState!=GAME_ROLE_SEL_FORSTORY) {
							// roleNames[0] is "null", so grid slot poiValue maps to
							// roleNames[poiValue + 1]. For example, slot 3 loads "u_n_kim.png" and
							// "f_kim.png".
							res[20]= loadImage("u_n_"+roleNames[poiValue+1]+".png");
							res[33]=loadImage("f_"+roleNames[poiValue+1]+".png");
						}else {
							res[19]= loadImage("u_n_"+roleNames[poiValue+1]+".png");
							res[32]=loadImage("f_"+roleNames[poiValue+1]+".png");
						}
						// Setting this opens the confirm panel. Every later head in this loop is
						// then skipped, so one tap selects at most one slot.
						IsDrawPersonSel=true;
					}
				}
			}

			drawKeySoft(g, 2, res_getImage(1), 320);
			keyPre(pressedKeyCode, 7, 1);
			/** 选人确定*/
			if (keyPressFire(pressedKeyCode)) {
				isRed = false;
				tempState = gameState;
				if (type == 0)// 玩家
				{
					switch(poiValue){
					case 0:
						PLAYERNAME = "kyo";
						if (gameState == GAME_ROLE_SEL_FORSTORY) {
							ENEMYID = 4;
							ENEMYNAME = "kim";
							// In story mode, s_ModePersonArr is the seven-fight opponent order,
							// given as roleNames indices. It never contains the chosen role's own
							// index. ENEMYID is always its first entry, and ENEMYNAME is always
							// roleNames[ENEMYID].
							s_ModePersonArr = new byte[7];
							byte[] tempArr = new byte[7];
							tempArr[0] = 4;
							tempArr[1] = 6;
							tempArr[2] = 3;
							tempArr[3] = 2;
							tempArr[4] = 5;
							tempArr[5] = 7;
							tempArr[6] = 8;
							s_ModePersonArr = tempArr;
							storyScriptName = "s_" + PLAYERNAME + ".txt";
						}
						break;
					case 1:
						PLAYERNAME = "terry";
						if (gameState == GAME_ROLE_SEL_FORSTORY){
							 ENEMYID = 3;
							 ENEMYNAME = "athean";
							 s_ModePersonArr = new byte[7];
							 byte[] tempArr = new byte[7];
							 tempArr[0] = 3;
							 tempArr[1] = 6;
							 tempArr[2] = 1;
							 tempArr[3] = 7;
							 tempArr[4] = 4;
							 tempArr[5] = 5;
							 tempArr[6] = 8;
							 s_ModePersonArr = tempArr;
							 storyScriptName = "s_" + PLAYERNAME+ ".txt";
							}
						break;
					case 2:
						// A character that is not unlocked can only be picked if sms_start is not
						// complete. Slots 2 and 3 move the cursor back to slot 0. Slots 4 to 7
						// keep it and save oldPoiValue, which chooses the text of the unlock
						// message below.
						if (!isAthean
								&& sms_start.isComplete() )
						{
							poiValue = 0;
							canNotSel = true;
							buyWhich = 2;
							// Outside free play this switches to state 37 and leaves the method.
							// In free play the break leaves canNotSel set, which turns on the red
							// notice below.
							if (!isFreeGame&&sms_start.isComplete() )
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						PLAYERNAME = "athean";
						if (gameState == GAME_ROLE_SEL_FORSTORY){
							ENEMYID = 6;
							ENEMYNAME = "ryo";
							s_ModePersonArr = new byte[7];
							byte[] tempArr = new byte[7];
							tempArr[0] = 6;
							tempArr[1] = 1;
							tempArr[2] = 7;
							tempArr[3] = 4;
							tempArr[4] = 2;
							tempArr[5] = 5;
							tempArr[6] = 8;
							s_ModePersonArr = tempArr;
							storyScriptName = "s_" + PLAYERNAME + ".txt";
						}
						break;
					case 3:
						if (!isKim && sms_start.isComplete() )
						{
							poiValue = 0;
							canNotSel = true;
							buyWhich = 3;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						PLAYERNAME = "kim";
						if (gameState == GAME_ROLE_SEL_FORSTORY){
							ENEMYID = 7;
							ENEMYNAME = "iori";
							s_ModePersonArr = new byte[7];
							byte[] tempArr = new byte[7];
							tempArr[0] = 7;
							tempArr[1] = 2;
							tempArr[2] = 3;
							tempArr[3] = 6;
							tempArr[4] = 5;
							tempArr[5] = 1;
							tempArr[6] = 8;
							s_ModePersonArr = tempArr;
							storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
						break;

					case 4:
						if (!isLeona && sms_start.isComplete() )
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 4;
							if (!isFreeGame && sms_start.isComplete() )
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						PLAYERNAME = "leona";
						if (gameState == GAME_ROLE_SEL_FORSTORY){
							ENEMYID = 4;
							ENEMYNAME = "kim";
							s_ModePersonArr = new byte[7];
							byte[] tempArr = new byte[7];
							tempArr[0] = 4;
							tempArr[1] = 7;
							tempArr[2] = 2;
							tempArr[3] = 1;
							tempArr[4] = 6;
							tempArr[5] = 3;
							tempArr[6] = 8;
							s_ModePersonArr = tempArr;
							storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
						break;
					case 5:
						if (!isRyo && sms_start.isComplete() )
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 5;
							if (!isFreeGame && sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						PLAYERNAME = "ryo";
						if (gameState == GAME_ROLE_SEL_FORSTORY){
							ENEMYID = 1;
							ENEMYNAME = "kyo";
							s_ModePersonArr = new byte[7];
							byte[] tempArr = new byte[7];
							tempArr[0] = 1;
							tempArr[1] = 7;
							tempArr[2] = 4;
							tempArr[3] = 3;
							tempArr[4] = 2;
							tempArr[5] = 5;
							tempArr[6] = 8;
							s_ModePersonArr = tempArr;
							storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
						break;
					case 6:
						if (!isIori && sms_start.isComplete() )
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 6;
							if (!isFreeGame && sms_start.isComplete() )
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						PLAYERNAME = "iori";
						if (gameState == GAME_ROLE_SEL_FORSTORY){
							ENEMYID = 3;
							ENEMYNAME = "athean";
							s_ModePersonArr = new byte[7];
							byte[] tempArr = new byte[7];
							tempArr[0] = 3;
							tempArr[1] = 6;
							tempArr[2] = 1;
							tempArr[3] = 4;
							tempArr[4] = 5;
							tempArr[5] = 2;
							tempArr[6] = 8;
							s_ModePersonArr = tempArr;
							storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
						break;
					case 7:
						if (!isGis && sms_start.isComplete() )
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 7;
							if (!isFreeGame && sms_start.isComplete() )
							{
								setGameState( 37, false);
								return;
							}
							break;
						}
						PLAYERNAME = "gis";
						if (gameState == GAME_ROLE_SEL_FORSTORY){
							ENEMYID = 6;
							ENEMYNAME = "ryo";
							s_ModePersonArr = new byte[7];
							byte[] tempArr = new byte[7];
							tempArr[0] = 6;
							tempArr[1] = 4;
							tempArr[2] = 7;
							tempArr[3] = 1;
							tempArr[4] = 3;
							tempArr[5] = 2;
							// This is the only order that does not end with 8, because role 8 is
							// the one being played.
							tempArr[6] = 5;
							s_ModePersonArr = tempArr;
							storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
						break;
					}
					// canNotSel is checked before anything is committed, so a refused pick never
					// changes resNames[4] or the game state.
					if (!canNotSel) {
						IsDrawPersonSel = false;
						// The chosen player's portrait file is stored in resNames[4] before the
						// state change, so it is in place when the next state loads its resources.
						resNames[4] = "u_h_" + roleNames[poiValue + 1]+ ".png";

						if (gameState!=GAME_ROLE_SEL_FORSTORY) {
							// Outside story mode the player pick leads to state 24. In story mode
							// the opponent is already fixed above, so both sprites are shown
							// instead.
							setGameState(GAME_ENEMY_SEL, true);
						} else {
							sptup.isHide = false;
							sptvs.isHide = false;
							sprite_setAction(sptup, 1, sptup.getDir(), true);
							sprite_setAction(sptvs, 1, sptvs.getDir(), true);
						}
					}

				} else if (type == 1)// 电脑
				{
					switch(poiValue){
					case 0:
						ENEMYNAME = "kyo";
						break;
					case 1:
						ENEMYNAME = "terry";
						break;

					case 2:
						if (!isAthean && sms_start.isComplete() )
						{
							poiValue = 0;
							canNotSel = true;
							buyWhich = 2;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "athean";
						break;

					case 3:
						if (!isKim && sms_start.isComplete())
						{
							poiValue = 0;
							canNotSel = true;
							buyWhich = 3;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "kim";
						break;

					case 4:
						if (!isLeona && sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 4;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "leona";
						break;

					case 5:
						if (!isRyo&& sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 5;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "ryo";
						break;

					case 6:
						if (!isIori&& sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 6;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false); 
								return;
							}
							break;
						}
						ENEMYNAME = "iori";
						break;

					case 7:
						if (!isGis&& sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 7;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "gis";
						break;
					}
					// For the computer side a valid pick only sets ENEMYNAME. The method returns
					// here so nothing further is drawn this frame.
					if (!canNotSel) {
						IsDrawPersonSel = false;
						sptup.isHide = false;
						sptvs.isHide = false;
						
						sprite_setAction(sptup, 1, sptup.getDir(), true);
						sprite_setAction(sptvs, 1, sptvs.getDir(), true);
						return;
					}
				
				}
			} else if (keyPressCancel(pressedKeyCode)) {
				sptup.isHide = false;
				sptvs.isHide = false;
				System.out.println("550000");
				setGameState(GAME_AILEVELSEL, false);
				IsDrawPersonSel = false;
				// Cancelling shows both sprites again, goes to state 34 and sets the top sprite's
				// aiType to 100.
				sptup.aiType = 100;

				return;
			}
			if (canNotSel) {
				isRed = true;
			}
			if (isRed) {
				g.setColor(0xff0000);
				if (Util.gameState == GAME_ROLE_SEL_FORSTORY) {
					// In story mode a single stored line is shown. Otherwise a five-line notice is
					// drawn. Anchor 17 is HCENTER | TOP, and the lines are stacked up from the
					// bottom edge. With FONT_H = 20 they sit at y = 220, 240, 260, 280 and 300.
					drawString(g, strS_tempAlways[2], 240, 320
							- font.getHeight() - 2, 17);
				}else {
					 String str = "布兰卡";
					 if (oldPoiValue == 5) {
						 str = "春丽";
					 } else if (oldPoiValue == 6) {
						 str = "本田";
					 } else if (oldPoiValue == 7) {
						 str = "桑吉尔夫";
					 }
					 g.setColor(-1);
					 g.drawString("人物未开启，", 240, 320 - FONT_H*5, 17);
					 g.drawString("请在剧情模式", 240, 320 - FONT_H*4, 17);
					 g.drawString("使用"+str+"角", 240, 320 - FONT_H*3, 17);
					 g.drawString("色完成剧情后", 240, 320 - FONT_H*2, 17);
					 g.drawString("开启此人物", 240, 320 - FONT_H*1, 17);
				}
			} else {
				g.setColor(0xff0000);
			}

			// NewType 0 shows the player prompt and any other value shows the computer prompt,
			// both 10 px above the bottom edge.
			if (NewType == 0) {
				g.drawImage(personSelM, 240, 320
						- personSelM.getHeight() - 10, 17);
			} else {
				g.drawImage(personSelY, 240, 320
						- personSelY.getHeight() - 10, 17);
			}

			if (IsDrawPersonSel) {
				Personsel(g);
				// The Yes button sits just left of the centre line and the No button just right of
				// it. Both are placed at the name image's height + 160.
				if(pressedPoi(240 -BYes.getWidth(),
						PersonName[poiValue].getHeight()+160,
						BYes.getWidth(),BYes.getHeight())){
					isRed = false;
					tempState = gameState;
					if (type == 0)// 玩家
					{
						switch(poiValue){
						case 0:
							PLAYERNAME = "kyo";
							if (gameState == GAME_ROLE_SEL_FORSTORY) {
								ENEMYID = 4;
								ENEMYNAME = "kim";
								s_ModePersonArr = new byte[7];
								byte[] tempArr = new byte[7];
								tempArr[0] = 4;
								tempArr[1] = 6;
								tempArr[2] = 3;
								tempArr[3] = 2;
								tempArr[4] = 5;
								tempArr[5] = 7;
								tempArr[6] = 8;
								s_ModePersonArr = tempArr;
								storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
							break;
						case 1:
							PLAYERNAME = "terry";
							if (gameState == GAME_ROLE_SEL_FORSTORY){
								 ENEMYID = 3;
								 ENEMYNAME = "athean";
								 s_ModePersonArr = new byte[7];
								 byte[] tempArr = new byte[7];
								 tempArr[0] = 3;
								 tempArr[1] = 6;
								 tempArr[2] = 1;
								 tempArr[3] = 7;
								 tempArr[4] = 4;
								 tempArr[5] = 5;
								 tempArr[6] = 8;
								 s_ModePersonArr = tempArr;
								 storyScriptName = "s_" + PLAYERNAME+ ".txt";
								}
							break;
						case 2:
							if (!isAthean&& sms_start.isComplete())
							{
								poiValue = 0;
								canNotSel = true;
								buyWhich = 2;
								if (!isFreeGame && sms_start.isComplete())
								{
									setGameState(37, false);
									return;
								}
								break;
							}
							PLAYERNAME = "athean";
							if (gameState == GAME_ROLE_SEL_FORSTORY){
								ENEMYID = 6;
								ENEMYNAME = "ryo";
								s_ModePersonArr = new byte[7];
								byte[] tempArr = new byte[7];
								tempArr[0] = 6;
								tempArr[1] = 1;
								tempArr[2] = 7;
								tempArr[3] = 4;
								tempArr[4] = 2;
								tempArr[5] = 5;
								tempArr[6] = 8;
								s_ModePersonArr = tempArr;
								storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
							break;
						case 3:
							if (!isKim&& sms_start.isComplete())
							{
								poiValue = 0;
								canNotSel = true;
								buyWhich = 3;
								if (!isFreeGame && sms_start.isComplete())
								{
									setGameState(37, false);
									return;
								}
								break;
							}
							PLAYERNAME = "kim";
							if (gameState == GAME_ROLE_SEL_FORSTORY){
								ENEMYID = 7;
								ENEMYNAME = "iori";
								s_ModePersonArr = new byte[7];
								byte[] tempArr = new byte[7];
								tempArr[0] = 7;
								tempArr[1] = 2;
								tempArr[2] = 3;
								tempArr[3] = 6;
								tempArr[4] = 5;
								tempArr[5] = 1;
								tempArr[6] = 8;
								s_ModePersonArr = tempArr;
								storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
							break;
						case 4:
							if (!isLeona && sms_start.isComplete())
							{
								oldPoiValue = poiValue;
								canNotSel = true;
								buyWhich = 4;
								if (!isFreeGame && sms_start.isComplete())
								{
									setGameState(37, false);
									return;
								}
								break;
							}
							PLAYERNAME = "leona";
							if (gameState == GAME_ROLE_SEL_FORSTORY){
								ENEMYID = 4;
								ENEMYNAME = "kim";
								s_ModePersonArr = new byte[7];
								byte[] tempArr = new byte[7];
								tempArr[0] = 4;
								tempArr[1] = 7;
								tempArr[2] = 2;
								tempArr[3] = 1;
								tempArr[4] = 6;
								tempArr[5] = 3;
								tempArr[6] = 8;
								s_ModePersonArr = tempArr;
								storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
							break;
						case 5:
							if (!isRyo && sms_start.isComplete())
							{
								oldPoiValue = poiValue;
								canNotSel = true;
								buyWhich = 5;
								if (!isFreeGame && sms_start.isComplete())
								{
									setGameState(37, false);
									return;
								}
								break;
							}
							PLAYERNAME = "ryo";
							if (gameState == GAME_ROLE_SEL_FORSTORY){
								ENEMYID = 1;
								ENEMYNAME = "kyo";
								s_ModePersonArr = new byte[7];
								byte[] tempArr = new byte[7];
								tempArr[0] = 1;
								tempArr[1] = 7;
								tempArr[2] = 4;
								tempArr[3] = 3;
								tempArr[4] = 2;
								tempArr[5] = 5;
								tempArr[6] = 8;
								s_ModePersonArr = tempArr;
								storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
							break;
						case 6:
							if (!isIori && sms_start.isComplete())
							{
								oldPoiValue = poiValue;
								canNotSel = true;
								buyWhich = 6;
								if (!isFreeGame && sms_start.isComplete())
								{
									setGameState(37, false);
									return;
								}
								break;
							}
							PLAYERNAME = "iori";
							if (gameState == GAME_ROLE_SEL_FORSTORY){
								ENEMYID = 3;
								ENEMYNAME = "athean";
								s_ModePersonArr = new byte[7];
								byte[] tempArr = new byte[7];
								tempArr[0] = 3;
								tempArr[1] = 6;
								tempArr[2] = 1;
								tempArr[3] = 4;
								tempArr[4] = 5;
								tempArr[5] = 2;
								tempArr[6] = 8;
								s_ModePersonArr = tempArr;
								storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
							break;
						case 7:
							if (!isGis && sms_start.isComplete())
							{
								oldPoiValue = poiValue;
								canNotSel = true;
								buyWhich = 7;
								if (!isFreeGame&& sms_start.isComplete())
								{
									setGameState(37, false);
									return;
								}
								break;
							}
							PLAYERNAME = "gis";
							if (gameState == GAME_ROLE_SEL_FORSTORY){
								ENEMYID = 6;
								ENEMYNAME = "ryo";
								s_ModePersonArr = new byte[7];
								byte[] tempArr = new byte[7];
								tempArr[0] = 6;
								tempArr[1] = 4;
								tempArr[2] = 7;
								tempArr[3] = 1;
								tempArr[4] = 3;
								tempArr[5] = 2;
								tempArr[6] = 5;
								s_ModePersonArr = tempArr;
								storyScriptName = "s_" + PLAYERNAME + ".txt";
							}
							break;
						}
						if (!canNotSel) {
							IsDrawPersonSel = false;
							resNames[4] = "u_h_" + roleNames[poiValue + 1]+ ".png";

							if (gameState!=GAME_ROLE_SEL_FORSTORY) {
								setGameState(GAME_ENEMY_SEL, true);
							} else {
								sptup.isHide = false;
								sptvs.isHide = false;
								if (gameState == GAME_ROLE_SEL_FORSTORY) {
									// In story mode ENEMYID was set by the switch above, and only
									// that value is passed on. Game mode 0 is used.
									setVariable("enemyID", String.valueOf(ENEMYID));
									gameMode=0;
									setGameState(GAME_BATTLEMODESEL, false);
								} else if (gameState == GAME_ENEMY_SEL) {
									// The grid slot is converted to a roleNames index, the same
									// way as when loading files. For example, slot 0 gives ENEMYID
									// 1, which is "kyo".
									ENEMYID = (byte) (poiValue + 1);
									setVariable("enemyID", String.valueOf(ENEMYID));
									resNames[5] = "u_h_" + roleNames[poiValue + 1]+".png";
									// Game mode 3 is used only when isTry is set and tryType is 0.
									// Every other path from state 24 uses mode 1, and story mode
									// uses 0.
									if (tryType == 0 && isTry) {
										gameMode = 3;
									} else {
										gameMode = 1;
									}
									setGameState(GAME_BATTLEMODESEL, false);
								}	
							}
						}
				} else if (type == 1)// 电脑
				{
					switch(poiValue){
					case 0:
						ENEMYNAME = "kyo";
						break;
					case 1:
						ENEMYNAME = "terry";
						break;

					case 2:
						if (!isAthean&& sms_start.isComplete())
						{
							poiValue = 0;
							canNotSel = true;
							buyWhich = 2;
							if (!isFreeGame && sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "athean";
						break;

					case 3:
						if (!isKim&& sms_start.isComplete())
						{
							poiValue = 0;
							canNotSel = true;
							buyWhich = 3;
							if (!isFreeGame && sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "kim";
						break;

					case 4:
						if (!isLeona&& sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 4;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "leona";
						break;

					case 5:
						if (!isRyo&& sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 5;
							if (!isFreeGame && sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "ryo";
						break;

					case 6:
						if (!isIori&& sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 6;
							if (!isFreeGame && sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "iori";
						break;

					case 7:
						if (!isGis && sms_start.isComplete())
						{
							oldPoiValue = poiValue;
							canNotSel = true;
							buyWhich = 7;
							if (!isFreeGame&& sms_start.isComplete())
							{
								setGameState(37, false);
								return;
							}
							break;
						}
						ENEMYNAME = "gis";
						break;
					}
					if (!canNotSel) {
						// EnemyWho is set here because this path returns before the assignments at
						// the end.
						EnemyWho=ENEMYNAME;
						IsDrawPersonSel = false;
						sptup.isHide = false;
						sptvs.isHide = false;
					
						if (gameState == GAME_ROLE_SEL_FORSTORY) {
							setVariable("enemyID", String.valueOf(ENEMYID));
							gameMode=0;
							setGameState(GAME_BATTLEMODESEL, false);
						} else if (gameState == 24) {
							ENEMYID = (byte) (poiValue + 1);
							setVariable("enemyID", String.valueOf(ENEMYID));
							resNames[5] = "u_h_"+ roleNames[poiValue + 1] + ".png";
							if (tryType == 0 && isTry) {
								gameMode = 3;
							} else {
								gameMode = 1;
							}
							setGameState(GAME_BATTLEMODESEL, false);
						}
						return;
					}
				}
					// These lines are reached only from the player branch or from a refused
					// computer pick, because a successful computer pick returns above.
					PlayerWho=PLAYERNAME;
					EnemyWho=ENEMYNAME;
				}else if (pressedPoi(240,
						PersonName[poiValue].getHeight()+160,
						BNo.getWidth(),BNo.getHeight())) {
					// No closes the confirm panel and keeps poiValue, so the cursor stays on the
					// same head.
					IsDrawPersonSel=false;
				}
			}
		}
	}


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
			g.drawImage(ModeSelText[sel], ModeTextX, ModeTextY - ModeSelText[sel].getHeight() / 2 - ModeSelText[sel].getHeight() / 2 - ModeSpace, 0X01 | 0X10);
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
				if (gameState == GAME_TITLE) {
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
				setGameState(GAME_MODE_SEL, false);
				break;

			case 1:
				IsInTeach = 1;
				setGameState(GAME_TEACH, false);
				break;

			case 2:
				gameState = GAME_ISMORE;
				break;
			case 3:
				tempState = gameState;
				setGameState(GAME_SET, true);
				break;
			case 4:
				tempState = GAME_TITLE;
				setGameState(GAME_HELP, true);
				break;
			case 5:
				setGameState(GAME_ABOUT, true);
				break;
			case 6:
				gameState = GAME_ISEXIT;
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

	protected void showNotify() {
		isFromHideNotify = false;
		if (gameState == GAME_MENU) {
			playMusic(getMusicId());
		} else if (gameState == GAME_MUSIC_ONOFF) {
			playMusic(0);
		} else if (gameState == GAME_TITLE) {
			playMusic(1);
		} else {

			playMusic(getMusicId());
		}
	}

	protected void hideNotify() {
		// State 21 is left fully alone: music, flags and state stay as they are.
		if (gameState != GAME_LOADING) {
			isHideNotify = true;
			// music keeps playing in states 35..42
			if (gameState >= 35 && gameState <= 42) {

			} else {
				closeMusic();
				isFromHideNotify = true;
				if (gameState == GAME_PLAY) {
					// State 3 becomes 10, so showNotify resumes with getMusicId rather than the
					// state 1 or 2 music.
					gameState = GAME_MENU;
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
		return (srcNum + addNum < minNum ? maxNum + 1 + addNum : srcNum + addNum > maxNum ? minNum - 1
				+ addNum : srcNum + addNum);
	}

	public static boolean isEqual(int value1, int value2) {
		return value1 == value2;
	}

	public static final boolean keyPressFire(int pressedKeyCode) {

		// Code 6 also counts as fire, so the soft key confirms as well.
		if (isEqual(pressedKeyCode, KEY_FIRE) || isEqual(pressedKeyCode, KEY_NUM5)
				|| isEqual(pressedKeyCode, KEY_SOFT_FIRE)) {
			return true;
		}

		return false;
	}

	public static final boolean keyPressCancel(int pressedKeyCode) {
		return isEqual(pressedKeyCode, KEY_SOFT_RETURN);
	}

	public static final boolean keyPressSoftFire(int pressedKeyCode) {
		return isEqual(pressedKeyCode, KEY_SOFT_FIRE);
	}

	public static final boolean keyPressUp(int pressedKeyCode) {
		return isEqual(pressedKeyCode, KEY_UP) || isEqual(pressedKeyCode, KEY_NUM2);
	}

	public static final boolean keyPressDown(int pressedKeyCode) {
		return isEqual(pressedKeyCode, KEY_DOWN) || isEqual(pressedKeyCode, KEY_NUM8);
	}

	public static final boolean keyPressLeft(int pressedKeyCode) {
		return isEqual(pressedKeyCode, KEY_LEFT) || isEqual(pressedKeyCode, KEY_NUM4);
	}

	public static final boolean keyPressRight(int pressedKeyCode) {
		return isEqual(pressedKeyCode, KEY_RIGHT) || isEqual(pressedKeyCode, KEY_NUM6);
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

	public boolean isBlock(int phy_val) {
		return phy_val == 1;
	}

	public boolean isGround(int phy_val) {
		return phy_val == 0;
	}

	public boolean isWall(int phy_val) {
		return isBlock(phy_val);
	}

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
		if (x < 0 || y < 0 || x >= map_physicsData[0].length * map_phyTileW
				|| y >= map_physicsData.length * map_phyTileH)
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
		// Each axis steps toward its own end: x counts down when its start is past its end, and
		// so does y.
		if (vx > x2) {
			increase = -1;
		}
		int increaseY = vy > y2 ? -1 : 1;
		for (int y = vy; increaseY == 1 ? y <= y2 : y >= y2; y += increaseY) {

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

	public boolean ai_decHp(Sprite tragetSpt, Sprite fromSpt) {
		int dceHp = 0;
		if (tragetSpt.hp > 0) {
			int index = 0;
	        int actid = fromSpt.getActionID();
			for (int i = 0; i < fromSpt.skillList.length; i++)
			{
				if ( actid == fromSpt.skillList[i])
				{
					index = i;
					break;
				}
				
			}
			// If the current action is not in skillList, index stays 0 and the first skill's
			// damage is used.
			dceHp = fromSpt.skillHurt[index];
			if (attackHurtUp) {
				dceHp *= 2;
			}

			boolean isAtting = false;
			// A big attack on a guarding target (state 3584) deals only a twentieth, and this
			// happens before the anger bonus. So 30 becomes 1, and 1 + (1 >> 1) is still 1.
			if (tragetSpt.state == 3584) {
				if (isBigAttack(fromSpt)) {
					dceHp /= 20;
					isAtting = true;
				}
			}

			if (fromSpt.angerTime > 0) {
				// Anger adds half again. For example, 40 becomes 60.
				dceHp = (dceHp + (dceHp >> 1));
			}

			int id = tragetSpt.id;
			tragetSpt.hp -= dceHp;

			if (isDeadMode) {
				tragetSpt.nexus.hp += dceHp;
			}

			// Anger gain comes from the final damage: a tenth after a guarded hit, otherwise a
			// quarter. The target gets half of the attacker's share. For example, 60 damage gives
			// the attacker 15 and the target 7.
			if (isAtting) {
				dceHp /= 10;
			} else {
				dceHp = (dceHp >> 2);
			}
			addAnger(fromSpt, dceHp);
			addAnger(tragetSpt, dceHp / 2);
		}
		// In game state 27 the target is pinned at 1 hp and can never die, even if this call dealt
		// no damage.
		if (gameState == GAME_TEACH) {
			tragetSpt.hp = 1;
		} else if (tragetSpt.hp <= 0) {
			isRoundOver = true;
			disableKey = true;
			// Only the first lethal hit switches to state 770 and returns true. Later calls find
			// state 770 already set and return false.
			if (tragetSpt.state != 770) {
				ai_changeState(tragetSpt, fromSpt, (short) 770);
				tragetSpt.hp = 0;
				return true;
			}
		}
		return false;
	}

	public void sprite_attPosOffset(Sprite sptFrom, Sprite spt) {
		if (sptFrom.getDir() == 2) {
			if (sptFrom.getActionID() == 15
					|| sptFrom.getActionID() == 16
					|| sptFrom.getActionID() == 30) {
				if ((sprite_getMainState(spt.state) == 3 || spt.state == 3584)) {
					// A target pinned at the right edge cannot be pushed further, so the attacker
					// is pushed back instead.
					if (spt.x >= mapW - (spt.w >> 1)) {
						sptFrom.vx = -1;
					} else {
						spt.vx = 1;
					}
				}
			}
		} else if (sptFrom.getDir() == 1) {
			if (sptFrom.getActionID() == 15
					|| sptFrom.getActionID() == 16
					|| sptFrom.getActionID() == 30) {
				if ((sprite_getMainState(spt.state) == 3 || spt.state == 3584)) {
					if (spt.x <= spt.w >> 1) {
						sptFrom.vx = 1;
					} else {
						spt.vx = -1;
					}
				}
			}
		}
		int phyInfo = getPhy(spt);

		// The upper 16 bits of getPhy hold edge flags. A negative value means there is no edge
		// contact.
		short phy = (short) (phyInfo >> 16);

		if (phy > -1) {
			switch (phy) {
			case 1:
				spt.x = spt.w >> 1;
				spt.vx = 0;
				break;
			case 65:
				spt.x = spt.w >> 1;
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 2:
				spt.x = mapW - (spt.w >> 1);
				spt.vx = 0;
				break;
			case 4:
				spt.setToMapX(0 + (spt.w >> 1));
				spt.vx = 0;
				break;
			case 0x81:
				spt.x = spt.w >> 1;
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 8:
				spt.vx = 0;
				// 480 is the same screen width that ai uses for its on-screen check.
				spt.setToMapX(480 - (spt.w >> 1));
			}
		}
		// Both sprites are repositioned because either vx may have been changed above.
		sprite_changePosition(spt);
		sprite_changePosition(sptFrom);

	}

	public boolean attSprite(Sprite fromSpt, Sprite tragetSpt) {
		boolean hit = false;

		if (fromSpt == tragetSpt) {
			return false;
		}

		int theId = tragetSpt.id;
		// A direct hit needs overlapping boxes, a target not in main state 3, an attacker with no
		// fightDelayTime left, and a target with hp remaining.
		if (sprite_impactBox(fromSpt, tragetSpt)
				&& sprite_getMainState(tragetSpt.state) != 3
				&& fromSpt.fightDelayTime == 0 && tragetSpt.hp > 0) {
			switch (theId) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				// An airborne target is always knocked into state 770, whatever action hit it.
				boolean onSky = tragetSpt.vy != 0;
				if (onSky) {
					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				}

				// A guarding target only loses hp to big attacks, but every hit still flashes it
				// and pushes it.
				if ((tragetSpt.state == 3584)) {
					sprite_setStartLight(tragetSpt, true, 2);

					if (Math.abs(fromSpt.vx) > 0) {
						fromSpt.vx = fromSpt.vx > 0 ? 2 : -2;
					}
					if (isBigAttack(fromSpt)) {
						ai_decHp(tragetSpt, fromSpt);
					}
					sprite_attPosOffset(fromSpt, tragetSpt);
					break;
				}
				// Enemies react to hits only from sprite id 0. Enemy-on-enemy overlaps still count
				// as a hit but change nothing.
				if (fromSpt.id == 0) {
					switch (fromSpt.getActionID()) {
					case 11:
						fromSpt.fightDelayTime = 3;
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					case 12:
					case 14:
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					case 15:
						fromSpt.fightDelayTime = 3;
						ai_changeState(tragetSpt, fromSpt,
								(short) 769);
						break;
					case 16:
						fromSpt.fightDelayTime = 3;
						ai_changeState(tragetSpt, fromSpt,
								(short) 768);
						break;
					case 18:
						ai_changeState(tragetSpt, fromSpt,
								(short) 771);
						break;
					case 19:
						ai_changeState(tragetSpt, fromSpt,
								(short) 771);
						break;
					case 20:
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					case 30:
						fromSpt.fightDelayTime = 4;
						print("XXXXX  player_COMBOMATTLAST");
						ai_changeState(tragetSpt, fromSpt,
								(short) 770);
						break;
					}
				}
				break;
			case 0:

				// the player cannot be hit while transparent
				if (player_transparentCount != 0) {
					return false;
				}

				// The player's combo input is cleared whenever a hit lands.
				tragetSpt.skillIndex = 0;

				onSky = tragetSpt.vy != 0;
				if (onSky) {
					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				}

				if ((tragetSpt.state == 3584)) {
					if (isBigAttack(fromSpt)) {
						ai_decHp(tragetSpt, fromSpt);
					}
					sprite_setStartLight(tragetSpt, true, 2);

					sprite_attPosOffset(fromSpt, tragetSpt);
					break;
				}

				switch (fromSpt.getActionID()) {
				case 11:

					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				case 12:
				case 14:
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				case 15:

					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 769);
					break;

				case 16:

					fromSpt.fightDelayTime = 3;
					ai_changeState(tragetSpt, fromSpt,
							(short) 768);
					break;
				case 18:
					ai_changeState(tragetSpt, fromSpt,
							(short) 771);
					break;
				case 19:
					ai_changeState(tragetSpt, fromSpt,
							(short) 771);
					break;
				case 20:
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;
				case 30:

					fromSpt.fightDelayTime = 4;

					print("XXXXX  player_COMBOMATTLAST");
					ai_changeState(tragetSpt, fromSpt,
							(short) 770);
					break;

				}
				break;
			}
			hit = true;

		} else {

			// The tagger is tested only when the direct hit fails. It ignores fightDelayTime and
			// hp.
			if (fromSpt.tagger != null) {
				if (!fromSpt.tagger.isHide) {
					System.out.println("col = " + sprite_impactBox(fromSpt.tagger, tragetSpt));
					if (sprite_impactBox(fromSpt.tagger, tragetSpt) && (sprite_getMainState(tragetSpt.state) != 3)) {
						sprite_setAction(fromSpt.tagger, 1,
								fromSpt.tagger.getDir(), true);
						switch (theId) {
						case 0:
							ai_changeState(tragetSpt, fromSpt,
									(short) 770);
							break;
						case 1:
						case 2:
						case 3:
						case 4:
						case 5:
						case 6:
						case 7:
						case 8:
							ai_changeState(tragetSpt, fromSpt,
									(short) 770);
							break;
						}
						hit = true;
					}
				}
			}
		}
		return hit;
	}

	public void ai_changeState(Sprite spt, short nextState) {
		ai_changeState(spt, null, nextState);
	}

	public void ai_changeState(Sprite spt, Sprite from, short nextState) {
		// Entering state 3840 in game state 3 requires SMS_START. If it is still 0 after isLoadJH,
		// the game moves to state 35 and the sprite keeps its state.
		if (nextState == 3840 && gameState == 3) {
			if ((MeteoroidActivity.instance.SMS_START) == 0) {
				MeteoroidActivity.instance.isLoadJH();
				if ((MeteoroidActivity.instance.SMS_START) == 0) 					
					gameState = 35;
				if (gameState == 35)
					return;
			}
		}
		// Per-id state handlers run only on a real change, which also resets aiTickCount. The font
		// and selection handlers below run on every call.
		if (spt.state != nextState) {
			spt.statePrev = spt.state;
			spt.state = nextState;
			spt.aiTickCount = 0;
			switch (spt.id) {
			case 0:
				ai_playerState(spt, from, nextState);
				break;

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				ai_eTerryState(spt, from, nextState);

				break;
			}

		}

		if (spt.id == 9) {
			ai_fontRoundState(spt, from, nextState);
		} else if (spt.id == 10) {
			ai_fontEndState(spt, from, nextState);
		} else if (spt.id == 12) {
			ai_selUpState(spt, from, nextState);
		}
	}

	public void ai(Sprite spt) {

		if (isPerson(spt.id) && gameState != GAME_KEYSETTING) {
			// An idle person within the nexus's width is pushed along with it while on screen. The
			// nexus is then slowed to speed 2 when walking or 4 when running.
			if (spt.getActionID() == 0
					&& (spt.nexus.state == 1 || spt.nexus.state == 2)) {
				if (Math.abs(spt.nexus.x - spt.x) < spt.nexus.w) {
					if ((spt.x - mapX + spt.w / 2) <= 480
							&& (spt.x - mapX) > spt.w / 2) {
						spt.nexus.isSlowDown = true;
						spt.x += spt.nexus.vx;
					} else {
						spt.nexus.isSlowDown = false;
					}
				} else {
					spt.nexus.isSlowDown = false;
				}
			} else {
				spt.nexus.isSlowDown = false;
			}

			if (spt.nexus.isSlowDown) {
				if (spt.nexus.getDir() == 2) {
					if (spt.nexus.state == 1) {
						spt.nexus.vx = 2;
					} else if (spt.nexus.state == 2) {
						spt.nexus.vx = 4;
					}
				} else if (spt.nexus.getDir() == 1) {
					if (spt.nexus.state == 1) {
						spt.nexus.vx = -2;
					} else if (spt.nexus.state == 2) {
						spt.nexus.vx = -4;
					}
				}
			}
		}

		switch (spt.id) {
		case 0:
			// In game state 29, sprite 0 is driven by the enemy AI instead of by input.
			if (gameState == GAME_MOVIE) {
				ai_eTerry(spt);
			} else {
				ai_player(spt);
			}
			break;

		case 1:
			ai_eTerry(spt);
			break;
		case 2:
			ai_eTerry(spt);
			break;
		case 3:
			ai_eTerry(spt);
			break;
		case 4:
			ai_eTerry(spt);
			break;
		case 5:
			ai_eTerry(spt);
			break;
		case 6:
			ai_eTerry(spt);
			break;
		case 7:
			ai_eTerry(spt);
			break;
		case 8:
			ai_eTerry(spt);

			break;
		case 9:
			ai_fontRound(spt);
			break;
		case 10:
			ai_fontEnd(spt);
			break;
		case 12:
			ai_selUp(spt);
			break;

		case 14:
			switch (spt.getActionID()) {
			case 0:
				if (spt.isActionOver) {
					spt.isActionOver = false;
					sprite_setAction(spt, 2, spt.getDir(),
							true);
				}
				break;
			case 1:
				if (spt.isActionOver) {

					// aiStep 100 leaves this menu back to state 2.
					if ((spt.aiStep) == 100) {

						setGameState(GAME_TITLE, false);
						break;
					}
					// The choice made here is kept in aiLevelPoi, because case 15 uses it after
					// poiValue changes.
					aiLevelPoi = poiValue;
					if(poiValue == 0)
					{
						if(!isFreeGame&&sms_storymode.isComplete()||isFreeGame)
						{
							if(isHaveRecord)
							{
								setGameState(61);
								isDelete = false;
							}
							else
							{
								System.out.println("550011");
								setGameState(GAME_AILEVELSEL, false);
								
							}
						}
						else
						{
							
							setGameState(36, false);
						}

					}
					else
					{
						System.out.println("550022");
						setGameState(GAME_AILEVELSEL, false);
					}
					

				}
				break;
			}

			break;
		case 15:
			switch (spt.getActionID()) {
			case 0:
				if (spt.isActionOver) {
					spt.isActionOver = false;
					sprite_setAction(spt, 2, spt.getDir(),
							true);
				}
				break;
			case 1:
				if (spt.isActionOver) {

					if ((spt.aiStep) == 100) {

						setGameState(GAME_MODE_SEL, false);
						break;
					}
					
					
					// Choice 0 gives AI level 0 with endless anger. Any value other than 0–2
					// leaves AILEVEL unchanged.
					switch (poiValue) {
					case 0:
						AILEVEL = 0;
						isEndlessAnger = true;
						break;
					case 1:
						AILEVEL = 1;
						isEndlessAnger = false;
						break;
					case 2:
						AILEVEL = 2;
						isEndlessAnger = false;
						break;
					default:
						break;
					}
					switch (aiLevelPoi) {
					case 0:
						setGameState(GAME_ROLE_SEL_FORSTORY, false);
						break;
					case 1:
						setGameState(GAME_ROLE_SEL, false);
						break;
					case 2:
						setGameState(GAME_BEFORE_CHALLENGE, false);
						break;
					default:
						break;
					}

					// This clears the confirming key so it does not act on the next screen.
					pressedKeyCode = 0;
				}
				break;
			}

			break;
		case 16:
			if (!spt.isHide) {
				switch (spt.getActionID()) {
				case 0:
					if (spt.isActionOver) {
						spt.isActionOver = false;
						spt.isHide = true;
					}
					break;
				}
			}
			break;
		}
	}

	public void ai_selUp(Sprite spt) {
		if (!spt.isHide) {
			switch (spt.getActionID()) {
			case 0:
				spt.isActionOver = false;
				spt.isHide = true;
				break;
			case 1:
				if (spt.isActionOver) {
					if (spt.aiType == 100) {
						sprite_del(-2);

						setGameState(GAME_AILEVELSEL, false);
						System.out.println("550033");
						break;
					}
					if (gameState == GAME_ROLE_SEL_FORSTORY) {
						setVariable("enemyID", String.valueOf(ENEMYID));
						gameMode = 0;
						setGameState(GAME_BATTLEMODESEL, false);
					} else if (gameState == GAME_ENEMY_SEL) {
						// Choices are offset by one because index 0 of roleNames is "null".
						// poiValue must be 0–7.
						ENEMYID = (byte) (poiValue+1);
						setVariable("enemyID", String.valueOf(ENEMYID));
						resNames[5] = "u_h_" + roleNames[poiValue+1] + ".png";
						if(tryType == 0 && isTry)
						{
							gameMode = 3;
						}
						else
						{
							gameMode = 1;
						}
						setGameState(GAME_BATTLEMODESEL, false);
					}
				}
				break;
			}
		}
	}

	public void ai_selUpState(Sprite spt, Sprite from, short nextState) {
		sprite_setAction(spt, nextState, spt.getDir(), true);
	}

	public void ai_fontEnd(Sprite spt) {
		if (!spt.isHide) {
			switch (spt.getActionID()) {
			case 0:
				if (spt.isActionOver) {
					spt.isHide = true;

					spt.isActionOver = false;
				}
				break;
			case 1:
				if (spt.isActionOver) {
					spt.isHide = true;
					spt.isActionOver = false;
				}
				break;
			case 2:
				if (spt.isActionOver) {
					spt.isHide = true;
					spt.isActionOver = false;
				}
				break;
			}
		}
	}

	public void ai_fontEndState(Sprite spt, Sprite from, short nextState) {
		startCount = false;
		sprite_setAction(spt, nextState, spt.getDir(), true);
	}

	public void ai_fontRoundState(Sprite spt, Sprite from, short nextState) {
		switch (nextState) {
		case 0:
			sprite_setAction(spt, nextState, spt.getDir(), true);

			disableKey = true;
			break;
		case 1:
			sprite_setAction(spt, nextState, spt.getDir(), true);
			disableKey = true;
			break;
		case 2:
			sprite_setAction(spt, nextState, spt.getDir(), true);
			disableKey = true;
			break;
		case 3:
			sprite_setAction(spt, nextState, spt.getDir(), true);
			disableKey = true;
			break;
		}

	}

	public void ai_fontRound(Sprite spt) {

		switch (spt.getActionID()) {
		case 0:
			if (spt.isActionOver) {
				sprite_setAction(spt, 3, spt.getDir(), true);
			}
			break;
		case 1:
			if (spt.isActionOver) {

				sprite_setAction(spt, 3, spt.getDir(), true);
			}
			break;
		case 2:
			if (spt.isActionOver) {

				sprite_setAction(spt, 3, spt.getDir(), true);
			}
			break;
		case 3:
			if (spt.isActionOver) {

				// The isHide check makes the count start, key enable and AI enable run only once.
				if (!spt.isHide) {
					startCount = true;
					spt.isHide = true;
					disableKey = false;
					sprite_EnableAi(-2);
				}

			}
			break;
		}
	}
    
    public void ai_playerState(Sprite spt,Sprite from,short nextState)
    {
        Sprite spt_box;
        // This counter is reset on every state change, whatever the target state.
        player_runCanAttTime=0;
        switch(nextState)
        {
        case 0:
            spt.vx=0;
            spt.ay=0;
            spt.vy=0;
            spt.vz=0;
            spt.jumpState=0;
            sprite_setAction(spt,0,spt.getDir(),true);
             break;
        case 1:
            // Direction 2 and direction 1 are matched exactly, while 4 and 8 are tested as bits. A
            // combined direction such as 6 therefore moves along z only, with vx set to 0.
            if(spt.getDir()==2)
            {
                if(isRightId(spt,4))
                    spt.vx= 3;
                else
                    spt.vx= 4;
                spt.vz=0;
            }
            else if(spt.getDir()==1)
            {
                 if(isRightId(spt,4))
                      spt.vx=-3;
                else
                    spt.vx=-4;
                spt.vz=0;
            }
            else if((spt.getDir()&4)!=0)
            {
                spt.vx=0;
                spt.vz=-3;
            }
            else if((spt.getDir()&8)!=0)
            {
                spt.vx=0;
                spt.vz=3;
            }
            sprite_setAction(spt,2,spt.getDir() ,false);
            break;
        // In this case only directions 2 and 1 set speed. Any other direction keeps the previous
        // vx and vz.
        case 2:
            if(spt.getDir()==2)
            {
                if(isRightId(spt,4))
                    spt.vx= 6;
                else
                    spt.vx=8;
                spt.vz=0;
            }
            else if(spt.getDir()==1)
            {
                if(isRightId(spt,4))
                    spt.vx=-6;
                else
                    spt.vx=-8;
                spt.vz=0;
            }

            sprite_setAction(spt,3 ,spt.getDir() ,false);
            break;
        case 3:
            if(spt.getDir()==2)
            {
                spt.vx=-4;
                spt.vz=0;
            }
            else if(spt.getDir()==1)
            {
                spt.vx=4;
                spt.vz=0;
            }
            sprite_setAction(spt,2,spt.getDir() ,false);
            break;
        case 8:
            spt.vy=-12;
            spt.ay= 4;
            // The leap goes against the facing: facing 2 gives vx -15. Case 529 uses the opposite
            // sign. vx is zeroed when the target cell is a wall, so the sprite stays out of it.
            if((spt.getDir()&2)!=0)
                spt.vx=-15;
            else
                spt.vx=15;

            if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz)))
                spt.vx=0;

            sprite_setAction(spt,4,spt.getDir() ,false);
            break;
        case 9:
            sprite_setAction(spt,21,spt.getDir(),true);
            break;
        case 16:
            sprite_setAction(spt,5,spt.getDir() ,false);
            break;
        case 256:
            sprite_setAction(spt,6,spt.getDir(),true);
            break;

        case 257:
            if(spt.jumpState==4)
                sprite_changeSpeed(spt,0,0,-25,3);
            else if(spt.jumpState==1)
                 sprite_changeSpeed(spt,-8,0,-25,3);
            else if(spt.jumpState==2)
                sprite_changeSpeed(spt,8,0,-25,3);
            sprite_setAction(spt,7,spt.getDir(),true);

            break;
        case 258:
            spt.ay= 3;

            sprite_setAction(spt,8,spt.getDir(),true);
            break;
        case 259:
            spt.vx=0;
            spt.ay=0;
            spt.vy=0;
            spt.vz=0;
            // release the box the sprite is standing on
            if(spt.isOnObjTop==true)
            {
                spt_box=null;
                // The search starts at index 1, so sprite 0 is never released here.
                for(int i=1;i<sprite_getSize();i++)
                {
                    Sprite spti=sprite_getOnIndex(i);
                    if(spti.nexus==spt)
                    {
                        spt_box=spti;
                        break;
                    }
                }
                spt_box.nexus=null;
                spt.isOnObjTop=false;
                spt.isHideShadow=false;
            }

            sprite_setAction(spt,10,spt.getDir() ,true);
            Sprite collide_spt1 = sprite_collide(spt, spt.vx);
            // pushed against something near the screen edge: step back
            if(collide_spt1!=null)
            	{
                // The screen is taken as 480 wide. With w=30 and mapX=100, a sprite facing 2 at
                // x>520 is pushed back 20 to the left. A sprite facing 1 at x<160 is pushed 20 to
                // the right.
                if(spt.getDir()==2&&spt.x-mapX>480-spt.w*2||
                	spt.getDir()==1&&spt.x-mapX<spt.w*2)
                		spt.x+=spt.getDir()==2?-20:20;
            	}
            break;
        case 512:
            sprite_setAction(spt,15,spt.getDir() ,true);
            break;
            case 513:
            if(isRightId(spt,5))
                spt.vx=spt.getDir()==2?10:-10;
            sprite_setAction(spt,18 ,spt.getDir() ,true);
            break;
            case 514:
            if(isRightId(spt,2))
            {
                spt.vx=spt.getDir()==2?10:-10;
                sprite_changeSpeed(spt,spt.vx,0,-35,2);
            }
            else
            {
                isRightId(spt,4);
            }
            sprite_setAction(spt,19 ,spt.getDir() ,true);
            break;

        case 515:

            if(isRightId(spt,1))
            {
                shake_start(1,1,true);
            }
            else if(isRightId(spt,2))
            {

                shake_start(1,1,true);
            }
            else if(!isRightId(spt,7)&&isRightId(spt,8))
            {
                shake_start(1,1,true);

            }
            sprite_setAction(spt,20	 ,spt.getDir() ,true);
            break;
        case 516:

            sprite_setAction(spt,17 ,spt.getDir() ,true);
            break;
        case 517:

            sprite_setAction(spt,16 ,spt.getDir() ,true);
            break;
        case 518:
            if(isRightId(spt,7))
                spt.vx=spt.getDir()==2?3:-3;
            else if(isRightId(spt,4))
                spt.vx=spt.getDir()==2?3:-3;
            sprite_setAction(spt,30 ,spt.getDir() ,true);
            break;
        case 519:
            if(isRightId(spt,4))
                sprite_changeSpeed(spt,0,0,-20,3);
            sprite_setAction(spt,32 ,spt.getDir() ,true);
            break;
        case 520:
            sprite_setAction(spt,13 ,spt.getDir() ,true);
            break;
        case 521:
            if(isRightId(spt,1))
            {
                spt.vx=0;
                spt.vy=0;
                sprite_setAction(spt,14 ,spt.getDir() ,true);
                shake_start(2,2,true);
                break;
            }
            if(isRightId(spt,5))
            {
                sprite_setAction(spt,14 ,spt.getDir() ,true);
                spt.vx=spt.getDir()==2?10:-10;
                shake_start(2,2,true);
                break;
            }
            sprite_setAction(spt,14 ,spt.getDir() ,true);
            break;
        case 528:
            if(isRightId(spt,8))
            {
                spt.vx=0;
                sprite_setAction(spt,12,spt.getDir(),true);
            }
            break;



        case 529:
            player.skillIndex=0;
            player_skillIndexRestore=0;
            spt.vy=-12;
            spt.ay=4;
            // This jumps forward along the facing, unlike case 8, and it sets no action of its
            // own.
            if((spt.getDir()&2)!=0)
                spt.vx=10;
            else
                spt.vx=-10;
            if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz)))
                spt.vx=0;
            break;
        case 530:
            player.skillIndex=0;
            player_skillIndexRestore=0;
            sprite_setAction(spt,11 ,spt.getDir() ,true);
            break;
        case 535:
            if(isRightId(spt,3))
            {
                sprite_setAction(spt,12,spt.getDir(),true);
            }
            break;
        case 536:
            if(isRightId(spt,1))
                sprite_changeSpeed(spt,0,0,-20,4);
            else if(isRightId(spt,2))
            {
                spt.vx=spt.getDir()==2?15:-15;
                sprite_changeSpeed(spt,spt.vx,0,35,-2);
            }
            else if(isRightId(spt,5))
            {
                spt.vx=spt.getDir()==2?10:-10;
            }
            sprite_setAction(spt,33 ,spt.getDir() ,true);

            break;

        case 537:
            if(isRightId(spt,5))
            {
                sprite_setAction(spt,12,spt.getDir(),true);
                spt.vx=0;
            }
            break;
        case	768:
        case	769:
            // The hit sprite turns to face the attacker: an attacker facing 2 leaves it facing 1.
            // The combo count and wait time change on the hit sprite's nexus, not on the attacker.
            if((from.getDir()&2)!=0)
                spt.setDir(1);
            else
                spt.setDir(2);
            spt.nexus.combomNum++;
            spt.nexus. cWaitTime=0;
            // The hit offset, the light and action 22 are applied only when ai_decHp returns
            // false.
            if(!ai_decHp(spt,from))
            {
                sprite_attPosOffset(from,spt);
                sprite_setStartLight(spt,true,whichLight(from));
                sprite_setAction(spt,22,spt.getDir(),true);
            }
            break;
        case	770:
        case	771:
            spt.setDir( from.getDir());
            spt.vz=0;
            spt.ay= 3;
            spt.vy=-13;
            // The direction copied from the attacker is flipped here, and vx points the way the
            // attacker faces. An attacker facing 2 leaves this sprite facing 1 and moving at +8,
            // with vy -13 and ay 3 launching it upward.
            if((spt.getDir()&2)!=0)
            {
                spt.setDir(1);
                spt.vx=8;
            }
            else if((spt.getDir()&1)!=0)
            {
                spt.setDir(2);
                spt.vx=-8;
            }
            spt.nexus.combomNum++;
            spt.nexus. cWaitTime=0;
            if(!ai_decHp(spt,from))
            {
                // Knockback is cancelled when there is a wall ahead, a wall underfoot, or isScreen
                // holds for the pair.
                if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz))||
                   isWall(getPhyId(spt.x,spt.z))||
                   isScreen(spt,spt.nexus)
                  )
                {
                    spt.vx=0;

                }
                sprite_setAction(spt,24,spt.getDir(),true);
                sprite_setStartLight(spt,true,whichLight(from));
            }
            break;
        case	772:
            spt.ay= 3;
            spt.vy=-6;
            // This keeps the sign of the current knockback but cuts its size to 4 and gives a
            // smaller hop of -6.
            if(spt.vx>0)
                spt.vx=4;
            else
                spt.vx=-4;
            if(isWall(getPhyId(spt.x,spt.x+spt.vx,spt.z,spt.z+spt.vz))||
                    isWall(getPhyId(spt.x,spt.z)))
            {
                spt.vx=0;
            }
            sprite_setAction(spt,25,spt.getDir(),true);
            break;
        case 1024:
            sprite_setAction(spt,28,spt.getDir(),true);
            break;
        // Motion stops but the current action is left running.
        case 1792:
            spt.vx=0;
            spt.ay=0;
            spt.vy=0;
            spt.vz=0;
            break;
        case 2048:
            sprite_setAction(spt,27,spt.getDir() ,true);
            break;
        case	2816:
            player_transparentCount=50;
            player_transparent=true;

            // Respawn restores full hp, gives 50 counts of transparency and drops the sprite
            // through state 258.
            spt.hp=spt.maxHp;
            spt.setToMapY(0);
            ai_changeState(spt,(short)258);
            // vx is cleared after the state change, so nothing set by state 258 can leave
            // horizontal speed.
            spt.vx=0;

            break;
        case 3584:
            spt.vx=0;
            sprite_setAction(spt,28,spt.getDir(),true);
            break;
        case	3840:
            sprite_setAction(spt,29,spt.getDir(),true);
            break;
        default:
            break;

        }

    }

    /**
     * forLightId 1, 2 and 7 map to light 1, and every other id maps to 0.
     */
    public int whichLight(Sprite spt)
    {
        int id=0;
        switch(spt.forLightId)
        {
        case 1:
        case 2:
        case 7:
            id=1;
            break;
        default:
            break;
        }
        return id;
    }


    /**
     * Only the sprite named "玩家" (while is_YJLQ is off) and "enemyName" gain anger. The amount is
     * howMany/3 in integer division, so a howMany below 3 adds nothing.
     */
    public void addAnger(Sprite spt,int howMany)
    {
    	if(spt.name.equals("玩家")&&!is_YJLQ)
    	{    	  
    	  if(!angerMax)
    	  {
	          if(spt.star<3)
	          {
	        	  spt.sp+=howMany/3;
	          }
	          // sp above 128 converts into one star per call. For example, sp=120 plus howMany=30
	          // gives 130, which becomes sp 2 and one more star. Hitting the cap zeroes sp.
	          if(spt.sp>128)
	          {
	              spt.sp-=128;
	              spt.star ++;
	              if(spt.star>=3)
	              {
	                  spt.star=3;
	                  spt.sp=0;
	              }
	          }
    	  }
	         else
	         {
	        	 // With angerMax set, star plus BuyAnger is capped at 99 instead of star being
	        	 // capped at 3.
	        	 if(spt.star+BuyAnger<99)
		          {
		        	  spt.sp+=howMany/3;
		          }
		          if(spt.sp>128)
		          {
		              spt.sp-=128;
		              spt.star ++;
		              if(spt.star+BuyAnger>=99)
		              {
		                  spt.star=99-BuyAnger;
		                  spt.sp=0;
		              }
		          }
	        	 System.out.println("spt.star ="+spt.star);
	         }
    	}
        if(spt.name.equals("enemyName"))
        {
            if(spt.star<3)
            {
              spt.sp+=howMany/3;
            }
            if(spt.sp>128)
            {
                spt.sp-=128;
                spt.star ++;
                if(spt.star>=3)
                {
                    spt.star=3;
                    spt.sp=0;
                }
            }
        }
    }
    public void enemy_key(Sprite spt,int key)
    {
    	 enemyKeyCode=key;
        // Keys are accepted only in states 0 and 1, and only when AI is not disabled.
        if((spt.state==0||spt.state==1)&&spt.isDisableAi == false)
        {
            // Key meaning depends on facing. While facing 1, key 0 runs forward (state 2); while
            // facing 2, it leaps back (state 8). Key 1 is the mirror of key 0, and keys 2 and 3 do
            // the same for walking.
            if(key==0 && spt.state!=2)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)2);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)8);
                }
            }

            else if(key==1 && spt.state!=2)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)8);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)2);
                }
            }
            else if(key==2)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)1);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)3);
                }
            }

            else if(key==3)
            {
                if(spt.getDir()==1)
                {
                    ai_changeState(spt,(short)3);
                }
                else if(spt.getDir()==2)
                {
                    ai_changeState(spt,(short)1);
                }
            }

            else if(key==4)
            {
                // Anger costs one star and lasts 32*4 = 128 ticks. It cannot restart while
                // angerTime is still running.
                if(spt.angerTime<=0&&spt.star>0)
                {
                    spt.star--;
                    spt.angerTime=32*4;
                    ai_changeState(spt,(short)9);
                    shake_start(1,1,true);
                }
            }

            else if(key==5)
            {
                // This costs 42 sp. When sp is 42 or less, a star is broken instead: star 1 with
                // sp 10 becomes star 0 with sp 95.
                if(spt.star>0 || spt.sp>42)
                {
                    if(spt.sp>42)
                    {
                        spt.sp-=42;
                    }
                    else
                    {
                        spt.star--;
                        spt.sp+=85;
                    }

                    ai_changeState(spt,(short)513 );
                    // Skills 513, 516 and 520 set entries 0, 1 and 2, so both KeyBig arrays need
                    // at least three elements.
                    enemyKeyBig[0] = true;
                    sprite_setStartBigSlash(spt,0);
                }
            }
            else if(key==6)
            {
                if(spt.star>0 ||spt.sp>42*2)
                {
                    if(spt.sp>42*2)
                    {
                        spt.sp-=42*2;
                    }
                    else
                    {
                        spt.star--;
                        spt.sp+=42;
                    }
                    ai_changeState(spt,(short)516 );
                    sprite_setStartBigSlash(spt,0);
                    enemyKeyBig[1] = true;
                }

            }
            else if(key==7)
            {
                if(spt.star>0 )
                {
                    spt.star--;
                    ai_changeState(spt,(short)520 );
                    sprite_setStartBigSlash(spt,0);
                    enemyKeyBig[2] = true;
                }
            }
            else if(key==8 && sprite_getMainState(spt.state)!=1)
            {
            	spt.jumpState = 4;
            	ai_changeState(spt,(short)256);
            }

            else if(key==9 && sprite_getMainState(spt.state)!=1)
            {
               spt.jumpState = 1;
               ai_changeState(spt,(short)256);
            }

            else if(key==10 && sprite_getMainState(spt.state)!=1)
            {
                spt.jumpState = 2;
               ai_changeState(spt,(short)256);
             }
            else if(key==11 && sprite_getMainState(spt.state)!=2) {
                // skillIndex 0 to 2 gives the fist attack 512. Higher values switch to 517 with
                // action 16.
                if(spt.skillIndex<3) {
                	ai_changeState(spt,(short)512);
                    System.out.println("-----------SPT_ATT_FIST0---------111---------");
                }
                else {
                    ai_changeState(spt,(short)517);
                    sprite_setAction(spt,16 ,spt.getDir() ,true);
                }
            }
        }
    }
	// tutorial: each step waits for its key while both sprites stand
	public void player_teachKey(int key)
	{
		switch(teachStep)
		{

		case 0:
			// Each step accepts both a small raw code and a Canvas KEY_ constant. The constants
			// are the character codes '0' to '9', '*' and '#', so they never collide with raw 1 or
			// 5.
			if(key==1||key==KEY_NUM2)
			{
				teachStep=1;	
				player.jumpState=4;
				ai_changeState(player,(short)256);
				

			}
			break;		
		case 1:
			if(key==KEY_NUM5||(key==5))
			{
				// The step advances only when both sprites are in state 0. Otherwise the key is
				// ignored and the step stays.
				if(player.state==0 &&player.nexus.state==0)
				{
					teachStep=2;	
					ai_changeState(player,(short)512);				

				}				
			}

			break;
		case 2:
			if(key==KEY_NUM0)
			{
					if(player.state==0 &&player.nexus.state==0)
					{
						teachStep=3;
						player.angerTime=32*4;
						ai_changeState(player,(short)9);				
						shake_start(1,1,true);
					}				
			}
			break;		

		case 3:
			if(key==KEY_NUM7||key==KEY_STAR)
			{
					if(player.state==0 &&player.nexus.state==0)
					{			
						teachStep=4;
						ai_changeState(player,(short)513 	);	
						sprite_setStartBigSlash(player,0);
						playerKeyBig[0]= true;					
					}				
			}
			break;		
		case 4:
			if(key==KEY_NUM8||key==KEY_POUND)
			{	
					if(player.state==0 &&player.nexus.state==0)
					{		
						teachStep=5;
						playerKeyBig[1]= true;					
						ai_changeState(player,(short)516 	);
						sprite_setStartBigSlash(player,0);
					}				
			}
			break;
		case 5:
			if(key==KEY_NUM1||key==KEY_NUM7)
			{
				if(player.state==0 &&player.nexus.state==0)
				{
					
					
					// The opponent is made to jump through its own key path (key 9, jumpState 1)
					// along with the player.
					enemy_key(player.nexus,9);
					teachStep=6;
					player.jumpState=1;
					ai_changeState(player,(short)256);	
					
				}
			}
			break;
		case 6:
		// This runs on every call in step 6, whatever the key. It repeats the jump until the
		// player's action has started.
		if(!JumpOnce)
		{
			System.out.println("1111111111111122222");
			player.jumpState=1;
			enemy_key(player.nexus,9);
			if(!player.isActionOver)
			JumpOnce=true;		
		}
			if(key==36)
			{
					if(player.state==0 &&player.nexus.state==0)
					{
						teachStep=7;
						playerKeyBig[2]= true;	
						ai_changeState(player,(short)520 	);
						sprite_setStartBigSlash(player,0);				
					}				
			}
			break;
			
		case 7:
			if(key==KEY_NUM5||(key==5))
			{
				msg_infos=null;
				teachStep=0;
				JumpOnce=false;
				if(PlayerWho!=null&&EnemyWho!=null)
				{
					changeName(PlayerWho,EnemyWho);
				}
				// The break skips the state-3 switch, so a tutorial opened with IsInTeach 1
				// returns to game state 2.
				if(IsInTeach==1)
				{
					IsInTeach=0;
					setGameState(GAME_TITLE,false);
					break;
				}
				setGameState(GAME_PLAY,false);
			}
			break;	
		default:
			break;
		}		
	}

	/**
	 * Runs one frame of the state machine for a sprite. State values sit in blocks of 256 per
	 * main-state case, e.g. 513..537 under 2 and 3584 = 14 * 256. Only main states 0 and 14 leave
	 * the switch to reach the shared ground, boundary and collision code at the end; every other
	 * case returns.
	 */
	public void ai_player(Sprite spt) {

		// The player's combo step falls back to 0 after 16 calls with no fight delay (counter >
		// 15). The counter only advances while fightDelayTime is 0.
		if (spt.id == 0 && player.skillIndex != 0) {
			if (player.fightDelayTime == 0) {
				player_skillIndexRestore++;
			}
			if (player_skillIndexRestore > 15) {
				this.player.skillIndex = 0;
				player_skillIndexRestore = 0;
			}
		}
		aboutDirection(spt, spt.nexus);
		switch (sprite_getMainState(spt.state)) {
		case 0:
			break;
		case 1:
			// Every inner case returns. Without that, execution would fall through into case 2.
			switch (spt.state) {
			case 256:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 257);
				}
				return;
			case 257:
			case 258:
				// By operator precedence this reads (key 5 and id 0) or (id not 0 and enemy key
				// 11). aiB3 sends key 11, so an airborne enemy can enter 530 the same way the
				// player does.
				if (((pressedKeyCode == KEY_NUM5 || pressedKeyCode == KEY_FIRE)
						&& spt.id == 0 || spt.id != 0
						&& enemyKeyCode == 11)
						&& spt.vy != 0
						&& spt.statePrev != 2816
						&& spt.statePrev != 529
						&& spt.statePrev != 530
						&& spt.state != 530
						&& gameState != GAME_TEACH) {
					ai_changeState(spt, (short) 530);
				}
				// Once rising stops (vy >= 0), finished jump actions step 7 to 8 to 9.
				if (spt.vy >= 0 && spt.isActionOver) {
					if (spt.getActionID() == 7)
						sprite_setAction(spt, 8, spt.getDir(),
								false);
					else if (spt.getActionID() == 8)
						sprite_setAction(spt, 9,
								spt.getDir(), false);
				}
				spt_posRisesAndDrop(spt);
				// Falling (vy > 0) and reaching the ground line z counts as landing.
				if (spt.vy > 0 && spt.y >= spt.z) {
					ai_changeState(spt, (short) 259);
				}

				sprite_changePosition(spt);
				return;
			case 259:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 0);
				}
				return;
			default:
				return;
			}
		case 2:
			if (spt.state == 516) {
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 514);
					return;
				}
			} else if (spt.state == 520 && spt.isActionOver) {
				ai_changeState(spt, (short) 515);
				return;
			}

			if (spt.state != 530
					&& spt.state != 514
					&& spt.state != 536
					&& spt.state != 513
					&& spt.state != 515
					&& spt.state != 521
					&& spt.state != 535
					&& spt.state != 528
					&& spt.state != 517
					&& spt.state != 518) {
				if (spt.isActionOver) {
					// Each finished plain attack advances the combo step, wrapping 0,1,2,3,0. It
					// also restarts the idle counter.
					this.player.skillIndex++;
					if (this.player.skillIndex > 3) {
						this.player.skillIndex = 0;
					}
					player_skillIndexRestore = 0;
					ai_changeState(spt, (short) 0);
				}
			} else {

				if (spt.isActionOver) {
					if (spt.state == 530
							&& spt.vy != 0) {
						ai_changeState(spt, (short) 258);
					} else if (spt.state == 529
							&& spt.vy >= 0) {
						ai_changeState(spt, (short) 258);
						sprite_setAction(spt, 9,
								spt.getDir(), true);
					} else if (spt.state == 513
							&& spt.vy >= -4) {
						// 513 waits until vy has risen to -4 or more before moving on.
						if (isRightId(spt, 3)) {

							sprite_setStartTagger(spt, 0);
							ai_changeState(spt, (short) 519);
						} else if (isRightId(spt, 4)) {
							ai_changeState(spt, (short) 519);
						} else {
							ai_changeState(spt, (short) 0);
						}

					} else if (spt.state == 514) {
						if (isHasBig2_2j(spt)) {
							if (isRightId(spt, 6)) {
								ai_changeState(spt, (short) 519);
							} else {
								ai_changeState(spt, (short) 536);
							}
						} else {
							ai_changeState(spt, (short) 0);
						}
						// Both sides' flags are cleared whichever side finished, so a flag only
						// counts for one chain step.
						if (this.playerKeyBig[1])
							this.playerKeyBig[1] = false;
						if (this.enemyKeyBig[1])
							this.enemyKeyBig[1] = false; // 重置
					} else if (spt.state == 536) {
						if (isHasBig2_3j(spt)) {
							ai_changeState(spt, (short) 537);
						} else {
							ai_changeState(spt, (short) 0);
						}
						if (this.playerKeyBig[1])
							this.playerKeyBig[1] = false;
						if (this.enemyKeyBig[1])
							this.enemyKeyBig[1] = false; // 重置
					}

					else if (spt.state == 517) {
						ai_changeState(spt, (short) 518);
					} else if (spt.state == 515) {
						if (isHasBig3_2j(spt)) {
							ai_changeState(spt, (short) 521);
						} else {
							ai_changeState(spt, (short) 0);
						}
					} else if (spt.state == 521) {
						if (isHasBig3_3j(spt))
							ai_changeState(spt, (short) 535);
						else {
							ai_changeState(spt, (short) 0);
						}
					} else {
						ai_changeState(spt, (short) 0);
					}
				}
				spt_posRisesAndDrop(spt);

				// 513 is left out because it has its own vy test above.
				if (spt.vy > 0 && spt.y >= spt.z
						&& spt.state != 513) {
					spt.vz = 0;
					spt.vx = 0;

					System.out.println("CAO");
					ai_changeState(spt, (short) 0);
				}

				sprite_changePosition(spt);
			}
			// The player strikes its nexus; every other sprite strikes the player.
			if (spt.id == 0) {
				attSprite(this.player, this.player.nexus);
			} else {
				this.attSprite(spt, this.player);
			}
			return;
		case 3:
			switch (spt.state) {
			case 768:
			case 769:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 0);
				} else {
					sprite_attPosOffset(spt.nexus, spt);
				}
				return;
			case 770:
			case 771:
			case 772:
				if (spt_posRisesAndDrop(spt)) {

				}
				if (spt.vy > 0 && spt.y >= spt.z) {
					if (spt.getActionID() == 24) {
						ai_changeState(spt, (short) 772);
					} else if (spt.getActionID() == 25) {
						// A knockdown that lands after the round ends stops sliding and hides the
						// light.
						if (isRoundOver) {
							spt.vx = 0;
							spt.light.isHide = true;
						}
						sprite_setAction(spt, 26, spt.getDir(),
								true);
					} else {

						if (!isRoundOver)
							ai_changeState(spt, (short) 1792);
					}

				}
				// aiB8 starts no attack while this is set.
				if (spt.id == 0)
					hitBingo = true;
				sprite_changePosition(spt);
			}
			return;
		case 7:
			if (spt.hp <= 0) {
				print("lie up  dead");
				this.ai_changeState(spt, null, (short) 3840);
				return;
			}
			switch (spt.state) {
			case 1792:
				// A sprite that came from 773 stays in 1792 rather than moving to 2048.
				if (spt.statePrev != 773
						&& spt.isActionOver) {
					ai_changeState(spt, (short) 2048);
				}
				return;
			case 1793:
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 2049);
				}
				return;
			default:
				return;
			}
		case 8:
			if (spt.isActionOver) {
				ai_changeState(spt, (short) 0);
			}
			return;
		case 14:
			switch (spt.state) {
			case 3584:

				if (spt.isActionOver) {
					if (isAttacking(spt.nexus)) {
						ai_changeState(spt, (short) 3584);
					} else {
						ai_changeState(spt, (short) 0);
					}
				}
				break;
			default:
				break;
			}
			break;
		case 15:
			if (spt.isActionOver) {
				int id = spt.id;
			}
			return;
		default:
			return;
		}
		// 不在物体顶上时贴回地面
		if (spt.isOnObjTop == false) {
			spt.y = spt.z;
		}

		if (spt.id == 0) {
			this.player_runCanAttTime++;
		}

		switch (spt.state) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 7:
		case 8:
		case 16:
			// Shadows the field t. The top 16 bits of getPhy's result hold the boundary code.
			final int t = getPhy(spt);
			final short Map_o = (short) (t >> 16);
			if (Map_o > -1) {
				switch (Map_o) {
				// 1 and 4 use setToMapX with half the width. 2 puts x at mapW minus half the
				// width, e.g. w = 60 and mapW = 800 give 770. 65/66 and 129/130 are 64 or 128
				// added to 1 or 2, and they also zero vz.
				case 1:
					System.out.println("11111111111111111111");
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					break;
				case 2:
					spt.vx = 0;
					spt.x = mapW - (spt.w >> 1);
					break;
				case 4:
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					break;
				case 8:
					spt.vx = 0;
					spt.setToMapX(480 - (spt.w >> 1));
					break;
				case 65:
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					spt.vz = 0;
					break;
				case 66:
					spt.vx = 0;
					spt.vz = 0;
					spt.x = mapW - (spt.w >> 1);
					break;
				case 129:
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;
					spt.vz = 0;
					break;
				case 130:
					spt.vx = 0;
					spt.vz = 0;
					spt.x = mapW - (spt.w >> 1);
					break;
				}
			}
			Sprite collideSpt = sprite_collide(spt, spt.vx, spt.vz);
			// Unless either sprite is in state 3, walking into the nexus stops horizontal motion.
			if (spt.nexus.state != 3
					&& spt.state != 3
					&& collideSpt == spt.nexus) {
				spt.vx = 0;
			}

			if (spt.state == 3) {
				// 3584 is the state aiB1, documented as defence, also enters.
				if (isAttacking(this.player.nexus) && isFreeTo(this.player)) {
					ai_changeState(spt, (short) 3584);
				}
			} else if (spt.state == 8) {
				if (spt.isActionOver) {
					ai_changeState(spt, (short) 0);

				}

			}

			sprite_changePosition(spt);
			break;
		case 9:
			if (spt.isActionOver) {
				ai_changeState(spt, (short) 0);

			}
			break;
		}
	}

	/**
	 * 人物碰到地图边界时的位置修正，始终返回false
	 */
	public boolean spt_posRisesAndDrop(Sprite spt) {
		// Cases 1 and 8 do not clamp during a jump with jumpState 2 or 1 respectively. 66 and 130
		// use the full width here, e.g. w = 60 and mapW = 800 give 740.
		final int t = getPhy(spt);
		final short Map_o = (short) (t >> 16);
		if (Map_o > -1) {
			switch (Map_o) {
			case 1:
				if (sprite_getMainState(spt.state) != 1
						|| spt.jumpState != 2) {
					System.out.println("\u8bd5\u9a8c" + (mapX + (spt.w >> 1)));
					spt.setToMapX(spt.w >> 1);
					spt.vx = 0;

				}
				break;
			case 2:
				spt.vx = 0;
				if (spt.id != 0) {
					spt.x = mapW - spt.w / 2;
				} else {
					spt.x = mapW - spt.w / 2;
				}
				break;
			case 4:
				spt.setToMapX(spt.w >> 1);
				spt.vx = 0;
				break;
			case 8:
				if (sprite_getMainState(spt.state) != 1
						|| spt.jumpState != 1) {
					spt.vx = 0;
					spt.setToMapX(480 - (spt.w >> 1));
				}
				break;
			case 65:
				spt.setToMapX(spt.w >> 1);
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 66:
				spt.vx = 0;
				spt.vz = 0;
				spt.x = mapW - spt.w;
				break;
			case 129:
				spt.setToMapX(spt.w >> 1);
				spt.vx = 0;
				spt.vz = 0;
				break;
			case 130:
				spt.vx = 0;
				spt.vz = 0;
				spt.x = mapW - spt.w;
				break;
			}

		}
		return false;
	}

	public void ai_eTerryState(Sprite spt, Sprite from, int nextState) {
		// Narrows nextState to short, so only values that fit a short are passed on unchanged.
		ai_playerState(spt, from, (short) nextState);
	}

	public boolean isFreeTo(Sprite spt) {
		return sprite_getMainState(spt.state) == 0;
	}

	/**
	 * True for the player when PLAYERID is listed and playerKeyBig[1] is set. For the enemy it is
	 * true when ENEMYID is listed, enemyKeyBig[1] is set and its nexus is sprite 0. The 3_ checks
	 * use index 2.
	 */
	public boolean isHasBig2_2j(Sprite spt) {
		final int[] hasArr = { 1, 5, 2 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[1] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[1] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	public boolean isHasBig2_3j(Sprite spt) {
		final int[] hasArr = { 5 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[1] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[1] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	public boolean isHasBig3_2j(Sprite spt) {
		final int[] hasArr = { 3, 5 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[2] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[2] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	public boolean isHasBig3_3j(Sprite spt) {
		final int[] hasArr = { 3 };
		for (int i = 0; i < hasArr.length; i++) {

			if ((PLAYERID == hasArr[i] && playerKeyBig[2] && spt.id == 0)
					|| (ENEMYID == hasArr[i] && enemyKeyBig[2] && spt.nexus.id == 0)) {
				return true;

			}
		}
		return false;
	}

	/**
	 * The enemy side matches only when the sprite's own id equals id itself.
	 */
	public boolean isRightId(Sprite spt, int id) {
		return (PLAYERID == id && spt.id == 0)
				|| (ENEMYID == id && spt.id == id);
	}

	public boolean isAttacking(Sprite spt) {

		return sprite_getMainState(spt.state) == 2;
	}

	public boolean isBigAttack(Sprite spt) {
		int actionID = spt.getActionID();
		return actionID == 18
				|| actionID == 19
				|| actionID == 20;
	}

	/**
	 * Directions are 1 and 2. A sprite turns only when idle or when a finished action is not an
	 * attack. Turning moves state 2 to 3.
	 */
	public void aboutDirection(Sprite spt, Sprite player) {
		if (spt.getDir() == 1
				&& player.getDir() == 2) {
			if ((sprite_getMainState(spt.state) == 0)
					|| (spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
				if (spt.x < player.x) {
					spt.setDir(2);
					if (spt.state == 2) {
						ai_changeState(spt, (short) 3);
					}
				}
			}

		} else if (spt.getDir() == 2
				&& player.getDir() == 1) {
			if ((sprite_getMainState(spt.state) == 0)
					|| (spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
				if (spt.x > player.x) {
					spt.setDir(1);
					if (spt.state == 2) {
						ai_changeState(spt, (short) 3);
					}
				}
			}

		} else if (spt.getDir() == 2
				&& player.getDir() == 2) {
			if (spt.x < player.x) {
				if (sprite_getMainState(player.state) == 0)
					player.setDir(1);
				if (player.state == 2) {
					ai_changeState(player, (short) 3);
				}
			} else {
				if ((spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
					spt.setDir(1);
				}
				if (spt.state == 2) {
					ai_changeState(spt, (short) 3);
				}
			}
		} else if (spt.getDir() == 1
				&& player.getDir() == 1) {
			if (spt.x > player.x) {
				if (sprite_getMainState(player.state) == 0)
					player.setDir(2);
				if (player.state == 2) {
					ai_changeState(player, (short) 3);
				}
			} else {
				if ((spt.isActionOver == true && (sprite_getMainState(spt.state) != 2))) {
					spt.setDir(2);
				}
				if (spt.state == 2) {
					ai_changeState(spt, (short) 3);
				}
			}

		}
	}

	public void ai_eGis(Sprite spt) {

	}

	public void ai_eKim(Sprite spt) {

	}

	public void ai_eAthean(Sprite spt) {

	}

	public void ai_eLeona(Sprite spt) {

	}

	public void ai_eRyo(Sprite spt) {

	}

	public void ai_eKyo(Sprite spt) {

	}

	public void ai_eIori(Sprite spt) {

	}

	/**
	 * 获取双角色X轴距离
	 * 
	 * @param me
	 * @param person
	 * @return
	 */
	public int getXInstance(Sprite me, Sprite person) {
		return Math.abs(me.x - person.x);
	}

	public int getYInstance(Sprite me, Sprite person) {
		return Math.abs(me.z - person.z);
	}

	public boolean is20() {
		return random(0, 1, 11) <= 2;
	}

	public boolean is40() {
		return random(0, 1, 11) <= 4;
	}

	public boolean is80() {
		return random(0, 1, 11) <= 8;
	}

	/**
	 * 防守
	 * 
	 * @param me
	 * @param person
	 * @return
	 */
	public boolean aiB1(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		// Both random draws must pass.
		if (this.isAttacking(person) // 对方正在攻击
				&& getXInstance(me, person) < 70 // 距离小于70px
				&& isFreeTo(me) // 是空闲动作
				&& isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
			ai_changeState(me, (short) 3584);
			isSkillRight = true;
		}
		return isSkillRight;
	}

	public void aiB2(Sprite me, Sprite person) {
		if (this.isBigAttack(person) && isFreeTo(me)) {
			if (is20()) {
				enemy_key(me, me.getDir() == 2 ? 9
						: 10);

			} else if (is80()) {
				ai_changeState(me, (short) 3584);
			}

		}
	}

	/**
	 * 下落攻击
	 * 
	 * @param me
	 * @param person
	 */
	public void aiB3(Sprite me, Sprite person) {
		if (me.ay != 0 && getXInstance(me, person) < 70
				&& isRandomRight(AILEVEL)) {
			enemy_key(me, 11);
		}

	}

	/**
	 * Returns true whenever the random draws pass within 50 px, even when the target is in main
	 * state 3 and no attack is forced.
	 */
	public boolean aiB4(Sprite me, Sprite person) {
		boolean isSkillRight = true;
		if (getXInstance(me, person) < 50) {
			if (isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
				if (sprite_getMainState(person.state) != 3) {
					forceAtt(me, 1);
				}
			} else {
				isSkillRight = false;
			}
		} else {
			isSkillRight = false;
		}

		return isSkillRight;
	}

	/**
	 * Always returns false, even after sending a key.
	 */
	public boolean aiB5(Sprite me, Sprite person) {
		if (person.state == 257) {
			if (me.star > 0) {
				if (isRandomRight(AILEVEL)) {
					if (getXInstance(me, person) < 70) {
						enemy_key(me, 7);
					} else if (getXInstance(me, person) < 90) {
						enemy_key(me, 5);
					} else if (getXInstance(me, person) < 120) {
						enemy_key(me, 6);
					}
				}

			} else {
				if (isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
					if (person.jumpState == 4) {
						if (getXInstance(me, person) < 70) {
							enemy_key(me, 8);
						}
					} else if (person.jumpState == 1) {
						enemy_key(me, 9);
					} else if (person.jumpState == 2) {
						enemy_key(me, 10);
					}
				}
			}

		}
		return false;
	}

	public boolean aiB6(Sprite me, Sprite person) {
		if (isRandomRight(AILEVEL) && isRandomRight(AILEVEL)) {
			int dis = getXInstance(me, person);
			if (dis > 30 && dis < 120 && !isAttacking(person)) {
				// Key mapping is the reverse of aiB2's.
				enemy_key(me, me.getDir() == 2 ? 10
						: 9);
				return true;
			}
		}
		return false;
	}

	public boolean aiB7(Sprite me, Sprite person) {

		boolean isSkillRight = true;

		// Returns true even when the target's main state 3 blocks forceAtt.
		if (isRandomRight(AILEVEL) && (isRandomRight(AILEVEL))
				&& (getXInstance(me, person) < 70) && (me.ay == 0)
				&& !isAttacking(person)) {
			if (sprite_getMainState(person.state) != 3)
				forceAtt(me, 1);
		} else {
			isSkillRight = false;
		}

		return isSkillRight;
	}

	/**
	 * 
	 * b8
	 * @param me
	 * @param person
	 * @return
	 */
	public boolean aiB8(Sprite me, Sprite person) {
		boolean isSkillRight = false;

		// Returns true even if the second draw skips forceAtt.
		if (!hitBingo && (getXInstance(me, person) < 70)
				&& (me.ay == 0)&&isRandomRight(AILEVEL) && (!this.isAttacking(person)) && (sprite_getMainState(person.state) != 3)) {
			
			if(isRandomRight(AILEVEL))forceAtt(me, 1);
			
			isSkillRight = true;
			
		}

		return isSkillRight;

	}

	/**
	 * C1远，不出招
	 * 
	 * @param me
	 * @param person
	 * @return
	 */
	public boolean aiC1(Sprite me, Sprite person) {
		// Always true; it stands for "far away, no move".
		return true;
	}

	/**
	 * c2出招
	 */
	public boolean aiC2(Sprite me, Sprite person) {
		getXInstance(me, person);
		boolean isSkillRight = false;
		if (isRandomRight(AILEVEL)) {
			enemy_key(me, me.getDir() == 1 ? 2
					: 3);
			isSkillRight = true;
		}

		return isSkillRight;

	}

	/**
	 * c3
	 */

	public boolean aiC3(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		if (getXInstance(me, person) > 240 && is20()
				&& (isRandomRight(AILEVEL))) {
			enemy_key(me, me.getDir() == 1 ? 1 : 0);
			isSkillRight = true;
		}
		return isSkillRight;

	}

	public boolean aiC4(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		getXInstance(me, person);

		if (is20() && isRandomRight(AILEVEL)) {
			// Key mapping is the reverse of aiC3's.
			enemy_key(me, me.getDir() != 1 ? 1 : 0);
			isSkillRight = true;
		}

		return isSkillRight;
	}

	public boolean aiC5(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		if (isRandomRight(AILEVEL)) {
			enemy_key(me, me.getDir() == 1 ? 2
					: 3);
			isSkillRight = true;
		}
		return isSkillRight;
	}

	public boolean aiC6(Sprite me, Sprite person) {
		boolean isSkillRight = false;
		if (getXInstance(me, person) > 240) {
			enemy_key(me, me.getDir() == 1 ? 10
					: 9);
			isSkillRight = true;
		}
		return isSkillRight;
	}


    /**
     * 按朝向发送按键，总是返回true
     */
    public boolean aiC7(Sprite s_m, Sprite s_p) {
        getXInstance(s_m, s_p);
        int dir = s_m.getDir();
        int key = 0;
        if (dir == 1)
            key = 1;
        enemy_key(s_m, key);
        return true;
    }

    //ai
    public void ai_eTerry(Sprite s) {
        // Returns before any AI work for gameState 35 and above, which includes 46, the state
        // TouchMap sets when the shop opens.
        if (s.isDisableAi || gameState >= 35)
            return;
        Sprite p = s.nexus;
        // 27 is the state in which TouchMap shows the cutscene close button, and no AI decisions
        // are made in it.
        if (!isRoundOver && s.hp > 0 && gameState != GAME_TEACH) {
            if (!aiB1(s, p))
                aiB2(s, p);
            aiB3(s, p);
            aiB5(s, p);
            aiB6(s, p);
            aiB7(s, p);
            // aiB1 runs again after the other checks, and its result here is not used.
            aiB1(s, p);

            s.aiTickCount++;
            // gotoX doubles as the step timer. It rises once per call and changeAi clears it, so
            // the ">20" and ">30" checks below fall back to step 4 after that many calls in one
            // step.
            s.gotoX++;

            // change ai use：敌人血量落后玩家10点以上时使用aiType 1，否则使用aiType 0
            if (Math.abs(s.hp - p.hp) >= 10 && s.hp <= p.hp) {
                if (s.hp < p.hp) {
                    if (s.aiType != 1) {
                        s.aiStep = 0;
                    }
                    s.aiType = 1;
                }
            } else {
                // Type-0 steps run from 5 to 11, so aiStep 0 means none is chosen yet. The start
                // step 9, 6 or 7 is then picked from gamePlayTime mod 3, and also on entry from
                // type 1.
                if (s.aiType != 0 || s.aiStep == 0) {
                    if (gamePlayTime % 3 == 0)
                        changeAi(s, 9);
                    else if (gamePlayTime % 3 == 1)
                        changeAi(s, 6);
                    else if (gamePlayTime % 3 == 2)
                        changeAi(s, 7);
                }
                s.aiType = 0;
            }
        }
        int state;
        if (s.hp > 0 && gameState != GAME_TEACH) {
            state = s.state;
            if (state == 1 || state == 2) {
                if (s.vx == 0) {
                    sprite_setAction(s, 2, s.getDir(), false);
                    ai_playerState(s, s.nexus, (short) 1);
                }
            } else if (state == 0) {
                if (!isRoundOver) {
                    if (is20()) {
                        if (is20()) {
                            enemy_key(s, 4);
                        }
                    }
                    if (s.aiType == 1) {
                        switch (s.aiStep) {
                            case 0:
                                // aiC7 always returns true, so lv reaches 2 on the second call and
                                // the step moves to 1.
                                if (aiC7(s, p)) {
                                    s.lv++;
                                }
                                if (s.lv > 1)
                                    changeAi(s, 1);
                                if (s.gotoX > 20) {
                                    changeAi(s, 4);
                                    s.gotoX = 0;
                                }
                                break;
                            case 1:
                                if (aiC2(s, p))
                                    s.lv++;
                                if (s.lv > 1 || aiB8(s, p))
                                    changeAi(s, 3);
                                if (s.gotoX > 20) {
                                    changeAi(s, 4);
                                    s.gotoX = 0;
                                }
                                break;
                            case 2:
                                if (aiC4(s, p))
                                    s.lv++;
                                if (s.lv > 1 || aiB8(s, p))
                                    changeAi(s, 0);
                                if (s.gotoX > 30) {
                                    changeAi(s, 4);
                                    s.gotoX = 0;
                                }
                                break;
                            case 3:
                                if (aiC1(s, p))
                                    s.lv++;
                                if (s.lv > 1)
                                    changeAi(s, 2);
                                break;
                            case 4:
                                if (aiC4(s, p))
                                    changeAi(s, 2);
                                break;
                        }
                    } else if (s.aiType == 0) {
                        switch (s.aiStep) {
                            case 5:
                                if (aiC5(s, p)) {
                                    hitBingo = false;
                                    s.lv++;
                                }
                                if (s.lv > random(0, 0, 1))
                                    changeAi(s, 10);
                                break;
                            case 6:
                                if (aiC2(s, p))
                                    s.lv++;
                                // aiB8 在这里总会被调用
                                boolean b8 = aiB8(s, p);
                                if (s.lv > 0 || !b8)
                                    changeAi(s, 8);
                                break;
                            case 7:
                                if (aiC4(s, p))
                                    s.lv++;
                                if (s.lv > 1 || !aiB8(s, p))
                                    changeAi(s, 5);
                                break;
                            case 8:
                                if (aiC1(s, p))
                                    s.lv++;
                                if (s.lv > random(0, 8, 30) || !aiB8(s, p))
                                    changeAi(s, 7);
                                break;
                            case 9:
                                if (!aiC5(s, p))
                                    s.lv++;
                                if (s.lv > 1)
                                    changeAi(s, 6);
                                break;
                            case 10:
                                if (!aiC6(s, p))
                                    s.lv++;
                                if (s.lv > 1 || !aiB8(s, p))
                                    changeAi(s, 9);
                                break;
                            case 11:
                                if (aiC5(s, p))
                                    changeAi(s, 9);
                                break;
                        }
                    }
                }
            }
        }
        // Runs on every call that passes the first check, also when hp is 0, the round is over or
        // gameState is 27.
        ai_player(s);
    }

    /**
     * Every step change clears lv, the per-step success count, and gotoX, the per-step timer, so
     * each step counts from zero.
     */
    public void changeAi(Sprite s, int step) {
        s.lv = 0;
        s.aiStep = step;
        s.gotoX = 0;
    }

    /**
     * 判断随机后的命中
     */
    public boolean isRandomRight(byte ailevel) {
        boolean airight = false;//命中
        if (ailevel == 0) {
            airight = is20();
        } else if (ailevel == 1) {
            airight = is40();
        } else if (ailevel == 2) {
            airight = is80();
        }
        return airight;
    }

    /**
     * 强制攻击
     *
     * @param type 0	按技能序号出招	   1		停下并放技能
     */
    public void forceAtt(Sprite thisspt, int type) {
        switch (type) {
            case 0:
                // Does nothing while the main state is 2.
                if (sprite_getMainState(thisspt.state) != 2) {
                    if (thisspt.skillIndex < 3) {
                        ai_changeState(thisspt, (short) 512);
                    } else {
                        ai_changeState(thisspt, (short) 517);
                        sprite_setAction(thisspt, 16, thisspt.getDir(), true);
                    }
                }
                break;
            case 1:
                if (sprite_getMainState(thisspt.state) != 2) {
                    // Type 1 stops horizontal motion before the skill starts, while type 0 keeps
                    // it.
                    if (thisspt.vx != 0)
                        thisspt.vx = 0;
                    ai_changeState(thisspt, (short) 517);
                    sprite_setAction(thisspt, 16, thisspt.getDir(), true);
                }
                break;
        }
    }

    /**
     * Direction codes are bit sums: 1 left, 2 right, 4 up, 8 down, so 9 is left-down and 6
     * right-up. The vertical axis is s1.z.
     */
    public int getFollowSpriteDir(Sprite s1, int x2, int y2) {
        int dx = x2 - s1.x;//x方向距离
        int dy = y2 - s1.z;//y方向距离
        int dir = s1.getDir();//方向
        // When dx is 0 but dy is not, the current facing is returned unchanged.
        if (dy > 0) {
            if (dx > 0)//右下
            {
                dir = 10;
            } else if (dx < 0)//左下
            {
                dir = 9;
            }
        } else if (dy < 0) {
            if (dx > 0)//右上
            {
                dir = 6;
            } else if (dx < 0)//左上
            {
                dir = 5;
            }
        } else {
            // On equal depth a dx of 0 gives 1, left.
            if (dx > 0)//右
            {
                dir = 2;
            } else {
                dir = 1;
            }
        }
        return dir;
    }

    /**
     * s1向目标位置移动
     *
     * @param gotoX    目标x
     * @param gotoY    目标y
     * @param xspeed_m x速度增量
     * @param yspeed_m y速度增量
     * @param lockX    锁定value x方向停止
     * @param lockY    锁定value y方向停止
     * @return 方向
     */
    public int sprite_gotoPos(Sprite s1, int gotoX, int gotoY, int xspeed_m, int yspeed_m, int lockX, int lockY) {
        int dx = gotoX - s1.x;//x方向距离
        int dy = gotoY - s1.z;//y方向距离
        int S_Dir = getFollowSpriteDir(s1, gotoX, gotoY);//方向
        // Single-axis cases leave the other velocity as it was. Only the lock checks below zero
        // it.
        switch (S_Dir) {
            case 2://右
                s1.vx = xspeed_m;
                break;
            case 1://左
                s1.vx = -xspeed_m;
                break;
            case 6://右上
                s1.vx = xspeed_m;
                s1.vz = -yspeed_m;
                break;
            case 4://上
                s1.vz = -yspeed_m;
                break;
            case 5://左上
                s1.vx = -xspeed_m;
                s1.vz = -yspeed_m;
                break;
            case 10://右下
                s1.vx = xspeed_m;
                s1.vz = yspeed_m;
                break;
            case 8:
                s1.vz = yspeed_m;
                break;
            case 9://左下
                s1.vx = -xspeed_m;
                s1.vz = yspeed_m;
                break;
        }
        // Within lockX of the target the x motion stops, e.g. dx 3 with lockX 5 sets vx to 0.
        if (Math.abs(dx) <= lockX) {
            s1.vx = 0;
        }
        if (Math.abs(dy) <= lockY) {
            s1.vz = 0;
        }
        return S_Dir;
    }

    /**
     * spt跟随移动sprite
     *
     * @return 方向
     */
    public int followSprite(Sprite spt, Sprite sprite) {
        // A sprite following itself keeps its velocity and returns its facing.
        if (spt == sprite) {
            return spt.getDir();
        }
        // Moves at speed 2 per axis and stops each axis once within the target's w or hZ.
        int dir = sprite_gotoPos(
                spt, sprite.x, sprite.z, 2, 2, sprite.w, sprite.hZ);
        return dir;
    }

    /**
     * 场景剧情控制
     *
     * @param personTot 玩家和敌人数量	-1时为4
     * @param lockX     锁定场景x
     * @param w         锁定场景宽度	-1		不修改
     */
    public void scene_set(int personTot, int lockX, int w) {
        // Calls alternate. One locks the scene, and the next unlocks it and ignores all arguments.
        if (!map_isLock) {
            // A w of -1 leaves both scene_lockX and scene_lockW as they were.
            if (w != -1) {
                scene_lockW = w;	                //2. 锁定场景
                scene_lockX = lockX;
            }
            map_isLock = true;
            scene_personTot = personTot;
            if (personTot == -1)
                scene_personTot = 4;

        } else {
            map_isLock = false;
        }
    }

    public String[] readTxtUin(String filename, int start) {
        char chr;
        String[] s;
        StringBuffer buf = new StringBuffer();
        Arraylist v = new Arraylist();
        DataInputStream is = openStream(filename);

        try {
            // readChar takes two bytes per character, big-endian, so start is a byte count and
            // must be even to stay aligned.
            is.skip(start);
            // 读到文件末尾时由异常结束循环
            while ((chr = is.readChar()) != -1) {
                if (chr == '\n') {
                    // Drops a carriage return just before each newline, so "ab\r\n" gives "ab".
                    if (buf.length() > 0 && buf.charAt(buf.length() - 1) == '\r')
                        buf.deleteCharAt(buf.length() - 1);
                    v.addElement(buf.toString());
                    buf.delete(0, buf.length());
                } else {
                    buf.append(chr);
                }
            }
        } catch (Exception e) {
        } finally {
            closeStream(is);
        }

        // Text after the last newline becomes a final entry.
        if (buf.length() > 0) {
            v.addElement(buf.toString());
        }

        s = new String[v.size()];
        v.copyInto(s);
        System.out.println("s=" + s);
        return s;
    }


    /**
     * Needs at least one element. With exactly one, the loop is skipped and xx[0] is returned. The
     * result is always one of the values in xx, not an index.
     */
    public int getInProbability(int[] xx) {
        bubbleSort(xx);
        int mm = arrayOperation(xx, '+');
        int nn = random(0, 0, mm);
        int qq = 0;
        int ww = 0;
        ww = xx[0];
        for (int i = 0; i < xx.length - 1; i++) {
            qq += xx[i];
            if (nn >= 0 && nn < xx[0]) {
                ww = qq;
                break;
            } else if (nn >= qq && nn < qq + xx[i + 1]) {
                ww = xx[i + 1];
                break;
            } else if (nn < qq + xx[i + 1]) {
                ww = xx[i + 1];
                break;
            }
        }
        return ww;
    }

    /**
     * Only '+' is handled. Any other sign, or an empty array, yields 0. The sum wraps on int
     * overflow.
     */
    public int arrayOperation(int[] data, char sign) {
        int result = 0;//用来存储数组的操作结果，最后返回
        if (sign == '+') {
            for (int i = 0; i < data.length; i++) {
                result += data[i];
            }
        }
        return result;
    }

    /**
     * 镜像绘制
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void drawMirrorImage(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 2 is Sprite.TRANS_MIRROR in MIDP.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 2, x, y, anchor);
    }

    /**
     * 180翻转绘制
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void draw180Image(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 3 is Sprite.TRANS_ROT180.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 3, x, y, anchor);
    }

    /**
     * 90翻转绘制，逆时针
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void draw90Image(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 6 is Sprite.TRANS_ROT270. MIDP rotates clockwise, so this is a quarter turn
        // counter-clockwise.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 6, x, y, anchor);
    }

    /**
     * 270翻转绘制
     *
     * @param g
     * @param img
     * @param x
     * @param y
     * @param anchor
     */
    public void draw270Image(Graphics g, Image img, int x, int y, int anchor) {
        // Transform 5 is Sprite.TRANS_ROT90, a quarter turn clockwise.
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 5, x, y, anchor);
    }


    /**
     * 触屏地图
     */
    public void TouchMap(Graphics g, int frame) {
        // Images are created on first use and kept in Touch, N_Touch and MapExit. A failed load
        // leaves the slot null, so it is tried again on the next call.
        g.setClip(0, 0, 480, 398);

        if (!dialog_isShow) {
            //摇杆
            if (Touch[0] == null) {
                try {
                    Touch[0] = Image.createImage("/0_238.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[0], 0, 238, 0);
            } else {
                g.drawImage(Touch[0], 0, 238, 0);
            }
            //摇杆小白球
            if (Touch[1] == null) {
                try {
                    Touch[1] = Image.createImage("/22_225.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[1], 22, 235, 0);
            } else {
                g.drawImage(Touch[1], 22, 235, 0);
            }
            //自动打怪
            if (Touch[2] == null) {
                try {
                    Touch[2] = Image.createImage("/348_258_BC.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[2], 268, 247, 0);
            } else {
                g.drawImage(Touch[2], 268, 247, 0);
            }
            //使用技能
            if (Openskills && gameState == GAME_PLAY || gameState == GAME_TEACH) {
                if (Touch[3] == null) {
                    try {
                        Touch[3] = Image.createImage("/196_244_BS1.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[3], 362, 237, 0);
                } else {
                    g.drawImage(Touch[3], 362, 237, 0);
                }

                //使用绝招
                if (Touch[4] == null) {
                    try {
                        Touch[4] = Image.createImage("/258_244_BS2.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[4], 439, 237, 0);
                } else {
                    g.drawImage(Touch[4], 439, 237, 0);
                }
            } else {
                if (N_Touch[0] == null) {
                    try {
                        N_Touch[0] = Image.createImage("/n_196_244_BS1.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(N_Touch[0], 362, 237, 0);
                } else {
                    g.drawImage(N_Touch[0], 362, 237, 0);
                }
                if (N_Touch[1] == null) {
                    try {
                        N_Touch[1] = Image.createImage("/n_258_244_BS2.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(N_Touch[1], 439, 237, 0);
                } else {
                    g.drawImage(N_Touch[1], 439, 237, 0);
                }
            }
            //加血
            if (Touch[5] == null) {
                try {
                    Touch[5] = Image.createImage("/134_244_BS3.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[5], 345, 277, 0);
            } else {
                g.drawImage(Touch[5], 345, 277, 0);
            }
            if (Touch[6] == null) {
                try {
                    Touch[6] = Image.createImage("/415_236_GJ.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                g.drawImage(Touch[6], 393, 262, 0);
            } else {
                g.drawImage(Touch[6], 393, 262, 0);
            }
            if (Touch[7] == null) {
                try {
                    Touch[7] = Image.createImage("/58_262.png");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The joystick knob is drawn centred on Mokey.yuanx1 and yuany1.
                g.drawImage(Touch[7], Mokey.yuanx1 - Touch[7].getWidth() / 2, Mokey.yuany1 - Touch[7].getHeight() / 2, 0);
            } else {
                g.drawImage(Touch[7], Mokey.yuanx1 - Touch[7].getWidth() / 2, Mokey.yuany1 - Touch[7].getHeight() / 2, 0);
            }
            if (gameState != GAME_TEACH) {
                //菜单
                if (Touch[8] == null) {
                    try {
                        Touch[8] = Image.createImage("/427_103_menu.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[8], 5, 5, 0);
                } else {
                    g.drawImage(Touch[8], 5, 5, 0);
                }
                if (pressedPoi(5, 5, Touch[8].getWidth(), Touch[8].getHeight()) ) {
                    // In scriptState 3 a menu press returns at once, which also skips the close
                    // and shop buttons for this frame.
                    if (scriptState == 3) {
                        return;
                    }
                    Mokey.MOxyReleased();
                    keyPressed(-7);
                }
            }
            //过场动画关闭按钮
            if (gameState == GAME_TEACH) {
                if (MapExit == null) {
                    try {
                        MapExit = Image.createImage("/X.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    g.drawImage(MapExit, 480 - MapExit.getWidth(), 0, 0);
                }
                if (pressedPoi(480 - MapExit.getWidth(), 0, MapExit.getWidth(), MapExit.getHeight())) {
                    // Names are swapped back only when both were set.
                    if (PlayerWho != null && EnemyWho != null) {
                        changeName(PlayerWho, EnemyWho);
                    }
                    msg_infos = null;
                    teachStep = 0;
                    // Closing during the tutorial (IsInTeach 1) clears it and goes to state 2.
                    // Otherwise the game goes to state 3.
                    if (IsInTeach == 1) {
                        IsInTeach = 0;
                        setGameState(GAME_TITLE, false);
                    } else {
                        setGameState(GAME_PLAY, false);
                    }
                }
            }
            //商店
            if (!isMainFei && gameState == GAME_PLAY || gameState == 35) {
                if (Touch[9] == null) {
                    try {
                        Touch[9] = Image.createImage("/427_4_shop.png");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    g.drawImage(Touch[9], 427, 4, 0);
                } else {
                    g.drawImage(Touch[9], 427, 4, 0);
                }
                if (pressedPoi(427, 4, Touch[9].getWidth(), Touch[9].getHeight())) {
                    // The state at the moment of opening is kept in OldShop before switching to
                    // 46.
                    OldShop = gameState;
                    MeteoroidActivity.instance.isLoadJH();
                    gameState = 46;
                }
            }

        }
    }

    public void DrawGameShop(Graphics g) {
        try {
            if (GameShop == null) {
                GameShop = Image.createImage("/GameShop.png");
            }
            if (ShopChoice == null) {
                ShopChoice = Image.createImage("/shopChoice.png");
            }
            int[] ChoiceX = new int[]{46, 126, 207, 287, 369};
            int[] ChoiceY = new int[]{80, 80, 80, 80, 80};
            g.setFont(font);
            g.drawImage(GameShop, 0, 0, 0);
            for (int i = 0; i < ChoiceX.length; i++) {
                // This runs once per slot inside the loop, so time can rise by up to five per
                // frame. A pending press expires once time reaches 50 without a matching hit on
                // the selected slot.
                if (this.isPressed) {
                    if (this.time < 50) {
                        this.time += 1;
                        if (PressedPoi(ChoiceX[this.polvaue], ChoiceY[this.polvaue], this.ShopChoice.getWidth(), this.ShopChoice.getHeight())) {
                            switch (this.polvaue) { // 此处进行商店物品的购买实例化
                                case (0):
                                    if (!this.Openskills) {                                       
                                        MeteoroidActivity.instance.checkFeeC();
                                    }
                                    break;
                                case (1):
                                    if ((!this.is_YJLQ) && OldShop != 2) {
                                        // Rejects the purchase when it would pass 99. For example,
                                        // star 60 plus BuyAnger 10 plus 30 gives 100, so message 0
                                        // goes to the handler instead of checkFeeD.
                                        int angermax = MyUtil.player.star + MyUtil.BuyAnger;
                                        if (angermax + 30 > 99) { //怒气已满
                                            Message message = Message.obtain(
                                                    MeteoroidActivity.instance.MyHandler, 0);
                                            message.sendToTarget();
                                        } else {
                                            MeteoroidActivity.instance.checkFeeD();
                                        }
                                        System.out.println("player.star = " + this.player.star);
                                    }
                                    break;
                                case (2):
                                    if (!this.skillHurtUp) {
                                        MeteoroidActivity.instance.checkFeeE();
                                    }
                                    break;
                                case (3):
                                    if (!isLeona && !isRyo && !isIori && !isGis) {
                                        MeteoroidActivity.instance.checkFeeB();
                                    }
                                    break;
                                case (4):
                                    if (!this.attackHurtUp) {
                                        MeteoroidActivity.instance.checkFeeI();
                                    }
                                    break;
                            }
                            this.time = 0;
                            this.isPressed = false;
                            this.pressedPoiX = -1;
                            this.pressedPoiY = -1;
                        }
                    } else {
                        this.time = 0;
                        this.isPressed = false;
                    }
                }
                // A hit on any slot both selects it and arms the pending press. polvaue must stay
                // within 0..4 because it indexes ChoiceX, ChoiceY and ShopText.
                if (PressedPoi(ChoiceX[i], ChoiceY[i], this.ShopChoice.getWidth(), this.ShopChoice.getHeight())) {
                    this.polvaue = i;
                    this.time = 0;
                    this.isPressed = true;
                }
            }
            
            // Unlike the slot path above, this button ignores is_YJLQ for item 1.
            if (pressedPoi(179, 176, 132, 33)) {
            	 switch (this.polvaue) { // 此处进行商店物品的购买实例化
                case (0):
                    if (!this.Openskills) {
                        MeteoroidActivity.instance.checkFeeC();
                    }
                    break;
                case (1):
                    if (OldShop != 2) {
                        int angermax = MyUtil.player.star + MyUtil.BuyAnger;
                        if (angermax + 30 > 99) { // 怒气已满
                            Message message = Message.obtain(MeteoroidActivity.instance.MyHandler,
                                    0);
                            message.sendToTarget();
                        } else {
                            MeteoroidActivity.instance.checkFeeD();
                        }
                        System.out.println("player.star = " + this.player.star);
                    }
                    break;
                case (2):
                    if (!this.skillHurtUp) {
                        MeteoroidActivity.instance.checkFeeE();
                    }
                    break;
                case (3):
                    if (!isLeona && !isRyo && !isIori && !isGis) {
                        MeteoroidActivity.instance.checkFeeB();
                    }
                    break;
                case (4):
                    if (!this.attackHurtUp) {
                        MeteoroidActivity.instance.checkFeeI();
                    }
                    break;
            }
            }

            g.drawImage(this.ShopChoice, ChoiceX[this.polvaue], ChoiceY[this.polvaue], 0);
            // Later overrides win. For item 1, the OldShop == 2 text replaces the is_YJLQ text.
            // ShopText needs at least 11 entries because indices up to 10 are read.
            String[] ShowShopText = parseTxt(this.ShopText[this.polvaue], 240, font, '\n');
            if (this.Openskills && this.polvaue == 0) {
                ShowShopText = parseTxt(this.ShopText[4], 240, font, '\n');
            }
            if (this.is_YJLQ && this.polvaue == 1) {
                ShowShopText = parseTxt("\u5df2\u83b7\u5f97\u65e0\u7ebf\u6012\u6c14", 240, font, '\n');
            }
            if (this.skillHurtUp && this.polvaue == 2) {
                ShowShopText = parseTxt(this.ShopText[5], 240, font, '\n');
            }
            if (isLeona && isRyo && isIori && isGis && this.polvaue == 3) {
                ShowShopText = parseTxt(this.ShopText[6], 240, font, '\n');
            }
            if (OldShop == 2 && this.polvaue == 1) {
                ShowShopText = parseTxt(this.ShopText[7], 240, font, '\n');
            }
            if (this.attackHurtUp && this.polvaue == 4) {
                ShowShopText = parseTxt(this.ShopText[10], 240, font, '\n');
            }
            System.out.println("attackHurtUp:" + this.attackHurtUp);
            // Together with the check above, item 4 always shows either entry 9 or entry 10, never
            // its own base text.
            if (!this.attackHurtUp && this.polvaue == 4) {
                ShowShopText = parseTxt(this.ShopText[9], 240, font, '\n');
            }
            for (int i = 0; i < ShowShopText.length; i++) {
                g.setColor(-1);
                // fontSide sets its own colours, so the colour set just above does not reach the
                // drawn text.
                fontSide(ShowShopText[i], 240, 250 + FONT_H * i, 17, g);
            }
            // Leaves the shop by restoring the state saved in OldShop.
            if (pressedPoi(413, 266, 80, 80)) {
                this.gameState = this.OldShop;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the gift icon is drawn even when the shop drawing throws.
        // It relies on initLB having loaded its images.
        drawGiftPackage(g, 0);
    }

    /**
     * Draws s four times in white, each offset by one pixel, then once in black at the centre.
     * This gives a white outline.
     */
    private static void fontSide(String s, int x, int y, int a, Graphics g) {
        g.setColor(0x00FFFFFF);
        g.drawString(s, x - 1, y, a);
        g.drawString(s, x + 1, y, a);
        g.drawString(s, x, y - 1, a);
        g.drawString(s, x, y + 1, a);
        g.setColor(0, 0, 0);
        g.drawString(s, x, y, a);
    }

    /**
     * Splits text at each cc and also wraps when the next character would push the line past
     * maxWidth. Each line takes at least one character, so the loop always advances. "ab\n\ncd"
     * gives ["ab", "", "cd"]. A trailing separator adds no empty line, and an empty string gives
     * an empty array.
     */
    public static String[] parseTxt(String itemText0, int maxWidth, Font FONT, char cc) {
        Vector vector = new Vector();
        int startIndex = 0;
        int lastIndex = itemText0.length();
        while (startIndex < lastIndex) {
            if (itemText0.charAt(startIndex) == cc) {
                vector.addElement("");
                startIndex++;
            } else {
                boolean isLocate = false;
                for (int j = 1; startIndex + j < lastIndex; j++) {
                    if (itemText0.charAt(startIndex + j) == cc) {
                        vector.addElement(itemText0.substring(startIndex, startIndex + j));
                        startIndex += j + 1;
                        isLocate = true;
                        break;
                    }
                    // Measures j+1 characters but emits only j, so the character that overflows
                    // starts the next line. A lone character wider than maxWidth still gets a line
                    // of its own.
                    if (FONT.charsWidth(itemText0.toCharArray(), startIndex, j + 1)
                            > maxWidth) {
                        vector.addElement(itemText0.substring(startIndex, startIndex + j));
                        startIndex += j;
                        isLocate = true;
                        break;
                    }
                }
                if (!isLocate) {
                    vector.addElement(itemText0.substring(startIndex));
                    break;
                }
            }
        }
        int vectorSize = vector.size();
        String[] arr = new String[vectorSize];
        for (int i = 0; i < vectorSize; i++) {
            arr[i] = (String) vector.elementAt(i);
        }
        return arr;
    }
    /**
     * Only missing images are loaded, so calling this every frame from drawSplash decodes each
     * file once. initLB, by contrast, reloads all its images on every call.
     */
    public void initSplash() {
        try {
            if (img_splash1 == null)
                img_splash1 = Image.createImage("/splash1.png");
            if (img_splash2 == null)
                img_splash2 = Image.createImage("/splash2.png");
            if (img_jx == null)
                img_jx = Image.createImage("/jx.png");
            if (img_lq == null)
                img_lq = Image.createImage("/lq.png");
            if (img_lq2 == null)
                img_lq2 = Image.createImage("/lq2.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void drawSplash(Graphics g) {
        initSplash();
        switch (this.splashState) {
            case 0:
                g.drawImage(img_splash1, 0, 0, 0);
                g.drawImage(img_jx, 330, 272, 0);
                break;
            case 1:
                this.t1++;
                // img_lq is always drawn first. img_lq2 covers it for t1 values 4..7, and on the
                // frame t1 reaches 8 it is reset with only img_lq shown.
                g.drawImage(img_splash2, 0, 0, 0);
                g.drawImage(img_lq, 330, 272, 0);
                if (t1<4) {
                    g.drawImage(img_lq, 330, 272, 0);
                }else if (t1<8) {
                    g.drawImage(img_lq2, 330, 272, 0);
                }else if (t1>=8) {
                    t1=0;
                }
                break;
            default:
                break;
        }
    }
    /**
     * Both edges are inclusive, so a box of width w accepts w + 1 pixel columns.
     */
    public boolean getPointer(int x, int y, int ox, int oy, int w, int h) {
        return x >= ox && x <= ox + w && y >= oy && y <= oy + h;
    }

    public void initLB() {
        try {
            img_lb1 = Image.createImage("/lb1.png");
            img_lb2 = Image.createImage("/lb2.png");
            img_lb3 = Image.createImage("/lb3.png");
            img_tc = Image.createImage("/tc.png");
            img_lingqu = Image.createImage("/lingqu.png");
            img_x = Image.createImage("/exit.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void drawGiftPackage(Graphics g, int lb_y) {
        tempY = lb_y;
        g.drawImage(img_lb3, 480 - img_lb3.getWidth(), lb_y, 0);
        // l wraps at 18 and k advances on every sixth frame. k values 1 and 3 overlay lb2, 2
        // overlays lb1, and 0 or 4 leave only lb3, with 4 then reset to 0.
        l++;
        if (l % 6 == 0) {
            k++;
        }
        if (l >= 18) {
            l = 0;
        }
        switch (k) {
            case 1:
                g.drawImage(img_lb2, 480 - img_lb2.getWidth(), lb_y, 0);
                break;
            case 2:
                g.drawImage(img_lb1, 480 - img_lb1.getWidth(), lb_y, 0);
                break;
            case 3:
                g.drawImage(img_lb2, 480 - img_lb2.getWidth(), lb_y, 0);
                break;
        }
        if (k > 3) {
            k = 0;
        }
        
        //领取弹框
        if (isDialog) {
            // The dialog is centred on a 480x320 area. The button and the close icon are placed at
            // fixed offsets from the dialog's top-left corner.
            g.drawImage(img_tc, (480 - img_tc.getWidth()) / 2, (320 - img_tc.getHeight()) / 2, 0);
            g.drawImage(img_lingqu, (480 - img_tc.getWidth()) / 2+ 110, (320 - img_tc.getHeight()) / 2 + 185, 0);
            g.drawImage(img_x, (480 - img_tc.getWidth()) / 2 + 305, (320 - img_tc.getHeight()) / 2 -10, 0);
        }
    }

    class Loading implements Runnable {

        public Thread thrd;
        int iniState;

        public void start() {
            thrd = new Thread(this);
            thrd.start();
        }

        /**
         * Sets the loading state before storing the target state, so the loading screen paints
         * while load_toState still holds its previous value.
         */
        public Loading(int iniState, int toState, boolean isHideUi) {
        	Util.this.setGameState(GAME_LOADING); //加载                      
            serviceRepaints();  //先绘制LoadingScreen
            this.iniState = iniState;
            isLoading = true;
            load_toState = toState;
            load_isHide = isHideUi;
            loading_count = 0;
        }

        public Loading(String fileName, int toState, boolean isHideUi) {
        	Util.this.setGameState(GAME_LOADING); //加载                      
            serviceRepaints();  //先绘制LoadingScreen
            currentScriptName = fileName;
            // -1 marks script loading, so ini is never called with -1.
            iniState = -1;
            isLoading = true;
            load_toState = toState;
            load_isHide = isHideUi;
            loading_count = 0;
        }

        public void run() {
            try {
                Thread.sleep(20);
            } catch (Exception e) {
            }
            if (iniState != -1) {
                ini(iniState);
            } else {
                // The loop below exits only when scriptState returns to 5. If the running script
                // never sets it back, this thread keeps running and isLoading stays true.
                scriptState = 5;
                String ini = script_loadCommand(currentScriptName);
                script_call(ini);

                script_setState(3); // 开始指令
                while (scriptState != 5) {
                    runScript();
                    serviceRepaints();
                }
            }
            // isLoading is cleared before loading_count reaches 100. Code polling both can briefly
            // see loading finished while the count is still below 100.
            isLoading = false;
            loading_count = 100; //刷新完毕
        }
    }
}
