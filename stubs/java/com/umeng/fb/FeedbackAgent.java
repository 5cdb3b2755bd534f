// Stand-in for the Umeng feedback agent (a service not rebuilt): c(), its start-up call, does nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {
	public FeedbackAgent(Context context) {
	}

	public void c() {
	}
}
