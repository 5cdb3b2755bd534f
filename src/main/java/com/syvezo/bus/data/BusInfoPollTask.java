/*
 * Runs one poll of all buses on the current line in the background. doInBackground holds lock,
 * requests the buses and waits for BusInfoPollCallback to notify. The manager then processes the
 * list and computes each bus's remaining stations, distance and next target. onPostExecute passes
 * a non-empty list to every registered listener.
 */
package com.syvezo.bus.data;

import android.os.AsyncTask;

import com.syvezo.bus.model.BusInfo;

import java.util.ArrayList;
import java.util.List;

class BusInfoPollTask extends AsyncTask<String,Integer,List<BusInfo>> {
    final BusInfoPoller poller;
    List<BusInfo> results = new ArrayList<BusInfo>();
    Object lock = new Object();

    /**
     * Snapshot of the manager's target station numbers, taken when the task is constructed.
     */
    private List<Integer> thresholds;

    public BusInfoPollTask(BusInfoPoller poller) {
        super();
        this.poller = poller;
        thresholds = new ArrayList<Integer>(poller.manager.getTargetStations());
    }

    private void applyNextTarget(BusInfo info) {
        int arrivedStationNum = info.getArrvStationNum();
        Integer target = null;
        // The comparison is strict. Example: thresholds [2, 6] with arrived station 6 give a null
        // target, and arrival 1 gives 2.
        for (int i = 0; i < thresholds.size(); i++) {
            if (arrivedStationNum < thresholds.get(i)) {
                target = thresholds.get(i);
                break;
            }
        }
        poller.manager.applyTarget(info, target);
    }

    private void requestAndWait() throws InterruptedException {
        poller.manager.queryLineBuses(new BusInfoPollCallback(this));
        // wait releases lock so the callback can acquire it and notify. The task resumes only
        // after it gets lock back.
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
        if (results.size() > 0) {
            for (BusInfoListener listener : poller.listeners) {
                listener.onBusInfoUpdated(this.results);
            }
        }
    }
}
