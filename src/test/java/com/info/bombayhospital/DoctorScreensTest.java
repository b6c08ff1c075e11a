/*
 * Robolectric tests of the doctor screens against a local ContentServer serving files from a
 * temporary folder. Each test starts from the same version 3 data: two departments and two
 * doctors, one with a photo. Tests then change the files, the network or the stored rows to cover
 * downloading, caching, offline use, failed answers, department filtering and search. AsyncTasks
 * run inline and the main looper is idled so every result is visible before the assertions run.
 */
package com.info.bombayhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.info.comman.CommanFunction;
import com.info.comman.SharedPreference;
import com.info.dbHandl.DBAccessFunction;
import com.info.dto.DepartmentDto;
import com.info.dto.DoctorDto;

import contentserver.ContentServer;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The doctor screens against the content server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DoctorScreensTest {

	/**
	 * Fresh for each test, so every test gets its own server files.
	 */
	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private ContentServer server;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Runs each AsyncTask on the calling thread, so a screen's download finishes inside
		// setup().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Host.network(true, false);
		// Only the first doctor names a photo file; the second has fewer columns and no photo or
		// contact number.
		new File(data.getRoot(), "photos").mkdir();
		Files.write(new File(data.getRoot(), "photos/asha.png").toPath(),
				Files.readAllBytes(new File("stubs/sample-data/photos/asha_menon.png").toPath()));
		// Version 3 is higher than the 0 an unset preference reads as, so a screen's first open
		// downloads.
		Host.write(data.getRoot(), "version.txt", "3");
		Host.write(data.getRoot(), "departments.txt", "1\tCardiology", "2\tNeurology");
		Host.write(data.getRoot(), "doctors.txt",
				"1\t101\tDr. Asha Menon\tCardiology\tMBBS, DM\t2101\tMon-Fri\tRoom 12\tasha.png\t9000000101",
				"2\t201\tDr. Meera Iyer\tNeurology\tMBBS\t2201\tWed\tRoom 21");
		server = Host.server(data.getRoot());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Idling after setup lets posted work, such as result handlers and dialogs, run before the
	 * test checks the screen.
	 */
	private static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.lstDoctor);
	}

	private static String shownDoctor(Activity screen, int row) {
		return ((DoctorDto) list(screen).getAdapter().getItem(row)).getDoctorName();
	}

	/**
	 * Returns null when no alert dialog has been shown.
	 */
	private static String latestBox() {
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		return box == null ? null : shadowOf(box).getMessage().toString();
	}

	/**
	 * Writes one department with server id 5 and one doctor in it straight into the database. The
	 * doctor's photo name has no file behind it unless a test writes one.
	 */
	private void store(String doctorName) {
		DBAccessFunction db = new DBAccessFunction(context);
		DepartmentDto department = new DepartmentDto();
		department.setDept_server_id(5);
		department.setDept_name("Oncology");
		db.addDepartment(department);
		DoctorDto doctor = new DoctorDto();
		doctor.setDoctorName(doctorName);
		doctor.setDoctorDepartmentId(5);
		doctor.setDoctorImageName("stored.png");
		db.addDoctor(doctor);
	}

	/**
	 * A newer server version replaces the tables, saves the version, and stores the photo in app
	 * storage. The row click passes the doctor's fields as extras, and on this screen the help
	 * icon opens search.
	 */
	@Test
	public void newVersionIsDownloadedStoredListedWithPhotosAndOpensTheDoctor() throws Exception {
		AllListActivity all = open(AllListActivity.class);
		assertEquals(2, list(all).getAdapter().getCount());
		assertEquals("Dr. Asha Menon", shownDoctor(all, 0));
		assertEquals(2, new DBAccessFunction(context).getDoctorCount());
		assertEquals(2, new DBAccessFunction(context).getDepartmentCount());
		assertEquals(3, SharedPreference.getSharedPrefer(context, "version_value"));
		assertTrue(CommanFunction.getFileLocation(context, "asha.png").exists());
		assertNotNull(((DoctorDto) list(all).getAdapter().getItem(0)).getDoctorImageBitmap());

		shadowOf(list(all)).performItemClick(0);
		Intent detail = shadowOf(all).getNextStartedActivity();
		assertEquals(DoctorDetailActvity.class.getName(), detail.getComponent().getClassName());
		assertEquals("Dr. Asha Menon", detail.getStringExtra("name"));
		assertEquals("Cardiology", detail.getStringExtra("Specility"));
		assertEquals("2101", detail.getStringExtra("extn"));
		assertEquals("Room 12", detail.getStringExtra("consulting_room"));
		assertEquals("MBBS, DM", detail.getStringExtra("qualification"));
		assertEquals("asha.png", detail.getStringExtra("imagename"));

		all.findViewById(R.id.btnhelpicon).performClick();
		assertEquals(SearchDoctorActivity.class.getName(),
				shadowOf(all).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * With the stored version equal to the server's, nothing is downloaded and only the stored row
	 * is listed.
	 */
	@Test
	public void sameVersionListsWhatIsStored() {
		SharedPreference.setSharedPrefer(context, "version_value", 3);
		store("Dr. Stored");
		AllListActivity all = open(AllListActivity.class);
		assertEquals(1, list(all).getAdapter().getCount());
		assertEquals("Dr. Stored", shownDoctor(all, 0));
	}

	/**
	 * Offline with an empty database, no adapter is set and a box asks for the internet. Once rows
	 * and a saved photo file exist, they are listed and the bitmap is read from disk.
	 */
	@Test
	public void offlineListsWhatIsStoredWithSavedPhotosOrAsksForTheInternet() throws Exception {
		Host.network(false, false);
		AllListActivity empty = open(AllListActivity.class);
		assertNull(list(empty).getAdapter());
		assertEquals("Internet connection required!", latestBox());

		store("Dr. Stored");
		Files.write(CommanFunction.getFileLocation(context, "stored.png").toPath(),
				Files.readAllBytes(new File(data.getRoot(), "photos/asha.png").toPath()));
		AllListActivity stored = open(AllListActivity.class);
		assertEquals("Dr. Stored", shownDoctor(stored, 0));
		assertNotNull(((DoctorDto) list(stored).getAdapter().getItem(0)).getDoctorImageBitmap());
	}

	/**
	 * Empty department and doctor answers show an error and leave the version at 0, so the next
	 * open tries again; stored rows are not wiped.
	 */
	@Test
	public void failedDownloadSaysSoAndEmptyAnswersKeepTheStoredRows() throws Exception {
		Host.write(data.getRoot(), "departments.txt");
		Host.write(data.getRoot(), "doctors.txt");
		open(AllListActivity.class);
		assertEquals("Problem in loading try later!", latestBox());
		assertEquals(0, SharedPreference.getSharedPrefer(context, "version_value"));

		store("Dr. Stored");
		AllListActivity kept = open(AllListActivity.class);
		assertEquals("Dr. Stored", shownDoctor(kept, 0));
		assertEquals(1, new DBAccessFunction(context).getDoctorCount());
	}

	@Test
	public void unreachableServerListsWhatIsStored() {
		store("Dr. Stored");
		// With the server stopped, the download fails and the list still shows the stored rows.
		server.stop();
		AllListActivity all = open(AllListActivity.class);
		assertEquals("Dr. Stored", shownDoctor(all, 0));
	}

	/**
	 * Before any download, the spinner is empty and a box asks for the internet. After a download
	 * plus an added department with no doctors, the spinner holds three departments. Selecting
	 * each one lists its doctors, or for the added one shows a toast.
	 */
	@Test
	public void departmentsListTheirDoctorsOrSayNoneOrAskForTheInternet() {
		SpecialistActivity none = open(SpecialistActivity.class);
		assertEquals("Internet connection required!", latestBox());
		assertEquals(0, ((Spinner) none.findViewById(R.id.spnDepartmentList)).getCount());

		open(AllListActivity.class);
		DepartmentDto empty = new DepartmentDto();
		empty.setDept_server_id(9);
		empty.setDept_name("Dermatology");
		new DBAccessFunction(context).addDepartment(empty);
		SpecialistActivity specialists = open(SpecialistActivity.class);
		Spinner departments = (Spinner) specialists.findViewById(R.id.spnDepartmentList);
		assertEquals(3, departments.getCount());
		assertEquals("Cardiology", departments.getItemAtPosition(0));
		assertEquals("Dr. Asha Menon", shownDoctor(specialists, 0));
		assertEquals(1, list(specialists).getAdapter().getCount());

		departments.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Dr. Meera Iyer", shownDoctor(specialists, 0));

		departments.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("No Doctor Available!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Types the name and presses search, the same path a user takes.
	 */
	private static void search(SearchDoctorActivity screen, String name) {
		((EditText) screen.findViewById(R.id.edtDrName)).setText(name);
		screen.findViewById(R.id.btnSearch).performClick();
	}

	/**
	 * Search reads only stored rows after one download. Lowercase "men" still finds the doctor, a
	 * lone space counts as no name, and an unmatched name toasts.
	 */
	@Test
	public void searchFindsStoredDoctorsByPartOfTheName() {
		open(AllListActivity.class);
		SearchDoctorActivity screen = open(SearchDoctorActivity.class);
		search(screen, "men");
		assertEquals(1, list(screen).getAdapter().getCount());
		assertEquals("Dr. Asha Menon", shownDoctor(screen, 0));

		search(screen, " ");
		assertEquals("Name Required!", ShadowToast.getTextOfLatestToast());
		search(screen, "Khan");
		assertEquals("No Record Available", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Calls the server's search directly: an uppercase query returns the matching doctor with its
	 * contact number, and an unmatched name returns an empty list rather than null.
	 */
	@Test
	public void downloadDoctorsAsksTheServersSearch() {
		SearchDoctorActivity screen = open(SearchDoctorActivity.class);
		ArrayList<DoctorDto> found = screen.downloadDoctors("MENON");
		assertEquals(1, found.size());
		assertEquals("Dr. Asha Menon", found.get(0).getDoctorName());
		assertEquals("9000000101", found.get(0).getDoctorContact());
		assertEquals(0, screen.downloadDoctors("Khan").size());
	}
}
