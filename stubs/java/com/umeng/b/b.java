// Stand-in for the obfuscated Umeng set-up entry (a service not rebuilt): the calls do nothing.
package com.umeng.b;

import android.content.Context;

public class b {
	public static void a(Context context) {
	}

	public static void a(boolean flag) {
	}
}
