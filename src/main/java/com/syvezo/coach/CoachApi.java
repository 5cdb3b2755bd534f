package com.syvezo.coach;

import android.net.Uri;

import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;

public class CoachApi {
    private static CityManager cityManager = CityManager.getInstance();

    /**
     * The key is encoded into the station query URL as one query value. The result arrives as a
     * List<CoachStop> or as an error string.
     */
    public static void searchStations(String key, DataCallback dataCallback) {
        String url = String.format(ApiClient.buildUrl(cityManager.getServicePath("coach", 0), CoachUrls.STATION_QUERY_URL), Uri.encode(key));
        Type type = new CoachStopListType().getType();
        ApiClient.get(url, new StationCallback(type, dataCallback));
    }

    public static void queryTickets(String org, String dest, String date, DataCallback dataCallback) {
        // Arguments must follow the template's placeholder order: origin, destination, date.
        String url = String.format(ApiClient.buildUrl(cityManager.getServicePath("coach", 0), CoachUrls.TICKET_QUERY_URL), org, dest,
                date);
        Type type = new CoachTicketListType().getType();
        ApiClient.get(url, new TicketCallback(type, dataCallback));
    }
}
