/*
 * Stand-in for the ad SDK's listener, which is an outside service that is not part of this
 * game. The canvases implement it to hear from the ad overlay.
 */
package smapps;

public interface b {
	/** The overlay has finished; the value says how. */
	void c(int value);

	/** The overlay asks for a repaint. */
	void a();
}
