/*
 * IDs of three array resources for bus notification options, read through the Resources array
 * getters.
 */
package com.syvezo.advert;

public final class R$array {
	public static final int bus_notify_distance_option = 2131296257;
	public static final int bus_notify_station_option = 2131296256;
	public static final int bus_notify_time_option = 2131296258;
}
