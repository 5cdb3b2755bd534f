// Replacement for the city service (cities, areas and the services each area offers) and the user
// service (login, phone binding) of the app's backend (part of BackendServer).
package com.syvezo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CityRoutes {
	static void register(final BackendServer server) {
		final JsonObject city = server.data("city");
		server.route("GET", "/city/rest/cities", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request request) {
				List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
				for (JsonElement c : city.getAsJsonArray("cities")) {
					Map<String, Object> item = new LinkedHashMap<String, Object>();
					List<String> areas = new ArrayList<String>();
					for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) {
						areas.add(a.getAsJsonObject().get("name").getAsString());
					}
					item.put("name", c.getAsJsonObject().get("name").getAsString());
					item.put("areas", areas);
					cities.add(item);
				}
				return cities;
			}
		});
		server.route("GET", "/city/rest/cityInfo/([^/]+)/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request request) {
				for (JsonElement c : city.getAsJsonArray("cities")) {
					JsonObject cityObject = c.getAsJsonObject();
					if (!cityObject.get("name").getAsString().equals(request.group(1))) {
						continue;
					}
					for (JsonElement a : cityObject.getAsJsonArray("areas")) {
						JsonObject area = a.getAsJsonObject();
						if (area.get("name").getAsString().equals(request.group(2))) {
							Map<String, Object> info = new LinkedHashMap<String, Object>();
							Map<String, List<String>> services = new LinkedHashMap<String, List<String>>();
							for (JsonElement s : area.getAsJsonArray("services")) {
								List<String> bases = new ArrayList<String>();
								// Each service of an area gets the same made-up host, which the
								// proxy set by BackendServer sends back to this server.
								bases.add("http://api.service.example/" + s.getAsString() + "/rest/");
								services.put(s.getAsString(), bases);
							}
							info.put("cityCode", cityObject.get("code").getAsInt());
							info.put("areaId", area.get("id").getAsInt());
							info.put("services", services);
							return info;
						}
					}
				}
				return BackendServer.Reply.error(404, "不支持该城市");
			}
		});
		final JsonArray users = city.getAsJsonArray("users");
		server.route("POST", "/user/rest/login", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request request) {
				JsonObject login = request.json().getAsJsonObject();
				for (JsonElement u : users) {
					JsonObject user = u.getAsJsonObject();
					if (user.get("userName").getAsString().equals(login.get("userName").getAsString())
							&& user.get("password").getAsString().equals(login.get("password").getAsString())) {
						return publicUser(user);
					}
				}
				return BackendServer.Reply.error(401, "用户名或密码错误");
			}
		});
		server.route("POST", "/user/rest/users/(\\d+)/phone", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request request) {
				for (JsonElement u : users) {
					JsonObject user = u.getAsJsonObject();
					if (user.get("id").getAsInt() == request.intGroup(1)) {
						String phone = request.json().getAsJsonObject().get("phone").getAsString();
						if (!phone.matches("1\\d{10}")) {
							return BackendServer.Reply.error(400, "手机号码无效");
						}
						// Binding a phone changes the loaded data for the rest of the run, so
						// later logins return the phone and auth 2.
						user.addProperty("phone", phone);
						user.addProperty("auth", 2);
						return publicUser(user);
					}
				}
				return BackendServer.Reply.error(404, "用户不存在");
			}
		});
	}

	private static JsonObject publicUser(JsonObject user) {
		JsonObject copy = user.deepCopy();
		copy.remove("password");
		return copy;
	}
}
