// Replacement for the advert paths of the app's servers (part of BackendServer), on either advert
// host: a picture for each file id in data.json (a PNG of its colour) and the browse and click
// statistics, kept in memory per device; each upload answers how many records that device has sent.
package com.syvezo.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class AdvertRoutes {
	static void register(final BackendServer server) {
		final JsonObject pictures = server.data("advert").getAsJsonObject("pictures");
		final Map<String, List<JsonElement>> kept = new HashMap<String, List<JsonElement>>();
		server.route("GET", "/advert/rest/ad/pictures/([^/]+)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) throws Exception {
				if (!pictures.has(r.group(1))) {
					return BackendServer.Reply.error(404, "图片不存在");
				}
				BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
				Graphics2D g = image.createGraphics();
				g.setColor(Color.decode(pictures.get(r.group(1)).getAsString()));
				g.fillRect(0, 0, 24, 24);
				g.dispose();
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(image, "png", png);
				return new BackendServer.Reply(200, "image/png", png.toByteArray());
			}
		});
		server.route("POST", "/advert/rest/ad/(browsingDurations|clickNumbers)", new BackendServer.Route() {
			@Override
			public Object handle(BackendServer.Request r) {
				JsonObject stats = r.json().getAsJsonObject();
				String key = r.group(1) + "/" + stats.get("udid").getAsString();
				synchronized (kept) {
					if (!kept.containsKey(key)) {
						kept.put(key, new ArrayList<JsonElement>());
					}
					for (JsonElement record : stats.getAsJsonArray(r.group(1))) {
						kept.get(key).add(record);
					}
					return kept.get(key).size();
				}
			}
		});
	}
}
