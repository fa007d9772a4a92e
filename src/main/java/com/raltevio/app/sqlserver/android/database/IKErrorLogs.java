/*
 * Holds one error log entry, with its date and process info as text and its message, plus user,
 * version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKErrorLogs {
	public String userID;
	public String appVersion;
	public String logDate;
	public String processInfo;
	public String logErrorMsg;
	public long currentTime;
	public long accountCreationTime;
}
