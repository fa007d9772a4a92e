package com.raltevio.app.sqlserver.android.database;

/**
 * Holds the state text for one named database, with user, version and timestamps.
 */
public class IKDatabaseStates {
  
	public String userID;
	public String appVersion;
	public String databaseName;
	public String states;
	public long currentTime;
	public long accountCreationTime;

}
