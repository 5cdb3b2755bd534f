package com.syvezo.bus.data;

/**
 * Callback with a single no-argument refresh method.
 */
public abstract interface VoidListener {
    public abstract void refresh();
}
