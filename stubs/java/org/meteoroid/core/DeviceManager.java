/*
 * Stand-in for the Meteoroid J2ME runtime's DeviceManager (org.meteoroid.core): it holds the
 * device, whose view shows the game and which reads the game's files.
 */
package org.meteoroid.core;

import org.meteoroid.plugin.vd.DefaultVirtualDevice;

public class DeviceManager {
	public static DefaultVirtualDevice device;
}
