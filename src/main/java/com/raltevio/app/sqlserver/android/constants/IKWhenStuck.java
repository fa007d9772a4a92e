/*
 * Mutable process-wide strings that gather connection, device and app details plus an error
 * message for later reading; every field starts null until assigned.
 */
package com.raltevio.app.sqlserver.android.constants;

public class IKWhenStuck {
	public static String host;
	public static String userid;
	public static String nwconnectiontype;
	public static String deviceProvider;
	public static String devicemodel;
	public static String osversion;
	public static String user;
	public static String db;
	public static String sdk;
	public static String pwd;
	public static String port;
	public static String appversion;
	public static String screenwidth;
	public static String screenheight;
	public static String localeidentifier;
	public static String currdate;
	public static String connprofilecount;
	public static String errormsg;
}
