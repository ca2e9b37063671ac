package org.lorsabex.gdzw2015;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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
	static final byte O_EQ			= (byte)0;// 等于
	static final byte O_NE			= (byte)1;// 不等于
	static final byte O_LT 			= (byte)2;// 小于	
	static final byte O_GT	 		= (byte)3;// 大于	
	static final byte O_LE	 		= (byte)4;// 小于等于
	static final byte O_GE			= (byte)5;// 大于等于	
	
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
	public static final byte GAME_BigenSet = 99;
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
	public static  Image MAP_BUFIMG;			//地图缓冲
	/**
	 * MAP_BUFIMG and MAP_BUFG hold null until they are assigned.
	 */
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
	public static final int SOFTKEY_FLAG_RETRUN = 2;	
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
	public static byte ENEMYID;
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
}
