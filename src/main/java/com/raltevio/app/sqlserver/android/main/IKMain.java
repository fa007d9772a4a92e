/*
 * Launcher and Home screen. On each resume it reads the stored profiles and sends the user to
 * IKAddConnection when there are none. Otherwise it picks the current profile and fills the screen
 * with the CPU, memory, alert and database-state figures stored for it. onCreate records the trial
 * start and schedules the polling services and a daily notification alarm before the layout is
 * set. The static fields a and IKAddConnection.testDialog point at this screen while it is in
 * front, and IKStringConstants.menuName together with menuOpened carries a choice from the section
 * menu back through onResume.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.backgroundprocess.IKSQLBackgroundProcess;
import com.raltevio.app.sqlserver.android.backgroundprocess.IKSQLJobsBackground;
import com.raltevio.app.sqlserver.android.constants.IKColorConstants;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKCPUUsage;
import com.raltevio.app.sqlserver.android.database.IKCurrentCommittedMemory;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKDatabaseStates;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.database.IKTargetCommittedMemory;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.memoryalert.IKMemoryAlertDetailed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Launcher activity and Home screen. Without a stored profile it opens IKAddConnection; otherwise
 * it shows the latest statistics of the current profile. It starts the background polling and the
 * daily notification alarm, and sets the trial state.
 */
public class IKMain extends Activity {
	/**
	 * The activity in front; this screen and IKAddConnection set it when they resume.
	 */
	public static Activity a;
	public static int setStuck;

	/** The polling services run again every minute. */
	private static final long pollInterval = 60 * 1000;

