/*
 * Callback that receives a list of integers through onAlertThresholds.
 */
package com.syvezo.bus.data;

import java.util.List;

public abstract interface IntegerListListener {
    public abstract void onAlertThresholds(List<Integer> list);
}
