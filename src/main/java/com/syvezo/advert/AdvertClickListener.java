/*
 * Records a click on an advert and opens the advert's target address. Each click adds one
 * AdvertClickInfo, with a count of 1 and the current time in epoch milliseconds, to the view's
 * clickRecords list, and then starts a view intent for nextUrl.
 */
package com.syvezo.advert;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvezo.advert.model.AdvertClickInfo;

import java.util.Date;

/**
 * AdvertView attaches this listener only when the advert's nextUrl is non-empty, so Uri.parse
 * always gets text here.
 */
class AdvertClickListener implements View.OnClickListener {
  final AdvertView advertView;
  private final Context context;

  AdvertClickListener(AdvertView advertView, Context context) {
    this.advertView = advertView;
    this.context = context;
  }

  public void onClick(View v) {
    AdvertClickInfo clickInfo = new AdvertClickInfo();
    clickInfo.adId = advertView.advert.id;
    clickInfo.statTime = (new Date()).getTime();
    clickInfo.times = 1;
    // The click is recorded before the activity is started, so it still counts if startActivity
    // throws because no app can open the address.
    advertView.clickRecords.add(clickInfo);
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advertView.advert.nextUrl));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
    context.startActivity(intent);
  }
}
