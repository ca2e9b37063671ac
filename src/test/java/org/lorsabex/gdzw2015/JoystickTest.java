/*
 * Calls Mokey's static joystick methods with no game running. MOxyDragged maps a drag point to a
 * direction code and pulls the knob centre yuanx1/yuany1 after it, MOxyReleased returns it, and
 * mob checks a point against a circle.
 */
package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The joystick's directions, its knob and the buttons' round hit test. */
public class JoystickTest {
	@Test
	public void directionsFromTheCentre() {
		int cx = Mokey.yuanx1, cy = Mokey.yuany1;
		// Diagonals up get their own codes 5 and 6, while diagonals down fall to plain left or
		// right.
		assertEquals(0, Mokey.MOxyDragged(1, cx + 5, cy - 5)); // dead zone
		assertEquals(4, Mokey.MOxyDragged(1, cx + 30, cy));
		assertEquals(3, Mokey.MOxyDragged(1, cx - 30, cy));
		assertEquals(1, Mokey.MOxyDragged(1, cx, cy - 30));
		assertEquals(2, Mokey.MOxyDragged(1, cx, cy + 30));
		assertEquals(6, Mokey.MOxyDragged(1, cx + 25, cy - 25));
		assertEquals(5, Mokey.MOxyDragged(1, cx - 25, cy - 25));
		assertEquals(3, Mokey.MOxyDragged(1, cx - 25, cy + 25)); // down-left walks left
		assertEquals(4, Mokey.MOxyDragged(1, cx + 25, cy + 25));
	}

	@Test
	public void knobFollowsWithinThePadAndReturns() {
		int cx = Mokey.yuanx1, cy = Mokey.yuany1;
		Mokey.MOxyDragged(1, cx + 200, cy);
		assertTrue(Mokey.yuanx1 > cx && Mokey.yuanx1 - cx <= 40);
		assertEquals(cy, Mokey.yuany1);
		Mokey.MOxyReleased();
		assertEquals(cx, Mokey.yuanx1);
		assertEquals(cy, Mokey.yuany1);
	}

	@Test
	public void buttonsAreRound() {
		// Measured from (424,296), 28 across lands on the rim and hits, (19,19) is 26.9 away and
		// hits, and (21,21) is 29.7 away and misses even though it lies inside the square.
		assertTrue(Mokey.mob(424 + 28, 296, 424, 296, 28));
		assertTrue(Mokey.mob(424 + 19, 296 + 19, 424, 296, 28));
		assertFalse(Mokey.mob(424 + 21, 296 + 21, 424, 296, 28));
	}
}
