// Stand-in for the pull-to-refresh library's list: a PullToRefreshBase wrapping a real ListView
// that, like the library's, holds its own (here empty) loading footer, added with the adapter.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context) {
			private boolean footerAdded;

			@Override
			public void setAdapter(ListAdapter adapter) {
				if (!footerAdded) {
					footerAdded = true;
					addFooterView(new FrameLayout(getContext()), null, false);
				}
				super.setAdapter(adapter);
			}
		};
	}
}
