/*
 * Holds limits and counters as static longs and ints. Only cpuUsageDatabaseLimit,
 * MemoryUsageDatabaseLimit and loveAppLimit are final, fixed at 200, 200 and 7. The rest,
 * including loveAppCount, expired and appUsedDays, can change while the app runs.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 * Limit/Threshold Constants
 */
public class IKLimitConstants {
    public static long metaDataLimits = 1;
    public static final long cpuUsageDatabaseLimit = 200;
    public static final long MemoryUsageDatabaseLimit = 200;
    public static long warningDays = 10;

    public static final long loveAppLimit = 7;
    public static long loveAppCount;

    public static int speacialPromoCodeExpireYears = 20;

    public static long expireDays = 15;
    public static int expired;

    public static int mailMePromoDialog = 0;
    public static int validatePromoDialog = 1;

    public static long amORpm = 1;
    public static long hoursForNotification = 5;
    public static int appUsedDays;
}
