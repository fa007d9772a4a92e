/*
 * Tests the profile list screens against two stored profiles, created at 1000 and 2000. In both
 * lists the second row (position 1) is profile 2000. Choosing or editing a row sets the shared
 * IKFileConstants.profileCreationTime, which the home and connection screens then read.
 */
package com.raltevio.app.sqlserver.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IKProfileScreensTest {
    private IKLocalDatabase db;

    @Before
    public void setUp() {
        db = AppTestSupport.freshStart();
        db.insertAccountDetailsData(AppTestSupport.profile(1000, "10.0.0.1", 1433, "sa", "pw"));
        db.insertAccountDetailsData(AppTestSupport.profile(2000, "10.0.0.2", 1433, "sa", "pw"));
    }

    /**
     * Asserts that both profiles are listed, then inflates the row at the given position through
     * the adapter with no view to reuse, so its buttons can be clicked directly.
     */
    private static View row(android.app.Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        assertEquals(2, list.getAdapter().getCount());
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Starting from profile 1000, clicking row 1's name makes 2000 current and closes the list. A
     * fresh home screen then shows 10.0.0.2.
     */
    @Test
    public void choosingAProfileMakesItCurrentOnHome() {
        IKFileConstants.profileCreationTime = 1000;
        IKProfileAccountList accounts = Robolectric.buildActivity(IKProfileAccountList.class).setup().get();

        row(accounts, R.id.storagelist, 1).findViewById(R.id.profile_name_button).performClick();

        assertEquals(2000, IKFileConstants.profileCreationTime);
        assertTrue(accounts.isFinishing());
        IKMain home = Robolectric.buildActivity(IKMain.class).setup().get();
        assertEquals("10.0.0.2", AppTestSupport.text(home, R.id.portNumber));
    }

    /**
     * Edit on row 1 sets profile 2000 current and starts IKAddConnection. The connection screen
     * built from that intent shows the profile's host and the clearAccount control, which proves
     * it opened in edit mode for an existing profile.
     */
    @Test
    public void editOpensTheProfileOnTheConnectionScreen() {
        IKProfileAccountSettings settings = Robolectric.buildActivity(IKProfileAccountSettings.class).setup().get();

        row(settings, R.id.listStorageAccount, 1).findViewById(R.id.edit).performClick();

        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals(IKAddConnection.class.getName(), edit.getComponent().getClassName());
        assertEquals(2000, IKFileConstants.profileCreationTime);
        IKAddConnection screen = Robolectric.buildActivity(IKAddConnection.class, edit).setup().get();
        assertEquals("10.0.0.2", AppTestSupport.text(screen, R.id.hostEdit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.clearAccount).getVisibility());
    }
}
