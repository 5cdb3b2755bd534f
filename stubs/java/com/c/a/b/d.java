// Stand-in for the obfuscated image loader's options builder: a(int) the stub image shown while
// loading, a() keep pictures in memory, b() keep them on disk (there is no disk cache here), c() builds.
package com.c.a.b;

public class d {
	private int stubImage;
	private boolean cacheInMemory;

	public d a(int stubImage) {
		this.stubImage = stubImage;
		return this;
	}

	public d a() {
		cacheInMemory = true;
		return this;
	}

	public d b() {
		return this;
	}

	public c c() {
		return new c(stubImage, cacheInMemory);
	}
}
