/*
 * The README's run command: starts the game as a phone does and replays a text file of input,
 * one command a line, in 480x320 screen coordinates:
 *   tap X Y | down X Y [pointer] | move X Y [pointer] | up X Y [pointer] | key NAME | dialog yes|no
 *   | wait MS | shot NAME
 * e.g. mvn -B -q test -Dtest=DeviceRunner -Dinput=run/start.txt -Dshots=shots
 */
package org.meteoroid.runner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorsabex.gdzw2015.MeteoroidActivity;
import org.robolectric.annotation.GraphicsMode;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceRunner {
	@Test
	public void run() throws Exception {
		File shots = new File(System.getProperty("shots", "shots"));
		Device device = new Device(MeteoroidActivity.class);
		BufferedReader in = new BufferedReader(new FileReader(System.getProperty("input")));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+");
			int p = w.length > 3 ? Integer.parseInt(w[3]) : 0;
			switch (w[0]) {
			case "tap": device.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "down": device.touch(0, Integer.parseInt(w[1]), Integer.parseInt(w[2]), p); break;
			case "move": device.touch(1, Integer.parseInt(w[1]), Integer.parseInt(w[2]), p); break;
			case "up": device.touch(2, Integer.parseInt(w[1]), Integer.parseInt(w[2]), p); break;
			case "key": device.key(w[1]); break;
			case "dialog": device.dialog(w[1]); break;
			case "wait": device.run(Long.parseLong(w[1])); break;
			case "shot":
				device.shot(new File(shots, w[1] + ".png"));
				System.out.println("shot: " + new File(shots, w[1] + ".png"));
				break;
			default: break;
			}
		}
		in.close();
		device.kill();
	}
}
