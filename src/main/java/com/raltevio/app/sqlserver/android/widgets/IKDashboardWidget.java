/*
 * Home-screen widget that shows the number of memory alerts, the first memory usage value and the
 * first CPU usage value read from the local database, over a background that changes by day.
 * Enabling the first instance schedules a repeating broadcast every minute. onReceive catches that
 * broadcast and refreshes every placed instance through updateAppWidget, the same routine onUpdate
 * uses, and disabling the last instance cancels the broadcast. The three static lists hold the
 * query results and are shared by all instances and calls, so they keep their last contents
 * whenever the stored profile time is not positive.
 */
package com.raltevio.app.sqlserver.android.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RemoteViews;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.database.IKCPUUsage;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKMain;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class IKDashboardWidget extends AppWidgetProvider {

	private static ArrayList<IKMemoryUsage> memoryUsageObjects = new ArrayList<IKMemoryUsage>();
	private static ArrayList<IKMemoryAlert> memoryAlertObjects = new ArrayList<IKMemoryAlert>();
	private static ArrayList<IKCPUUsage> cpuUsage = new ArrayList<IKCPUUsage>();
	/**
	 * Action of the minute tick: onReceive compares against it and createClockTickIntent builds
	 * the broadcast with it, so both always use the same value.
	 */
	public static String CLOCK_WIDGET_UPDATE = "com.eightbitcloud.example.widget.8BITCLOCK_WIDGET_UPDATE";

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// Any other action, including the standard widget update, has already been dispatched by
		// super.onReceive to onUpdate, onEnabled or onDisabled.
		if (CLOCK_WIDGET_UPDATE.equals(intent.getAction())) {
			ComponentName thisAppWidget = new ComponentName(context
					.getPackageName(), getClass().getName());
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			// Looks up every instance of this provider class placed on a home screen, so one tick
			// refreshes all of them; with no instances the array is empty and nothing happens.
			int[] ids = appWidgetManager.getAppWidgetIds(thisAppWidget);
			for (int appWidgetID : ids) {
				updateAppWidget(context, appWidgetManager, appWidgetID);
			}
			return;
		}
	}

	/** Create Clock Tick Pending Intent */
	private PendingIntent createClockTickIntent(Context context) {

		// The same action, request code 0 and FLAG_UPDATE_CURRENT give a PendingIntent that
		// matches the one scheduled in onEnabled, which is what lets onDisabled cancel the alarm
		// with a newly built one.
		Intent intent = new Intent(CLOCK_WIDGET_UPDATE);
		return PendingIntent.getBroadcast(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/** Turn off periodic updates when no more widgets */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(createClockTickIntent(context));
	}

	/** Turn on periodic updates with first widget */
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The first tick fires one second from now and later ticks every 60 000 ms. RTC uses
		// wall-clock time and does not wake a sleeping device.
		calendar.add(Calendar.SECOND, 1);
		alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
				60 * 1000, createClockTickIntent(context));

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.sample_widgets);
			appWidgetManager.updateAppWidget(appWidgetId, views);
			updateAppWidget(context, appWidgetManager, appWidgetId);
		}
	}

	public static void updateAppWidget(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId) {

		Typeface.createFromAsset(context.getAssets(),
				"fonts/ColabLig.otf");
		Intent mainIntent = new Intent(context, IKMain.class);

		RemoteViews widgetViews = new RemoteViews(context.getPackageName(),
				R.layout.sample_widgets);
		IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(context);
		// Data is reloaded only once a profile time is positive. Each list is cleared right before
		// its addAll, so results never pile up across refreshes.
		if (IKFileConstants.profileCreationTime > 0) {
			memoryAlertObjects.clear();
			memoryAlertObjects.addAll(localedatabase
					.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
			memoryUsageObjects.clear();
			memoryUsageObjects
					.addAll(localedatabase
							.getAllMemoryUsageData(
									IKFileConstants.profileCreationTime, 6));
			cpuUsage.clear();
			cpuUsage.addAll(localedatabase
					.getAllCPUUsageData(IKFileConstants.profileCreationTime));
		}
		String memoryusage = "";

		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.applyPattern("#.##");
		// The localized pattern replaces the one applied just above and uses the locale's decimal
		// separator, giving at most two fraction digits: 3.14159 shows as 3.14, or 3,14 where the
		// separator is a comma, and an alert count of 5 shows as 5.
		decimalFormat.applyLocalizedPattern("#"
				+ new DecimalFormatSymbols().getDecimalSeparator() + "##");

		if (memoryUsageObjects.size() > 0) {
			// The value is taken as gigabytes and rescaled: 0.5 becomes 512 MB, 2048 becomes 2 TB,
			// and 16.25 stays 16.25 GB. With no rows the usage text stays empty.
			Double usage = memoryUsageObjects.get(0).memoryUsage;
			/*
			 * Memory Usage conversion
			 */
			if (usage < 1.0) {
				usage = usage * 1024.0;
				memoryusage = decimalFormat.format(usage) + " MB";
			} else if (usage >= 1024.0) {
				usage = usage / 1024.0;
				memoryusage = decimalFormat.format(usage) + " TB";
			} else {
				memoryusage = decimalFormat.format(usage) + " GB";
			}
		}

		// The alert count is written whether or not it is zero; the colour marks whether any alert
		// exists.
		if (memoryAlertObjects.size() > 0) {
			widgetViews.setTextViewText(R.id.AlertWidgetValue, ""
					+ decimalFormat.format(memoryAlertObjects.size()));
			widgetViews.setTextColor(R.id.AlertWidgetValue, Color.RED);
			appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
		} else {
			widgetViews.setTextViewText(R.id.AlertWidgetValue, ""
					+ decimalFormat.format(memoryAlertObjects.size()));
			widgetViews.setTextColor(R.id.AlertWidgetValue, Color.WHITE);
			appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
		}

		widgetViews.setTextViewText(R.id.UsageWidgetValue, memoryusage);
		appWidgetManager.updateAppWidget(appWidgetId, widgetViews);

		// With no CPU rows nothing is set, so the cell keeps the text from the layout.
		if (cpuUsage.size() > 0) {
			widgetViews.setTextViewText(R.id.cpuUsageWidgetValue,
					decimalFormat.format(cpuUsage.get(0).cpuUsage) + " %");
			appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
		}
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd");
		String strDate = sdf.format(c.getTime());
		// The day of the month picks one of three backgrounds. Day 1 leaves remainder 1, day 2
		// remainder 2 and day 3 remainder 0, so the cycle repeats every three days and restarts on
		// the 1st. Text colours are set to contrast with each image.
		int day = Integer.parseInt(strDate);
		if (day % 3 == 1) {
			widgetViews.setImageViewResource(R.id.backgroundImage,
					R.drawable.widget_background_xmas);
			widgetViews
					.setTextColor(R.id.AlertWidgetValue, Color.WHITE);
			widgetViews
					.setTextColor(R.id.UsageWidgetValue, Color.WHITE);
			widgetViews
					.setTextColor(R.id.cpuUsageWidgetValue, Color.WHITE);
			appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
		} else if (day % 3 == 2) {
			widgetViews.setImageViewResource(R.id.backgroundImage,
					R.drawable.widget_background_xmas_santa);
			widgetViews.setTextColor(R.id.AlertWidgetValue, Color.BLACK);
			widgetViews
					.setTextColor(R.id.UsageWidgetValue, Color.BLACK);
			widgetViews
					.setTextColor(R.id.cpuUsageWidgetValue, Color.BLACK);
			appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
		} else if (day % 3 == 0) {
			widgetViews.setImageViewResource(R.id.backgroundImage,
					R.drawable.widget_background_xmas_tree);
			widgetViews
					.setTextColor(R.id.AlertWidgetValue, Color.WHITE);
			widgetViews
					.setTextColor(R.id.UsageWidgetValue, Color.WHITE);
			widgetViews
					.setTextColor(R.id.cpuUsageWidgetValue, Color.WHITE);
			appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
		}

		// Tapping either arrow view opens the main activity. Request code 0 and flags 0 give every
		// instance the same PendingIntent.
		PendingIntent configPendingIntent = PendingIntent.getActivity(context,
				0, mainIntent, 0);

		widgetViews.setOnClickPendingIntent(R.id.widgetarrowTouch,
				configPendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
		widgetViews.setOnClickPendingIntent(R.id.widgetArrow,
				configPendingIntent);
		appWidgetManager.updateAppWidget(appWidgetId, widgetViews);

	}
}
