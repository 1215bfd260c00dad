/*
 * Leaves a run twice, once by key -7 during play and once by the drawn back button after a crash,
 * then checks that the next run starts fresh.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BackTest {
	@Test
	public void backLeavesTheGameAndAfterGameOverPlayStartsAFreshRun() throws Exception {
		Host.start();
		Host.input().keyPressed(-5);
		Host.waitFor("the game", () -> Host.find(Host.BIRD) != null);
		Host.input().keyPressed(-7);
		Host.waitFor("the menu", () -> Host.current() instanceof MenuCanvas);

		Host.input().keyPressed(-5);
		Host.waitFor("the game", () -> Host.current() instanceof GameCanvas);
		// Key -2 sends the bird down, which here ends the run.
		Host.input().keyPressed(-2);
		Host.waitFor("the game over screen", () -> Host.find(Host.GAME_OVER) != null);
		Host.tapBack();
		Host.waitFor("the menu", () -> Host.current() instanceof MenuCanvas);

		Host.input().keyPressed(-5);
		Host.waitFor("an obstacle", () -> Host.find(Host.OBSTACLE) != null);
		// An obstacle whose left edge is in the right half, and no game over colour, show that the
		// run restarted rather than resumed.
		assertTrue(Host.find(Host.OBSTACLE)[0] > Host.screen().getWidth() / 2);
		assertNull(Host.find(Host.GAME_OVER));
	}
}
