/*
 * Drives the whole game headlessly through its real screens. setUp loads natives, installs a files
 * backend and mock GL, graphics, input and application objects, then creates the game. Each test
 * then taps through the captured input processor and renders frames. The mocked input keeps
 * whatever processor the game last set, so taps reach the screen currently listening. The mutable
 * delta feeds each frame's delta time. Preferences go to a file deleted before each test, so
 * highscores start empty.
 */
package com.lorrevio.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.nio.IntBuffer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.lorrevio.LorreVio;
import com.lorrevio.objects.ColorShapeButton;
import com.lorrevio.utils.Utils;

/**
 * Each job of the game, driven as the desktop backend drives LorreVio: taps on the current input processor
 * in top-down screen coordinates of a 480x800 window, and game.render() frames.
 */
public class GameJobsTest {
	/**
	 * Deleted in setUp and reread by storedHighscore, so each test starts with no saved highscore
	 * and writes can be checked on disk.
	 */
	static final File PREFS_FILE = new File("target/test-prefs/shape-rush");

	LorreVio game;
	InputProcessor processor;
	/**
	 * Seconds per frame, read by the mocked graphics on each call; tests raise it to age the clock
	 * faster.
	 */
	float delta = 0.1f;

	@Before
	public void setUp () {
		// The test is skipped, not failed, on machines whose architecture has no bundled natives.
		String arch = System.getProperty("os.arch");
		Assume.assumeTrue("libGDX 1.5.5 ships natives for x86 and x86-64 only, not " + arch,
			arch.contains("86") || arch.equals("amd64"));
		GdxNativesLoader.load();
		PREFS_FILE.delete();
		Gdx.files = new HeadlessFiles();

		// Shader and program creation return handle 1 and their status queries succeed, so shaders
		// made while loading compile and link without a GPU.
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> status(i.getArgument(1), GL20.GL_COMPILE_STATUS, i.getArgument(2))).when(gl)
			.glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(i -> status(i.getArgument(1), GL20.GL_LINK_STATUS, i.getArgument(2))).when(gl)
			.glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;

		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(480);
		when(Gdx.graphics.getHeight()).thenReturn(800);
		// An answer rather than a fixed return, so a later change to delta reaches the next frame.
		when(Gdx.graphics.getDeltaTime()).thenAnswer(i -> delta);

		Gdx.input = mock(Input.class);
		// Records each processor the game installs, including null, which is how tests see that
		// input is off during a fade.
		doAnswer(i -> processor = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());

		Gdx.app = mock(Application.class);
		when(Gdx.app.getPreferences("shape-rush")).thenReturn(new HeadlessPreferences(new FileHandle(PREFS_FILE)));

