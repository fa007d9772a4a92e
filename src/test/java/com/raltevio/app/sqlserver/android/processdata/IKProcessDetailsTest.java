/*
 * Tests the detail list screen that shows processes, expensive queries, error logs and security
 * roles, one section per menuName. setUp stores exactly one row of each kind for profile 1000, so
 * row() can insist on a single adapter item. The export tests check the attached CSV, that
 * exporting leaves the shown rows as they were, the failure toast, and the expired-trial dialog.
 */
package com.raltevio.app.sqlserver.android.processdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKErrorLogs;
import com.raltevio.app.sqlserver.android.database.IKExpensiveQuery;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKSPWho;
import com.raltevio.app.sqlserver.android.database.IKSecurityRoles;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKFullPageQuery;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IKProcessDetailsTest {
    private IKLocalDatabase db;

    @Before
    public void setUp() {
        db = AppTestSupport.freshStart();
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.7", 1433, "sa", "pw"));
        IKFileConstants.profileCreationTime = 1000;
        IKSPWho process = new IKSPWho();
        process.accountCreationTime = 1000;
        process.currentTime = 10;
        process.SPID = 52;
        process.status = "RUNNABLE";
        process.login = "reporting";
        process.hostName = "REPORTS02";
        process.command = "SELECT";
        process.DBName = "Sales";
        process.bikBy = ".";
        process.lastBatch = "12/18 01:12:30";
        process.programName = "Report Builder";
        process.CPUTime = 1000;
        process.diskIO = 120;
        db.insertSPWhoData(new ArrayList<IKSPWho>(Arrays.asList(process)));
        IKExpensiveQuery query = new IKExpensiveQuery();
        query.accountCreationTime = 1000;
        query.currentTime = 10;
        query.expensiveQuery = "SELECT * FROM dbo.Orders";
        query.execCount = 120;
        query.lastExecTime = "2026-12-18 01:11:47.247";
        db.insertExpensiveQueryData(new ArrayList<IKExpensiveQuery>(Arrays.asList(query)));
        IKErrorLogs log = new IKErrorLogs();
        log.accountCreationTime = 1000;
        log.currentTime = 10;
        log.logDate = "2026-12-17 23:16:47.25";
        log.processInfo = "Logon";
        log.logErrorMsg = "Error: 18456, Severity: 14, State: 8.";
        db.insertErrorLogsData(new ArrayList<IKErrorLogs>(Arrays.asList(log)));
        IKSecurityRoles role = new IKSecurityRoles();
        role.accountCreationTime = 1000;
        role.currentTime = 10;
        role.Name = "reporting";
        role.SID = "0x8A4C";
        role.DBCreator = 1;
        db.insertSecurityRoleData(new ArrayList<IKSecurityRoles>(Arrays.asList(role)));
    }

    /**
     * The section is chosen from the static menuName, so it must be set before setup() runs
     * onCreate.
     */
    private IKProcessDetails open(String menu) {
        IKStringConstants.menuName = menu;
        return Robolectric.buildActivity(IKProcessDetails.class).setup().get();
    }

    /**
     * Asserts exactly one row in the list and inflates it, without a view to reuse, for reading
     * its fields.
     */
    private static View row(IKProcessDetails screen) {
        ListView list = (ListView) screen.findViewById(R.id.processDataList);
        assertEquals(1, list.getAdapter().getCount());
        return list.getAdapter().getView(0, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A CPUTime of 1000 is shown as "1 sec", while disk IO 120 is shown as it is. Clicking the
     * query image opens IKFullPageQuery, which shows the full query text passed in the intent.
     */
    @Test
    public void eachSectionShowsItsStoredRows() {
        View processRow = row(open("Processes"));
        assertEquals("REPORTS02", text(processRow, R.id.hostNameValue));
        assertEquals("1 sec", text(processRow, R.id.cpuTimeValue));
        assertEquals("120", text(processRow, R.id.diskIOValue));
        assertEquals("10.0.0.7", ((TextView) open("Processes").findViewById(R.id.portNumber)).getText().toString());
        assertEquals("Error: 18456, Severity: 14, State: 8.", text(row(open("ErrorLogs")), R.id.errorLogMsg));
        assertEquals("reporting", text(row(open("SecurityRole")), R.id.loginNameValue));

        IKProcessDetails queries = open("Query");
        View queryRow = row(queries);
        assertEquals("SELECT * FROM dbo.Orders", text(queryRow, R.id.queryValue));
        queryRow.findViewById(R.id.queryImage).performClick();
        Intent full = shadowOf(queries).getNextStartedActivity();
        assertEquals(IKFullPageQuery.class.getName(), full.getComponent().getClassName());
        IKFullPageQuery page = Robolectric.buildActivity(IKFullPageQuery.class, full).setup().get();
        assertEquals("SELECT * FROM dbo.Orders", ((TextView) page.findViewById(R.id.queryFullText)).getText().toString());
    }

    /**
     * The confirm dialog asks "Clear Process Data?". Yes deletes profile 1000's process rows,
     * empties the list and shows the NoProcessData view.
     */
    @Test
    public void clearEmptiesTheSection() {
        IKProcessDetails screen = open("Processes");
        screen.findViewById(R.id.ProcessClear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Clear Process Data?", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_yes_button).performClick();

        assertEquals(0, db.getAllSPWhoData(1000).size());
        assertEquals(0, ((ListView) screen.findViewById(R.id.processDataList)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.NoProcessData).getVisibility());
    }

    /**
     * Builds a login-failure log row for profile 1000 with the given poll time and logDate text.
     */
    private static IKErrorLogs errorLog(long time, String logDate) {
        IKErrorLogs log = new IKErrorLogs();
        log.accountCreationTime = 1000;
        log.currentTime = time;
        log.logDate = logDate;
        log.processInfo = "Logon";
        log.logErrorMsg = "Login failed";
        return log;
    }

    /**
     * Forty more logs join the one from setUp. The row count shown before export must be the same
     * both right after the click and after the mail activity starts. A later row whose logDate is
     * "yesterday", unlike the timestamp form of the others, makes the next export end with the
     * failure toast and no activity.
     */
    @Test
    public void exportLeavesTheShownRowsAndAFailedOneOffersNoMail() throws Exception {
        ArrayList<IKErrorLogs> logs = new ArrayList<IKErrorLogs>();
        for (int i = 0; i < 40; i++) {
            logs.add(errorLog(20 + i, "2026-12-17 23:16:47.25"));
        }
        db.insertErrorLogsData(logs);
        IKProcessDetails screen = open("ErrorLogs");
        ListView list = (ListView) screen.findViewById(R.id.processDataList);
        int shown = list.getAdapter().getCount();
        screen.findViewById(R.id.exportIcon).performClick();
        assertEquals(shown, list.getAdapter().getCount());
        AppTestSupport.awaitStartedActivity(screen);
        assertEquals(shown, list.getAdapter().getCount());

        db.insertErrorLogsData(new ArrayList<IKErrorLogs>(Arrays.asList(errorLog(100, "yesterday"))));
        screen.findViewById(R.id.exportIcon).performClick();
        AppTestSupport.awaitToast("The statistics could not be exported");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /**
     * This export wraps an ACTION_SEND in a chooser. The file name has no colon, and the CSV
     * contains the process host. Capturing the earlier dialog first lets the test prove that a new
     * dialog appears once the trial is expired, with the expired-feature message and no activity
     * started.
     */
    @Test
    public void exportMailsTheCsvUnlessTheTrialHasExpired() throws Exception {
        IKProcessDetails screen = open("Processes");
        screen.findViewById(R.id.exportIcon).performClick();
        Intent chooser = AppTestSupport.awaitStartedActivity(screen);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File csv = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertFalse(csv.getName().contains(":"));
        String content = new String(Files.readAllBytes(csv.toPath()));
        assertTrue(content, content.contains("REPORTS02"));

        IKLimitConstants.expired = 1;
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.exportIcon).performClick();
        Dialog expired = ShadowDialog.getLatestDialog();
        assertTrue(expired != before);
        assertEquals(IKStringConstants.ExpiredfeatureMsg,
                ((TextView) expired.findViewById(R.id.love_app_msg)).getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
