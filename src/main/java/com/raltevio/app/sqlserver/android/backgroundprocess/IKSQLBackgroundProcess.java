/*
 * Runs a background Android service that collects SQL Server monitoring data for every account
 * stored in the local SQLite database and saves the rows back into that database. Each start
 * request is queued on a private handler thread. After about five seconds the handler walks all
 * accounts and, for each one, runs eight asset scripts in a fixed order through onSqlServer, which
 * opens a JDBC connection, reads the script, executes it and closes the connection. executeScript
 * passes every returned result set to insertDatabaseData, which picks a row mapper by script name.
 * The result sets of the generic script are told apart only by their position, kept in the static
 * scriptOneCounter. After an account's scripts, deleteTableData prunes one local table in
 * rotation, and all of this shares instance fields such as date, stmt, conn and the row lists on
 * the one handler thread.
 */
package com.raltevio.app.sqlserver.android.backgroundprocess;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKAverageLatchWaitTime;
import com.raltevio.app.sqlserver.android.database.IKBufferCatch;
import com.raltevio.app.sqlserver.android.database.IKCPUUsage;
import com.raltevio.app.sqlserver.android.database.IKCpuWaitTime;
import com.raltevio.app.sqlserver.android.database.IKCurrentCommittedMemory;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKDatabaseConstants;
import com.raltevio.app.sqlserver.android.database.IKDatabaseStates;
import com.raltevio.app.sqlserver.android.database.IKErrorLogs;
import com.raltevio.app.sqlserver.android.database.IKExpensiveQuery;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLockTimeOutPerSec;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.database.IKPerformanceCounter;
import com.raltevio.app.sqlserver.android.database.IKSPWho;
import com.raltevio.app.sqlserver.android.database.IKSecurityRoles;
import com.raltevio.app.sqlserver.android.database.IKServerLevelConfigInfo;
import com.raltevio.app.sqlserver.android.database.IKSystemProcesses;
import com.raltevio.app.sqlserver.android.database.IKTargetCommittedMemory;
import com.raltevio.app.sqlserver.android.database.IKWorkersCount;
import com.raltevio.app.sqlserver.android.database.IKWorkersCountPerScheduler;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

public class IKSQLBackgroundProcess extends Service {
	/**
	 * Looper of the thread created in onCreate; onDestroy quits it so that thread can end.
	 */
	private Looper mServiceLooper;
	private ServiceHandler mServiceHandler;
	/**
	 * Statement on the current connection, set by connectToDB and used by executeScript; it is
	 * null when the last connection attempt failed.
	 */
	private Statement stmt;
	private int accountIndex;
	/**
	 * Creation time of the account being processed; insertLogData stamps log rows with it because
	 * it gets no account parameter.
	 */
	private long accountCreationTime;
	/**
	 * Position (0 to 11) of the next result set from the generic script. It is static, so it
	 * outlives a single service instance within the process; handleMessage resets it per account.
	 */
	private static int scriptOneCounter = 0;
	/**
	 * Static rotation index, 0 to 18, that picks the one table deleteTableData prunes next; every
	 * account shares it across passes and service instances.
	 */
	private static int DBDeleteCounter = 0;
	/**
	 * Script asset names filled per account in handleMessage; their order is the order the scripts
	 * run.
	 */
	private String[] scriptName = new String[8];
	private int scriptIndex;
	private IKDataBaseConnection accountDetails;
	private ArrayList<ResultSet> resultsets = new ArrayList<ResultSet>();
	/**
	 * These lists are reused: each handler clears its list before refilling it, so a batch never
	 * carries rows from an earlier result set.
	 */
	private ArrayList<IKDatabaseStates> databaseStatesList = new ArrayList<IKDatabaseStates>();
	private ArrayList<IKMemoryAlert> memoryAlertsList = new ArrayList<IKMemoryAlert>();
	private ArrayList<IKDataBaseConnection> accountDetailsObjects = new ArrayList<IKDataBaseConnection>();
	/**
	 * Taken once at the start of each onSqlServer call, so every row stored from one script run,
	 * and any log row for its failed connection, carries the same timestamp.
	 */
	private Date date;
	private ArrayList<IKSPWho> spWho = new ArrayList<IKSPWho>();
	private ArrayList<IKPerformanceCounter> perforCounter = new ArrayList<IKPerformanceCounter>();
	private ArrayList<IKSystemProcesses> systemProcesses = new ArrayList<IKSystemProcesses>();
	private ArrayList<IKWorkersCount> workersCount = new ArrayList<IKWorkersCount>();
	private ArrayList<IKWorkersCountPerScheduler> workersCountPerScheduler = new ArrayList<IKWorkersCountPerScheduler>();
	private ArrayList<IKCpuWaitTime> cpuWaitTime = new ArrayList<IKCpuWaitTime>();
	private ArrayList<IKServerLevelConfigInfo> serverLevelConfigInfo = new ArrayList<IKServerLevelConfigInfo>();
	private ArrayList<IKBufferCatch> bufferCatch = new ArrayList<IKBufferCatch>();
	private ArrayList<IKAverageLatchWaitTime> avgLacthWait = new ArrayList<IKAverageLatchWaitTime>();
	private ArrayList<IKLockTimeOutPerSec> lockTimeOut = new ArrayList<IKLockTimeOutPerSec>();
	private ArrayList<IKSecurityRoles> securityRoles = new ArrayList<IKSecurityRoles>();
	private ArrayList<IKExpensiveQuery> expensiveQuery = new ArrayList<IKExpensiveQuery>();
	private ArrayList<IKErrorLogs> errorLogsList = new ArrayList<IKErrorLogs>();
	/**
	 * Opened by connectToDB and closed and nulled by onSqlServer after each script, so every
	 * script runs on its own connection.
	 */
	private Connection conn = null;
	/**
	 * Singleton local store; the insert and delete methods fetch it again through getInstance
	 * before use.
	 */
	private IKLocalDatabase localeDB = IKLocalDatabase
			.getInstance(IKSQLBackgroundProcess.this);

