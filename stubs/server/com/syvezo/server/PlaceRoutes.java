// Replacement for the place paths of the app's servers (part of BackendServer).
package com.syvezo.server;

class PlaceRoutes {
	static void register(final BackendServer server) {
	}
}
