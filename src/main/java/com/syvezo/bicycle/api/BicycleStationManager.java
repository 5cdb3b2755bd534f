/*
 * Loads bicycle stations and keeps a user's favourite stations in step with the server and the
 * local database. Each request URL joins the city's "bike" service path to a BicycleUrls template,
 * fills it with the current area id and request values, and hands the reply to a
 * JsonResponseHandler. The handlers either pass the result straight to the caller or first save or
 * delete local favourite rows and then notify the StationChangeListener. The single instance also
 * holds the selected station, a station list and a limit, which callers set and read.
 */
package com.syvezo.bicycle.api;

import com.syvezo.bicycle.model.BicycleFavorite;
import com.syvezo.bicycle.model.BicycleStation;
import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.DatabaseHelper;
import com.syvezo.user.model.UserInfo;
import com.syvezo.user.utils.UserManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class BicycleStationManager {
  /**
   * Created lazily on the first getInstance call and reused afterwards.
   */
  private static BicycleStationManager instance;
  private Object lock = new Object();
  private BicycleStation selectedStation;
  private List<BicycleStation> stations;
  private int limit;
  private CityManager cityManager = CityManager.getInstance();
  private UserManager userManager = UserManager.getInstance();
  private DatabaseHelper databaseHelper = DatabaseHelper.getInstance();

  /**
   * Package-visible so the favourite callbacks can notify it after changing local data; it may be
   * null.
   */
  StationChangeListener listener;

  public static BicycleStationManager getInstance() {
    if (instance == null) {
      instance = new BicycleStationManager();
    }
    return instance;
  }

  /**
   * The area id fills %d and the three doubles fill %f, with a decimal point in any locale. For
   * example, area 1 with 31.2, 121.5 and 500 gives "location/1/31.200000/121.500000/500.000000".
   */
  public void loadNearbyStations(double latitude, double longitude, double maxDistance, final DataCallback callback) {
    final String url = String.format(Locale.US,
        ApiClient.buildUrl(cityManager.getServicePath("bike", 0), BicycleUrls.nearbyStationsFormat), cityManager.getAreaId(), latitude,
        longitude, maxDistance);
    // The TypeToken subclass keeps the generic List<BicycleStation> type, so the reply is parsed
    // into a list of stations rather than plain maps.
    Type type = new NearbyStationsType(this).getType();
    ApiClient.get(url, new NearbyStationsCallback(this, type, callback));
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public void setListener(StationChangeListener listener) {
    this.listener = listener;
  }

  public void setSelectedStation(BicycleStation station) {
    selectedStation = station;
  }

  public void addFavorite(BicycleStation station, DataCallback callback) {
    String url;
    // Needs a signed-in user; the favourite row carries the user's name and id together with the
    // station and area.
    UserInfo userInfo = userManager.getCurrentUser();
    BicycleFavorite favorite = new BicycleFavorite(userInfo.getUserName(), userInfo.getId(), station.getId(), station.getStationNumber(),
        cityManager.getAreaId());
    url = ApiClient.buildUrl(cityManager.getServicePath("bike", 0), BicycleUrls.favoritesPath);
    // The response is parsed as a BicycleFavorite; FavoriteAddCallback then attaches the station
    // and saves both rows locally.
    ApiClient.postJson(url, favorite, new FavoriteAddCallback(this, BicycleFavorite.class, station, callback));
  }

  public void removeFavorite(BicycleStation station, final DataCallback callback) {
    // The server id of the favourite comes from the local database, so only a favourite saved by
    // addFavorite can be removed; when none matches, no request is sent and the callback is never
    // called.
    List<BicycleFavorite> list = findFavorites(station);
    if (list.size() > 0) {
      // When several local rows match, only the first is deleted.
      BicycleFavorite favorite = list.get(0);
      String url = String.format(ApiClient.buildUrl(cityManager.getServicePath("bike", 0), BicycleUrls.favoriteByIdFormat), favorite.getId());
      ApiClient.delete(url, new FavoriteRemoveCallback(this, BicycleFavorite.class, favorite, callback));
    }
  }

  public void searchStations(String keyword, int start, int limit, final DataCallback callback) throws UnsupportedEncodingException {
    // The keyword is URL-encoded as UTF-8, so a space becomes '+': area 1, keyword "a b", start 0
    // and limit 20 give "bikeStations/1/a+b/0/20".
    final String url = String.format(ApiClient.buildUrl(cityManager.getServicePath("bike", 0), BicycleUrls.searchStationsFormat),
        cityManager.getAreaId(), URLEncoder.encode(keyword, "UTF-8"), start, limit);
    Type type = new SearchStationsType(this).getType();
    ApiClient.get(url, new SearchStationsCallback(this, type, callback));
  }

  public void loadStationDetail(String key, final DataCallback callback) {
    // The key fills the %s slot as is, with no encoding, and the reply is parsed as a single
    // BicycleStation.
    final String url = String.format(ApiClient.buildUrl(cityManager.getServicePath("bike", 0), BicycleUrls.stationByCodeFormat),
        cityManager.getAreaId(), key);
    ApiClient.get(url, new StationDetailCallback(this, BicycleStation.class, callback));
  }

  public void loadStationsBatch(List<String> ids, final DataCallback callback) {
    final String url = String
        .format(ApiClient.buildUrl(cityManager.getServicePath("bike", 0), BicycleUrls.stationsBatchFormat), cityManager.getAreaId());
    Type type = new BatchStationsType(this).getType();
    // The id list is sent as the JSON body and only the area id goes into the path; the reply is
    // parsed as a list of stations.
    ApiClient.postJson(url, ids, new BatchStationsCallback(this, type, callback));
  }

  public void setStations(List<BicycleStation> stations) {
    this.stations = stations;
  }

  public int getLimit() {
    return limit;
  }

  public List<BicycleFavorite> findFavorites(BicycleStation station) {
    RuntimeExceptionDao<BicycleFavorite, Long> dao = databaseHelper.getRuntimeExceptionDao(BicycleFavorite.class);
    UserInfo userInfo = userManager.getCurrentUser();
    // queryForMatching matches on the fields set in the template, so this finds the current user's
    // favourite rows for this station in the current area.
    return dao.queryForMatching(new BicycleFavorite(userInfo.getUserName(), userInfo.getId(), station.getId(),
        station.getStationNumber(), cityManager.getAreaId()));
  }

  public List<BicycleStation> getStations() {
    return stations;
  }

  public BicycleStation getSelectedStation() {
    return selectedStation;
  }

  public List<BicycleFavorite> getUserFavorites() {
    RuntimeExceptionDao<BicycleFavorite, Long> dao = databaseHelper.getRuntimeExceptionDao(BicycleFavorite.class);
    // Only the user id and area are set, so the query returns every favourite of the current user
    // in the current city, whatever the station.
    BicycleFavorite template = new BicycleFavorite();
    template.setUserId(userManager.getCurrentUser().getId());
    template.setArea(cityManager.getAreaId());
    return dao.queryForMatching(template);
  }

  void saveFavorite(BicycleFavorite favorite) {
    RuntimeExceptionDao<BicycleStation, Long> bikeStationDao = databaseHelper.getRuntimeExceptionDao(BicycleStation.class);
    BicycleStation station = favorite.getBikeStation();
    // The station is given its gid and stored before the favourite row, so the station the
    // favourite points to already exists; createOrUpdate makes repeated saves overwrite instead of
    // duplicating.
    station.generateGid();
    bikeStationDao.createOrUpdate(station);

    RuntimeExceptionDao<BicycleFavorite, Long> favoriteDao = databaseHelper.getRuntimeExceptionDao(BicycleFavorite.class);
    favoriteDao.createOrUpdate(favorite);
  }

  void deleteFavorite(BicycleFavorite favorite) {
    RuntimeExceptionDao<BicycleFavorite, Long> favoriteDao = databaseHelper.getRuntimeExceptionDao(BicycleFavorite.class);
    // Only the favourite row is deleted; the station row stored by saveFavorite stays.
    favoriteDao.deleteById(favorite.getId());
  }
}
