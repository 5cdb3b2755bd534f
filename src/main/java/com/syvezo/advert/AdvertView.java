package com.syvezo.advert;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvezo.advert.model.AdvertBrowseInfo;
import com.syvezo.advert.model.AdvertClickInfo;
import com.syvezo.advert.model.AdvertInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Image view that shows one advert picture and keeps per-view statistics. applyAdvert loads the
 * picture and wires click tracking, or, when there is no advert, shows the fallback image or hides
 * the view. startBrowse and stopBrowse must be called in pairs: each pair adds one
 * AdvertBrowseInfo to browseRecords. Clicks add AdvertClickInfo records to clickRecords. These
 * list types match what AdvertManager's upload methods accept.
 */
public class AdvertView extends ImageView {

  protected AdvertInfo advert;
  protected List<AdvertBrowseInfo> browseRecords = new ArrayList<AdvertBrowseInfo>();
  protected List<AdvertClickInfo> clickRecords = new ArrayList<AdvertClickInfo>();
  protected boolean browsing = false;
  protected long browseStartTime;
  protected int fallbackResource;

  /**
   * This constructor leaves advert null and does not call applyAdvert, so nothing is shown until a
   * subclass or caller applies an advert.
   */
  public AdvertView(final Context context, final int fallbackResource) {
    this(context, (AttributeSet) null);
    this.fallbackResource = fallbackResource;
  }

  public AdvertView(final Context context, final int fallbackResource, final AdvertInfo advertInfo) {
    this(context, (AttributeSet) null);
    this.fallbackResource = fallbackResource;
    advert = advertInfo;
    applyAdvert(context);
  }

  public AdvertView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    // Fills the parent and stretches the picture to the view bounds with FIT_XY, ignoring its
    // aspect ratio.
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setScaleType(ScaleType.FIT_XY);
  }

  protected void loadImage() {
    if (advert.fileId != null) {
      String url = AdvertManager.getPictureUrl(advert.fileId);
      // Load the advert picture into this view
      ImageLoader.getInstance().displayImage(url, this, new DisplayImageOptions.Builder().showStubImage(fallbackResource).cacheInMemory().cacheOnDisc().build());
    }
  }

  protected void applyAdvert(final Context context) {
    if (advert != null) {
      loadImage();
      if (!TextUtils.isEmpty(advert.nextUrl)) {
        setOnClickListener(new AdvertClickListener(this, context));
      }
    } else {
      // A fallback of 0 means no resource was given, so the view hides itself with GONE instead of
      // showing an empty image.
      if (fallbackResource == 0) {
        this.setVisibility(GONE);
      } else {
        setImageResource(fallbackResource);
      }
    }

  }

  protected void startBrowse() {
    // A second start while browsing keeps the first start time, so overlapping starts count as one
    // session.
    if (advert != null && !browsing) {
      browsing = true;
      browseStartTime = (new Date()).getTime();
    }
  }

  protected void stopBrowse() {
    if (advert != null && browsing) {
      browsing = false;
      AdvertBrowseInfo browseInfo = new AdvertBrowseInfo();
      browseInfo.statTime = browseStartTime;
      browseInfo.adId = advert.id;
      // Duration in milliseconds, for example a start at 1000 and a stop at 4500 give statTime
      // 1000 and duration 3500.
      browseInfo.duration = (new Date()).getTime() - browseStartTime;
      browseRecords.add(browseInfo);
    }
  }
}
