/*
 * Menu screen that leads to the doctor lists. Each of its two buttons opens one list screen and
 * keeps this menu on the back stack, so back from a list returns here.
 */
package com.info.bombayhospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/** Leads to the list of all doctors and to the doctors by department. */
public class DocterListNewActivity extends DashBoard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before content is added, so this call has to stay
		// ahead of setContentView or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_docter_list_new);
		((TextView) findViewById(R.id.txtpagetitle)).setText("Doctors");
		findViewById(R.id.btnhelpicon).setVisibility(View.INVISIBLE);
	}

	public void showAllDoctors(View v) {
		startActivity(new Intent(this, AllListActivity.class));
	}

	public void showSpecialists(View v) {
		startActivity(new Intent(this, SpecialistActivity.class));
	}

	public void btnBackClick(View v) {
		finish();
	}
}
