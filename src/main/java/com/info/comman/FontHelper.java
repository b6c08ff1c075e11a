/*
 * Walks a view tree depth-first and gives each text view one typeface loaded from the app's
 * assets.
 */
package com.info.comman;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stateless helper; both methods are static.
 */
public class FontHelper {

	/** Gives every TextView in the tree under view the app's regular font. */
	public static void applyFont(Context context, View view) {
		// The font file is loaded once per call and the same Typeface object is shared by the
		// whole tree.
		applyFont(view, Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
	}

	/**
	 * Buttons and edit texts are subclasses of TextView, so they are restyled too. Other leaf
	 * views are skipped, and a view group's children are visited in index order.
	 */
	private static void applyFont(View view, Typeface font) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(font);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				applyFont(group.getChildAt(i), font);
			}
		}
	}
}
