/*
 * Stand-in for the Meteoroid J2ME runtime's DeviceManager (org.meteoroid.core123): it holds the
 * device, whose view shows the game and which reads the game's files.
 */
package org.meteoroid.core123;

import org.meteoroid.plugin.vd.DefaultVirtualDevice;

public class DeviceManager {
	public static DefaultVirtualDevice device;
}
