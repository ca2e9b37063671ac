package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The script engine: command parsing, variables, conditions, IF blocks and sections. */
public class ScriptEngineTest extends GameCase {
	/** One script line, parsed as script_loadCommand parses it, then run. */
	private void run(String line) {
		Arraylist al = u().scp_getPar(line.substring(1), ",");
		al.insertElementAt(String.valueOf(line.charAt(0) - '0'), 0);
		u().runCommand(al);
	}

	@Test
	public void variablesAndConditions() {
		toTitle();
		run("5x,3");
		run("7x=x*4");
		assertEquals(12, u().getVariableValue("x"));
		run("4x,9"); // ADD leaves an existing variable alone
		assertEquals(12, u().getVariableValue("X"));
		run("5y,x"); // SET from another variable copies its value
		assertEquals(12, u().getVariableValue("y"));
		run("7y=y-20");
		assertEquals(-8, u().getVariableValue("y"));
		assertTrue(u().ifProcess("x<13") && u().ifProcess("x=12") && u().ifProcess("y<0"));
		assertFalse(u().ifProcess("x!12") || u().ifProcess("x>12") || u().ifProcess("x"));
		assertEquals("12", u().scp_getPar("$x,\"a,b\"", ",").toString(0)); // $ reads a variable
		assertEquals("a,b", u().scp_getPar("$x,\"a,b\"", ",").toString(1)); // quotes keep commas
		assertTrue(u().scp_getPar("$x", ",").toString(1) == ""); // a missing parameter is ""
		run("6x");
		assertEquals(0, u().getVariableValue("x"));
	}

	@Test
	public void ifBlocksPickTheRoundAndSetStateTakesAnOptionalAction() {
		toTitle();
		MeteoroidActivity.instance.SMS_START = 1;
		freeFight(false);
		Sprite round = u().sprite_getOnIndex(u().sprite_getIndex("round"));
		run("5r,1");
		u().script_call("next"); // the round counter goes to 2: the block for 'r=2' shows round 3
		until("next section run", () -> Util.scriptState == 5 && !round.isHide, 5000);
		assertEquals(2, u().getVariableValue("r"));
		assertEquals(2, round.getActionID());
		run("Pround,0,3"); // the state's own action, then the one given
		assertEquals(3, round.getActionID());
		run("Pround,0"); // no action given: the state's own
		assertEquals(0, round.getActionID());
	}
}
