// Replacement for the bus paths of the app's bus service (part of BackendServer): the lines of an
// area in both directions, buses moving along them, users' favourites, nearby stations and transit
// plans between two points, all computed from the "bus" data.
package com.syvezo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BusRoutes {
	static final long START = System.currentTimeMillis();
	static final double WALK = 1000;

	static void register(final BackendServer server) {
		final JsonObject bus = server.data("bus");
		// Each line of the data runs both ways: id-0 in the given order, id-1 reversed.
		final List<Map<String, Object>> lines = new ArrayList<Map<String, Object>>();
		// Both directions copy each station's name and coordinates from the shared stations table.
		// A station id therefore carries the same values on every line and direction that uses it.
		for (JsonElement e : bus.getAsJsonArray("lines")) {
			JsonObject l = e.getAsJsonObject();
			for (int dir = 0; dir < 2; dir++) {
				List<Map<String, Object>> stations = new ArrayList<Map<String, Object>>();
				for (JsonElement id : l.getAsJsonArray("stations")) {
					JsonObject s = bus.getAsJsonObject("stations");
					Map<String, Object> station = new LinkedHashMap<String, Object>();
					station.put("id", id.getAsString());
					station.put("stationName", s.getAsJsonArray(id.getAsString()).get(0).getAsString());
					station.put("lat", s.getAsJsonArray(id.getAsString()).get(1).getAsDouble());
					station.put("lng", s.getAsJsonArray(id.getAsString()).get(2).getAsDouble());
					stations.add(station);
				}
				if (dir == 1) {
					Collections.reverse(stations);
				}
				Map<String, Object> line = new LinkedHashMap<String, Object>();
				line.put("id", l.get("id").getAsString() + "-" + dir);
				line.put("name", l.get("name").getAsString());
				line.put("areaId", l.get("area").getAsInt());
				line.put("start", stations.isEmpty() ? null : stations.get(0).get("stationName"));
				line.put("end", stations.isEmpty() ? null : stations.get(stations.size() - 1).get("stationName"));
				line.put("updateTime", l.get("updateTime").getAsString());
				line.put("stations", stations);
				lines.add(line);
			}
		}
		server.route("GET", "/bus/rest/buslines/simple/(\\d+)/([^/]*)/(\\d+)/(\\d+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> line : lines) {
					if (line.get("areaId").equals(r.intGroup(1)) && ((String) line.get("name")).contains(r.group(2))) {
						found.add(brief(line));
					}
				}
				int from = Math.min(r.intGroup(3), found.size());
				return found.subList(from, Math.min(from + r.intGroup(4), found.size()));
			}
		});
		server.route("GET", "/bus/rest/buslines/syncMultiple/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				List<String> ids = Arrays.asList(r.group(1).split(","));
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> line : lines) {
					if (ids.contains(line.get("id"))) {
						found.add(line);
					}
				}
				return found;
			}
		});
		server.route("GET", "/bus/rest/buslines/(\\d+)/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				for (Map<String, Object> line : lines) {
					if (line.get("areaId").equals(r.intGroup(1)) && line.get("id").equals(r.group(2))) {
						return line;
					}
				}
				return BackendServer.Reply.error(404, "线路不存在");
			}
		});
		// The direction of the named line (its number alone, as in "71") calling at start before end.
		server.route("GET", "/bus/rest/buslines/(\\d+)/([^/]+)/([^/]+)/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				for (Map<String, Object> line : lines) {
					String name = (String) line.get("name");
					if (line.get("areaId").equals(r.intGroup(1)) && (name.equals(r.group(2)) || name.replace("路", "").equals(r.group(2)))) {
						int on = indexOf(stations(line), "stationName", r.group(3));
						if (on >= 0 && indexOf(stations(line), "stationName", r.group(4)) > on) {
							return line;
						}
					}
				}
				return BackendServer.Reply.error(404, "未找到该方向的线路");
			}
		});
		server.route("GET", "/bus/rest/buses/busline/(\\d+)/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (JsonElement b : bus.getAsJsonArray("buses")) {
					if (b.getAsJsonObject().get("line").getAsString().equals(r.group(2))) {
						found.add(locate(b.getAsJsonObject(), lines, r.intGroup(1)));
					}
				}
				return found;
			}
		});
		server.route("GET", "/bus/rest/buses/(\\d+)/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				for (JsonElement b : bus.getAsJsonArray("buses")) {
					Map<String, Object> info = locate(b.getAsJsonObject(), lines, r.intGroup(1));
					if (info != null && info.get("displayId").equals(r.group(2))) {
						return info;
					}
				}
				return BackendServer.Reply.error(404, "车辆不存在");
			}
		});
		server.route("GET", "/bus/rest/busFavorites/(\\d+)/(\\d+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				List<JsonElement> found = new ArrayList<JsonElement>();
				for (JsonElement f : bus.getAsJsonArray("favorites")) {
					Map<String, Object> line = find(lines, f.getAsJsonObject().get("lineId").getAsString());
					if (f.getAsJsonObject().get("userId").getAsInt() == r.intGroup(2) && line.get("areaId").equals(r.intGroup(1))) {
						found.add(f);
					}
				}
				return found;
			}
		});
		server.route("GET", "/bus/rest/busStations/nearby/(\\d+)/([-\\d.]+)/([-\\d.]+)/([\\d.]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				final double lat = r.doubleGroup(2);
				final double lng = r.doubleGroup(3);
				Map<String, Map<String, Object>> found = new LinkedHashMap<String, Map<String, Object>>();
				for (Map<String, Object> line : lines) {
					for (Map<String, Object> s : stations(line)) {
						if (line.get("areaId").equals(r.intGroup(1)) && distance(s, lat, lng) <= r.doubleGroup(4)) {
							if (!found.containsKey(s.get("id"))) {
								Map<String, Object> station = new LinkedHashMap<String, Object>(s);
								station.put("busLineList", new ArrayList<Object>());
								found.put((String) s.get("id"), station);
							}
							((List<Object>) found.get(s.get("id")).get("busLineList")).add(brief(line));
						}
					}
				}
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(found.values());
				Collections.sort(list, new Comparator<Map<String, Object>>() {
					@Override
					public int compare(Map<String, Object> a, Map<String, Object> b) {
						return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
					}
				});
				return list;
			}
		});
		// Rides from a station within walking distance of the start to one near the end, directly
		// or with one change at a shared station; cheapest first (walk, stations, changes).
		String num = "([-\\d.]+)";
		// Costs are in metre-like units: walking at both ends, plus 400 per station ridden and
		// 1500 for a change. For example, a 300 m walk, 3 stations and a 200 m end walk cost
		// 300+1200+200 = 1700. Only the cheapest plan per line or line pair is kept, and at most
		// five are returned.
		server.route("GET", "/bus/rest/lineChange/(\\d+)/" + num + "/" + num + "/" + num + "/" + num, new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				final Map<String, Object[]> best = new LinkedHashMap<String, Object[]>();
				double sLng = r.doubleGroup(2), sLat = r.doubleGroup(3), eLng = r.doubleGroup(4), eLat = r.doubleGroup(5);
				for (Map<String, Object> a : lines) {
					List<Map<String, Object>> sa = stations(a);
					for (int i = 0; a.get("areaId").equals(r.intGroup(1)) && i < sa.size(); i++) {
						double walk = distance(sa.get(i), sLat, sLng);
						for (int k = i + 1; walk <= WALK && k < sa.size(); k++) {
							Map<String, Object> ride = ride(a, sa.subList(i, k + 1));
							double end = distance(sa.get(k), eLat, eLng);
							offer(best, a.get("id"), walk + end + 400 * (k - i), ride, end);
							for (Map<String, Object> b : lines) {
								List<Map<String, Object>> sb = stations(b);
								int t = indexOf(sb, "id", sa.get(k).get("id"));
								// The second line must call at the alighting station (index t) and
								// reach a later station j. The other direction of the first line
								// is excluded because base() strips the -0/-1 suffix.
								for (int j = t + 1; t >= 0 && !base(a).equals(base(b)) && j < sb.size(); j++) {
									Map<String, Object> plan = new LinkedHashMap<String, Object>(ride);
									Map<String, Object> next = ride(b, sb.subList(t, j + 1));
									next.put("l", next.remove("sL"));
									plan.put("nL", next);
									end = distance(sb.get(j), eLat, eLng);
									offer(best, a.get("id") + "," + b.get("id"), walk + end + 400 * (k - i + j - t) + 1500, plan, end);
								}
							}
						}
					}
				}
				List<Object[]> sorted = new ArrayList<Object[]>(best.values());
				Collections.sort(sorted, new Comparator<Object[]>() {
					@Override
					public int compare(Object[] a, Object[] b) {
						return Double.compare((Double) a[0], (Double) b[0]);
					}
				});
				List<Object> plans = new ArrayList<Object>();
				for (int i = 0; i < sorted.size() && i < 5; i++) {
					plans.add(sorted.get(i)[1]);
				}
				return plans;
			}
		});
		// bus screens: announcements
		// The announcements of an area (of the city with the given code), newest first, a page at a time.
		server.route("GET", "/bus/rest/busAnnouncements/(\\d+)/([^/]+)/(\\d+)/(\\d+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				boolean known = false;
				for (JsonElement c : server.data("city").getAsJsonArray("cities")) {
					for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) {
						known |= c.getAsJsonObject().get("code").getAsString().equals(r.group(2))
								&& a.getAsJsonObject().get("id").getAsInt() == r.intGroup(1);
					}
				}
				if (!known) {
					return BackendServer.Reply.error(404, "不支持该地区");
				}
				List<JsonObject> found = new ArrayList<JsonObject>();
				for (JsonElement e : bus.getAsJsonArray("announcements")) {
					if (e.getAsJsonObject().get("area").getAsInt() == r.intGroup(1)) {
						found.add(e.getAsJsonObject());
					}
				}
				Collections.sort(found, new Comparator<JsonObject>() {
					@Override
					public int compare(JsonObject a, JsonObject b) {
						// Dates are compared as strings, so the order is newest first only when
						// they share a sortable format such as yyyy-MM-dd.
						return b.get("date").getAsString().compareTo(a.get("date").getAsString());
					}
				});
				int from = Math.min(r.intGroup(3), found.size());
				Map<String, Object> page = new LinkedHashMap<String, Object>();
				page.put("result", found.subList(from, Math.min(from + r.intGroup(4), found.size())));
				page.put("pageParam", Collections.singletonMap("totalNum", found.size()));
				return page;
			}
		});
	}

	static void offer(Map<String, Object[]> best, Object key, double cost, Map<String, Object> plan, double endWalk) {
		if (endWalk <= WALK && (!best.containsKey(key) || (Double) best.get(key)[0] > cost)) {
			best.put(String.valueOf(key), new Object[] {cost, plan});
		}
	}

	static Map<String, Object> ride(Map<String, Object> line, List<Map<String, Object>> stations) {
		Map<String, Object> lite = new LinkedHashMap<String, Object>();
		lite.put("id", line.get("id"));
		lite.put("lN", line.get("name"));
		List<Map<String, Object>> stas = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> s : stations) {
			Map<String, Object> sta = new LinkedHashMap<String, Object>();
			sta.put("sN", s.get("stationName"));
			sta.put("lat", s.get("lat"));
			sta.put("lng", s.get("lng"));
			stas.add(sta);
		}
		Map<String, Object> ride = new LinkedHashMap<String, Object>();
		ride.put("sL", lite);
		ride.put("stas", stas);
		return ride;
	}

	/** The bus where it is now: offset metres along its line at the start, then moving at speed. */
	static Map<String, Object> locate(JsonObject b, List<Map<String, Object>> lines, int area) {
		Map<String, Object> line = find(lines, b.get("line").getAsString());
		if (!line.get("areaId").equals(area)) {
			return null;
		}
		List<Map<String, Object>> st = stations(line);
		double[] at = new double[st.size()];
		for (int i = 1; i < at.length; i++) {
			at[i] = at[i - 1] + distance(st.get(i), (Double) st.get(i - 1).get("lat"), (Double) st.get(i - 1).get("lng"));
		}
		double speed = b.get("speed").getAsDouble();
		// Positions are computed from the time since this class was loaded, not stored. For
		// example, offset 500, speed 10 m/s and 60 s elapsed on a 2000 m line give d = (500 + 600)
		// % 2000 = 1100 m. The loop then finds the segment containing 1100 m, and f places the bus
		// along it.
		double d = (b.get("offset").getAsDouble() + speed * (System.currentTimeMillis() - START) / 1000) % at[at.length - 1];
		int k = 0;
		while (k < at.length - 2 && at[k + 1] <= d) {
			k++;
		}
		double f = (d - at[k]) / (at[k + 1] - at[k]);
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("busLineId", line.get("id"));
		info.put("displayId", b.get("displayId").getAsString());
		info.put("arrvStationNum", k);
		info.put("lat", (Double) st.get(k).get("lat") + f * ((Double) st.get(k + 1).get("lat") - (Double) st.get(k).get("lat")));
		info.put("lng", (Double) st.get(k).get("lng") + f * ((Double) st.get(k + 1).get("lng") - (Double) st.get(k).get("lng")));
		info.put("speed", speed);
		return info;
	}

	static Map<String, Object> brief(Map<String, Object> line) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(line);
		copy.remove("stations");
		return copy;
	}

	static String base(Map<String, Object> line) {
		return ((String) line.get("id")).replaceAll("-\\d$", "");
	}

	static Map<String, Object> find(List<Map<String, Object>> lines, String id) {
		for (Map<String, Object> line : lines) {
			if (line.get("id").equals(id)) {
				return line;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> stations(Map<String, Object> line) {
		return (List<Map<String, Object>>) line.get("stations");
	}

	static int indexOf(List<Map<String, Object>> stations, String key, Object value) {
		for (int i = 0; i < stations.size(); i++) {
			if (stations.get(i).get(key).equals(value)) {
				return i;
			}
		}
		return -1;
	}

	static double distance(Map<String, Object> s, double lat, double lng) {
		return BackendServer.distance((Double) s.get("lat"), (Double) s.get("lng"), lat, lng);
	}
}
