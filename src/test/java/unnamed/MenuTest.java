/*
 * Checks key and tap selection in the menu by which rows are drawn in the selected colour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class MenuTest {
	@Test
	public void keysMoveTheSelectionAndATapOnAnItemChoosesIt() throws Exception {
		Host.start();
		List<Integer> items = Host.rows(Host.BUTTON);
		Host.input().keyPressed(-2);
		// With the first item selected, the three grey centres belong to items two to four, so
		// after -2 only the first of them should be orange.
		Host.waitFor("second item selected", () -> Host.rows(Host.SELECTED).equals(items.subList(0, 1)));
		Host.input().keyPressed(-1);
		Host.waitFor("first item selected", () -> Host.rows(Host.BUTTON).equals(items));

		// A tap beside the items chooses nothing.
		Host.tap(5, items.get(1));
		Thread.sleep(300);
		assertTrue(Host.current() instanceof MenuCanvas);
		assertEquals(items, Host.rows(Host.BUTTON));

		Host.tap(Host.screen().getWidth() / 2, items.get(0));
		Host.waitFor("help", () -> Host.find(Host.HELP) != null);
	}
}
