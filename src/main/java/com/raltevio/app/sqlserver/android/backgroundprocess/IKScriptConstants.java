/*
 * Asset file names for the SQL scripts the background service reads with readScript; of these,
 * only jobDetailsScript is used by the service, which loads that file from the app's assets and
 * runs it for each account.
 */
package com.raltevio.app.sqlserver.android.backgroundprocess;

public class IKScriptConstants {
	
	/**********SCRIPT for Background process*******************/
	
	public static final String jobDetailsScript="jobDetails.txt";
	public static final String targetCommittedMemoryScript="targetCommittedMemory.txt";
	public static final String currentCommittedMemoryScript="currentCommittedMemory.txt";
	public static final String expensiveQueryScript="expensiveQueries.txt";
	public static final String errorLogScript="errorLogs.txt";
	public static final String cpuUsageScript="cpuUsage.txt";
	public static final String memoryAlertScript="memoryAlert.txt";
	public static final String memoryUsageScript="memoryUsage.txt";
	public static final String genericScript="generic.txt";

}
