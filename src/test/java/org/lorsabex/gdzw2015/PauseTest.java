package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** J15: the in-fight menu and pause: backgrounding pauses, resume, back to the title. */
public class PauseTest extends GameCase {
	@Test
	public void backgroundPausesAndTheMenuLeadsBackToTheTitle() {
		toTitle();
		freeFight(false);
		d.controller.pause();
		state(10);
		assertNull(u().musicPlayer);
		d.controller.resume();
		until("music again", () -> u().musicPlayer != null, 3000);
		d.tap(359, 109); // 继续
		state(3);
		d.tap(20, 15); // 菜单
		state(10);
		d.tap(325, 172); // 主菜单
		state(58);
		d.tap(10, 310); // 确定
		state(2);
	}
}
