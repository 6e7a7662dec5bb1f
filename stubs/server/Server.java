// Replaces the app's server (not served anywhere): ApiClient's calls and the images, over the JDK's HTTP server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.vwork.model.VArrayModel;
import org.vwork.model.VJSON;
import org.vwork.model.VObjectModel;

/**
 * POST /VZy2014/vwork with the form fields method and args (a JSON array; files as multipart parts) runs the handler
 * of that name in Handlers and replies {"code":0,"msg":"","args":[...]}. GET /folder/file serves an uploaded file or
 * images/folder/file. The tables live in memory, seeded from seed.json. The folder of seed.json and images/ is
 * stubs/server under the working directory (system property vzy.serverDir); the port is 8080 (vzy.serverPort).
 */
public class Server {

	static final File DIR = new File(System.getProperty("vzy.serverDir", "stubs/server"));
	static final int PORT = Integer.getInteger("vzy.serverPort", 8080);

	static final Map<String, VArrayModel<VObjectModel>> tables = new HashMap<String, VArrayModel<VObjectModel>>();
	/** Uploaded files by "folder/file". */
	static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

	private static boolean started;

	public static void main(String[] args) throws IOException {
		if (start()) {
			System.out.println("server listening on 127.0.0.1:" + PORT);
		} else {
			System.out.println("port " + PORT + " is in use");
		}
	}

	/**
	 * Starts the server once; later calls do nothing. Returns false when the port is already taken: then the server
	 * that holds it (one started in another Robolectric sandbox, which loads this class afresh, or a standalone one)
	 * answers the calls.
	 */
	public static synchronized boolean start() throws IOException {
		if (started) {
			return true;
		}
		load();
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		} catch (BindException e) {
			return false;
		}
		http.createContext("/VZy2014/vwork", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, 200, "application/json; charset=UTF-8", call(exchange).getBytes(StandardCharsets.UTF_8));
			}
		});
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] data = image(exchange.getRequestURI().getPath().substring(1));
				if (data == null) {
					reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					String type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
					reply(exchange, 200, type == null ? "application/octet-stream" : type, data);
				}
			}
		});
		http.start();
		started = true;
		return true;
	}

	private static void load() throws IOException {
		String text = new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), StandardCharsets.UTF_8);
		try {
			JSONObject seed = new JSONObject(text);
			for (Iterator<String> names = seed.keys(); names.hasNext();) {
				String name = names.next();
				tables.put(name, table(VJSON.normalize(seed.getJSONArray(name))));
			}
		} catch (JSONException e) {
			throw new IOException("seed.json: " + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private static VArrayModel<VObjectModel> table(Object list) {
		return (VArrayModel<VObjectModel>) list;
	}

	/** The rows of a table (live); an unknown table starts empty. */
	static VArrayModel<VObjectModel> table(String name) {
		VArrayModel<VObjectModel> table = tables.get(name);
		if (table == null) {
			table = new VArrayModel<VObjectModel>();
			tables.put(name, table);
		}
		return table;
	}

	/** The first row of the table whose key holds the number value, or null. */
	static VObjectModel find(String table, String key, long value) {
		for (VObjectModel row : table(table)) {
			if (row.has(key) && row.getLong(key) == value) {
				return row;
			}
		}
		return null;
	}

	/** Adds the row with the next free id and returns it. */
	static VObjectModel insert(String table, VObjectModel row) {
		long id = 0;
		for (VObjectModel other : table(table)) {
			id = Math.max(id, other.getLong("id"));
		}
		row.put("id", id + 1);
		table(table).add(row);
		return row;
	}

	/** A call's args and uploaded files (by part name). */
	static class Call {

		final VArrayModel<Object> args;
		final Map<String, Upload> files;

		Call(VArrayModel<Object> args, Map<String, Upload> files) {
			this.args = args;
			this.files = files;
		}

		VObjectModel model(int i) {
			return (VObjectModel) args.get(i);
		}

		long getLong(int i) {
			return ((Number) args.get(i)).longValue();
		}

		int getInt(int i) {
			return (int) getLong(i);
		}

		String getString(int i) {
			Object value = args.get(i);
			return value == null ? null : value.toString();
		}
	}

	static class Upload {

		final String fileName;
		final byte[] data;

		Upload(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}
	}

	/** Ends a call with code 1 and this message. */
	static class Fail extends RuntimeException {

		Fail(String message) {
			super(message);
		}
	}

	private static String call(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<String, String>();
		Map<String, Upload> files = new HashMap<String, Upload>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] body = readAll(exchange.getRequestBody());
		if (type != null && type.startsWith("multipart/form-data")) {
			parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
		} else {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String method = fields.get("method");
		VObjectModel reply = new VObjectModel();
		try {
			Method handler = Handlers.class.getDeclaredMethod(String.valueOf(method), Call.class);
			@SuppressWarnings("unchecked")
			VArrayModel<Object> args = fields.get("args") == null ? new VArrayModel<Object>()
					: (VArrayModel<Object>) VJSON.read(fields.get("args"));
			VArrayModel<Object> result = new VArrayModel<Object>();
			for (Object arg : (Object[]) handler.invoke(null, new Call(args, files))) {
				result.add(arg);
			}
			reply.put("code", 0);
			reply.put("msg", "");
			reply.put("args", result);
		} catch (NoSuchMethodException e) {
			reply.put("code", 1);
			reply.put("msg", "unknown method " + method);
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof Fail)) {
				e.getCause().printStackTrace();
			}
			reply.put("code", 1);
			reply.put("msg", e.getCause() instanceof Fail ? e.getCause().getMessage() : e.getCause().toString());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return VJSON.write(reply);
	}

	/** Splits a multipart body into text fields and files (parts with a file name). */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Upload> files) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName == null) {
				fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			} else {
				files.put(name, new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
			}
		}
	}

	private static String attribute(String headers, String name) {
		int start = headers.indexOf("; " + name + "=\"");
		if (start < 0) {
			return null;
		}
		start += name.length() + 4;
		return new String(headers.substring(start, headers.indexOf('"', start)).getBytes(StandardCharsets.ISO_8859_1),
				StandardCharsets.UTF_8);
	}

	/** An uploaded file or a file of images/, for a path "folder/file"; null for anything else. */
	private static byte[] image(String path) throws IOException {
		String[] names = path.split("/");
		if (names.length != 2 || names[0].isEmpty() || names[0].equals("..") || names[1].equals("..")) {
			return null;
		}
		if (uploads.containsKey(path)) {
			return uploads.get(path);
		}
		File file = new File(new File(new File(DIR, "images"), names[0]), names[1]);
		return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
