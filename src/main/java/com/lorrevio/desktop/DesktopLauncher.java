/*
 * Builds a 480 by 800 window titled for the game and starts a new game instance on the LWJGL
 * desktop backend.
 */
package com.lorrevio.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.lorrevio.LorreVio;

/**
 * Starts the game in a portrait desktop window.
 */
public class DesktopLauncher {
	public static void main (String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "LorreVio";
		// Portrait size; the game's layout and its tests assume these dimensions.
		config.width = 480;
		config.height = 800;
		new LwjglApplication(new LorreVio(), config);
	}
}
