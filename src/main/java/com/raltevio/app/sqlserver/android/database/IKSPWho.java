/*
 * Holds one process listing row: two SPID values, status, login, host, bikBy, database name,
 * command, CPU time and disk IO counters, last batch as text, program name and request id.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKSPWho {
	public String userID;
	public long SPID;
	public long SPIDTwo;
	public String status;
	public String login;
	public String hostName;
	public String bikBy;
	public String DBName;
	public String command;
	public long CPUTime;
	public long diskIO;
	public String lastBatch;
	public String programName;
	public long requestID;
	/**
	 * Along with every row come the capture time, app version and account creation time.
	 */
	public long currentTime;
	public String appVersion;
	public long accountCreationTime;
}
