package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J5: help from the title and from the in-fight menu, its tabs and pages, and back. */
public class HelpTest extends GameCase {
	private int pixel(int x, int y) {
		return d.screen().getPixel(x, y) & 0xFFFFFF;
	}

	@Test
	public void tabsAndPagesThenBackToTheTitle() {
		toTitle();
		tap(HELP);
		state(7);
		until("first page", () -> pixel(60, 150) == 0x1F618D, 5000); // help1-1 at (11,98)
		d.tap(440, 305); // next page
		until("second page", () -> pixel(200, 60) == 0x1E8449, 3000); // help1-2 at (148,31)
		d.tap(260, 20); // tab 游戏菜单
		until("menu tab", () -> pixel(120, 80) == 0x1F618D, 3000); // help2-1 at (78,50)
		d.tap(400, 20); // tab 关于
		d.run(300);
		d.tap(20, 20);
		state(2);
	}

	@Test
	public void helpFromTheFightMenuReturnsToIt() {
		toTitle();
		freeFight(false);
		d.tap(20, 15); // 菜单
		state(10);
		d.tap(239, 172); // 帮助
		state(7);
		d.tap(20, 20);
		state(10);
		d.tap(359, 109); // 继续
		state(3);
		assertEquals(3, Util.gameState);
	}
}
