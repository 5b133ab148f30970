/*
 * Checks the splash screen: the manifest's launcher resolves to splashinicial, a touch starts
 * AhorcadoActivity and finishes the splash, and a splash destroyed early starts nothing once its
 * wait would have ended. Both tests wait with real Thread.sleep calls instead of advancing the
 * looper.
 */
package com.talrerio.ahorcado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** The manifest's launcher opens the splash, and a touch opens the menu at once. */
	@Test
	public void touchOnLauncherOpensMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolving the launch intent through the package manager tests the manifest's launcher
		// entry, not a class chosen by the test.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		assertEquals(splashinicial.class, launcher);

		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		long now = SystemClock.uptimeMillis();
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));

		Intent started = null;
		// Polls up to 20 times at 50 ms each, about one second in all, for the menu intent to
		// appear.
		for (int i = 0; i < 20 && started == null; i++) {
			Thread.sleep(50);
			started = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(AhorcadoActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/** A splash left with back before its 5 s are up opens nothing afterwards. */
	@Test
	public void splashLeftEarlyOpensNothing() throws Exception {
		ActivityController<splashinicial> controller = Robolectric.buildActivity(splashinicial.class).setup();
		controller.pause().stop().destroy();
		// 5.5 s outlasts the splash's 5 s wait, so a start that was still pending would have been
		// recorded by now.
		Thread.sleep(5500);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
