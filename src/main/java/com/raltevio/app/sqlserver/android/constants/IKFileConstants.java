/*
 * Gathers plain file names, web addresses, font paths and a few mutable static fields for a
 * profile creation time, an expired flag and a job id. The .txt names are bare names with no
 * folder. The font entries are relative paths under fonts/.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 * File Names details
 */
public class IKFileConstants {
    /**
     * Mutable and static, so every class shares one value; it reads 0 until some code assigns it.
     */
    public static long profileCreationTime;
    /**
     * Starts at 0. IKLimitConstants declares its own expired field, and writing one leaves the
     * other unchanged.
     */
    public static int expired;

    //Free App File Constants
    public static String generalDetailDateFile = "generaldetailsdate.txt";
    /**
     * These names are static but not final, so any code can reassign them while the app runs.
     */
    public static String expireDateFile = "expiredate.txt";
    public static String featureNumberFile = "featureNumber.txt";
    public static String notificationFile = "notification.txt";

    /**
     * Has no initializer, so it is null until some code sets it.
     */
    public static String jobID;
    public static String jobNotificationFile = "jobNotification.txt";
    public static String featureMsgFile = "featureMsg.txt";
    public static String upgradeURL = "https://play.google.com/store/apps/details?id=com.raltevio.app.sqlserver.android";
    public static String sendloveURL = "https://play.google.com/store/apps/details?id=com.raltevio.app.sqlserver.android";
    public static String sendloveFreeURL = "https://play.google.com/store/apps/details?id=com.raltevio.app.sqlserver.android.free";
    /**
     * The notification report (CSV "serial,message" lines) that IKAlarmReceiver reads.
     */
    public static String notificationReportURL = "https://creator.zoho.com/api/csv/sql-server-android/view/notifications_Report?authtoken=YOUR_AUTH_TOKEN&scope=creatorapi";
    /**
     * Final, and begins with a slash, so it can be appended to a base directory without adding a
     * separator.
     */
    public static final String externalFileFolder = "/sqlserver";


    /**
     * Each font path is final and relative; extensions mix .otf and .ttf, so the suffix must match
     * the real file.
     */
    public static final String fontOswaldFile = "fonts/Oswald-Regular.otf";
    public static final String fontOswaldLightFile = "fonts/Oswald-Light.otf";
    public static final String fontSintonyFile = "fonts/Sintony-Regular.otf";
    public static final String fontRobotoFile = "fonts/RobotoCondensed-Regular.ttf";
    public static final String fontQuicksandLightFile = "fonts/Quicksand-Light.otf";
    public static final String fontColabLigFile = "fonts/ColabLig.otf";
    public static final String fontOswaldBookFile = "fonts/Oswald-Book.ttf";
    public static final String fontRobotoLightFile = "fonts/Roboto-Light.ttf";
    public static final String fontRobotoSlabRegularFile = "fonts/RobotoSlab-Regular.ttf";
    public static final String fontSourceSansPro = "fonts/SourceSansPro-Regular.otf";
    public static final String fontSourceSansProBold = "fonts/SourceSansPro-Bold.ttf";


}
