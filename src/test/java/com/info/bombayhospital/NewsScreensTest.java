/*
 * Tests the news list, the news item dialog, the news help dialog and the home screen's
 * pushed-message timer against a local content server that serves files from a temporary folder.
 * Before each test, AsyncTask work runs on the calling thread, the device gets a connected,
 * non-roaming network, and news.txt gets two tab-separated rows of title, message and date. The
 * server is then started on that folder, and it is stopped after each test. Assertions read both
 * the views and the database store, which holds what the screens downloaded.
 */
package com.info.bombayhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.info.dto.ImageDto;
import com.info.service.BodyOrganContactService;

import contentserver.ContentServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The news screens and the pushed message against the content server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

	/**
	 * The message is longer than 30 characters, so the list row shows it cut short.
	 */
	private static final String LONG = "Outpatient clinics now also run on Saturday mornings.";

	/**
	 * Each test gets a fresh folder, and the server reads its files from there, so rewriting a
	 * file changes the server's next answer.
	 */
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	/**
	 * Started in startServer and stopped in stopServer, so each test has its own server on the
	 * same port.
	 */
	private ContentServer server;
	/**
	 * Built on the application context, so it reads the same rows that the screens under test
	 * write.
	 */
	private final BodyOrganContactService store =
			new BodyOrganContactService(RuntimeEnvironment.getApplication());

	@Before
	public void startServer() throws Exception {
		// Background work then finishes inside setup() or a click, but results posted back to the
		// main looper still wait until the looper is idled, as the reload test shows.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Host.network(true, false);
		// Each line holds title, message and date, split by tabs, and Host.write adds a newline
		// after every line.
		Host.write(data.getRoot(), "news.txt", "Timings\t" + LONG + "\t10/12/2026",
				"Blood camp\tSaturday, 9 am\t05/12/2026");
		server = Host.server(data.getRoot());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * setup() creates, starts and resumes the screen, and idling the main looper then applies the
	 * downloaded list. The "pagetitle" extra is the title the screen shows.
	 */
	private static NewsActivity openNews() {
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
				new Intent().putExtra("pagetitle", "News")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return news;
	}

	private static ListView list(Activity news) {
		return (ListView) news.findViewById(R.id.listViewNews);
	}

	/**
	 * Asks the adapter for a new row view, passing no recycled view, so each call shows the
	 * current data for that position.
	 */
	private static View row(Activity news, int position) {
		return list(news).getAdapter().getView(position, null, list(news));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void newsIsDownloadedStoredAndListedInAlternatingRows() {
		NewsActivity news = openNews();
		assertEquals("News", text(news.getWindow().getDecorView(), R.id.txtpagetitle));
		assertEquals(2, list(news).getAdapter().getCount());
		assertEquals(2, store.getNews().size());
		assertEquals("Timings", text(row(news, 0), R.id.txtTitle));
		// Example: the first 30 characters of LONG are "Outpatient clinics now also ru", and the
		// row adds "...." to them.
		assertEquals(LONG.substring(0, 30) + "....", text(row(news, 0), R.id.txtMsg));
		assertEquals("10/12/2026", text(row(news, 0), R.id.txtMsgDate));
		assertEquals("Saturday, 9 am", text(row(news, 1), R.id.txtMsg));
		// Row backgrounds alternate: position 0 uses gridgreen2 and position 1 uses gridgreen.
		assertEquals(R.drawable.gridgreen2, shadowOf(row(news, 0).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.gridgreen, shadowOf(row(news, 1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void reloadDownloadsAgainAndAnEmptyAnswerKeepsTheStoredNews() throws Exception {
		NewsActivity news = openNews();
		// The server now answers with three rows, and the Reload button below fetches them.
		Host.write(data.getRoot(), "news.txt", "Timings\tx\t1", "Blood camp\ty\t2", "New wing\tz\t3");
		ArrayList<View> reload = new ArrayList<View>();
		// Finds the button by its visible text, because the test has no id for it.
		news.getWindow().getDecorView().findViewsWithText(reload, "Reload", View.FIND_VIEWS_WITH_TEXT);
		reload.get(0).performClick();
		// Downloaded, but not yet handed to the list on the UI thread.
		assertEquals(2, list(news).getAdapter().getCount());
		// Only after the main looper runs does the adapter take the three downloaded rows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, list(news).getAdapter().getCount());
		assertEquals(3, store.getNews().size());

		// With no lines, the file holds only a newline, so the next open gets an empty answer and
		// the three stored rows must stay.
		Host.write(data.getRoot(), "news.txt");
		openNews();
		assertEquals(3, store.getNews().size());
	}

	@Test
	public void picturesThatAreNotImagesAreLeftOutOfTheListAndTheItem() throws Exception {
		// As on a device, data that is not an image decodes to no bitmap.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		// Pictures are fetched from the media folder under the data folder.
		File media = data.newFolder("media");
		Files.write(new File(media, "torn.jpg").toPath(), "not a picture".getBytes());
		// The fourth and fifth fields name pictures in the media folder, and here both point at a
		// file that is not an image.
		Host.write(data.getRoot(), "news.txt", "Timings\t" + LONG + "\t10/12/2026\ttorn.jpg\ttorn.jpg");
		NewsActivity news = openNews();
		assertEquals("Timings", text(row(news, 0), R.id.txtTitle));
		// The list keeps the item while its picture stays null.
		assertNull(store.getNews().get(0).getImgBitMap());

		// Clicking only records the started intent, so the dialog is built from that intent by
		// hand on the next lines.
		shadowOf(list(news)).performItemClick(0);
		Intent item = shadowOf(news).getNextStartedActivity();
		NewsDialogActivity shown = Robolectric.buildActivity(NewsDialogActivity.class, item).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Timings", text(shown.getWindow().getDecorView(), R.id.txtTitle));
		// Id 0 is taken here as the first item's id, and no main picture is stored under it.
		assertNull(store.getMainBitmapByID(0));
	}

	@Test
	public void helpIconShowsTheNewsHelp() {
		NewsActivity news = openNews();
		news.findViewById(R.id.btnhelpicon).performClick();
		// The help icon shows a dialog rather than starting a screen, so the test reads the latest
		// dialog.
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals(news.getString(R.string.News_Helpmsg), text(help.getWindow().getDecorView(), R.id.txtdetail));
	}

	@Test
	public void tappedItemOpensWithItsStoredPictureAndReturnsOk() {
		NewsActivity news = openNews();
		// A 30 by 20 PNG is stored as the main picture for id 1 before the tap, so the dialog
		// should find it by that id.
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
		store.addMainImage(picture.toByteArray(), 1);

		shadowOf(list(news)).performItemClick(1);
		Intent item = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsDialogActivity.class.getName(), item.getComponent().getClassName());
		// Tapping position 1 leaves the static newsid at 1, and the dialog below shows the picture
		// stored under that id.
		assertEquals(1, NewsActivity.newsid);

		NewsDialogActivity shown = Robolectric.buildActivity(NewsDialogActivity.class, item).setup().get();
		View page = shown.getWindow().getDecorView();
		assertEquals("Blood camp", text(page, R.id.txtTitle));
		assertEquals("Saturday, 9 am", text(page, R.id.txtMsg));
		assertEquals("05/12/2026", text(page, R.id.txtDate));
		ImageView picture1 = (ImageView) shown.findViewById(R.id.imgNotice);
		assertEquals(30, ((BitmapDrawable) picture1.getDrawable()).getBitmap().getWidth());

		// The back key finishes the dialog screen with RESULT_OK.
		shown.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shown.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
	}

	@Test
	public void timerOpensAWaitingMessageWhosePictureIsDownloadedStoredAndWhichIsThenCleared() throws Exception {
		// The home screen's timer watches the static Msg, Tit and Img fields set below.
		BombayHospitalActivity home = Robolectric.buildActivity(BombayHospitalActivity.class).setup().get();
		// A stored news row with id 7, with newsid set to 7, gives the downloaded picture a row to
		// be stored under.
		ImageDto item = new ImageDto();
		item.setId(7);
		store.addNews(item);
		NewsActivity.newsid = 7;
		// An 8 by 8 PNG is served as media/ward.jpg.
		File media = data.newFolder("media");
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
		Files.write(new File(media, "ward.jpg").toPath(), picture.toByteArray());

		// Setting these static fields is what the timer reacts to.
		BombayHospitalActivity.Msg = "Ward 4 reopens";
		BombayHospitalActivity.Tit = "Notice";
		BombayHospitalActivity.Img = "ward.jpg";
		Intent message = null;
		// The timer runs in real time, so the loop sleeps for 100 ms and drains the main looper,
		// up to 50 times (about 5 seconds), until a started activity appears.
		for (int wait = 0; wait < 50 && message == null; wait++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			message = shadowOf(home).getNextStartedActivity();
		}
		home.btnBackClick(null);
		assertEquals(NewsDialogActivity.class.getName(), message.getComponent().getClassName());
		assertEquals("Ward 4 reopens", message.getStringExtra("msg"));
		assertEquals("Notice", message.getStringExtra("tit"));
		assertEquals("ward.jpg", message.getStringExtra("img"));

		// Opening the dialog downloads ward.jpg, stores it under id 7 and shows it.
		NewsDialogActivity shown = Robolectric.buildActivity(NewsDialogActivity.class, message).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Notice", text(shown.getWindow().getDecorView(), R.id.txtTitle));
		Bitmap stored = store.getMainBitmapByID(7);
		Bitmap onScreen = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.imgNotice)).getDrawable()).getBitmap();
		// The stored bitmap and the shown one are compared by width and height.
		assertEquals(stored.getWidth(), onScreen.getWidth());
		assertEquals(stored.getHeight(), onScreen.getHeight());
		// After the message is shown, Msg and Tit are set back to empty strings.
		assertEquals("", BombayHospitalActivity.Msg);
		assertEquals("", BombayHospitalActivity.Tit);
	}
}
