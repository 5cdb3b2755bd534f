/*
 * Lists the steps of a transit plan taken from the map search result, and lets the user open the
 * map, send the plan by SMS, or load a bus line's details from a tapped step. loadRoutePlan fills
 * three collections in one pass: stepTypes and htmlSteps in step order, and lineStops, whose keys
 * are the positions of bus steps in that order. onCreate must run loadRoutePlan before the list is
 * attached, and onItemClick relies on those keys matching list positions. planSummary builds the
 * same steps as plain text for the SMS body.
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

import com.baidu.mapapi.search.MKLine;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKTransitRoutePlan;
import com.syvezo.bus.R;
import com.syvezo.bus.data.BusManager;
import com.syvezo.common.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class BusRoutePlanActivity extends Activity implements AdapterView.OnItemClickListener {
    BusManager busService;
    ProgressDialog progressDialog;
    //行驶步骤
    List<String> htmlSteps = new ArrayList<String>();
    //步骤类型：start,driving,walking,bus,subway,unknow,end
    List<String> stepTypes = new ArrayList<String>();
    //<index,[title, start, end]>
    private SparseArray<List<String>> lineStops = new SparseArray<List<String>>();
    /**
     * Plain-text version of the plan for the SMS body; loadRoutePlan sets it, so it stays null
     * only if loading never ran.
     */
    private String planSummary;
    private BaseAdapter planAdapter = new PlanListAdapter(this);

    /**
     * 加载百度地图提供的路线规划数据
     */
    private void loadRoutePlan() {
        // Reads the plan that BusManager holds; busService must already be set, which onCreate
        // does just before calling this method.
        MKTransitRoutePlan plan = busService.getTransitRoutePlan();
        String start = getIntent().getStringExtra("start");
        String end = getIntent().getStringExtra("end");

        // Counts the steps added after the start entry, so each new step's index equals its
        // position in htmlSteps and stepTypes, with position 0 being the start.
        int index = 0;
        stepTypes.add("start");
        planSummary = "从" + start + "出发，";
        htmlSteps.add(start);

        // Route i is the walk or drive that leads to line i. Any route past the last line has no
        // line and leads to the destination.
        for (int i = 0; i < plan.getNumRoute(); i++) {
            MKRoute route = plan.getRoute(i);
            MKLine line = null;
            if (i < plan.getNumLines()) {
                line = plan.getLine(i);
            }
            String text = null;
            // A zero-distance route adds no step and does not move index, so no list entry is
            // created for it.
            if (route.getDistance() > 0) {
                index++;
                // Route type 1 is shown as driving. Every other type is shown as walking.
                if (route.getRouteType() == 1) {
                    stepTypes.add("driving");
                    planSummary += "驾车约";
                    text = "驾车约";
                } else {
                    stepTypes.add("walking");
                    planSummary += "步行约";
                    text = "步行约";
                }
                planSummary += route.getDistance() + "米，";
                text += route.getDistance() + "米，";
                // With a line, the walk ends at that line's boarding stop. Without one, this is
                // the last leg and it ends at the destination.
                if (line != null) {
                    planSummary += "到达" + line.getGetOnStop().name + "，";
                    text += "到达<font color=\"#73c33c\"><b>" + line.getGetOnStop().name + "</b></font>";
                } else {
                    planSummary += "到达终点";
                    text += "到达<font color=\"#73c33c\"><b>终点</b></font>";
                }
                htmlSteps.add(text);
            }
            // The ride gets its own step and index, so with a walk before it the sequence is start
            // 0, walk 1, ride 2.
            if (line != null) {
                index++;
                planSummary += "乘坐" + line.getTitle() + "，" +
                        "经过" + line.getNumViaStops() + "站，" +
                        "到达" + line.getGetOffStop().name + "，";
                text = "乘坐<font color=\"#0192cb\"><b>" + line.getTitle() + "</b></font>，";
                text += "经过" + line.getNumViaStops() + "站，";
                text += "到达<font color=\"#73c33c\"><b>" + line.getGetOffStop().name + "</b></font>";
                htmlSteps.add(text);

                //0:公交路线; 1:地铁路线
                if (line.getType() == 0) {
                    stepTypes.add("bus");
                    String title = line.getTitle();
                    // Reduces the title to a bare line name for the detail query. For example,
                    // "12路(空调)" is cut to "12路" at the parenthesis, and removing "k", "空调" and "路"
                    // leaves "12".
                    int parenIndex = title.indexOf('(');
                    if (parenIndex >= 0) {
                        title = title.substring(0, parenIndex);
                    }
                    title = title
                            .replace("k", "")
                            .replace("空调", "")
                            .replace("路", "");
                    // The order is fixed as [name, boarding stop, alighting stop], and onItemClick
                    // reads it by these indices.
                    List<String> stops = new ArrayList<String>();
                    stops.add(title);
                    stops.add(line.getGetOnStop().name);
                    stops.add(line.getGetOffStop().name);
                    // Only bus rides are keyed, so tapping a walk, subway, start or end row finds
                    // nothing and does nothing.
                    lineStops.put(index, stops);
                } else if (line.getType() == 1) {
                    stepTypes.add("subway");
                } else {
                    stepTypes.add("unknow");
                }
            }
        }
        // The closing entry keeps stepTypes and htmlSteps the same length.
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
        startActivity(new Intent(this, BusRoutePlanMapActivity.class));
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewById, and loadRoutePlan must fill the lists before
        // the adapter is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_route_plan);
        busService = BusManager.getInstance();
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
        // The list position is used directly as the lineStops key. This works because keys were
        // assigned from step positions.
        List<String> stops = this.lineStops.get(position);
        if (stops != null) {
            String name = stops.get(0);
            String start = stops.get(1);
            String end = stops.get(2);
            // The last two arguments make the dialog not indeterminate and not cancelable, so the
            // user cannot dismiss it while the query runs.
            progressDialog = ProgressDialog.show(this, null, getString(R.string.bus_progress_loading), false, false);
            busService.queryBusLineByName(name, start, end, new LineDetailCallback(this, start, end));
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
            // The "smsto:" URI has no number, so the messaging app opens with only the body filled
            // in.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", planSummary);
            startActivity(intent);
        }
    }
}
