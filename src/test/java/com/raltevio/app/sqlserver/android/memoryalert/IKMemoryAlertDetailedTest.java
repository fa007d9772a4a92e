/*
 * Tests the memory alert list of the current profile, its clear action, menu routing and CSV
 * export. setUp stores 250 alerts, all for profile 2000, makes 2000 current and sets menuName to
 * the memory alerts menu. Profile 1000 exists but has no alerts.
 */
package com.raltevio.app.sqlserver.android.memoryalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKGraphMenu;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IKMemoryAlertDetailedTest {
    private IKLocalDatabase db;

    @Before
    public void setUp() {
        db = AppTestSupport.freshStart();
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.1", 1433, "sa", "pw"));
        db.insertAccountDetailsData(AppTestSupport.profile(2000, "10.0.0.2", 1433, "sa", "pw"));
        ArrayList<IKMemoryAlert> alerts = new ArrayList<IKMemoryAlert>();
        for (int i = 0; i < 250; i++) {
            IKMemoryAlert alert = new IKMemoryAlert();
            alert.accountCreationTime = 2000;
            alert.currentTime = i;
            // RMDate runs from 1000000 for the first alert up to 250000000 for the last one.
            alert.RMDate = 1000000L * (i + 1);
            alert.notificationRM = "RESOURCE_MEMPHYSICAL_LOW";
            alert.totalPhysicalMemory = 8388608;
            alerts.add(alert);
        }
        db.insertMemoryAlertData(alerts);
        IKFileConstants.profileCreationTime = 2000;
        IKStringConstants.menuName = IKStringConstants.memoryAlerts;
    }

    /**
     * All 250 alerts are listed. Confirming the clear dialog deletes every stored alert of profile
     * 2000 and empties the adapter. Picking the query menu item and resuming finishes this screen
     * and starts IKProcessDetails.
     */
    @Test
    public void showsTheCurrentProfilesAlertsAndClearsThemAll() {
        ActivityController<IKMemoryAlertDetailed> controller = Robolectric.buildActivity(IKMemoryAlertDetailed.class).setup();
        IKMemoryAlertDetailed screen = controller.get();
        assertEquals(250, ((ListView) screen.findViewById(R.id.memoryAlertList)).getAdapter().getCount());
        assertEquals("10.0.0.2", ((TextView) screen.findViewById(R.id.portNumber)).getText().toString());

        screen.findViewById(R.id.mamoryAlertClear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_yes_button).performClick();

        assertEquals(0, db.getAllMemoryAlertData(2000).size());
        assertEquals(0, ((ListView) screen.findViewById(R.id.memoryAlertList)).getAdapter().getCount());

        screen.findViewById(R.id.graphMenu).performClick();
        Robolectric.buildActivity(IKGraphMenu.class, shadowOf(screen).getNextStartedActivity()).setup().get()
                .findViewById(R.id.graph_query_button).performClick();
        controller.pause().resume();
        assertTrue(screen.isFinishing());
        assertEquals(IKProcessDetails.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exportAttachesTheWrittenCsv() throws Exception {
        IKMemoryAlertDetailed screen = Robolectric.buildActivity(IKMemoryAlertDetailed.class).setup().get();
        screen.findViewById(R.id.exportIcon).performClick();

        // Here the started activity is a chooser: the send intent is carried in its EXTRA_INTENT,
        // and that intent's EXTRA_STREAM names the CSV file.
        Intent send = AppTestSupport.awaitStartedActivity(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        File csv = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        String content = new String(Files.readAllBytes(csv.toPath()));
        // Passing the content as the assertion message prints the CSV if the check fails.
        assertTrue(content, content.contains("RESOURCE_MEMPHYSICAL_LOW") && content.contains("10.0.0.2"));
    }
}
