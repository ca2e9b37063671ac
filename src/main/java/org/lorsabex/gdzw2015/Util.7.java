package org.lorsabex.gdzw2015;

import java.io.DataInputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 本类用于封装一些基本方法
 * 
 */
public class Util extends Canvas implements Runnable {
	// 线程运行间隔时间值
	public static long TheradFps = 50;
	public static Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);
	public static final int FONT_H = font.getHeight();

	private static long[] e = { _one, 45605201, 123967790, 336979391L, 916004956 };

	public static String[] roleNames = { "null", "kyo", "terry", "athean", "kim",
		"leona", "ryo", "iori","gis" };
	
	/****************************************************************
	 * 资源数组，与 resNames 一一对应
	 */
	public static Object[] res = new Object[resNames.length];

	// 基本属性
	public boolean isThreadSlow;
	public int l,t;

	/**
	 * TheradFps is milliseconds per frame. The loop sleeps for what is left of it, doubled when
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
				if ((endTime - startTime) < TheradFps) {
					long t = TheradFps - (endTime - startTime);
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
		try {
			Animation ani = new Animation();
			DataInputStream dis;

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

					// 反击框
					ani.cBoxR[i] = new short[4];
					ani.cBoxL[i] = new short[4];
					cBoxR[i] = new byte[4];
					cBoxL[i] = new byte[4];
					dis.read(cBoxR[i], 0, 4);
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
		Animation animaton = sprite_getAnimation(resID);
		short[] curFrames = animaton.fra[frameIndex];
		short[] m_modules = animaton.mod;
		int len = curFrames.length;
		for (int i = 0; i < len; i += 4) {
			// Each module takes 5 shorts: image slot, x, y, width, height. So module 3 starts at
			// index 15.
			int modID = (curFrames[i] & 0xffff) * 5;
			int flag = curFrames[i + 1] & 0xff;
			// The module's image slot indexes resID, whose value is the index into res.
			int imgID = (int) resID[m_modules[modID]];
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
				posX += (int) curFrames[i + 2];
			}

			posY += (int) curFrames[i + 3];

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
		Animation animaton = spt.ani;
		int len = 0;
		short[] curFrames = animaton.fra[frameIndex];
		short[] m_modules = animaton.mod;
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
				posX += (int) curFrames[i + 2];
			}
			if (isFlipY) {
				posY -= curFrames[i + 3];
			} else {
				posY += (int) curFrames[i + 3];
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
}
