package com.info.comman;

import android.content.Context;

import com.info.bombayhospital.BombayHospitalActivity;

import java.io.File;

/**
 * Static helpers shared by the screens.
 */
public class CommanFunction {

	public static void AboutBox(String Msg, Context con) {
		BombayHospitalActivity.AboutBox(Msg, con);
	}

	/** A file of the given name in the app's own storage. */
	public static File getFileLocation(Context context, String name) {
		// The same name always gives the same file, so a photo saved by one screen is found by
		// another.
		return new File(context.getFilesDir(), name);
	}
}
