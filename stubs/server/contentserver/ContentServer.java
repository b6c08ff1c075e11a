/*
 * Stand-in for the hospital's content server and its picture server, which cannot be had here. A
 * small HTTP server (the JDK's com.sun.net.httpserver) that answers the web handlers named in the
 * app's CommonUtilities from the data files of one folder, in the XML that the app's parsers read,
 * and the picture server's /manage/<name>, which the app reaches through the JVM's proxy setting:
 *   version.txt      the data version
 *   departments.txt  one department a line: id, name (tab-separated)
 *   doctors.txt      one doctor a line: department id, doctor id, name, category, qualification,
 *                    extension, timing, room, image name, phone number (tab-separated)
 *   news.txt         one item a line: title, detail, date, and optionally the names of its
 *                    thumbnail and its picture in media/ (tab-separated)
 *   photos/          the doctors' photos, served by file name
 *   media/           the news' and messages' pictures, served by file name at /manage/
 * The files are read again on every request, so a test may change them between requests.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContentServer {

	private static final String[] DEPARTMENT_TAGS = { "departmentId", "doctorcategory" };
	private static final String[] DOCTOR_TAGS = { "departmentId", "doctorId", "doctorName",
			"doctorCategory", "doctorQualification", "doctorExtNumber", "doctorTiming",
			"doctorRoom", "doctorImage", "doctorNumber" };
	private static final String[] NEWS_TAGS = { "news_title", "news_detail", "news_date",
			"news_thumb_image_name", "news_main_image_name" };

	private final File dataDir;
	private final HttpServer server;

	public ContentServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/VersionHandler.ashx", exchange -> sendXml(exchange,
				dataset(List.<String[]>of(new String[] { read("version.txt").trim() }),
						new String[] { "version" })));
		server.createContext("/DepartmentHandler.ashx",
				exchange -> sendXml(exchange, dataset(rows("departments.txt"), DEPARTMENT_TAGS)));
		server.createContext("/DoctorHandler.ashx",
				exchange -> sendXml(exchange, dataset(rows("doctors.txt"), DOCTOR_TAGS)));
		server.createContext("/SearchDoctorHandler.ashx", exchange -> sendXml(exchange,
				dataset(doctorsNamed(parameter(exchange, "drname")), DOCTOR_TAGS)));
		server.createContext("/NewsHandler.ashx",
				exchange -> sendXml(exchange, dataset(rows("news.txt"), NEWS_TAGS)));
		server.createContext("/DoctorImages/", exchange -> sendFile(exchange, "photos"));
		server.createContext("/manage/", exchange -> sendFile(exchange, "media"));
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private String read(String name) throws IOException {
		File file = new File(dataDir, name);
		return file.exists() ? Files.readString(file.toPath(), StandardCharsets.UTF_8) : "";
	}

	private List<String[]> rows(String name) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : read(name).split("\n")) {
			if (!line.isBlank()) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	private List<String[]> doctorsNamed(String text) throws IOException {
		List<String[]> found = new ArrayList<>();
		String wanted = text.toLowerCase(Locale.ROOT);
		for (String[] doctor : rows("doctors.txt")) {
			if (doctor[2].toLowerCase(Locale.ROOT).contains(wanted)) {
				found.add(doctor);
			}
		}
		return found;
	}

	private static String parameter(HttpExchange exchange, String name) {
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] parts = pair.split("=", 2);
				if (parts[0].equals(name) && parts.length == 2) {
					return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
				}
			}
		}
		return "";
	}

	private static String dataset(List<String[]> rows, String[] tags) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><NewDataSet>");
		for (String[] row : rows) {
			xml.append("<dataset>");
			for (int i = 0; i < tags.length && i < row.length; i++) {
				xml.append('<').append(tags[i]).append('>').append(escape(row[i].trim()))
						.append("</").append(tags[i]).append('>');
			}
			xml.append("</dataset>");
		}
		return xml.append("</NewDataSet>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void sendXml(HttpExchange exchange, String xml) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		send(exchange, 200, xml.getBytes(StandardCharsets.UTF_8));
	}

	private void sendFile(HttpExchange exchange, String folder) throws IOException {
		String name = new File(exchange.getRequestURI().getPath()).getName();
		File file = new File(new File(dataDir, folder), name);
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.getRequestBody().readAllBytes();
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
