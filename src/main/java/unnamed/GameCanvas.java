/*
 * Runs the race screen. The constructor loads and scales images, starts the music and a 100 ms
 * timer. Each paint call in the playing state moves the actor, draws and recycles obstacles, tests
 * for collisions and adds one to the score. A collision moves play to the ad state, and callback c
 * then switches to game over, where the back key resets the round. Touch input is turned into the
 * key codes that keyPressed handles, and input and paint steps are also passed to adBanner.
 */
package unnamed;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.control.VolumeControl;

public final class GameCanvas extends Canvas implements CommandListener, smapps.b {

	// Game State Constant.
	private CrazyBirdRace game;
	private int width;
	private int height;
	/**
	 * The state codes are 1 for playing, 2 for game over and 6 for the ad; state starts in
	 * playing.
	 */
	private int statePlaying = 1;
	private int state = statePlaying;
	private int stateGameOver = 2;
	private int stateAd = 6;

	// Game Assets Images
	private Image background;
	private Image actorImage;
	private Image backButtonImage;
	private Image scoreBoardImage;

	private Image explosionImage;
	private Image gameOverImage;
	private static Sprite actorSprite, explosionSprite;

	// Actor position
	private int actorX, actorY;

	// Game Timer.
	private Timer timer;
	private GameTicker ticker;

	// Obstacles.
	private Obstacle[] obstacles;
	private Random random;
	/**
	 * Sprite index used for every obstacle, both when drawing hits and when testing them. It steps
	 * 0, 1, 2, 3, 0 each time an obstacle is created, and it is static, so it is shared by all
	 * canvases.
	 */
	public static int lookIndex;

	// Input Handling.
	private boolean upPressed;
	private boolean downPressed;

	// Game Stats.
	private long score = 0L;
	private Font font;
	private boolean collided;
	private MusicPlayer music;
	private Command backCommand;
	private final smapps.a adBanner;

	/**
	 * Set to 3 by a collision; c switches to game over only when it holds 3.
	 */
	private int nextState; // game over.
	private int actorFrame;
	/**
	 * Number of leading obstacle slots refilled after an obstacle leaves the screen, in the range
	 * 2 to 5.
	 */
	private int spawnLanes = 5;
	/**
	 * Vertical gap between obstacle lanes: slot i is created at y = 100 * (i + 1).
	 */
	private int laneSpacing = 100;

	/**
	 * Cycles between 0, 1 and 2: key -1 moves it one step toward 0 and key -2 one step toward 2,
	 * and each step makes a matching adBanner.a call.
	 */
	private int touchState = 1;
	private int gameOverTicks;
	/**
	 * Counts paint calls up to 3 and then stays there; it is reset to 0 on restart.
	 */
	private int pauseTicks = 0;
	private int explosionFrame;
	private int explosionTicks;

	/**
	 * Initializes the game canvas and sets up banner.
	 */

	public GameCanvas(CrazyBirdRace game) {

		setFullScreenMode(true);
		this.game = game;

		width = getWidth();
		height = getHeight();

		// Places the actor at 30% of the width and 79% of the height, e.g. (72, 252) on a 240x320
		// screen.
		actorX = width * 30 / 100;
		actorY = height * 79 / 100;

		obstacles = new Obstacle[6];
		// A large font is used only at widths 240, 320 and 400; every other width gets a small
		// one.
		if (width == 320 || width == 400 || width == 240)
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		else
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

		adBanner = smapps.a.a(game, width, height, this, this, CrazyBirdRace.isRFWP);
		if (CrazyBirdRace.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}
		try {
			background = Image.createImage("/res/bg.png");
			background = Obstacle.scaleImage(background, width, height);
			actorImage = Image.createImage("/res/actor.png");
			// The actor strip is cut into five equal frames and the explosion strip into four,
			// matching the frame counters used in paint.
			actorSprite = new Sprite(actorImage, actorImage.getWidth() / 5, actorImage.getHeight());

			explosionImage = Image.createImage("/res/expolization.png");
			explosionSprite = new Sprite(explosionImage, explosionImage.getWidth() / 4, explosionImage.getHeight());

			backButtonImage = Image.createImage("/res/back.png");
			backButtonImage = Obstacle.scaleImage(backButtonImage, width * 20 / 100, height * 10 / 100);

			scoreBoardImage = Image.createImage("/res/scoreBox.png");
			gameOverImage = Image.createImage("/res/gameOver.png");
			gameOverImage = Obstacle.scaleImage(gameOverImage, width, height * 25 / 100);

		} catch (Exception e) {
			e.printStackTrace();
		}

		adBanner.a_3();
		adBanner.b();
		music = new MusicPlayer(game);
		music.play("/res/bg.mp3", 2);
		if (timer == null) {
			timer = new Timer();
			ticker = new GameTicker(game);
			// The ticker runs every 100 ms starting at once.
			timer.schedule(ticker, 0, 100);
		}
		ticker.active = true;
		random = new Random();
	}

	// ================= PAINT =================

