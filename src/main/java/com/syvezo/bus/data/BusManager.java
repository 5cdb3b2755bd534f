package com.syvezo.bus.data;

import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.syvezo.bus.model.BusFavorite;
import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusLine;
import com.syvezo.bus.model.BusStation;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;
import com.syvezo.common.utils.DatabaseHelper;
import com.syvezo.user.utils.UserManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The bus service of the selected area: its lines kept in the database, line and route queries,
 * live buses and the user's favourites. The blocking loads run on a worker thread and wait on lock
 * for each answer, which comes on the main thread.
 */
public class BusManager {
	private static BusManager instance;
	final Object lock = new Object();
	private BusLine currentLine;
	private RoutePlan routePlan;
	private MKTransitRoutePlan transitRoutePlan;
	private List<Integer> targetStations = new ArrayList<Integer>();
	private BusInfoPoller infoPoller;
	private BusAlertPoller alertPoller;

	public static BusManager getInstance() {
		if (instance == null) {
			instance = new BusManager();
		}
		return instance;
	}

	/** Text arguments are encoded, since they become path segments; numbers take a point in any locale. */
	private String url(String format, Object... args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof String) {
				try {
					args[i] = URLEncoder.encode((String) args[i], "UTF-8");
				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return ApiClient.buildUrl(CityManager.getInstance().getServicePath("bus", 0), String.format(Locale.US, format, args));
	}

	private int area() {
		return CityManager.getInstance().getAreaId();
	}

	private RuntimeExceptionDao<BusLine, String> lineDao() {
		return DatabaseHelper.getInstance().getRuntimeExceptionDao(BusLine.class);
	}

	/**
	 * Brings the stored lines of the area up to date: the area's line list is fetched, the lines
	 * that are new or changed since stored are fetched in batches and saved in one transaction.
	 */
	public void loadBusData() {
		// Without the city's information (a failed load) the area offers no bus service.
		if (!CityManager.getInstance().isServiceAvailable("bus")) {
			return;
		}
		int area = area();
		RuntimeExceptionDao<BusLine, String> dao = lineDao();
		QueryParams stored = new QueryParams(this);
		stored.ids = new ArrayList<String>();
		stored.dates = new ArrayList<Date>();
		for (BusLine line : dao.queryForEq("areaId", area)) {
			stored.ids.add(line.getId());
			stored.dates.add(line.getUpdateTime());
		}
		java.lang.reflect.Type type = new TypeToken<List<BusLine>>() {
		}.getType();
		List<BusLine> lines = new ArrayList<BusLine>();
		synchronized (lock) {
			try {
				ApiClient.get(url(BusUrls.busLinesSimpleUrl, area, "", 0, 1000), new ForwardResultHandler(this, type, new ResultCollector(this, lines)));
				lock.wait();
				List<ListHolder> batches = new ArrayList<ListHolder>();
				for (BusLine line : lines) {
					int i = stored.ids.indexOf(line.getId());
					if (i < 0 || !line.getUpdateTime().equals(stored.dates.get(i))) {
						if (batches.isEmpty() || batches.get(batches.size() - 1).ids.size() == 10) {
							batches.add(new ListHolder(this, new ArrayList<String>()));
						}
						batches.get(batches.size() - 1).ids.add(line.getId());
					}
				}
				lines.clear();
				// One request at a time, so each answer meets a waiting thread.
				for (ListHolder batch : batches) {
					ApiClient.get(url(BusUrls.syncMultipleBusLinesUrl, android.text.TextUtils.join(",", batch.ids)),
							new ForwardResultHandler(this, type, new ResultCollector(this, lines)));
					lock.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		for (BusLine line : lines) {
			line.setAreaId(area);
		}
		dao.callBatchTasks(new BusLineSaveTask(this, lines, dao));
	}

	/**
	 * Fetches the logged-in user's favourites and refreshes each with its line.
	 */
	public void loadUserActions() {
		if (!CityManager.getInstance().isServiceAvailable("bus")) {
			return;
		}
		List<BusFavorite> favorites = new ArrayList<BusFavorite>();
		synchronized (lock) {
			try {
				ApiClient.get(url(BusUrls.busFavoritesUrl, area(), String.valueOf(UserManager.getInstance().getCurrentUser().getId())),
						new ForwardResultHandler(this, new TypeToken<List<BusFavorite>>() {
						}.getType(), new ResultCollector(this, favorites)));
				lock.wait();
				for (BusFavorite favorite : favorites) {
					ApiClient.get(url(BusUrls.busLineUrl, area(), favorite.getLineId()),
							new BusLineValidatingHandler(this, BusLine.class, new BusFavoriteUpdateCallback(this, favorite)));
					lock.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public MKTransitRoutePlan getTransitRoutePlan() {
		return transitRoutePlan;
	}

	/** The map search's plan that the user chose. */
	public void setTransitRoutePlan(MKTransitRoutePlan plan) {
		transitRoutePlan = plan;
	}

	public RoutePlan getRoutePlan() {
		return routePlan;
	}

	/** One of the plans of searchTransitRoutes, as chosen by the user. */
	public void setRoutePlan(RoutePlan plan) {
		routePlan = plan;
	}

	/** The direction of the named line that goes from start to end (station names). */
	public void queryBusLineByName(String name, String start, String end, DataCallback callback) {
		ApiClient.get(url(BusUrls.busLineWithDirectionUrl, area(), name, start, end), new BusLineResponseHandler(this, BusLine.class, callback));
	}

	public void queryBusLineById(String id, DataCallback callback) {
		ApiClient.get(url(BusUrls.busLineUrl, area(), id), new BusLineDetailHandler(this, BusLine.class, callback));
	}

	/** Gives a List of RoutePlan. */
	public void searchTransitRoutes(double startLng, double startLat, double endLng, double endLat, DataCallback callback) {
		ApiClient.get(url(BusUrls.lineChangeUrl, area(), startLng, startLat, endLng, endLat),
				new ForwardRouteHandler(this, new RoutePlanListType(this).getType(), callback));
	}

	/** Gives a List of BusStation within radius metres, each with its lines. */
	public void queryNearbyStations(double lat, double lng, double radius, DataCallback callback) {
		ApiClient.get(url(BusUrls.busStationsNearbyUrl, area(), lat, lng, radius),
				new ForwardStopHandler(this, new BusStationListType(this).getType(), callback));
	}

	public BusLine getCurrentLine() {
		return currentLine;
	}

	public List<Integer> getTargetStations() {
		return targetStations;
	}

	/** Station indexes of the current line to be alerted of, kept ascending. */
	public void setTargetStations(List<Integer> stations) {
		targetStations = new ArrayList<Integer>(stations);
		Collections.sort(targetStations);
	}

	public BusInfoPoller getBusInfoPoller() {
		if (infoPoller == null) {
			infoPoller = new BusInfoPoller(this);
		}
		return infoPoller;
	}

	public BusAlertPoller getBusAlertPoller() {
		if (alertPoller == null) {
			alertPoller = new BusAlertPoller(this);
		}
		return alertPoller;
	}

	/** The left values are measured again up to the target (the end station without one). */
	public void applyTarget(BusInfo info, Integer target) {
		info.setTarget(target);
		calculateLeftStation(info);
		calculateLeftDistance(info);
	}

	/** One bus of the area by its display id, as a BusInfo. */
	public void queryBus(String targetName, DataCallback callback) {
		ApiClient.get(url(BusUrls.busesUrl, area(), targetName), new ForwardBusHandler(this, BusInfo.class, callback));
	}

	/** The buses on the current line, as a List of BusInfo. */
	public void queryLineBuses(DataCallback callback) {
		ApiClient.get(url(BusUrls.busLineBusesUrl, area(), currentLine.getId()), new ForwardListHandler(this, new TypeToken<List<BusInfo>>() {
		}.getType(), callback));
	}

	/** Orders the buses along the line. */
	public void processBusInfos(List<BusInfo> infos) {
		Collections.sort(infos, new Comparator<BusInfo>() {
			@Override
			public int compare(BusInfo a, BusInfo b) {
				return a.getArrvStationNum() - b.getArrvStationNum();
			}
		});
	}

	private int targetOf(BusInfo info) {
		return info.getTarget() != null ? info.getTarget() : currentLine.getStations().size() - 1;
	}

	public void calculateLeftStation(BusInfo info) {
		info.setLeftStation(targetOf(info) - info.getArrvStationNum());
	}

	/** Metres along the stations from the bus to the target, and the seconds at its speed. */
	public void calculateLeftDistance(BusInfo info) {
		List<BusStation> stations = currentLine.getStations();
		double lat = info.getLat();
		double lng = info.getLng();
		float distance = 0;
		for (int i = info.getArrvStationNum() + 1; i <= targetOf(info); i++) {
			distance += ConfigUtil.getDistance(lat, lng, stations.get(i).getLat(), stations.get(i).getLng());
			lat = stations.get(i).getLat();
			lng = stations.get(i).getLng();
		}
		info.setLeftDistance(Math.round(distance));
		info.setLeftTime(info.getSpeed() > 0 ? (int) (distance / info.getSpeed()) : null);
	}

	Integer findStationNum(BusLine line, String stationId) {
		for (int i = 0; i < line.getStations().size(); i++) {
			if (line.getStations().get(i).getId().equals(stationId)) {
				return i;
			}
		}
		return null;
	}

	void saveFavorite(BusFavorite favorite) {
		DatabaseHelper.getInstance().getRuntimeExceptionDao(BusFavorite.class).createOrUpdate(favorite);
	}

	boolean isLineValid(BusLine line) {
		return line.getId() != null && line.getStations() != null && line.getStations().size() > 1;
	}

	void prepareLine(BusLine line) {
		line.setAreaId(area());
		line.generateGid();
		line.setStationSerial(ConfigUtil.buildStationSerial(line.getStations()));
	}

	void storeLine(BusLine line) {
		lineDao().createOrUpdate(line);
		currentLine = line;
	}
}
