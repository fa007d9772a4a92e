/*
 * Holds one cpuUsage value as a double, with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKCPUUsage {
	public String userID;
	public String appVersion;
	public double cpuUsage; 
	public long currentTime;
	public long accountCreationTime;
}
