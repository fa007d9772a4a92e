/*
 * Runs the app under Robolectric the way a first-time user would. The launcher opens IKMain, which
 * forwards to IKAddConnection, and a profile for the local SqlServerStandIn server is entered and
 * saved there. Each polling service that was started then makes one pass. Finally a new IKMain is
 * built and its fields are printed. Nothing is asserted, so the run reports rather than checks.
 */
package com.raltevio.app.sqlserver.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKAddConnection;
import com.raltevio.app.sqlserver.android.main.IKMain;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.sqlserver.SqlServerStandIn;

/**
 * Starts the app in its host, as a user would: the launcher activity, a connection profile entered
 * on the add-connection screen for the SQL Server stand-in, the first poll, then Home. It prints
 * what Home shows and asserts nothing. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the static state left by other tests, so the launcher finds no profiles.
        AppTestSupport.freshStart();
        // The form takes the port from getPort, so the server's port need not be fixed;
        // try-with-resources closes the server after Home is printed.
        try (SqlServerStandIn server = new SqlServerStandIn(0, "sa", "sa", Paths.get("stubs/sqlserver/sqlserver.sql"))) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            IKMain first = Robolectric.buildActivity(IKMain.class, launcher).setup().get();
            // With no profiles, IKMain.onResume starts IKAddConnection, so that is the first
            // started activity.
            System.out.println("Start: " + shadowOf(first).getNextStartedActivity().getComponent().getShortClassName());

            IKAddConnection add = Robolectric.buildActivity(IKAddConnection.class).setup().get();
            ((EditText) add.findViewById(R.id.profileName)).setText("Stand-in");
            ((EditText) add.findViewById(R.id.hostEdit)).setText("127.0.0.1");
            ((EditText) add.findViewById(R.id.portEdit)).setText(Integer.toString(server.getPort()));
            ((EditText) add.findViewById(R.id.userEdit)).setText("sa");
            ((EditText) add.findViewById(R.id.passwordEdit)).setText("sa");
            // The click passes through checkForm and saveProfile, which then start IKMain.
            add.findViewById(R.id.addAccount).performClick();
            System.out.println("Saved the profile, then: " + shadowOf(add).getNextStartedActivity().getComponent().getShortClassName());

            System.out.println("First poll against the SQL Server stand-in on port " + server.getPort() + " ...");
            Intent poll;
            // Drains the services queued by IKMain.startBackgroundWork and runs each one for a
            // single pass, so Home has stored rows to show.
            while ((poll = shadowOf(app).getNextStartedService()) != null) {
                AppTestSupport.onePass(Class.forName(poll.getComponent().getClassName()).asSubclass(android.app.Service.class));
            }
            // A fresh IKMain reads the rows the poll stored, as it would on a second launch.
            IKMain home = Robolectric.buildActivity(IKMain.class, launcher).setup().get();
            System.out.println("Home screen:");
            // ids and labels are parallel arrays, printed pairwise in this order.
            int[] ids = { R.id.home_first_title, R.id.portNumber, R.id.layout_date, R.id.cpuUsage, R.id.Memory,
                    R.id.commitedMemory, R.id.targetMemoryValue, R.id.memoryAlertCount };
            String[] labels = { "Profile", "Host", "Polled", "CPU usage", "Memory usage", "Current committed memory",
                    "Target committed memory", "Memory alerts" };
            for (int i = 0; i < ids.length; i++) {
                System.out.println("  " + labels[i] + ": " + AppTestSupport.text(home, ids[i]));
            }
            LinearLayout states = (LinearLayout) home.findViewById(R.id.database_states);
            for (int i = 0; i < states.getChildCount(); i++) {
                System.out.println("  Database " + ((TextView) states.getChildAt(i)).getText());
            }
        }
    }
}
