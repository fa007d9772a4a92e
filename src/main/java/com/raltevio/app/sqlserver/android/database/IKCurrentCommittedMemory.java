/*
 * Holds one currentCommittedMemory value as a double, with user, app version and both timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKCurrentCommittedMemory {

	public String userID;
	public String appVersion;
	public double currentCommittedMemory;
	public long currentTime; 
	public long accountCreationTime;

}
