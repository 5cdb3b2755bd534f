// Replacement for the traffic paths of the app's servers (part of BackendServer).
package com.syvezo.server;

class TrafficRoutes {
	static void register(final BackendServer server) {
	}
}
