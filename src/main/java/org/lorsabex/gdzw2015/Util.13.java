package org.lorsabex.gdzw2015;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import org.meteoroid.core123.DeviceManager;

/**
 * Canvas holding shared drawing, resource, sound and HUD helpers; most HUD coordinates assume a
 * 480-pixel-wide screen.
 */
public class Util extends Canvas implements Runnable{
	
	static private long[] e = { Util._one, 45605201L, 123967790L, 336979391L, 916004956L};
	
	public static final String[] SOUND_FILE ={
		"1.mp3", "2.mp3"
	};
	
	public static int MATH_mul = 100000;
    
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
					d = (int) (0xedb88320 ^ d >>> 1);
				} else {
					d = d >>> 1;
				}
			}
			crc_table[m] = d;
		}

		for (int n = off; n < len + off; n++) {
			c = (int) (crc_table[(c ^ imgData[n]) & 0xff] ^ c >>> 8);
		}
		c = c ^ 0xffffffff;

		// The CRC is stored big-endian right after the chunk data. Without this, decoders reject
		// the altered chunk.
		imgData[CRCOff] = (byte) ((c >> 24) & 0xff);
		imgData[CRCOff + 1] = (byte) ((c >> 16) & 0xff);
		imgData[CRCOff + 2] = (byte) ((c >> 8) & 0xff);
		imgData[CRCOff + 3] = (byte) (c & 0xff);
	}
	
	public int sound_currentId;
	public static byte ENEMYID;
	public static int BuyAnger = 0;
	public int sound_isOn;
	public Player musicPlayer;
	public int load_toState;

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
	
	public static int gameState;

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
	
	public int framePointCtr;
	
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
	
	public int gamePlayTime;
	public Sprite player;
	public int k;
	public int enemyWin;
	public int playerWin;
	public int gameTime;
	public int teachStep;
	Image[] Teach_direction;
	public boolean isDeadMode;
	public boolean is_YJLQ;
	
	// 血量条位置
	int blood_xl;
	int blood_y;
	int blood_xr;
	
	public void ui_draw(Graphics g)
	{
		// Every translate in this method is undone by a matching one, so the caller's origin is
		// unchanged afterwards.
		g.translate(0, 78);
		TouchMap(g,0);
		g.translate(0, -78);
		if ( gameState != 27 )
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
				 drawNumber(g, ""+(int) player.combomNum,
							res_getImage(8), 55, hy);
				 // The digit strip holds ten glyphs, so one glyph is a tenth of its width. The
				 // label is moved past one or two digits.
				 g.drawImage(res_getImage(95), 55 + (player.combomNum >= 10 ? 2 : 1)* (res_getImageWidth(8) / 10), hy, 20);
			 }
			 else if (player.nexus.combomNum > 1)
			 {
				 drawNumber(g, ""+ (int) player.nexus.combomNum,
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
			g.setClip(nuxRt + ((128 - player.nexus.sp) * 77 >> 7), nuy, player.nexus.sp* 87 >> 7, 20);
			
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
	
	// 怒气条位置
	int nux, nuy, nuxRt;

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
		
}
