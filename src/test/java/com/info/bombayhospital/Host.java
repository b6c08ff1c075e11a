package com.info.bombayhospital;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.info.comman.CommonUtilities;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The host's part for the tests and the start: the device's network and the content server. */
final class Host {

	/**
	 * Static helpers only, shared by the test classes.
	 */
	private Host() {
	}

	/** Gives the device an active network, connected or not, roaming or not. */
	static void network(boolean connected, boolean roaming) {
		Context context = RuntimeEnvironment.getApplication();
		// The last argument follows the connected flag so that isConnected() agrees with the
		// detailed state. The network is always Wi-Fi and always available.
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected);
		info.setRoaming(roaming);
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(info);
	}

	/**
	 * Starts the content server on the data folder, at the address the app's setting names, and
	 * points the JVM's proxy at it for the picture server's fixed host.
	 */
	static ContentServer server(File dataDir) throws IOException {
		// The server's port is taken from the app's own setting, so the app reaches it without any
		// change.
		URI address = URI.create(CommonUtilities.SERVER_URL);
		ContentServer server = new ContentServer(dataDir, address.getPort());
		server.start();
		// These are JVM-wide system properties, so every later plain HTTP connection in the
		// process goes through this server.
		System.setProperty("http.proxyHost", address.getHost());
		System.setProperty("http.proxyPort", String.valueOf(address.getPort()));
		return server;
	}

	/**
	 * Joins the lines with "\n" and adds a final newline. For example ("x", "y") gives "x\ny\n",
	 * and no lines gives a file of just "\n".
	 */
	static void write(File dataDir, String name, String... lines) throws IOException {
		Files.writeString(new File(dataDir, name).toPath(), String.join("\n", lines) + "\n",
				StandardCharsets.UTF_8);
	}
}
