package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Record store saves: unlocks and keys, story progress, the tutorial flag, the SMS items. */
public class SaveRulesTest extends GameCase {
	@Test
	public void savesReadBackWhatWasWritten() {
		toTitle();
		Util g = u();
		// unlocks and the special-move keys
		Util.isIori = true;
		g.shotCutKey[1] = 42;
		g.DataSave();
		Util.isIori = false;
		g.shotCutKey[1] = 7;
		g.DataLoad();
		assertTrue(Util.isIori);
		assertEquals(42, g.shotCutKey[1]);
		// story progress
		g.PLAYERNAME = "ryo";
		g.ENEMYNAME = "gis";
		g.storyPersonPointer = 5;
		g.storyScriptName = "s_ryo.txt";
		g.s_ModePersonArr = new byte[] { 1, 7, 4, 3, 2, 5, 8 };
		g.saveStory();
		g.PLAYERNAME = g.ENEMYNAME = null;
		g.storyPersonPointer = 0;
		g.loadStory();
		assertEquals("ryo", g.PLAYERNAME);
		assertEquals("gis", g.ENEMYNAME);
		assertEquals(5, g.storyPersonPointer);
		assertTrue(g.HasRecordStore("sf_savestory"));
		// the tutorial flag
		Util.isTeachOnce = 1;
		g.saveIsTeach();
		Util.isTeachOnce = 0;
		g.isTeachOnce();
		assertEquals(1, Util.isTeachOnce);
		// an SMS item counts its messages, completes, and starts over
		SMS anger = g.sms_anger;
		assertFalse(anger.isComplete());
		assertTrue(anger.save());
		anger.hasSendNum = 0;
		anger.load();
		assertTrue(anger.isComplete());
		anger.init();
		anger.load();
		assertEquals(0, anger.hasSendNum);
	}
}
