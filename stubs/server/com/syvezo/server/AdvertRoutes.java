// Replacement for the advert paths of the app's servers (part of BackendServer).
package com.syvezo.server;

class AdvertRoutes {
	static void register(final BackendServer server) {
	}
}
