/*
 * Draws a full-screen main menu of stacked image buttons and switches to help or about pages,
 * passing paint, key and touch events on to an overlay object. Choosing help or about first sets
 * state 5, where paint lets the overlay draw; once the overlay reports it has nothing more to
 * draw, c() moves to the state kept in pendingState. The layout values computed once in the
 * constructor are shared by paint and pointerPressed, so the drawn buttons and the touch areas
 * line up. Key code -7, the on-screen back image or the BACK command return to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the main menu and the help and about screens. State 5 hands painting to the overlay, and
 * c() then switches to pendingState, stateHelp or stateAbout.
 */
public final class MenuCanvas extends Canvas implements CommandListener, smapps.b {
	private CrazyBirdRace game;
	private int screenWidth;
	private int screenHeight;

	/**
	 * State codes 0 to 2 name the pages; the unnamed code 5 marks the overlay phase before help or
	 * about, and currentState starts at 0, the menu.
	 */
	private int stateMenu = 0;
	private int stateHelp = 1;
	private int stateAbout = 2;
	private int currentState;

	private int menuCenterX;
	private int menuStartY;
	private int menuItemCount = 4;
	private int menuGap;
	private int selectedIndex = 0;

	private Image[] menuImages;
	private Image background;
	private Image selectedButton;
	private Image unselectedButton;
	private Image backButton;
	private Image aboutImage;
	private Image helpImage;

	private MusicPlayer music;
	private Command backCommand;
	private smapps.a overlay;
	/**
	 * Holds the page that c() switches to when state 5 ends.
	 */
	private int pendingState;

	/**
	 * Constructor to initialize menu canvas.
	 *
	 * @param game The main MIDlet instance.
	 */
	public MenuCanvas(CrazyBirdRace game) {
		setFullScreenMode(true);
		this.game = game;
		screenWidth = getWidth();
		screenHeight = getHeight();
		menuImages = new Image[menuItemCount];

		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		overlay = smapps.a.a(game, screenWidth, screenHeight, this, this,
				CrazyBirdRace.isRFWP);
		overlay.b(255);

		// Add command for Nokia Asha 501
		if (CrazyBirdRace.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}

		// When isNokiaAsha501() is true, the fourth item is dropped, and the BACK command added
		// above stops the app from the menu instead.
		menuItemCount = CrazyBirdRace.isNokiaAsha501() ? 3 : 4;

		try {
			// Load and scale images
			background = Image.createImage("/res/bg.png");
			background = Obstacle.scaleImage(background, screenWidth, screenHeight);

			backButton = Image.createImage("/res/back.png");
			// The back image takes 20% by 10% of the screen, for example 48 by 32 on a 240 by 320
			// screen.
			backButton = Obstacle.scaleImage(backButton,
					(screenWidth * 20) / 100, (screenHeight * 10) / 100);

			selectedButton = Image.createImage("/res/menu/slct.png");
			selectedButton = Obstacle.scaleImage(selectedButton,
					(screenWidth * 60) / 100, (screenHeight * 13) / 100);

			unselectedButton = Image.createImage("/res/menu/unslect.png");
			unselectedButton = Obstacle.scaleImage(unselectedButton,
					(screenWidth * 60) / 100, (screenHeight * 13) / 100);

			aboutImage = Image.createImage("/res/About.png");
			aboutImage = Obstacle.scaleImage(aboutImage, screenWidth, screenHeight);

			helpImage = Image.createImage("/res/help.png");
			helpImage = Obstacle.scaleImage(helpImage, screenWidth, screenHeight);

			// Loads /res/menu/1.png up to menuItemCount.png, each 65% wide and 13% high.
			for (int index = 0; index < menuItemCount; index++) {
				menuImages[index] = Image.createImage("/res/menu/"
						+ (index + 1) + ".png");
				menuImages[index] = Obstacle.scaleImage(menuImages[index],
						(screenWidth * 65) / 100, (screenHeight * 13) / 100);
			}

		} catch (Exception error) {
			error.printStackTrace();
		}

		// Initialize music player
		music = new MusicPlayer(game);
		// MusicPlayer.play only realizes and prefetches the track; nothing here starts it.
		music.play("/res/bg.mp3", 2);

		menuGap = (screenHeight * 2) / 100;
		// Centres the stack vertically, then adds half an image height, because buttons are drawn
		// with VCENTER. For a height of 320, images are 41 high and the gap is 6: four items take
		// 182, (320 - 182) / 2 = 69, and 69 + 20 = 89 is the first button's centre.
		menuStartY = (screenHeight - ((menuImages[0].getHeight() * menuItemCount) + (menuGap * (menuItemCount - 1)))) / 2;
		menuStartY += menuImages[0].getHeight() / 2;
		menuCenterX = screenWidth / 2;
	}

