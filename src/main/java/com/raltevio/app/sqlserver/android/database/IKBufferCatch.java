/*
 * Holds one bufferCatchHitRatio value as a double, with user, version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKBufferCatch {

	public String userID;
	public String appVersion;
	public double bufferCatchHitRatio;
	public long currentTime;
	public long accountCreationTime;
}
