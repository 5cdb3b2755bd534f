package com.syvezo.bus.data;

import com.syvezo.bus.model.BusLine;
import com.syvezo.common.utils.ConfigUtil;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes a batch of bus lines through the DAO, one createOrUpdate per line, and returns no value.
 */
class BusLineSaveTask implements Callable {
    final BusManager manager;
    private final List lines;
    private final RuntimeExceptionDao dao;

    BusLineSaveTask(BusManager manager, List lines, RuntimeExceptionDao dao) {
        this.manager = manager;
        this.lines = lines;
        this.dao = dao;
    }

    public Void saveLines() {
        for (Object item : lines) {
            BusLine busLine = (BusLine) item;
            // The gid is generated before the write so the stored row carries it.
            busLine.generateGid();
            // A station serial is built only when it is missing and the line has at least one
            // station; an existing serial is kept.
            if (busLine.getStationSerial() == null && busLine.getStations() != null && busLine.getStations().size() > 0) {
                busLine.setStationSerial(ConfigUtil.buildStationSerial(busLine.getStations()));
            }
            dao.createOrUpdate(busLine);
        }

        return null;
    }

    @Override
    public Object call() {
        return saveLines();
    }
}
