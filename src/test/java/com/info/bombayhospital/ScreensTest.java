/*
 * Opens single screens with Robolectric and checks their titles, texts, typefaces, backgrounds and
 * the activities their buttons start. Started activities are read from the shadow's queue of
 * started intents, and each read takes one intent off the queue. No content server runs here. Only
 * the doctor-call test sets a network, and that network is disconnected.
 */
package com.info.bombayhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Most tests pass a null intent. setup() runs create, start and resume before the screen is
	 * returned.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Removes and returns the oldest intent the screen started, so checks must follow the order of
	 * the clicks.
	 */
	private static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * Throws a NullPointerException when no activity was started.
	 */
	private static String nextScreen(Activity screen) {
		return next(screen).getComponent().getClassName();
	}

	/**
	 * FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case, and only the first
	 * view found is clicked. If none is found, get(0) throws.
	 */
	private static void click(Activity screen, String label) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void footerButtonsOfADashBoardScreen() {
		CallUsActivity screen = open(CallUsActivity.class, null);
		screen.findViewById(R.id.btnaboutmp).performClick();
		assertEquals(AboutActivityInner.class.getName(), nextScreen(screen));
		screen.findViewById(R.id.btnhelp).performClick();
		assertEquals(HelpActivity.class.getName(), nextScreen(screen));
		screen.findViewById(R.id.btnfeedback).performClick();
		Intent disclaimer = next(screen);
		assertEquals(AboutActivity.class.getName(), disclaimer.getComponent().getClassName());
		// The value 2 for "which" selects the disclaimer page, as
		// textPagesShowDeveloperAboutAndDisclaimer confirms.
		assertEquals(2, disclaimer.getIntExtra("which", -1));
		screen.findViewById(R.id.btnhome).performClick();
		assertEquals(BombayHospitalActivity.class.getName(), nextScreen(screen));

		// The settings button sends the user to the home launcher, finishes the screen and kills
		// the process. ShadowProcess only records the kill, so the test keeps running.
		screen.findViewById(R.id.btnsettings).performClick();
		assertTrue(next(screen).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(screen.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void contactUsShowsTheHospitalInItsOwnFontAndItsHomeButtonGoesHome() {
		ContactUs screen = open(ContactUs.class, null);
		assertEquals("Contact Us", text(screen, R.id.txtpagetitle));
		assertEquals("Northgate Clinic", text(screen, R.id.txtHospitalName));
		TextView name = (TextView) screen.findViewById(R.id.txtHospitalName);
		TextView title = (TextView) screen.findViewById(R.id.txtpagetitle);
		// The hospital name uses a different typeface from the page title.
		assertNotEquals(title.getTypeface(), name.getTypeface());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnhelpicon).getVisibility());

		screen.findViewById(R.id.btnhome).performClick();
		assertEquals(BombayHospitalActivity.class.getName(), nextScreen(screen));
	}

	@Test
	public void callUsShowsItsTitle() {
		CallUsActivity screen = open(CallUsActivity.class, null);
		assertEquals("Call Us", text(screen, R.id.txtpagetitle));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnhelpicon).getVisibility());
	}

	@Test
	public void textPagesShowDeveloperAboutAndDisclaimer() {
		AboutActivity developer = open(AboutActivity.class, new Intent().putExtra("which", 0));
		assertEquals("Developer Info", text(developer, R.id.txtpagetitle));
		assertEquals("DEVSTUDIO/APPWORKS", text(developer, R.id.txtCompany));
		// The developer text is the string resource with its {url} placeholder filled in.
		assertEquals(developer.getString(R.string.Developedby).replace("{url}", "http://www.devstudio.example/"),
				text(developer, R.id.txtCompanyMsg));

		AboutActivity about = open(AboutActivity.class, new Intent().putExtra("which", 1));
		assertEquals("About Hospital", text(about, R.id.txtpagetitle));
		assertEquals("Northgate Clinic", text(about, R.id.txtCompany));
		assertEquals(about.getString(R.string.about_bh), text(about, R.id.txtCompanyMsg));

		AboutActivity disclaimer = open(AboutActivity.class, new Intent().putExtra("which", 2));
		assertEquals("Disclaimer", text(disclaimer, R.id.txtpagetitle));
		assertEquals(disclaimer.getString(R.string.Desclimer), text(disclaimer, R.id.txtCompanyMsg));
		// On the disclaimer page the feedback button's text is coloured #BD317F.
		assertEquals(Color.parseColor("#BD317F"),
				((Button) disclaimer.findViewById(R.id.btnfeedback)).getCurrentTextColor());
	}

	/**
	 * Walks a fixed view tree: child 1 of the page is the scroll view, the first child of its
	 * first child holds the texts, and the second of those texts is the page body. Any change to
	 * the layout breaks this walk.
	 */
	private static String pageText(ViewFlipper flipper, int page) {
		ViewGroup scroll = (ViewGroup) ((ViewGroup) flipper.getChildAt(page)).getChildAt(1);
		ViewGroup texts = (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
		return ((TextView) texts.getChildAt(1)).getText().toString();
	}

	/**
	 * Returns the drawable resource id that the view's background was created from, which shows
	 * which dot is lit.
	 */
	private static int dot(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void aboutSlidesStepThroughThirteenPages() {
		AboutActivityInner slides = open(AboutActivityInner.class, null);
		ViewFlipper flipper = (ViewFlipper) slides.findViewById(R.id.flipper);
		Button previous = (Button) slides.findViewById(R.id.btnprivious);
		Button nextButton = (Button) slides.findViewById(R.id.btnnext);
		assertEquals(13, flipper.getChildCount());
		for (int page = 0; page < 13; page++) {
			// Relies on abt_detail1 through abt_detail13 having consecutive resource ids. For
			// example, page 3 reads abt_detail1 + 3.
			assertEquals(slides.getString(R.string.abt_detail1 + page), pageText(flipper, page));
		}
		// On the first page the left button reads Skip, and it finishes the screen, as the end of
		// this test shows.
		assertEquals("Skip", previous.getText().toString());
		assertEquals(R.drawable.reddot, dot(slides, R.id.p1));
		assertEquals(R.drawable.grndot, dot(slides, R.id.p2));

		nextButton.performClick();
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("Previous", previous.getText().toString());
		assertEquals(R.drawable.grndot, dot(slides, R.id.p1));
		assertEquals(R.drawable.reddot, dot(slides, R.id.p2));
		previous.performClick();
		assertEquals(0, flipper.getDisplayedChild());

		// Twelve more clicks move from page 0 to page 12, the last one, where Next reads Finish.
		for (int page = 1; page < 13; page++) {
			nextButton.performClick();
		}
		assertEquals(12, flipper.getDisplayedChild());
		assertEquals("Finish", nextButton.getText().toString());
		nextButton.performClick();
		assertTrue(slides.isFinishing());

		AboutActivityInner skipped = open(AboutActivityInner.class, null);
		skipped.findViewById(R.id.btnprivious).performClick();
		assertTrue(skipped.isFinishing());
	}

	/**
	 * Sends a press at fromX and a release at toX 10 ms later, both at y 100. Moving from 300 to
	 * 100 steps forward, and moving from 100 to 300 steps back.
	 */
	private static void swipe(Activity screen, float fromX, float toX) {
		screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		screen.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void aboutSlidesSwipeWithoutWrapping() {
		AboutActivityInner slides = open(AboutActivityInner.class, null);
		ViewFlipper flipper = (ViewFlipper) slides.findViewById(R.id.flipper);
		// A backward swipe on page 0 stays on page 0, and a forward swipe on page 12 stays on page
		// 12, so the pages do not wrap.
		swipe(slides, 100, 300);
		assertEquals(0, flipper.getDisplayedChild());
		swipe(slides, 300, 100);
		assertEquals(1, flipper.getDisplayedChild());
		swipe(slides, 100, 300);
		assertEquals(0, flipper.getDisplayedChild());
		flipper.setDisplayedChild(12);
		swipe(slides, 300, 100);
		assertEquals(12, flipper.getDisplayedChild());
	}

	@Test
	public void helpShowsTheAppsHelpAndCloses() {
		HelpActivity help = open(HelpActivity.class, null);
		assertEquals(help.getString(R.string.MAIN_MENU), text(help, R.id.txtdetail));
		help.findViewById(R.id.btnCloseD).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void doctorListsLeadToAllDoctorsAndDepartments() {
		DocterListNewActivity lists = open(DocterListNewActivity.class, null);
		click(lists, "All Doctors");
		assertEquals(AllListActivity.class.getName(), nextScreen(lists));
		click(lists, "Doctors by Department");
		assertEquals(SpecialistActivity.class.getName(), nextScreen(lists));
	}

	@Test
	public void doctorDetailShowsTheExtrasAndThePhotoOrTheIcon() {
		Intent intent = new Intent().putExtra("name", "Dr. Asha Menon").putExtra("Specility", "Cardiology")
				.putExtra("extn", "2101").putExtra("consulting_time", "Mon-Fri")
				.putExtra("consulting_room", "Room 12").putExtra("qualification", "MBBS, MD");
		DoctorDetailActvity detail = open(DoctorDetailActvity.class, intent);
		assertEquals("Dr. Asha Menon", text(detail, R.id.txtDoctorName));
		assertEquals("Cardiology", text(detail, R.id.txtSpeciality));
		assertEquals("2101", text(detail, R.id.txtExtension));
		assertEquals("Mon-Fri", text(detail, R.id.txtConsultingDayTiming));
		assertEquals("Room 12", text(detail, R.id.txtConsultingRoom));
		assertEquals("MBBS, MD", text(detail, R.id.txtDegree));
		assertEquals(R.drawable.dr_icn, shadowOf(((ImageView) detail.findViewById(R.id.imgDr))
				.getDrawable()).getCreatedFromResId());

		Bitmap photo = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		DoctorDetailActvity withPhoto = open(DoctorDetailActvity.class, intent.putExtra("image", photo));
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) withPhoto.findViewById(R.id.imgDr)).getDrawable();
		assertEquals(20, shown.getBitmap().getWidth());
	}

	@Test
	public void callAndMessageANumberFromEachDoctorScreen() {
		// A disconnected network is set before the three doctor screens open.
		Host.network(false, false);
		Activity[] screens = { open(AllListActivity.class, null), open(SpecialistActivity.class, null),
				open(SearchDoctorActivity.class, null) };
		for (Activity screen : screens) {
			// Each screen class declares its own ShowMyDailog, so the call is made through a cast
			// to each type.
			if (screen instanceof AllListActivity) {
				((AllListActivity) screen).ShowMyDailog("2101");
			} else if (screen instanceof SpecialistActivity) {
				((SpecialistActivity) screen).ShowMyDailog("2101");
			} else {
				((SearchDoctorActivity) screen).ShowMyDailog("2101");
			}
			// The call button starts ACTION_CALL with a tel: URI, and the message button starts
			// ACTION_VIEW with smsto:, both for the number passed in.
			ShadowDialog.getLatestDialog().findViewById(R.id.btncall).performClick();
			Intent call = next(screen);
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:2101", call.getDataString());
			ShadowDialog.getLatestDialog().findViewById(R.id.btnsendmessage).performClick();
			Intent message = next(screen);
			assertEquals(Intent.ACTION_VIEW, message.getAction());
			assertEquals("smsto:2101", message.getDataString());
		}
	}

	@Test
	public void pageIndicatorOpens() {
		PageIndicatorActivity pages = open(PageIndicatorActivity.class, null);
		assertFalse(pages.isFinishing());
		// The content frame holds exactly one child view.
		assertEquals(1, ((ViewGroup) pages.findViewById(android.R.id.content)).getChildCount());
	}
}
