package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;

public class Util extends Canvas implements Runnable{

	public String PLAYERNAME;
	public String ENEMYNAME;
	public static byte ENEMYID;
	public byte ROUND;
	 
	 public  static Util instance;
	public  static Util intance;
	 
	 public  static Util MyUtil;

	public static String[] strS_language;
	 
	/**
	 * This is computed once when the class loads, as A<<24|R<<16|G<<8|B. A channel above 255
	 * carries into the next one.
	 */
	public static int argb	= Util.A * 16777216 + Util.R * 65536 + Util.G * 256 + Util.B;
	  
	static byte isTeachOnce = 0;

	public static Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
	 
	/**
	 * This depends on font being initialised first, so it must stay below it.
	 */
	public static final int FONT_H = Util.font.getHeight();
	public static int maxTime = 0;
	private static int alpha = 0;
	
	
	public boolean isKeyDown, isKeyUp;
	int drawCounter, drawCounter1;
	byte forSendingCtr;
	public boolean newGame;
    
		 public  final int ALPHW						= 2;//偏移量

         int rsId = 0;
         int rsId1 = 0;
         public int currentSprListID=-1;
          
				int ioriMapMove;
				int scrolly;
				
				Image[] imgTriangle;
				
				 //名字
				 public final String []roleNamesCh=
					 {
						 "隆","肯","达锡尔","布兰卡","春丽","本田","桑吉尔夫","维加"
					 };

				 MessageConnection messageconnection=null;
				 
				 /**
					 * 当前脚本的清单中中多个精灵序列ID
					 */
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
			     
			     public int dialog_rowV = 2;
			     
			     public		int  dialog_infoColor    = 0xffffff;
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
	int blood_xl = 6;
	int blood_y = 12;
	int blood_xr = 260;
	
	int PianYiY = 78;
	int PianYiX  = 51;
	
	int nux     = 23;
	int nuy     = 165;
	int nuxRt   = 379;
	
	public Sprite player;
	
	public int poiValue = 0;
	
	 Image[] Teach_direction = new Image[4];
	 
	public int logoStopFrame=40;
	byte selID=0;
	
 public int  msg_infoStopTime= 40; 
	 private String msg_infos;
	 
	 
	 int touchSy=60,touchSx=429,touchSh=80;
	public Image personSelM = null;
	public Image personSelY= null;
	public Image BYes = null;
	public Image BNo = null;
	public Image[] PersonName = new Image[8];

	public int NewType=0;

	public boolean IsDrawPersonSel=false;
	boolean canNotSel=false;
	public Image[] Head = new Image[8];
	public Image[] N_Head = new Image[8];
	
	String strModeSel="null";
	public Image[] ModeSelText = new Image[4];
	public boolean[] ChooseModeSel =new boolean[3];
	boolean DrawRect=false;
	public int IsInTeach=0;
	public Image MainMenu[] = new Image[6];
	int channelId;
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
	 
	 Image[] Touch    = new Image[10];
	 Image[] N_Touch  = new Image[2];
	 String strAbout,strDictate,strPort;
	 boolean isTry,isLink2Wap,isFreeGame,isForceSend;
	 int logoNum;
	 String strUrl,strExitString;
	 int perPrice,totPrice;
	 int VERSION = 0;//产品版本号
	 byte tryType = 0;
	 SMS sms_start,sms_storymode,sms_person,sms_noenemy,sms_anger;
	 public String []smsPerson_info;
	 boolean isKim,isAthean;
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
	
	Image[] imgChumo;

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

Image[] imgAdiver;
	
	Image imgNet,imgSp,imgCp;

	public Image[] mapAdd;

	short ioriMapSunMove0;
	short ioriMapSunMove1;

	// 开场动画的图片
	Image[] imgCG;
    
}
