package com.info.bombayhospital;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as a device would: a connected network and the
 * content server's stand-in on stubs/sample-data, then the launcher screen, its three-second
 * splash, and the home screen it opens, whose buttons are printed.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.network(true, false);
		// The path is relative to the working directory, which is the project root when run
		// through mvn.
		ContentServer server = Host.server(new File("stubs/sample-data"));
		try {
			Stratscreen splash = Robolectric.buildActivity(Stratscreen.class).setup().get();
			System.out.println("Splash screen shown: " + splash.getClass().getSimpleName());
			// Three seconds of looper time covers the splash delay, so the start of the home
			// screen has been posted.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent next = shadowOf(splash).getNextStartedActivity();
			BombayHospitalActivity home = Robolectric.buildActivity(BombayHospitalActivity.class, next)
					.setup().get();
			System.out.println("Home screen " + home.getClass().getSimpleName() + " shows:");
			printButtons(home.getWindow().getDecorView());
		} finally {
			// Stops the server even when the run fails, freeing its port.
			server.stop();
		}
	}

	/**
	 * Prints visible buttons depth-first. A hidden button is skipped, but the children of a hidden
	 * group are still visited.
	 */
	private static void printButtons(View view) {
		if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}
}
