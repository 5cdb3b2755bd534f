/*
 * Splash screen that loads startup data on a background thread and then opens the login or main
 * screen. run holds lock for the whole sequence. loadCity and loginUser each start an asynchronous
 * call and then wait on lock until InitCallback or InitWaitCallback calls notify, so the steps run
 * strictly one after another. Progress codes go to InitHandler, which updates statusText and, on
 * code 1, picks the next screen by login state.
 */
package com.syvezo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvezo.R;
import com.syvezo.bicycle.api.BicycleStationManager;
import com.syvezo.bus.data.BusManager;
import com.syvezo.common.utils.AccountStore;
import com.syvezo.common.utils.CityManager;
import com.syvezo.user.utils.UserManager;

import java.util.Date;

public class InitActivity extends Activity implements Runnable {
	private CityManager cityManager;
	UserManager userManager;
	TextView statusText;
	private AccountStore accountStore;
	private BusManager busService;
	private BicycleStationManager bicycleService;
	/**
	 * Monitor shared with the callbacks; the wait calls only work because run already holds it.
	 */
	Object lock = new Object();

	private Handler handler = new InitHandler(this);

	private void loadCity() throws InterruptedException {
		// A default city and area from resources is set when none is selected, so loadCityInfo has
		// one to load.
		if (!cityManager.isCitySelected()) {
			cityManager.setCity(
					getString(R.string.city_name_default),
					getString(R.string.area_name_default));
		}
		
		cityManager.loadCityInfo(new InitCallback(this));
		// wait releases lock while it blocks, which lets the callback enter its synchronized block
		// and notify.
		lock.wait();
	}

	private void loginUser() throws InterruptedException {
		String username = accountStore.getUsername();
		String password = accountStore.getPassword();
		userManager.login(username, password, new InitWaitCallback(this));
		lock.wait();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_activity);
		statusText = (TextView) findViewById(R.id.status_text);
		cityManager = CityManager.getInstance();
		userManager = UserManager.getInstance();
		accountStore = AccountStore.getInstance();
		busService = BusManager.getInstance();
		bicycleService = BicycleStationManager.getInstance();
		new Thread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Skipping super means Activity's default key handling never runs on this screen.
		return false;
	}

	@Override
	public void run() {
		long start = new Date().getTime();
		synchronized (lock) {
			try {
				handler.sendEmptyMessage(2);
				loadCity();
				handler.sendEmptyMessage(5);
				busService.loadBusData();
				
				if (accountStore.hasSavedAccount()) {
					handler.sendEmptyMessage(4);
					loginUser();
				}
				
				if (userManager.isLoggedIn()) {
					handler.sendEmptyMessage(6);
					busService.loadUserActions();
				}
				
				// keep the splash screen visible for at least three seconds
				while (new Date().getTime() - start < 3000) {
					// Polling every 500 ms can overshoot by up to half a second; for example, work
					// ending at 2.8 s gets one more sleep and leaves at about 3.3 s.
					Thread.sleep(500);
				}
			} catch (InterruptedException e) {
				// An interruption skips the remaining steps, but code 1 is still sent below, so
				// the app moves on.
				e.printStackTrace();
			}
		}

		handler.sendEmptyMessage(1);
	}

}
