/*
 * A mutable record of one job run: name, id, server, retry count, duration, status, run date and
 * time, and the current time.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 * All Job status
 */
public class IKJobHistoryData {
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
