package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J9: story progress saved on leaving the fight, then continued or deleted. */
public class StoryProgressTest extends GameCase {
	static final int READ = 168, DELETE = 150;

	@Test
	public void savedOnLeavingThenContinuedOrDeleted() throws Exception {
		storyFight(1, false); // terry: athean first, then ryo
		talk();
		until("round start", () -> u().startCount, 15000);
		u().storyPersonPointer = 1;
		d.tap(20, 15); // 菜单
		state(10);
		d.tap(325, 172); // 主菜单
		state(58);
		d.tap(10, 310);
		state(60); // 是否保存进度？
		d.tap(10, 310);
		state(2);
		until("saved notice", () -> d.messages.contains("toast: 游戏进度已保存"), 3000);
		// continue
		mode(0);
		state(61);
		d.tap(240, READ);
		d.tap(10, 310);
		state(3);
		assertEquals(4, Util.gameMode);
		assertEquals("terry", u().PLAYERNAME);
		assertEquals("ryo", u().ENEMYNAME);
		// leave without saving, then delete the saved story
		talk();
		until("round start", () -> u().startCount, 15000);
		d.tap(20, 15);
		state(10);
		d.tap(325, 172);
		state(58);
		d.tap(10, 310);
		state(60);
		d.tap(470, 310);
		state(2);
		mode(0);
		state(61);
		d.tap(240, DELETE);
		d.tap(10, 310);
		until("deleted", () -> u().isDelete, 3000);
		assertTrue(!u().HasRecordStore("sf_savestory"));
	}
}
