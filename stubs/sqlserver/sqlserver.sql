-- Tables and rows of the SQL Server stand-in (stubs/sqlserver). Edit or add rows here; each
-- system view the app's scripts read is a plain table (or a view over one) in schema sys or dbo,
-- and each stored procedure answers with the rows of the table of its name.
CREATE SCHEMA sys;
CREATE SCHEMA dbo;

-- @@name answers from here
CREATE TABLE server_variables(name VARCHAR(64) PRIMARY KEY, value VARCHAR(256));
INSERT INTO server_variables VALUES ('MAX_PRECISION', '38'), ('VERSION', 'Microsoft SQL Server 2008 R2 (stand-in)'),
    ('SERVERNAME', 'STANDIN'), ('SPID', '52');

CREATE TABLE sys.dm_os_performance_counters(object_name VARCHAR(128), counter_name VARCHAR(128),
    instance_name VARCHAR(128), cntr_value BIGINT, cntr_type INT);
INSERT INTO sys.dm_os_performance_counters VALUES
    ('SQLServer:SQL Statistics', 'Batch Requests/sec', '', 1520, 272696576),
    ('SQLServer:Access Methods', 'Page Splits/sec', '', 380, 272696576),
    ('SQLServer:SQL Statistics', 'SQL Compilations/sec', '', 304, 272696576),
    ('SQLServer:Access Methods', 'Full Scans/sec', '', 57, 272696576),
    ('SQLServer:Buffer Manager', 'Page life expectancy', '', 3120, 65792),
    ('SQLServer:Buffer Node', 'Page life expectancy', '000', 3118, 65792),
    ('SQLServer:Memory Manager', 'Target Server Memory (KB)', '', 4194304, 65792),
    ('SQLServer:Memory Manager', 'Total Server Memory (KB)', '', 3670016, 65792),
    ('SQLServer:Buffer Manager', 'Buffer cache hit ratio', '', 987, 537003264),
    ('SQLServer:Buffer Manager', 'Buffer cache hit ratio base', '', 1000, 1073939712),
    ('SQLServer:Latches', 'Average Latch Wait Time (ms)', '', 4200, 1073874176),
    ('SQLServer:Latches', 'Average Latch Wait Time Base', '', 300, 1073939712),
    ('SQLServer:Locks', 'Lock Timeouts/sec', '_Total', 12, 272696576),
    ('SQLServer:Locks', 'Lock Timeouts/sec', 'Object', 5, 272696576);

CREATE TABLE sys.sysprocesses(spid INT, loginame VARCHAR(128), hostname VARCHAR(128), dbid INT, status VARCHAR(30));
INSERT INTO sys.sysprocesses VALUES (51, 'sa', 'APPSERVER01', 1, 'sleeping'), (52, 'sa', 'APPSERVER01', 5, 'runnable'),
    (53, 'reporting', 'REPORTS02', 5, 'sleeping');

CREATE TABLE sys.databases(name VARCHAR(128), database_id INT, state INT, state_desc VARCHAR(60));
INSERT INTO sys.databases VALUES ('master', 1, 0, 'ONLINE'), ('tempdb', 2, 0, 'ONLINE'), ('model', 3, 0, 'ONLINE'),
    ('msdb', 4, 0, 'ONLINE'), ('Sales', 5, 0, 'ONLINE'), ('Archive', 6, 6, 'OFFLINE'), ('Staging', 7, 1, 'RESTORING');

CREATE TABLE sys.dm_os_schedulers(scheduler_id INT, status VARCHAR(60), current_workers_count INT);
INSERT INTO sys.dm_os_schedulers VALUES (0, 'VISIBLE ONLINE', 14), (1, 'VISIBLE ONLINE', 18), (255, 'HIDDEN ONLINE', 3);

CREATE TABLE sys.dm_os_wait_stats(wait_type VARCHAR(60), waiting_tasks_count BIGINT, wait_time_ms BIGINT, signal_wait_time_ms BIGINT);
INSERT INTO sys.dm_os_wait_stats VALUES ('SOS_SCHEDULER_YIELD', 90000, 1500000, 1440000),
    ('PAGEIOLATCH_SH', 4000, 900000, 60000);