		game = new LorreVio();
		game.create();
	}

	/**
	 * Writes 1 into the first slot only when the queried name is the success flag; any other
	 * query, such as a log length, reads 0. Returns null because the mocked GL methods are void.
	 */
	static Object status (int pname, int okName, IntBuffer params) {
		params.put(0, pname == okName ? 1 : 0);
		return null;
	}

	@After
	public void tearDown () {
		// Null when the architecture assumption stopped setUp before the game was made.
		if (game != null) game.dispose();
	}

	void tap (int x, int y) {
		processor.touchDown(x, y, 0, 0);
	}

	/** Renders frames until the game shows a screen of the given type. */
	<T extends Screen> T renderUntil (Class<T> type) {
		// Capped at 1000 frames, 100 seconds of game time at the default delta, so a screen that
		// never comes fails the assertion instead of hanging.
		for (int frame = 0; frame < 1000 && !type.isInstance(game.getScreen()); frame++)
			game.render();
		assertTrue(game.getScreen() + " is not a " + type.getSimpleName(), type.isInstance(game.getScreen()));
		return type.cast(game.getScreen());
	}

	GameScreen startRound () {
		// Centre of the title's start button; the game-over retry button sits at the same point.
		tap(240, 460);
		return renderUntil(GameScreen.class);
	}

	static boolean matches (GameScreen round, ColorShapeButton tile) {
		// Shapes are compared by identity, colours by equals.
		return tile.getColor().equals(round.currentColor) && tile.getShape() == round.currentShape;
	}

	/** Taps the tile that matches the prompt, or the other one, at its center. */
	static void tapTile (GameScreen round, boolean matching) {
		// Example: with matching false and a left tile that matches, the comparison is false, so
		// the right tile at x 360 is tapped.
		boolean left = matches(round, round.left) == matching;
		// Goes straight to the round rather than the input processor, so it also reaches a round
		// still behind its fade.
		round.touchDown(left ? 120 : 360, 680, 0, 0);
	}

	/** Scores through rounds where both tiles match, then taps the wrong tile. */
	static void tapWrongTile (GameScreen round) {
		// When both tiles match there is no wrong tile to tap, so it scores until a round offers
		// one.
		while (matches(round, round.left) && matches(round, round.right))
			tapTile(round, true);
		tapTile(round, false);
	}

	@Test
	public void startLoadsAssetsAndShowsTitle () {
		assertTrue(game.getScreen() instanceof TitleScreen);
		assertSame(game.getScreen(), processor);
		assertEquals(480, Utils.width);
		assertTrue(Utils.textFont != null && Utils.scoreFont != null && Utils.smallFont != null);
		for (Object region : new Object[] {Utils.triangleTexture, Utils.squareTexture, Utils.circleTexture,
			Utils.pentagonTexture, Utils.startButtonTexture, Utils.quitButtonTexture, Utils.titleTexture,
			Utils.retryButtonTexture, Utils.homeButtonTexture})
			assertTrue(region != null);
	}

	@Test
	public void startButtonFadesIntoRoundAndStartsClockOnlyAfterFade () {
		tap(240, 460);
		TransitionScreen fade = (TransitionScreen)game.getScreen();
		GameScreen round = (GameScreen)fade.next;
		// The fade holds input: no processor is installed until it ends.
		assertNull(processor);
		while (game.getScreen() == fade) {
			assertFalse(round.timeRunning);
			game.render();
		}
		assertSame(round, game.getScreen());
		assertSame(round, processor);
		assertTrue(round.timeRunning);
	}

	@Test
	public void quitButtonExits () {
		tap(240, 620);
		verify(Gdx.app).exit();
	}

	@Test
	public void roundScoresOnlyRunningMatchingTaps () {
		tap(240, 460);
		GameScreen round = (GameScreen)((TransitionScreen)game.getScreen()).next;
		assertTrue(matches(round, round.left) || matches(round, round.right));
		tapTile(round, true);
		assertEquals("taps before the clock runs are ignored", 0, round.score);

		renderUntil(GameScreen.class);
		tap(240, 100);
		assertEquals("a tap outside both tiles changes nothing", 0, round.score);
		assertSame(round, game.getScreen());

		tapTile(round, true);
		assertEquals(1, round.score);
		assertSame(round, game.getScreen());
		assertTrue(matches(round, round.left) || matches(round, round.right));
	}

	@Test
	public void wrongTileEndsGameWithScoreEvenAsClockRunsOut () {
		GameScreen round = startRound();
		tapTile(round, true);
		// Leaves 0.05 seconds; no frame renders before the wrong tap, so the clock cannot run out
		// first.
		round.time = round.TIME_LIMIT - 0.05f;
		tapWrongTile(round);
		GameOverScreen over = (GameOverScreen)((TransitionScreen)game.getScreen()).next;
		assertFalse(over.timeOutLoss);
		assertTrue(round.score > 0);
		assertEquals(round.score, over.score);
		assertSame(over, renderUntil(GameOverScreen.class));
		assertSame(over, processor);
	}

	@Test
	public void clockEndsGameOnce () {
		GameScreen round = startRound();
		delta = 0.5f;
		// Sixty frames of half a second each add 30 seconds of round time.
		for (int frame = 0; frame < 60; frame++)
			game.render();
		TransitionScreen fade = (TransitionScreen)game.getScreen();
		assertSame(round, fade.current);
		GameOverScreen over = (GameOverScreen)fade.next;
		assertTrue(over.timeOutLoss);
		delta = 0.1f;
		// Another frame during the fade must not start a second transition.
		game.render();
		assertSame(fade, game.getScreen());
		assertSame(over, renderUntil(GameOverScreen.class));
	}

	@Test
	public void highscoreOnlyRises () {
		// Constructing the screen is enough to record the score.
		new GameOverScreen(game, true, 3);
		assertEquals(3, Utils.getHighscore());
		assertEquals(3, storedHighscore());

		new GameOverScreen(game, true, 2);
		assertEquals(3, Utils.getHighscore());
		assertEquals(3, storedHighscore());
	}

	/** The highscore as flushed to the preferences file, read back apart from Utils. */
	static int storedHighscore () {
		return new HeadlessPreferences(new FileHandle(PREFS_FILE)).getInteger("highscore");
	}

	@Test
	public void gameOverRetriesAndGoesHome () {
		tapWrongTile(startRound());
		renderUntil(GameOverScreen.class);
		tap(240, 460);
		GameScreen retry = renderUntil(GameScreen.class);
		assertTrue(retry.timeRunning);
		assertSame(retry, processor);

		tapWrongTile(retry);
		renderUntil(GameOverScreen.class);
		// Home button, at the same point as the title's quit button.
		tap(240, 620);
		TitleScreen title = renderUntil(TitleScreen.class);
		assertSame(title, processor);
	}
}
