package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.meteoroid.runner.Device;

/** J1: launch, the "是否观看动画" prompt, the opening CG or straight to the title, title music. */
public class StartTest extends GameCase {
	@Test
	public void watchingTheOpeningEndsOnTheTitleWithItsMusic() {
		d = new Device(MeteoroidActivity.class);
		state(100);
		d.tap(10, 305);
		state(26);
		until("CG step 3", () -> u().sptCG != null && u().sptCG.aiStep == 3, 20000);
		state(2);
		assertNotNull(u().musicPlayer);
		assertEquals(1, u().sound_currentId);
	}

	@Test
	public void declinedOpeningGoesStraightToTheTitle() {
		toTitle();
		assertEquals(2, Util.gameState);
		assertEquals(0, u().sptCG == null ? 0 : u().sptCG.aiStep);
	}
}
