/*
 * Three -2 presses move to the fourth menu item, and choosing it with -5 must end the MIDlet, so
 * MIDletBridge stops reporting it as current.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
	@Test
	public void theLastItemEndsTheMidlet() throws Exception {
		CrazyBirdRace midlet = Host.start();
		for (int i = 0; i < 3; i++) {
			Host.input().keyPressed(-2);
		}
		Host.input().keyPressed(-5);
		Host.waitFor("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
