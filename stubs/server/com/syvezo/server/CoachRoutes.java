// Replacement for the coach paths of the app's servers (part of BackendServer).
package com.syvezo.server;

class CoachRoutes {
	static void register(final BackendServer server) {
	}
}
