// Replacement for the train ticket service that TrainUrls names (part of BackendServer): the station
// list text, the trains between two stations with their remaining seats, seat prices and a train's
// stops, computed from the "train" data (stations; trains with stops [code, arrive, depart, km] and
// seats {price key: [count, price per km]}).
package com.syvezo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a code-to-name map from the stations once at registration and serves four GET paths from
 * it. Every answer except the station script is wrapped as httpstatus plus data, with 404 and null
 * data for an unknown train_no. A train counts only when its from stop precedes its to stop.
 * Durations wrap past midnight, so 23:30 to 01:10 gives 01:40. A seat with none left shows 无 and a
 * missing seat shows --. Prices are the km difference times the per-km rate, for requested keys
 * the train has. Stops run from the from index to the to index inclusive.
 */
class TrainRoutes {
	// key of the remaining-ticket count, key of the price, in the app's seat order
	private static final String[][] SEATS = {{"swz_num", "A9"}, {"tz_num", "P"}, {"zy_num", "M"}, {"ze_num", "O"}, {"gr_num", "A6"},
			{"rw_num", "A4"}, {"yw_num", "A3"}, {"rz_num", "A2"}, {"yz_num", "A1"}, {"wz_num", "WZ"}, {"qt_num", "QT"}};

	static void register(final BackendServer server) {
		final JsonObject train = server.data("train");
		final Map<String, String> names = new LinkedHashMap<String, String>();
		for (JsonElement s : train.getAsJsonArray("stations")) {
			names.put(s.getAsJsonObject().get("code").getAsString(), s.getAsJsonObject().get("name").getAsString());
		}
		server.route("GET", "/train/station_names\\.js", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				StringBuilder list = new StringBuilder();
				for (Map.Entry<String, String> s : names.entrySet()) {
					list.append('@').append(s.getValue()).append('|').append(s.getKey());
				}
				return "var station_names='" + list + "';";
			}
		});
		server.route("GET", "/train/left_ticket", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				List<Object> trains = new ArrayList<Object>();
				for (JsonElement e : train.getAsJsonArray("trains")) {
					JsonObject t = e.getAsJsonObject();
					JsonArray stops = t.getAsJsonArray("stops");
					int from = indexOf(stops, r.params.get("from"));
					int to = indexOf(stops, r.params.get("to"));
					if (from < 0 || to <= from) {
						continue;
					}
					JsonObject seats = t.getAsJsonObject("seats");
					String depart = stops.get(from).getAsJsonArray().get(2).getAsString();
					String arrive = stops.get(to).getAsJsonArray().get(1).getAsString();
					int minutes = (minutes(arrive) - minutes(depart) + 1440) % 1440;
					Map<String, Object> dto = new LinkedHashMap<String, Object>();
					dto.put("train_no", t.get("no").getAsString());
					dto.put("station_train_code", t.get("code").getAsString());
					dto.put("from_station_telecode", r.params.get("from"));
					dto.put("to_station_telecode", r.params.get("to"));
					dto.put("from_station_name", names.get(r.params.get("from")));
					dto.put("to_station_name", names.get(r.params.get("to")));
					dto.put("start_time", depart);
					dto.put("arrive_time", arrive);
					dto.put("lishi", String.format("%02d:%02d", minutes / 60, minutes % 60));
					dto.put("from_station_no", String.format("%02d", from + 1));
					dto.put("to_station_no", String.format("%02d", to + 1));
					StringBuilder types = new StringBuilder();
					for (String[] seat : SEATS) {
						if (seats.has(seat[1])) {
							int count = seats.getAsJsonArray(seat[1]).get(0).getAsInt();
							dto.put(seat[0], count > 0 ? String.valueOf(count) : "无");
							types.append(types.length() > 0 ? "," : "").append(seat[1]);
						} else {
							dto.put(seat[0], "--");
						}
					}
					dto.put("seat_types", types.toString());
					Map<String, Object> row = new LinkedHashMap<String, Object>();
					row.put("queryLeftNewDTO", dto);
					trains.add(row);
				}
				return reply(200, trains);
			}
		});
		server.route("GET", "/train/price", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				JsonObject t = find(train, r.params.get("train_no"));
				if (t == null) {
					return reply(404, null);
				}
				JsonArray stops = t.getAsJsonArray("stops");
				double km = stops.get(Integer.parseInt(r.params.get("to_no")) - 1).getAsJsonArray().get(3).getAsDouble()
						- stops.get(Integer.parseInt(r.params.get("from_no")) - 1).getAsJsonArray().get(3).getAsDouble();
				Map<String, String> prices = new LinkedHashMap<String, String>();
				for (String key : r.params.get("seat_types").split(",")) {
					if (t.getAsJsonObject("seats").has(key)) {
						prices.put(key, String.format("¥%.1f", km * t.getAsJsonObject("seats").getAsJsonArray(key).get(1).getAsDouble()));
					}
				}
				return reply(200, prices);
			}
		});
		server.route("GET", "/train/stops", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				JsonObject t = find(train, r.params.get("train_no"));
				if (t == null) {
					return reply(404, null);
				}
				JsonArray stops = t.getAsJsonArray("stops");
				List<Object> list = new ArrayList<Object>();
				for (int i = indexOf(stops, r.params.get("from")); i >= 0 && i <= indexOf(stops, r.params.get("to")); i++) {
					JsonArray stop = stops.get(i).getAsJsonArray();
					Map<String, String> item = new LinkedHashMap<String, String>();
					item.put("stationNo", String.format("%02d", i + 1));
					item.put("stationName", names.get(stop.get(0).getAsString()));
					item.put("arriveTime", stop.get(1).getAsString());
					item.put("startTime", stop.get(2).getAsString());
					list.add(item);
				}
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("data", list);
				return reply(200, data);
			}
		});
	}

	private static Map<String, Object> reply(int status, Object data) {
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("httpstatus", status);
		body.put("data", data);
		return body;
	}

	private static JsonObject find(JsonObject train, String no) {
		for (JsonElement e : train.getAsJsonArray("trains")) {
			if (e.getAsJsonObject().get("no").getAsString().equals(no)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int indexOf(JsonArray stops, String code) {
		for (int i = 0; i < stops.size(); i++) {
			if (stops.get(i).getAsJsonArray().get(0).getAsString().equals(code)) {
				return i;
			}
		}
		return -1;
	}

	private static int minutes(String time) {
		return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
	}
}
