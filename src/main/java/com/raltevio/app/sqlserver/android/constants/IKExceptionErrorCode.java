/*
 * Assigns the codes 1001, 1002 and 1003 to three exception kinds, in static fields that are not
 * final.
 */
package com.raltevio.app.sqlserver.android.constants;

public class IKExceptionErrorCode {
    public static long InstantiationException = 1001;
    public static long IllegalAccessException = 1002;
    public static long ClassNotFoundException = 1003;
}
