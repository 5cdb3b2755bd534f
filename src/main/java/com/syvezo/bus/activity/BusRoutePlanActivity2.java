/*
 * Builds the step list for a RoutePlan returned by the app's own route search: a walk to the first
 * stop, the first bus, each transfer bus, and a walk to the destination. loadRoutePlan fills
 * stepTypes, htmlSteps and planSummary in that order, and it keys lineStops by the position of
 * each bus step. onItemClick uses those keys to load a line by id. The coordinates come from
 * intent extras and default to 0 when absent.
 */
package com.syvezo.bus.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syvezo.bus.R;
import com.syvezo.bus.data.BusManager;
import com.syvezo.bus.model.LC_BusLineLite;
import com.syvezo.bus.model.LC_BusStationLite;
import com.syvezo.bus.model.RoutePlan;
import com.syvezo.bus.model.SubLine;
import com.syvezo.common.utils.ConfigUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BusRoutePlanActivity2 extends Activity implements AdapterView.OnItemClickListener {
    BusManager busService;
    ProgressDialog progressDialog;
    //行驶步骤
    List<String> htmlSteps = new ArrayList<String>();
    //步骤类型：start,walking,bus,end
    List<String> stepTypes = new ArrayList<String>();
    //<index,[lineId, start, end]>
    private SparseArray<List<String>> lineStops = new SparseArray<List<String>>();
    /**
     * Same plain-text plan used as the SMS body, set on every load because the start text is
     * always written first.
     */
    private String planSummary;
    private BaseAdapter planAdapter = new RouteListAdapter(this);

    /**
     * 加载自定义路线规划数据
     */
    private void loadRoutePlan() {
        RoutePlan plan = busService.getRoutePlan();

        String start = getIntent().getStringExtra("start");
        // Missing coordinates default to 0, and those zeros feed straight into the walking
        // distances.
        double slat = getIntent().getDoubleExtra("start_lat", 0D);
        double slng = getIntent().getDoubleExtra("start_lng", 0D);
        String end = getIntent().getStringExtra("end");
        double elat = getIntent().getDoubleExtra("end_lat", 0D);
        double elng = getIntent().getDoubleExtra("end_lng", 0D);
        // Formats metres to one decimal place with a unit suffix. For example, 123.46 becomes
        // "123.5 米".
        DecimalFormat df = new DecimalFormat("0.0 米");
        String text = null;
        //开始
        stepTypes.add("start");
        planSummary = "从" + start + "出发，";
        htmlSteps.add(start);
        //起点步行
        LC_BusLineLite line = plan.getsL();
        // stas is the station sequence for the first ride. It needs at least one entry, because
        // stas[0] is the boarding stop and the walk target.
        LC_BusStationLite[] stas = plan.getStas();
        float distance = ConfigUtil.getDistance(slat, slng, stas[0].getLat(), stas[0].getLng());
        stepTypes.add("walking");
        planSummary += "步行约" + df.format(distance) + "，到达" + stas[0].getsN() + "，";
        text = "步行约" + df.format(distance) + "，到达<font color=\"#73c33c\"><b>" + stas[0].getsN() + "</b></font>";
        htmlSteps.add(text);
        //首公交段
        int slen = stas.length - 1;
        stepTypes.add("bus");
        planSummary += "乘坐" + line.getlN() + "，" +
                "经过" + slen + "站，" +
                "到达" + stas[slen].getsN() + "，";
        text = "乘坐<font color=\"#0192cb\"><b>" + line.getlN() + "</b></font>，";
        text += "经过" + slen + "站，";
        text += "到达<font color=\"#73c33c\"><b>" + stas[slen].getsN() + "</b></font>";
        htmlSteps.add(text);
        List<String> stops = new ArrayList<String>();
        stops.add(String.valueOf(line.getId()));
        stops.add(stas[0].getsN());
        stops.add(stas[slen].getsN());
        // The first ride is always position 2, after start (0) and the first walk (1).
        this.lineStops.put(2, stops);
        //换乘公交段
        int index = 2;
        SubLine nL = plan.getnL();
        // SubLine forms a chain through getnL. The loop ends when a link returns null.
        while (nL != null) {
            line = nL.getL();
            stas = nL.getStas();
            index++;
            slen = stas.length - 1;
            stepTypes.add("bus");
            planSummary += "乘坐" + line.getlN() + "，" +
                    "经过" + slen + "站，" +
                    "到达" + stas[slen].getsN() + "，";
            text = "乘坐<font color=\"#0192cb\"><b>" + line.getlN() + "</b></font>，";
            // This recomputes slen inline, so the count matches the summary text.
            text += "经过" + (stas.length - 1) + "站，";
            text += "到达<font color=\"#73c33c\"><b>" + stas[slen].getsN() + "</b></font>";
            htmlSteps.add(text);
            stops = new ArrayList<String>();
            stops.add(String.valueOf(line.getId()));
            stops.add(stas[0].getsN());
            stops.add(stas[slen].getsN());
            this.lineStops.put(index, stops);
            nL = nL.getnL();
        }
        //终点步行
        distance = ConfigUtil.getDistance(stas[stas.length - 1].getLat(), stas[stas.length - 1].getLng(),
                elat, elng);
        stepTypes.add("walking");
        planSummary += "步行约" + df.format(distance) + "，到达终点";
        text = "步行约" + df.format(distance) + "，到达<font color=\"#73c33c\"><b>终点</b></font>";
        htmlSteps.add(text);
        //完成
        stepTypes.add("end");
        planSummary += end;
        htmlSteps.add(end);
    }

    public void back(View view) {
        onBackPressed();
    }

    /**
     * 去公交路线规划地图视图
     *
     * @param view
     */
    public void goBusRoutePlanMap(View view) {
        // The map screen reads the same RoutePlan from BusManager rather than from intent extras.
        startActivity(new Intent(this, BusRoutePlanMapActivity2.class));
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_plan);
        busService = BusManager.getInstance();
        // loadRoutePlan needs busService, and it must fill the lists before the adapter is set.
        loadRoutePlan();

        ListView listView = (ListView) findViewById(R.id.bus_route_plan_list);
        listView.setAdapter(planAdapter);
        listView.setOnItemClickListener(this);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View,
     * int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        List<String> stops = this.lineStops.get(position);
        if (stops != null) {
            // Stops here hold a line id rather than a name, so the lookup goes by id.
            String lineId = stops.get(0);
            String start = stops.get(1);
            String end = stops.get(2);
            // The dialog is not cancelable, so it stays until something dismisses it.
            progressDialog = ProgressDialog.show(this, null, getString(R.string.bus_progress_loading), false, false);
            busService.queryBusLineById(lineId, new PlanDetailCallback(this, start, end));
        }
    }

    /**
     * 发送路线规划信息
     *
     * @param view
     */
    public void sendPlanInfoMessage(View view) {
        if (planSummary == null) {
            ConfigUtil.showToast(R.string.toast_bus_route_info_empty);
        } else {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", planSummary);
            startActivity(intent);
        }
    }
}
