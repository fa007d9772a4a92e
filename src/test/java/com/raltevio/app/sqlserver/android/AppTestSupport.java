package com.raltevio.app.sqlserver.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** One start command: the poller waits its delay, polls every profile once and stops itself. */
    public static void onePass(Class<? extends Service> poller) throws InterruptedException {
        ServiceController<? extends Service> controller = Robolectric.buildService(poller).create();
        controller.get().onStartCommand(new Intent(), 0, 1);
        for (int i = 0; i < 600 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
            Thread.sleep(50);
        }
        if (!shadowOf(controller.get()).isStoppedBySelf()) {
            throw new AssertionError("the poll did not finish");
        }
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

    /** Runs the main looper until a background task has started an activity, for at most 20 s. */
    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started");
    }

    /** Runs the main looper until a background task has shown this toast, for at most 20 s. */
    public static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 400 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        if (!text.equals(ShadowToast.getTextOfLatestToast())) {
            throw new AssertionError("no toast \"" + text + "\" was shown");
        }
    }

    public static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
