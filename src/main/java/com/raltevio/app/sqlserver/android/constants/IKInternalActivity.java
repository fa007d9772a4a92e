package com.raltevio.app.sqlserver.android.constants;

import java.util.ArrayList;

/**
 * store activities user using the app to app internal database
 */
public class IKInternalActivity {
    public static long screenwidth, screenheight, connprofilecount;
    public static String nwconnectiontype, sdk, localeidentifier, activity, deviceProvider, appversion, deviceID, devicemodel, osversion, currdate;
    /**
     * Shared static list that is not synchronised, and nothing here bounds its size.
     */
    public static ArrayList<String> internalActivity = new ArrayList<String>();
}
