/*
 * Robolectric tests of the home screen. They cover the first-launch internet check and how its
 * result is kept in the "PFile" preferences, the button that opens each screen, the help dialog,
 * and the two ways back stops the message timer.
 */
package com.info.bombayhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric runs the activities on the JVM, so started intents, toasts and dialogs are read from
 * its shadows instead of being shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BombayHospitalActivityTest {

	/**
	 * The home screen records a successful first check here as the string "status" = "1".
	 */
	private static SharedPreferences status() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PFile", Context.MODE_PRIVATE);
	}

	/**
	 * Without a usable connection the first launch toasts and finishes. Nothing is written, so the
	 * next launch checks again.
	 */
	@Test
	public void firstLaunchWithoutInternetToastsAndFinishesRememberingNothing() {
		Host.network(false, false);
		BombayHospitalActivity home = Robolectric.buildActivity(BombayHospitalActivity.class).setup().get();
		assertEquals("Internate Not Found", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
		assertFalse(status().contains("status"));

		// Roaming counts as no connection.
		Host.network(true, true);
		// Network set as connected but roaming is treated as offline: the activity finishes and
		// still stores nothing.
		assertTrue(Robolectric.buildActivity(BombayHospitalActivity.class).setup().get().isFinishing());
		assertFalse(status().contains("status"));
	}

	/**
	 * Once the first check succeeds and is stored, a later offline launch no longer finishes.
	 */
	@Test
	public void firstLaunchWithInternetIsRememberedAndNotCheckedAgain() {
		Host.network(true, false);
		assertFalse(Robolectric.buildActivity(BombayHospitalActivity.class).setup().get().isFinishing());
		assertEquals("1", status().getString("status", "0"));

		Host.network(false, false);
		assertFalse(Robolectric.buildActivity(BombayHospitalActivity.class).setup().get().isFinishing());
	}

	/**
	 * Started intents are queued, and next() takes them oldest first, so each click's intent is
	 * read right after that click.
	 */
	@Test
	public void buttonsOpenTheirScreens() {
		Host.network(true, false);
		BombayHospitalActivity home = Robolectric.buildActivity(BombayHospitalActivity.class).setup().get();
		home.findViewById(R.id.btnDoctorList).performClick();
		assertEquals(DocterListNewActivity.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.btnNews).performClick();
		Intent news = next(home);
		assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
		assertEquals("News", news.getStringExtra("pagetitle"));
		home.findViewById(R.id.btnContactList).performClick();
		assertEquals(ContactUs.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.btnFeatures).performClick();
		assertEquals(CallUsActivity.class.getName(), next(home).getComponent().getClassName());
		home.findViewById(R.id.btnLocation).performClick();
		// Location opens an ACTION_VIEW map intent rather than an activity of the app.
		Intent map = next(home);
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("http://maps.google.com/maps?&daddr=22.754329,75.903316", map.getDataString());
	}

	/**
	 * The help icon opens a dialog filled with the main-menu string, and its close button
	 * dismisses it.
	 */
	@Test
	public void helpIconShowsTheMainMenuHelp() {
		Host.network(true, false);
		BombayHospitalActivity home = Robolectric.buildActivity(BombayHospitalActivity.class).setup().get();
		home.findViewById(R.id.btnhelpicon).performClick();
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(home.getString(R.string.MAIN_MENU),
				((TextView) help.findViewById(R.id.txtdetail)).getText().toString());
		help.findViewById(R.id.btnCloseD).performClick();
		assertFalse(help.isShowing());
	}

	/**
	 * The timer field from DashBoard is package-private, so the test can check that back cancels
	 * it and sets it to null.
	 */
	@Test
	public void backCancelsTheTimerAndFinishes() {
		Host.network(true, false);
		BombayHospitalActivity home = Robolectric.buildActivity(BombayHospitalActivity.class).setup().get();
		assertTrue(home.timer != null);
		home.btnBackClick(null);
		assertNull(home.timer);
		assertTrue(home.isFinishing());
	}

	/**
	 * The back key is consumed and only asks a question first. The No button leaves the timer and
	 * activity alive; Yes finishes and clears the timer.
	 */
	@Test
	public void backKeyAsksFirstAndOnlyYesCancelsTheTimerAndFinishes() {
		Host.network(true, false);
		BombayHospitalActivity home = Robolectric.buildActivity(BombayHospitalActivity.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(question.isShowing());
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog clicks post their work to the main looper, so it is idled before the results are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(question.isShowing());
		assertFalse(home.isFinishing());
		assertTrue(home.timer != null);

		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		assertNull(home.timer);
	}

	/**
	 * Returns and removes the oldest intent this activity has started, or null when there is none.
	 */
	private static Intent next(BombayHospitalActivity home) {
		return shadowOf(home).getNextStartedActivity();
	}
}
