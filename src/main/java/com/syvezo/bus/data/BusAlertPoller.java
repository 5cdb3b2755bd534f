/*
 * Drives alert polling through a Handler on the creating thread's looper. start copies the
 * manager's target stations into the settings and posts run. run launches a BusAlertPollTask and
 * reposts itself after the configured interval until stop removes it. The poller also registers
 * itself as the settings' alert listener, turning each alert into a notification, optional speech
 * and optional vibration.
 */
package com.syvezo.bus.data;

import android.os.Handler;

import com.syvezo.bus.model.BusInfo;
import com.syvezo.bus.model.BusLine;
import com.syvezo.common.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class BusAlertPoller implements BusAlertListener, Runnable {
    List<BusAlertInfoListener> listeners;
    BusManager manager;
    BusAlertSettings settings;
    /**
     * Guards start and stop, so repeated calls neither queue a second loop nor remove callbacks
     * twice.
     */
    private boolean running;
    private Handler handler;
    String targetName;

    public BusAlertPoller(BusManager busMgr) {
        listeners = new ArrayList<BusAlertInfoListener>();
        manager = busMgr;
        handler = new Handler();
        settings = BusAlertSettings.getInstance();
        settings.setAlertListener(this);
        running = false;
    }

    public void start() {
        if (!running) {
            running = true;
            settings.setWatchedTargets(manager.getTargetStations());
            handler.post(this);
        }
    }

    public void addListener(BusAlertInfoListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onBusAlert(BusInfo alertBusInfo) {
        BusLine line = manager.getCurrentLine();
        // When the bus has no target, the last station of the current line is used as the
        // reference stop.
        int target = line.getStations().size() - 1;
        if (alertBusInfo.getTarget() != null) {
            target = alertBusInfo.getTarget();
        }
        String title = "";
        // The text reads roughly "to <station name>, N stations left". The remaining metres are
        // appended only when a distance is known.
        title += "距离" + line.getStations().get(target).getStationName();
        title += "还有" + alertBusInfo.getLeftStation() + "站";
        if (alertBusInfo.getLeftDistance() != null) title += alertBusInfo.getLeftDistance() + "米";
        ConfigUtil.notifyAlert(title);
        if (settings.isVoiceEnabled()) {
            ConfigUtil.announce(title);
        }
        if (settings.isVibrateEnabled()) {
            ConfigUtil.playPattern(new long[]{1000, 1000, 1000, 1000, 1000, 1000}, false);
        }
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void stop() {
        if (running) {
            handler.removeCallbacks(this);
            running = false;
        }
    }

    public void removeListener(BusAlertInfoListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void run() {
        new BusAlertPollTask(this).execute();
        // The interval is read again on every run, so a refresh mode change applies from the next
        // cycle.
        handler.postDelayed(this, settings.getRefreshInterval());
    }
}
