/*
 * IDs of integer resources whose names mark bus notification and refresh defaults;
 * Resources.getInteger yields the actual numbers, which these fields are not.
 */
package com.syvezo.advert;

public final class R$integer {
	public static final int bus_default_notify_distance = 2131230722;
	public static final int bus_default_notify_station = 2131230721;
	public static final int bus_default_notify_time = 2131230723;
	public static final int bus_default_notify_type = 2131230720;
	public static final int bus_default_refresh_rate = 2131230724;
}
