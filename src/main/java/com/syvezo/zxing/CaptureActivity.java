package com.syvezo.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvezo.R;

/**
 * A screen named only by its class: a title bar with back and the screen's name.
 */
public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_activity);
		((TextView) findViewById(R.id.title_text)).setText(R.string.menu_label_barcode);
	}

	public void back(View view) {
		finish();
	}
}
