// Replacement for the place search at http://api.map.baidu.com/place/v2/search (part of
// BackendServer): places whose name or tag holds the query, in a city (region) or within radius
// metres of location=lat,lng (nearest first), one page of page_size.
package com.syvezo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Filters the "place" data by query, then by city, then by distance from location when one is
 * given. Only the location case is sorted, by distance. It returns a status 0 answer with the
 * total match count and the requested zero-based page of name, address, location and poi_type.
 */
class PlaceRoutes {
	static void register(final BackendServer server) {
		final JsonObject place = server.data("place");
		server.route("GET", "/place/v2/search", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				String query = r.params.get("query");
				String region = r.params.get("region");
				String location = r.params.get("location");
				double lat = 0, lng = 0, radius = 0;
				if (location != null) {
					String[] point = location.split(",");
					lat = Double.parseDouble(point[0]);
					lng = Double.parseDouble(point[1]);
					radius = Double.parseDouble(r.params.get("radius"));
				}
				final Map<JsonObject, Double> found = new LinkedHashMap<JsonObject, Double>();
				for (JsonElement e : place.getAsJsonArray("places")) {
					JsonObject p = e.getAsJsonObject();
					if (!p.get("name").getAsString().contains(query) && !p.get("tag").getAsString().contains(query)) {
						continue;
					}
					if (region != null && !p.get("city").getAsString().equals(region)) {
						continue;
					}
					double d = BackendServer.distance(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
					if (location == null || d <= radius) {
						found.put(p, d);
					}
				}
				List<JsonObject> list = new ArrayList<JsonObject>(found.keySet());
				if (location != null) {
					Collections.sort(list, new Comparator<JsonObject>() {
						@Override
						public int compare(JsonObject a, JsonObject b) {
							return Double.compare(found.get(a), found.get(b));
						}
					});
				}
				int size = r.params.containsKey("page_size") ? Integer.parseInt(r.params.get("page_size")) : 10;
				int page = r.params.containsKey("page_num") ? Integer.parseInt(r.params.get("page_num")) : 0;
				List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
				for (int i = page * size; i < list.size() && i < (page + 1) * size; i++) {
					JsonObject p = list.get(i);
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					Map<String, Object> point = new LinkedHashMap<String, Object>();
					point.put("lat", p.get("lat"));
					point.put("lng", p.get("lng"));
					item.put("name", p.get("name"));
					item.put("address", p.get("address"));
					item.put("location", point);
					item.put("poi_type", p.get("poi_type"));
					results.add(item);
				}
				Map<String, Object> answer = new LinkedHashMap<String, Object>();
				answer.put("status", 0);
				answer.put("total", list.size());
				answer.put("results", results);
				return answer;
			}
		});
	}
}
