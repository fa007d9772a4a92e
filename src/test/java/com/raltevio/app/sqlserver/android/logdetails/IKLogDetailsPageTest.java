/*
 * Stores one connection error, opens the log screen and checks the row's error-code and message
 * text. It then clears the log through the confirmation dialog and checks that the database, the
 * list adapter and the empty-state view all reflect the deletion.
 */
package com.raltevio.app.sqlserver.android.logdetails;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IKLogDetailsPageTest {

    @Test
    public void showsAndClearsStoredConnectionErrors() {
        IKLocalDatabase db = com.raltevio.app.sqlserver.android.AppTestSupport.freshStart();
        IKLogData log = new IKLogData();
        // Only the error number and message are checked on screen. Time and host just fill out the
        // row.
        log.logTime = System.currentTimeMillis();
        log.logHostNumber = "10.1.2.3";
        log.logErrorNumber = 18456;
        log.logErrorMessage = "Login failed for user 'sa'.";
        db.insertLogInfoData(log);

        IKLogDetailsPage page = Robolectric.setupActivity(IKLogDetailsPage.class);
        ListView list = page.findViewById(R.id.Log_Details_list);
        assertEquals(1, list.getAdapter().getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The screen prefixes the stored number with "Error Code : ".
        assertEquals("Error Code : 18456", ((TextView) row.findViewById(R.id.log_errorNumber)).getText().toString());
        assertEquals("Login failed for user 'sa'.", ((TextView) row.findViewById(R.id.log_errorMessage)).getText().toString());

        page.findViewById(R.id.log_clear_button).performClick();
        // Clearing first asks for confirmation; the rows are deleted only after yes is clicked on
        // that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_button).performClick();
        assertEquals(0, db.getAllLogData().size());
        assertEquals(0, list.getAdapter().getCount());
        // Once the list is empty, the placeholder view is shown.
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.no_Log_data).getVisibility());
    }
}
