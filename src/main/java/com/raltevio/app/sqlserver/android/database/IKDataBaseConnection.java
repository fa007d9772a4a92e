/*
 * Holds one saved connection profile (host, instance, port as text, user name and password) plus
 * the owning user, app version and account creation time.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKDataBaseConnection {
	public String profileName;
	public String host;
	public String instance;
	public String port;
	public String userName;
	public String password;

	public String userID;
	public String appVersion;
	public long accountCreationTime;

}
