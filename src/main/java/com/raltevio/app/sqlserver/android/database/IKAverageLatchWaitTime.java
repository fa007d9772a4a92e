/*
 * Holds one average latch wait reading as a long, with user, version and both timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKAverageLatchWaitTime {

	public String userID;
	public String appVersion;
	public long AvgLatchWaitTime; 
	public long currentTime;
	public long accountCreationTime;
}
