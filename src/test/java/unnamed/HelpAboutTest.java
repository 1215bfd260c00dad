/*
 * Opens help and about after a game has run, and checks that both key -7 and the drawn back button
 * return to a menu with one item selected.
 */
package unnamed;

import org.junit.Test;

public class HelpAboutTest {
	@Test
	public void helpAndAboutShowAndBackReturnsEvenAfterAGame() throws Exception {
		Host.start();
		Host.input().keyPressed(-5);
		Host.waitFor("the game", () -> Host.find(Host.BIRD) != null);
		Host.input().keyPressed(-7);
		Host.waitFor("the menu", () -> Host.rows(Host.SELECTED).size() == 1);

		Host.input().keyPressed(-2);
		Host.input().keyPressed(-5);
		Host.waitFor("help", () -> Host.find(Host.HELP) != null);
		Host.input().keyPressed(-7);
		Host.waitFor("the menu", () -> Host.rows(Host.SELECTED).size() == 1);

		// The selection is still on help, so one more -2 reaches about, the third item.
		Host.input().keyPressed(-2);
		Host.input().keyPressed(-5);
		Host.waitFor("about", () -> Host.find(Host.ABOUT) != null);
		Host.tapBack();
		Host.waitFor("the menu", () -> Host.rows(Host.SELECTED).size() == 1);
	}
}
