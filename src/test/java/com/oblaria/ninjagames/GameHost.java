/*
 * Hosts the game inside a Robolectric MainActivity with a GL that does nothing, so tests can drive
 * it frame by frame. Construction registers the fake media and sensor setup. save and
 * unlockChallenge write preferences and must run before start, which builds the activity and
 * surface. frame pins each frame to 1/60 s by backdating libGDX's own timing fields, then idles
 * the main looper. Input helpers build MotionEvents and key events and draw one frame after each.
 * The navigation helpers chain these to reach a given screen.
 */
package com.oblaria.ninjagames;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.oblaria.ninjagames.ui.DengruScreen;
import com.oblaria.ninjagames.xuanguan.StoryModeScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of the start, as a phone does it: builds MainActivity under Robolectric, gives libGDX a GL10 that
 * draws nothing, creates the surface (480x800) and draws frame after frame at 60 frames a second, idling the main
 * looper between frames. Touches, Back and the accelerometer reach the game the way Android hands them on.
 */
public class GameHost {
	/**
	 * One frame of game time in seconds; seconds and until convert to frame counts with it.
	 */
	public static final float FRAME = 1 / 60f;
	/**
	 * These private AndroidGraphics fields are looked up once when the class loads; if a name is
	 * missing, the first use of GameHost fails.
	 */
	private static final Field LAST_FRAME_TIME = graphicsField("lastFrameTime"), FPS = graphicsField("fps"),
		FRAME_START = graphicsField("frameStart");
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	/**
	 * Stays null until start, so frame and the input helpers need start first.
	 */
	public AndroidGraphics graphics;
	/**
	 * Every GL call returns the zero value of its return type, or null, so drawing and state
	 * changes have no effect.
	 */
	private final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
		(proxy, method, args) -> {
			// glGetString is the only call given a real answer: an OpenGL ES 1.1 version text.
			if (method.getName().equals("glGetString")) return "OpenGL ES-CM 1.1 host";
			Class<?> type = method.getReturnType();
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == float.class) return 0f;
			return null;
		});
	/**
	 * Remembered only to print each screen change once.
	 */
	private Screen lastScreen;
	/**
	 * Shared by one gesture: set on down and reused by every move and up until the next down.
	 */
	private long downTime;
	/** The frame rate libGDX reports to the game: a phone's 60, or what a faster screen draws. */
	public int fps = 60;

	public GameHost () {
		// music an hour long: Robolectric's player doubles its pending messages at each end of a looping track
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class);
		activity = controller.get();
		SensorManager sensors = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		// With an accelerometer registered, tilt's getDefaultSensor finds it, and listeners
		// registered on it receive the events.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/** Creates and resumes MainActivity, then the GL surface: MyGame.create runs here. */
	public GameHost start () {
		// Fixes libGDX's shared random before the game starts, so layouts and draws repeat between
		// runs.
		MathUtils.random.setSeed(1); // the same draws each run
		// Robolectric's setup runs create, start, resume and makes the activity visible.
		controller.setup();
		graphics = (AndroidGraphics)Gdx.graphics;
		try {
			// setupGL is private, so it is called by reflection with the fake GL, since there is
			// no real surface to create one.
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(graphics, gl);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		// A 480x800 portrait surface; every tap coordinate in the tests is in these pixels.
		graphics.onSurfaceChanged(gl, 480, 800);
		frames(1);
		return this;
	}

	/**
	 * A saved game in the app's own preferences, written before the start: the first `unlocked` story levels open,
	 * the tutorial done or not, and the given coins; today's daily bonus already claimed.
	 */
	public GameHost save (int unlocked, boolean tutorialDone, int coins) {
		android.content.SharedPreferences.Editor prefs = activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE).edit();
		prefs.putInt("coinNumber", coins);
		// save(3, ...) opens story levels 0, 1 and 2 and locks the rest; every challenge stage is
		// locked.
		for (int i = 0; i < 80; i++) {
			prefs.putBoolean("isLockedInXuanguan" + i, i >= unlocked);
			prefs.putBoolean("isLockedInEndlss" + i, true);
		}
		for (int i = 0; i < 20; i++) {
			// Only ninja 0 is owned.
			prefs.putBoolean("isLockedInBob" + i, i != 0);
			prefs.putBoolean("isXinshouCompleted" + i, tutorialDone);
			prefs.putBoolean("isGuided" + i, tutorialDone);
			prefs.putBoolean("yindao" + i, tutorialDone);
		}
		prefs.putBoolean("isMusicOpen", true);
		prefs.putBoolean("isSfxOpen", true);
		prefs.putBoolean("isNotificationOpen", true);
		// -1 means no daily bonus has been claimed yet.
		prefs.putInt("bonusCount1", -1);
		prefs.commit();
		// This is the local day number: seconds since the epoch plus the zone offset,
		// floor-divided by a day. For example, 90000 s at offset 0 gives day 1. Storing today
		// marks today's bonus as claimed.
		long today = Math.floorDiv(System.currentTimeMillis() / 1000 + DGlobalPrefences.GetTimeZoneOffsetSecond(), 86400);
		activity.getSharedPreferences("DGlobalPrefences", Context.MODE_PRIVATE).edit().putLong("bonusDay", today).commit();
		return this;
	}

	/** Opens challenge stage i (0-based) in the saved game, as if unlocked earlier. */
	public GameHost unlockChallenge (int i) {
		// Like save, this writes only the preferences, so it must come before start.
		activity.getSharedPreferences("ninja1", Context.MODE_PRIVATE).edit().putBoolean("isLockedInEndlss" + i, false).commit();
		return this;
	}

	/**
	 * From the start to story level `level` (1-based, the highest unlocked one in the save): PLAY, tap the level's
	 * scroll on the map, START in the ready panel. Returns once the level's game screen is shown.
	 */
	public GameScreen openLevel (int level) {
		StoryModeScreen map = openMap();
		Group[] scrolls = field(map, "xuanguanGroups");
		// Levels are 1-based here but the scroll array is 0-based.
		tap(map.stage, scrolls[level - 1]);
		// Half a second for the ready panel to open before START is tapped.
		frames(30);
		tap(map.stage, (Actor)field(map, "xuanguanKaishiGroup"));
		return until(GameScreen.class, 60);
	}

	/** From the start to challenge stage i (0-based): PLAY, the challenge tab, pan to the stage's card, tap, START. */
	public GameScreen openChallenge (int i) {
		StoryModeScreen map = openMap();
		tap(map.stage, (Actor)field(map, "mode1YingyingImage"));
		frames(60);
		Group[] cards = field(map, "endlessGroups");
		// The card's centre, in stage coordinates.
		Vector2 p = cards[i].localToStageCoordinates(new Vector2(cards[i].getWidth() / 2, cards[i].getHeight() / 2));
		// The test accepts a centre between 60 and 420, inside the 480-wide view.
		while (p.x < 60 || p.x > 420) {
			// p is converted to screen pixels in place; the next test of the loop uses the fresh
			// stage coordinates from the end of the loop.
			map.stage.stageToScreenCoordinates(p);
			// The drag length is the distance from the screen centre, capped at 400. For example,
			// a card at 700 gives -460, capped to -400, so the drag runs from 440 to 40 and pulls
			// the strip left.
			float dx = Math.max(-400, Math.min(400, 240 - p.x));
			down(240 - dx / 2, p.y);
			drag(240 - dx / 2, p.y, 240 + dx / 2, p.y, 40);
			frames(30);
			try {
				Thread.sleep(200); // touch events carry real time: a finger held still past 0.15 s lifts without a fling
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			up(240 + dx / 2, p.y);
			frames(60);
			// Recomputed after the strip settles.
			p = cards[i].localToStageCoordinates(new Vector2(cards[i].getWidth() / 2, cards[i].getHeight() / 2));
		}
		tap(map.stage, cards[i]);
		frames(30);
		tap(map.stage, (Actor)field(map, "endlessKaishiGroup"));
		return until(GameScreen.class, 60);
	}

	/** From the controls panel (shown first on difficulty-1 levels and in challenges) through 3-2-1 to running. */
	public void running (GameScreen screen) {
		until(screen.controlsGroup::isVisible, 3);
		seconds(0.5f);
		// Any tap on the controls panel dismisses it.
		tap(240, 400);
		until(() -> screen.game_state == 1, 10);
	}

	/** From the start to the story map: waits for the title's buttons and taps PLAY. */
	public StoryModeScreen openMap () {
		DengruScreen title = until(DengruScreen.class, 30);
		Group play = field(title, "playGroup");
		// The title screen shows its buttons only after its intro, so the tap waits for them.
		until(play::isVisible, 10);
		tap((Stage)field(title, "stage"), play);
		StoryModeScreen map = until(StoryModeScreen.class, 30);
		// Half a second for the map's entry animations.
		frames(30);
		return map;
	}

	/** Reads a field of the game's own objects, whatever its access. */
	@SuppressWarnings("unchecked")
	public static <T> T field (Object owner, String name) {
		// The walk climbs superclasses so inherited private fields are found too; the first match
		// from the subclass upward wins.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T)f.get(owner);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		// Reached only when no class in the chain declares the name.
		throw new IllegalArgumentException(name);
	}

	public MyGame game () {
		return (MyGame)activity.getApplicationListener();
	}

	public Screen screen () {
		return ((Game)activity.getApplicationListener()).getScreen();
	}

	/** Draws one frame, a sixtieth of a second after the last one. */
	public void frame () {
		try {
			// Backdating the last frame by exactly 1/60 s makes onDrawFrame compute that delta
			// whatever real time has passed.
			LAST_FRAME_TIME.setLong(graphics, System.nanoTime() - (long)(FRAME * 1e9));
			// and the frame rate the game reads (coin counts spread over it)
			FPS.setInt(graphics, fps);
			// Resetting the fps window start each frame keeps the once-a-second recount from
			// replacing the fps set above.
			FRAME_START.setLong(graphics, System.nanoTime());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		graphics.onDrawFrame(gl);
		// Handlers posted to the main thread by the game run during these 16 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		Screen now = screen();
		if (now != lastScreen) {
			lastScreen = now;
			System.out.println("screen: " + (now == null ? "none" : now.getClass().getName()));
		}
	}

	public void frames (int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	public void seconds (float s) {
		// Rounded to whole frames, e.g. 2.5 s is 150 frames and 0.5 s is 30.
		frames(Math.round(s / FRAME));
	}

	/** Draws frames until the condition holds; fails after maxSeconds of game time. */
	public void until (BooleanSupplier condition, float maxSeconds) {
		// The condition is checked before each frame, so it returns without drawing if it already
		// holds. For example, 10 s allows 600 frames.
		for (int i = 0; i < maxSeconds / FRAME; i++) {
			if (condition.getAsBoolean()) return;
			frame();
		}
		// A last check after the final frame catches a condition met on that frame.
		if (!condition.getAsBoolean()) throw new AssertionError("not reached in " + maxSeconds + " s, screen " + screen());
	}

	public <T> T until (Class<T> screenType, float maxSeconds) {
		until(() -> screenType.isInstance(screen()), maxSeconds);
		// The cast cannot fail: the loop returned only once the current screen was an instance.
		return screenType.cast(screen());
	}

	private View view () {
		return graphics.getView();
	}

	/** A touch event at surface pixel (x, y), y down from the top, as the GL view receives it. */
	public void touch (int action, int pointer, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties()};
		props[0].id = pointer;
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
		coords[0].x = x;
		coords[0].y = y;
		int masked = action;
		// A second pointer must be sent as a pointer-down or pointer-up action instead of plain
		// down or up.
		if (pointer > 0 && action == MotionEvent.ACTION_DOWN) masked = MotionEvent.ACTION_POINTER_DOWN;
		if (pointer > 0 && action == MotionEvent.ACTION_UP) masked = MotionEvent.ACTION_POINTER_UP;
		// Each event carries one pointer at full pressure and size, stamped with the gesture's
		// down time.
		MotionEvent event = MotionEvent.obtain(downTime, now, masked, 1, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	public void down (float x, float y) {
		touch(MotionEvent.ACTION_DOWN, 0, x, y);
		// A frame follows each event so the game handles it before the next one is sent.
		frame();
	}

	public void up (float x, float y) {
		touch(MotionEvent.ACTION_UP, 0, x, y);
		frame();
	}

	/** Moves a held touch from one point to another over the given frames. */
	public void drag (float x0, float y0, float x1, float y1, int steps) {
		for (int i = 1; i <= steps; i++) {
			// i starts at 1, so the first move is already off the start and the last lands exactly
			// on (x1, y1); 400 to 100 over 20 steps moves 15 pixels each.
			touch(MotionEvent.ACTION_MOVE, 0, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
			frame();
		}
	}

	public void tap (float x, float y) {
		down(x, y);
		up(x, y);
	}

	/** Taps the middle of an actor of the given stage. */
	public void tap (Stage stage, Actor actor) {
		Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Stage coordinates are converted to surface pixels, flipping y so it runs down from the
		// top as touch expects.
		stage.stageToScreenCoordinates(p);
		tap(p.x, p.y);
	}

	public void back () {
		AndroidInput input = (AndroidInput)Gdx.input;
		// Back is sent as both key down and key up.
		input.onKey(view(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		input.onKey(view(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// One frame lets the game see the key.
		frame();
	}

	/** Holds the phone tilted: accelerometer values in m/s^2, as Android reports them. */
	public void tilt (float x, float y, float z) {
		SensorManager sensors = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		// Stamped with the current elapsed time, as a real sensor event would be.
		SensorEvent event = org.robolectric.shadows.SensorEventBuilder.newBuilder()
			.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
			.setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
	}

	/** The app goes to the background: a GL thread draws while the activity pauses, as on a phone. */
	public void pause () {
		Thread glThread = new Thread(() -> {
			try {
				Field pausing = graphicsField("pause");
				// The drawing thread waits until the activity's pause has set libGDX's pause flag,
				// then draws the one frame libGDX waits for.
				while (!pausing.getBoolean(graphics))
					Thread.sleep(2);
				graphics.onDrawFrame(gl);
			} catch (InterruptedException e) {
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		glThread.start();
		// Pausing blocks until that frame is drawn.
		controller.pause().stop();
		// The interrupt ends the wait loop if the pause flag was never seen, so join cannot hang.
		glThread.interrupt();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public void resume () {
		controller.restart().resume();
		// Two frames let the game take up the resumed surface.
		frames(2);
	}

	/**
	 * The app is closed and launched again: this activity pauses, stops and is destroyed (a GL thread draws while
	 * libGDX waits for it, as on a phone), then a new MainActivity starts on the same saved data. Returns its host.
	 */
	public GameHost relaunch () {
		pause();
		controller.destroy();
		// The new host shares the saved preferences but gets its own activity and a freshly seeded
		// start.
		return new GameHost().start();
	}

	private static Field graphicsField (String name) {
		try {
			Field f = AndroidGraphics.class.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			// A missing name shows up when the static fields are set up, before any test uses the
			// host.
			throw new RuntimeException(e);
		}
	}
}
