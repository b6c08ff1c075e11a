/*
 * Help screen that shows the main-menu help string in the shared help layout. Its close button
 * finishes the activity, returning to the screen below it.
 */
package com.info.bombayhospital;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/** Shows the app's help text; its close button goes back. */
public class HelpActivity extends DashBoard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpdialog);
		((TextView) findViewById(R.id.txttitle)).setText("Help");
		((TextView) findViewById(R.id.txtdetail)).setText(R.string.MAIN_MENU);
		// The listener is set in code rather than from the layout, so finish() is the only thing
		// the close button does.
		Button btnCloseD = (Button) findViewById(R.id.btnCloseD);
		btnCloseD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
