// Replacement for the train paths of the app's servers (part of BackendServer).
package com.syvezo.server;

class TrainRoutes {
	static void register(final BackendServer server) {
	}
}
