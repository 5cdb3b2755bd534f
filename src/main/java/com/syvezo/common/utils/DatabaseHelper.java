/*
 * Gives the app one ORMLite helper for the syvezo.db SQLite file, built lazily from ConfigUtil's
 * context. The DAO lookup and the table bookkeeping share one lock, so two threads cannot create a
 * table at once. onCreate and onUpgrade are empty, leaving all table creation to the DAO lookup.
 */
package com.syvezo.common.utils;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's database. Each entity's table is created the first time its DAO is asked for.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static DatabaseHelper instance;
	private final Set<Class<?>> tables = new HashSet<Class<?>>();

	private DatabaseHelper() {
		// Schema version 1 with an empty onUpgrade; createTableIfNotExists leaves an existing
		// table unchanged, so entity changes do not alter its columns.
		super(ConfigUtil.getContext(), "syvezo.db", null, 1);
	}

	public static synchronized DatabaseHelper getInstance() {
		if (instance == null) {
			instance = new DatabaseHelper();
		}
		return instance;
	}

	@Override
	public synchronized <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(Class<T> clazz) {
		// add is true only for a class not yet seen in this process, so table creation runs once
		// per class per process; removing the class on failure lets the next call try again.
		if (tables.add(clazz)) {
			try {
				TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
			} catch (SQLException e) {
				tables.remove(clazz);
				throw new RuntimeException(e);
			}
		}
		return super.getRuntimeExceptionDao(clazz);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}
}