CREATE TABLE sys.syslogins(name VARCHAR(128), sid VARCHAR(172), hasaccess INT, denylogin INT, isntname INT, isntgroup INT,
    isntuser INT, sysadmin INT, securityadmin INT, serveradmin INT, setupadmin INT, processadmin INT, diskadmin INT, dbcreator INT);
INSERT INTO sys.syslogins VALUES
    ('sa', '0x01', 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0),
    ('reporting', '0x8A4C3E1B2D7F4B40A1C2', 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1),
    ('CONTOSO\DBA Team', '0x010500000000000515000000', 1, 0, 1, 1, 0, 1, 1, 1, 0, 1, 1, 1);

CREATE TABLE sys.configurations(configuration_id INT, name VARCHAR(70), value INT, value_in_use INT);
INSERT INTO sys.configurations VALUES (1544, 'max server memory (MB)', 4096, 4096),
    (1539, 'max degree of parallelism', 0, 0), (518, 'show advanced options', 1, 1);

-- sp_who2 answers with these rows (the second SPID column of sp_who2 is SPID2 here)
CREATE TABLE sp_who2(SPID INT, Status VARCHAR(30), Login VARCHAR(128), HostName VARCHAR(128), BlkBy VARCHAR(5),
    DBName VARCHAR(128), Command VARCHAR(32), CPUTime INT, DiskIO INT, LastBatch VARCHAR(14), ProgramName VARCHAR(128),
    SPID2 INT, REQUESTID INT);
INSERT INTO sp_who2 VALUES
    (1, 'BACKGROUND', 'sa', '  .', '  .', NULL, 'RESOURCE MONITOR', 0, 0, '12/18 01:00:00', '', 1, 0),
    (51, 'sleeping', 'sa', 'APPSERVER01', '  .', 'master', 'AWAITING COMMAND', 16, 3, '12/18 01:10:00', 'jTDS', 51, 0),
    (52, 'RUNNABLE', 'reporting', 'REPORTS02', '  .', 'Sales', 'SELECT', 4820, 211, '12/18 01:12:30', 'Report Builder', 52, 0);

-- sys.dm_os_sys_info: ms_ticks counts from sqlserver_start_time
CREATE TABLE sys.os_sys_info(sqlserver_start_time DATETIME, committed_kb BIGINT, committed_target_kb BIGINT, cpu_count INT);
INSERT INTO sys.os_sys_info VALUES (DATEADD(hh, -6, GETDATE()), 3670016, 4194304, 2);
CREATE VIEW sys.dm_os_sys_info AS SELECT sqlserver_start_time, committed_kb, committed_target_kb, cpu_count,
    DATEDIFF(ms, sqlserver_start_time, GETDATE()) AS ms_ticks FROM sys.os_sys_info;

CREATE TABLE sys.dm_os_process_memory(physical_memory_in_use_kb BIGINT, virtual_address_space_reserved_kb BIGINT,
    virtual_address_space_committed_kb BIGINT, virtual_address_space_available_kb BIGINT, memory_utilization_percentage INT,
    process_physical_memory_low INT, process_virtual_memory_low INT);
INSERT INTO sys.dm_os_process_memory VALUES (3774874, 8589934592, 3880000, 137430000000, 97, 0, 0);

CREATE TABLE sys.dm_os_sys_memory(total_physical_memory_kb BIGINT, available_physical_memory_kb BIGINT,
    total_page_file_kb BIGINT, available_page_file_kb BIGINT, system_cache_kb BIGINT,
    system_memory_state_desc VARCHAR(256), system_high_memory_signal_state INT, system_low_memory_signal_state INT);
INSERT INTO sys.dm_os_sys_memory VALUES (8388608, 204800, 12582912, 1048576, 524288,
    'Available physical memory is low', 0, 1);

-- timestamp is in ms_ticks: ms since sqlserver_start_time
CREATE TABLE sys.dm_os_ring_buffers(ring_buffer_address VARCHAR(18), ring_buffer_type VARCHAR(60), timestamp BIGINT,
    record VARCHAR(3072));