	protected final void paint(Graphics g) {

		System.out.println("counter" + gameOverTicks);
		g.drawImage(background, 0, 0, 0);
		adBanner.a(this);
		adBanner.b(false);

		if (state == statePlaying) {

			actorSprite.setFrame(actorFrame);
			actorSprite.setRefPixelPosition(actorX, actorY);
			actorSprite.paint(g);

			// Animation frame increment
			if (actorFrame < 4)
				actorFrame++;
			else
				actorFrame = 0;

			updateObstacles(g);

			// Each paint moves the actor 8 pixels while a direction is held. Upward stops once
			// actorY is 70 or less. Downward stops above the back-button row, at height minus the
			// button height minus half the actor image height.
			if (upPressed && actorY > 70)
				actorY -= 8;

			if (downPressed && actorY < height - backButtonImage.getHeight() - actorImage.getHeight() / 2)
				actorY += 8;

			if (collided) {
				explosionSprite.setFrame(explosionFrame);
				explosionSprite.setRefPixelPosition(actorX, actorY);
				explosionSprite.paint(g);

				// Shows explosion frames 0 to 3 over four paint calls, then clears collided and
				// the counters.
				explosionTicks++;
				if (explosionTicks == 1)
					explosionFrame = 1;
				if (explosionTicks == 2)
					explosionFrame = 2;
				if (explosionTicks == 3)
					explosionFrame = 3;
				if (explosionTicks == 4) {
					explosionFrame = 0;
					explosionTicks = 0;
					collided = false;
				}
			}

			checkCollisions();
			score++;

			adBanner.a(false);
			adBanner.a(g, 0, 0);
			if (pauseTicks < 3)
				pauseTicks++;

			// Screens taller than 240 pixels shift the score box 15 pixels right and place the
			// text lower. Shorter screens centre the box and draw the text in white.
			if (height > 240) {
				g.drawImage(scoreBoardImage, width / 2 - scoreBoardImage.getWidth() / 2 + 15, 0, 0);
				g.setFont(font);
				g.drawString("Score:" + score, width / 2 + 15, 30, Graphics.BASELINE | Graphics.HCENTER);
			} else {
				g.setColor(255, 255, 255);
				g.drawImage(scoreBoardImage, width / 2 - scoreBoardImage.getWidth() / 2, 0, 0);
				g.setFont(font);
				g.drawString("Score:" + score, width / 2, 15, Graphics.BASELINE | Graphics.HCENTER);
			}
			if (!CrazyBirdRace.isNokiaAsha501())
				g.drawImage(backButtonImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);

		} else if (state == stateGameOver) {
			gameOverTicks++;
			g.drawImage(gameOverImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
			if (pauseTicks < 3)
				pauseTicks++;

			if (height > 240) {
				g.drawImage(scoreBoardImage, width / 2, height / 2 - 60, Graphics.VCENTER | Graphics.HCENTER);
				g.setFont(font);
				g.drawString("Score:" + score, width / 2, height / 2 - 60, Graphics.BASELINE | Graphics.HCENTER);
			} else {
				g.setColor(255, 255, 255);
				g.drawImage(scoreBoardImage, width / 2, height / 2 - 30, Graphics.VCENTER | Graphics.HCENTER);
				g.setFont(font);
				g.drawString("Score:" + score, width / 2, height / 2 - 30, Graphics.BASELINE | Graphics.HCENTER);
			}
			adBanner.a(false);
			adBanner.a(g, 0, 0);
			if (!CrazyBirdRace.isNokiaAsha501()) {
				g.drawImage(backButtonImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);
			}
		} else if (state == stateAd) {
			System.out.println("+++++++++++++++");
			adBanner.b(0xFFFFFF);
			adBanner.a(true);

			// Paint the ad; when nothing was painted, the ad state is finished
			if (!adBanner.a(g)) {
				// The argument is ignored by c; only nextState decides the next state.
				c(smapps.a.a_8);
			}
		}
	}

	// ================= OBSTACLES =================

	private void updateObstacles(Graphics g) {

		for (int i = 0; i < 6; i++) {

			if (obstacles[i] != null) {

				// An obstacle past x = -100 is reset and its slot emptied, and a fresh set is
				// spawned. For example, nextInt(6) giving 0 or 1 becomes 4, so 2 to 5 slots are
				// refilled.
				if (obstacles[i].getX() < -100) {

					obstacles[i].reset(width);
					obstacles[i] = null;
					spawnLanes = random.nextInt(6);
					if (spawnLanes <= 1)
						spawnLanes = 4;

					spawnObstacles(spawnLanes);

					random.nextInt(4);

				} else {

					obstacles[i].draw(g);
				}
			}

		}
	}

	// ================== SPAWN OBSTACLES ======================

	public final void spawnObstacles(int lanes) {

		for (int i = 0; i < lanes; i++) {

			// Only empty slots are filled, so obstacles still on screen are kept. Each new
			// obstacle advances lookIndex.
			if (obstacles[i] == null) {
				obstacles[i] = new Obstacle(width, laneSpacing * (i + 1), width, height, game);
				if (lookIndex < 3)
					lookIndex++;
				else
					lookIndex = 0;
			}

		}

	}

	/**
	 * Records in the MIDlet which canvas is shown: 2 for the game, 1 for the menu.
	 */
	public final void setShownCanvas(int value) {
		game.shownCanvas = value;
	}

	// ================= INPUT =================

	protected final void pointerPressed(int x, int y) {
		if (state == statePlaying) {
			// Code -5 matches no branch in keyPressed, so it reaches only adBanner.c and the
			// repaint. A touch in the top half then acts as up, and below the middle but above the
			// bottom 50 pixels it acts as down.
			keyPressed(-5);
			if (x > 0 && x < width) {
				if (y > 0 && y < height / 2)
					keyPressed(-1);
				else if (y > height / 2 && y < height - 50)
					keyPressed(-2);
			}
		}

		if (!CrazyBirdRace.isNokiaAsha501()) {
			// A touch in the bottom-right button area acts as the back key and returns before
			// adBanner.a(x, y) and repaint.
			if (y > height - backButtonImage.getHeight() && y < (height + backButtonImage.getHeight())
					&& x > width - backButtonImage.getWidth() && x < width + backButtonImage.getWidth()) {
				keyPressed(-7);
				adBanner.a(false, false);
				return;
			}
		}

		repaint();
		adBanner.a(x, y);
	}

	protected final void pointerReleased(int x, int y) {
		if (state == statePlaying) {
			if (downPressed)
				keyReleased(-2);
			if (upPressed)
				keyReleased(-1);
		}
	}

	protected final void keyPressed(int k) {
		if (state == statePlaying) {
			if (k == -1) {
				if (touchState == 1) {
					touchState = 0;
					adBanner.a(true, false);
				} else if (touchState == 2) {
					adBanner.a(false, false);
					touchState = 1;
				}
				upPressed = true;
			} else if (k == -2) {
				if (touchState == 0) {
					touchState = 1;
					adBanner.a(false, false);
				} else if (touchState == 1) {
					adBanner.a(false, true);
					touchState = 2;
				}
				downPressed = true;
			}
		}
		else if (state == stateGameOver) {
			// Back on the game-over screen clears the obstacles and the round's counters and
			// returns to playing. Because state is then playing, the check after this block also
			// runs and calls callMainCanvas.
			if (k == -7) {
				controlMusic(1);
				for (int i = 0; i < 6; i++) {
					if (obstacles[i] != null) {
						obstacles[i] = null;
					}
				}
				explosionSprite = null;
				collided = false;
				score = 0L;
				pauseTicks = 0;
				gameOverTicks = 0;
				upPressed = false;
				downPressed = false;
				state = statePlaying;
			} else if (k == -1) {
				if (touchState == 1) {
					touchState = 0;
					adBanner.a(true, false);
				} else if (touchState == 2) {
					adBanner.a(false, false);
					touchState = 1;
				}
			} else if (k == -2) {
				if (touchState == 0) {
					touchState = 1;
					adBanner.a(false, false);
				} else if (touchState == 1) {
					adBanner.a(false, true);
					touchState = 2;
				}
			}
		}
		if (state == statePlaying && k == -7) {
			controlMusic(1);
			game.callMainCanvas();
		}
		adBanner.c(k);
		repaint();
	}

	protected final void keyReleased(int k) {
		if (state == statePlaying) {
			if (k == -1)
				upPressed = false;
			else if (k == -2)
				downPressed = false;
		}
	}

	// ================= COLLISION =================

	private void checkCollisions() {

		for (int i = 0; i < 6; i++) {
			if (obstacles[i] != null && actorImage != null) {
				// Pixel-level test against each obstacle's sprite at lookIndex. A hit hides that
				// sprite, stops the music and switches to the ad state, with game over queued
				// through nextState.
				if (actorSprite.collidesWith(obstacles[i].sprites[lookIndex], true)) {
					collided = true;
					obstacles[i].sprites[lookIndex].setVisible(false);
					state = stateAd;
					nextState = 3;
					controlMusic(1);
				}
			}
		}
	}

	public final void controlMusic(int action) {

		// Action 1 stops the music and ignores any failure. Action 2 sets the volume to 100 and,
		// when playMode is 1, restarts the player looping 1000 times.
		if (action == 1) {
			try {
				music.player.stop();
			} catch (Exception e) {
				return;
			}
		} else if (action == 2) {
			music.volumeControl = (VolumeControl) music.player.getControl("VolumeControl");
			music.volumeControl.setLevel(100);
			if (music.playMode == 1) {
				try {
					music.player.stop();
					music.player.setLoopCount(1000);
					music.player.start();
				} catch (Exception e) {
					// playback errors are ignored
				}
			}
		}
	}

	public final void commandAction(Command c, Displayable d) {
		if (c == backCommand)
			keyPressed(-7);
	}

	@Override
	public final void c(int value) {

		// Moves to game over only when a collision queued it; any other caller just gets a
		// repaint.
		if (nextState == 3)
			state = stateGameOver;
		repaint();
	}

	@Override
	public final void a() {

		repaint();
	}
}
