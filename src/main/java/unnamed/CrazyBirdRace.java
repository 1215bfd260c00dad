package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It creates the menu and the game canvas once and switches the display between
 * them; shownCanvas is 2 while the game is shown and 1 for the menu.
 */
public final class CrazyBirdRace extends MIDlet {
	public static CrazyBirdRace midlet;
	static boolean isRFWP;

	GameCanvas gc;
	int shownCanvas;
	private MenuCanvas menu;

	protected void startApp() {
		midlet = this;
		if (menu == null) {
			menu = new MenuCanvas(this);
			gc = new GameCanvas(this);
		}
		callMainCanvas();
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/**
	 * True on the Nokia Asha 501, which has a BACK command and no drawn back button.
	 */
	static boolean isNokiaAsha501() {
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.indexOf("Nokia501") >= 0;
	}

	final void callMainCanvas() {
		shownCanvas = 1;
		Display.getDisplay(this).setCurrent(menu);
	}

	final void callGameCanvas() {
		Display.getDisplay(this).setCurrent(gc);
	}

	final void midpStop() {
		destroyApp(true);
		notifyDestroyed();
	}
}
