/*
 * A plain mutable per-job record with name, id, run status, and run date and time stored as longs.
 */
package com.raltevio.app.sqlserver.android.constants;

/**
 *All Job Details
 */
public class IKJobDetails {
    public String jobName;
    public long runStatus;
    public String jobID;
    public long runDate, runtime;

}
