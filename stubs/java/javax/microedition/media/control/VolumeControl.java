/* Stand-in for J2ME's javax.microedition.media.control.VolumeControl; the game only declares one. */
package javax.microedition.media.control;

public interface VolumeControl {
}
