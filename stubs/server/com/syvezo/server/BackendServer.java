// Replacement for the servers the app talks to (its own backend, the train ticket service and the
// place search): one in-process HTTP server that the JVM's http.proxyHost/http.proxyPort send every
// http:// request to, whatever host or address the app names. Answers are computed from data.json.
package com.syvezo.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
	private static BackendServer running;
	public final JsonObject data;
	public final Gson gson = new Gson();
	private final List<Object[]> routes = new ArrayList<Object[]>();
	private HttpServer server;

	public interface Route {
		/** Returns a String (sent as text), a Reply, or any other object (sent as JSON). */
		Object handle(Request request) throws Exception;
	}

	public static class Request {
		public String method;
		public String host;
		public String path;
		public Matcher match;
		public Map<String, String> params = new HashMap<String, String>();
		public String body;

		public String group(int i) {
			return match.group(i);
		}

		public int intGroup(int i) {
			return Integer.parseInt(match.group(i));
		}

		public double doubleGroup(int i) {
			return Double.parseDouble(match.group(i));
		}

		public JsonElement json() {
			return JsonParser.parseString(body);
		}
	}

	public static class Reply {
		final int status;
		final String contentType;
		final byte[] body;

		public Reply(int status, String contentType, byte[] body) {
			this.status = status;
			this.contentType = contentType;
			this.body = body;
		}

		public static Reply error(int status, String message) {
			return new Reply(status, "text/plain; charset=UTF-8", message.getBytes(StandardCharsets.UTF_8));
		}
	}

	private BackendServer(JsonObject data) {
		this.data = data;
	}

	/**
	 * Starts the server once per class loader on a free loopback port and points the proxy
	 * settings at it.
	 */
	public static synchronized BackendServer start() throws Exception {
		if (running == null) {
			// The data file is read from a path relative to the working directory, and only on the
			// first call. Every later start() reuses the same instance and just sets the proxy
			// properties again.
			String json = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
			BackendServer backend = new BackendServer(JsonParser.parseString(json).getAsJsonObject());
			CityRoutes.register(backend);
			TrafficRoutes.register(backend);
			CoachRoutes.register(backend);
			TrainRoutes.register(backend);
			PlaceRoutes.register(backend);
			BusRoutes.register(backend);
			BikeRoutes.register(backend);
			AdvertRoutes.register(backend);
			backend.listen();
			running = backend;
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
		return running;
	}

	public void route(String method, String pathRegex, Route route) {
		routes.add(new Object[] {method, Pattern.compile(pathRegex), route});
	}

	public JsonObject data(String key) {
		return data.getAsJsonObject(key);
	}

	/** Straight-line distance in metres between two points in degrees. */
	public static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private void listen() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					answer(exchange);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					exchange.close();
				}
			}
		});
		server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		server.start();
	}

	private void answer(HttpExchange exchange) throws Exception {
		Request request = new Request();
		request.method = exchange.getRequestMethod();
		request.host = exchange.getRequestHeaders().getFirst("Host");
		request.path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					request.params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		request.body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		Object result = null;
		// Routes are tried in registration order, and the first whose method and whole path match
		// wins. A handler exception becomes a 400 reply carrying its message.
		for (Object[] route : routes) {
			Matcher m = ((Pattern) route[1]).matcher(request.path);
			if (route[0].equals(request.method) && m.matches()) {
				request.match = m;
				try {
					result = ((Route) route[2]).handle(request);
				} catch (Exception e) {
					result = Reply.error(400, String.valueOf(e.getMessage()));
				}
				break;
			}
		}
		Reply reply;
		if (result == null) {
			reply = Reply.error(404, "未找到: " + request.path);
		} else if (result instanceof Reply) {
			reply = (Reply) result;
		} else if (result instanceof String) {
			reply = new Reply(200, "text/plain; charset=UTF-8", ((String) result).getBytes(StandardCharsets.UTF_8));
		} else {
			reply = new Reply(200, "application/json; charset=UTF-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.contentType);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply.body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toByteArray();
	}
}
