/*
 * Plays one run: it waits for an obstacle to move in and the score to change, steers up with a
 * held tap and down with key -2, and expects the hit to end the run.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PlayTest {
	@Test
	public void obstaclesComeTheBirdSteersAndAHitEndsTheRun() throws Exception {
		Host.start();
		Host.input().keyPressed(-5);
		Host.waitFor("the game", () -> Host.current() instanceof GameCanvas && Host.find(Host.BIRD) != null);
		int width = Host.screen().getWidth();
		int height = Host.screen().getHeight();
		int[] start = Host.find(Host.BIRD);
		Host.waitFor("an obstacle coming in from the right", () -> Host.find(Host.OBSTACLE) != null
				&& Host.find(Host.OBSTACLE)[2] < width - 20);
		// The score is judged by the pixels of an 80 by 24 strip at the top centre, which change
		// when it counts.
		int[] score = Host.screen().getRGB(width / 2 - 40, 0, 80, 24, null, 0, 80);
		Host.waitFor("the score counting up",
				() -> !Arrays.equals(score, Host.screen().getRGB(width / 2 - 40, 0, 80, 24, null, 0, 80)));

		// A tap in the top half steers up while held.
		Host.input().pointerPressed(width / 2, height / 4);
		// Box index 1 is the top edge, so a smaller value means the bird rose.
		Host.waitFor("the bird going up", () -> Host.find(Host.BIRD)[1] < start[1]);
		Host.input().pointerReleased(width / 2, height / 4);
		int[] up = Host.find(Host.BIRD);

		Host.input().keyPressed(-2);
		Host.waitFor("the bird going down", () -> Host.find(Host.BIRD)[1] > up[1]);
		Host.waitFor("the game over screen", () -> Host.find(Host.GAME_OVER) != null);
		assertTrue(Host.find(Host.BIRD) == null && Host.find(Host.SCORE) != null);
	}
}
