package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An obstacle that flies in from the right. It has four looks, all placed at its position; the
 * one that GameCanvas.lookIndex names is painted and tested for collisions.
 */
final class Obstacle {
	private static Image[] looks;

	Sprite[] sprites = new Sprite[4];
	private int x;
	private int y;
	private int step;

	Obstacle(int x, int y, int screenWidth, int screenHeight, CrazyBirdRace game) {
		this.x = x;
		this.y = y;
		step = screenWidth / 40;
		if (looks == null) {
			looks = new Image[sprites.length];
			try {
				for (int i = 0; i < looks.length; i++) {
					looks[i] = scaleImage(Image.createImage("/res/obstacle" + (i + 1) + ".png"),
							screenWidth * 15 / 100, screenHeight * 10 / 100);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < sprites.length; i++) {
			sprites[i] = new Sprite(looks[i]);
		}
	}

	final int getX() {
		return x;
	}

	/**
	 * Moves a step to the left and paints the current look.
	 */
	final void draw(Graphics g) {
		x -= step;
		for (int i = 0; i < sprites.length; i++) {
			sprites[i].setPosition(x, y);
		}
		sprites[GameCanvas.lookIndex].paint(g);
	}

	final void reset(int width) {
		x = width;
	}

	/**
	 * Resizes an image to the given size, keeping its transparency.
	 */
	static Image scaleImage(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] sourcePixels = new int[sourceWidth * sourceHeight];
		source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		int[] pixels = new int[width * height];
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				pixels[row * width + column] = sourcePixels[(row * sourceHeight / height) * sourceWidth
						+ column * sourceWidth / width];
			}
		}
		return Image.createRGBImage(pixels, width, height, true);
	}
}
