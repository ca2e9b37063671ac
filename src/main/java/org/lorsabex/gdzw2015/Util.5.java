package org.lorsabex.gdzw2015;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Util extends Canvas implements Runnable{
	
	public static int mapX;
	public static int mapY;
	

    public static int tempState;
    public int poiValue;

    public static Font font;
    public static final int FONT_H;
    private static long[] e = {_one, 45605201L, 123967790L, 336979391L, 916004956L};
    public boolean load_isHide;
    public int loading_count;
    public boolean isLoading;

    public Sprite player, map_focusSpr; 

    public int map_moveSpeedX, map_moveSpeedY;

    public Image[] mapAdd;

    public byte keySettingStep;
    public byte[] shotCutKey;

    public int pressedKeyCode;
    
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
            if (pressedKeyCode == 3 || pressedKeyCode == 52) {    //向左
                // wrap from the first skill to the last one
                if (poiValue-- == 0) {
                    poiValue = 3;
                }
                ai_changeState(player, null, (short)skillList[poiValue]);
            } else if (pressedKeyCode == 4 || pressedKeyCode == 54) { //向右
                // wrap from the last skill to the first one
                if (poiValue++ == 3) {
                    poiValue = 0;
                }
                ai_changeState(player, null, (short)skillList[poiValue]);
            } else if (keyPressFire(pressedKeyCode)) {      //确定键
                keySettingStep = 1;
                help_info = FromQY.parseTxt("\u8bf7\u9009\u62e9\u6309\u952e\uff080,7,8,9 \u53ef\u7528\uff09", 475, font, '\n');
            } else if (pressedKeyCode == 7) {
            	setGameState(2,false);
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
            if (pressedKeyCode == 48 || pressedKeyCode == 55 
                    || pressedKeyCode == 56  || pressedKeyCode == 57 ) {
                if (pressedKeyCode == 48) {
                    byChangeID = 0;
                }
                if (pressedKeyCode == 55) {
                    byChangeID = 1;
                }
                if (pressedKeyCode == 56) {
                    byChangeID = 2;
                }
                if (pressedKeyCode == 57) {
                    byChangeID = 3;
                }
                // selID is a field because byChangeID is reset every call, and step 2 still needs
                // the choice on later frames.
                selID = byChangeID;
                help_info = FromQY.parseTxt("\u662f\u5426\u5c06"+skillName[poiValue]+"\u952e\u503c\u8bbe\u7f6e\u4e3a"+buttonName[byChangeID]+"\uff1f",475, font, '\n');
                keySettingStep=2;
            } else if (pressedKeyCode == 7) {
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
            } else if (pressedKeyCode == 7) {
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
	/**
     * 文字提示信息
     */
    public String[] help_info; 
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
	Image [] DrawMusic;
	boolean DrawRect;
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
			if(tempState == 2){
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
			if(tempState == 2){
				playMusic(1);		
			}else{
				playMusic(getMusicId());
			}					
		}				
	}
	
	public Image img_Text[];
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

	byte selID;
	
	static {
        // FONT_H follows the chosen font so that help line spacing matches the text height.
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        FONT_H = font.getHeight();
    }

	public int vol;
    public int sound_isOn;

}
