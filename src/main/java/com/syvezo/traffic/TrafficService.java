/*
 * Builds the paged road-condition request for the current city and classifies condition titles.
 * fetchPage puts the city code, start offset and page size into the URL template from TrafficUrls.
 * It then sends the request with a handler that parses the reply as PagedResponse<RoadCondition>
 * and forwards it to the caller's callback.
 */
package com.syvezo.traffic;

import com.syvezo.common.net.http.ApiClient;
import com.syvezo.common.utils.CityManager;
import com.syvezo.common.utils.DataCallback;

import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrafficService {

    private static CityManager cityManager = CityManager.getInstance();

    public static void fetchPage(int start, int step, DataCallback callback) {
        Integer cityCode = CityManager.getInstance().getCityCode();
        String url = ApiClient.buildUrl(cityManager.getServicePath("traffic", 0), TrafficUrls.roadConditionUrl);
        // String.format fills the three %d placeholders in order: city code, start, step. A start
        // of 40 and a step of 20, for example, end the path in roadCondition/<city>/40/20.
        String reqUrl = String.format(url, cityCode, start, step);
        Type type = new RoadConditionPageType().getType();
        ApiClient.get(reqUrl, new RoadConditionResponseHandler(type, callback));
    }

    /**
     * Titles that mention a fault, accident, closure or construction work are anomalies.
     */
    public static boolean isNormalCondition(String title) {
        if(title == null) {
            return true;
        }
        // matches() must cover the whole title, so the (.|\n)* on each side lets a keyword appear
        // anywhere, even after a line break, which a plain dot would not match.
        Pattern p = Pattern.compile("(.|\\n)*((故障)|(事故)|(关闭)|(施工)|(封道)|(封闭))(.|\\n)*");
        Matcher m = p.matcher(title);
        return !m.matches();
    }
}
