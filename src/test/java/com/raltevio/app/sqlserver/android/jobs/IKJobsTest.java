package com.raltevio.app.sqlserver.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKJobDetails;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryDetails;
import com.raltevio.app.sqlserver.android.constants.IKJobDetailsData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryData;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.sqlserver.SqlServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class IKJobsTest {
    /**
     * Used both as the stored job's id and as the key of each of its runs.
     */
    private static final String BACKUP = "6F1A2C3D-0000-4000-8000-000000000001";
    private IKLocalDatabase db;

    @Before
    public void setUp() {
        db = AppTestSupport.freshStart();
        IKStringConstants.menuName = IKStringConstants.agentJobs;
        List<IKJobDetailsData> jobs = new ArrayList<IKJobDetailsData>();
        IKJobDetailsData job = new IKJobDetailsData();
        job.jobID = BACKUP;
        job.jobName = "Nightly backup";
        jobs.add(job);
        db.insertJobIdData(jobs);
        List<IKJobHistoryData> runs = new ArrayList<IKJobHistoryData>();
        // Each row is {status, date, time}: a failed run (0) between two successful ones. A time
        // of 10000 means 01:00:00.
        long[][] statusDateTime = { { 1, 20261216, 10000 }, { 0, 20261217, 10000 }, { 1, 20261218, 10000 } };
        for (long[] run : statusDateTime) {
            IKJobHistoryData history = new IKJobHistoryData();
            history.jobID = BACKUP;
            history.runStatus = run[0];
            history.runDate = run[1];
            history.runTime = run[2];
            history.server = "STANDIN";
            runs.add(history);
        }
        db.insertJobHistoryData(runs);
    }

    private IKJobHistoryList openHistory(Intent intent) {
        // Builds the history screen with the given intent and takes it through create, start and
        // resume.
        return Robolectric.buildActivity(IKJobHistoryList.class, intent).setup().get();
    }

    @Test
    public void gridOpensTheHistoryOfAJobAndTheFilterNarrowsIt() {
        IKJobListGridView grid = Robolectric.buildActivity(IKJobListGridView.class).setup().get();
        GridView tiles = (GridView) grid.findViewById(R.id.gridView1);
        assertEquals(1, tiles.getAdapter().getCount());
        View tile = tiles.getAdapter().getView(0, null, tiles);
        assertEquals("Nightly backup", ((TextView) tile.findViewById(R.id.jobName)).getText().toString());
        assertTrue(((TextView) tile.findViewById(R.id.jobName)).getTextSize() > 0);
        // Clicking the tile must start the history screen and also set the static
        // IKFileConstants.jobID to the tapped job.
        tiles.performItemClick(tile, 0, 0);
        Intent historyIntent = shadowOf(grid).getNextStartedActivity();
        assertEquals(IKJobHistoryList.class.getName(), historyIntent.getComponent().getClassName());
        assertEquals(BACKUP, IKFileConstants.jobID);

        ActivityController<IKJobHistoryList> controller = Robolectric.buildActivity(IKJobHistoryList.class, historyIntent).setup();
        IKJobHistoryList history = controller.get();
        ListView runs = (ListView) history.findViewById(R.id.listStorageAccount);
        // All three stored runs are listed before any filter is applied.
        assertEquals(3, runs.getAdapter().getCount());

        history.findViewById(R.id.filter_button).performClick();
        Intent filterIntent = shadowOf(history).getNextStartedActivity();
        IKJobFilter filter = Robolectric.buildActivity(IKJobFilter.class, filterIntent).setup().get();
        ((CheckBox) filter.findViewById(R.id.checkBox4)).setChecked(true);
        filter.findViewById(R.id.button1).performClick();
        // Pausing, delivering the filter's result and then resuming matches the lifecycle of
        // returning to the history screen from the filter screen.
        controller.pause();
        shadowOf(history).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        controller.resume();

        // With the checked filter option applied, one of the three runs remains listed.
        assertEquals(1, runs.getAdapter().getCount());
    }

    @Test
    public void runTimesBeforeOneInTheMorningKeepTheirMinutes() {
        // GregorianCalendar months count from zero, so 11 is December. A run time of "1530" is
        // read as 00:15:30, which shows that short times are padded on the left to HHMMSS.
        long quarterPastMidnight = new GregorianCalendar(2026, 11, 17, 0, 15, 30).getTimeInMillis();
        IKJobListGridView grid = Robolectric.buildActivity(IKJobListGridView.class).setup().get();
        // Both adapters are built with empty lists only to call ConvertDate. The two must agree on
        // the same input.
        assertEquals(quarterPastMidnight, new IKJobListGridViewAdaptor(grid, new ArrayList<IKJobDetails>(), null, null,
                640, 360, 1, 1).ConvertDate("20261217", "1530"));
        assertEquals(quarterPastMidnight, new IKJobHistoryAdapter(grid, R.layout.job_history_data,
                new ArrayList<IKJobHistoryDetails>(), 0, null, null, null, 640, 360, 1, 1).ConvertDate("20261217", "1530"));
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void theGridOpensBelowDensityOne() {
        IKJobListGridView grid = Robolectric.buildActivity(IKJobListGridView.class).setup().get();
        assertTrue(((GridView) grid.findViewById(R.id.gridView1)).getNumColumns() >= 1);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theFilterUsesTheHighDensityTextSize() {
        IKJobFilter filter = Robolectric.buildActivity(IKJobFilter.class).setup().get();
        float density = filter.getResources().getDisplayMetrics().density;
        // The title uses a size of 15 density-independent pixels. At xxhdpi that is 15 × density
        // pixels, within half a pixel.
        assertEquals(15 * density, ((TextView) filter.findViewById(R.id.titletext)).getTextSize(), 0.5);
    }

    @Test
    public void theJobListStoresFetchedJobsAndAFailedLoginRunsNothing() throws Exception {
        SqlServerStandIn server = new SqlServerStandIn(0, "sa", "secret", Paths.get("stubs/sqlserver/sqlserver.sql"));
        try {
            db.insertAccountDetailsData(AppTestSupport.profile(1000, "127.0.0.1", server.getPort(), "sa", "secret"));
            IKListOfJobs jobs = Robolectric.buildActivity(IKListOfJobs.class).setup().get();
            jobs.connectToDB(AppTestSupport.profile(1000, "127.0.0.1", server.getPort(), "sa", "secret"));
            jobs.executeScript(jobs.readScript("jobDetails.txt"));
            assertEquals(2, db.getAllJobData().size());

            IKJobHistoryList history = openHistory(new Intent().putExtra("historyPage", 2));
            // Connects as a profile with the wrong password. The test passes as long as running
            // the script on that failed connection does not throw.
            history.connectToDB(AppTestSupport.profile(2000, "127.0.0.1", server.getPort(), "sa", "wrong"));
            history.executeScript("USE msdb; EXEC dbo.sp_help_jobhistory;");
        } finally {
            server.close();
        }
    }

    @Test
    public void historyIsBlockedOnceTheTrialHasExpired() {
        // Static flag that marks the trial as over for the screen opened next.
        IKFileConstants.expired = 1;
        IKFileConstants.jobID = BACKUP;
        Intent intent = new Intent().putExtra("historyPage", 2);

        openHistory(intent);

        // The first screen also shows the start-up offer, so the trial dialog is looked up by its view.
        TextView message = null;
        // Keeps the last shown dialog that contains the trial message view and skips any others,
        // such as the start-up offer.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            message = shown.findViewById(R.id.love_app_msg) != null ? (TextView) shown.findViewById(R.id.love_app_msg) : message;
        }
        assertEquals("Your trial period has expired.\nYou can continue using with limited features.", message.getText().toString());
    }
}
