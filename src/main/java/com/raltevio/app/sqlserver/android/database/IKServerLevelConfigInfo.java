/*
 * Holds one server configuration name and its value, both as text, with user, version and
 * timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKServerLevelConfigInfo {

	public String userID;
	public String appVersion;
	public String serverConfigName;
	public String serverConfigValue;
	public long currentTime;
	public long accountCreationTime;
}
