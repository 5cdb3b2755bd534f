/*
 * Holds the bus alert preferences as one lazily created instance. Values are read from
 * AppPreferences once, at construction, and each setter writes back only when its value actually
 * changes. checkAndAlert tests a bus against the threshold of the current alert mode. A watched
 * target that triggers is removed, so it alerts only once until setWatchedTargets is called again.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusInfo;
import com.syvezo.common.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class BusAlertSettings {
    private static BusAlertSettings instance;
    /**
     * Target station numbers still waiting for an alert. The list is filled only if the alert mode
     * was not 0 when setWatchedTargets last ran.
     */
    private List<Integer> watchedTargets;
    private AppPreferences prefs;
    /**
     * 0 turns alerts off. 1 compares remaining distance, 2 remaining time and 3 remaining
     * stations; any other value never alerts.
     */
    private int alertMode;
    private int stationThreshold;
    private int distanceThreshold;
    private int timeThreshold;
    private boolean voiceEnabled;
    private boolean vibrateEnabled;
    private int refreshMode;
    private BusAlertListener alertListener;

    private BusAlertSettings() {
        watchedTargets = new ArrayList<Integer>();
        prefs = AppPreferences.getInstance();
        alertMode = prefs.getAlertMode();
        stationThreshold = prefs.getStationThreshold();
        distanceThreshold = prefs.getDistanceThreshold();
        timeThreshold = prefs.getTimeThreshold();
        voiceEnabled = prefs.isVoiceEnabled();
        vibrateEnabled = prefs.isVibrateEnabled();
        refreshMode = prefs.getRefreshMode();
    }

    /**
     * The instance is created on the first call. Later calls return the same object without
     * reading preferences again.
     */
    public static BusAlertSettings getInstance() {
        if (instance == null) {
            instance = new BusAlertSettings();
        }
        return instance;
    }

    public void setAlertMode(int mode) {
        // Preferences are written only on a real change; every setter below follows the same
        // pattern.
        if (mode != alertMode) {
            alertMode = mode;
            prefs.setAlertMode(alertMode);
        }
    }

    public void setAlertListener(BusAlertListener listener) {
        alertListener = listener;
    }

    public void checkAndAlert(BusInfo info) {
        // alert mode 0 means alerts are off
        if (alertMode == 0) {
            return;
        }
        // Only buses whose current target is still being watched are checked.
        if (info.getTarget() != null && watchedTargets.contains(info.getTarget())) {
            boolean alert = false;
            switch (alertMode) {
                case 1:
                    if (info.getLeftDistance() != null && info.getLeftDistance() <= distanceThreshold) {
                        alert = true;
                    }
                    break;
                case 2:
                    // timeThreshold is multiplied by 60 before the comparison, so a threshold of 5
                    // alerts at a leftTime of 300 or less.
                    if (info.getLeftTime() != null && info.getLeftTime() <= timeThreshold * 60) {
                        alert = true;
                    }
                    break;
                case 3:
                    // Example: a threshold of 2 alerts once 2 or fewer stations remain.
                    if (info.getLeftStation() <= stationThreshold) {
                        alert = true;
                    }
                    break;
            }
            if (alert) {
                if (alertListener != null) {
                    alertListener.onBusAlert(info);
                }
                // Removing the target prevents repeat alerts for the same stop on later polls.
                // This happens even when no listener is set.
                watchedTargets.remove(info.getTarget());
            }
        }
    }

    /**
     * Clearing first replaces any earlier set. With mode 0 the list stays empty until this is
     * called again, even if the mode changes in between.
     */
    public void setWatchedTargets(List<Integer> targets) {
        watchedTargets.clear();
        if (alertMode != 0) {
            watchedTargets.addAll(targets);
        }
    }

    public void setVoiceEnabled(boolean enabled) {
        if (voiceEnabled != enabled) {
            voiceEnabled = enabled;
            prefs.setVoiceEnabled(voiceEnabled);
        }
    }

    public int getAlertMode() {
        return alertMode;
    }

    public void setVibrateEnabled(boolean enabled) {
        if (vibrateEnabled != enabled) {
            vibrateEnabled = enabled;
            prefs.setVibrateEnabled(vibrateEnabled);
        }
    }

    public void setStationThreshold(int threshold) {
        if (threshold != stationThreshold) {
            stationThreshold = threshold;
            prefs.setStationThreshold(stationThreshold);
        }
    }

    public int getStationThreshold() {
        return stationThreshold;
    }

    public void setDistanceThreshold(int threshold) {
        if (threshold != distanceThreshold) {
            distanceThreshold = threshold;
            prefs.setDistanceThreshold(distanceThreshold);
        }
    }

    public int getDistanceThreshold() {
        return distanceThreshold;
    }

    public void setTimeThreshold(int threshold) {
        if (threshold != timeThreshold) {
            timeThreshold = threshold;
            prefs.setTimeThreshold(timeThreshold);
        }
    }

    public int getTimeThreshold() {
        return timeThreshold;
    }

    public void setRefreshMode(int mode) {
        if (refreshMode != mode) {
            refreshMode = mode;
            prefs.setRefreshMode(refreshMode);
        }
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public int getRefreshMode() {
        return refreshMode;
    }

    /**
     * Mode 0 gives 10000, mode 2 gives 20000, and any other mode the default 15000. The poller
     * uses this value as a Handler delay in milliseconds.
     */
    public long getRefreshInterval() {
        long interval = 15000;
        switch (refreshMode) {
            case 0:
                interval = 10000;
                break;
            case 2:
                interval = 20000;
                break;
        }
        return interval;
    }
}
