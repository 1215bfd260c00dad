/*
 * Stand-in for the ad SDK's overlay, which is an outside service that is not part of this game.
 * It shows no ad: a(Graphics) paints nothing and returns false, so the screens that wait on an ad
 * hand on at once; every other call is accepted and does nothing.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class a {
	/** The value handed to b.c when the ad is over. */
	public static final int a_8 = 8;

	public static a a(MIDlet midlet, int width, int height, Canvas canvas, b listener,
			boolean flag) {
		return new a();
	}

	public boolean a(Graphics graphics) {
		return false;
	}

	public void a(Graphics graphics, int x, int y) {
	}

	public void a(Canvas canvas) {
	}

	public void a(boolean shown) {
	}

	public void a(boolean first, boolean second) {
	}

	public void a(int x, int y) {
	}

	public void a_3() {
	}

	public void b() {
	}

	public void b(int color) {
	}

	public void b(boolean flag) {
	}

	public void c(int keyCode) {
	}
}
