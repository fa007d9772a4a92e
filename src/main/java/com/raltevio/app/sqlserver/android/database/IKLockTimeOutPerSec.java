/*
 * Holds one lockTimeOutPerSec reading as a long, with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKLockTimeOutPerSec {

	public String userID;
	public String appVersion;
	public long lockTimeOutPerSec;
	public long currentTime;
	public long accountCreationTime;
}
