/*
 * Builds the dashboard widget through Robolectric's AppWidgetManager shadow over a database
 * holding one memory alert, one memory reading and one CPU reading. It then checks the three value
 * views and that tapping the arrow starts IKMain. All rows are stored before createWidget, and the
 * view is read right after creation, so the widget must show the data it finds when it is created.
 */
package com.raltevio.app.sqlserver.android.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.AppTestSupport;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.database.IKCPUUsage;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKMain;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class IKDashboardWidgetTest {

    @Test
    public void showsAlertsMemoryAndCpuAndOpensTheApp() {
        IKLocalDatabase db = AppTestSupport.freshStart();
        // Every row below carries accountCreationTime 1000, the same value set here as the profile
        // creation time.
        IKFileConstants.profileCreationTime = 1000;
        IKMemoryAlert alert = new IKMemoryAlert();
        alert.accountCreationTime = 1000;
        alert.RMDate = 5;
        db.insertMemoryAlertData(new ArrayList<IKMemoryAlert>(Arrays.asList(alert)));
        IKMemoryUsage memory = new IKMemoryUsage();
        memory.accountCreationTime = 1000;
        memory.memoryUsage = 0.5;
        db.insertMemoryUsageData(memory);
        IKCPUUsage cpu = new IKCPUUsage();
        cpu.accountCreationTime = 1000;
        cpu.cpuUsage = 23;
        db.insertCPUUsageData(cpu);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));

        int id = widgets.createWidget(IKDashboardWidget.class, R.layout.sample_widgets);
        View widget = widgets.getViewFor(id);

        assertEquals("1", ((TextView) widget.findViewById(R.id.AlertWidgetValue)).getText().toString());
        // The stored memoryUsage of 0.5 is expected to show as 512 MB, and the cpuUsage of 23 as
        // 23 %.
        assertEquals("512 MB", ((TextView) widget.findViewById(R.id.UsageWidgetValue)).getText().toString());
        assertEquals("23 %", ((TextView) widget.findViewById(R.id.cpuUsageWidgetValue)).getText().toString());
        // The click is expected to start an activity, which the application's shadow records and
        // returns as the next started intent.
        widget.findViewById(R.id.widgetArrow).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IKMain.class.getName(), opened.getComponent().getClassName());
    }
}
