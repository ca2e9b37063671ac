/*
 * Draws and drives a touch help screen: tabs along the top, image tabs showing one page at a time
 * with a bottom bar to turn pages, and text for any tab at or past menuSize.length that scrolls
 * vertically. menuSize holds each image tab's page count, and pages and indexXY list every tab's
 * pages one after another, so a tab's pages start at the sum of the earlier counts. pointerPressed
 * records the press position that pointerDragged and pointerReleased measure from.
 */
package org.lorsabex.gdzw2015;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 帮助页面：顶部三个标签（图片页、图片页、关于文字），底部翻页；左上角 40x40 留给返回。
 */
public class QYHelp {
	// 标签栏高度与返回区宽度
	static final int TAB_H = 40, BACK_W = 40;
	// 底部翻页栏高度
	static final int BAR_H = 30;
	// 滑动多少像素算翻页
	static final int SWIPE = 40;

	private int width, height;
	private String[] strMenu;
	private Image[] tabImg;
	private String[] about;
	private Image[] pages;
	private int[][] indexXY;
	private int[] menuSize;
	private int lineH;

	private int tab;
	private int page;
	private int aboutY;
	private int pressX, pressY, lastY;

	public QYHelp(boolean isTouch, int width, int height, String[] strMenu, Image[] tabImg,
			String[] about, Image[] pages, int[][] indexXY, int[] menuSize, int lineH) {
		this.width = width;
		this.height = height;
		this.strMenu = strMenu;
		this.tabImg = tabImg;
		this.about = about;
		this.pages = pages;
		this.indexXY = indexXY;
		this.menuSize = menuSize;
		this.lineH = lineH;
	}

	private int tabW() {
		return (width - BACK_W) / strMenu.length;
	}

	// 当前标签第一页在 pages 中的序号
	private int firstPage() {
		// Example: menuSize {3, 2} and tab 1 give first 3, so page 1 draws pages[4].
		int first = 0;
		for (int i = 0; i < tab; i++) {
			first += menuSize[i];
		}
		return first;
	}

	public void drawHelp(Graphics g) {
		Font font = Util.font;
		g.setFont(font);
		if (tab < menuSize.length) {
			int k = firstPage() + page;
			g.drawImage(pages[k], indexXY[k][0], indexXY[k][1], 0);
			g.setColor(0x202040);
			g.fillRect(0, height - BAR_H, width, BAR_H);
			g.setColor(0xffffff);
			g.drawString("<", BACK_W + 20, height - BAR_H / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawString(">", width - 20, height - BAR_H / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.drawString((page + 1) + "/" + menuSize[tab], width / 2, height - BAR_H / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		} else {
			// The clip keeps scrolled text off the tab bar and is reset before the tabs are drawn.
			g.setClip(0, TAB_H, width, height - TAB_H);
			g.setColor(0xffffff);
			int y = TAB_H + 10 + aboutY;
			for (int i = 0; i < about.length; i++) {
				// Each about entry is wrapped to the width less the two 20-pixel margins on every
				// draw.
				String[] lines = Util.parseTxt(about[i], width - 40, font, '\n');
				for (int j = 0; j < lines.length; j++, y += lineH) {
					g.drawString(lines[j], 20, y, 0);
				}
			}
			g.setClip(0, 0, width, height);
		}
		for (int i = 0; i < strMenu.length; i++) {
			int x = BACK_W + i * tabW();
			g.drawImage(tabImg[i == tab ? 1 : 0], x + tabW() / 2, TAB_H / 2, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(i == tab ? 0xffff00 : 0xffffff);
			g.drawString(strMenu[i], x + tabW() / 2, TAB_H / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void pointerPressed(int x, int y) {
		pressX = x;
		pressY = lastY = y;
		if (y < TAB_H && x >= BACK_W) {
			// min catches presses in the rounding leftover at the right edge: width 480 and 3 tabs
			// give tabW 146, and x 479 gives 3, clamped to tab 2.
			tab = Math.min((x - BACK_W) / tabW(), strMenu.length - 1);
			page = 0;
			aboutY = 0;
		} else if (y >= height - BAR_H && tab < menuSize.length) {
			if (x < width / 3) {
				turn(-1);
			} else if (x > width * 2 / 3) {
				turn(1);
			}
		}
	}

	public void pointerDragged(int x, int y) {
		if (tab >= menuSize.length && pressY >= TAB_H) {
			// Scrolls only on the text tab and only for drags that began below the tabs; min(0,
			// ...) keeps the text from being pulled below its starting place.
			aboutY = Math.min(0, aboutY + y - lastY);
		}
		lastY = y;
	}

	public void pointerReleased(int x, int y) {
		// A swipe counts only if the press began between the tab bar and the bottom bar; moving
		// right more than 40 pixels goes back, left goes forward.
		if (tab < menuSize.length && pressY >= TAB_H && pressY < height - BAR_H) {
			if (x - pressX > SWIPE) {
				turn(-1);
			} else if (pressX - x > SWIPE) {
				turn(1);
			}
		}
	}

	private void turn(int d) {
		// Clamped to 0..menuSize[tab]-1, so turning past either end does nothing.
		page = Math.max(0, Math.min(menuSize[tab] - 1, page + d));
	}
}
