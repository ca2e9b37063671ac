/* Stand-in for J2ME's javax.microedition.media.control.VolumeControl: keeps the level. */
package javax.microedition.media.control;

public class VolumeControl {
	private int level = 100;

	public int setLevel(int level) {
		this.level = Math.max(0, Math.min(100, level));
		return this.level;
	}

	public int getLevel() {
		return level;
	}
}
