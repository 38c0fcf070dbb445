/*
 * Runs the timed matching game: a prompt names a colour and a shape, and the player must tap
 * whichever of two bottom tiles carries both. The prompt is always copied from one of the two
 * tiles, so every round has an answer. A correct tap scores a point and rerolls both tiles, while
 * a wrong tap or the timer reaching the limit ends the game on the game-over screen. The clock
 * only advances after startTime, which the incoming transition calls once its fade finishes.
 */
package com.lorrevio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Rectangle;
import com.lorrevio.LorreVio;
import com.lorrevio.objects.ColorShapeButton;
import com.lorrevio.objects.Shape;
import com.lorrevio.utils.Utils;

public class GameScreen implements Screen, InputProcessor {

	int score = 0;
	float time = 0;
	boolean timeRunning = false;
	/**
	 * Seconds per game; render compares the float elapsed time against it.
	 */
	final int TIME_LIMIT = 30;
	LorreVio game;

	BitmapFont font;
	BitmapFont scoreFont;
	BitmapFont smallFont;
	SpriteBatch batch;
	ShapeRenderer renderer;

	ColorShapeButton left;
	ColorShapeButton right;

	Color currentColor;
	Shape currentShape;

	public GameScreen (LorreVio game) {
		Gdx.input.setInputProcessor(this);
		this.game = game;
		font = Utils.textFont;
		font.setColor(Utils.randomColor());
		// Sets the global line width, which the black outline of the time bar uses.
		Gdx.gl20.glLineWidth(4);
		scoreFont = Utils.scoreFont;
		scoreFont.setColor(font.getColor());
		smallFont = Utils.smallFont;
		batch = new SpriteBatch();
		renderer = new ShapeRenderer();
		// Two square tiles sit side by side along the bottom edge, each half the screen width.
		left = new ColorShapeButton(new Rectangle(0, 0, Utils.width / 2f, Utils.width / 2f));
		right = new ColorShapeButton(new Rectangle(Utils.width / 2f, 0, Utils.width / 2f, Utils.width / 2f));

		if (Utils.rand.nextBoolean()) {
			currentColor = left.getColor();
			currentShape = left.getShape();
		} else {
			currentColor = right.getColor();
			currentShape = right.getShape();
		}
	}

	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0.6f, 0.5019608f, 0.4f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (timeRunning) {
			time += delta;
		}

		// The transition keeps rendering this screen while it fades out, so clearing timeRunning
		// stops the clock and keeps this check from starting a second game over.
		if (timeRunning && time >= TIME_LIMIT) {
			timeRunning = false;
			game.setScreen(new TransitionScreen(game, this, new GameOverScreen(game, true, score)));
		}

		drawTimeBar();

		batch.begin();
		smallFont.setColor(Color.BLACK);
		// The cast truncates the remaining time, so 12.4 s elapsed shows 17 s.
		smallFont.draw(batch, (int)(TIME_LIMIT - time) + " s",
			(Utils.width - smallFont.getBounds((int)(TIME_LIMIT - time) + " s").width) / 2f, Utils.height * 0.7924f);

		font.draw(batch, Utils.buttonToString(currentColor, currentShape),
			(Utils.width - font.getBounds(Utils.buttonToString(currentColor, currentShape)).width) / 2f, Utils.height * 0.6f);
		scoreFont.setColor(font.getColor());
		scoreFont.draw(batch, "" + score, (Utils.width - scoreFont.getBounds("" + score).width) / 2f, Utils.height * 0.5f);

		left.draw(batch);
		right.draw(batch);
		batch.end();
	}

	/**
	 * Draws a full red bar, then green over the share of time left, then a black outline. An x of
	 * 0.05 of the width centres the 90% wide bar, and at 12 s elapsed the green part is 0.9 × 18 /
	 * 30 = 0.54 of the width.
	 */
	private void drawTimeBar () {
		renderer.begin(ShapeType.Filled);
		renderer.setColor(Color.RED);
		renderer.rect((Utils.width - Utils.width * 0.9f) / 2f, Utils.height * 0.75f, Utils.width * 0.9f, Utils.height * 0.05f);
		renderer.end();

		renderer.begin(ShapeType.Filled);
		renderer.setColor(Color.GREEN);
		renderer.rect((Utils.width - Utils.width * 0.9f) / 2f, Utils.height * 0.75f, Utils.width * 0.9f
			* ((TIME_LIMIT - time) / TIME_LIMIT), Utils.height * 0.05f);
		renderer.end();

		renderer.begin(ShapeType.Line);
		renderer.setColor(Color.BLACK);
		renderer.rect((Utils.width - Utils.width * 0.9f) / 2f, Utils.height * 0.75f, Utils.width * 0.9f, Utils.height * 0.05f);
		renderer.end();
	}

	public void startTime () {
		timeRunning = true;
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void show () {
	}

	@Override
	public void hide () {
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	@Override
	public void dispose () {
		batch.dispose();
		renderer.dispose();
	}

	private void nextRound () {
		score++;

		left.reset();
		right.reset();
		// The prompt font takes a new random colour each round, and the score font follows it.
		font.setColor(Utils.randomColor());
		scoreFont.setColor(font.getColor());

		if (Utils.rand.nextBoolean()) {
			currentColor = left.getColor();
			currentShape = left.getShape();
		} else {
			currentColor = right.getColor();
			currentShape = right.getShape();
		}

	}

	@Override
	public boolean touchDown (int screenX, int screenY, int pointer, int button) {
		if (timeRunning) {
			// Touches above the tiles fail both tests and are ignored; if both tiles happen to
			// show the same colour and shape, either one counts as correct.
			if (left.getRectangle().contains(screenX, Utils.height - screenY)) {
				if (left.getColor().equals(currentColor) && left.getShape().equals(currentShape)) {
					nextRound();
				} else {
					timeRunning = false;
					game.setScreen(new TransitionScreen(game, this, new GameOverScreen(game, false, score)));
				}
			} else if (right.getRectangle().contains(screenX, Utils.height - screenY)) {
				if (right.getColor().equals(currentColor) && right.getShape().equals(currentShape)) {
					nextRound();
				} else {
					timeRunning = false;
					game.setScreen(new TransitionScreen(game, this, new GameOverScreen(game, false, score)));
				}
			}
		}

		return false;
	}

	@Override
	public boolean keyDown (int keycode) {
		return false;
	}

	@Override
	public boolean keyUp (int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	@Override
	public boolean touchUp (int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged (int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved (int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled (int amount) {
		return false;
	}

}
