package unnamed;

import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the game in MicroEmulator as a user's host does, sends it input through the host and
 * reads back what the host shows.
 */
final class Host {
	// Colours of the placeholder art.
	static final int BUTTON = 0xAAAAAA, SELECTED = 0xFF9900, BIRD = 0xFFD700, GAME_OVER = 0xCC0000,
			HELP = 0x339966, ABOUT = 0x336699, OBSTACLE = 0x556B2F, SCORE = 0x3C78B4;

	static CrazyBirdRace start() throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", "unnamed.CrazyBirdRace"});
		waitFor("the menu", () -> DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage() != null
				&& !rows(BUTTON).isEmpty());
		return CrazyBirdRace.midlet;
	}

	static DisplayAccess input() {
		return MIDletBridge.getMIDletAccess(CrazyBirdRace.midlet).getDisplayAccess();
	}

	static Displayable current() {
		return Display.getDisplay(CrazyBirdRace.midlet).getCurrent();
	}

	static BufferedImage screen() {
		return (BufferedImage) ((J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay()
				.getDisplayImage()).getImage();
	}

	/** The centre of each run of the colour down a column through the menu buttons, beside their labels. */
	static List<Integer> rows(int colour) {
		BufferedImage screen = screen();
		int x = screen.getWidth() / 2 - screen.getWidth() * 27 / 100;
		List<Integer> centres = new ArrayList<Integer>();
		int start = -1;
		for (int y = 0; y <= screen.getHeight(); y++) {
			boolean inside = y < screen.getHeight() && (screen.getRGB(x, y) & 0xFFFFFF) == colour;
			if (inside && start < 0) {
				start = y;
			} else if (!inside && start >= 0) {
				centres.add((start + y) / 2);
				start = -1;
			}
		}
		return centres;
	}

	/** The box of the colour on screen: left, top, right, bottom; null where it is not shown. */
	static int[] find(int colour) {
		BufferedImage screen = screen();
		int[] box = null;
		for (int y = 0; y < screen.getHeight(); y++) {
			for (int x = 0; x < screen.getWidth(); x++) {
				if ((screen.getRGB(x, y) & 0xFFFFFF) == colour) {
					box = box == null ? new int[] {x, y, x, y}
							: new int[] {Math.min(box[0], x), box[1], Math.max(box[2], x), y};
				}
			}
		}
		return box;
	}

	static void tap(int x, int y) {
		input().pointerPressed(x, y);
		input().pointerReleased(x, y);
	}

	/** Taps the drawn back button at the bottom right. */
	static void tapBack() {
		tap(screen().getWidth() - 3, screen().getHeight() - 3);
	}

	static void waitFor(String what, Callable<Boolean> shown) throws Exception {
		for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end;) {
			if (shown.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("not shown: " + what);
	}
}
