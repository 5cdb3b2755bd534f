/*
 * Runs one alert poll off the main thread. doInBackground holds lock, issues the bus query and
 * waits until BusAlertCallback notifies. The manager then processes the results, and each bus gets
 * its remaining stations, distance and next target. Back on the main thread, a result of exactly
 * one bus goes to the listeners and to the alert check.
 */
package com.syvezo.bus.data;

import android.os.AsyncTask;

import com.syvezo.bus.model.BusInfo;

import java.util.ArrayList;
import java.util.List;

class BusAlertPollTask extends AsyncTask<String,Integer,List<BusInfo>> {
    final BusAlertPoller poller;
    List<BusInfo> results = new ArrayList<BusInfo>();
    Object lock = new Object();

    /**
     * Copy of the manager's target station numbers, taken when the task is constructed.
     */
    private List<Integer> thresholds;

    public BusAlertPollTask(BusAlertPoller poller) {
        super();
        this.poller = poller;
        thresholds = new ArrayList<Integer>(poller.manager.getTargetStations());
    }

    private void applyNextTarget(BusInfo info) {
        int arrivedStationNum = info.getArrvStationNum();
        Integer target = null;
        // The target is the first threshold, in list order, that is greater than the arrived
        // station. Example: thresholds [3, 8, 12] with arrival 5 give 8, and arrival 12 gives
        // null.
        for (int i = 0; i < thresholds.size(); i++) {
            if (arrivedStationNum < thresholds.get(i)) {
                target = thresholds.get(i);
                break;
            }
        }
        poller.manager.applyTarget(info, target);
    }

    private void requestAndWait() throws InterruptedException {
        poller.manager.queryBus(poller.targetName, new BusAlertCallback(this));
        // wait releases lock, which lets the callback enter its synchronized block and notify. It
        // must be called while lock is held, as doInBackground does.
        lock.wait();
    }

    @Override
    protected List<BusInfo> doInBackground(String... arg0) {
        synchronized (lock) {
            try {
                requestAndWait();
                poller.manager.processBusInfos(results);
                deliverResults();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return results;
    }

    public void deliverResults() {
        for (BusInfo result : results) {
            poller.manager.calculateLeftStation(result);
            poller.manager.calculateLeftDistance(result);
            applyNextTarget(result);
        }
    }

    @Override
    protected void onPostExecute(List<BusInfo> results) {
        super.onPostExecute(results);
        // Any other count, including zero after a failed query, skips both the listeners and the
        // alert check.
        if (results.size() == 1) {
            for (BusAlertInfoListener listener : poller.listeners) {
                listener.onAlertInfoUpdated(this.results);
            }
            poller.settings.checkAndAlert(results.get(0));
        }
    }
}
