/*
 * Screen that fills a detail layout from the extras of the intent that started it and shows a
 * photo when one was passed. The extra keys it reads, including the misspelled "Specility", must
 * match the keys the list screens put. Back only finishes the screen.
 */
package com.info.bombayhospital;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/** Shows the doctor that the list screens put in the intent's extras. */
public class DoctorDetailActvity extends DashBoard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctor_detail_view_new);
		((TextView) findViewById(R.id.txtpagetitle)).setText("Doctor Detail");
		findViewById(R.id.btnhelpicon).setVisibility(View.INVISIBLE);
		// Precondition: the starting intent must carry extras. Without them getExtras returns null
		// and the next line throws; a missing single key just shows an empty field.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.txtDoctorName)).setText(extras.getString("name"));
		((TextView) findViewById(R.id.txtSpeciality)).setText(extras.getString("Specility"));
		((TextView) findViewById(R.id.txtExtension)).setText(extras.getString("extn"));
		((TextView) findViewById(R.id.txtConsultingDayTiming)).setText(extras.getString("consulting_time"));
		((TextView) findViewById(R.id.txtConsultingRoom)).setText(extras.getString("consulting_room"));
		((TextView) findViewById(R.id.txtDegree)).setText(extras.getString("qualification"));
		// When no bitmap was passed under "image", the bundled dr_icn drawable is shown instead,
		// so the view never keeps the layout's own default image.
		Bitmap image = extras.getParcelable("image");
		ImageView imgDr = (ImageView) findViewById(R.id.imgDr);
		if (image != null) {
			imgDr.setImageBitmap(image);
		} else {
			imgDr.setImageResource(R.drawable.dr_icn);
		}
	}

	public void btnBackClick(View v) {
		finish();
	}
}
