package com.info.bombayhospital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base of the app's screens: the footer's buttons, the timer that opens a waiting pushed message,
 * the connectivity check and the image download that the list screens override.
 */
public class DashBoard extends Activity {

	/**
	 * Null until TimerMethod runs; each call replaces it with a new Timer.
	 */
	Timer timer;

	/**
	 * Starts the timer that looks every second for a message left in BombayHospitalActivity.Msg and
	 * opens it in NewsDialogActivity, which clears it once shown.
	 */
	void TimerMethod() {
		// A second call starts another timer without cancelling the first, so the same message can
		// open twice.
		timer = new Timer();
		// The first check runs 1000 ms after the call and then every 1000 ms, on the Timer's own
		// thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Starting an activity and reading the shared fields are done on the UI thread,
				// not on the Timer's thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Calling equals on the literal means a null Msg never throws here. While
						// Msg stays non-empty, every tick starts another NewsDialogActivity.
						if (!"".equals(BombayHospitalActivity.Msg)) {
							Intent intent = new Intent(DashBoard.this, NewsDialogActivity.class);
							intent.putExtra("msg", BombayHospitalActivity.Msg);
							intent.putExtra("tit", BombayHospitalActivity.Tit);
							intent.putExtra("img", BombayHospitalActivity.Img);
							startActivity(intent);
						}
					}
				});
			}
		}, 1000, 1000);
	}

	/**
	 * Picks the action by the clicked view's id; any other id does nothing.
	 */
	public void onFooterButtonClick(View v) {
		switch (v.getId()) {
		case R.id.btnaboutmp:
			Intent intenHome = new Intent(getApplicationContext(), AboutActivityInner.class);
			// CLEAR_TOP reuses an AboutActivityInner already in the task and finishes the screens
			// above it, instead of stacking a new copy.
			intenHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intenHome);
			break;
		case R.id.btnhelp:
			startActivity(new Intent(getApplicationContext(), HelpActivity.class));
			break;
		case R.id.btnfeedback:
			Intent intentdeclimer = new Intent(getApplicationContext(), AboutActivity.class);
			intentdeclimer.putExtra("which", 2);
			startActivity(intentdeclimer);
			break;
		case R.id.btnsettings:
			// Finishes, sends the user to the home screen, then kills the app's own process.
			finish();
			Intent exitintent = new Intent(Intent.ACTION_MAIN);
			exitintent.addCategory(Intent.CATEGORY_HOME);
			// NEW_TASK is needed because the home screen runs in a task other than this app's.
			exitintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(exitintent);
			// Ending the process also ends the timer and every static field, such as the pending
			// message.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		case R.id.btnhome:
			Intent intenthome = new Intent(getApplicationContext(), BombayHospitalActivity.class);
			intenthome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The intent names its class, so the category does not change which screen opens.
			intenthome.addCategory(Intent.CATEGORY_HOME);
			startActivity(intenthome);
			break;
		default:
			break;
		}
	}

	/** Fetches and decodes the image at fileUrl; null when it cannot be read. */
	Bitmap downloadFile(String fileUrl, int pos) {
		try {
			// This is a blocking network read and must run off the UI thread. Android rejects
			// network use on the main thread with a runtime exception, which the IOException catch
			// does not handle.
			InputStream is = new URL(fileUrl).openStream();
			try {
				// decodeStream gives null when the bytes are not a decodable image.
				return BitmapFactory.decodeStream(is);
			} finally {
				// Closes the stream even when decoding throws.
				is.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Returns true only for a connected, non-roaming active network; null active network info
	 * means false.
	 */
	public static boolean haveInternet(Context ctx) {

		// getActiveNetworkInfo is null when there is no default network.
		NetworkInfo info = ((ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();

		if (info == null || !info.isConnected()) {
			return false;
		}
		if (info.isRoaming()) {
			// treat roaming as no connection
			return false;
		}
		return true;
	}
}
