/*
 * Shows the menu: a title image that rocks back and forth, a start button that opens a new game
 * through a fading transition, and a quit button that exits the application. The rocking happens
 * in render as one fixed step per frame, so its speed follows the frame rate, not delta.
 */
package com.lorrevio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorrevio.LorreVio;
import com.lorrevio.utils.Utils;

public class TitleScreen implements Screen, InputProcessor {

	/**
	 * Bound in degrees past which the rocking reverses.
	 */
	private float MAX_ROTATION = 10f;
	private float rotateRate = 0.6f;
	SpriteBatch batch;
	LorreVio game;

	BitmapFont smallFont;

	Sprite titleSprite;
	Rectangle startRect;
	Rectangle quitRect;

	public TitleScreen (LorreVio game) {
		Gdx.input.setInputProcessor(this);
		batch = new SpriteBatch();
		this.game = game;
		smallFont = Utils.smallFont;
		titleSprite = new Sprite(Utils.titleTexture);
		// The title spans 90% of the width and is half as tall as it is wide; its origin is its
		// centre, so rotation pivots there.
		titleSprite.setBounds((Utils.width - Utils.width * 0.9f) / 2f, Utils.height * 0.6f, Utils.width * 0.9f,
			(Utils.width * 0.9f) / 2f);
		titleSprite.setOrigin((Utils.width * 0.9f) / 2f, (Utils.width * 0.9f) / 4f);
		titleSprite.setColor(Color.BLUE);

		startRect = new Rectangle();
		startRect.setSize(Utils.width * 0.5f, (Utils.width * 0.5f) / 2f);
		// The start button sits above the quit button; both are half the width wide, a quarter of
		// it high and centred.
		startRect.setPosition((Utils.width - Utils.width * 0.5f) / 2f, Utils.height * 0.35f);

		quitRect = new Rectangle();
		quitRect.setSize(Utils.width * 0.5f, (Utils.width * 0.5f) / 2f);
		quitRect.setPosition((Utils.width - Utils.width * 0.5f) / 2f, Utils.height * 0.15f);
	}

	@Override
	public void render (float delta) {
		Gdx.gl.glClearColor(0.6f, 0.5019608f, 0.4f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The step flips only after the angle passes the bound, so with steps of 0.6 the angle
		// overshoots, reaching 10.2 before it turns back.
		if (Math.abs(titleSprite.getRotation()) > MAX_ROTATION) {
			rotateRate *= -1;
		}
		titleSprite.setRotation(titleSprite.getRotation() + rotateRate);

		batch.begin();
		titleSprite.draw(batch);

		batch.setColor(Color.GREEN);
		batch.draw(Utils.startButtonTexture, startRect.x, startRect.y, startRect.width, startRect.height);

		batch.setColor(Color.RED);
		batch.draw(Utils.quitButtonTexture, quitRect.x, quitRect.y, quitRect.width, quitRect.height);

		smallFont.setColor(Color.WHITE);
		smallFont.draw(batch, "Pinecrest Games",
			(Utils.width - smallFont.getBounds("Pinecrest Games").width) / 2f, Utils.height * 0.05f);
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

	/**
	 * Only the batch is freed; the textures and font come from Utils and are not released here.
	 */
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
		// Converts the top-down touch y once into the bottom-up coordinates both rectangle tests
		// use.
		screenY = Utils.height - screenY;
		if (startRect.contains(screenX, screenY)) {
			game.setScreen(new TransitionScreen(game, this, new GameScreen(game)));
		}
		if (quitRect.contains(screenX, screenY)) {
			Gdx.app.exit();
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
