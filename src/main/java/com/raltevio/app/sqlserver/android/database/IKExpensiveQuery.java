/*
 * Holds one expensive query's text with its execution count, average execution and CPU times, and
 * logical reads and writes, all as longs. lastExecTime is kept as text instead. Also carries user,
 * version and timestamps.
 */
package com.raltevio.app.sqlserver.android.database;

public class IKExpensiveQuery {
	public String userID;
	public String appVersion;
	public String expensiveQuery;
	public long execCount;
	public long avgExecTime;
	public long avgCpuTime;
	public long logicalReads;
	public long logicalWrites;
	public String lastExecTime;
	public long currentTime;
	public long accountCreationTime;
}