	private TextView profileTitle;
	private TextView hostText;
	private TextView dateText;
	private TextView cpuUsageText;
	private TextView memoryUsageText;
	private TextView currentCommittedText;
	private TextView targetCommittedText;
	private TextView memoryAlertCount;
	private LinearLayout databaseStatesLayout;
	private RelativeLayout titleBar;
	private Typeface font;
	/** Set while the section menu opened from here is showing. */
	private boolean menuOpened;
	private IKLocalDatabase localedatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		a = this;
		localedatabase = IKLocalDatabase.getInstance(this);
		// The trial state is worked out on every create, before the layout is set and before any
		// other screen opens from here.
		setTrialState();
		// Each create registers the alarms again; setRepeating with a matching PendingIntent
		// replaces the earlier alarm instead of adding another.
		startBackgroundWork();
		setContentView(R.layout.home_page);
		assignObjects();
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;
		int height = (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / density);
		float fontpixel = IKScreenPixels.getFontPixel(height);
		// The title bar gets a twelfth of the longer side in dp, turned back into pixels and
		// divided by the font factor. For example, 640 dp at density 3 with a factor of 1 gives 3
		// * 53 = 159 pixels, since height / 12 is integer division.
		titleBar.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);
	}

	@Override
	public void onResume() {
		super.onResume();
		a = this;
		// Test results from IKAddConnection now appear on this screen.
		IKAddConnection.testDialog = this;
		ArrayList<IKDataBaseConnection> accounts = localedatabase.getAllAccountDetails();
		// With no profiles, the current time is cleared so IKAddConnection opens in add mode, and
		// Home finishes so that Back does not return to an empty screen.
		if (accounts.size() == 0) {
			IKFileConstants.profileCreationTime = 0;
			startActivity(new Intent(this, IKAddConnection.class));
			finish();
			return;
		}
		// A section chosen in the menu opened from here is shown by the statistics screen, which
		// hands over to the screen of that section.
		if (menuOpened && IKStringConstants.menuName != null && !IKStringConstants.menuName.equals(IKStringConstants.home)) {
			// The flag is cleared first, so coming back from the statistics screen shows Home
			// itself.
			menuOpened = false;
			startActivity(new Intent(this, IKGenericGraph.class));
			return;
		}
		menuOpened = false;
		// Any other return resets the menu to Home, so a section picked earlier does not carry
		// over.
		IKStringConstants.menuName = IKStringConstants.home;
		// Falls back to the first stored profile when none matches the current time, for example
		// after a delete set it to 0; if several rows share a time, the loop keeps the last one.
		IKDataBaseConnection profile = accounts.get(0);
		for (IKDataBaseConnection account : accounts) {
			if (account.accountCreationTime == IKFileConstants.profileCreationTime) {
				profile = account;
			}
		}
		// Stored back so that other screens and the next resume use the same profile.
		IKFileConstants.profileCreationTime = profile.accountCreationTime;
		showStatistics(profile);
	}

	/** Fills Home with what the poller stored for the profile. */
	public void showStatistics(IKDataBaseConnection profile) {
		long profileTime = profile.accountCreationTime;
		// The pattern #.## keeps at most two decimals and drops trailing zeros, so 12.5 stays 12.5
		// and 3.14159 becomes 3.14.
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		profileTitle.setText(profile.profileName);
		hostText.setText(profile.host);

		// Only element 0 of each list is shown; an empty list shows the no-statistics text
		// instead.
		ArrayList<IKCPUUsage> cpuUsage = localedatabase.getAllCPUUsageData(profileTime);
		cpuUsageText.setText(cpuUsage.size() > 0 ? decimalFormat.format(cpuUsage.get(0).cpuUsage) + " %"
				: IKStringConstants.noStatistics);
		ArrayList<IKMemoryUsage> memoryUsage = localedatabase.getAllMemoryUsageData(profileTime, 1);
		memoryUsageText.setText(memoryUsage.size() > 0 ? decimalFormat.format(memoryUsage.get(0).memoryUsage) + " GB"
				: IKStringConstants.noStatistics);
		ArrayList<IKCurrentCommittedMemory> current = localedatabase.getAllCurrentCommittedMemory(profileTime, 1);
		currentCommittedText.setText(current.size() > 0 ? decimalFormat.format(current.get(0).currentCommittedMemory) + " GB"
				: IKStringConstants.noStatistics);
		ArrayList<IKTargetCommittedMemory> target = localedatabase.getAllTargetcommittedMemory(profileTime, 1);
		targetCommittedText.setText(target.size() > 0 ? decimalFormat.format(target.get(0).targetCommittedMemory) + " GB"
				: IKStringConstants.noStatistics);
		// The alert count is the number of alert rows stored for the profile, and 0 when there are
		// none.
		memoryAlertCount.setText(localedatabase.getAllMemoryAlertData(profileTime).size() + "");
		// The time under the title comes from the memory-usage row, not the CPU row, and is blank
		// when that row is missing.
		if (memoryUsage.size() > 0) {
			dateText.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault())
					.format(new Date(memoryUsage.get(0).currentTime)));
		} else {
			dateText.setText("");
		}

		// The list is cleared first because this method runs on every resume and would otherwise
		// add the states again.
		databaseStatesLayout.removeAllViews();
		for (IKDatabaseStates state : localedatabase.getAllDatabaseStaesData(profileTime)) {
			TextView stateView = new TextView(this);
			stateView.setTypeface(font);
			stateView.setText(state.databaseName + "  " + state.states);
			// A state not listed in getStateColor is shown in black.
			stateView.setTextColor(getStateColor(state.states));
			databaseStatesLayout.addView(stateView);
		}
	}

	/** The colour that shows a database state, on Home and in its legend. */
	public static int getStateColor(String state) {
		// The constant comes first in each equals, so a null state reaches the black default
		// instead of throwing.
		if (IKColorConstants.online.equals(state)) {
			return Color.rgb(36, 199, 101);
		} else if (IKColorConstants.offline.equals(state)) {
			return Color.rgb(128, 128, 128);
		} else if (IKColorConstants.restoring.equals(state)) {
			return Color.rgb(16, 76, 207);
		} else if (IKColorConstants.recovering.equals(state)) {
			return Color.rgb(255, 108, 0);
		} else if (IKColorConstants.suspect.equals(state)) {
			return Color.rgb(224, 48, 48);
		} else if (IKColorConstants.Emergency.equals(state)) {
			return Color.rgb(137, 91, 203);
		} else if (IKColorConstants.recoveryPending.equals(state)) {
			return Color.rgb(201, 146, 18);
		}
		return Color.BLACK;
	}

	public void showColorDialog() {
		Dialog colorDialog = new Dialog(this, android.R.style.Theme_InputMethod);
		colorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		colorDialog.setContentView(R.layout.color_dialog);
		// ids and states are parallel arrays: legend entry i is coloured with state i, so both
		// must keep the same length and order.
		int[] ids = { R.id.online, R.id.offline, R.id.restoring, R.id.recovering, R.id.suspect, R.id.emergency,
				R.id.recoveryPending };
		String[] states = { IKColorConstants.online, IKColorConstants.offline, IKColorConstants.restoring,
				IKColorConstants.recovering, IKColorConstants.suspect, IKColorConstants.Emergency,
				IKColorConstants.recoveryPending };
		for (int i = 0; i < ids.length; i++) {
			TextView legend = (TextView) colorDialog.findViewById(ids[i]);
			legend.setTypeface(font);
			legend.setTextColor(getStateColor(states[i]));
		}
		colorDialog.show();
		colorDialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Both pollers run at once and then again every minute; each stops itself after one pass. The
	 * notification receiver runs once a day at the hour the limits give.
	 */
	public void startBackgroundWork() {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// Each poller starts now, and its alarm first fires one interval later. RTC does not wake
		// the device, so a poll that falls due during sleep waits until the device wakes.
		Class<?>[] pollers = { IKSQLBackgroundProcess.class, IKSQLJobsBackground.class };
		for (Class<?> poller : pollers) {
			Intent pollIntent = new Intent(this, poller);
			startService(pollIntent);
			// Both calls use request code 0, but the Intents name different services, so the two
			// PendingIntents stay distinct and each repeat starts its own service.
			alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + pollInterval, pollInterval,
					PendingIntent.getService(this, 0, pollIntent, 0));
		}
		Calendar calendar = Calendar.getInstance();
		// The hour and AM_PM fields set today's time in the 12-hour form given by the limits, with
		// minutes and seconds zeroed.
		calendar.set(Calendar.HOUR, (int) IKLimitConstants.hoursForNotification);
		calendar.set(Calendar.AM_PM, (int) IKLimitConstants.amORpm);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// If that time has already passed today, the first alarm moves to tomorrow so it does not
		// fire at once.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// RTC_WAKEUP wakes the device for the daily broadcast to IKAlarmReceiver.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				PendingIntent.getBroadcast(this, 0, new Intent(this, IKAlarmReceiver.class), 0));
	}

	/**
	 * The first start records its date; once expireDays have passed since then, the screens that
	 * read the expired flags show the expired dialog.
	 */
	public void setTrialState() {
		// The file lives in the app's private files directory, so clearing the app data restarts
		// the count.
		File file = new File(getFilesDir() + File.separator + IKFileConstants.expireDateFile);
		long firstStart = System.currentTimeMillis();
		try {
			if (file.exists()) {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				// The file holds one line: the first start in milliseconds.
				firstStart = Long.parseLong(reader.readLine().trim());
				reader.close();
			} else {
				BufferedWriter writer = new BufferedWriter(new FileWriter(file));
				writer.write(Long.toString(firstStart));
				writer.close();
			}
		} catch (Exception e) {
		}
		// If reading or writing fails, firstStart stays at the current time, so daysUsed is 0.
		// Whole days come from integer division, so 10.9 days of use counts as 10.
		long daysUsed = (System.currentTimeMillis() - firstStart) / AlarmManager.INTERVAL_DAY;
		// Both expired flags are set; nothing here clears them, so they stay set for the rest of
		// the process.
		if (daysUsed >= IKLimitConstants.expireDays) {
			IKFileConstants.expired = 1;
			IKLimitConstants.expired = 1;
		}
	}

	public void assignObjects() {
		font = Typeface.createFromAsset(getAssets(), IKFileConstants.fontColabLigFile);
		titleBar = (RelativeLayout) findViewById(R.id.firstTitleBar);
		profileTitle = (TextView) findViewById(R.id.home_first_title);
		hostText = (TextView) findViewById(R.id.portNumber);
		dateText = (TextView) findViewById(R.id.layout_date);
		cpuUsageText = (TextView) findViewById(R.id.cpuUsage);
		memoryUsageText = (TextView) findViewById(R.id.Memory);
		currentCommittedText = (TextView) findViewById(R.id.commitedMemory);
		targetCommittedText = (TextView) findViewById(R.id.targetMemoryValue);
		memoryAlertCount = (TextView) findViewById(R.id.memoryAlertCount);
		databaseStatesLayout = (LinearLayout) findViewById(R.id.database_states);

		// The label and its touch area open the same screen.
		setOpener(R.id.detailedView, IKGenericGraph.class, IKStringConstants.generic);
		setOpener(R.id.detailedViewTouch, IKGenericGraph.class, IKStringConstants.generic);
		setOpener(R.id.memoryAlertDetailed, IKMemoryAlertDetailed.class, IKStringConstants.memoryAlerts);
		setOpener(R.id.memortAlertDetailedTouch, IKMemoryAlertDetailed.class, IKStringConstants.memoryAlerts);
		// Passing null leaves menuName unchanged.
		setOpener(R.id.accountMenu, IKProfileAccountList.class, null);
		setOpener(R.id.settingAccount, IKNotification.class, null);
		((ImageView) findViewById(R.id.graphMenu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks that the menu was opened from Home, so onResume can pass a chosen section
				// on.
				menuOpened = true;
				startActivity(new Intent(IKMain.this, IKGraphMenu.class));
			}
		});
		((ImageView) findViewById(R.id.databaseColorTouch)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showColorDialog();
			}
		});
	}

	/** A tap on the view opens the screen, with the menu name set first when one is given. */
	private void setOpener(int viewId, final Class<?> screen, final String menuName) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu name is set before the screen starts, because the opened screen reads
				// it.
				if (menuName != null) {
					IKStringConstants.menuName = menuName;
				}
				startActivity(new Intent(IKMain.this, screen));
			}
		});
	}
}
