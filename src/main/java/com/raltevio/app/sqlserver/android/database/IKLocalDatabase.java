/*
 * Keeps one SQLite file on the device holding saved connection profiles in accountDetailsTable
 * and, in many per-metric tables, the snapshots fetched for each profile, linked to it by the
 * profile's accountCreationTime. onCreate builds every table with CREATE TABLE IF NOT EXISTS, and
 * onUpgrade drops the two job tables and runs onCreate again. Insert methods copy model fields
 * into ContentValues by column name, while get methods run SELECT * queries, usually filtered by
 * profile, ordered newest currentTime first and capped by a limit, and rebuild objects by column
 * position. Delete methods empty a table, remove one profile's rows, or trim a profile to its
 * newest timestamps; some inserts call a delete first so a batch replaces older data. Inserts and
 * gets assign the shared db field just before they use it.
 */
package com.raltevio.app.sqlserver.android.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raltevio.app.sqlserver.android.constants.IKJobDetailsData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryDetails;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite storage for the connection profiles and the monitoring data fetched for them
 */

public class IKLocalDatabase extends SQLiteOpenHelper {
	/**
	 * Holds the handle last returned by getWritableDatabase or getReadableDatabase. Every insert
	 * and get reassigns it before touching the database, so no method depends on a handle left
	 * behind by another call. The delete methods declare a local variable of the same name, which
	 * hides this field inside them.
	 */
	private SQLiteDatabase db;

	/**
	 * Shared instance handed out by getInstance. The one-argument constructor overwrites it each
	 * time it runs, so getInstance returns the most recently built helper of that kind, or one it
	 * builds itself when none exists yet.
	 */
	private static IKLocalDatabase localeDB;

	// Database Version
	static final int DATABASE_VERSION = 16;
	// Database Name
	static final String DATABASE_NAME = "SQLServerAndroidApp.db";

	/**
	 * Opens the fixed file name at the fixed version with the default cursor factory. It then
	 * registers itself as the shared instance, so a later getInstance call reuses this helper
	 * instead of building a second one on the same file.
	 */
	public IKLocalDatabase(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		localeDB = this;
	}

