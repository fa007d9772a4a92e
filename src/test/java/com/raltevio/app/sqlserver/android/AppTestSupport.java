package com.raltevio.app.sqlserver.android;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Shared state of the app that outlives a test, set back to a first start. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static IKLocalDatabase freshStart() {
        IKFileConstants.profileCreationTime = 0;
        IKFileConstants.expired = 0;
        IKLimitConstants.expired = 0;
        IKStringConstants.menuName = null;
        IKStringConstants.logRequestCount = 0;
        return new IKLocalDatabase(RuntimeEnvironment.getApplication());
    }

    public static IKDataBaseConnection profile(long creationTime, String host, int port, String login, String password) {
        IKDataBaseConnection profile = new IKDataBaseConnection();
        profile.accountCreationTime = creationTime;
        profile.profileName = "Profile " + creationTime;
        profile.host = host;
        profile.port = Integer.toString(port);
        profile.instance = "";
        profile.userName = login;
        profile.password = password;
        profile.userID = "";
        profile.appVersion = "2.0.19";
        return profile;
    }

    /** Runs the main looper until a background task has shown a new dialog, for at most 20 s. */
    public static Dialog awaitDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != before) {
                return latest;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog was shown");
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
