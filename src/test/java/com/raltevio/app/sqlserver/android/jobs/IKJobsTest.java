package com.raltevio.app.sqlserver.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKJobDetailsData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryData;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IKJobsTest {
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
        return Robolectric.buildActivity(IKJobHistoryList.class, intent).setup().get();
    }

    @Test
    public void gridOpensTheHistoryOfAJobAndTheFilterNarrowsIt() {
        IKJobListGridView grid = Robolectric.buildActivity(IKJobListGridView.class).setup().get();
        GridView tiles = (GridView) grid.findViewById(R.id.gridView1);
        assertEquals(1, tiles.getAdapter().getCount());
        View tile = tiles.getAdapter().getView(0, null, tiles);
        assertEquals("Nightly backup", ((TextView) tile.findViewById(R.id.jobName)).getText().toString());
        tiles.performItemClick(tile, 0, 0);
        Intent historyIntent = shadowOf(grid).getNextStartedActivity();
        assertEquals(IKJobHistoryList.class.getName(), historyIntent.getComponent().getClassName());
        assertEquals(BACKUP, IKFileConstants.jobID);

        ActivityController<IKJobHistoryList> controller = Robolectric.buildActivity(IKJobHistoryList.class, historyIntent).setup();
        IKJobHistoryList history = controller.get();
        ListView runs = (ListView) history.findViewById(R.id.listStorageAccount);
        assertEquals(3, runs.getAdapter().getCount());

        history.findViewById(R.id.filter_button).performClick();
        Intent filterIntent = shadowOf(history).getNextStartedActivity();
        IKJobFilter filter = Robolectric.buildActivity(IKJobFilter.class, filterIntent).setup().get();
        ((CheckBox) filter.findViewById(R.id.checkBox4)).setChecked(true);
        filter.findViewById(R.id.button1).performClick();
        controller.pause();
        shadowOf(history).receiveResult(filterIntent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        controller.resume();

        assertEquals(1, runs.getAdapter().getCount());
    }

    @Test
    public void historyIsBlockedOnceTheTrialHasExpired() {
        IKFileConstants.expired = 1;
        IKFileConstants.jobID = BACKUP;
        Intent intent = new Intent().putExtra("historyPage", 2);

        openHistory(intent);

        assertEquals("Your trial period has expired.\nYou can continue using with limited features.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.love_app_msg)).getText().toString());
    }
}
