package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util extends Canvas implements Runnable {
	public static int gameState;
	public static byte gameMode = 0;

	public static Font font = Font.getFont(0, 0, Font.SIZE_SMALL);
	public static final int FONT_H = font.getHeight();
    private static long[] e = new long[]{_one, 45605201L, 123967790L, 336979391L, 916004956L };

	public static String[] roleNames = { "null", "kyo", "terry", "athean",
			"kim", "leona", "ryo", "iori", "gis" };
	public static byte ENEMYID = 0;
	
	public static String[] strS_tempAlways;
	public int pressedKeyCode;
	
	public static Object[] res = new Object[resNames.length];
	public Image personSelM;
	public Image personSelY;
	public int poiValue, oldPoiValue;
	static boolean isRyo;
	static boolean isLeona;
	static boolean isIori;
	static boolean isGis;
	int buyWhich;
	public boolean IsDrawPersonSel;
	
	public String storyScriptName;
	public String PLAYERNAME,ENEMYNAME;	
	
    public Image BYes, BNo;
	public Image[] PersonName;
	public Image[] mapAdd;
	public int NewType;
	
	/** 头像*/
	public Image[] Head;
	public Image[] N_Head;
	
	public String PlayerWho,EnemyWho;
	boolean canNotSel;
	public boolean isRed;
	int ioriMapMove;
	public static int tempState;
	boolean DrawRect;
	boolean isTry;
	public static byte[] s_ModePersonArr = new byte[7];
	boolean isFreeGame;
	boolean isAthean;
	boolean isKim;
	byte tryType;
	SMS sms_start;
	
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
			if(gameState!=25){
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

			if(gameState!=25){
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
						if (gameState!=23&&gameState!=25) {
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
						if (gameState == 25) {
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
						if (gameState == 25){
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
						if (gameState == 25){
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
						if (gameState == 25){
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
						if (gameState == 25){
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
						if (gameState == 25){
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
						if (gameState == 25){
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
						if (gameState == 25){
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

						if (gameState!=25) {
							// Outside story mode the player pick leads to state 24. In story mode
							// the opponent is already fixed above, so both sprites are shown
							// instead.
							setGameState(24, true);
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
				setGameState(34, false);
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
				if (Util.gameState == 25) {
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
						- personSelM.getHeight() - 10, 17);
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
							if (gameState == 25) {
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
							if (gameState == 25){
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
							if (gameState == 25){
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
							if (gameState == 25){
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
							if (gameState == 25){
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
							if (gameState == 25){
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
							if (gameState == 25){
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
							if (gameState == 25){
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

							if (gameState!=25) {
								setGameState(24, true);
							} else {
								sptup.isHide = false;
								sptvs.isHide = false;
								if (gameState == 25) {
									// In story mode ENEMYID was set by the switch above, and only
									// that value is passed on. Game mode 0 is used.
									setVariable("enemyID", String.valueOf(ENEMYID));
									gameMode=0;
									setGameState(44, false);
								} else if (gameState == 24) {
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
									setGameState(44, false);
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
					
						if (gameState == 25) {
							setVariable("enemyID", String.valueOf(ENEMYID));
							gameMode=0;
							setGameState(44, false);
						} else if (gameState == 24) {
							ENEMYID = (byte) (poiValue + 1);
							setVariable("enemyID", String.valueOf(ENEMYID));
							resNames[5] = "u_h_"+ roleNames[poiValue + 1] + ".png";
							if (tryType == 0 && isTry) {
								gameMode = 3;
							} else {
								gameMode = 1;
							}
							setGameState(44, false);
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
}
