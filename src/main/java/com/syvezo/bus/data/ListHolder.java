package com.syvezo.bus.data;

import java.util.List;

/**
 * Plain holder for a list of names, kept as given, not copied.
 */
class ListHolder {
    List<String> names;
    final BusManager manager;

    public ListHolder(BusManager manager, List<String> list) {
        this.manager = manager;
        this.names = list;
    }
}
