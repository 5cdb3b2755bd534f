/*
 * Repeats bus info polls through a Handler. run starts a BusInfoPollTask and reposts itself after
 * the interval from the shared BusAlertSettings. start posts the first run and stop removes the
 * pending one. Each task reads the listeners registered here when it finishes.
 */
package com.syvezo.bus.data;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class BusInfoPoller implements Runnable {
    List<BusInfoListener> listeners;
    BusManager manager;
    /**
     * Keeps start from queueing a second loop. stop does not cancel a poll task that is already
     * running.
     */
    private boolean running;
    private BusAlertSettings settings;
    private Handler handler;

    public BusInfoPoller(BusManager busManager) {
        listeners = new ArrayList<BusInfoListener>();
        manager = busManager;
        handler = new Handler();
        settings = BusAlertSettings.getInstance();
        running = false;
    }

    public void start() {
        if (!running) {
            running = true;
            handler.post(this);
        }
    }

    public void addListener(BusInfoListener listener) {
        listeners.add(listener);
    }

    public void stop() {
        if (running) {
            handler.removeCallbacks(this);
            running = false;
        }
    }

    public void removeListener(BusInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * While polling, the pending run is replaced, so the loop stays one; once stopped, one poll runs
     * without restarting it.
     */
    public void refreshNow() {
        if (running) {
            handler.removeCallbacks(this);
            handler.post(this);
        } else {
            new BusInfoPollTask(this).execute();
        }
    }

    @Override
    public void run() {
        new BusInfoPollTask(this).execute();
        // The interval is read on every run, so a refresh mode change takes effect at the next
        // cycle.
        handler.postDelayed(this, settings.getRefreshInterval());
    }
}
