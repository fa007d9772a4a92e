/*
 * Holds one snapshot of device and app facts as mutable static fields, such as OS and SDK version,
 * locale, country, screen size, network type and model. Only one shared copy exists, so each new
 * snapshot overwrites the previous one.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 * General Details deviced from a day user using the app
 */
public class IKGeneralDetails {
    public static String OSVersion;
    public static long noOfAccount;
    public static String localeIdentifier;
    public static String country;
    public static long screenHeight;
    public static long screenWidth;
    public static String networkType;
    public static String appType;
    public static String deviceProviderName;
    public static String date;
    public static String deviceModel;
    public static String appVersion;
    public static String userID;
    public static String SDKVersion;
    public static String language;
}
