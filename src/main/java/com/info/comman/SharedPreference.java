/*
 * Reads and writes int values in one private preference file, named by PREFERENCE_FILE, that both
 * methods share.
 */
package com.info.comman;

import android.content.Context;

/** Int values kept in the app's shared preferences. */
public class SharedPreference {

	private static final String PREFERENCE_FILE = "BombayHospitalPreference";

	public static int getSharedPrefer(Context context, String key) {
		// A key that was never written reads as 0.
		return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void setSharedPrefer(Context context, String key, int value) {
		// commit writes synchronously, so a read right after this call sees the new value.
		context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
				.putInt(key, value).commit();
	}
}
