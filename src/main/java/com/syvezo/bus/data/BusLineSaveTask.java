/*
 * Writes a batch of bus lines through an ORMLite RuntimeExceptionDao, as a Callable. Each line
 * gets its gid generated and, if it has no station serial, one built from its stations; it is then
 * created or updated.
 */
package com.syvezo.bus.data;

import com.syvezo.bus.model.BusLine;
import com.syvezo.common.utils.ConfigUtil;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;
import java.util.concurrent.Callable;

class BusLineSaveTask implements Callable<Void> {
    final BusManager manager;
    private final List<BusLine> lines;
    private final RuntimeExceptionDao<BusLine, String> dao;

    BusLineSaveTask(BusManager manager, List<BusLine> lines, RuntimeExceptionDao<BusLine, String> dao) {
        this.manager = manager;
        this.lines = lines;
        this.dao = dao;
    }

    public Void saveLines() {
        for (BusLine busLine : lines) {
            busLine.generateGid();
            // A line with a null or empty station list keeps a null serial, and an existing serial
            // is never rebuilt.
            if (busLine.getStationSerial() == null && busLine.getStations() != null && busLine.getStations().size() > 0) {
                busLine.setStationSerial(ConfigUtil.buildStationSerial(busLine.getStations()));
            }
            dao.createOrUpdate(busLine);
        }

        return null;
    }

    @Override
    public Void call() {
        return saveLines();
    }
}
