/*
 * MIDlet that creates the Util canvas and starts its thread on the first startApp only, then shows
 * the canvas on every start; exit closes the music before reporting the MIDlet destroyed.
 */
package org.lorsabex.gdzw2015;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏的 MIDlet：创建 Util 画布并启动它的线程。
 */
public class Fighter extends MIDlet {
	public static Fighter instance;
	private Util util;

	public Fighter() {
		instance = this;
	}

	protected void startApp() {
		if (util == null) {
			util = new Util();
			new Thread(util).start();
		}
		Display.getDisplay(this).setCurrent(util);
	}

	protected void pauseApp() {
		Display.getDisplay(this).hideEvent();
	}

	protected void destroyApp(boolean unconditional) {
		util.closeMusic();
	}

	public void exit() {
		destroyApp(true);
		notifyDestroyed();
	}
}
