package com.syvezo;

/**
 * Build switches, read by name through ConfigUtil.getValue.
 */
public class AppConfig {
	public static boolean DEBUG = false;
	public static boolean DISPLAY_BUSID = true;
}
