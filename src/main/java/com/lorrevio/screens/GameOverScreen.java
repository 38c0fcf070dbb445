/*
 * Shows the result of a finished game, which it receives through the constructor: whether time ran
 * out or a wrong tile was tapped, and the score. The constructor also raises the stored highscore
 * when the score beats it, so the highscore drawn each frame already includes this game. A tap on
 * the lower button goes back to the title, and a tap on the upper one starts a new game, each
 * through a fading transition.
 */
package com.lorrevio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorrevio.LorreVio;
import com.lorrevio.utils.Utils;

public class GameOverScreen implements Screen, InputProcessor {

	LorreVio game;

	BitmapFont font;
	BitmapFont smallFont;
	SpriteBatch batch;

	Rectangle retryRect;
	Rectangle homeRect;

	boolean timeOutLoss;
	int score;

	public GameOverScreen (LorreVio game, boolean timeOut, int score) {
		this.score = score;
		this.game = game;
		this.timeOutLoss = timeOut;
		font = Utils.textFont;
		smallFont = Utils.smallFont;
		batch = new SpriteBatch();
		// Takes input here, but when this screen is built as a transition target, the transition's
		// constructor runs afterwards and clears input until the fade ends.
		Gdx.input.setInputProcessor(this);

		retryRect = new Rectangle();
		// The button is half the screen width wide and a quarter of it high, and an x of (w -
		// 0.5w) / 2 = 0.25w centres it; on an 800 px wide screen it is 400 by 200 at x 200.
		retryRect.setSize(Utils.width * 0.5f, (Utils.width * 0.5f) / 2f);
		retryRect.setPosition((Utils.width - Utils.width * 0.5f) / 2f, Utils.height * 0.35f);

		homeRect = new Rectangle();
		homeRect.setSize(Utils.width * 0.5f, (Utils.width * 0.5f) / 2f);
		homeRect.setPosition((Utils.width - Utils.width * 0.5f) / 2f, Utils.height * 0.15f);

		System.out.println("SCORE: " + score);
		System.out.println("HS: " + Utils.getHighscore());
		// The test is strictly greater, so tying the highscore stores nothing.
		if (Utils.getHighscore() < score) {
			Utils.setHighscore(score);
		}
	}

	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0.6f, 0.5019608f, 0.4f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// The fonts come from Utils and are shared with other screens, so their colours are set
		// again on every frame before drawing.
		font.setColor(Color.YELLOW);
		if (timeOutLoss) {
			font.draw(batch, "Time's up!", (Utils.width - font.getBounds("Time's up!").width) / 2f, Utils.height * 0.8f);
		} else {
			font.draw(batch, "Wrong shape!", (Utils.width - font.getBounds("Wrong shape!").width) / 2f, Utils.height * 0.8f);
		}
		smallFont.setColor(Color.WHITE);
		smallFont.draw(batch, "Score: " + score, (Utils.width - smallFont.getBounds("Score: " + score).width) / 2f,
			Utils.height * 0.68f);
		smallFont.draw(batch, "Highscore: " + Utils.getHighscore(),
			(Utils.width - smallFont.getBounds("Highscore: " + Utils.getHighscore()).width) / 2f, Utils.height * 0.63f);

		batch.setColor(Color.GREEN);
		batch.draw(Utils.retryButtonTexture, retryRect.x, retryRect.y, retryRect.width, retryRect.height);

		batch.setColor(Color.RED);
		batch.draw(Utils.homeButtonTexture, homeRect.x, homeRect.y, homeRect.width, homeRect.height);
		batch.end();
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
	public boolean touchDown (int screenX, int screenY, int pointer, int button) {
		// Input y counts down from the top, while the rectangles use bottom-up coordinates, hence
		// the flip.
		if (homeRect.contains(screenX, Utils.height - screenY)) {
			game.setScreen(new TransitionScreen(game, this, new TitleScreen(game)));
		}
		if (retryRect.contains(screenX, Utils.height - screenY)) {
			game.setScreen(new TransitionScreen(game, this, new GameScreen(game)));
		}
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
