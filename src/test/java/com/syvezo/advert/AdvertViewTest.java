/*
 * Robolectric tests of the advert view and AdvertManager against the test backend. They cover
 * picture loading with a fallback image, click and browse records and their upload, and the
 * database query by show level. Each test builds a bare Activity to host the views and catch
 * started intents. The advert helper makes an AdvertInfo with the given id, file id and level, and
 * a link built from the id.
 */
package com.syvezo.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.syvezo.AppConfig;
import com.syvezo.advert.model.AdvertInfo;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.DatabaseHelper;
import com.syvezo.testutil.Backend;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertViewTest {
	/**
	 * A framework drawable, so the fallback can be told apart by the resource it was created from.
	 */
	private static final int FALLBACK = android.R.drawable.star_on;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		Backend.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private static AdvertInfo advert(String id, String fileId, int level) {
		AdvertInfo advert = new AdvertInfo();
		advert.id = id;
		advert.fileId = fileId;
		advert.nextUrl = "http://www.example.com/ad/" + id;
		advert.showLevel = level;
		return advert;
	}

	@Test
	public void showsPictureFromServerOrFallback() throws Exception {
		final AdvertView view = new AdvertView(activity, FALLBACK, advert("a1", "f1", 1));
		// The fallback shows at construction; the wait then lasts until the drawable comes from
		// elsewhere, which is the loaded picture.
		assertEquals(FALLBACK, shadowOf(view.getDrawable()).getCreatedFromResId());
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(view.getDrawable()).getCreatedFromResId() != FALLBACK;
			}
		});
		Bitmap picture = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// The width and the pixel colour at (5, 5) pin the picture the backend returns for f1.
		assertEquals(24, picture.getWidth());
		assertEquals(Color.parseColor("#D9534F"), picture.getPixel(5, 5));
		// With no advert and resource 0 the view is hidden; with no advert and a fallback resource
		// it shows that resource.
		assertEquals(View.GONE, new AdvertView(activity, 0, null).getVisibility());
		assertEquals(FALLBACK, shadowOf(new AdvertView(activity, FALLBACK, null).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void recordsClickAndBrowseSpanAndUploadsThem() throws Exception {
		AdvertView view = new AdvertView(activity, 0, advert("a2", "f2", 1));
		// A click opens the advert link with ACTION_VIEW and records one click under the advert's
		// id.
		view.performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.example.com/ad/a2", opened.getDataString());
		assertEquals("a2", view.clickRecords.get(0).adId);
		// A browse span runs from start to stop and lasts at least the 30 ms slept; the second
		// stop adds no record, so there is exactly one.
		view.startBrowse();
		Thread.sleep(30);
		view.stopBrowse();
		view.stopBrowse();
		assertEquals(1, view.browseRecords.size());
		assertTrue(view.browseRecords.get(0).duration >= 30);

		// Slot 0 receives the browse upload result and slot 1 the click upload result; both are
		// expected to be "1".
		final Object[] answers = new Object[2];
		AdvertManager.uploadBrowseStats(view.browseRecords, new Answer(answers, 0));
		// DEBUG is on only around the click upload and reset in finally, so other tests see it
		// off.
		AppConfig.DEBUG = true;
		try {
			AdvertManager.uploadClickStats(view.clickRecords, new Answer(answers, 1));
		} finally {
			AppConfig.DEBUG = false;
		}
		Backend.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return answers[0] != null && answers[1] != null;
			}
		});
		assertEquals("1", answers[0]);
		assertEquals("1", answers[1]);
	}

	@Test
	public void queryAdvertsGivesOneLevelUpToLimit() throws Exception {
		// AdvertManager keeps the helper of the test that first loaded it; give it this test's.
		Field helper = AdvertManager.class.getDeclaredField("databaseHelper");
		helper.setAccessible(true);
		// The field is static, which is why null is passed as the target; the new helper is used
		// by every later AdvertManager query.
		helper.set(null, DatabaseHelper.getInstance());
		RuntimeExceptionDao<AdvertInfo, String> dao = DatabaseHelper.getInstance().getRuntimeExceptionDao(AdvertInfo.class);
		// Stores a1 to a3 at level 1 and a4 at level 2.
		for (int i = 1; i <= 4; i++) {
			dao.create(advert("a" + i, "f1", i < 4 ? 1 : 2));
		}
		// Three adverts match level 1 but the limit is 2, so two come back, both at level 1.
		List<AdvertInfo> found = AdvertManager.queryAdverts(1, 2);
		assertEquals(2, found.size());
		assertEquals(1, found.get(0).showLevel);
		assertEquals(1, found.get(1).showLevel);
		// Level 2 with a limit of 5 returns only a4, the one advert at that level.
		assertEquals("a4", AdvertManager.queryAdverts(2, 5).get(0).id);
	}

	/**
	 * Writes each callback's result, or "failed: " plus the message, into its own slot, so the
	 * test can wait for both uploads.
	 */
	private static class Answer implements DataCallback {
		private final Object[] answers;
		private final int index;

		Answer(Object[] answers, int index) {
			this.answers = answers;
			this.index = index;
		}

		@Override
		public void onSuccess(int code, Object result) {
			answers[index] = result;
		}

		@Override
		public void onFailure(int code, String message) {
			answers[index] = "failed: " + message;
		}
	}
}
