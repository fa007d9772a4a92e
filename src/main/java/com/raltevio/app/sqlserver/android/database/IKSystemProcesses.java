/*
 * Holds a connection count for one login name, with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKSystemProcesses {

	public String userID;
	public String appVersion;
	public long conCount;
	public String loginName;
	public long currentTime;
	public long accountCreationTime;
}
