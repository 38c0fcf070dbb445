/*
 * Holds the game's shared resources and helpers as static state. load() opens the preferences,
 * reads the screen size, builds three fonts scaled to screen width, and looks up shape and button
 * regions in the texture atlas. Other code reads these public fields directly, so load() must run
 * before any field or helper is used, and dispose() frees the atlas and fonts afterwards.
 * randomColor() and buttonToString() turn a color and a shape into a lowercase label.
 */
package com.lorrevio.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.lorrevio.objects.Shape;

import java.util.Random;

public final class Utils {

    public static int width;
    public static int height;
    private static float fontRatio;

    private static TextureAtlas atlas;
    private static Preferences prefs;

    public static BitmapFont textFont;
    public static BitmapFont scoreFont;
    public static BitmapFont smallFont;

    public static TextureRegion triangleTexture;
    public static TextureRegion squareTexture;
    public static TextureRegion circleTexture;
    public static TextureRegion pentagonTexture;

    public static TextureRegion startButtonTexture;
    public static TextureRegion quitButtonTexture;
    public static TextureRegion titleTexture;

    public static TextureRegion retryButtonTexture;
    public static TextureRegion homeButtonTexture;

    public static Random rand;

    public static void load() {
        prefs = Gdx.app.getPreferences("shape-rush");
        atlas = new TextureAtlas(Gdx.files.internal("data/assets.atlas"));

        width = Gdx.graphics.getWidth();
        height = Gdx.graphics.getHeight();

        // Font sizes are designed for a 1080 px wide screen
        fontRatio = (float) width / 1080;

        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("data/comic_zine.ttf"));
        // Sizes scale linearly with width: on a 720 px wide screen fontRatio is 0.667, so this
        // font is (int)(145 * 0.667) = 96 px.
        textFont = fontGenerator.generateFont((int) (145 * fontRatio));
        scoreFont = fontGenerator.generateFont((int) (300 * fontRatio));
        smallFont = fontGenerator.generateFont((int) (100 * fontRatio));
        // The generator is only needed to rasterize the fonts, so it is released here while the
        // generated fonts stay usable.
        fontGenerator.dispose();

        // findRegion returns null when the atlas has no region of that name, so a misspelt name
        // surfaces later as a null texture.
        triangleTexture = atlas.findRegion("triangle");
        squareTexture = atlas.findRegion("square");
        circleTexture = atlas.findRegion("circle");
        pentagonTexture = atlas.findRegion("pentagon");

        startButtonTexture = atlas.findRegion("start_button");
        quitButtonTexture = atlas.findRegion("quit_button");
        titleTexture = atlas.findRegion("title2");

        retryButtonTexture = atlas.findRegion("retry_button");
        homeButtonTexture = atlas.findRegion("home_button");

        rand = new Random();
    }

    /**
     * The regions share the atlas's textures, so disposing the atlas frees them too; none of the
     * texture fields may be drawn after this.
     */
    public static void dispose() {
        atlas.dispose();

        textFont.dispose();
        scoreFont.dispose();
        smallFont.dispose();
    }

    public static int getHighscore() {
        // Returns 0 when no highscore has been stored yet, such as on first launch.
        return prefs.getInteger("highscore");
    }

    public static void setHighscore(int highscore) {
        prefs.putInteger("highscore", highscore);
        // flush writes the value to storage; without it the new highscore could be lost when the
        // app closes.
        prefs.flush();
    }

    public static Color randomColor() {
        Color color = null;
        // nextInt(4) yields 0 to 3 and each case assigns a color, so null is never returned. Each
        // call builds a new Color, so callers can change it without touching the shared constants.
        switch (rand.nextInt(4)) {
            case 0:
                color = new Color(Color.RED.r, Color.RED.g, Color.RED.b, 1.0f);
                break;
            case 1:
                color = new Color(Color.BLUE.r, Color.BLUE.g, Color.BLUE.b, 1.0f);
                break;
            case 2:
                color = new Color(Color.GREEN.r, Color.GREEN.g, Color.GREEN.b, 1.0f);
                break;
            case 3:
                color = new Color(Color.YELLOW.r, Color.YELLOW.g, Color.YELLOW.b, 1.0f);
                break;
        }
        return color;
    }

    public static String buttonToString(Color color, Shape shape) {
        String colorString = "";

        // Colors from randomColor copy these constants' components, so they compare equal. Any
        // other color leaves the name empty, giving a label like " circle".
        if (color.equals(Color.RED)) {
            colorString = "red";
        } else if (color.equals(Color.BLUE)) {
            colorString = "blue";
        } else if (color.equals(Color.GREEN)) {
            colorString = "green";
        } else if (color.equals(Color.YELLOW)) {
            colorString = "yellow";
        }
        return colorString + " " + shape.toString().toLowerCase();
    }
}
