/*
 * Holds one memoryUsage value as a double, with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKMemoryUsage {
	public String userID;
	public String appVersion;
	public double memoryUsage; 
	public long currentTime;
	public long accountCreationTime;
	
}
