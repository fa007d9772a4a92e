/*
 * Holds one cpuWaitTime value as a long, with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKCpuWaitTime {
	public String userID;
	public String appVersion;
	public long cpuWaitTime; 
	public long currentTime;
	public long accountCreationTime;
}
