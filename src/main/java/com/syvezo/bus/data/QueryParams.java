package com.syvezo.bus.data;

import java.util.Date;
import java.util.List;

/**
 * Plain holder pairing a list of line ids with a list of dates.
 */
class QueryParams {
    List<String> ids;
    List<Date> dates;
    final BusManager manager;

    QueryParams(BusManager manager) {
        this.manager = manager;
    }
}
