package com.raltevio.app.sqlserver.android.constants;

/**
 * Store users job and selected sql server into app database
 */
public class IKJobDetailsData {
    public String jobName;
    public String jobID;
    public String Appversion;
    /**
     * Unset longs read as 0, so 0 cannot be told apart from an unset time.
     */
    public long accountCreationTime;
    public String userID;
    public long fetchTime;
}
