// Replacement for the traffic paths of the app's servers (part of BackendServer): one page of a
// city's road conditions from data.json with the city's total.
package com.syvezo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class TrafficRoutes {
	static void register(final BackendServer server) {
		final JsonObject traffic = server.data("traffic");
		server.route("GET", "/traffic/rest/roadCondition/(\\d+)/(\\d+)/(\\d+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				JsonArray all = traffic.has(r.group(1)) ? traffic.getAsJsonArray(r.group(1)) : new JsonArray();
				JsonArray page = new JsonArray();
				for (int i = r.intGroup(2); i < all.size() && i < r.intGroup(2) + r.intGroup(3); i++) {
					page.add(all.get(i));
				}
				JsonObject pageParam = new JsonObject();
				pageParam.addProperty("totalNum", all.size());
				JsonObject reply = new JsonObject();
				reply.add("result", page);
				reply.add("pageParam", pageParam);
				return reply;
			}
		});
	}
}
