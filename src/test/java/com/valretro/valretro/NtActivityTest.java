/*
 * Checks NtActivity under Robolectric. Each launch or later link must be passed to the native
 * side, which records it in ShadowNtActivity.urls. The setters the native side calls must change
 * orientation, keep-screen-on and vibration. The urls list is static and shared by every test, so
 * it is emptied before each one.
 */
package com.valretro.valretro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class NtActivityTest
{
	@Before
	public void clearUrls() {
		ShadowNtActivity.urls.clear();
	}

	@Test
	public void linkReachesNativeSide() throws Exception {
		ActivityController<?> controller = Launch.start("valretro://level/2");
		assertTrue(controller.get() instanceof NtActivity);
		assertEquals(Collections.singletonList("valretro://level/2"), ShadowNtActivity.urls);
	}

	@Test
	public void launcherStartHandsOnNull() throws Exception {
		Launch.start(null);
		// A launcher start carries no link, so the list holds a single null.
		assertEquals(Collections.singletonList(null), ShadowNtActivity.urls);
	}

	@Test
	public void laterLinkFollowsFirst() throws Exception {
		ActivityController<?> controller = Launch.start("valretro://a");
		// newIntent delivers a second link to the already running activity; it must be appended
		// after the first, not replace it.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("valretro://b")));
		assertEquals(Arrays.asList("valretro://a", "valretro://b"), ShadowNtActivity.urls);
	}

	private static NtActivity start() {
		return Robolectric.buildActivity(NtActivity.class).setup().get();
	}

	@Test
	public void lockOrientation() {
		NtActivity activity = start();
		// Per these checks, a nonzero first argument locks, and the second picks landscape
		// (nonzero) or portrait (zero); an unlocked call goes back to unspecified.
		activity.setLockOrientation(1, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		activity.setLockOrientation(1, 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
		activity.setLockOrientation(0, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		// The same values again post nothing.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// If this call reapplied unspecified, the orientation set by hand would be lost; the check
		// proves it survives.
		activity.setLockOrientation(0, 1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void sleepEnabledTogglesKeepScreenOn() {
		NtActivity activity = start();
		// Zero disables sleep, so the window keeps the screen on; one clears the flag again.
		activity.setSleepEnabled(0);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		activity.setSleepEnabled(1);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/** Calls canVibrate from a thread of its own, as the native half does, while the main looper runs. */
	private static int canVibrateFromThread(NtActivity activity) throws InterruptedException {
		// The one-element array lets the lambda hand its answer back; -1 remains if the thread
		// never finishes.
		int[] result = { -1 };
		Thread thread = new Thread(() -> result[0] = activity.canVibrate());
		thread.start();
		// Idling the main looper lets any work canVibrate waits on there run; the loop gives up
		// after 500 joins of 10 ms, about five seconds.
		for(int i = 0; thread.isAlive() && i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			thread.join(10);
		}
		return result[0];
	}

	@Test
	public void canVibrateAnswersOtherThread() throws Exception {
		NtActivity activity = start();
		assertEquals(1, canVibrateFromThread(activity));
		// The first call saw a vibrator present; removing it must turn the answer to 0.
		shadowOf(activity.getSystemService(Vibrator.class)).setHasVibrator(false);
		assertEquals(0, canVibrateFromThread(activity));
	}

	@Test
	public void vibrate() {
		NtActivity activity = start();
		ShadowVibrator vibrator = shadowOf(activity.getSystemService(Vibrator.class));
		// -1 gives the pattern {0, 1000} repeating from index 0, so one-second pulses with no gap,
		// without end; 0 cancels; 250 vibrates once for 250 ms.
		activity.setVibrate(-1);
		assertArrayEquals(new long[] { 0, 1000 }, vibrator.getPattern());
		assertEquals(0, vibrator.getRepeat());
		activity.setVibrate(0);
		assertTrue(vibrator.isCancelled());
		activity.setVibrate(250);
		assertEquals(250, vibrator.getMilliseconds());
	}
}
