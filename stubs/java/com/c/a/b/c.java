// Stand-in for the obfuscated image loader's display options, built by d.
package com.c.a.b;

public class c {
	final int stubImage;
	final boolean cacheInMemory;

	c(int stubImage, boolean cacheInMemory) {
		this.stubImage = stubImage;
		this.cacheInMemory = cacheInMemory;
	}
}
