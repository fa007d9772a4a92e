package com.raltevio.app.sqlserver.android.backgroundprocess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.database.IKSecurityRoles;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.sqlserver.SqlServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class PollingTest {
    private IKLocalDatabase db;
    private SqlServerStandIn server;

    @Before
    public void setUp() throws Exception {
        db = AppTestSupport.freshStart();
        server = new SqlServerStandIn(0, "sa", "secret", Paths.get("stubs/sqlserver/sqlserver.sql"));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * Opens its own jTDS connection with the same credentials the profiles use and returns the
     * first column of the first row as a long. If the query returns no rows, getLong throws and
     * the test fails.
     */
    private long scalar(String sql) throws Exception {
        try (java.sql.Connection c = java.sql.DriverManager.getConnection(
                "jdbc:jtds:sqlserver://127.0.0.1:" + server.getPort(), "sa", "secret");
             java.sql.ResultSet rs = c.createStatement().executeQuery(sql)) {
            rs.next();
            return rs.getLong(1);
        }
    }

    @Test
    public void onePassFillsTheLocalTablesFromTheServer() throws Exception {
        // The creation time 1000 is the key that every later read for this profile passes as its
        // first argument.
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "127.0.0.1", server.getPort(), "sa", "secret"));

        AppTestSupport.onePass(IKSQLBackgroundProcess.class);

        assertEquals(8, db.getAllPerformanceCounter(1000, 1).size());
        assertEquals(scalar("SELECT cntr_value FROM sys.dm_os_performance_counters WHERE counter_name = 'Batch Requests/sec'"),
                db.getPerformanceCounter(1000, 1, "Batch Requests/sec").get(0).counterValue);
        assertEquals(scalar("SELECT COUNT(*) FROM sys.databases"), db.getAllDatabaseStaesData(1000).size());
        assertEquals(scalar("SELECT SUM(current_workers_count) FROM sys.dm_os_schedulers WHERE status = 'VISIBLE ONLINE'"),
                db.getAllWorkerCount(1000, 1).get(0).workersCount);
        assertEquals(scalar("SELECT COUNT(*) FROM sp_who2"), db.getAllSPWhoData(1000).size());
        ArrayList<IKSecurityRoles> roles = db.getAllSecurityRoles(1000, 10);
        assertEquals(scalar("SELECT COUNT(*) FROM sys.syslogins"), roles.size());
        // The first two system-process rows together must add up to the server's sysprocesses row
        // count.
        assertEquals(scalar("SELECT COUNT(*) FROM sys.sysprocesses"), db.getAllSystemProcesses(1000, 10).get(0).conCount
                + db.getAllSystemProcesses(1000, 10).get(1).conCount);
        // The stored ratio is the raw counter divided by 10, so a counter of 995 is expected as
        // 99.5, within 0.001.
        assertEquals(scalar("SELECT cntr_value FROM sys.dm_os_performance_counters WHERE counter_name = 'Buffer cache hit ratio'") / 10.0,
                db.getAllBufferHitRatio(1000, 1).get(0).bufferCatchHitRatio, 0.001);
        assertEquals(1, db.getAllAvgLatchWaitTime(1000, 1).size());
        assertEquals(scalar("SELECT cntr_value FROM sys.dm_os_performance_counters WHERE counter_name = 'Lock Timeouts/sec' AND instance_name = '_Total'"),
                db.getAllLockTimeoutPerSec(1000, 1).get(0).lockTimeOutPerSec);
        // Kilobytes divided by 1048576 (1024 × 1024) gives gigabytes, so 2097152 KB is expected as
        // 2.0. The two committed-memory checks below use the same conversion.
        assertEquals(scalar("SELECT physical_memory_in_use_kb FROM sys.dm_os_process_memory") / 1048576.0,
                db.getAllMemoryUsageData(1000, 1).get(0).memoryUsage, 0.001);
        assertEquals(scalar("SELECT committed_target_kb FROM sys.dm_os_sys_info") / 1048576.0,
                db.getAllTargetcommittedMemory(1000, 1).get(0).targetCommittedMemory, 0.001);
        assertEquals(scalar("SELECT committed_kb FROM sys.dm_os_sys_info") / 1048576.0,
                db.getAllCurrentCommittedMemory(1000, 1).get(0).currentCommittedMemory, 0.001);
        assertEquals(1, db.getAllCPUUsageData(1000).size());
        assertEquals(scalar("SELECT COUNT(*) FROM sys.dm_os_ring_buffers WHERE ring_buffer_type = 'RING_BUFFER_RESOURCE_MONITOR'"),
                db.getAllMemoryAlertData(1000).size());
        assertEquals(scalar("SELECT COUNT(*) FROM sys.dm_exec_query_stats"), db.getAllExpensiveQueryData(1000, 10).size());
        assertEquals(scalar("SELECT COUNT(*) FROM xp_readerrorlog"), db.getAllErrorLogsData(1000, 10).size());
        // A pass in which every connection succeeds must write nothing to the connection-error
        // log.
        assertEquals(0, db.getAllLogData().size());
    }

    /**
     * Counts only live threads with this exact name, so the result can be compared before and
     * after one service is created and destroyed.
     */
    private static int pollerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            count += thread.getName().equals("ServiceStartArguments") && thread.isAlive() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void aDestroyedPollerEndsItsThread() throws Exception {
        for (Class<? extends Service> poller : Arrays.asList(IKSQLBackgroundProcess.class, IKSQLJobsBackground.class)) {
            int before = pollerThreads();
            ServiceController<? extends Service> controller = Robolectric.buildService(poller).create();
            // Creating the service must start exactly one such thread.
            assertEquals(before + 1, pollerThreads());
            controller.destroy();
            // The thread may outlive destroy for a short time, so this polls for up to 100 × 50 ms
            // = 5 s before the final check.
            for (int i = 0; i < 100 && pollerThreads() > before; i++) {
                Thread.sleep(50);
            }
            assertEquals(before, pollerThreads());
        }
    }

    @Test
    public void aFailedConnectionIsLoggedAndRunsNothingForThatProfile() throws Exception {
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "127.0.0.1", server.getPort(), "sa", "secret"));
        // Same server, but the wrong password for profile 2000, so only that profile's login
        // fails.
        db.insertAccountDetailsData(AppTestSupport.profile(2000, "127.0.0.1", server.getPort(), "sa", "wrong"));

        AppTestSupport.onePass(IKSQLBackgroundProcess.class);

        // Profile 1000 still fills normally even though another profile in the same pass failed.
        assertEquals(8, db.getAllPerformanceCounter(1000, 1).size());
        assertEquals(0, db.getAllPerformanceCounter(2000, 1).size());
        assertEquals(0, db.getAllExpensiveQueryData(2000, 10).size());
        ArrayList<IKLogData> logs = db.getAllLogData();
        assertEquals(1, logs.size());
        // 18456 is SQL Server's login-failure error number. The log row is tagged with the failing
        // profile's key, 2000.
        assertEquals(18456, logs.get(0).logErrorNumber);
        assertEquals(2000, logs.get(0).accountCreationTime);
    }

    @Test
    public void pollsJobsAndNotifiesEachNewFailedRun() throws Exception {
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "127.0.0.1", server.getPort(), "sa", "secret"));
        // Removes every failed run (run_status 0) so the first pass sees no failures and must post
        // no notifications.
        server.execute("DELETE FROM sp_help_jobhistory WHERE run_status = 0");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        AppTestSupport.onePass(IKSQLJobsBackground.class);
        assertEquals(scalar("SELECT COUNT(*) FROM msdb.dbo.sysjobs"), db.getAllJobData().size());
        assertEquals(scalar("SELECT COUNT(*) FROM sp_help_jobhistory WHERE job_id = '6F1A2C3D-0000-4000-8000-000000000001'"),
                db.getAllJobHistoryData("6F1A2C3D-0000-4000-8000-000000000001").size());
        assertEquals(0, shadowOf(notifications).size());

        // Adds one failed run for each of two different jobs, so the second pass has exactly two
        // new failures.
        server.execute("INSERT INTO sp_help_jobhistory VALUES ('6F1A2C3D-0000-4000-8000-000000000002', "
                + "'Index maintenance', 0, 20261216, 10000, 12, '', '', '', 0, 'STANDIN'), "
                + "('6F1A2C3D-0000-4000-8000-000000000001', 'Nightly backup', 0, 20261218, 10000, 9, '', '', '', 0, 'STANDIN')");
        AppTestSupport.onePass(IKSQLJobsBackground.class);

        assertEquals(2, db.getAllJobFailedHistoryData().size());
        assertEquals(2, shadowOf(notifications).size());
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            assertEquals("SQL JOB FAILED", shadowOf(posted).getContentTitle().toString());
            // The job id is read from the notification's content intent. The id ending in "1"
            // belongs to "Nightly backup" and the other to "Index maintenance".
            String job = shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("jobIDExtra");
            assertEquals(job.endsWith("1") ? "'Nightly backup' failed" : "'Index maintenance' failed",
                    shadowOf(posted).getContentText().toString());
        }
    }
}
