/*
 * Holds one day's app usage as mutable static fields shared across the process: total duration,
 * start date, counters per menu and export, upgrade and connection counts, app version and device
 * id.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 * Usage Details deviced from a day user using the app
 */
public class IKAppUsage {
    public static long duration;
    public static String startingDate;

    public static long logPage;
    public static long MemoryStatisticsMenu, generalStatisticsMenu, MemoryAlertMenu, bufferCatchMenu;
    public static long MemoryStatisticsExport, generalStatisticsExport, MemoryAlertExport, bufferCatchExport;


    public static long upGrade;
    public static long addConnection;
    public static String Appversion;
    public static String deviceID;
}
