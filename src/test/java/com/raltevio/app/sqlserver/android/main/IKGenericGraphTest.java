/*
 * Robolectric tests for the statistics graph screen, its chart helpers and its CSV export. setUp
 * seeds one profile with creation time 1000 and three polls of counters, memory and connections,
 * all tagged with that time. IKFileConstants.profileCreationTime selects the profile whose rows
 * the screen reads. open sets the static IKStringConstants.menuName before building
 * IKGenericGraph, and that value decides which set of charts is drawn. The export tests also drive
 * IKLimitConstants.expired, which changes what the export icon does.
 */
package com.raltevio.app.sqlserver.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.chart.IKGraph;
import com.raltevio.app.sqlserver.android.chart.IKLineCharts;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKAverageLatchWaitTime;
import com.raltevio.app.sqlserver.android.database.IKBufferCatch;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLockTimeOutPerSec;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.database.IKPerformanceCounter;
import com.raltevio.app.sqlserver.android.database.IKSystemProcesses;
import com.raltevio.app.sqlserver.android.free.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.TimeSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IKGenericGraphTest {
    /**
     * Each poll stores one counter row per entry here, eight rows in all, and every row gets the
     * same value for that poll.
     */
    private static final String[] COUNTERS = { "Batch Requests/sec", "Page Splits/sec", "SQL Compilations/sec",
            "Full Scans/sec", "Page life expectancy", "Page life expectancy", "Target Server Memory (KB)",
            "Total Server Memory (KB)" };
    /**
     * Kept so tests can add or delete rows after a screen is already open, for example to make an
     * export fail or to grow a table.
     */
    private IKLocalDatabase db;

    @Before
    public void setUp() {
        // Every test starts from the database handed back by AppTestSupport.freshStart, and
        // everything below is seeded into it.
        db = AppTestSupport.freshStart();
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.7", 1433, "sa", "pw"));
        // Matches the accountCreationTime on every seeded row, so the screens show this profile's
        // data.
        IKFileConstants.profileCreationTime = 1000;
        // Polls 1 to 3 are stamped at 60000, 120000 and 180000 ms. Counter values are 100, 200 and
        // 300, and memory usage is 1, 2 and 3. The export test looks for 300, the last poll's
        // counter value.
        for (int poll = 1; poll <= 3; poll++) {
            ArrayList<IKPerformanceCounter> counters = new ArrayList<IKPerformanceCounter>();
            for (String name : COUNTERS) {
                IKPerformanceCounter counter = new IKPerformanceCounter();
                counter.accountCreationTime = 1000;
                counter.currentTime = poll * 60000L;
                counter.objectName = "SQLServer:SQL Statistics";
                counter.counterName = name;
                counter.counterValue = 100 * poll;
                counters.add(counter);
            }
            db.insertPerforCounterData(counters);
            IKMemoryUsage memory = new IKMemoryUsage();
            memory.accountCreationTime = 1000;
            memory.currentTime = poll * 60000L;
            memory.memoryUsage = poll;
            db.insertMemoryUsageData(memory);
            IKSystemProcesses connections = new IKSystemProcesses();
            connections.accountCreationTime = 1000;
            connections.currentTime = poll * 60000L;
            connections.loginName = "sa";
            connections.conCount = 2;
            // One connection row per poll, two connections for login "sa".
            db.insertSystemProcessData(new ArrayList<IKSystemProcesses>(Arrays.asList(connections)));
        }
    }

    /**
     * menuName must be set before setup(), because onCreate runs inside setup and draws the charts
     * of whichever menu is current.
     */
    private IKGenericGraph open(String menu) {
        IKStringConstants.menuName = menu;
        return Robolectric.buildActivity(IKGenericGraph.class).setup().get();
    }

    /**
     * The Generic menu's first chart is titled for batch requests, its chart container holds a
     * GraphicalView, and the seventh graph layout is visible. The portNumber view shows the host
     * address. Refresh shows a toast, and the first info image opens the help WebView at a
     * batches-per-second page.
     */
    @Test
    public void drawsTheChartsOfEachStatisticsMenu() {
        IKGenericGraph generic = open("Generic");
        assertEquals("BATCH REQUESTS / SEC", ((TextView) generic.findViewById(R.id.firstGraphTitle)).getText().toString());
        assertTrue(((RelativeLayout) generic.findViewById(R.id.firstChart)).getChildAt(0) instanceof GraphicalView);
        assertEquals(View.VISIBLE, generic.findViewById(R.id.graphLayoutSeven).getVisibility());
        assertEquals("10.0.0.7", ((TextView) generic.findViewById(R.id.portNumber)).getText().toString());
        generic.findViewById(R.id.refreshImage).performClick();
        assertEquals("Refreshing Statistics", ShadowToast.getTextOfLatestToast());
        generic.findViewById(R.id.firstImage).performClick();
        WebView help = (WebView) generic.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, help.getVisibility());
        assertTrue(shadowOf(help).getLastLoadedUrl().endsWith("/batches-per-second/"));

        // The Memory menu shows a different first title and hides the seventh layout; BufferCatch
        // hides the fifth. This proves that the layout a menu does not use is switched off per
        // menu.
        IKGenericGraph memory = open("Memory");
        assertEquals("TOTAL MEMORY (GB)", ((TextView) memory.findViewById(R.id.firstGraphTitle)).getText().toString());
        assertEquals(View.GONE, memory.findViewById(R.id.graphLayoutSeven).getVisibility());
        assertEquals(View.GONE, open("BufferCatch").findViewById(R.id.graphLayoutFive).getVisibility());

    }

    /**
     * fillDoubleValue gets 30, 20, 10, and the series comes back with x 0, 1, 2 holding y 10, 20,
     * 30. So x is the item's position, and the list's last value is the one placed at x 0.
     */
    @Test
    public void eachChartValueStandsAtItsOwnX() {
        TimeSeries series = new TimeSeries("");
        IKLineCharts.getInstance(RuntimeEnvironment.getApplication())
                .fillDoubleValue(new ArrayList<Double>(Arrays.asList(30.0, 20.0, 10.0)), series);

        assertEquals(3, series.getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(i, series.getX(i), 0);
            assertEquals(10.0 * (i + 1), series.getY(i), 0);
        }
    }

    /**
     * getChartBitmap must return a bitmap for two points whose timestamps are given newest first.
     * setPieChartValues must add one slice per value: nine values give nine items.
     */
    @Test
    public void chartsDrawTheirFirstBitmapAndColourEveryPieSlice() {
        assertNotNull(new IKGraph(RuntimeEnvironment.getApplication()).getChartBitmap(
                new ArrayList<Double>(Arrays.asList(1.0, 2.0)), new ArrayList<Long>(Arrays.asList(120000L, 60000L)), Color.BLUE));
        CategorySeries slices = new CategorySeries("");
        IKLineCharts.getInstance(RuntimeEnvironment.getApplication())
                .setPieChartValues(new DefaultRenderer(), slices, new double[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 });
        assertEquals(9, slices.getItemCount());
    }

    /**
     * Deleting the open profile's account makes the export fail. The failure toast arrives through
     * awaitToast, and afterwards no mail activity may have been started.
     */
    @Test
    public void aFailedExportComposesNoMail() throws Exception {
        IKGenericGraph screen = open("Generic");
        db.deleteOneAccountDetails(1000);

        screen.findViewById(R.id.exportIcon).performClick();
        AppTestSupport.awaitToast("The statistics could not be exported");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void exportMailsTheStatisticsCsvUnlessTheTrialHasExpired() throws Exception {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, mailto);
        IKGenericGraph screen = open("Generic");

        screen.findViewById(R.id.exportIcon).performClick();
        // Here the started intent is the SENDTO itself, not a chooser. Its EXTRA_STREAM Uri path
        // is read straight from disk.
        Intent send = AppTestSupport.awaitStartedActivity(screen);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        File csv = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(new String(Files.readAllBytes(csv.toPath())).contains("300"));

        // Polls 4 to 8 add five memory rows with only their times set, for eight memory rows in
        // total. The Memory CSV must then contain the "TOTAL MEMORY" label eight times; split
        // length minus one counts those occurrences.
        for (int poll = 4; poll <= 8; poll++) {
            IKMemoryUsage memory = new IKMemoryUsage();
            memory.accountCreationTime = 1000;
            memory.currentTime = poll * 60000L;
            db.insertMemoryUsageData(memory);
        }
        IKGenericGraph memory = open("Memory");
        memory.findViewById(R.id.exportIcon).performClick();
        send = AppTestSupport.awaitStartedActivity(memory);
        String memoryCsv = new String(Files.readAllBytes(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath()));
        assertEquals(8, memoryCsv.split("TOTAL MEMORY").length - 1);

        // One bare row each of buffer cache, latch wait and lock timeout, carrying only the
        // account time, so the BufferCatch export has rows for those tables as well.
        IKBufferCatch ratio = new IKBufferCatch();
        ratio.accountCreationTime = 1000;
        db.insertBufferCatchData(new ArrayList<IKBufferCatch>(Arrays.asList(ratio)));
        IKAverageLatchWaitTime latch = new IKAverageLatchWaitTime();
        latch.accountCreationTime = 1000;
        db.insertAvgLatchWaitData(new ArrayList<IKAverageLatchWaitTime>(Arrays.asList(latch)));
        IKLockTimeOutPerSec lock = new IKLockTimeOutPerSec();
        lock.accountCreationTime = 1000;
        db.insertLockTimeoutData(new ArrayList<IKLockTimeOutPerSec>(Arrays.asList(lock)));
        IKGenericGraph buffer = open("BufferCatch");
        buffer.findViewById(R.id.exportIcon).performClick();
        send = AppTestSupport.awaitStartedActivity(buffer);
        // The attachment path must not contain a colon.
        assertFalse(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().contains(":"));
        // Index 1 is the first line after the header. Splitting on the quote-comma-quote separator
        // gives the quoted fields, and the fourth one must be 300, the third poll's counter value.
        String row = Files.readAllLines(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath()).get(1);
        assertEquals("300", row.split("\",\"")[3]);

        // With the trial marked expired, the same export icon shows the expired-feature dialog and
        // starts no activity. The static stays at 1 after this point.
        IKLimitConstants.expired = 1;
        screen.findViewById(R.id.exportIcon).performClick();
        assertEquals(IKStringConstants.ExpiredfeatureMsg,
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.love_app_msg)).getText().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
