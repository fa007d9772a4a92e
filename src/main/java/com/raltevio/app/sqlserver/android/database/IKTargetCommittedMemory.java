/*
 * Holds one targetCommittedMemory value as a double, with user, version and both timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKTargetCommittedMemory {
	public String userID;
	public String appVersion;
	public double targetCommittedMemory; 
	public long currentTime;
	public long accountCreationTime;

}
