/*
 * Home screen: on a first launch it checks for a network connection, closing with a toast if there
 * is none and otherwise marking the "status" preference so later launches skip the check. Buttons
 * open the doctor list, news, contact, call and map screens through BtnClickAll, and footer
 * buttons handled in onFooterButtonClick open about, help and feedback screens or leave the app
 * and kill its process. Leaving through the back key or back button stops the inherited timer and
 * sends a broadcast before finishing. The "status" preference is shared with sendToServerAsync,
 * which stores the server reply there. Location code requests GPS updates, falls back to the last
 * network fix, and offers to open location settings when GPS is off.
 */
package com.info.bombayhospital;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.info.comman.CommonUtilities;
import com.info.comman.CustomHttpClient;
import com.info.dto.MsgDto;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BombayHospitalActivity extends DashBoard implements
		GoogleMap.OnMapLongClickListener, LocationListener {
	LocationManager locationManager, locationManager1;
	AlertDialog.Builder ad;
	AsyncTask<Void, Void, Void> mRegisterTask;
	boolean InterNet = true;
	LinearLayout llcloseslide;
	Dialog progDailog;
	public static String Msg = "";
	public static String Tit = "";
	public static String Img = "";
	Dialog myDialog, helpDialog;
	SharedPreferences preferences;
	EditText edtDeviceKey;
	Location location;
	TelephonyManager tMgr;
	/**
	 * Static, so the device id read in onCreate is kept after this instance is gone.
	 */
	static String IMEINo = "";
	boolean ishide = true;
	public boolean isfinesh = false;
	double dest_lat = 22.7543614;

	double dest_lng = 75.90367879999997;

	/**
	 * Stays 0.0 until a fix arrives through onLocationChanged or GetLocation.
	 */
	double mLatitude = 0.0;

	double mLongitude = 0.0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		tMgr = (TelephonyManager) this.getApplicationContext()

		.getSystemService(Context.TELEPHONY_SERVICE);

		// getDeviceId needs the phone-state permission.
		IMEINo = tMgr.getDeviceId();

		// Throws NullPointerException, naming the constant, if the server URL is null; an empty
		// string passes.
		checkNotNull(CommonUtilities.BodyOrganHandlerURL, "SERVER_URL");

		checkNotNull("YOUR_SENDER_ID", "SENDER_ID");

		ad = new AlertDialog.Builder(this);

		setContentView(R.layout.home_page_new);

		// Calls the inherited TimerMethod; btnBackClick and the exit dialog later purge, cancel
		// and null the inherited timer field.
		TimerMethod();

		preferences = getSharedPreferences("PFile", MODE_PRIVATE);
		// A missing key reads as "0", so a fresh install runs the connectivity check; after it
		// passes, the value becomes "1" and the check is skipped on later launches.
		String check = preferences.getString("status", "0");
		Log.e("Check", "0" + "   " + check);
		if ("0".equalsIgnoreCase(check)) {
			Log.e("pre", "0");
			InterNet = haveInternet(BombayHospitalActivity.this);
			if (!InterNet) {
				Toast.makeText(BombayHospitalActivity.this,
						"Internate Not Found", Toast.LENGTH_LONG).show();
				// Nothing is written on this path, so the next launch checks the connection again.
				finish();
			} else {
				preferences.edit().putString("status", "1").commit();
				Log.e("pre", "0" + check);
			}
		}

	}

	/**
	 * Runs the same steps as the Yes button of the exit dialog: stop the timer, send the
	 * broadcast, finish. Nulling the timer lets a second call skip the cancel.
	 */
	public void btnBackClick(View v) {
		if (timer != null) {
			timer.purge();
			timer.cancel();
			timer = null;
		}

		Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
		intent.putExtra("enabled", false);
		sendBroadcast(intent);
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ad.setMessage("Do you want to exit?");
			ad.setPositiveButton("Yes", new OnBackButtonClickListener());
			ad.setNegativeButton("No", new OnBackButtonClickListener());
			ad.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The exception's message names the constant that is missing. */
	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException(String.format(
					"Please set the %1$s constant and recompile the app.", name));
		}
	}

	/**
	 * Each branch matches one view id; the doctor list screen receives "Feedback" as its page
	 * title extra.
	 */
	public void BtnClickAll(View v) {

		if (v.getId() == R.id.btnDoctorList) {

			Intent inten = new Intent(getApplicationContext(),
					DocterListNewActivity.class);
			inten.putExtra("pagetitle", "Feedback");
			startActivity(inten);
		}
		if (v.getId() == R.id.btnNews) {

			Intent inten = new Intent(getApplicationContext(),
					NewsActivity.class);
			inten.putExtra("pagetitle", "News");
			startActivity(inten);
		}
		if (v.getId() == R.id.btnContactList) {

			Intent inten = new Intent(getApplicationContext(), ContactUs.class);

			startActivity(inten);
		}
		if (v.getId() == R.id.btnLocation) {

			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://maps.google.com/maps?&daddr=22.754329,75.903316"));
			startActivity(intent);
		}
		if (v.getId() == R.id.btnFeatures) {

			Intent inten = new Intent(getApplicationContext(),
					CallUsActivity.class);
			inten.putExtra("pagetitle", "Contact List");
			startActivity(inten);
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		// cancel(true) also interrupts the background thread if the task is running.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Replaces the shared CommonUtilities.postParameters list on each call and posts "regid" to
	 * the server URL. Any exception is printed and "" is returned, so callers get "" on failure.
	 */
	private String DoRegisterOnServer(String regName) {
		String result = "";
		CommonUtilities.postParameters = new ArrayList<NameValuePair>();
		CommonUtilities.postParameters
				.add(new BasicNameValuePair("regid", regName));
		try {
			result = CustomHttpClient.executeHttpPost(
					CommonUtilities.BodyOrganHandlerURL,
					CommonUtilities.postParameters);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return result;
	}

	/**
	 * doInBackground posts the first argument off the UI thread; onPostExecute runs on the UI
	 * thread and stores the reply in "status" unless it is "0". Example: a reply of "0" leaves
	 * "status" as it was, while a failed post returns "", which is stored, and since "" is not "0"
	 * onCreate still skips the check.
	 */
	class sendToServerAsync extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// Needs at least one argument; execute() with none throws
			// ArrayIndexOutOfBoundsException here.
			return DoRegisterOnServer(params[0]);

		}

		@Override
		protected void onPostExecute(String result) {

			if (!"0".equalsIgnoreCase(result)) {

				preferences.edit().putString("status", result).commit();
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Builds a new dialog on each call and keeps it in helpDialog; the close listener reads that
	 * field when tapped, so it dismisses the newest help dialog.
	 */
	private void ShowHelpDailog(String title) {

		helpDialog = new Dialog(BombayHospitalActivity.this);

		helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		helpDialog.setContentView(R.layout.helpdialog);

		Button btnCloseD = (Button) helpDialog.findViewById(R.id.btnCloseD);
		TextView txttitle = (TextView) helpDialog.findViewById(R.id.txttitle);
		TextView txtdetail = (TextView) helpDialog.findViewById(R.id.txtdetail);
		txttitle.setText(title);

		txtdetail.setText(R.string.MAIN_MENU);

		btnCloseD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				helpDialog.dismiss();

			}
		});

		helpDialog.show();

	}

	public void BtnClick(View vi) {

		vi.getId();

	}

	// message function to show message

	@SuppressWarnings("deprecation")
	private void ShowMyDailog(String about, String company, int imgLogo,
			MsgDto companyMsg) {
		// The close listener reads myDialog when tapped, so it dismisses the most recently built
		// about dialog.
		myDialog = new Dialog(BombayHospitalActivity.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.about_dailog);
		Button btnCloseD = (Button) myDialog.findViewById(R.id.btnCloseD);
		TextView txtCompany = (TextView) myDialog.findViewById(R.id.txtCompany);

		TextView txtAbout = (TextView) myDialog.findViewById(R.id.txtabout);

		TextView txtCompanyMsg = (TextView) myDialog
				.findViewById(R.id.txtCompanyMsg);

		ImageView imgClogo = (ImageView) myDialog.findViewById(R.id.imgClogo);
		txtAbout.setText(about);
		txtCompany.setText(company);

		txtCompanyMsg.setLinksClickable(true);
		// Each setAutoLinkMask call replaces the previous mask, so the last one links both kinds.
		txtCompanyMsg.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
		txtCompanyMsg.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
		txtCompanyMsg.setGravity(Gravity.LEFT);

		// With a URL, every "{url}" in the message is replaced, e.g. "Visit {url}" with "x" shows
		// "Visit x"; without one the placeholder is shown as written. A null message throws
		// NullPointerException.
		String url = companyMsg.getUrl();
		if (url != null) {
			String msg = companyMsg.getMasg().replace("{url}", url);
			txtCompanyMsg.setText(msg);
		} else {
			txtCompanyMsg.setText(companyMsg.getMasg());
		}
 
		imgClogo.setImageResource(imgLogo);

		btnCloseD.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				myDialog.dismiss();

			}
		});

		myDialog.show();

	}

	public static void killThisPackageIfRunning(final Context context,

	String packageName) {

		ActivityManager activityManager = (ActivityManager) context

		.getSystemService(Context.ACTIVITY_SERVICE);

		// Needs the kill-background-processes permission and affects only background processes of
		// that package.
		activityManager.killBackgroundProcesses(packageName);

	}

	public void showHelpDialog(View vi) {
		ShowHelpDailog("Main Menu");
	}

	@Override
	public void onFooterButtonClick(View v) {
		// Overrides the base footer handler.
		switch (v.getId()) {

		case R.id.btnaboutmp:

			Intent intenHome = new Intent(getApplicationContext(),
					AboutActivityInner.class);

			// CLEAR_TOP removes any activities above an existing AboutActivityInner in the task
			// instead of stacking another.
			intenHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			startActivity(intenHome);

			break;
		case R.id.btnhelp:

			Intent intent = new Intent(getApplicationContext(),
					HelpActivity.class);
			startActivity(intent);

			break;

		case R.id.btnfeedback:

			Intent intentdeclimer = new Intent(getApplicationContext(),
					AboutActivity.class);
			intentdeclimer.putExtra("which", 2);

			startActivity(intentdeclimer);

			break;

		case R.id.btnsettings:

			// Finishes, brings up the home screen in a new task, then kills this process;
			// killProcess does not return, so break is not reached.
			finish();

			Intent exitintent = new Intent(Intent.ACTION_MAIN);

			exitintent.addCategory(Intent.CATEGORY_HOME);

			exitintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			exitintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(exitintent);

			int pid = android.os.Process.myPid();

			android.os.Process.killProcess(pid);

			break;

		case R.id.btnhome:

			Intent intenthome = new Intent(getApplicationContext(),
					BombayHospitalActivity.class);
			intenthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intenthome.addCategory(Intent.CATEGORY_HOME);

			break;

		default:
			break;

		}

	}

	private void createGpsDisabledAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the back key cannot dismiss it; the user must pick one of the two
		// buttons.
		builder.setMessage(
				"GPS is disabled! Would you like to enable it?")
				.setCancelable(false)
				.setPositiveButton("Enable GPS",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								showGpsOptions();
							}
						});
		builder.setNegativeButton("No Thanks",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private void showGpsOptions() {
		Intent gpsOptionsIntent = new Intent(
				android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivityForResult(gpsOptionsIntent, 12345);
	}

	/**
	 * Static so any screen can show a one-button message on its own context; the null listener
	 * just closes the dialog.
	 */
	public static void AboutBox(String Msg, Context con) {
		new AlertDialog.Builder(con).setTitle("Message!").setMessage(Msg)
				.setPositiveButton("OK", null).show();
	}

	@Override
	public void onMapLongClick(LatLng point) {

	}

	@Override
	public void onLocationChanged(Location location) {

		// Overwrites both coordinates with each GPS update.
		mLatitude = location.getLatitude();
		mLongitude = location.getLongitude();

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	private void GetLocation() {

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Registers this activity for GPS updates every 2000 ms with no minimum distance;
		// registration happens even when GPS is off.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,

		2000, 0, this);

		boolean isgps = locationManager

		.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// Only prompts; the lookup below still runs while the dialog is open.
		if (!isgps) {

			createGpsDisabledAlert();

		}

		location = locationManager

		.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		Log.e("Location", "" + location);
		// Falls back from the last GPS fix to the last network fix; with neither, a message is
		// shown and the coordinates keep their earlier values (0.0 before any fix).
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			Log.e("loctn== null esme aaya", "loctn== null esme aaya");
			
			if (location != null) {
				Log.e("loctn!= null esme aaya", "loctn!= null esme aaya");
				
				Log.e(" AFTER NEWTWORK PROVIDER Location", "" + location);
				mLatitude = location.getLatitude();
				mLongitude =location.getLongitude();
				
			} else {
				Log.e("loctn== null esme aaya", "loctn== null esme aaya");
				AboutBox(getResources().getString(R.string.GPSMESSAGE),

				BombayHospitalActivity.this);

			}

		} else {

			mLatitude = location.getLatitude();
			mLongitude =location.getLongitude();
			Log.e("mLatitude and mLongitude", mLatitude + ":" + mLongitude);
			
		}

	}

	/**
	 * One listener handles both exit-dialog buttons by switching on the button id.
	 */
	class OnBackButtonClickListener implements
			DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case Dialog.BUTTON_POSITIVE:
				if (timer != null) {
					timer.purge();
					timer.cancel();
					timer = null;
				}

				Intent intent = new Intent(
						"android.location.GPS_ENABLED_CHANGE");
				intent.putExtra("enabled", false);
				sendBroadcast(intent);
				finish();
				break;
			case Dialog.BUTTON_NEGATIVE:
				dialog.cancel();
				break;
			}
		}
	}

}
