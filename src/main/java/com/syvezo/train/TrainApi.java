/*
 * Entry points for train data. Each request method formats a URL from TrainUrls, sends it through
 * ApiClient, and lets a dedicated handler turn the reply into data for the caller's DataCallback.
 * The seatTypes table is shared: TrainTicketListHandler reads remaining counts by its second
 * column, TrainPriceHandler reads prices by its third, and both key their result maps by the first
 * column in table order. Station lists come from a cached string when one exists, and from the
 * network otherwise.
 */
package com.syvezo.train;

import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.utils.ConfigUtil;
import com.syvezo.common.utils.DataCallback;

public class TrainApi {

    // seat name, key of the remaining-ticket count, key of the price
    static String[][] seatTypes = {{"商务座", "swz_num", "A9"}, {"特等座", "tz_num", "P"}, {"一等座", "zy_num", "M"}
            , {"二等座", "ze_num", "O"}, {"高级软卧", "gr_num", "A6"}, {"软卧", "rw_num", "A4"}
            , {"硬卧", "yw_num", "A3"}, {"软座", "rz_num", "A2"}, {"硬座", "yz_num", "A1"}
            , {"无座", "wz_num", "WZ"}, {"其他", "qt_num", "QT"}};

    public static void loadStationList(DataCallback callback) {
        // TrainStationHandler stores the extracted station text under this same key, so after one
        // successful fetch later calls answer at once without a request.
        String json = ConfigUtil.getString("train_station");
        if(json != null) {
            callback.onSuccess(0, json);
        } else {
            fetchStationList(callback);
        }
    }

    public static void queryTickets(String fromStationCode, String toStationCode, String day, String trainTypes, DataCallback callback) {
        String reqUrl = String.format(TrainUrls.ticketQueryUrl, day, fromStationCode, toStationCode);
        TrainTicketListHandler ticketListHandler = new TrainTicketListHandler(callback, trainTypes);
        ApiClient.get(reqUrl, ticketListHandler);
    }

    public static void queryPrice(String trainNo, String fromStationNo, String toStationNo, String date, String seatTypes, DataCallback callback) {
        // The arguments are formatted in the order trainNo, fromStationNo, toStationNo, seatTypes,
        // date. The date comes last here, unlike in queryTickets, where it comes first.
        String reqUrl = String.format(TrainUrls.priceQueryUrl, trainNo, fromStationNo, toStationNo, seatTypes, date);
        TrainPriceHandler priceHandler = new TrainPriceHandler(callback);
        ApiClient.get(reqUrl, priceHandler);
    }

    public static void fetchStationList(DataCallback callback) {
        // Goes to the network every time and skips the cached copy that loadStationList checks.
        TrainStationHandler stationListHandler = new TrainStationHandler(callback);
        ApiClient.get(TrainUrls.stationListUrl, stationListHandler);
    }

    public static void queryRouteStops(String trainNo, String fromStationCode, String toStationCode, String date, DataCallback callback) {
        String reqUrl = String.format(TrainUrls.routeStopsUrl, trainNo, fromStationCode, toStationCode, date);
        TrainRouteStopsHandler routeStopsHandler = new TrainRouteStopsHandler(callback);
        ApiClient.get(reqUrl, routeStopsHandler);
    }
}
