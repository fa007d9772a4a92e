/*
 * Holds one workersCountPerScheduler value as a long, with user, version and both timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKWorkersCountPerScheduler {
	public String userID;
	public String appVersion;
	public long workersCountPerScheduler;
	public long currentTime;
	public long accountCreationTime;
}
