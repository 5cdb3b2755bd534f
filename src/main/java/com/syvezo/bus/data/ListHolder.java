package com.syvezo.bus.data;

import java.util.List;

/**
 * Plain holder for a list of line ids, kept as given, not copied.
 */
class ListHolder {
    List<String> ids;
    final BusManager manager;

    public ListHolder(BusManager manager, List<String> list) {
        this.manager = manager;
        this.ids = list;
    }
}
