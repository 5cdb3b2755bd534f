// Replacement for the coach paths of the app's servers (part of BackendServer): the stops whose
// name holds a key, and a day's departures between two stops computed from the lines of data.json
// ("coach": stops; lines with [stop id, minutes from the first stop, fare from it] and departure
// times mapped to the weekdays they run, 1 = Monday .. 7 = Sunday).
package com.syvezo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers two GET handlers on the given server over its "coach" data. A missing key yields no
 * stops, and a date that won't parse yields a 400 reply. Ticket times add the origin's minutes to
 * each departure and wrap past midnight. Fares are the destination's fare minus the origin's, and
 * tickets are sorted by start-time text.
 */
class CoachRoutes {
	static void register(final BackendServer server) {
		final JsonObject coach = server.data("coach");
		server.route("GET", "/coach/rest/stations", new BackendServer.Route() {
			public Object handle(BackendServer.Request r) {
				String key = r.params.get("key");
				JsonArray found = new JsonArray();
				for (JsonElement stop : coach.getAsJsonArray("stops")) {
					if (key != null && stop.getAsJsonObject().get("name").getAsString().contains(key)) {
						found.add(stop);
					}
				}
				return found;
			}
		});
		server.route("GET", "/coach/rest/tickets/([^/]+)/([^/]+)/([^/]+)", new BackendServer.Route() {
			public Object handle(BackendServer.Request r) {
				String weekday;
				try {
					weekday = String.valueOf(LocalDate.parse(r.group(3)).getDayOfWeek().getValue());
				} catch (DateTimeParseException e) {
					return BackendServer.Reply.error(400, "日期格式不正确：" + r.group(3));
				}
				List<Map<String, String>> tickets = new ArrayList<Map<String, String>>();
				for (JsonElement item : coach.getAsJsonArray("lines")) {
					JsonObject line = item.getAsJsonObject();
					JsonArray org = null;
					JsonArray dest = null;
					for (JsonElement stop : line.getAsJsonArray("stops")) {
						String id = stop.getAsJsonArray().get(0).getAsString();
						if (id.equals(r.group(1))) {
							org = stop.getAsJsonArray();
						} else if (org != null && id.equals(r.group(2))) {
							dest = stop.getAsJsonArray();
						}
					}
					if (dest == null) {
						continue;
					}
					for (Map.Entry<String, JsonElement> departure : line.getAsJsonObject("departures").entrySet()) {
						if (departure.getValue().getAsString().contains(weekday)) {
							String[] hm = departure.getKey().split(":");
							int minutes = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) + org.get(1).getAsInt();
							Map<String, String> ticket = new HashMap<String, String>();
							ticket.put("lineName", line.get("name").getAsString());
							ticket.put("startTime", String.format("%02d:%02d", minutes / 60 % 24, minutes % 60));
							ticket.put("price", (dest.get(2).getAsInt() - org.get(2).getAsInt()) + "元");
							tickets.add(ticket);
						}
					}
				}
				Collections.sort(tickets, new Comparator<Map<String, String>>() {
					public int compare(Map<String, String> a, Map<String, String> b) {
						return a.get("startTime").compareTo(b.get("startTime"));
					}
				});
				return tickets;
			}
		});
	}
}
