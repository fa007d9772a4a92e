/*
 * Holds one workersCount value as a long, with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKWorkersCount {
	public String userID;
	public String appVersion;
	public long workersCount;
	public long currentTime;
	public long accountCreationTime;
}
