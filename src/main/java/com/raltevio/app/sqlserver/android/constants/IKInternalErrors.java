/*
 * Keeps one error record in static fields: connection details, the error text and device facts.
 * Writing a new record replaces the previous one.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 *Internal Errors
 */
public class IKInternalErrors {
    public static String db, host, pwd, port, user, stuckType;
    public static String errormsg, nwconnectiontype, sdk, localeidentifier, deviceProvider, appversion, deviceID, devicemodel, osversion, currdate;
    public static int connprofilecount, screenwidth, screenheight;
}
