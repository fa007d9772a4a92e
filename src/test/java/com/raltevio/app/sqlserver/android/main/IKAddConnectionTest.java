package com.raltevio.app.sqlserver.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.sqlserver.SqlServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class IKAddConnectionTest {
    private IKLocalDatabase db;

    @Before
    public void setUp() {
        db = AppTestSupport.freshStart();
    }

    private IKAddConnection open() {
        return Robolectric.buildActivity(IKAddConnection.class).setup().get();
    }

    /**
     * Sets all four basic fields, so each call fully replaces what an earlier call entered.
     */
    private static void fill(IKAddConnection screen, String host, String port, String login, String password) {
        ((EditText) screen.findViewById(R.id.hostEdit)).setText(host);
        ((EditText) screen.findViewById(R.id.portEdit)).setText(port);
        ((EditText) screen.findViewById(R.id.userEdit)).setText(login);
        ((EditText) screen.findViewById(R.id.passwordEdit)).setText(password);
    }

    @Test
    public void addSavesTheProfileWithDefaultsAndGoesHome() {
        IKAddConnection screen = open();
        // The port is left empty to check that the default port is saved.
        fill(screen, "192.168.1.20", "", "sa", "secret");

        screen.findViewById(R.id.addAccount).performClick();

        ArrayList<IKDataBaseConnection> profiles = db.getAllAccountDetails();
        assertEquals(1, profiles.size());
        assertEquals("192.168.1.20", profiles.get(0).host);
        assertEquals(IKStringConstants.defaultPort, profiles.get(0).port);
        // The first saved profile gets the default name followed by "1".
        assertEquals(IKStringConstants.defaultProfileName + "1", profiles.get(0).profileName);
        // Saving also records the new profile's key in the static, as the current profile.
        assertEquals(profiles.get(0).accountCreationTime, IKFileConstants.profileCreationTime);
        assertEquals(IKMain.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingFieldsAndBadAddressesAreRefused() {
        IKAddConnection screen = open();
        // An empty password is refused with the required-field toast.
        fill(screen, "192.168.1.20", "", "sa", "");
        screen.findViewById(R.id.addAccount).performClick();
        assertEquals(IKStringConstants.requireField, ShadowToast.getTextOfLatestToast());

        // 300 is outside the 0 to 255 range of an IPv4 part, so the address is refused. Neither
        // refused attempt saves a profile.
        fill(screen, "192.168.1.300", "", "sa", "secret");
        screen.findViewById(R.id.addAccount).performClick();
        assertEquals(IKStringConstants.checkIPFormat, ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getAllAccountDetails().size());
    }

    @Test
    public void hostEqualToInstanceAsksFirst() {
        IKAddConnection screen = open();
        // The host and the instance differ only in letter case, yet a confirmation is still asked
        // before anything is saved.
        fill(screen, "dbhost", "1433", "sa", "secret");
        ((EditText) screen.findViewById(R.id.instanceEdit)).setText("DBHOST");

        screen.findViewById(R.id.addAccount).performClick();
        assertEquals(0, db.getAllAccountDetails().size());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(IKStringConstants.intanceDilgMsg,
                ((EditText) confirm.findViewById(R.id.dialog_message)).getText().toString());
        confirm.findViewById(R.id.dialog_yes_button).performClick();

        assertEquals(1, db.getAllAccountDetails().size());
    }

    @Test
    public void editReplacesAndDeleteRemovesTheProfile() {
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.1", 1433, "sa", "pw"));
        db.insertAccountDetailsData(AppTestSupport.profile(2000, "10.0.0.2", 1433, "sa", "pw"));
        // A non-zero key in the static opens the screen in edit mode for profile 2000, with its
        // fields filled in.
        IKFileConstants.profileCreationTime = 2000;
        IKAddConnection screen = open();
        assertEquals("10.0.0.2", ((EditText) screen.findViewById(R.id.hostEdit)).getText().toString());

        ((EditText) screen.findViewById(R.id.hostEdit)).setText("10.0.0.9");
        screen.findViewById(R.id.addAccount).performClick();
        // Editing replaces the existing profile instead of adding one, so the count stays at 2.
        assertEquals(2, db.getAllAccountDetails().size());
        assertEquals("10.0.0.9", db.getAccountDetails(2000).get(0).host);

        screen = open();
        screen.findViewById(R.id.clearAccount).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(IKStringConstants.logDeleteTitle, ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        confirm.findViewById(R.id.dialog_yes_button).performClick();
        assertEquals(0, db.getAccountDetails(2000).size());
        assertEquals(1, db.getAllAccountDetails().size());
        // Deleting clears the static back to 0 and leaves the other profile in place.
        assertEquals(0, IKFileConstants.profileCreationTime);
    }

    @Test
    public void testConnectionShowsSuccessOrTheServersError() throws Exception {
        try (SqlServerStandIn server = new SqlServerStandIn(0, "sa", "secret",
                Paths.get("stubs/sqlserver/sqlserver.sql"))) {
            // with an instance, jTDS asks SQL Server Browser for the port
            server.startBrowser(1434, "SQLEXPRESS");
            IKAddConnection screen = open();
            fill(screen, "127.0.0.1", "", "sa", "secret");
            ((EditText) screen.findViewById(R.id.instanceEdit)).setText("SQLEXPRESS");
            // The dialog shown before the click is recorded so the wait can tell the new result
            // dialog apart from it.
            Dialog before = ShadowDialog.getLatestDialog();
            screen.findViewById(R.id.testConnButton).performClick();
            Dialog result = AppTestSupport.awaitDialog(before);
            assertEquals(IKStringConstants.connStatusMsg, ((TextView) result.findViewById(R.id.connMsg)).getText().toString());

            // This time the port is given directly with the wrong password. The shown message must
            // start with the error-code prefix followed by SQL Server's login-failure number
            // 18456.
            fill(screen, "127.0.0.1", Integer.toString(server.getPort()), "sa", "wrong");
            screen.findViewById(R.id.testConnButton).performClick();
            result = AppTestSupport.awaitDialog(result);
            String message = ((TextView) result.findViewById(R.id.connMsg)).getText().toString();
            assertTrue(message, message.startsWith(IKStringConstants.exceptionErrorCode + " 18456"));
        }
    }
}
