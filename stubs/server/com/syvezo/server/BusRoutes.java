// Replacement for the bus paths of the app's servers (part of BackendServer).
package com.syvezo.server;

class BusRoutes {
	static void register(final BackendServer server) {
	}
}
