package com.raldador.race.app;

import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import a5game.common.XButton;
import a5game.motion.XNode;

import com.raldador.server.GameServerStandIn;
import com.threed.jpct.FrameBuffer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the Android host's part for RaceActivity under Robolectric, which has no display and no GL
 * thread: it starts the activity, creates the two surfaces as Android would, and delivers frames,
 * touches, accelerometer readings and the Back key. It adds no game logic.
 */
public class Host {
	public static final float FRAME = 1f / 30;
	public final ActivityController<RaceActivity> controller;
	public final RaceActivity activity;

	public final GameServerStandIn server = new GameServerStandIn();

	public Host() throws Exception {
		ShadowLog.stream = System.out;
		// Robolectric's MediaPlayer plays only the sources the host declares. The game plays its sound
		// files from asset file descriptors, which Robolectric names by the descriptor, new at each
		// opening, so every source the game opens is declared (a missing file fails earlier, in openFd).
		// The game loops its music, and Robolectric's looping restart schedules the next round twice, so
		// the pending rounds would double each time: a source is declared to last Integer.MAX_VALUE ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		server.start();
		// An installed app always carries its signing certificate; Robolectric's package has none.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.signatures = new Signature[] { new Signature("3082010a") };
		controller = Robolectric.buildActivity(RaceActivity.class).setup();
		activity = controller.get();
		if (activity.uiView != null) {
			activity.uiView.surfaceCreated(activity.uiView.getHolder());
			activity.uiView.surfaceChanged(activity.uiView.getHolder(), 0, 854, 480);
			activity.glView.onSurfaceCreated(null, null);
			activity.glView.onSurfaceChanged(null, 854, 480);
		}
		idle(0);
	}

	/**
	 * Robolectric's SoundPool loads nothing from a file descriptor (its native load answers 0, not
	 * loaded), and the game loads its sound effects from asset file descriptors. As Android does, each
	 * such load gets a sound id and is reported loaded on the main looper; Robolectric's SoundPool then
	 * records the plays. Named in robolectric.properties.
	 */
	@Implements(SoundPool.class)
	public static class HostSoundPool extends ShadowSoundPool {
		private int loads;

		@Implementation
		protected int _load(FileDescriptor fd, long offset, long length, int priority) {
			String source = "descriptor load " + ++loads;
			int id = load(source, priority);
			new Handler(Looper.getMainLooper()).post(() -> notifyPathLoaded(source, true));
			return id;
		}
	}

	/** Installs a package on the device, as a user would, before the game starts. */
	public static void install(String packageName, String label) {
		android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
		p.packageName = packageName;
		p.applicationInfo = new android.content.pm.ApplicationInfo();
		p.applicationInfo.packageName = packageName;
		p.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
	}

	/** The top 2D state on screen. */
	public Object state() {
		return activity.uiView.getController().getCurrentState();
	}

	/** The open layer of the given class on the current screen, or null. */
	public <T> T layer(Class<T> type) {
		for (Object c : (java.util.List<?>) field(state(), "components")) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
		}
		return null;
	}

	/** Lets frames pass until the top 2D state is of the given class; returns that state. */
	public <T> T waitForState(Class<T> type, float seconds) {
		waitUntil(() -> type.isInstance(state()), seconds);
		return type.cast(state());
	}

	private void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	private final Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
	private final Bitmap layer2D = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
	private final long realStart = System.nanoTime();
	private long frames;

	/**
	 * One frame: time passes, posted work runs, then the 3D and the 2D layers each draw a frame.
	 * Frames keep to the real clock, as a device's do, so the game's own threads keep up.
	 */
	public void frame() {
		long ahead = Math.round(++frames * FRAME * 1000) - (System.nanoTime() - realStart) / 1000000;
		if (ahead > 0) {
			try {
				Thread.sleep(ahead);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		idle(FRAME);
		activity.glView.onDrawFrame(null);
		activity.uiView.stepFrame(FRAME);
		// Robolectric has no display surface: each frame the screen shows the 3D layer's last displayed
		// frame (the stand-in engine draws only its 2D blits) under the 2D layer, which draws into its own
		// bitmap first, as it clears its canvas.
		activity.uiView.draw(new Canvas(layer2D));
		screen.eraseColor(0);
		Canvas c = new Canvas(screen);
		FrameBuffer fb = field(activity.glView, "fb");
		if (fb != null) {
			Bitmap frame3D = field(fb, "displayed");
			c.drawBitmap(frame3D, 0, 0, null);
		}
		c.drawBitmap(layer2D, 0, 0, null);
		idle(0);
	}

	/** Lets the given seconds of frames pass. */
	public void waitSeconds(float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			frame();
		}
	}

	/** Lets frames pass until the condition holds, at most the given seconds; returns whether it held. */
	public boolean waitUntil(java.util.function.BooleanSupplier condition, float seconds) {
		for (float t = 0; t < seconds; t += FRAME) {
			if (condition.getAsBoolean()) {
				return true;
			}
			frame();
		}
		return condition.getAsBoolean();
	}

	/** One touch event (MotionEvent.ACTION_*) at screen pixel (x, y). */
	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		activity.uiView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/** A finger down and up at screen pixel (x, y), with a frame between and after. */
	public void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		activity.uiView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		activity.uiView.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		waitSeconds(0.5f);
	}

	/** A finger put down at screen pixel (x, y), then one frame. */
	public void down(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
	}

	/** The finger that is down moved to screen pixel (x, y), then one frame. */
	public void move(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
		frame();
	}

	/** The finger lifted at screen pixel (x, y), then one frame. */
	public void up(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/**
	 * One accelerometer reading, y axis in m/s² (x and z 0), to the listeners registered with the
	 * sensor manager, then one frame. Robolectric's sensor manager lists no accelerometer, so the
	 * reading names one made here.
	 */
	public void tilt(float y) {
		shadowOf((SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE))
				.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
						.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
						.setValues(new float[] { 0, y, 0 })
						.setTimestamp(SystemClock.elapsedRealtimeNanos())
						.build());
		frame();
	}

	/** Where the centre of a button is drawn on the screen: through its and its parents' moves, turns and scales. */
	public static float[] centre(XButton button) {
		float x = button.getWidth() / 2f, y = button.getHeight() / 2f;
		for (XNode n = button; n != null; n = n.getParent()) {
			float sx = x * (Float) field(n, "scaleX"), sy = y * (Float) field(n, "scaleY");
			double r = Math.toRadians(n.getRotation());
			x = n.getPosX() + (float) (sx * Math.cos(r) - sy * Math.sin(r));
			y = n.getPosY() + (float) (sx * Math.sin(r) + sy * Math.cos(r));
		}
		return new float[] { x, y };
	}

	/** Taps the centre of a button where it is drawn. */
	public void tap(XButton button) {
		float[] c = centre(button);
		if (c[0] < 0 || c[0] > 854 || c[1] < 0 || c[1] > 480) {
			throw new AssertionError("button drawn off the screen at " + c[0] + ", " + c[1]); // no finger reaches it
		}
		tap(c[0], c[1]);
	}

	/** Reads a field of a screen or component by name, declared in its class or a superclass. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("no field " + name + " in " + owner.getClass());
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitSeconds(0.5f);
	}

	public void stop() {
		controller.pause().stop().destroy();
		server.stop();
	}

	/** Writes what the screen shows (the 3D layer's 2D blits under the 2D layer) to a PNG file. */
	public void shot(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
