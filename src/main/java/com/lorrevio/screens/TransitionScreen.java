/*
 * Cross-fades between two screens by drawing a full-screen rectangle in the background colour over
 * them: its alpha rises while the old screen renders, then falls while the new one renders. When
 * the overlay is clear again, it hands the game and input over to the new screen and, for a game
 * screen, starts its clock. Input is switched off for the whole fade.
 */
package com.lorrevio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.lorrevio.LorreVio;
import com.lorrevio.utils.Utils;

public class TransitionScreen implements Screen {

	LorreVio game;
	Screen current;
	Screen next;

	boolean increasingAlpha;
	ShapeRenderer renderer;

	public TransitionScreen (LorreVio game, Screen current, Screen next) {
		this.game = game;
		this.current = current;
		this.next = next;
		this.increasingAlpha = true;

		renderer = new ShapeRenderer();
		renderer.setColor(0.6f, 0.5019608f, 0.4f, 0f);
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void render (float delta) {
		if (increasingAlpha) {
			current.render(delta);
		} else {
			next.render(delta);
		}

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		renderer.begin(ShapeType.Filled);
		renderer.rect(0, 0, Utils.width, Utils.height);
		renderer.end();

		Gdx.gl.glDisable(GL20.GL_BLEND);

		if (increasingAlpha) {
			// At 1.5 per second the fade-in takes about 0.67 s, and the fade-out at 1.2 per second
			// takes about 0.83 s.
			renderer.getColor().a += 1.5f * delta;
			if (renderer.getColor().a >= 0.999) {
				increasingAlpha = false;
			}
		}

		if (!increasingAlpha) {
			renderer.getColor().a -= 1.2f * delta;
			if (renderer.getColor().a <= 0.001) {
				game.setScreen(next);
				Gdx.input.setInputProcessor((InputProcessor)next);

				//start time
				if (next instanceof GameScreen) {
					((GameScreen)next).startTime();
				}

			}
		}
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
		renderer.dispose();
	}

}
