/*
 * Checks that the two notification toggles start checked and write their state to files. The
 * server toggle is clicked once and ends OFF. The job toggle is clicked twice and ends ON, so each
 * click rewrites the file with the toggle's current state.
 */
package com.raltevio.app.sqlserver.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.free.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IKNotificationTest {

    @Test
    public void togglesStoreTheNotificationSettings() throws Exception {
        AppTestSupport.freshStart();
        IKNotification screen = Robolectric.buildActivity(IKNotification.class).setup().get();
        ToggleButton server = (ToggleButton) screen.findViewById(R.id.notificationButton);
        ToggleButton jobs = (ToggleButton) screen.findViewById(R.id.jobToggleButton);
        assertTrue(server.isChecked() && jobs.isChecked());

        server.performClick();
        jobs.performClick();
        jobs.performClick();

        assertEquals("OFF", read(screen.getFilesDir(), IKFileConstants.notificationFile));
        assertEquals("ON", read(screen.getFilesDir(), IKFileConstants.jobNotificationFile));
    }

    /**
     * Trims the file contents so that surrounding whitespace, such as a line end, does not affect
     * the comparison.
     */
    private static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath())).trim();
    }
}
