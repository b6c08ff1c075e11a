/*
 * Checks the splash screen's timing by advancing the main looper's clock. After 2900 ms the splash
 * has started nothing and is not finishing. After 100 ms more, 3000 ms in all, it has started the
 * home screen and is finishing. The test does not wait in real time, because idleFor moves the
 * looper's clock forward.
 */
package com.info.bombayhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StratscreenTest {

	@Test
	public void splashOpensTheHomeScreenAfterThreeSeconds() {
		Stratscreen splash = Robolectric.buildActivity(Stratscreen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(BombayHospitalActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