	/**
	 * Lets the caller choose the file name, cursor factory and version. Unlike the one-argument
	 * constructor, it leaves localeDB untouched, so a helper built here is shared only when
	 * getInstance is the one that creates it.
	 */
	public IKLocalDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);

	}

	/**
	 * Builds the helper lazily on the first call, using the fixed name and version. After that the
	 * stored instance is returned and the context argument is ignored, so only the context from
	 * the creating call is kept.
	 */
	public static IKLocalDatabase getInstance(Context context) {
		if (localeDB == null) {
			localeDB = new IKLocalDatabase(context, DATABASE_NAME, null,
					DATABASE_VERSION);
		}
		return localeDB;
	}

	/**
	 * Runs when a new file is first opened, and again from onUpgrade. Every statement uses IF NOT
	 * EXISTS, so running it again skips tables that exist, keeps their rows, and creates only the
	 * missing ones. The get methods read columns by position, so the column order written here is
	 * part of their contract: adding a column in the middle of a table shifts every index after
	 * it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// IKAccountDetails Table create Query
		final String CREATE_ACCOUNT_TABLE = "CREATE TABLE IF NOT EXISTS accountDetailsTable("
				+ "accountCreationTime INTEGER  PRIMARY KEY, profileName TEXT, host TEXT, port TEXT, instance TEXT, login TEXT, password TEXT,"
				+ " userID TEXT,appVersion TEXT);";
		// accountCreationTime is declared INTEGER PRIMARY KEY, which SQLite treats as the rowid. A
		// second profile with the same value therefore cannot be inserted. Every profile-scoped
		// metric table points back to a profile through this value.
		db.execSQL(CREATE_ACCOUNT_TABLE);


		// Memory Usage Table create Query
		final String CREATE_MEMORY_USAGE_TABLE = "CREATE TABLE IF NOT EXISTS memoryUsageTable( currentTime INTEGER, memoryUsage REAL,"
				+ " accountCreationTime INTEGER, userID TEXT,appVersion TEXT, FOREIGN KEY(accountCreationTime)"
				+ " REFERENCES accountDetailsTable (accountCreationTime));";
		// From here on, each profile-scoped metric table ends with accountCreationTime, userID and
		// appVersion. Each declares accountCreationTime as a foreign key to the profile table, so
		// those three columns always follow the table's own data columns in SELECT * results.
		db.execSQL(CREATE_MEMORY_USAGE_TABLE);


		// Target Committed Memory Table create Query
		final String CREATE_TARTGET_COMMITTED_MEMORY_TABLE = "CREATE TABLE IF NOT EXISTS targetCommitedMemoryTable("
				+ " currentTime INTEGER, targetCommitedMemory REAL, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_TARTGET_COMMITTED_MEMORY_TABLE);


		// Current Committed Memory Table create Query
		final String CREATE_CURRENT_COMMITTED_MEMORY_TABLE = "CREATE TABLE IF NOT EXISTS currentCommitedMemoryTable("
				+ " currentTime INTEGER, currentCommitedMemory REAL, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_CURRENT_COMMITTED_MEMORY_TABLE);



		// CPU Usage Table Create Query
		final String CREATE_CPU_USAGE_TABLE = "CREATE TABLE IF NOT EXISTS cpuUsageTable(currentTime INTEGER,"
				+ " cpuUsage REAL, accountCreationTime INTEGER, userID TEXT,appVersion TEXT, FOREIGN KEY(accountCreationTime)"
				+ " REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_CPU_USAGE_TABLE);


		// Holds the database list from the latest snapshot only. insertDatabaseStatesData clears a
		// profile's rows before refilling them, so no history builds up here. Positions 0 to 5 are
		// currentTime, databaseName, databaseStates, accountCreationTime, userID and appVersion.
		final String CREATE_DATABASE_NAME_TABLE = "CREATE TABLE IF NOT EXISTS databaseNamesTable(currentTime INTEGER,"
				+ " databaseName TEXT, databaseStates TEXT, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_DATABASE_NAME_TABLE);

		// Twenty columns, read by getAllMemoryAlertData at positions 0 to 19 in exactly this
		// order; memoryUse sits at position 9 even though the insert code names it later. rmDate
		// is the value insertMemoryAlertData matches on before writing, so filling the table
		// through that method keeps at most one row per rmDate for each profile.
		final String CREATE_MEMORY_ALERT_TABLE = "CREATE TABLE IF NOT EXISTS memoryAlertTable(currentTime INTEGER,"
				+ " notificationText TEXT, systemIndicators REAL, processorIndicators REAL, memoryCommited REAL, memoryTarget REAL,"
				+ " memoryShared REAL, memoryReserved REAL, memoryPages REAL, memoryUse REAL, totalPhysicalMemory REAL, "
				+ "availablePhysicalMemory REAL, totalVirtualAddressSpace REAL, availableVirtualAddressSpace REAL,"
				+ " totalPageFile REAL, availablePageFile REAL, rmDate INTEGER, accountCreationTime INTEGER,"
				+ " userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_MEMORY_ALERT_TABLE);


		// Many counters can share one currentTime. Rows are told apart by objectName and
		// counterName, and getPerformanceCounter filters on counterName. The read and trim limits
		// for this table are multiples of 200-row style caps, scaled by eight.
		final String CREATE_PERFORMANCE_COUNTER_TABLE = "CREATE TABLE IF NOT EXISTS performanceCounterTable("
				+ "currentTime INTEGER, objectName TEXT, counterName TEXT, counterValue INTEGER, "
				+ "accountCreationTime INTEGER, userID TEXT,appVersion TEXT, FOREIGN KEY(accountCreationTime) REFERENCES "
				+ "accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_PERFORMANCE_COUNTER_TABLE);


		// loginName is the column getSystemProcesses matches with LIKE. Reads and trims of this
		// table scale their row caps by IKStringConstants.systemProcessCount rather than using a
		// flat limit.
		final String CREATE_SYSTEM_PROCESS_TABLE = "CREATE TABLE IF NOT EXISTS sysProcessTable(currentTime INTEGER,"
				+ " conCount INTEGER, loginName TEXT, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_SYSTEM_PROCESS_TABLE);



		// Single-value series read at positions 0 to 4 by getAllWorkerCount; the column is spelled
		// WorkersCount, which SQLite matches to the insert's key without regard to case.
		final String CREATE_WORKERS_COUNT_TABLE = "CREATE TABLE IF NOT EXISTS workersCountTable(currentTime INTEGER,"
				+ " WorkersCount INTEGER, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_WORKERS_COUNT_TABLE);


		// Same five-column shape as the other single-value series, read by
		// getAllWorkerCountPerScheduler and trimmed to 200 timestamps per profile.
		final String CREATE_WORKERS_COUNT_PERSCHEDULE_TABLE = "CREATE TABLE IF NOT EXISTS workersCountPerScheduleTable("
				+ "currentTime INTEGER, workersCountPerScheduler INTEGER, accountCreationTime INTEGER,"
				+ " userID TEXT,appVersion TEXT, FOREIGN KEY(accountCreationTime) REFERENCES "
				+ "accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_WORKERS_COUNT_PERSCHEDULE_TABLE);



		// Another five-column series; the value column is CPUWaitTime and getAllCPUWaitTime reads
		// it as a long at position 1.
		final String CREATE_CPU_WAITTIME_TABLE = "CREATE TABLE IF NOT EXISTS cpuWaitTimeTable("
				+ "currentTime INTEGER, CPUWaitTime INTEGER, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_CPU_WAITTIME_TABLE );


		// The ratio is stored as REAL and read back with getDouble by getAllBufferHitRatio.
		final String CREATE_BUFFER_CATCH_TABLE  = "CREATE TABLE IF NOT EXISTS bufferCatchTable("
				+ "currentTime INTEGER, bufferCatchHitRatio REAL, accountCreationTime INTEGER, userID TEXT,"
				+ "appVersion TEXT, FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable "
				+ "(accountCreationTime));";
		db.execSQL(CREATE_BUFFER_CATCH_TABLE);


		// Five-column series for average latch wait, read by getAllAvgLatchWaitTime and trimmed to
		// the newest 200 timestamps per profile.
		final String CREATE_AVERAGE_TATCH_WAIT_TABLE = "CREATE TABLE IF NOT EXISTS avgLatchWaitTable("
				+ "currentTime INTEGER, avgLatchWait INTEGER, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_AVERAGE_TATCH_WAIT_TABLE);


		// Five-column series for lock timeouts, read by getAllLockTimeoutPerSec and trimmed by
		// deleteLockTimeout.
		final String CREATE_LOCK_TIMEOUT_PERSEC_TABLE = "CREATE TABLE IF NOT EXISTS lockTimeOutPerSecTable("
				+ "currentTime INTEGER, lockTimeOutPerSec INTEGER, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_LOCK_TIMEOUT_PERSEC_TABLE);


		// Name and value pairs per snapshot, both stored as TEXT. Only a trim method touches this
		// table here; no get method reads it.
		final String CREATE_SERVER_CONFIG_INFO_TABLE = "CREATE TABLE IF NOT EXISTS severLevelConfigInfoTable(currentTime INTEGER,"
				+ " serverConfigName TEXT, configValue TEXT, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_SERVER_CONFIG_INFO_TABLE);


		// Eighteen columns: the name and SID, then thirteen INTEGER flags, then the three profile
		// columns. getAllSecurityRoles reads them at positions 0 to 17 in this order.
		final String CREATE_SECURITY_ROLE_TABLE = "CREATE TABLE IF NOT EXISTS securityRoleTable(currentTime INTEGER, Name TEXT,"
				+ " SID TEXT, hasAccess INTEGER, denyLogin INTEGER, isNotName INTEGER, isNotGroup INTEGER, isNotUser INTEGER,"
				+ " systemAdmin INTEGER, securityAdmin INTEGER, serverAdmin INTEGER, setupAdmin INTEGER, processAdmin INTEGER,"
				+ " diskAdmin INTEGER, DBCreator INTEGER, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_SECURITY_ROLE_TABLE );


		// Seventeen columns, read by getAllSPWho at positions 0 to 16. The profile columns come
		// last, at positions 14, 15 and 16.
		final String CREATE_SP_WHO_TABLE = "CREATE TABLE IF NOT EXISTS spWhoTable(currentTime INTEGER, SPID INTEGER,"
				+ " status TEXT, login TEXT, hostName TEXT, bikBy TEXT, DBName TEXT, command TEXT, CPUTime INTEGER, diskIO INTEGER,"
				+ " lastBatch TEXT, programName TEXT, SPIDTwo INTEGER, requestID INTEGER, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
				+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_SP_WHO_TABLE );


		// Column names come from IKDatabaseConstants and are laid out as time, message, host
		// number, error number. getAllLogData reads them by position in that order, whatever order
		// the insert adds them in.
		final String CREATE_LOG_INFO_TABLE = "CREATE TABLE IF NOT EXISTS "
				+"logInfoTable("+ IKDatabaseConstants.logTime+" INTEGER, "+IKDatabaseConstants.logErrorMessage+
				" TEXT, "+ IKDatabaseConstants.loghostNumber+" TEXT, "+ IKDatabaseConstants.logErrorNumber+" INTEGER"
				+ ", accountCreationTime INTEGER, userID TEXT,appVersion TEXT, FOREIGN KEY(accountCreationTime)"
				+ " REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_LOG_INFO_TABLE);
		

		
		// Has no profile column and no foreign key; it stores a deviceID instead and is always
		// read and cleared as a whole table.
		final String CREATE_LOVEAPP_TABLE = "CREATE TABLE IF NOT EXISTS loveAppTable("
				+IKDatabaseConstants.loveAppTime+" INTEGER, "+IKDatabaseConstants.loveAppYes+" TEXT, "
				+IKDatabaseConstants.loveAppMsg+" TEXT, deviceID TEXT, appVersion TEXT);";
		db.execSQL(CREATE_LOVEAPP_TABLE);
		
		// Eleven columns, with the profile columns at the end: accountCreationTime at 8, userID at
		// 9 and appVersion at 10, matching the positions getAllExpensiveQueryData reads.
		final String CREATE_QUERY_TABLE = "CREATE TABLE IF NOT EXISTS expensiveQueryTable(" +
			"currentTime INTEGER, "+ IKDatabaseConstants.expensiveQuery+" TEXT, "+IKDatabaseConstants.execCount+" INTEGER, "+IKDatabaseConstants.avgExecTime+
			" INTEGER, "+IKDatabaseConstants.avgCPUTime+" INTEGER, "+IKDatabaseConstants.logicalReads+" INTEGER, "+IKDatabaseConstants.logicalWrites+
			" INTEGER, "+IKDatabaseConstants.lastExecTime+" TEXT, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
			+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_QUERY_TABLE);


		// Seven columns: time, log date, process info, message, then accountCreationTime at 4,
		// userID at 5 and appVersion at 6.
		final String CREATE_ERROR_LOGS_TABLE = "CREATE TABLE IF NOT EXISTS errorLogsTable(currentTime INTEGER, "+
			IKDatabaseConstants.errorLogdate+" TEXT, "+IKDatabaseConstants.processInfo+" TEXT, "+IKDatabaseConstants.errorLogMsg+
			" TEXT, accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
			+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_ERROR_LOGS_TABLE);


		// jobID is a TEXT PRIMARY KEY, so a jobID can appear only once across all profiles. This
		// table and the history table are the only ones onUpgrade drops and rebuilds.
		final String CREATE_SQL_JOBS_TABLE = "CREATE TABLE IF NOT EXISTS sqlJobIDTable(currentTime INTEGER, "+
		IKDatabaseConstants.jobID+" TEXT PRIMARY KEY, "+IKDatabaseConstants.jobName+" TEXT,"+
		" accountCreationTime INTEGER, userID TEXT,appVersion TEXT,"
		+ " FOREIGN KEY(accountCreationTime) REFERENCES accountDetailsTable (accountCreationTime));";
		db.execSQL(CREATE_SQL_JOBS_TABLE);


		// Eight columns, with no profile columns; history rows link to a job only through jobID.
		// The readers take run date, run time, status, duration, retry count, jobID and server
		// from positions 1 to 7.
		final String CREATE_SQL_JOB_HISTORY_TABLE = "CREATE TABLE IF NOT EXISTS sqlJobHistoryTable(currentTime INTEGER,"+
		" "+IKDatabaseConstants.jobRunDate+" INTEGER, "+IKDatabaseConstants.jobRunTime+" INTEGER, "+IKDatabaseConstants.jobRunStatus+" INTEGER,"+
		" "+IKDatabaseConstants.jobRunDuration+" INTEGER, "+IKDatabaseConstants.jobRetryAttempted+" INTEGER, "+IKDatabaseConstants.jobID+" TEXT, "+
		IKDatabaseConstants.jobServer+" TEXT,"+"FOREIGN KEY("+IKDatabaseConstants.jobID+") REFERENCES sqlJobIDTable ("+IKDatabaseConstants.jobID+"));";
		db.execSQL(CREATE_SQL_JOB_HISTORY_TABLE);

	}

	/**
	 * Runs when the stored file's version is lower than DATABASE_VERSION. Because onCreate skips
	 * existing tables, a changed column list there reaches existing installs only for the two job
	 * tables, which lose their rows here. The version numbers passed in do not change what runs.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the SQL job tables are dropped; the other tables are kept and created if missing
		db.execSQL("DROP TABLE IF EXISTS sqlJobIDTable;");
		db.execSQL("DROP TABLE IF EXISTS sqlJobHistoryTable;");

		// Has to come after the drops so the two job tables are created again, empty, with the
		// current layout.
		onCreate(db);
	}




	/**
	 * This method is used to insert account details
	 * @param dataBaseConnection
	 */

	public void insertAccountDetailsData( IKDataBaseConnection dataBaseConnection) {
		// Writes one profile row. The userName field goes to the column named login. The value
		// returned by insert is not checked, so if a profile with the same accountCreationTime
		// already exists, the stored row stays as it was and the caller is not told.
		db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("accountCreationTime",dataBaseConnection.accountCreationTime);
		values.put("profileName", dataBaseConnection.profileName);
		values.put("host", dataBaseConnection.host);
		values.put("port", dataBaseConnection.port);
		values.put("instance", dataBaseConnection.instance);
		values.put("login", dataBaseConnection.userName);
		values.put("password", dataBaseConnection.password);
		values.put("userID", dataBaseConnection.userID);
		values.put("appVersion", dataBaseConnection.appVersion);
		// Inserting Row
		db.insert("accountDetailsTable", null, values);
	}


	

	/**
	 * Writes one log row, with column names taken from IKDatabaseConstants so they match the
	 * logInfoTable layout from onCreate.
	 */
	public void insertLogInfoData(IKLogData logData){
		db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(IKDatabaseConstants.logTime,logData.logTime);
		values.put(IKDatabaseConstants.logErrorNumber,logData.logErrorNumber);
		values.put(IKDatabaseConstants.logErrorMessage,logData.logErrorMessage);
		values.put(IKDatabaseConstants.loghostNumber,logData.logHostNumber);
		values.put("accountCreationTime", logData.accountCreationTime);
		values.put("userID", logData.userID);
		values.put("appVersion", logData.appVersion);
		// Inserting Row
		db.insert("logInfoTable", null, values);
		
		getAllLogData();
		
	}

	/**
	 * Writes one row to loveAppTable. No profile key is written because that table has none.
	 */
	public void insertLoveAppData(IKLoveApp loveApp){
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(IKDatabaseConstants.loveAppTime, loveApp.loveAppTime);
		values.put(IKDatabaseConstants.loveAppYes, loveApp.loveAppYes);
		values.put(IKDatabaseConstants.loveAppMsg, loveApp.loveAppMessage);
		values.put("deviceID", loveApp.deviceID);
		values.put("appVersion", loveApp.appVersion);
		// Inserting Row
		db.insert("loveAppTable", null, values);
	}
	
	/**
	 * Appends one sample. This table's history keeps growing until deleteCPUUsage trims the
	 * profile to its newest 200 timestamps.
	 */
	public void insertCPUUsageData(IKCPUUsage cpuUsage) {
		db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("currentTime", cpuUsage.currentTime);
		values.put("cpuUsage", cpuUsage.cpuUsage);
		values.put("accountCreationTime", cpuUsage.accountCreationTime);
		values.put("userID", cpuUsage.userID);
		values.put("appVersion", cpuUsage.appVersion);
		// Inserting Row
		db.insert("cpuUsageTable", null, values);
	}

	/**
	 * Appends one memory sample for the profile; getAllMemoryUsageData reads back the newest ones
	 * and deleteMemoryUsage trims older ones.
	 */
	public void insertMemoryUsageData(IKMemoryUsage memoryUsage) {
		db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("currentTime", memoryUsage.currentTime);
		values.put("memoryUsage", memoryUsage.memoryUsage);
		values.put("accountCreationTime", memoryUsage.accountCreationTime);
		values.put("userID", memoryUsage.userID);
		values.put("appVersion", memoryUsage.appVersion);


		// Inserting Row
		db.insert("memoryUsageTable", null, values);
	}





	/**
	 * Appends one sample. The model field is spelled targetCommittedMemory, but the column keeps
	 * the single-t spelling from onCreate.
	 */
	public void insertTargetCommittedMemory(IKTargetCommittedMemory targetCommittedMemory) {
		db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("currentTime", targetCommittedMemory.currentTime);
		values.put("targetCommitedMemory", targetCommittedMemory.targetCommittedMemory);
		values.put("accountCreationTime", targetCommittedMemory.accountCreationTime);
		values.put("userID", targetCommittedMemory.userID);
		values.put("appVersion", targetCommittedMemory.appVersion);

		// Inserting Row
		db.insert("targetCommitedMemoryTable", null, values);
	}





	/**
	 * Appends one sample into the single-t currentCommitedMemory column that
	 * getAllCurrentCommittedMemory reads at position 1.
	 */
	public void insertCurrentCommittedMemory(IKCurrentCommittedMemory currentCommittedMemory) {
		db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("currentTime", currentCommittedMemory.currentTime);
		values.put("currentCommitedMemory", currentCommittedMemory.currentCommittedMemory);
		values.put("accountCreationTime", currentCommittedMemory.accountCreationTime);
		values.put("userID", currentCommittedMemory.userID);
		values.put("appVersion", currentCommittedMemory.appVersion);

		// Inserting Row
		db.insert("currentCommitedMemoryTable", null, values);
	}





	/**
	 * Replaces a profile's database list instead of appending to it. The first element's
	 * accountCreationTime chooses which rows are removed, so all elements are expected to belong
	 * to that profile. For example, two entries for profile 42 remove every earlier profile-42 row
	 * and then add two new rows. An empty list skips both the delete and the inserts, and the
	 * previous list stays.
	 */
	public void insertDatabaseStatesData(ArrayList<IKDatabaseStates> databaseStates) {

		if(databaseStates.size()>0){
			// Runs before the writable handle is taken below; the delete opens its own handle.
			deleteDatabaseStatesSingle(databaseStates.get(0).accountCreationTime);
		}

		db = this.getWritableDatabase();

		for (int i=0; i<databaseStates.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", databaseStates.get(i).currentTime);
			values.put("databaseName", databaseStates.get(i).databaseName);
			values.put("databaseStates", databaseStates.get(i).states);
			values.put("accountCreationTime", databaseStates.get(i).accountCreationTime);
			values.put("userID", databaseStates.get(i).userID);
			values.put("appVersion", databaseStates.get(i).appVersion);

			// Inserting Row
			db.insert("databaseNamesTable", null, values);
		}
	}

	/**
	 * Acts as an upsert keyed on rmDate. For each alert, it first removes any stored row with the
	 * same profile and rmDate, then inserts the new row. Example: with stored rmDate values 5 and
	 * 6 and incoming 6 and 7, the table ends with 5, a new 6, and 7. If two alerts in one list
	 * share an rmDate, only the later one survives.
	 */
	public void insertMemoryAlertData(ArrayList<IKMemoryAlert> memoryAlert){
		db = this.getWritableDatabase();

		for (int i=0; i<memoryAlert.size(); i++){
			ContentValues values = new ContentValues();

			deleteMemoryAlertSingle(memoryAlert.get(i).accountCreationTime, memoryAlert.get(i).RMDate);
			values.put("currentTime", memoryAlert.get(i).currentTime);
			values.put("notificationText", memoryAlert.get(i).notificationRM);
			values.put("systemIndicators", memoryAlert.get(i).systemIndicators);
			values.put("processorIndicators", memoryAlert.get(i).processorIndicators);
			values.put("memoryCommited", memoryAlert.get(i).memoryCommited);
			values.put("memoryTarget", memoryAlert.get(i).memoryTarget);
			values.put("memoryShared", memoryAlert.get(i).memoryShared);
			values.put("memoryReserved", memoryAlert.get(i).memoryReserved);
			values.put("memoryPages", memoryAlert.get(i).memoryPages);
			values.put("totalPhysicalMemory", memoryAlert.get(i).totalPhysicalMemory);
			values.put("availablePhysicalMemory", memoryAlert.get(i).availablePhysicalMemory);
			values.put("totalVirtualAddressSpace", memoryAlert.get(i).totalVirtualAddressSpace);
			values.put("availableVirtualAddressSpace", memoryAlert.get(i).availableVirtualAddressSpace);
			values.put("totalPageFile", memoryAlert.get(i).totalPageFile);
			values.put("availablePageFile", memoryAlert.get(i).availablePageFile);
			values.put("rmDate", memoryAlert.get(i).RMDate);
			values.put("memoryUse", memoryAlert.get(i).memoryUse);
			values.put("accountCreationTime", memoryAlert.get(i).accountCreationTime);
			values.put("userID", memoryAlert.get(i).userID);
			values.put("appVersion", memoryAlert.get(i).appVersion);
			// Inserting Row
			db.insert("memoryAlertTable", null, values);
		}
	}

	/**
	 * Appends one row per counter in list order. An empty list writes nothing.
	 * deletePerformaceCounter later trims the profile to its newest 1600 timestamps.
	 */
	public void insertPerforCounterData(ArrayList<IKPerformanceCounter> perforCounter){
		db = this.getWritableDatabase();

		for (int i=0; i<perforCounter.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", perforCounter.get(i).currentTime);
			values.put("objectName", perforCounter.get(i).objectName);
			values.put("counterName", perforCounter.get(i).counterName);
			values.put("counterValue", perforCounter.get(i).counterValue);
			values.put("accountCreationTime", perforCounter.get(i).accountCreationTime);
			values.put("userID", perforCounter.get(i).userID);
			values.put("appVersion", perforCounter.get(i).appVersion);

			// Inserting Row
			db.insert("performanceCounterTable", null, values);
		}
	}
	/**
	 * Appends one row per process entry. Nothing is cleared first, so trimming is left to
	 * deleteSystemProcess.
	 */
	public void insertSystemProcessData(ArrayList<IKSystemProcesses> systemProcesses){
		db = this.getWritableDatabase();

		for (int i=0; i<systemProcesses.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", systemProcesses.get(i).currentTime);
			values.put("conCount", systemProcesses.get(i).conCount);
			values.put("loginName", systemProcesses.get(i).loginName);
			values.put("accountCreationTime", systemProcesses.get(i).accountCreationTime);
			values.put("userID", systemProcesses.get(i).userID);
			values.put("appVersion", systemProcesses.get(i).appVersion);

			// Inserting Row
			db.insert("sysProcessTable", null, values);
		}
	}

	/**
	 * Appends one row per element. The model's workersCount field goes to the WorkersCount column.
	 */
	public void insertWorkersCountData(ArrayList<IKWorkersCount> workersCount){
		db = this.getWritableDatabase();

		for (int i=0; i<workersCount.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", workersCount.get(i).currentTime);
			values.put("WorkersCount", workersCount.get(i).workersCount);
			values.put("accountCreationTime", workersCount.get(i).accountCreationTime);
			values.put("userID", workersCount.get(i).userID);
			values.put("appVersion", workersCount.get(i).appVersion);
			

			// Inserting Row
			db.insert("workersCountTable", null, values);
		}
	}
	/**
	 * Appends one row per element with no delete first. An empty list writes nothing.
	 */
	public void insertWorkersCountPerScheduleData(ArrayList<IKWorkersCountPerScheduler> workersCountPerScheduler){
		db = this.getWritableDatabase();

		for (int i=0; i<workersCountPerScheduler.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", workersCountPerScheduler.get(i).currentTime);
			values.put("workersCountPerScheduler", workersCountPerScheduler.get(i).workersCountPerScheduler);
			values.put("accountCreationTime", workersCountPerScheduler.get(i).accountCreationTime);
			values.put("userID", workersCountPerScheduler.get(i).userID);
			values.put("appVersion", workersCountPerScheduler.get(i).appVersion);
			// Inserting Row
			db.insert("workersCountPerScheduleTable", null, values);
		}
	}

	/**
	 * Appends one row per element. The model's cpuWaitTime field goes to the CPUWaitTime column.
	 */
	public void insertCPUWaitTimeData(ArrayList<IKCpuWaitTime> cpuWaitTime){
		db = this.getWritableDatabase();

		for (int i=0; i<cpuWaitTime.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime",cpuWaitTime.get(i).currentTime);
			values.put("CPUWaitTime", cpuWaitTime.get(i).cpuWaitTime);
			values.put("accountCreationTime", cpuWaitTime.get(i).accountCreationTime);
			values.put("userID", cpuWaitTime.get(i).userID);
			values.put("appVersion", cpuWaitTime.get(i).appVersion);

			// Inserting Row
			db.insert("cpuWaitTimeTable", null, values);
		}
	}

	/**
	 * Appends one name and value row per setting. The serverConfigValue field is stored in
	 * configValue.
	 */
	public void insertServerLevelConfigInfoData(ArrayList<IKServerLevelConfigInfo> serverLevelConfigInfo){
		db = this.getWritableDatabase();

		for (int i=0; i<serverLevelConfigInfo.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", serverLevelConfigInfo.get(i).currentTime);
			values.put("serverConfigName", serverLevelConfigInfo.get(i).serverConfigName);
			values.put("configValue", serverLevelConfigInfo.get(i).serverConfigValue);
			values.put("accountCreationTime", serverLevelConfigInfo.get(i).accountCreationTime);
			values.put("userID", serverLevelConfigInfo.get(i).userID);
			values.put("appVersion", serverLevelConfigInfo.get(i).appVersion);
			// Inserting Row
			db.insert("severLevelConfigInfoTable", null, values);
		}
	}

	/**
	 * Appends one row per element, with the ratio kept as a REAL.
	 */
	public void insertBufferCatchData(ArrayList<IKBufferCatch> bufferCatch){
		db = this.getWritableDatabase();

		for (int i=0; i<bufferCatch.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", bufferCatch.get(i).currentTime);
			values.put("bufferCatchHitRatio", bufferCatch.get(i).bufferCatchHitRatio);
			values.put("accountCreationTime", bufferCatch.get(i).accountCreationTime);
			values.put("userID", bufferCatch.get(i).userID);
			values.put("appVersion", bufferCatch.get(i).appVersion);
			// Inserting Row
			db.insert("bufferCatchTable", null, values);
		}
	}

	/**
	 * Appends one row per element; AvgLatchWaitTime goes into the avgLatchWait column.
	 */
	public void insertAvgLatchWaitData(ArrayList<IKAverageLatchWaitTime> avgLacthWait){
		db = this.getWritableDatabase();

		for (int i=0; i<avgLacthWait.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", avgLacthWait.get(i).currentTime);
			values.put("avgLatchWait", avgLacthWait.get(i).AvgLatchWaitTime);
			values.put("accountCreationTime", avgLacthWait.get(i).accountCreationTime);
			values.put("userID", avgLacthWait.get(i).userID);
			values.put("appVersion", avgLacthWait.get(i).appVersion);

			// Inserting Row
			db.insert("avgLatchWaitTable", null, values);
		}
	}

	/**
	 * Appends one row per element; deleteLockTimeout later keeps only the newest 200 timestamps.
	 */
	public void insertLockTimeoutData(ArrayList<IKLockTimeOutPerSec> lockTimeOut){
		db = this.getWritableDatabase();

		for (int i=0; i<lockTimeOut.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", lockTimeOut.get(i).currentTime);
			values.put("lockTimeOutPerSec", lockTimeOut.get(i).lockTimeOutPerSec);
			values.put("accountCreationTime", lockTimeOut.get(i).accountCreationTime);
			values.put("userID", lockTimeOut.get(i).userID);
			values.put("appVersion", lockTimeOut.get(i).appVersion);

			// Inserting Row
			db.insert("lockTimeOutPerSecTable", null, values);
		}
	}

	/**
	 * Appends one row per role with all thirteen flags. Old snapshots remain until
	 * deleteSecurityRole or deleteAllSecurityRole removes them.
	 */
	public void insertSecurityRoleData(ArrayList<IKSecurityRoles> securityRoles){
		db = this.getWritableDatabase();

		for (int i=0; i<securityRoles.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", securityRoles.get(i).currentTime);
			values.put("Name", securityRoles.get(i).Name);
			values.put("SID", securityRoles.get(i).SID);
			values.put("hasAccess", securityRoles.get(i).hasAccess);
			values.put("denyLogin", securityRoles.get(i).denyLogin);
			values.put("isNotName", securityRoles.get(i).isNotName);
			values.put("isNotGroup", securityRoles.get(i).isNotGroup);
			values.put("isNotUser", securityRoles.get(i).isNotUser);
			values.put("systemAdmin", securityRoles.get(i).systemAdmin);
			values.put("securityAdmin", securityRoles.get(i).securityAdmin);
			values.put("serverAdmin", securityRoles.get(i).serverAdmin);
			values.put("setupAdmin", securityRoles.get(i).setupAdmin);
			values.put("processAdmin", securityRoles.get(i).processAdmin);
			values.put("diskAdmin", securityRoles.get(i).diskAdmin);
			values.put("DBCreator", securityRoles.get(i).DBCreator);
			values.put("accountCreationTime", securityRoles.get(i).accountCreationTime);
			values.put("userID", securityRoles.get(i).userID);
			values.put("appVersion", securityRoles.get(i).appVersion);

			// Inserting Row
			db.insert("securityRoleTable", null, values);
		}
	}

	/**
	 * Appends one row per session entry with all fourteen data columns. Older snapshots stay until
	 * deleteSPWho trims them or deleteAllSPWho clears the profile.
	 */
	public void insertSPWhoData(ArrayList<IKSPWho> spWho){
		db = this.getWritableDatabase();

		for (int i=0; i<spWho.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", spWho.get(i).currentTime);
			values.put("SPID", spWho.get(i).SPID);
			values.put("status", spWho.get(i).status);
			values.put("login", spWho.get(i).login);
			values.put("hostName", spWho.get(i).hostName);
			values.put("bikBy", spWho.get(i).bikBy);
			values.put("DBName", spWho.get(i).DBName);
			values.put("command", spWho.get(i).command);
			values.put("CPUTime", spWho.get(i).CPUTime);
			values.put("diskIO", spWho.get(i).diskIO);
			values.put("lastBatch", spWho.get(i).lastBatch);
			values.put("programName", spWho.get(i).programName);
			values.put("SPIDTwo", spWho.get(i).SPIDTwo);
			values.put("requestID", spWho.get(i).requestID);
			values.put("accountCreationTime", spWho.get(i).accountCreationTime);
			values.put("userID", spWho.get(i).userID);
			values.put("appVersion", spWho.get(i).appVersion);

			// Inserting Row
			db.insert("spWhoTable", null, values);
		}
	}
	/**
	 * Appends one row per query. Column names come from IKDatabaseConstants and match the
	 * expensiveQueryTable layout.
	 */
	public void insertExpensiveQueryData(ArrayList<IKExpensiveQuery> expensiveQuery){
		db = this.getWritableDatabase();

		for (int i=0; i<expensiveQuery.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", expensiveQuery.get(i).currentTime);
			values.put(IKDatabaseConstants.expensiveQuery, expensiveQuery.get(i).expensiveQuery);
			values.put(IKDatabaseConstants.execCount, expensiveQuery.get(i).execCount);
			values.put(IKDatabaseConstants.avgExecTime, expensiveQuery.get(i).avgExecTime);
			values.put(IKDatabaseConstants.avgCPUTime, expensiveQuery.get(i).avgCpuTime);
			values.put(IKDatabaseConstants.logicalReads, expensiveQuery.get(i).logicalReads);
			values.put(IKDatabaseConstants.logicalWrites, expensiveQuery.get(i).logicalWrites);
			values.put(IKDatabaseConstants.lastExecTime, expensiveQuery.get(i).lastExecTime);
			values.put("accountCreationTime", expensiveQuery.get(i).accountCreationTime);
			values.put("userID", expensiveQuery.get(i).userID);
			values.put("appVersion", expensiveQuery.get(i).appVersion);

			// Inserting Row
			db.insert("expensiveQueryTable", null, values);
		}
	}

	/**
	 * Appends one row per log entry. The logDate field is kept as TEXT in the errorLogdate column.
	 */
	public void insertErrorLogsData(ArrayList<IKErrorLogs> errorLogs){
		db = this.getWritableDatabase();

		for (int i=0; i<errorLogs.size(); i++){
			ContentValues values = new ContentValues();
			values.put("currentTime", errorLogs.get(i).currentTime);
			values.put(IKDatabaseConstants.errorLogdate, errorLogs.get(i).logDate);
			values.put(IKDatabaseConstants.processInfo, errorLogs.get(i).processInfo);
			values.put(IKDatabaseConstants.errorLogMsg, errorLogs.get(i).logErrorMsg);
			values.put("accountCreationTime", errorLogs.get(i).accountCreationTime);
			values.put("userID", errorLogs.get(i).userID);
			values.put("appVersion", errorLogs.get(i).appVersion);

			// Inserting Row
			db.insert("errorLogsTable", null, values);
		}
	}

	/**
	 * Fully replaces the stored job list for every profile, because deleteSQLJobsIDDetails empties
	 * the whole table first. The size check keeps an empty fetch from wiping the stored jobs.
	 * Since jobID is the primary key, a repeated jobID in the list makes that row's insert fail,
	 * and the first copy stays.
	 */
	public void insertJobIdData(List<IKJobDetailsData> jobData){

		
		if(jobData.size()>0){
			deleteSQLJobsIDDetails();
			db = this.getWritableDatabase();

			for (int i=0; i<jobData.size(); i++){
				ContentValues values = new ContentValues();
				values.put("currentTime", jobData.get(i).fetchTime);
				values.put(IKDatabaseConstants.jobID, jobData.get(i).jobID);
				values.put("accountCreationTime", jobData.get(i).accountCreationTime);
				values.put("appVersion", jobData.get(i).Appversion);
				values.put("userID", jobData.get(i).userID);
				values.put(IKDatabaseConstants.jobName, jobData.get(i).jobName);

				// Inserting Row
				db.insert("sqlJobIDTable", null, values);
			}
		}
	}

	/**
	 * Empties the entire history table, including jobs that are not in this list, and then writes
	 * the new rows. sqlJobHistoryTable has no profile columns, so none are written. An empty list
	 * leaves the old history in place.
	 */
	public void insertJobHistoryData(List<IKJobHistoryData> jobHistoryData){
		if(jobHistoryData.size()>0){
			deleteSQLJobDetailDetails();
			db = this.getWritableDatabase();
			for(int i=0; i<jobHistoryData.size(); i++){
				ContentValues values = new ContentValues();
				values.put("currentTime", jobHistoryData.get(i).currentTime);
				values.put(IKDatabaseConstants.jobID, jobHistoryData.get(i).jobID);
				values.put(IKDatabaseConstants.jobRunDate, jobHistoryData.get(i).runDate);
				values.put(IKDatabaseConstants.jobRunTime, jobHistoryData.get(i).runTime);
				values.put(IKDatabaseConstants.jobRunDuration, jobHistoryData.get(i).runDuration);
				values.put(IKDatabaseConstants.jobRunStatus, jobHistoryData.get(i).runStatus);
				values.put(IKDatabaseConstants.jobRetryAttempted, jobHistoryData.get(i).retryAttempt);
				values.put(IKDatabaseConstants.jobServer, jobHistoryData.get(i).server);


				db.insert("sqlJobHistoryTable", null, values);
			}
		}
	}



	/**
	 * This method is used to get account details of a selected profile
	 * @param profileCreationTime
	 */

	public ArrayList<IKDataBaseConnection> getAccountDetails(long profileCreationTime) {
		// The key is added to the SQL text as a number, so the match is exact. Since
		// accountCreationTime is the primary key, the returned list has zero or one element. The
		// nine columns are read at positions 0 to 8 in onCreate order.
		String selectQuery = "SELECT * FROM accountDetailsTable WHERE accountCreationTime"+"="+profileCreationTime+";";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKDataBaseConnection> accountDetailsObjects = new ArrayList<IKDataBaseConnection>();

		if (cursor.moveToFirst()) {
			do {
				IKDataBaseConnection accountDetails = new IKDataBaseConnection();
				accountDetails.accountCreationTime = cursor.getLong(0);
				accountDetails.profileName = cursor.getString(1);
				accountDetails.host = cursor.getString(2);
				accountDetails.port = cursor.getString(3);
				accountDetails.instance = cursor.getString(4);
				accountDetails.userName = cursor.getString(5);
				accountDetails.password = cursor.getString(6);
				accountDetails.userID = cursor.getString(7);
				accountDetails.appVersion = cursor.getString(8);

				accountDetailsObjects.add(accountDetails);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return accountDetailsObjects;
	}


	/**
	 * This method is used to get account details for profile menu
	 */

	public ArrayList<IKDataBaseConnection> getAllAccountDetails() {
		// Returns every saved profile. The query has no ORDER BY, so no order is promised. An
		// empty table gives an empty list, not null.
		String selectQuery = "SELECT * FROM accountDetailsTable;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKDataBaseConnection> accountDetailsObjects = new ArrayList<IKDataBaseConnection>();

		if (cursor.moveToFirst()) {
			do {
				IKDataBaseConnection accountDetails = new IKDataBaseConnection();
				accountDetails.accountCreationTime = cursor.getLong(0);
				accountDetails.profileName = cursor.getString(1);
				accountDetails.host = cursor.getString(2);
				accountDetails.port = cursor.getString(3);
				accountDetails.instance = cursor.getString(4);
				accountDetails.userName = cursor.getString(5);
				accountDetails.password = cursor.getString(6);
				accountDetails.userID = cursor.getString(7);
				accountDetails.appVersion = cursor.getString(8);

				accountDetailsObjects.add(accountDetails);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return accountDetailsObjects;
	}


	/**
	 * This method is used to get the latest CPU Usage data of a selected profile
	 * @param profileCreationTime
	 */

	public ArrayList<IKCPUUsage> getAllCPUUsageData( long profileCreationTime) {
		// Although the return type is a list, DESC order with LIMIT 1 yields at most the single
		// newest sample for the profile. An empty list means no sample is stored.
		String selectQuery = "SELECT * FROM cpuUsageTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY currentTime DESC LIMIT 1;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKCPUUsage> cpuDataObjects = new ArrayList<IKCPUUsage>();
		cpuDataObjects.clear();

		if (cursor.moveToFirst()) {
			do {
				IKCPUUsage cpuUsage = new IKCPUUsage();
				cpuUsage.currentTime = cursor.getLong(0);
				cpuUsage.cpuUsage = cursor.getDouble(1);
				cpuUsage.accountCreationTime = cursor.getLong(2);
				cpuUsage.userID = cursor.getString(3);
				cpuUsage.appVersion = cursor.getString(4);

				cpuDataObjects.add(cpuUsage);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return cpuDataObjects;
	}

	/**
	 * This method is used to get Database States data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKDatabaseStates> getAllDatabaseStaesData(long profileCreationTime) {

		// Returns all stored database rows for the profile, in no set order. Because inserts
		// replace the whole list, these are the entries from the latest snapshot.
		String selectQuery = "SELECT * FROM databaseNamesTable WHERE accountCreationTime"+"="+profileCreationTime+";";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKDatabaseStates> databaseStatesObjects = new ArrayList<IKDatabaseStates>();
		databaseStatesObjects.clear();

		if (cursor.moveToFirst()) {
			do {
				IKDatabaseStates databaseStates = new IKDatabaseStates();
				databaseStates.currentTime = cursor.getLong(0);
				databaseStates.databaseName = cursor.getString(1);
				databaseStates.states = cursor.getString(2);
				databaseStates.accountCreationTime = cursor.getLong(3);
				databaseStates.userID = cursor.getString(4);
				databaseStates.appVersion = cursor.getString(5);

				databaseStatesObjects.add(databaseStates);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return databaseStatesObjects;
	}

	/**
	 * This method is used to get Memory Usage data of a selected profile
	 * @param profileCreationTime
	 */

	public ArrayList<IKMemoryUsage> getAllMemoryUsageData(long profileCreationTime, int limit) {

		// Returns the newest limit samples, newest first. For example, with 250 stored and limit
		// 30, the 30 latest come back. A limit of 0 returns nothing, and SQLite treats a negative
		// limit as no cap.
		String selectQuery = "SELECT * FROM memoryUsageTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKMemoryUsage> memoryUsageObjects = new ArrayList<IKMemoryUsage>();

		if (cursor.moveToFirst()) {
			do {
				IKMemoryUsage memoryUsage = new IKMemoryUsage();
				memoryUsage.currentTime = cursor.getLong(0);
				memoryUsage.memoryUsage = cursor.getDouble(1);
				memoryUsage.accountCreationTime = cursor.getLong(2);
				memoryUsage.userID = cursor.getString(3);
				memoryUsage.appVersion = cursor.getString(4);

				memoryUsageObjects.add(memoryUsage);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return memoryUsageObjects;
	}


	/**
	 * This method is used to get MemoryAlert data of a selected profile
	 * @param accountCreationTime
	 */

	public ArrayList<IKMemoryAlert> getAllMemoryAlertData(long accountCreationTime) {
		// Returns every alert for the profile, newest currentTime first, with no row cap. The
		// twenty positions follow memoryAlertTable's declared order.
		String selectQuery = "SELECT * FROM memoryAlertTable WHERE accountCreationTime"+"="+accountCreationTime+" ORDER BY currentTime DESC;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKMemoryAlert> memoryAlertObjects = new ArrayList<IKMemoryAlert>();
		memoryAlertObjects.clear();

		if (cursor.moveToFirst()) {
			do {
				IKMemoryAlert memoryAlert = new IKMemoryAlert();

				memoryAlert.currentTime = cursor.getLong(0);
				memoryAlert.notificationRM = cursor.getString(1);
				memoryAlert.systemIndicators = cursor.getLong(2);
				memoryAlert.processorIndicators = cursor.getLong(3);
				memoryAlert.memoryCommited = cursor.getLong(4);
				memoryAlert.memoryTarget = cursor.getLong(5);
				memoryAlert.memoryShared = cursor.getLong(6);
				memoryAlert.memoryReserved = cursor.getLong(7);
				memoryAlert.memoryPages = cursor.getLong(8);
				memoryAlert.memoryUse = cursor.getLong(9);
				memoryAlert.totalPhysicalMemory = cursor.getLong(10);
				memoryAlert.availablePhysicalMemory = cursor.getLong(11);
				memoryAlert.totalVirtualAddressSpace = cursor.getLong(12);
				memoryAlert.availableVirtualAddressSpace = cursor.getLong(13);
				memoryAlert.totalPageFile = cursor.getLong(14);
				memoryAlert.availablePageFile = cursor.getLong(15);
				memoryAlert.RMDate = cursor.getLong(16);
				memoryAlert.accountCreationTime = cursor.getLong(17);
				memoryAlert.userID = cursor.getString(18);
				memoryAlert.appVersion = cursor.getString(19);


				memoryAlertObjects.add(memoryAlert);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return memoryAlertObjects;
	}
	/**
	 * Returns all session rows for the profile, newest first, with no cap. Rows from different
	 * snapshots come back mixed in one list.
	 */
	public ArrayList<IKSPWho> getAllSPWhoData(long profileCreationTime) {
		String selectQuery = "SELECT * FROM spWhoTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY " +
				"currentTime DESC;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKSPWho> spWhoList = new ArrayList<IKSPWho>();
		spWhoList.clear();

		if (cursor.moveToFirst()) {
			do {
				IKSPWho spWho = new IKSPWho();
				spWho.currentTime = cursor.getLong(0);
				spWho.SPID = cursor.getLong(1);
				spWho.status = cursor.getString(2);
				spWho.login = cursor.getString(3);
				spWho.hostName = cursor.getString(4);
				spWho.bikBy = cursor.getString(5);
				spWho.DBName = cursor.getString(6);
				spWho.command = cursor.getString(7);
				spWho.CPUTime = cursor.getLong(8);
				spWho.diskIO = cursor.getLong(9);
				spWho.lastBatch = cursor.getString(10);
				spWho.programName = cursor.getString(11);
				spWho.SPIDTwo = cursor.getLong(12);
				spWho.requestID = cursor.getLong(13);
				spWho.accountCreationTime = cursor.getLong(14);
				spWho.userID = cursor.getString(15);
				spWho.appVersion = cursor.getString(16);

				spWhoList.add(spWho);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return spWhoList;
	}



	/**
	 * This method is used to get Target Committed Memory data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKTargetCommittedMemory> getAllTargetcommittedMemory(long profileCreationTime, int limit) {
		// Newest limit rows for the profile, newest first, with the value read at position 1 as a
		// double.
		String selectQuery = "SELECT * FROM targetCommitedMemoryTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKTargetCommittedMemory> targetCommittedMemory = new ArrayList<IKTargetCommittedMemory>();
		targetCommittedMemory.clear();

		if (cursor.moveToFirst()) {
			do {
				IKTargetCommittedMemory targetCmtdMemory = new IKTargetCommittedMemory();

				targetCmtdMemory.currentTime = cursor.getLong(0);
				targetCmtdMemory.targetCommittedMemory = cursor.getDouble(1);
				targetCmtdMemory.accountCreationTime = cursor.getLong(2);
				targetCmtdMemory.userID = cursor.getString(3);
				targetCmtdMemory.appVersion = cursor.getString(4);

				targetCommittedMemory.add(targetCmtdMemory);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return targetCommittedMemory;
	}

	/**
	 * This method is used to get Current Committed Memory data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKCurrentCommittedMemory> getAllCurrentCommittedMemory(long profileCreationTime, int limit) {
		// Same pattern as the target-memory read: newest limit rows for the profile, value at
		// position 1 read as a double.
		String selectQuery = "SELECT * FROM currentCommitedMemoryTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKCurrentCommittedMemory> currentCommittedMemorylist = new ArrayList<IKCurrentCommittedMemory>();
		currentCommittedMemorylist.clear();

		if (cursor.moveToFirst()) {
			do {
				IKCurrentCommittedMemory currentCommittedMemory = new IKCurrentCommittedMemory();

				currentCommittedMemory.currentTime = cursor.getLong(0);
				currentCommittedMemory.currentCommittedMemory = cursor.getDouble(1);
				currentCommittedMemory.accountCreationTime = cursor.getLong(2);
				currentCommittedMemory.userID = cursor.getString(3);
				currentCommittedMemory.appVersion = cursor.getString(4);

				currentCommittedMemorylist.add(currentCommittedMemory);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return currentCommittedMemorylist;
	}
	/**
	 * This method is used to get CPU Wait Time data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKCpuWaitTime> getAllCPUWaitTime(long profileCreationTime, int limit) {
		// Newest limit rows for the profile. The wait time is read as a long from position 1.
		String selectQuery = "SELECT * FROM cpuWaitTimeTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKCpuWaitTime> CPUWaitTime = new ArrayList<IKCpuWaitTime>();
		CPUWaitTime.clear();

		if (cursor.moveToFirst()) {
			do {
				IKCpuWaitTime CpuWaitTime = new IKCpuWaitTime();
				CpuWaitTime.currentTime = cursor.getLong(0);
				CpuWaitTime.cpuWaitTime = cursor.getLong(1);
				CpuWaitTime.accountCreationTime = cursor.getLong(2);
				CpuWaitTime.userID = cursor.getString(3);
				CpuWaitTime.appVersion = cursor.getString(4);

				CPUWaitTime.add(CpuWaitTime);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return CPUWaitTime;
	}

	/**
	 * This method is used to get Worker Count data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKWorkersCount> getAllWorkerCount(long profileCreationTime, int limit) {
		// Newest limit rows for the profile, newest first; the count at position 1 is read as a
		// long.
		String selectQuery = "SELECT * FROM workersCountTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKWorkersCount> WorkersCount = new ArrayList<IKWorkersCount>();
		WorkersCount.clear();

		if (cursor.moveToFirst()) {
			do {
				IKWorkersCount workerCount = new IKWorkersCount();
				workerCount.currentTime = cursor.getLong(0);
				workerCount.workersCount = cursor.getLong(1);
				workerCount.accountCreationTime = cursor.getLong(2);
				workerCount.userID = cursor.getString(3);
				workerCount.appVersion = cursor.getString(4);

				WorkersCount.add(workerCount);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return WorkersCount;
	}

	/**
	 * This method is used to get Workers Count Per Scheduler data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKWorkersCountPerScheduler> getAllWorkerCountPerScheduler(long profileCreationTime, int limit) {
		// Newest limit rows for the profile, newest first, each built from positions 0 to 4.
		String selectQuery = "SELECT * FROM workersCountPerScheduleTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKWorkersCountPerScheduler> WorkersCountPerScheduler = new ArrayList<IKWorkersCountPerScheduler>();
		WorkersCountPerScheduler.clear();
		if (cursor.moveToFirst()) {
			do {
				IKWorkersCountPerScheduler workerCountPerScheduler = new IKWorkersCountPerScheduler();

				workerCountPerScheduler.currentTime = cursor.getLong(0);
				workerCountPerScheduler.workersCountPerScheduler = cursor.getLong(1);
				workerCountPerScheduler.accountCreationTime = cursor.getLong(2);
				workerCountPerScheduler.userID = cursor.getString(3);
				workerCountPerScheduler.appVersion = cursor.getString(4);
				WorkersCountPerScheduler.add(workerCountPerScheduler);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return WorkersCountPerScheduler;
	}

	/**
	 * This method is used to get Performance Counter data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKPerformanceCounter> getAllPerformanceCounter(long profileCreationTime, int limit) {
		// The row cap is 8 × limit, newest first. For example, limit 25 reads at most 200 rows.
		// All counter names come back mixed together.
		String selectQuery = "SELECT * FROM performanceCounterTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime "+ "DESC LIMIT "+8*(limit)+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKPerformanceCounter> PerformanceCounter = new ArrayList<IKPerformanceCounter>();
		PerformanceCounter.clear();

		if (cursor.moveToFirst()) {
			do {
				IKPerformanceCounter perforCounter = new IKPerformanceCounter();
				perforCounter.currentTime = cursor.getLong(0);
				perforCounter.objectName = cursor.getString(1);
				perforCounter.counterName = cursor.getString(2);
				perforCounter.counterValue = cursor.getLong(3);
				perforCounter.accountCreationTime = cursor.getLong(4);
				perforCounter.userID = cursor.getString(5);
				perforCounter.appVersion = cursor.getString(6);

				PerformanceCounter.add(perforCounter);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return PerformanceCounter;
	}

	/**
	 * Narrows the result to one counterName through a bound LIKE parameter, so the name is never
	 * placed in the SQL text. Without % or _ in the name, LIKE works as an equality test that
	 * ignores ASCII case. The name is trimmed first, so a null name throws before the query runs.
	 * Unlike getAllPerformanceCounter, the limit is used as given.
	 */
	public ArrayList<IKPerformanceCounter> getPerformanceCounter(long profileCreationTime, int limit,String columnName) {
		String selectQuery = "SELECT * FROM performanceCounterTable WHERE accountCreationTime"+"="+profileCreationTime
				+" AND counterName LIKE ?"
				+" ORDER BY currentTime DESC LIMIT "+(limit)+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{columnName.trim()});

		// looping through all rows and adding to list
		ArrayList<IKPerformanceCounter> PerformanceCounter = new ArrayList<IKPerformanceCounter>();
		PerformanceCounter.clear();

		if (cursor.moveToFirst()) {
			do {
				IKPerformanceCounter perforCounter = new IKPerformanceCounter();
				perforCounter.currentTime = cursor.getLong(0);
				perforCounter.objectName = cursor.getString(1);
				perforCounter.counterName = cursor.getString(2);
				perforCounter.counterValue = cursor.getLong(3);
				perforCounter.accountCreationTime = cursor.getLong(4);
				perforCounter.userID = cursor.getString(5);
				perforCounter.appVersion = cursor.getString(6);

				PerformanceCounter.add(perforCounter);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return PerformanceCounter;
	}

	/**
	 * The row cap is IKStringConstants.systemProcessCount × limit. For example, a count of 5 and a
	 * limit of 10 give at most 50 rows, newest first.
	 */
	public ArrayList<IKSystemProcesses> getAllSystemProcesses(long profileCreationTime, int limit) {
		String selectQuery = "SELECT * FROM sysProcessTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime DESC LIMIT "+((IKStringConstants.systemProcessCount)*(limit))+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKSystemProcesses> SystemProcesses = new ArrayList<IKSystemProcesses>();
		SystemProcesses.clear();

		if (cursor.moveToFirst()) {
			do {
				IKSystemProcesses SystemProcess = new IKSystemProcesses();
				SystemProcess.currentTime = cursor.getLong(0);
				SystemProcess.conCount = cursor.getLong(1);
				SystemProcess.loginName = cursor.getString(2);
				SystemProcess.accountCreationTime = cursor.getLong(3);
				SystemProcess.userID = cursor.getString(4);
				SystemProcess.appVersion = cursor.getString(5);

				SystemProcesses.add(SystemProcess);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return SystemProcesses;
	}

	/**
	 * Uses the same scaled cap as getAllSystemProcesses, and binds the trimmed userName to a LIKE
	 * match on loginName. A null userName throws at trim.
	 */
	public ArrayList<IKSystemProcesses> getSystemProcesses(long profileCreationTime, int limit,String userName) {
		String selectQuery = "SELECT * FROM sysProcessTable WHERE accountCreationTime"+"="+profileCreationTime+" AND " +
				"loginName LIKE ?"
				+" ORDER BY currentTime DESC LIMIT "+(IKStringConstants.systemProcessCount)*(limit)+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{userName.trim()});

		// looping through all rows and adding to list
		ArrayList<IKSystemProcesses> SystemProcesses = new ArrayList<IKSystemProcesses>();
		SystemProcesses.clear();

		if (cursor.moveToFirst()) {
			do {
				IKSystemProcesses SystemProcess = new IKSystemProcesses();
				SystemProcess.currentTime = cursor.getLong(0);
				SystemProcess.conCount = cursor.getLong(1);
				SystemProcess.loginName = cursor.getString(2);
				SystemProcess.accountCreationTime = cursor.getLong(3);
				SystemProcess.userID = cursor.getString(4);
				SystemProcess.appVersion = cursor.getString(5);

				SystemProcesses.add(SystemProcess);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return SystemProcesses;
	}

	/**
	 * This method is used to get Buffer Hit Ratio data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKBufferCatch> getAllBufferHitRatio(long profileCreationTime, int limit) {
		// Newest limit hit-ratio rows for the profile, with the ratio read back as a double.
		String selectQuery = "SELECT * FROM bufferCatchTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKBufferCatch> BufferCatch = new ArrayList<IKBufferCatch>();
		BufferCatch.clear();

		if (cursor.moveToFirst()) {
			do {
				IKBufferCatch bufferHitRatio = new IKBufferCatch();
				bufferHitRatio.currentTime = cursor.getLong(0);
				bufferHitRatio.bufferCatchHitRatio = cursor.getDouble(1);
				bufferHitRatio.accountCreationTime = cursor.getLong(2);
				bufferHitRatio.userID = cursor.getString(3);
				bufferHitRatio.appVersion = cursor.getString(4);

				BufferCatch.add(bufferHitRatio);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return BufferCatch;
	}

	/**
	 * This method is used to get Avg Latch Wait data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKAverageLatchWaitTime> getAllAvgLatchWaitTime(long profileCreationTime, int limit) {
		// Newest limit rows for the profile; the wait value at position 1 is read as a long.
		String selectQuery = "SELECT * FROM avgLatchWaitTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKAverageLatchWaitTime> avgLatchWaitTime = new ArrayList<IKAverageLatchWaitTime>();
		avgLatchWaitTime.clear();

		if (cursor.moveToFirst()) {
			do {
				IKAverageLatchWaitTime averageLatchWaitTime = new IKAverageLatchWaitTime();
				averageLatchWaitTime.currentTime = cursor.getLong(0);
				averageLatchWaitTime.AvgLatchWaitTime = cursor.getLong(1);
				averageLatchWaitTime.accountCreationTime = cursor.getLong(2);
				averageLatchWaitTime.userID = cursor.getString(3);
				averageLatchWaitTime.appVersion = cursor.getString(4);

				avgLatchWaitTime.add(averageLatchWaitTime);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return avgLatchWaitTime;
	}

	/**
	 * This method is used to get Lock Timeout Per Sec data of a selected profile
	 * @param profileCreationTime
	 */
	public ArrayList<IKLockTimeOutPerSec> getAllLockTimeoutPerSec(long profileCreationTime, int limit) {
		// Newest limit rows for the profile, newest first, built from positions 0 to 4.
		String selectQuery = "SELECT * FROM lockTimeOutPerSecTable WHERE accountCreationTime"+"="+profileCreationTime+" ORDER BY currentTime "+ "DESC LIMIT "+limit+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKLockTimeOutPerSec> lockTimeOutPerSec = new ArrayList<IKLockTimeOutPerSec>();
		lockTimeOutPerSec.clear();

		if (cursor.moveToFirst()) {
			do {
				IKLockTimeOutPerSec lockTimeOut = new IKLockTimeOutPerSec();
				lockTimeOut.currentTime = cursor.getLong(0);
				lockTimeOut.lockTimeOutPerSec = cursor.getLong(1);
				lockTimeOut.accountCreationTime = cursor.getLong(2);
				lockTimeOut.userID = cursor.getString(3);
				lockTimeOut.appVersion = cursor.getString(4);
				lockTimeOutPerSec.add(lockTimeOut);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return lockTimeOutPerSec;
	}


	/**
	 * Reads every log row for every profile, newest logTime first, with no cap.
	 */
	public ArrayList<IKLogData> getAllLogData(){
		String selectQuery = "SELECT * FROM logInfoTable ORDER BY "+IKDatabaseConstants.logTime+" DESC;";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKLogData> logDataList = new ArrayList<IKLogData>();
		logDataList.clear();

		if (cursor.moveToFirst()) {
			do {
				IKLogData logData = new IKLogData();
				logData.logTime = cursor.getLong(0);
				logData.logErrorMessage = cursor.getString(1);
				logData.logHostNumber = cursor.getString(2);
				logData.logErrorNumber = cursor.getLong(3);
				logData.accountCreationTime = cursor.getLong(4);
				logData.userID = cursor.getString(5);
				logData.appVersion = cursor.getString(6);

				logDataList.add(logData);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return logDataList;
	}
	
	/**
	 * The lower bound is inclusive, so a row whose logTime equals startingDate is returned.
	 * startingDate has to use the same units as the stored logTime values.
	 */
	public ArrayList<IKLogData> getAllLogDataWithInDate(long startingDate){
		String selectQuery = "SELECT * FROM logInfoTable WHERE "+IKDatabaseConstants.logTime +
				" >="+startingDate+" ORDER BY "+IKDatabaseConstants.logTime+" DESC;";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKLogData> logDataList = new ArrayList<IKLogData>();
		logDataList.clear();

		if (cursor.moveToFirst()) {
			do {
				IKLogData logData = new IKLogData();
				logData.logTime = cursor.getLong(0);
				logData.logErrorMessage = cursor.getString(1);
				logData.logHostNumber = cursor.getString(2);
				logData.logErrorNumber = cursor.getLong(3);
				logData.accountCreationTime = cursor.getLong(4);
				logData.userID = cursor.getString(5);
				logData.appVersion = cursor.getString(6);

				logDataList.add(logData);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return logDataList;
	}

	/**
	 * Takes a long limit, newest first. userID and appVersion are read from positions 9 and 10,
	 * which matches the table layout even though the code assigns them in the other order.
	 */
	public ArrayList<IKExpensiveQuery> getAllExpensiveQueryData(long profileCreationTime, long limit){
		String selectQuery = "SELECT * FROM expensiveQueryTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime DESC LIMIT "+limit+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKExpensiveQuery> expensiveQuery = new ArrayList<IKExpensiveQuery>();
		expensiveQuery.clear();
		if (cursor.moveToFirst()) {
			do {
				IKExpensiveQuery expenQuery = new IKExpensiveQuery();
				expenQuery.currentTime = cursor.getLong(0);
				expenQuery.expensiveQuery = cursor.getString(1);
				expenQuery.execCount = cursor.getLong(2);
				expenQuery.avgExecTime = cursor.getLong(3);
				expenQuery.avgCpuTime = cursor.getLong(4);
				expenQuery.logicalReads = cursor.getLong(5);
				expenQuery.logicalWrites = cursor.getLong(6);
				expenQuery.lastExecTime = cursor.getString(7);
				expenQuery.accountCreationTime = cursor.getLong(8);
				expenQuery.appVersion = cursor.getString(10);
				expenQuery.userID = cursor.getString(9);
				expensiveQuery.add(expenQuery);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return expensiveQuery;
	}

	/**
	 * Newest limit log rows for the profile. userID comes from position 5 and appVersion from
	 * position 6, the order declared for errorLogsTable.
	 */
	public ArrayList<IKErrorLogs> getAllErrorLogsData(long profileCreationTime, long limit){
		String selectQuery = "SELECT * FROM errorLogsTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime DESC LIMIT "+limit+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKErrorLogs> errorLogsList = new ArrayList<IKErrorLogs>();
		errorLogsList.clear();
		if (cursor.moveToFirst()) {
			do {
				IKErrorLogs errorLogs = new IKErrorLogs();
				errorLogs.currentTime = cursor.getLong(0);
				errorLogs.logDate = cursor.getString(1);
				errorLogs.processInfo = cursor.getString(2);
				errorLogs.logErrorMsg = cursor.getString(3);
				errorLogs.accountCreationTime = cursor.getLong(4);
				errorLogs.appVersion = cursor.getString(6);
				errorLogs.userID = cursor.getString(5);
				errorLogsList.add(errorLogs);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return errorLogsList;
	}

	/**
	 * The limit counts rows, not snapshots, so a snapshot with many roles can fill the cap alone.
	 * For example, limit 20 with 15 roles per snapshot gives one full snapshot plus 5 rows of the
	 * previous one.
	 */
	public ArrayList<IKSecurityRoles> getAllSecurityRoles(long profileCreationTime, long limit){
		String selectQuery = "SELECT * FROM securityRoleTable WHERE accountCreationTime"+"="+profileCreationTime
				+" ORDER BY currentTime DESC LIMIT "+limit+";";
		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKSecurityRoles> securityRoles = new ArrayList<IKSecurityRoles>();
		securityRoles.clear();
		if (cursor.moveToFirst()) {
			do {
				IKSecurityRoles securityRole = new IKSecurityRoles();
				securityRole.currentTime = cursor.getLong(0);
				securityRole.Name = cursor.getString(1);
				securityRole.SID = cursor.getString(2);
				securityRole.hasAccess = cursor.getLong(3);
				securityRole.denyLogin = cursor.getLong(4);
				securityRole.isNotName = cursor.getLong(5);
				securityRole.isNotGroup = cursor.getLong(6);
				securityRole.isNotUser = cursor.getLong(7);
				securityRole.systemAdmin = cursor.getLong(8);
				securityRole.securityAdmin = cursor.getLong(9);
				securityRole.serverAdmin = cursor.getLong(10);
				securityRole.setupAdmin = cursor.getLong(11);
				securityRole.processAdmin = cursor.getLong(12);
				securityRole.diskAdmin = cursor.getLong(13);
				securityRole.DBCreator = cursor.getLong(14);
				securityRole.accountCreationTime = cursor.getLong(15);
				securityRole.appVersion = cursor.getString(17);
				securityRole.userID = cursor.getString(16);

				securityRoles.add(securityRole);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return securityRoles;
	}
	
	/**
	 * Returns the whole loveAppTable in storage order, five positions per row.
	 */
	public ArrayList<IKLoveApp> getAllLoveAppData() {
		String selectQuery = "SELECT * FROM loveAppTable;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		ArrayList<IKLoveApp> loveAppList = new ArrayList<IKLoveApp>();
		loveAppList.clear();

		if (cursor.moveToFirst()) {
			do {
				IKLoveApp loveApp = new IKLoveApp();
				loveApp.loveAppTime = cursor.getLong(0);
				loveApp.loveAppYes = cursor.getString(1);
				loveApp.loveAppMessage = cursor.getString(2);
				loveApp.deviceID = cursor.getString(3);
				loveApp.appVersion = cursor.getString(4);

				loveAppList.add(loveApp);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return loveAppList;
	}

	/**
	 * Works in two steps. First it looks up the job's name in sqlJobIDTable, then it loads every
	 * history row for the jobID and copies that name onto each one. Both lookups bind jobID to a
	 * LIKE parameter, so matching ignores ASCII case and honours % and _. A null jobID becomes the
	 * text "null" through String.valueOf. If no job row matches, jobName stays as the empty
	 * string.
	 */
	public List<IKJobHistoryDetails> getAllJobHistoryData(String jobID){

		String jobName = "";
		String selectJobNameQuery = "SELECT "+IKDatabaseConstants.jobName+" FROM sqlJobIDTable WHERE "+IKDatabaseConstants.jobID+
				" LIKE ?;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectJobNameQuery, new String[]{String.valueOf(jobID)});
		if (cursor.moveToFirst()) {
			do {
				// The loop keeps overwriting the name, so if the pattern matches several jobs, the
				// name from the last row read is used.
				jobName = cursor.getString(0);
			} while (cursor.moveToNext());
		}
		cursor.close();


		String selectQuery = "SELECT * FROM sqlJobHistoryTable WHERE " +
				IKDatabaseConstants.jobID+" LIKE ?;";

		db = this.getReadableDatabase();
		cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobID)});

			//looping through all rows and adding to list
		List<IKJobHistoryDetails> jobHistoryDataList = new ArrayList<IKJobHistoryDetails>();

		jobHistoryDataList.clear();

		if (cursor.moveToFirst()) {
				do {
					 IKJobHistoryDetails jobHistoryData = new  IKJobHistoryDetails();
					jobHistoryData.currentTime = cursor.getLong(0);
					jobHistoryData.runDate = cursor.getLong(1);
					jobHistoryData.runTime = cursor.getLong(2);
					jobHistoryData.runStatus = cursor.getLong(3);
					jobHistoryData.runDuration = cursor.getLong(4);
					jobHistoryData.retryAttempt = cursor.getLong(5);
					jobHistoryData.jobID = cursor.getString(6);
					jobHistoryData.server = cursor.getString(7);
					jobHistoryData.jobName=jobName;

					jobHistoryDataList.add(jobHistoryData);

				} while (cursor.moveToNext());
			}

		cursor.close();
		return jobHistoryDataList;
	}

	/**
	 * jobID is used only for the name lookup; the history rows come from the caller's query, which
	 * runs as given with no bound arguments. That query must return sqlJobHistoryTable's column
	 * order, because fields are read from positions 0 to 7. The name found first is copied onto
	 * every row returned.
	 */
	public List<IKJobHistoryDetails> getAllJobHistoryWithJobStatus(String jobID, String query){

		String jobName = "";
		String selectJobNameQuery = "SELECT "+IKDatabaseConstants.jobName+" FROM sqlJobIDTable WHERE "+IKDatabaseConstants.jobID+
				" LIKE ?;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectJobNameQuery, new String[]{String.valueOf(jobID)});
		if (cursor.moveToFirst()) {
			do {
				jobName = cursor.getString(0);
				
			} while (cursor.moveToNext());
		}
		cursor.close();


		String selectQuery =query;

		db = this.getReadableDatabase();
		cursor = db.rawQuery(selectQuery, null);

		//looping through all rows and adding to list
		List<IKJobHistoryDetails> jobHistoryDataList = new ArrayList<IKJobHistoryDetails>();

		jobHistoryDataList.clear();

		if (cursor.moveToFirst()) {
			do {
				IKJobHistoryDetails jobHistoryData = new  IKJobHistoryDetails();
				jobHistoryData.currentTime = cursor.getLong(0);
				jobHistoryData.runDate = cursor.getLong(1);
				jobHistoryData.runTime = cursor.getLong(2);
				jobHistoryData.runStatus = cursor.getLong(3);
				jobHistoryData.runDuration = cursor.getLong(4);
				jobHistoryData.retryAttempt = cursor.getLong(5);
				jobHistoryData.jobID = cursor.getString(6);
				jobHistoryData.server = cursor.getString(7);
				jobHistoryData.jobName=jobName;

				jobHistoryDataList.add(jobHistoryData);

			} while (cursor.moveToNext());
		}

		cursor.close();
		return jobHistoryDataList;
	}

	/**
	 * Reads every stored job, with the currentTime column going into fetchTime. Positions 0 to 5
	 * follow the sqlJobIDTable layout: time, jobID, jobName, accountCreationTime, userID,
	 * appVersion.
	 */
	public List<IKJobDetailsData> getAllJobData(){
		String selectQuery ="SELECT * FROM sqlJobIDTable;";

		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		//looping through all rows and adding to list
		List<IKJobDetailsData> jobHistoryDataList = new ArrayList<IKJobDetailsData>();

		jobHistoryDataList.clear();

		if (cursor.moveToFirst()) {
			do {
				IKJobDetailsData jobDetailsData = new  IKJobDetailsData();
				jobDetailsData.fetchTime = cursor.getLong(0);
				jobDetailsData.jobID = cursor.getString(1);
				jobDetailsData.jobName = cursor.getString(2);
				jobDetailsData.accountCreationTime = cursor.getLong(3);
				jobDetailsData.userID = cursor.getString(4);
				jobDetailsData.Appversion = cursor.getString(5);

				jobHistoryDataList.add(jobDetailsData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return jobHistoryDataList;
	}

	/**
	 * Returns a freshly built object in every case. If no history row matches, its fields keep
	 * their default values. Only runDate, runTime and runStatus are filled. For example, with run
	 * dates 5 and 7, and run times 100 and 230 on date 7, the row dated 7 at time 230 is returned.
	 */
	public IKJobHistoryData getAllSQLJobData(String jobID) {

		IKJobHistoryData jobHistoryData =  new IKJobHistoryData();

		// Latest run of the job: newest run date, then newest run time on that date
		String selectQuery = "SELECT * FROM sqlJobHistoryTable WHERE "+
				"" + IKDatabaseConstants.jobRunDate+ " IN (SELECT MAX(" + IKDatabaseConstants.jobRunDate+
				") FROM sqlJobHistoryTable WHERE " +IKDatabaseConstants.jobID+
				" LIKE ?) AND "+IKDatabaseConstants.jobID+" LIKE ?" +
				" ORDER BY "+IKDatabaseConstants.jobRunTime+" DESC LIMIT 1;";

		db = this.getReadableDatabase();
		// The same jobID fills both placeholders: first the inner MAX subquery, then the outer
		// filter. This limits both the latest date and the chosen row to that job.
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(jobID), String.valueOf(jobID)});

		//looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				jobHistoryData.runDate = cursor.getLong(1);
				jobHistoryData.runTime = cursor.getLong(2);
				jobHistoryData.runStatus = cursor.getLong(3);
				
			} while (cursor.moveToNext());
		}
		cursor.close();
		return jobHistoryData;
	}
	/**
	 * Returns the history rows whose run status is stored as 0, across all jobs, in no set order.
	 * Unlike the per-job readers, jobName is not filled in.
	 */
	public List<IKJobHistoryDetails> getAllJobFailedHistoryData(){

		String selectQuery = "SELECT * FROM sqlJobHistoryTable WHERE " +
				IKDatabaseConstants.jobRunStatus+" = 0;";


		db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		//looping through all rows and adding to list
		List<IKJobHistoryDetails> jobHistoryDataList = new ArrayList<IKJobHistoryDetails>();

		jobHistoryDataList.clear();

		if (cursor.moveToFirst()) {
			do {
				IKJobHistoryDetails jobHistoryData = new  IKJobHistoryDetails();
				jobHistoryData.currentTime = cursor.getLong(0);
				jobHistoryData.runDate = cursor.getLong(1);
				jobHistoryData.runTime = cursor.getLong(2);
				jobHistoryData.runStatus = cursor.getLong(3);
				jobHistoryData.runDuration = cursor.getLong(4);
				jobHistoryData.retryAttempt = cursor.getLong(5);
				jobHistoryData.jobID = cursor.getString(6);
				jobHistoryData.server = cursor.getString(7);

				jobHistoryDataList.add(jobHistoryData);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return jobHistoryDataList;
	}




	/**
	 * Empties sqlJobIDTable for every profile. insertJobIdData calls it before writing a non-empty
	 * batch.
	 */
	public void deleteSQLJobsIDDetails() {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM sqlJobIDTable;";
		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Empties the whole history table. insertJobHistoryData calls it before writing a non-empty
	 * batch.
	 */
	public void deleteSQLJobDetailDetails() {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM sqlJobHistoryTable;";
		db.execSQL(DELETE_TABLE_DATA);
	}


	/**
	 * This method is used to delete all account details
	 */

	public void deleteAccountDetails() {
		// Removes every saved profile. Rows in the metric tables that refer to those profiles are
		// not removed here.
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM accountDetailsTable;";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Removes one profile by its key. That profile's metric rows need their own delete calls.
	 */
	public void deleteOneAccountDetails(long profileCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM accountDetailsTable WHERE accountCreationTime="+profileCreationTime+";";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Trims the profile's samples to the newest 200 distinct currentTime values. Rows whose time
	 * is not among them are deleted. For example, 250 rows with distinct times lose the oldest 50.
	 * Because the test is NOT IN on currentTime, rows that share a kept timestamp all survive, so
	 * more than 200 rows can remain.
	 */
	public void deleteCPUUsage(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM cpuUsageTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM cpuUsageTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}


	/**
	 * Applies the same newest-200-timestamps trim as deleteCPUUsage, but to memoryUsageTable.
	 */
	public void deleteMemoryUsage(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM memoryUsageTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM memoryUsageTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Keeps the newest 200 currentTime values for the profile in targetCommitedMemoryTable and
	 * deletes the rest.
	 */
	public void deleteTargetCommitedMemory(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM targetCommitedMemoryTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM targetCommitedMemoryTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Keeps the newest 200 currentTime values for the profile in currentCommitedMemoryTable and
	 * deletes older rows.
	 */
	public void deleteCurrentCommitedMemory(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM currentCommitedMemoryTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM currentCommitedMemoryTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Empties databaseNamesTable for every profile, unlike deleteDatabaseStatesSingle, which
	 * clears just one.
	 */
	public void deleteDatabaseStates() {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM databaseNamesTable;";
		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Deletes every alert for one profile, leaving other profiles' alerts in place.
	 */
	public void deleteAllMemoryAlert(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM memoryAlertTable WHERE accountCreationTime="+accountCreationTime+";";
		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Keeps the newest 200 alert timestamps for the profile. Alerts are also replaced by rmDate
	 * when they are inserted.
	 */
	public void deleteMemoryAlert(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM memoryAlertTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM memoryAlertTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * The cap of 1600 equals 8 × 200, the same multiplier getAllPerformanceCounter applies to its
	 * limit. Since many counters can share one currentTime, it counts distinct timestamps, not
	 * rows.
	 */
	public void deletePerformaceCounter(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM performanceCounterTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM performanceCounterTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 1600);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * The cap is 200 × IKStringConstants.systemProcessCount. The 200L literal makes the product a
	 * long before it is appended. For example, a count of 5 keeps 1000 distinct timestamps.
	 */
	public void deleteSystemProcess(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM sysProcessTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM sysProcessTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT "
				+200L*(IKStringConstants.systemProcessCount)+");";
		db.execSQL(DELETE_TABLE_DATA);
	}


	/**
	 * Trims workersCountTable to the profile's newest 200 currentTime values.
	 */
	public void deleteWorkersCount(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM workersCountTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM workersCountTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Trims workersCountPerScheduleTable to the profile's newest 200 currentTime values.
	 */
	public void deleteWorkersCountPerShedular(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM workersCountPerScheduleTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM workersCountPerScheduleTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Trims cpuWaitTimeTable to the profile's newest 200 currentTime values.
	 */
	public void deleteCPUWaitTime(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM cpuWaitTimeTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM cpuWaitTimeTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Keeps the newest 200 distinct snapshot times for the profile. Every role row sharing a kept
	 * time stays.
	 */
	public void deleteSecurityRole(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM securityRoleTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM securityRoleTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Deletes every role row for one profile, regardless of age.
	 */
	public void deleteAllSecurityRole(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM securityRoleTable WHERE accountCreationTime="+accountCreationTime+";";
		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Trims the server configuration rows to the profile's newest 200 distinct currentTime values.
	 */
	public void deleteServiceLvlConfig(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM severLevelConfigInfoTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime NOT IN (SELECT currentTime FROM severLevelConfigInfoTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Keeps the newest 200 distinct snapshot times for the profile, along with every session row
	 * at those times.
	 */
	public void deleteSPWho(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM spWhoTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime NOT IN (SELECT currentTime FROM spWhoTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Deletes all session rows for one profile.
	 */
	public void deleteAllSPWho(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM spWhoTable WHERE accountCreationTime="+accountCreationTime+";";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Trims bufferCatchTable to the profile's newest 200 currentTime values.
	 */
	public void deleteBufferCatch(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM bufferCatchTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime NOT IN (SELECT currentTime FROM bufferCatchTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}
	/**
	 * Trims avgLatchWaitTable to the profile's newest 200 currentTime values.
	 */
	public void deleteAverageLatchWait(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM avgLatchWaitTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime NOT IN (SELECT currentTime FROM avgLatchWaitTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Trims lockTimeOutPerSecTable to the profile's newest 200 currentTime values.
	 */
	public void deleteLockTimeout(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM lockTimeOutPerSecTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime NOT IN (SELECT currentTime FROM lockTimeOutPerSecTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}
	

	
	/**
	 * Same trim rule as the metric tables, but keyed on the logTime column, since logInfoTable has
	 * no currentTime. It keeps the newest 200 log times for the profile.
	 */
	public void deleteLogData(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM logInfoTable WHERE accountCreationTime="+accountCreationTime
				+" AND "+IKDatabaseConstants.logTime+" NOT IN (SELECT "+IKDatabaseConstants.logTime+" FROM logInfoTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY "
				+IKDatabaseConstants.logTime+" DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}
	
	/**
	 * Empties logInfoTable for all profiles.
	 */
	public void deleteAllLogData(){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM logInfoTable;";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Empties loveAppTable; that table has no profile to filter by.
	 */
	public void deleteAllLoveAppData(){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM loveAppTable;";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Deletes every expensive-query row for one profile.
	 */
	public void deleteAllExpensiveQueryData(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM expensiveQueryTable WHERE accountCreationTime="+accountCreationTime
				+";";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Keeps the profile's newest 200 distinct currentTime values in expensiveQueryTable.
	 */
	public void deleteExpensiveQueryData(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM expensiveQueryTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM expensiveQueryTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT 200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Deletes every error log row for one profile.
	 */
	public void deleteAllErrorLogsData(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM errorLogsTable WHERE accountCreationTime="+accountCreationTime
				+";";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Keeps the profile's newest 200 distinct currentTime values in errorLogsTable.
	 */
	public void deleteErrorLogsData(long accountCreationTime){
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM errorLogsTable WHERE accountCreationTime="+accountCreationTime
				+" AND currentTime"+" NOT IN (SELECT currentTime FROM errorLogsTable WHERE accountCreationTime="+accountCreationTime+" ORDER BY currentTime DESC LIMIT "
				+"200);";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Removes a profile's alerts with this exact rmDate. insertMemoryAlertData calls it before
	 * each insert so one rmDate keeps a single row.
	 */
	public void deleteMemoryAlertSingle(long accountCreationTime, long rmDate) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM memoryAlertTable WHERE accountCreationTime="+accountCreationTime
				+" AND rmDate="+rmDate+";";
		db.execSQL(DELETE_TABLE_DATA);
	}

	/**
	 * Removes every database-state row for one profile. insertDatabaseStatesData calls it so a new
	 * batch replaces the old one.
	 */
	public void deleteDatabaseStatesSingle(long accountCreationTime) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String DELETE_TABLE_DATA = "DELETE FROM databaseNamesTable WHERE " +
				" accountCreationTime="+accountCreationTime+";";
		db.execSQL(DELETE_TABLE_DATA);
	}
}
