/*
 * Holds one log entry: its time, the host number as text, a numeric error number and message, with
 * user, version and account time.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKLogData {
	public String userID;
	public long logTime;
	public String logHostNumber;
	public long logErrorNumber;
	public String logErrorMessage;
	public String appVersion;
	public long accountCreationTime;
	
}
