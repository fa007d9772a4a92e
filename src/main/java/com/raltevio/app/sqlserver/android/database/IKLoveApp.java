package com.raltevio.app.sqlserver.android.database;

/**
 * Unlike the sample classes, this is keyed by deviceID and has no userID or accountCreationTime.
 */
public class IKLoveApp {

	public String loveAppMessage;
	public String loveAppYes;
	public long loveAppTime;
	/**
	 * <p>
	 * device id, used by the free app
	 */
	public String deviceID;
	public String appVersion;
}
