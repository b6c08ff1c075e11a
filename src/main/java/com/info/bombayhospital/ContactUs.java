/*
 * Contact screen with its own copy of the footer routing, since it extends Activity rather than
 * the dashboard base. After the layout is shown, FontHelper is applied to the root layout, then
 * the hospital name gets a font from assets and the page title is set in bold. The help icon is
 * hidden, and back finishes the screen.
 */
package com.info.bombayhospital;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.comman.FontHelper;

public class ContactUs extends Activity {

	Button btnHelpIcon, btnMenu;
	LinearLayout layout;
	TextView txtHospital, txtPageTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us);
		FontHelper.applyFont(this, findViewById(R.id.rootLayout));

		txtHospital = (TextView) findViewById(R.id.txtHospitalName);
        // createFromAsset throws if the font asset is missing; it is set after FontHelper runs, so
        // it applies to the hospital name.
        Typeface phoneticFont = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_marion.ttf");
        txtHospital.setTypeface(phoneticFont);
		
		btnHelpIcon = (Button) findViewById(R.id.btnhelpicon);
		// INVISIBLE keeps the icon's space, but it receives no taps while hidden.
		btnHelpIcon.setVisibility(View.INVISIBLE);
		txtPageTitle = (TextView) findViewById(R.id.txtpagetitle);
		txtPageTitle.setText("Contact Us");
		txtPageTitle.setTypeface(Typeface.DEFAULT_BOLD);

	}

	public void btnBackClick(View v) {

		finish();

	}

	/**
	 * Opens the home activity and finishes this one, so back does not return here.
	 */
	public void BtnClick(View vi) {

		int id = vi.getId();

		if (id == R.id.btnhelpicon) {

			Intent intent = new Intent(this, BombayHospitalActivity.class);

			startActivity(intent);
			finish();
		}

	}

	public void onFooterButtonClick(View v) {

		switch (v.getId()) {

		case R.id.btnaboutmp:
			Intent intenHome = new Intent(getApplicationContext(),
					AboutActivityInner.class);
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
			// With CLEAR_TOP, an existing home activity in the task is reused and the activities
			// above it are removed.
			startActivity(intenthome);
			break;

		default:
			break;

		}

	}

}
