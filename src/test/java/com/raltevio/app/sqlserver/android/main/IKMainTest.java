/*
 * Tests for the launcher activity IKMain: the first run without a profile, the start-up offer
 * dialog, the home statistics of the current profile, menu routing through IKGraphMenu, and trial
 * expiry. launch resolves the package's real launch intent, so each test starts IKMain the way the
 * launcher would. Choices made on other screens reach home through statics such as
 * IKStringConstants.menuName and IKFileConstants.profileCreationTime, which home reads when it
 * resumes.
 */
package com.raltevio.app.sqlserver.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.backgroundprocess.IKSQLBackgroundProcess;
import com.raltevio.app.sqlserver.android.backgroundprocess.IKSQLJobsBackground;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.database.IKCPUUsage;
import com.raltevio.app.sqlserver.android.database.IKDatabaseStates;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.free.R;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IKMainTest {
    private Application app;
    private IKLocalDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = AppTestSupport.freshStart();
    }

    /**
     * Asserting that the launch intent targets IKMain ties these tests to the manifest's actual
     * entry point, not to a hand-built intent.
     */
    private IKMain launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IKMain.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(IKMain.class, launcher).setup().get();
    }

    /**
     * With no stored profile, IKMain starts IKAddConnection and finishes itself. It starts two
     * services in order, the background process and then the jobs service, because
     * getNextStartedService returns them in start order. It also schedules three alarms and leaves
     * the trial unexpired.
     */
    @Test
    public void startWithoutProfileOpensAddConnectionAndStartsPolling() {
        IKMain main = launch();

        assertEquals(IKAddConnection.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals(IKSQLBackgroundProcess.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(IKSQLJobsBackground.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(0, IKFileConstants.expired);
    }

    /**
     * Of the shown dialogs, the loop keeps the last one whose layout has talkto_button. Its
     * context must wrap the IKMain instance, so the offer is attached to the first screen. If no
     * such dialog is shown, offer stays null and the assertion throws.
     */
    @Test
    public void theStartUpOfferShowsOnTheFirstScreen() {
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.1", 1433, "sa", "pw"));
        IKMain main = launch();

        android.app.Dialog offer = null;
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            offer = shown.findViewById(R.id.talkto_button) != null ? shown : offer;
        }
        assertEquals(main, ((android.content.ContextWrapper) offer.getContext()).getBaseContext());
    }

    /**
     * Two profiles exist, but only profile 2000 has CPU, memory and database-state rows, and it is
     * the current one. Home must show its host, "23 %", "3.5 GB", an alert count of 0, and the
     * offline database as "Archive  OFFLINE" (two spaces), in the colour that getStateColor gives
     * for OFFLINE.
     */
    @Test
    public void homeShowsTheCurrentProfilesStoredStatistics() {
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.1", 1433, "sa", "pw"));
        db.insertAccountDetailsData(AppTestSupport.profile(2000, "10.0.0.2", 1433, "sa", "pw"));
        IKCPUUsage cpu = new IKCPUUsage();
        cpu.accountCreationTime = 2000;
        cpu.currentTime = 5;
        cpu.cpuUsage = 23;
        db.insertCPUUsageData(cpu);
        IKMemoryUsage memory = new IKMemoryUsage();
        memory.accountCreationTime = 2000;
        memory.currentTime = 5;
        memory.memoryUsage = 3.5;
        db.insertMemoryUsageData(memory);
        IKDatabaseStates offline = new IKDatabaseStates();
        offline.accountCreationTime = 2000;
        offline.databaseName = "Archive";
        offline.states = "OFFLINE";
        ArrayList<IKDatabaseStates> states = new ArrayList<IKDatabaseStates>();
        states.add(offline);
        db.insertDatabaseStatesData(states);
        IKFileConstants.profileCreationTime = 2000;

        IKMain main = launch();

        assertEquals("10.0.0.2", AppTestSupport.text(main, R.id.portNumber));
        assertEquals("23 %", AppTestSupport.text(main, R.id.cpuUsage));
        assertEquals("3.5 GB", AppTestSupport.text(main, R.id.Memory));
        assertEquals("0", AppTestSupport.text(main, R.id.memoryAlertCount));
        TextView state = (TextView) ((LinearLayout) main.findViewById(R.id.database_states)).getChildAt(0);
        assertEquals("Archive  OFFLINE", state.getText().toString());
        assertEquals(IKMain.getStateColor("OFFLINE"), state.getCurrentTextColor());
    }

    /**
     * Clicking the memory button finishes IKGraphMenu. Home acts on the choice only on its next
     * resume: it reads menuName "Memory" and starts IKGenericGraph. A second pause and resume sets
     * menuName back to "Home", so the choice is acted on once.
     */
    @Test
    public void sectionMenuChoiceIsShownFromHome() {
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.1", 1433, "sa", "pw"));
        org.robolectric.android.controller.ActivityController<IKMain> home = Robolectric.buildActivity(IKMain.class).setup();

        home.get().findViewById(R.id.graphMenu).performClick();
        Intent menuIntent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(IKGraphMenu.class.getName(), menuIntent.getComponent().getClassName());
        IKGraphMenu menu = Robolectric.buildActivity(IKGraphMenu.class, menuIntent).setup().get();
        menu.findViewById(R.id.graph_memory_button).performClick();
        assertTrue(menu.isFinishing());
        home.pause().resume();

        assertEquals("Memory", com.raltevio.app.sqlserver.android.constants.IKStringConstants.menuName);
        assertEquals(IKGenericGraph.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        home.pause().resume();
        assertEquals("Home", com.raltevio.app.sqlserver.android.constants.IKStringConstants.menuName);
    }

    /**
     * The stored start time is expireDays + 1 days before now, one day past the limit. Launching
     * must set both expired flags to 1.
     */
    @Test
    public void trialExpiresAfterExpireDays() throws Exception {
        File started = new File(app.getFilesDir(), IKFileConstants.expireDateFile);
        FileWriter writer = new FileWriter(started);
        writer.write(Long.toString(System.currentTimeMillis() - (IKLimitConstants.expireDays + 1) * AlarmManager.INTERVAL_DAY));
        writer.close();

        launch();

        assertEquals(1, IKFileConstants.expired);
        assertEquals(1, IKLimitConstants.expired);
    }
}
