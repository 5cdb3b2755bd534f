// Replacement for the bike paths of the app's servers (part of BackendServer): station search,
// nearby, by code and batch lookups over data.json's bike stations; favourites kept in memory.
package com.syvezo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BikeRoutes {
	static void register(final BackendServer server) {
		final JsonArray stations = server.data("bike").getAsJsonArray("stations");
		// Favourites live only in this list, under its lock, so they last only while the server
		// runs. A new id is one more than the largest id held, starting at 1.
		final List<JsonObject> favorites = new ArrayList<JsonObject>();
		server.route("GET", "/bike/rest/bikeStations/location/(\\d+)/([-\\d.]+)/([-\\d.]+)/([\\d.]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				final double lat = r.doubleGroup(2);
				final double lng = r.doubleGroup(3);
				List<JsonObject> near = new ArrayList<JsonObject>();
				for (JsonObject s : inArea(stations, r.intGroup(1))) {
					if (distance(s, lat, lng) <= r.doubleGroup(4)) {
						near.add(s);
					}
				}
				Collections.sort(near, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
					}
				});
				return near;
			}
		});
		// The page is cut from the matches by offset (third group) and count (fourth). An offset
		// past the end gives an empty page, and totalNum still counts every match.
		server.route("GET", "/bike/rest/bikeStations/(\\d+)/([^/]*)/(\\d+)/(\\d+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				String keyword = r.group(2).replace('+', ' ');
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonObject s : inArea(stations, r.intGroup(1))) {
					if (s.get("name").getAsString().contains(keyword) || s.get("stationNumber").getAsString().contains(keyword)) {
						found.add(s);
					}
				}
				int start = Math.min(r.intGroup(3), found.size());
				Map<String, Object> page = new LinkedHashMap<String, Object>();
				page.put("result", found.subList(start, Math.min(start + r.intGroup(4), found.size())));
				page.put("pageParam", Collections.singletonMap("totalNum", found.size()));
				return page;
			}
		});
		server.route("GET", "/bike/rest/bikeStations/(\\d+)/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				JsonObject s = find(stations, r.intGroup(1), r.group(2));
				return s != null ? s : BackendServer.Reply.error(404, "站点不存在");
			}
		});
		server.route("POST", "/bike/rest/bikeStations/(\\d+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement number : r.json().getAsJsonArray()) {
					JsonObject s = find(stations, r.intGroup(1), number.getAsString());
					if (s != null) {
						found.add(s);
					}
				}
				return found;
			}
		});
		server.route("POST", "/bike/rest/bikeFavorites/?", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				JsonObject favorite = r.json().getAsJsonObject();
				if (find(stations, favorite.get("area").getAsInt(), favorite.get("stationNumber").getAsString()) == null) {
					return BackendServer.Reply.error(404, "站点不存在");
				}
				synchronized (favorites) {
					long id = 1;
					for (JsonObject f : favorites) {
						id = Math.max(id, f.get("id").getAsLong() + 1);
					}
					favorite.addProperty("id", id);
					favorites.add(favorite);
				}
				return favorite;
			}
		});
		server.route("DELETE", "/bike/rest/bikeFavorites/(\\d+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				synchronized (favorites) {
					for (JsonObject f : favorites) {
						if (f.get("id").getAsLong() == Long.parseLong(r.group(1))) {
							favorites.remove(f);
							return f;
						}
					}
				}
				return BackendServer.Reply.error(404, "收藏不存在");
			}
		});
	}

	private static List<JsonObject> inArea(JsonArray stations, int area) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement s : stations) {
			if (s.getAsJsonObject().get("area").getAsInt() == area) {
				list.add(s.getAsJsonObject());
			}
		}
		return list;
	}

	private static JsonObject find(JsonArray stations, int area, String number) {
		for (JsonObject s : inArea(stations, area)) {
			if (s.get("stationNumber").getAsString().equalsIgnoreCase(number)) {
				return s;
			}
		}
		return null;
	}

	private static double distance(JsonObject s, double lat, double lng) {
		return BackendServer.distance(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
	}
}
