/*
 * Holds one performance counter reading: the object name, the counter name and its long value,
 * with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKPerformanceCounter {

	public String userID;
	public String appVersion;
	public String objectName;
	public String counterName;
	public long counterValue;
	public long currentTime;
	public long accountCreationTime;

}