INSERT INTO sys.dm_os_ring_buffers VALUES
    ('0x0000000080E40000', 'RING_BUFFER_SCHEDULER_MONITOR', 21000000,
     '<Record id="101" type="RING_BUFFER_SCHEDULER_MONITOR"><SchedulerMonitorEvent><SystemHealth><ProcessUtilization>17</ProcessUtilization><SystemIdle>75</SystemIdle></SystemHealth></SchedulerMonitorEvent></Record>'),
    ('0x0000000080E40000', 'RING_BUFFER_SCHEDULER_MONITOR', 21060000,
     '<Record id="102" type="RING_BUFFER_SCHEDULER_MONITOR"><SchedulerMonitorEvent><SystemHealth><ProcessUtilization>23</ProcessUtilization><SystemIdle>70</SystemIdle></SystemHealth></SchedulerMonitorEvent></Record>'),
    ('0x0000000080E50000', 'RING_BUFFER_RESOURCE_MONITOR', 20400000,
     '<Record id="7" type="RING_BUFFER_RESOURCE_MONITOR"><ResourceMonitor><Notification>RESOURCE_MEMPHYSICAL_LOW</Notification></ResourceMonitor></Record>');

CREATE TABLE sys.dm_exec_query_stats(sql_handle VARCHAR(130), execution_count BIGINT, total_worker_time BIGINT,
    total_elapsed_time BIGINT, total_logical_reads BIGINT, total_logical_writes BIGINT, last_execution_time DATETIME);
INSERT INTO sys.dm_exec_query_stats VALUES
    ('0x02000000A1', 120, 96000000, 150000000, 4800000, 1200, DATEADD(mi, -5, GETDATE())),
    ('0x02000000B2', 3400, 51000000, 68000000, 920000, 0, DATEADD(mi, -1, GETDATE()));

-- sys.dm_exec_sql_text(sql_handle) answers with these rows; a function's table starts with its argument
CREATE TABLE sys.dm_exec_sql_text(argument VARCHAR(130), dbid INT, objectid INT, number INT, encrypted INT, text VARCHAR(4000));
INSERT INTO sys.dm_exec_sql_text VALUES
    ('0x02000000A1', 5, NULL, NULL, 0, 'SELECT o.OrderID, SUM(l.Amount) FROM dbo.Orders o JOIN dbo.OrderLines l ON l.OrderID = o.OrderID GROUP BY o.OrderID'),
    ('0x02000000B2', 5, NULL, NULL, 0, 'UPDATE dbo.Stock SET Quantity = Quantity - 1 WHERE ProductID = @p1');

-- xp_readerrorlog answers with these rows
CREATE TABLE xp_readerrorlog(LogDate DATETIME, ProcessInfo VARCHAR(50), Text VARCHAR(4000));
INSERT INTO xp_readerrorlog VALUES
    (DATEADD(hh, -2, GETDATE()), 'Logon', 'Error: 18456, Severity: 14, State: 8.'),
    (DATEADD(hh, -1, GETDATE()), 'spid52', 'Error: 1205, Severity: 13, State: 51. Transaction was deadlocked.');

CREATE TABLE dbo.sysjobs(job_id VARCHAR(36), name VARCHAR(128), enabled INT);
INSERT INTO dbo.sysjobs VALUES ('6F1A2C3D-0000-4000-8000-000000000001', 'Nightly backup', 1),
    ('6F1A2C3D-0000-4000-8000-000000000002', 'Index maintenance', 1);

-- sp_help_jobhistory answers with these rows (its summary columns); run_status 0 failed, 1 succeeded, 2 retried, 3 cancelled
CREATE TABLE sp_help_jobhistory(job_id VARCHAR(36), job_name VARCHAR(128), run_status INT, run_date INT, run_time INT,
    run_duration INT, operator_emailed VARCHAR(128), operator_netsent VARCHAR(128), operator_paged VARCHAR(128),
    retries_attempted INT, server VARCHAR(128));
INSERT INTO sp_help_jobhistory VALUES
    ('6F1A2C3D-0000-4000-8000-000000000001', 'Nightly backup', 1, 20261216, 10000, 1520, '', '', '', 0, 'STANDIN'),
    ('6F1A2C3D-0000-4000-8000-000000000001', 'Nightly backup', 0, 20261217, 10000, 35, '', '', '', 0, 'STANDIN'),
    ('6F1A2C3D-0000-4000-8000-000000000002', 'Index maintenance', 2, 20261217, 23000, 610, '', '', '', 1, 'STANDIN');
