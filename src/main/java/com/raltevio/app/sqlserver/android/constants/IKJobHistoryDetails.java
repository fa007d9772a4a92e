/*
 * Has the same nine fields, with the same names and types, as IKJobHistoryData, yet the two types
 * are unrelated, so neither can be passed where the other is expected.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 * All Job Details
 */
public class IKJobHistoryDetails {
    public String jobName;
    public long retryAttempt;
    public long runDuration;
    public long runStatus;
    public String jobID;
    public long runDate;
    public long runTime;
    public String server;
    public long currentTime;
}
