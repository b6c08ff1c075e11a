/*
 * Stand-in for Google's maps type com.google.android.gms.maps.GoogleMap (Google Play services),
 * which the build cannot have. It holds only what the app uses: the long-click listener that
 * BombayHospitalActivity implements.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}
}
