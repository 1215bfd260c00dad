package unnamed;

import java.util.TimerTask;

/**
 * Repaints the game canvas on every tick while active; the canvas's paint runs the game.
 */
final class GameTicker extends TimerTask {
	private final CrazyBirdRace game;
	volatile boolean active;

	GameTicker(CrazyBirdRace game) {
		this.game = game;
	}

	public void run() {
		// The first tick can come before the MIDlet holds the canvas.
		if (active && game.gc != null) {
			game.gc.repaint();
		}
	}
}