	// ---------------- Constructor ------------------------//
	public IKSQLBackgroundProcess() {
		super();
	}

	/**
	 * Returning null means no client can bind; the service only runs through start requests.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Work runs on its own thread, so network and SQLite calls stay off the main thread; the
		// handler built on this looper handles queued messages one at a time.
		HandlerThread thread = new HandlerThread("ServiceStartArguments");
		thread.start();
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start request becomes one message that carries its startId, so requests queue in
		// order and stopSelf can later match the id.
		Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		mServiceHandler.sendMessage(msg);
		// With START_STICKY the system may recreate the service after killing it and call
		// onStartCommand again; the intent is never read here, so a null one does no harm.
		return START_STICKY;
	}

	/**
	 * Runs on the background looper; handleMessage does the whole collection pass for one start
	 * request.
	 */
	public final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// The wait below sleeps until this deadline, so normally one collection pass starts
			// after about five seconds and the loop then ends. An early return from wait runs a
			// pass sooner, and another one if time is left.
			long endTime = System.currentTimeMillis() + 5 * 1000;
			while (System.currentTimeMillis() < endTime) {
				synchronized (this) {
					try {
						// At least 1 ms: wait(0) would wait for a notify that never comes.
						wait(Math.max(1, endTime - System.currentTimeMillis()));
					} catch (Exception e) {
						// An interrupted wait skips the pass and goes back to check the deadline.
						continue;
					}
					// Any exception escaping here ends the pass for all remaining accounts; most
					// failures are caught lower down, inside onSqlServer and the insert methods.
					try {
						accountDetails = new IKDataBaseConnection();
						// Accounts are reloaded on every pass, so ones added or removed since the
						// last pass are seen. Clearing first stops old entries from staying in the
						// list.
						accountDetailsObjects.clear();
						accountDetailsObjects.addAll(localeDB
								.getAllAccountDetails());
						accountIndex = 0;
						while (accountIndex < accountDetailsObjects.size()) {
							accountDetails = accountDetailsObjects
									.get(accountIndex);
							accountCreationTime = accountDetails.accountCreationTime;
							// Static host value that insertLogData copies into log rows for this
							// account's connection failures.
							IKStringConstants.hostNumber = accountDetails.host;
							// Each account's generic.txt starts at the first handler, even if the
							// previous account got fewer than twelve result sets back.
							scriptOneCounter = 0;
							scriptName[0] = IKScriptConstants.genericScript;
							scriptName[1] = IKScriptConstants.memoryUsageScript;
							scriptName[2] = IKScriptConstants.memoryAlertScript;
							scriptName[3] = IKScriptConstants.cpuUsageScript;
							scriptName[4] = IKScriptConstants.targetCommittedMemoryScript;
							scriptName[5] = IKScriptConstants.currentCommittedMemoryScript;
							scriptName[6] = IKScriptConstants.expensiveQueryScript;
							scriptName[7] = IKScriptConstants.errorLogScript;
							scriptIndex = 0;
							// Each script gets its own connection through onSqlServer; a script
							// that fails is skipped and the next one still runs.
							while (scriptIndex < scriptName.length) {
								onSqlServer(
										accountDetailsObjects.get(accountIndex),
										scriptName[scriptIndex]);
								scriptIndex++;
							}
							// Runs once per account after all of its scripts, pruning one table
							// chosen by DBDeleteCounter.
							deleteTableData(accountDetailsObjects.get(
									accountIndex).accountCreationTime);
							accountIndex++;
						}
					} catch (Exception e) {

					}
				}
			}
			// stopSelf(startId) stops the service only if no newer start request has arrived;
			// otherwise the newer message is handled next and the service keeps running.
			stopSelf(msg.arg1);
		}

	}

	/**
	 * Runs one script for one account: timestamp, connect, read the asset, execute and store, then
	 * close. A failed connection leaves stmt null, so executeScript fails inside its own catch and
	 * nothing is stored.
	 */
	public void onSqlServer(IKDataBaseConnection dbc,
			String scriptFileName) {
		date = new Date();
		stmt = connectToDB(dbc);
		String query = readScript(scriptFileName);
		executeScript(dbc, query, scriptFileName);
		try {
			// Closing the connection also closes its statement and result sets under JDBC; it runs
			// even when the script failed.
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
		}
		conn = null;
	}

	/**
	 * Reads a whole asset into a string in the platform default charset, sizing the buffer from
	 * available() and reading once. On an IOException it returns null, and executeScript then
	 * receives a null query.
	 */
	public String readScript(String scriptFileName) {
		AssetManager am = this.getAssets();
		String query = null;
		InputStream is;
		try {
			is = am.open(scriptFileName);
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			query = new String(buffer);
		} catch (IOException e) {

		}
		return query;
	}

	/**
	 * Opens a fresh connection and statement for the account. On any failure it returns null, so
	 * nothing runs for that account.
	 */
	public Statement connectToDB(IKDataBaseConnection dbc) {
		// Reset first, so a failed attempt returns null rather than the statement of an earlier
		// connection.
		stmt = null;
		try {
			Class.forName(IKStringConstants.driver).newInstance();
			String url = "";
			// An empty port builds a URL with the host alone and no colon; otherwise host and port
			// are joined with a colon. The user name and password also go to getConnection.
			if (dbc.port.length() <= 0) {
				url = "jdbc:jtds:sqlserver://" + dbc.host + dbc.port
						+ ";encrypt=fasle;socketKeepAlive=false;username = "
						+ dbc.userName + ";password = " + dbc.password
						+ ";instance=" + dbc.instance + ";";
			} else {
				url = "jdbc:jtds:sqlserver://" + dbc.host + ":" + dbc.port
						+ ";encrypt=fasle;socketKeepAlive=false;username = "
						+ dbc.userName + ";password = " + dbc.password
						+ ";instance=" + dbc.instance + ";";
			}

			conn = DriverManager.getConnection(url, dbc.userName, dbc.password);
			stmt = conn.createStatement();
		} catch (SQLException sqlexp) {
			// Only every eighth SQLException is logged. With the shared count at 0 the failure is
			// logged; at 1 to 7 it is skipped; at 8 it is logged again. The count is static and
			// advances for failures of every account.
			if ((IKStringConstants.logRequestCount % 8) == 0) {
				insertLogData(sqlexp.getMessage(), sqlexp.getErrorCode());
			}
			IKStringConstants.logRequestCount++;
		} catch (Exception e) {

		}
		return stmt;
	}

	/**
	 * Sends the script once and stores what comes back. Any exception, including a null stmt or
	 * query, ends the call silently with whatever was already stored kept.
	 */
	public void executeScript(IKDataBaseConnection dbc, String query,
			String scriptFileName) {
		try {
			// execute returns true when the first result is a result set; a script can yield
			// several.
			boolean hasResultSet = stmt.execute(query);
			if (hasResultSet) {
				resultsets.clear();
				// Each result set is handed to insertDatabaseData first; the empty loop then reads
				// any rows it left. getMoreResults closes the current set and returns false at the
				// first update count or at the end, which ends the loop.
				do {
					ResultSet resultSet = stmt.getResultSet();
					resultsets.add(resultSet);
					insertDatabaseData(dbc, resultSet, scriptFileName);
					while (resultSet.next()) {
					}
				} while (stmt.getMoreResults());
			} else {
				resultsets.clear();
				// When the first result is not a result set, the script is sent a second time
				// through executeQuery, which expects one; if it throws, the catch below ends the
				// call.
				ResultSet resultSet = stmt.executeQuery(query);
				resultsets.add(resultSet);
				insertDatabaseData(dbc, resultSet, scriptFileName);
				while (resultSet.next()) {
				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Chooses a mapper by comparing the script name with the IKScriptConstants names; any other
	 * name stores nothing. The whole body sits in one catch, so an exception while reading rows
	 * drops that result set's batch.
	 */
	public void insertDatabaseData(IKDataBaseConnection dbc,
			ResultSet resultSet, String scriptFileName) {
		try {

			if (scriptFileName.equals(IKScriptConstants.genericScript)) {
				insertScriptOnedata(dbc, resultSet);
			} else if (scriptFileName.equals(IKScriptConstants.memoryUsageScript)) {
				// memoryUsageScript runs right after genericScript, so this resets the generic
				// position once more before the next account.
				scriptOneCounter = 0;
				IKMemoryUsage memoryUsage = new IKMemoryUsage();
				// A single object is reused, so when there are several rows the last one wins.
				// With no rows nothing is inserted.
				while (resultSet.next()) {
					memoryUsage.currentTime = date.getTime();
					memoryUsage.memoryUsage = resultSet.getDouble(1);
					memoryUsage.appVersion = IKDatabaseConstants.app_version;
					memoryUsage.userID = "";
					memoryUsage.accountCreationTime = dbc.accountCreationTime;
				}
				localeDB = IKLocalDatabase
						.getInstance(IKSQLBackgroundProcess.this);
				if (memoryUsage.currentTime != 0) {
					localeDB.insertMemoryUsageData(memoryUsage);
				}
			} else if (scriptFileName.equals(IKScriptConstants.memoryAlertScript)) {
				// The batch holds only this result set's rows and is inserted as a list after the
				// loop, so a failure mid-loop stores none of them.
				memoryAlertsList.clear();
				while (resultSet.next()) {
					IKMemoryAlert memoryAlert = new IKMemoryAlert();
					memoryAlert.currentTime = date.getTime();
					// trim on a null column throws; the outer catch then drops the whole batch.
					memoryAlert.notificationRM = resultSet.getString(1).trim();
					memoryAlert.systemIndicators = resultSet.getLong(2);
					memoryAlert.processorIndicators = resultSet.getLong(3);
					memoryAlert.memoryCommited = resultSet.getLong(4);
					memoryAlert.memoryTarget = resultSet.getLong(5);
					memoryAlert.memoryShared = resultSet.getLong(6);
					memoryAlert.memoryReserved = resultSet.getLong(7);
					memoryAlert.memoryPages = resultSet.getLong(8);
					memoryAlert.memoryUse = resultSet.getLong(9);
					memoryAlert.totalPhysicalMemory = resultSet.getLong(10);
					memoryAlert.availablePhysicalMemory = resultSet.getLong(11);
					memoryAlert.totalVirtualAddressSpace = resultSet.getLong(12);
					memoryAlert.availableVirtualAddressSpace = resultSet
							.getLong(13);
					memoryAlert.totalPageFile = resultSet.getLong(14);
					memoryAlert.availablePageFile = resultSet.getLong(15);
					// Column 16 is parsed by dateToLong; text that is too short or not numeric
					// throws, and the batch is dropped the same way.
					memoryAlert.RMDate = dateToLong(resultSet.getString(16)
							.trim());
					memoryAlert.userID = "";
					memoryAlert.appVersion = IKDatabaseConstants.app_version;
					memoryAlert.accountCreationTime = dbc.accountCreationTime;
					memoryAlertsList.add(memoryAlert);
				}
				// Only a SQLite constraint violation on insert is swallowed here; other failures
				// reach the outer catch.
				try {
					localeDB = IKLocalDatabase
							.getInstance(IKSQLBackgroundProcess.this);
					localeDB.insertMemoryAlertData(memoryAlertsList);
				} catch (SQLiteConstraintException e) {

				}
			} else if (scriptFileName.equals(IKScriptConstants.cpuUsageScript)) {
				IKCPUUsage cpuUsage = new IKCPUUsage();
				// Last row wins, as with memoryUsage.txt. An empty result inserts nothing.
				while (resultSet.next()) {
					cpuUsage.currentTime = date.getTime();
					cpuUsage.cpuUsage = resultSet.getDouble(1);
					cpuUsage.appVersion = IKDatabaseConstants.app_version;
					cpuUsage.userID = "";
					cpuUsage.accountCreationTime = dbc.accountCreationTime;
				}
				localeDB = IKLocalDatabase
						.getInstance(IKSQLBackgroundProcess.this);
				if (cpuUsage.currentTime != 0) {
					localeDB.insertCPUUsageData(cpuUsage);
				}
			}

			else if (scriptFileName.equals(IKScriptConstants.targetCommittedMemoryScript)) {
				IKTargetCommittedMemory targetCommittedMemory = new IKTargetCommittedMemory();
				// Last row wins. An empty result inserts nothing.
				while (resultSet.next()) {
					targetCommittedMemory.currentTime = date.getTime();
					targetCommittedMemory.targetCommittedMemory = resultSet
							.getDouble(1);
					targetCommittedMemory.appVersion = IKDatabaseConstants.app_version;
					targetCommittedMemory.userID = "";
					targetCommittedMemory.accountCreationTime = dbc.accountCreationTime;
				}
				localeDB = IKLocalDatabase
						.getInstance(IKSQLBackgroundProcess.this);
				if (targetCommittedMemory.currentTime != 0) {
					localeDB.insertTargetCommittedMemory(targetCommittedMemory);
				}

			} else if (scriptFileName
					.equals(IKScriptConstants.currentCommittedMemoryScript)) {
				IKCurrentCommittedMemory currentCommittedMemory = new IKCurrentCommittedMemory();
				// Last row wins. An empty result inserts nothing.
				while (resultSet.next()) {
					currentCommittedMemory.currentTime = date.getTime();
					currentCommittedMemory.currentCommittedMemory = resultSet
							.getDouble(1);
					currentCommittedMemory.appVersion = IKDatabaseConstants.app_version;
					currentCommittedMemory.userID = "";
					currentCommittedMemory.accountCreationTime = dbc.accountCreationTime;
				}
				localeDB = IKLocalDatabase
						.getInstance(IKSQLBackgroundProcess.this);
				if (currentCommittedMemory.currentTime != 0) {
					localeDB.insertCurrentCommittedMemory(currentCommittedMemory);
				}
			} else if (scriptFileName.equals(IKScriptConstants.expensiveQueryScript)) {
				// These columns are not trimmed, so null text values go through into the stored
				// rows.
				expensiveQuery.clear();
				while (resultSet.next()) {
					IKExpensiveQuery expenQuery = new IKExpensiveQuery();
					expenQuery.currentTime = date.getTime();
					expenQuery.expensiveQuery = resultSet.getString(1);
					expenQuery.execCount = resultSet.getLong(2);
					expenQuery.avgExecTime = resultSet.getLong(3);
					expenQuery.avgCpuTime = resultSet.getLong(4);
					expenQuery.logicalReads = resultSet.getLong(5);
					expenQuery.logicalWrites = resultSet.getLong(6);
					expenQuery.lastExecTime = resultSet.getString(7);
					expenQuery.appVersion = IKDatabaseConstants.app_version;
					expenQuery.userID = "";
					expenQuery.accountCreationTime = dbc.accountCreationTime;
					expensiveQuery.add(expenQuery);
				}
				try {
					// this and IKSQLBackgroundProcess.this are the same service here.
					localeDB = IKLocalDatabase.getInstance(this);
					localeDB.insertExpensiveQueryData(expensiveQuery);
				} catch (SQLiteConstraintException e) {

				}
			} else if (scriptFileName.equals(IKScriptConstants.errorLogScript)) {
				errorLogsList.clear();
				while (resultSet.next()) {
					IKErrorLogs errorLogs = new IKErrorLogs();
					errorLogs.currentTime = date.getTime();
					errorLogs.logDate = resultSet.getString(1);
					errorLogs.processInfo = resultSet.getString(2);
					errorLogs.logErrorMsg = resultSet.getString(3);
					errorLogs.appVersion = IKDatabaseConstants.app_version;
					errorLogs.userID = "";
					errorLogs.accountCreationTime = dbc.accountCreationTime;
					errorLogsList.add(errorLogs);
				}
				try {
					localeDB = IKLocalDatabase.getInstance(this);
					localeDB.insertErrorLogsData(errorLogsList);
				} catch (SQLiteConstraintException e) {

				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Maps each result set of the generic script, by its position, to one handler: 0 performance
	 * counters, 1 system processes, 2 database states, 3 workers, 4 workers per scheduler, 5 CPU
	 * wait, 6 security roles, 7 server config, 8 sp_who, 9 buffer cache, 10 latch wait, 11 lock
	 * timeouts. For example, the fourth result set goes to insertWorkersCount.
	 */
	public void insertScriptOnedata(IKDataBaseConnection dbc, ResultSet resultSet) {
		if (scriptOneCounter == 0) {
			insertPerformaceCounter(dbc, resultSet);
		} else if (scriptOneCounter == 1) {
			insertSystemProcess(dbc, resultSet);
		} else if (scriptOneCounter == 2) {
			insertDatabaseStates(dbc, resultSet);
		} else if (scriptOneCounter == 3) {
			insertWorkersCount(dbc, resultSet);
		} else if (scriptOneCounter == 4) {
			insertWorkersCountPerSchedule(dbc, resultSet);
		} else if (scriptOneCounter == 5) {
			insertCPUWaitTime(dbc, resultSet);
		} else if (scriptOneCounter == 6) {
			insertSecurityRole(dbc, resultSet);
		} else if (scriptOneCounter == 7) {
			insertServerlevelConfig(dbc, resultSet);
		} else if (scriptOneCounter == 8) {
			insertSPWho(dbc, resultSet);
		} else if (scriptOneCounter == 9) {
			insertBufferCatch(dbc, resultSet);
		} else if (scriptOneCounter == 10) {
			insertAvgLatchWait(dbc, resultSet);
		} else if (scriptOneCounter == 11) {
			insertLockTimeout(dbc, resultSet);
		} else {
			scriptOneCounter = 0;
		}
		// After position 11 the increment gives 12, which wraps to 0, so a thirteenth result set
		// would be treated as performance counters again.
		scriptOneCounter++;
		if (scriptOneCounter > 11) {
			scriptOneCounter = 0;
		}
	}

	/**
	 * Same pattern as the other handlers: clear the list, build one object per row, then insert
	 * the whole list, even when it is empty. A null in a trimmed column throws, the catch swallows
	 * it, and nothing from this result set is stored.
	 */
	public void insertDatabaseStates(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			databaseStatesList.clear();
			while (resultSet.next()) {
				IKDatabaseStates databaseStates = new IKDatabaseStates();
				databaseStates.databaseName = resultSet.getString(1).trim();
				databaseStates.states = resultSet.getString(2).trim();
				databaseStates.currentTime = date.getTime();
				databaseStates.appVersion = IKDatabaseConstants.app_version;
				databaseStates.userID = "";
				databaseStates.accountCreationTime = dbc.accountCreationTime;
				databaseStatesList.add(databaseStates);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertDatabaseStatesData(databaseStatesList);
		} catch (Exception e) {
		}
	}

	/**
	 * Handles position 0, the first result set of the generic script.
	 */
	public void insertPerformaceCounter(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			perforCounter.clear();
			while (resultSet.next()) {
				IKPerformanceCounter performanceCounter = new IKPerformanceCounter();
				performanceCounter.objectName = resultSet.getString(1).trim();
				performanceCounter.counterName = resultSet.getString(2).trim();
				performanceCounter.counterValue = resultSet.getLong(3);
				performanceCounter.currentTime = date.getTime();
				performanceCounter.appVersion = IKDatabaseConstants.app_version;
				performanceCounter.userID = "";
				performanceCounter.accountCreationTime = dbc.accountCreationTime;
				perforCounter.add(performanceCounter);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertPerforCounterData(perforCounter);
		} catch (Exception e) {
		}
	}

	public void insertSystemProcess(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			systemProcesses.clear();
			while (resultSet.next()) {
				IKSystemProcesses systemProcess = new IKSystemProcesses();
				systemProcess.conCount = resultSet.getLong(1);
				systemProcess.loginName = resultSet.getString(2).trim();
				systemProcess.currentTime = date.getTime();
				systemProcess.appVersion = IKDatabaseConstants.app_version;
				systemProcess.userID = "";
				systemProcess.accountCreationTime = dbc.accountCreationTime;
				systemProcesses.add(systemProcess);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertSystemProcessData(systemProcesses);
			// Published only after a successful insert; on an exception the earlier count stays.
			IKStringConstants.systemProcessCount = systemProcesses.size();
		} catch (Exception e) {
		}
	}

	public void insertWorkersCount(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			workersCount.clear();
			while (resultSet.next()) {
				IKWorkersCount workerCount = new IKWorkersCount();
				workerCount.workersCount = resultSet.getLong(1);
				workerCount.currentTime = date.getTime();
				workerCount.appVersion = IKDatabaseConstants.app_version;
				workerCount.userID = "";
				workerCount.accountCreationTime = dbc.accountCreationTime;
				workersCount.add(workerCount);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertWorkersCountData(workersCount);
		} catch (Exception e) {
		}

	}

	/**
	 * Handles position 4; each row holds one count read from column 1.
	 */
	public void insertWorkersCountPerSchedule(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			workersCountPerScheduler.clear();
			while (resultSet.next()) {
				IKWorkersCountPerScheduler workerCount = new IKWorkersCountPerScheduler();
				workerCount.workersCountPerScheduler = resultSet.getLong(1);
				workerCount.currentTime = date.getTime();
				workerCount.appVersion = IKDatabaseConstants.app_version;
				workerCount.userID = "";
				workerCount.accountCreationTime = dbc.accountCreationTime;
				workersCountPerScheduler.add(workerCount);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertWorkersCountPerScheduleData(workersCountPerScheduler);
		} catch (Exception e) {
		}

	}

	public void insertCPUWaitTime(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			cpuWaitTime.clear();
			while (resultSet.next()) {
				IKCpuWaitTime cpuWaitTimes = new IKCpuWaitTime();
				cpuWaitTimes.cpuWaitTime = resultSet.getLong(1);
				cpuWaitTimes.currentTime = date.getTime();
				cpuWaitTimes.appVersion = IKDatabaseConstants.app_version;
				cpuWaitTimes.userID = "";
				cpuWaitTimes.accountCreationTime = dbc.accountCreationTime;
				cpuWaitTime.add(cpuWaitTimes);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertCPUWaitTimeData(cpuWaitTime);
		} catch (Exception e) {
		}
	}

	/**
	 * Fourteen columns per row, columns 1 and 2 trimmed text and the rest numbers; the column
	 * order must match the script's select list.
	 */
	public void insertSecurityRole(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			securityRoles.clear();
			while (resultSet.next()) {
				IKSecurityRoles securityRole = new IKSecurityRoles();
				securityRole.Name = resultSet.getString(1).trim();
				securityRole.SID = resultSet.getString(2).trim();
				securityRole.hasAccess = resultSet.getLong(3);
				securityRole.denyLogin = resultSet.getLong(4);
				securityRole.isNotName = resultSet.getLong(5);
				securityRole.isNotGroup = resultSet.getLong(6);
				securityRole.isNotUser = resultSet.getLong(7);
				securityRole.systemAdmin = resultSet.getLong(8);
				securityRole.securityAdmin = resultSet.getLong(9);
				securityRole.serverAdmin = resultSet.getLong(10);
				securityRole.setupAdmin = resultSet.getLong(11);
				securityRole.processAdmin = resultSet.getLong(12);
				securityRole.diskAdmin = resultSet.getLong(13);
				securityRole.DBCreator = resultSet.getLong(14);
				securityRole.currentTime = date.getTime();
				securityRole.appVersion = IKDatabaseConstants.app_version;
				securityRole.userID = "";
				securityRole.accountCreationTime = dbc.accountCreationTime;
				securityRoles.add(securityRole);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertSecurityRoleData(securityRoles);
		} catch (Exception e) {
		}

	}

	public void insertServerlevelConfig(IKDataBaseConnection dbc,
			ResultSet resultSet) {
		try {
			serverLevelConfigInfo.clear();
			while (resultSet.next()) {
				IKServerLevelConfigInfo serverLevelConfig = new IKServerLevelConfigInfo();
				serverLevelConfig.serverConfigName = resultSet.getString(1)
						.trim();
				serverLevelConfig.serverConfigValue = resultSet.getString(2)
						.trim();
				serverLevelConfig.currentTime = date.getTime();
				serverLevelConfig.appVersion = IKDatabaseConstants.app_version;
				serverLevelConfig.userID = "";
				serverLevelConfig.accountCreationTime = dbc.accountCreationTime;
				serverLevelConfigInfo.add(serverLevelConfig);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertServerLevelConfigInfoData(serverLevelConfigInfo);
		} catch (Exception e) {
		}
	}

	/**
	 * Position 8 of the generic script. DBName is the only text column not trimmed, so a null
	 * database name is kept while a null in any other text column drops the batch.
	 */
	public void insertSPWho(IKDataBaseConnection dbc, ResultSet resultSet) {
		try {
			spWho.clear();
			while (resultSet.next()) {
				IKSPWho spWhoRow = new IKSPWho();
				spWhoRow.SPID = resultSet.getLong(1);
				spWhoRow.status = resultSet.getString(2).trim();
				spWhoRow.login = resultSet.getString(3).trim();
				spWhoRow.hostName = resultSet.getString(4).trim();
				spWhoRow.bikBy = resultSet.getString(5).trim();
				spWhoRow.DBName = resultSet.getString(6);
				spWhoRow.command = resultSet.getString(7).trim();
				spWhoRow.CPUTime = resultSet.getLong(8);
				spWhoRow.diskIO = resultSet.getLong(9);
				spWhoRow.lastBatch = resultSet.getString(10).trim();
				spWhoRow.programName = resultSet.getString(11).trim();
				spWhoRow.SPIDTwo = resultSet.getLong(12);
				spWhoRow.requestID = resultSet.getLong(13);
				spWhoRow.currentTime = date.getTime();
				spWhoRow.appVersion = IKDatabaseConstants.app_version;
				spWhoRow.userID = "";
				spWhoRow.accountCreationTime = dbc.accountCreationTime;
				spWho.add(spWhoRow);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertSPWhoData(spWho);
		} catch (Exception e) {
		}
	}

	public void insertBufferCatch(IKDataBaseConnection dbc, ResultSet resultSet) {
		try {
			bufferCatch.clear();
			while (resultSet.next()) {
				IKBufferCatch bufferCatchData = new IKBufferCatch();
				// Under JDBC, getDouble returns 0 for SQL NULL, so a null ratio is stored as 0.
				bufferCatchData.bufferCatchHitRatio = resultSet.getDouble(1);
				bufferCatchData.currentTime = date.getTime();
				bufferCatchData.appVersion = IKDatabaseConstants.app_version;
				bufferCatchData.userID = "";
				bufferCatchData.accountCreationTime = dbc.accountCreationTime;
				bufferCatch.add(bufferCatchData);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertBufferCatchData(bufferCatch);
		} catch (Exception e) {
		}
	}

	public void insertAvgLatchWait(IKDataBaseConnection dbc, ResultSet resultSet) {
		try {
			avgLacthWait.clear();
			while (resultSet.next()) {
				IKAverageLatchWaitTime averageLacthWait = new IKAverageLatchWaitTime();
				averageLacthWait.AvgLatchWaitTime = resultSet.getLong(1);
				averageLacthWait.currentTime = date.getTime();
				averageLacthWait.appVersion = IKDatabaseConstants.app_version;
				averageLacthWait.userID = "";
				averageLacthWait.accountCreationTime = dbc.accountCreationTime;
				avgLacthWait.add(averageLacthWait);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertAvgLatchWaitData(avgLacthWait);
		} catch (Exception e) {
		}
	}

	/**
	 * Builds a log row from shared fields rather than parameters: date and accountCreationTime
	 * must already be set for the current account, which onSqlServer and handleMessage do before
	 * connectToDB can call this.
	 */
	public void insertLogData(String errorMsg, long errorNumber) {
		try {
			IKLogData logData = new IKLogData();
			logData.logTime = date.getTime();
			logData.logHostNumber = IKStringConstants.hostNumber;
			logData.logErrorNumber = errorNumber;
			logData.logErrorMessage = errorMsg;
			logData.userID = "";
			logData.appVersion = IKDatabaseConstants.app_version;
			logData.accountCreationTime = accountCreationTime;
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertLogInfoData(logData);
		} catch (Exception e) {
		}
	}

	/**
	 * Handles position 11, the last one before the generic position wraps.
	 */
	public void insertLockTimeout(IKDataBaseConnection dbc, ResultSet resultSet) {
		try {
			lockTimeOut.clear();
			while (resultSet.next()) {
				IKLockTimeOutPerSec lockTimeOutPerSec = new IKLockTimeOutPerSec();
				lockTimeOutPerSec.lockTimeOutPerSec = resultSet.getLong(1);
				lockTimeOutPerSec.currentTime = date.getTime();
				lockTimeOutPerSec.appVersion = IKDatabaseConstants.app_version;
				lockTimeOutPerSec.userID = "";
				lockTimeOutPerSec.accountCreationTime = dbc.accountCreationTime;
				lockTimeOut.add(lockTimeOutPerSec);
			}
			localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
			localeDB.insertLockTimeoutData(lockTimeOut);
		} catch (Exception e) {
		}
	}

	/**
	 * Each call prunes a single table for the given account and then moves the static index on, so
	 * with one account every table is pruned once in 19 passes. With two accounts, pass one gives
	 * A index 0 and B index 1, pass two gives A 2 and B 3; because 19 is odd, each account still
	 * reaches all 19 tables over 38 calls.
	 */
	public void deleteTableData(long accountCreationTime) {
		localeDB = IKLocalDatabase.getInstance(IKSQLBackgroundProcess.this);
		if (DBDeleteCounter == 0) {
			localeDB.deletePerformaceCounter(accountCreationTime);
		} else if (DBDeleteCounter == 1) {
			localeDB.deleteSystemProcess(accountCreationTime);
		} else if (DBDeleteCounter == 2) {
			localeDB.deleteWorkersCount(accountCreationTime);
		} else if (DBDeleteCounter == 3) {
			localeDB.deleteWorkersCountPerShedular(accountCreationTime);
		} else if (DBDeleteCounter == 4) {
			localeDB.deleteCPUWaitTime(accountCreationTime);
		} else if (DBDeleteCounter == 5) {
			localeDB.deleteSecurityRole(accountCreationTime);
		} else if (DBDeleteCounter == 6) {
			localeDB.deleteServiceLvlConfig(accountCreationTime);
		} else if (DBDeleteCounter == 7) {
			localeDB.deleteSPWho(accountCreationTime);
		} else if (DBDeleteCounter == 8) {
			localeDB.deleteBufferCatch(accountCreationTime);
		} else if (DBDeleteCounter == 9) {
			localeDB.deleteAverageLatchWait(accountCreationTime);
		} else if (DBDeleteCounter == 10) {
			localeDB.deleteLockTimeout(accountCreationTime);
		} else if (DBDeleteCounter == 11) {
			localeDB.deleteCPUUsage(accountCreationTime);
		} else if (DBDeleteCounter == 12) {
			localeDB.deleteMemoryUsage(accountCreationTime);
		} else if (DBDeleteCounter == 13) {
			localeDB.deleteMemoryAlert(accountCreationTime);
		} else if (DBDeleteCounter == 14) {
			localeDB.deleteTargetCommitedMemory(accountCreationTime);
		} else if (DBDeleteCounter == 15) {
			localeDB.deleteCurrentCommitedMemory(accountCreationTime);
		} else if (DBDeleteCounter == 16) {
			localeDB.deleteLogData(accountCreationTime);
		} else if (DBDeleteCounter == 17) {
			localeDB.deleteExpensiveQueryData(accountCreationTime);
		} else if (DBDeleteCounter == 18) {
			localeDB.deleteErrorLogsData(accountCreationTime);
		}
		DBDeleteCounter++;
		// After index 18 the increment gives 19, which wraps to 0.
		if (DBDeleteCounter > 18) {
			DBDeleteCounter = 0;
		}
	}

	/**
	 * Reads fixed character positions of text laid out as yyyy-MM-dd HH:mm:ss without checking the
	 * separators, and returns epoch milliseconds in the device's default time zone. The month is
	 * reduced by one because GregorianCalendar months start at 0, so a month field of 03 becomes
	 * 2. Short or non-numeric text throws.
	 */
	public long dateToLong(String dateString) {
		int yearinInt = Integer.parseInt(dateString.substring(0, 4));
		int monthinInt = Integer.parseInt(dateString.substring(5, 7));
		int dateinInt = Integer.parseInt(dateString.substring(8, 10));
		int hoursinInt = Integer.parseInt(dateString.substring(11, 13));
		int minitsinInt = Integer.parseInt(dateString.substring(14, 16));
		int secinInt = Integer.parseInt(dateString.substring(17, 19));
		GregorianCalendar gcal = new GregorianCalendar(yearinInt,
				monthinInt - 1, dateinInt, hoursinInt, minitsinInt, secinInt);
		return gcal.getTime().getTime();
	}

	@Override
	public void onDestroy() {
		// Quitting discards messages not yet handled; a pass already running finishes before the
		// thread ends.
		mServiceLooper.quit();
		super.onDestroy();
	}
}
