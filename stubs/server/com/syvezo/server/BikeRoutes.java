// Replacement for the bike paths of the app's servers (part of BackendServer).
package com.syvezo.server;

class BikeRoutes {
	static void register(final BackendServer server) {
	}
}