	/**
	 * Render menu based on the current state.
	 */
	protected final void paint(Graphics graphics) {
		overlay.a(this);

		if (currentState != 5) {
			overlay.a(false);
			overlay.a(graphics, 0, 0);
		}

		graphics.drawImage(background, screenWidth / 2, screenHeight / 2,
				Graphics.VCENTER | Graphics.HCENTER);

		int yPos = menuStartY;
		if (currentState == stateMenu) {
			graphics.drawImage(background, screenWidth / 2, screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			for (int index = 0; index < menuItemCount; index++) {
				if (selectedIndex == index) {
					graphics.drawImage(selectedButton, menuCenterX, yPos,
							Graphics.VCENTER | Graphics.HCENTER);
				} else {
					graphics.drawImage(unselectedButton, menuCenterX, yPos,
							Graphics.VCENTER | Graphics.HCENTER);
				}

				graphics.drawImage(menuImages[index], menuCenterX, yPos,
						Graphics.VCENTER | Graphics.HCENTER);
				yPos += menuGap + menuImages[index].getHeight();
			}

		} else if (currentState == stateHelp) {
			graphics.drawImage(helpImage, screenWidth / 2, screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			if (!CrazyBirdRace.isNokiaAsha501()) {
				graphics.drawImage(backButton, getWidth(), getHeight(),
						Graphics.BOTTOM | Graphics.RIGHT);
			}
		} else if (currentState == stateAbout) {
			graphics.drawImage(aboutImage, screenWidth / 2, screenHeight / 2,
					Graphics.VCENTER | Graphics.HCENTER);

			if (!CrazyBirdRace.isNokiaAsha501()) {
				graphics.drawImage(backButton, getWidth(), getHeight(),
						Graphics.BOTTOM | Graphics.RIGHT);
			}
		} else if (currentState == 5) {
			// Display ad state
			overlay.a(true);
			// A false result from the overlay ends state 5, and c() then switches to the help or
			// about page.
			if (!overlay.a(graphics)) {
				c(smapps.a.a_8);
			}
		}

		if (currentState != 5) {
			overlay.a(false);
			overlay.a(graphics, 0, 0);
		}

		if (currentState != stateMenu && currentState != 5
				&& !CrazyBirdRace.isNokiaAsha501()) {
			graphics.drawImage(backButton, getWidth(), getHeight(),
					Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * Handles key press events for menu navigation.
	 */
	protected final void keyPressed(int keyCode) {
		if (currentState == stateMenu) {
			if (keyCode == -1) {
				// Indexes -1, 4 and 5 lie outside the drawn buttons, so none is highlighted and
				// the overlay is told through its two flags instead. With four items, pressing
				// down from 3 gives 4, then 5, and then wraps to 0, since 5 >= 4 + 1.
				selectedIndex = (selectedIndex < -1) ? 4 : selectedIndex - 1;
				if (selectedIndex == -1) {
					overlay.a(true, false);
				} else if (selectedIndex == 4) {
					overlay.a(false, true);
				} else {
					overlay.a(false, false);
				}
			} else if (keyCode == -2) {
				selectedIndex = (selectedIndex >= menuItemCount + 1) ? 0
						: selectedIndex + 1;
				if (selectedIndex == 4) {
					overlay.a(false, true);
				} else if (selectedIndex == 5) {
					overlay.a(true, false);
				} else {
					overlay.a(false, false);
				}
			}

			// Fire acts only on indexes 0 to 3; the overlay indexes do nothing here.
			if (keyCode == -5) {
				if (selectedIndex == 0) {
					// Sets shownCanvas to 2, which makes c() pass later callbacks to the game
					// canvas.
					game.gc.spawnObstacles(4);
					game.callGameCanvas();
					CrazyBirdRace.midlet.gc.setShownCanvas(2);
				} else if (selectedIndex == 1) {
					currentState = 5;
					pendingState = stateHelp;
				} else if (selectedIndex == 2) {
					currentState = 5;
					pendingState = stateAbout;
				} else if (selectedIndex == 3) {
					CrazyBirdRace.midlet.gc.setShownCanvas(1);
					game.midpStop();
				}
			}
		}

		// On help and about, up and down only set the overlay flags; the chosen index stays in
		// effect after the return to the menu.
		if (currentState == stateHelp) {
			if (keyCode == -1) {
				selectedIndex = 1;
				overlay.a(true, false);
			} else if (keyCode == -2) {
				selectedIndex = 2;
				overlay.a(false, true);
			}
		}

		if (currentState == stateAbout) {
			if (keyCode == -1) {
				selectedIndex = 1;
				overlay.a(true, false);
			} else if (keyCode == -2) {
				selectedIndex = 2;
				overlay.a(false, true);
			}
		}

		// Works in every state, including state 5, and also calls callMainCanvas().
		if (keyCode == -7) {
			currentState = stateMenu;
			game.callMainCanvas();
		}

		// Each key is passed to the overlay as well, after the menu has handled it.
		overlay.c(keyCode);
		repaint();
	}

	/**
	 * Handles pointer (touch) press events.
	 */
	protected final void pointerPressed(int pointerX, int pointerY) {

		if (currentState == stateMenu) {
			int yPos = menuStartY;
			// Walks the same stack positions as paint and treats a touch inside a button as a fire
			// key press on that index.
			for (int index = 0; index < menuItemCount; index++) {
				if (pointerX > menuCenterX - menuImages[index].getWidth() / 2
						&& pointerX < menuCenterX + menuImages[0].getWidth() / 2
						&& pointerY > yPos - menuImages[index].getHeight() / 2
						&& pointerY < yPos + menuImages[index].getHeight() / 2) {
					selectedIndex = index;
					keyPressed(-5);
				}
				yPos += menuGap + menuImages[index].getHeight();
			}
		}
		// Handle back button for devices other than Nokia Asha 501
		if (!CrazyBirdRace.isNokiaAsha501() && pointerY > screenHeight - backButton.getHeight() && pointerY < screenHeight
				&& pointerX > screenWidth - backButton.getWidth() && pointerX < screenWidth) {
			// A touch inside the bottom-right back image acts like key -7; any other touch goes to
			// the overlay.
			keyPressed(-7);
		} else {
			overlay.a(pointerX, pointerY);
			repaint();
		}
	}

	/**
	 * Handles the command for the back button on Nokia Asha devices.
	 */

	public final void commandAction(Command cmd, Displayable displayable) {
		// On the menu, BACK stops the app; on any other page, it returns to the menu.
		if (cmd == backCommand) {
			if (currentState != stateMenu) {
				keyPressed(-7);
			} else {
				game.midpStop();
			}
		}
	}

	/**
	 * Overlay callback; this canvas does nothing when it is called.
	 */
	public final void a() {
	}

	/**
	 * If pendingState matches neither page, for example its starting value 0, currentState is left
	 * as it is.
	 */
	public final void c(int value) {
		if (CrazyBirdRace.midlet.shownCanvas == 2) {
			CrazyBirdRace.midlet.gc.c(value);
		} else {
			if (pendingState == stateHelp) {
				currentState = stateHelp;
			} else if (pendingState == stateAbout) {
				currentState = stateAbout;
			}
			repaint();
		}
	}
}
