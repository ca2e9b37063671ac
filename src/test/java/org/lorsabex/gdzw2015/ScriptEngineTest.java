package org.lorsabex.gdzw2015;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.Test;

/** The script engine: command parsing, variables, conditions, IF blocks and sections. */
public class ScriptEngineTest extends GameCase {
	/** One script line, parsed as script_loadCommand parses it. */
	private Arraylist parse(String line) {
		Arraylist al = u().scp_getPar(line.substring(1), ",");
		al.insertElementAt(String.valueOf(line.charAt(0) - '0'), 0);
		return al;
	}

	private void run(String line) {
		u().runCommand(parse(line));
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
		run("7y=y%0"); // modulo by zero takes 1, as division does
		assertEquals(0, u().getVariableValue("y"));
		assertEquals("b", u().scp_getPar("a,,b", ",").toString(2)); // an empty field between two
		assertEquals(2, u().scp_getPar("a,", ",").size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aLoopRepeatsItsBodyUntilItsConditionFails() throws Exception {
		toTitle();
		Arraylist section = new Arraylist();
		for (String line : new String[] { "<i<3", "7i=i+1", "=", "7j=j+1" }) { // WHILE i<3, i++, END, j++
			section.addElement(parse(line));
		}
		Field all = Util.class.getDeclaredField("allCommand");
		all.setAccessible(true);
		((Hashtable) all.get(null)).put("[loop]", section);
		run("5i,0");
		run("5j,0");
		Util.script_point = 0;
		u().script_call("loop");
		while (Util.scriptState != 5) { // as the loader runs a section
			u().runScript();
		}
		assertEquals(3, u().getVariableValue("i"));
		assertEquals(1, u().getVariableValue("j"));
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
