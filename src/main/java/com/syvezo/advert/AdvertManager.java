/*
 * Reads cached adverts from the local ORMLite database and uploads browse and click statistics to
 * the advert service. Upload methods wrap the caller's list together with the device udid in a
 * stats object, post it as JSON to the path that AdvertUrls.buildUrl builds, and read the reply as
 * a String through a callback that passes it on to the caller's DataCallback. AdvertView collects
 * the lists that these methods send.
 */
package com.syvezo.advert;

import com.syvezo.advert.model.AdvertBrowseInfo;
import com.syvezo.advert.model.AdvertBrowseStats;
import com.syvezo.advert.model.AdvertClickInfo;
import com.syvezo.advert.model.AdvertClickStats;
import com.syvezo.advert.model.AdvertInfo;
import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.DatabaseHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AdvertManager {
  private static DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
  private static CityManager cityManager = CityManager.getInstance();
  private static Object lock = new Object();

  public static String getPictureUrl(String fileId) {
    return AdvertUrls.getPictureUrl(fileId);
  }

  /**
   * Returns up to limit adverts for one showLevel, in random order through SQL RANDOM(). For
   * example, showLevel 2 with limit 3 gives at most three random rows whose showLevel is 2, and a
   * different order on each call.
   */
  public static List<AdvertInfo> queryAdverts(final int showLevel, final long limit) {
    List<AdvertInfo> adList = new ArrayList<AdvertInfo>();
    try {
      RuntimeExceptionDao<AdvertInfo, Long> advertDao = databaseHelper.getRuntimeExceptionDao(AdvertInfo.class);
      QueryBuilder<AdvertInfo, Long> statementBuilder = advertDao.queryBuilder();
      statementBuilder.where().eq("showLevel", showLevel);
      statementBuilder.orderByRaw("RANDOM()").limit(limit);
      PreparedQuery<AdvertInfo> preparedQuery = statementBuilder.prepare();
      // addAll runs only after the query succeeds, so an SQLException leaves the returned list
      // empty rather than partly filled.
      adList.addAll(advertDao.query(preparedQuery));
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return adList;
  }

  /**
   * Sends one batch of browse durations. The list is sent as given, so a caller that clears its
   * own list after this call changes only its local copy, not the request already built.
   */
  public static void uploadBrowseStats(final List<AdvertBrowseInfo> browsingDurations, final DataCallback callback) {
    AdvertBrowseStats advertBrowseStats = new AdvertBrowseStats();
    advertBrowseStats.udid = ConfigUtil.getUdid();
    advertBrowseStats.browsingDurations = browsingDurations;
    ApiClient.postJson(AdvertUrls.buildUrl(AdvertUrls.browsingDurationsPath), advertBrowseStats,
        new BrowseStatsCallback(String.class, callback));
  }

  public static void uploadClickStats(final List<AdvertClickInfo> clickNumbers, final DataCallback callback) {
    AdvertClickStats advertClickStats = new AdvertClickStats();
    advertClickStats.udid = ConfigUtil.getUdid();
    advertClickStats.clickNumbers = clickNumbers;
    ApiClient.postJson(AdvertUrls.buildUrl(AdvertUrls.clickNumbersPath), advertClickStats,
        new ClickStatsCallback(String.class, callback));
  }
}
