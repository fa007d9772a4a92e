/*
 * Defines the shared names for the local database: the database file name, the app version and app
 * type flags, and each table name with its column names. Most of the data classes in this package
 * have fields that line up with these columns, such as userID, appVersion, currentTime and
 * accountCreationTime. Also defines several performance counter name texts that are not table or
 * column names. Most fields are final, but some column names are plain static fields.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKDatabaseConstants {
	// app version should be updated as " major minor micro "
	// There shd be 2 dot's in app version.
	public static final String app_version = "2.0.19";
	/**
	 * Name of the local database file. Changing it makes the app open a different file, so rows
	 * stored under the old name would no longer be read.
	 */
	public static final String sqlServerDatabase = "SQLServerAndroidApp.db";
	// server level config info table

	public static final String serverLevelConfigInfoTable = "severLevelConfigInfoTable";
	public static final String serverConfigName = "serverConfigName";
	public static final String configValue = "configValue";
	/**
	 * userID, currentTime and appVersion name columns that recur across many tables, matching the
	 * same-named fields in the data classes.
	 */
	public static final String userID = "userID";
	public static final String currentTime = "currentTime";
	public static final String appVersion = "appVersion";

	// app type
	public static final String appType = "FREE";
	public static final String freeApp = "FREE";
	public static final String paidApp = "PAID";
	/**
	 * <p>
	 * device id column, used by the free app
	 */

	public static final String deviceID = "deviceID";

	// mem use table

	public static final String memoryUsageTable = "memoryUsageTable";
	public static final String memoryUsage = "memoryUsage";

	// current committed memory table

	public static final String currentCommitedMemoryTable = "currentCommitedMemoryTable";
	public static final String currentCommitedMemory = "currentCommitedMemory";

	// lock TimeOut perm sec table

	public static final String lockTimeOutPerSecTable = "lockTimeOutPerSecTable";
	public static final String lockTimeOutPerSec = "lockTimeOutPerSec";

	// ---------------------------------------------------------------------------------//
	// memoryAlert Table

	public static final String memoryAlertTable = "memoryAlertTable";
	public static final String memoryUse = "memoryUse";
	public static final String memoryReserved = "memoryReserved";
	public static final String memoryPages = "memoryPages";
	public static final String memoryShared = "memoryShared";
	public static final String availableVirtualAddressSpace = "availableVirtualAddressSpace";
	public static final String totalVirtualAddressSpace = "totalVirtualAddressSpace";
	public static final String memoryCommited = "memoryCommited";
	public static final String memoryTarget = "memoryTarget";
	/**
	 * Field names here do not always match their stored text: notificationRM maps to the column
	 * "notificationText" and RMDate maps to "rmDate".
	 */
	public static final String notificationRM = "notificationText";
	public static final String processorIndicators = "processorIndicators";
	public static final String systemIndicators = "systemIndicators";
	public static final String RMDate = "rmDate";
	public static final String totalPhysicalMemory = "totalPhysicalMemory";
	public static final String availablePhysicalMemory = "availablePhysicalMemory";
	public static final String totalPageFile = "totalPageFile";
	public static final String availablePageFile = "availablePageFile";

	// ---------------------------------------------------------------------------------//

	// SP who log table

	public static final String spWhoTable = "spWhoTable";
	public static final String SPID = "SPID";
	public static final String SPIDTwo = "SPIDTwo";
	public static final String status = "status";
	public static final String login = "login";
	/**
	 * user and login both hold "login", so they name one and the same column and cannot be told
	 * apart when reading rows.
	 */
	public static final String user = "login";
	public static final String hostName = "hostName";
	public static final String bikBy = "bikBy";
	public static final String DBName = "DBName";
	public static final String command = "command";
	public static final String CPUTime = "CPUTime";
	public static final String diskIO = "diskIO";
	public static final String lastBatch = "lastBatch";
	public static final String programName = "programName";
	public static final String requestID = "requestID";

	// cpu Usage

	public static final String cpuUsageTable = "cpuUsageTable";
	public static final String cpuUsage = "cpuUsage";

	// avgLatchWaitTime

	public static final String avgLatchWaitTable = "avgLatchWaitTable";
	public static final String avgLatchWait = "avgLatchWait";

	// buffer Catch Table

	public static final String bufferCatchTable = "bufferCatchTable";
	public static final String bufferCatchHitRatio = "bufferCatchHitRatio";

	// cpu Wait Time Table

	public static final String cpuWaitTimeTable = "cpuWaitTimeTable";
	public static final String CPUWaitTime = "CPUWaitTime";

	/**
	 * Table name and column name for saving requested detail from client
	 * profile
	 */
	public static final String accountDetailsTable = "accountDetailsTable";
	public static final String accountCreationTime = "accountCreationTime";
	public static final String profileName = "profileName";
	public static final String host = "host";
	public static final String instance = "instance";
	public static final String port = "port";
	public static final String password = "password";

	// work perf counter

	public static final String workersCountTable = "workersCountTable";
	public static final String WorkersCount = "WorkersCount";

	// workers count per scheduler

	public static final String workersCountPerScheduleTable = "workersCountPerScheduleTable";
	public static final String workersCountPerScheduler = "workersCountPerScheduler";

	// database States

	public static final String databaseNameTable = "databaseNamesTable";
	public static final String databaseName = "databaseName";
	public static final String databaseStates = "databaseStates";

	// performance counter table
	public static final String performanceCounterTable = "performanceCounterTable";
	public static final String objectName = "objectName";
	public static final String counterName = "counterName";
	public static final String counterValue = "counterValue";
	
	/**
	 * Unlike the names above, these texts contain spaces, slashes and units. They read as counter
	 * names, the kind of value a counterName column holds, rather than table or column names.
	 */
	public static final String fullScans = "Full Scans/sec";
	public static final String pageLifeSecond = "Page life expectancy";
	/**
	 * pageLifeFirst and pageLifeSecond hold identical text, so any lookup by either one finds the
	 * same counter name.
	 */
	public static final String pageLifeFirst = "Page life expectancy";
	public static final String SQLCompilation = "SQL Compilations/sec";
	public static final String targetServerMemory = "Target Server Memory (KB)";
	public static final String totalServerMemory = "Total Server Memory (KB)";
	public static final String pageSplits = "Page Splits/sec";
	public static final String batchRequests = "Batch Requests/sec";

	// sysProcess table

	public static final String sysProcessTable = "sysProcessTable";
	public static final String conCount = "conCount";
	public static final String loginName = "loginName";
	
	// target committed memory

	public static final String targetCommitedMemoryTable = "targetCommitedMemoryTable";
	public static final String targetCommitedMemory = "targetCommitedMemory";
	
	//SQL JOb Table 
	public static final String sqlJobIDTable="sqlJobIDTable";
	public static final String sqlJobHistoryTable="sqlJobHistoryTable";
	
	/**
	 * From here on, many column names are static but not final. Any code can reassign them at run
	 * time, and every later query built from them would then use the new name. logErrorNumber
	 * stores as "logNumber" and logErrorMessage stores as "logMessage". IKLogData has fields for
	 * time, host number, error number and message.
	 */
	public static String logTime = "logTime";
	public static String logErrorNumber = "logNumber";
	public static String logErrorMessage = "logMessage";
	public static String loghostNumber = "loghostNumber";

	/**
	 * loveAppTable's columns line up with the message, yes flag and time fields of IKLoveApp.
	 */
	public static final String loveAppTable = "loveAppTable";
	public static String loveAppMsg = "loveAppMsg";
	public static String loveAppYes = "loveAppYes";
	public static String loveAppTime = "loveAppTime";
	// error logs table
	public static final String errorLogsTable = "errorLogsTable";
	/**
	 * The stored column text is "logdate", all lower case, while the field is errorLogdate.
	 * IKErrorLogs carries matching date, processInfo and message fields.
	 */
	public static String errorLogdate = "logdate";
	public static String processInfo = "processInfo";
	public static String errorLogMsg = "errorLogMsg";

	// job Info
	
	public static String jobName = "jobName";
	public static String jobRunDate = "jobRunDate";
	public static String jobRunTime = "jobRunTime";
	public static String jobRunDuration = "jobRunDuration";
	public static String jobRetryAttempted = "jobRetryAttempted";
	public static String jobRunStatus = "jobRunStatus";
	public static String jobID = "jobID";
	public static String jobServer = "jobServer";

	/**
	 * The table name is final but its column names are not. The column names line up with the
	 * fields of IKExpensiveQuery, although lastExecTime is text there while the counters are
	 * longs.
	 */
	public static final String expensiveQueryTable = "expensiveQueryTable";
	public static String expensiveQuery = "expensiveQuery";
	public static String execCount = "execCount";
	public static String avgExecTime = "avgExecTime";
	public static String avgCPUTime = "avgCPUTime";
	public static String logicalReads = "logicalReads";
	public static String logicalWrites = "logicalWrites";
	public static String lastExecTime = "lastExecTime";

	/**
	 * Table name and column name for security role details for a specific
	 * server
	 */
	public static final String securityRoleTable = "securityRoleTable";
	public static final String SID = "SID";
	public static final String Name = "Name";
	public static final String DBCreator = "DBCreator";
	public static final String systemAdmin = "systemAdmin";
	public static final String diskAdmin = "diskAdmin";
	public static final String processAdmin = "processAdmin";
	public static final String securityAdmin = "securityAdmin";
	public static final String serverAdmin = "serverAdmin";
	public static final String setupAdmin = "setupAdmin";
	public static final String denyLogin = "denyLogin";
	public static final String hasAccess = "hasAccess";
	public static final String isNotGroup = "isNotGroup";
	public static final String isNotName = "isNotName";
	public static final String isNotUser = "isNotUser";

	/**
	 * Table name for storing log information details
	 */
	public static final String logInfoTable = "logInfoTable";


}
