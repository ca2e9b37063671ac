/*
 * Switches the music from the title's button and from the in-fight menu. Off sets sound_isOn to 0
 * and drops musicPlayer, and on restores both.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** J6: music on and off from the title and from the in-fight menu. */
public class MusicTest extends GameCase {
	@Test
	public void titleAndFightMenuSwitchTheMusic() {
		toTitle();
		assertNotNull(u().musicPlayer);
		tap(MUSIC);
		until("music off", () -> u().sound_isOn == 0, 3000);
		assertNull(u().musicPlayer);
		tap(MUSIC);
		until("music on", () -> u().sound_isOn == 1 && u().musicPlayer != null, 3000);
		freeFight(false);
		d.tap(20, 15);
		state(10);
		d.tap(154, 172); // 音乐
		until("music off in the fight", () -> u().sound_isOn == 0 && u().musicPlayer == null, 3000);
		d.tap(154, 172);
		until("fight music on", () -> u().musicPlayer != null, 3000);
		// Switched back on in a fight, the track is the one getMusicId picks, not the title's.
		assertEquals(u().getMusicId(), u().sound_currentId);
	}
}
