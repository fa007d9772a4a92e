/*
 * Holds the database state names as upper-case string constants, so every caller compares a
 * reported state against one shared spelling.
 */
package com.raltevio.app.sqlserver.android.constants;

public class IKColorConstants {
    public static final String online = "ONLINE";
    public static final String offline = "OFFLINE";
    public static final String restoring = "RESTORING";
    public static final String recovering = "RECOVERING";
    public static final String suspect = "SUSPECT";
    public static final String Emergency = "EMERGENCY";
    public static final String recoveryPending = "RECOVERY_PENDING";
}
