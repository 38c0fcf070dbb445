/*
 * Holds one tappable answer tile: a fixed rectangle showing a randomly chosen shape and colour as
 * a tinted sprite. The constructor calls reset to give the tile its first look, and each later
 * reset rerolls both. The getters expose what the game screen compares taps against.
 */
package com.lorrevio.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorrevio.utils.Utils;

public class ColorShapeButton {
	private Color color;
	private Shape shape;
	private Sprite sprite;
	private Rectangle rectangle;

	public ColorShapeButton (Rectangle rectangle) {
		this.rectangle = rectangle;
		reset();
	}

	public void draw (SpriteBatch batch) {
		sprite.draw(batch);
	}

	public void reset () {

		// nextInt(4) yields 0 to 3, so exactly one case runs, and shape and sprite are always set
		// together.
		switch (Utils.rand.nextInt(4)) {
		case 0 :
			shape = Shape.SQUARE;
			sprite = new Sprite(Utils.squareTexture);
			break;
		case 1 :
			shape = Shape.CIRCLE;
			sprite = new Sprite(Utils.circleTexture);
			break;
		case 2 :
			shape = Shape.TRIANGLE;
			sprite = new Sprite(Utils.triangleTexture);
			break;
		case 3 :
			shape = Shape.PENTAGON;
			sprite = new Sprite(Utils.pentagonTexture);
			break;
		}

		color = Utils.randomColor();

		sprite.setColor(color);
		sprite.setBounds(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	}

	/**
	 * @return the shape
	 */
	public Shape getShape () {
		return shape;
	}

	/**
	 * @return the color
	 */
	public Color getColor () {
		return color;
	}

	/**
	 * @return the rectangle
	 */
	public Rectangle getRectangle () {
		return rectangle;
	}

}
