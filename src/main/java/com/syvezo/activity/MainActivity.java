/*
 * Home screen with a paged view, a page indicator and a grid of service tiles. Tile names come
 * from the shared menuItems list, which MainGridAdapter draws and MainItemClickListener maps to
 * screens by position. Taxi access goes through handleTaxiAuth, which may send the user to
 * VerifyActivity. A verified phone comes back through onActivityResult into bindPhone, whose
 * MainTaxiCallback opens TaxiActivity. progressDialog and cityManager are package-visible for
 * those helpers.
 */
package com.syvezo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.views.OnScreenChangedListener;
import com.syvezo.common.views.PageIndicator;
import com.syvezo.common.views.PageableViewGroup;
import com.syvezo.taxi.activity.TaxiActivity;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.activity.VerifyActivity;
import com.syvezo.user.utils.UserManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

import java.util.List;

public class MainActivity extends Activity implements OnScreenChangedListener {
	/**
	 * Static and shared: the adapter and the click listener both index it by grid position, so
	 * they always agree on which tile is which.
	 */
	static final List<String> menuItems = new MainItemList();
	CityManager cityManager;
	ProgressDialog progressDialog;
	private TextView cityLabel;
	private UserManager userManager;
	private PageIndicator pageIndicator;
	public AdapterView.OnItemClickListener itemClickListener = new MainItemClickListener(
			this);

	/**
	 * The dialog cannot be cancelled; MainTaxiCallback dismisses it on either outcome.
	 */
	private void bindPhone(String phone) {
		progressDialog = ProgressDialog.show(this, null,
				getString(R.string.bind_phone_message), false, false);
		userManager.bindPhone(phone,
				new MainTaxiCallback(this));
	}

	/**
	 * Auth codes outside 0 to 3 do nothing; verification uses request code 1, which
	 * onActivityResult handles.
	 */
	final void handleTaxiAuth() {
		int code = userManager.getCurrentUser().getAuth();
		switch (code) {
		case 0:
			ConfigUtil.showMessage(R.string.taxi_auth_error);
			// falls through to the verification screen
		case 1:
			Intent intent = new Intent(this, VerifyActivity.class);
			startActivityForResult(intent, 1);
			break;
		case 2:
			startActivity(new Intent(this, TaxiActivity.class));
			break;
		case 3:
			ConfigUtil.showMessageDialog(this, R.string.taxi_auth_block_msg);
			break;
		}

	}

	final void showUnavailable() {
		ConfigUtil.showMessageDialog(this, R.string.notice_unavailable);
	}

	@Override
	public void onScreenChanged(int previousScreen, int currentScreen) {
		pageIndicator.setCurrentPage(currentScreen);
	}

	/**
	 * Request 0 is the user screen opened from the menu, and RESULT_OK from it restarts at
	 * LoginActivity. Request 1 is verification, whose result intent carries the phone under
	 * "phone".
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				startActivity(new Intent(this, LoginActivity.class));
				finish();
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				String phone = data.getStringExtra("phone");
				bindPhone(phone);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		com.umeng.b.b.a(this);
		com.umeng.b.b.a(true);
		new FeedbackAgent(this).c();
		userManager = UserManager.getInstance();
		cityManager = CityManager.getInstance();
		cityLabel = (TextView) findViewById(R.id.header_right_label);
		PageableViewGroup viewGroup = (PageableViewGroup) findViewById(R.id.main_screen);
		pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
		// The indicator gets one dot per child page, so adding pages in the layout needs no change
		// here.
		pageIndicator.setup(viewGroup.getChildCount(),
				R.drawable.page_indicator_current,
				R.drawable.page_indicator_normal);
		viewGroup.setOnScreenChangedListener(this);

		GridView gridView = (GridView) findViewById(R.id.menu_grid);
		gridView.setAdapter(new MainGridAdapter(this, this, menuItems));
		gridView.setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void onPause() {
		// MobclickAgent is told of each pause and resume of this screen.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	public void switchCity(View view) {
		// Started without a request code, so CitySwitchActivity's RESULT_OK is not delivered here.
		startActivity(new Intent(this, CitySwitchActivity.class));
	}
}
