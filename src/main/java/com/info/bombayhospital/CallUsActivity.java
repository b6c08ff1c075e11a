/*
 * Call-us screen built on the shared dashboard base: it sets the page title to "Call Us" and hides
 * the help icon, and its back button finishes it.
 */
package com.info.bombayhospital;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class CallUsActivity extends DashBoard {

	TextView txtPageTitle;

	Button btnHelp;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.call_us_new);

		txtPageTitle = (TextView) findViewById(R.id.txtpagetitle);

		txtPageTitle.setText("Call Us");

		btnHelp = (Button) findViewById(R.id.btnhelpicon);

		btnHelp.setVisibility(View.INVISIBLE);

	}

	public void btnBackClick(View v) {

		finish();

	}

}
