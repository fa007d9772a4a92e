package com.raltevio.app.sqlserver.android.backgroundprocess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.sqlserver.SqlServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class IKSQLJobsBackgroundTest {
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

    @Test
    public void pollsJobsAndNotifiesANewFailedRun() throws Exception {
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "127.0.0.1", server.getPort(), "sa", "secret"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        AppTestSupport.onePass(IKSQLJobsBackground.class);
        assertEquals(2, db.getAllJobData().size());
        assertEquals(2, db.getAllJobHistoryData("6F1A2C3D-0000-4000-8000-000000000001").size());
        assertEquals(1, db.getAllJobFailedHistoryData().size());
        assertEquals(0, shadowOf(notifications).size());

        server.execute("INSERT INTO sp_help_jobhistory VALUES ('6F1A2C3D-0000-4000-8000-000000000002', "
                + "'Index maintenance', 0, 20261218, 23000, 12, '', '', '', 0, 'STANDIN')");
        AppTestSupport.onePass(IKSQLJobsBackground.class);

        assertEquals(2, db.getAllJobFailedHistoryData().size());
        assertEquals(1, shadowOf(notifications).size());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("SQL JOB FAILED", shadowOf(posted).getContentTitle().toString());
        assertEquals("'Index maintenance' failed", shadowOf(posted).getContentText().toString());
    }
}
