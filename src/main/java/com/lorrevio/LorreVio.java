package com.lorrevio;

import com.badlogic.gdx.Game;
import com.lorrevio.screens.TitleScreen;
import com.lorrevio.utils.Utils;

/**
 * The game: loads the shared atlas and fonts, then opens on the title screen.
 */
public class LorreVio extends Game {

	@Override
	public void create () {
		Utils.load();
		setScreen(new TitleScreen(this));
	}

	@Override
	public void dispose () {
		Utils.dispose();
	}

}
