/*
 * Checks that the menu comes up with one selected and three grey items, and shows one item fewer
 * on the Asha 501.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.device.DeviceFactory;

public class StartTest {
	@Test
	public void hostStartsTheMidletOnTheMenuWithFourItems() throws Exception {
		Host.start();
		assertTrue(Host.current() instanceof MenuCanvas);
		assertEquals(1, Host.rows(Host.SELECTED).size());
		assertEquals(3, Host.rows(Host.BUTTON).size());

		// The Asha 501 has no exit item.
		System.setProperty("microedition.platform", "Nokia501");
		// Painting a new MenuCanvas straight onto the display image lets Host.rows read it without
		// switching screens.
		new MenuCanvas(CrazyBirdRace.midlet)
				.paint(DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage().getGraphics());
		assertEquals(2, Host.rows(Host.BUTTON).size());
	}
}
