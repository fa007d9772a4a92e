/*
 * Shows one monitoring section of the current profile (memory alerts, processes, expensive
 * queries, error logs or security roles) in a single ListView, or hands off to another screen,
 * based on the static IKStringConstants.menuName. onResume drives each refresh: it publishes the
 * activity, applies fonts, counts log rows and calls drawGraph. drawGraph reads rows from
 * IKLocalDatabase for IKFileConstants.profileCreationTime, attaches a matching adapter and fills
 * the header with host and row time. A Handler reruns that refresh each minute until onDestroy. A
 * confirm dialog deletes a section's rows, and a BackgroundProcess task writes a CSV and opens an
 * e-mail chooser.
 */
package com.raltevio.app.sqlserver.android.processdata;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevio.app.sqlserver.android.chart.IKLineCharts;
import com.raltevio.app.sqlserver.android.constants.IKAppUsage;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKInternalActivity;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKErrorLogs;
import com.raltevio.app.sqlserver.android.database.IKExpensiveQuery;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.database.IKSPWho;
import com.raltevio.app.sqlserver.android.database.IKSecurityRoles;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.jobs.IKJobListGridView;
import com.raltevio.app.sqlserver.android.logdetails.IKLogDetailsPage;
import com.raltevio.app.sqlserver.android.main.IKAddConnection;
import com.raltevio.app.sqlserver.android.main.IKGenericGraph;
import com.raltevio.app.sqlserver.android.main.IKGraphMenu;
import com.raltevio.app.sqlserver.android.main.IKMain;
import com.raltevio.app.sqlserver.android.memoryalert.IKMemoryAlertAdapter;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteDataToCSV;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteErrorLogsToCSV;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteProcessDataToCSV;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteQueryToCSV;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Screen that lists the rows of the chosen section, scaled to the screen, with actions to clear,
 * export, open log details, open the menu or show a help page.
 */
public class IKProcessDetails extends Activity {

	/**
	 * width and height are in dp (pixels divided by density) after onStart; height is then raised
	 * to width in landscape so every size follows the longer side, while orginalHeight ends up
	 * holding the dp height taken before that swap.
	 */
	private int width, height, orginalWidth, orginalHeight;

	private IKErrorLogsAdapter errorLogsAdapter;

	private ArrayList<IKSecurityRoles> securityRoles = new ArrayList<IKSecurityRoles>();

	private IKSecurityRoleAdapter securityRoleAdapter;

	private ArrayList<IKErrorLogs> errorLogs = new ArrayList<IKErrorLogs>();

	private ArrayList<IKLogData> logDatalist = new ArrayList<IKLogData>();

	private ArrayList<IKDataBaseConnection> accountDetailsObjects = new ArrayList<IKDataBaseConnection>();

	private ArrayList<IKExpensiveQuery> expensiveQuery = new ArrayList<IKExpensiveQuery>();

	private IKExpensiveQueryAdapter expensiveQueryAdapter;

	private ArrayList<IKSPWho> spWho = new ArrayList<IKSPWho>();

	private IKProcessDataAdapter processdataAdapter;

	private String accountHost;

	private TextView hostAndDate;

	private TextView layoutDate;
	private TextView noProcessData;
	private TextView logCount;
	private TextView firstTitle, secondTitle;

	private ListView processDetailsList;

	private ImageView clearProcessData;

	private ImageView clearmemoryAlertTouch;

	private ImageView memAlertWeb;

	private ImageView logIcon;

	private ImageView logIconTouch;

	private ImageView exportIconTouch;

	private ImageView menuButton, logoImage;

	private ImageView menuTouch;

	private ImageView exportIcon;

	private RelativeLayout firstTitleBar, secondTitleBar;

	private RelativeLayout firstSubTitleBar, secondSubTitleBar;

	/**
	 * Taken when the activity object is built; setLogCount and onDeleteYesclick fetch the instance
	 * again with this activity before they use it.
	 */
	private IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(this);

	private Dialog clearProcessDataDialog;

	private TextView clearProcessDataTitle;

	private EditText clearProcessDataMsg;

	private Button clearProcessDataNOButton;

	private Button clearProcessDataYESButton;

	private Typeface fontColabLig;

	private Typeface fontTitle;

	private float fontpixel;

	private float density;
	/**
	 * Static and reset to 0 in onCreate, so setFontSize runs on the first onStart after each
	 * creation only; a later onStart would read the already scaled text sizes and scale them
	 * again.
	 */
	private static int setFont;

	/**
	 * Read by onPostExecute to name the attachment; doInBackground sets it to null before writing,
	 * so a null value afterwards means nothing usable was written.
	 */
	public static String fileName;

	/**
	 * Static mail texts that doInBackground sets for the exported section and onPostExecute puts
	 * into the share intent.
	 */
	public static String mailBody = "";
	public static String mailsubject = "";

	/**
	 * Reruns onResume each minute; created in onCreate and removed in onDestroy.
	 */
	public Runnable pageRefresh;

	private Handler pageRefreshHandler;
	private int newPixel;
	private WebView mWebView;
	/**
	 * Reference height used by setFontSize and warningForTrial: each text size becomes height
	 * divided by (phoneHeight / current size), so text grows with the screen's dp height.
	 */
	private int phoneHeight = 592;

	private Dialog warningDialog;

	private TextView warningTitle;

	private EditText waringMsg;

	private Button warningNotNow;

	private Button warningUpgrade;

	private static int dbFont;

	/**
	 * 1 while the help WebView is shown, so the back key hides it instead of leaving the screen.
	 */
	private int browsClick = 0;

	/**
	 * Hides the title bar, binds views and listeners, then schedules the first background refresh
	 * 30 seconds out; later runs repost themselves every 60 seconds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.process_detailed_page);
		assignObjects();
		IKMain.setStuck = 0;
		setFont = 0;
		// refresh background
		pageRefresh = new Runnable() {
			// Repeats the full onResume refresh and then reposts itself, so the cycle keeps going
			// while the Handler holds it, including when the activity is paused, until onDestroy
			// removes it.
			public void run() {
				// refresh
				onResume();
				pageRefreshHandler.postDelayed(pageRefresh, 60000); // runs
																	// every 1
																	// min
			};
		};

		pageRefreshHandler = new Handler();
		pageRefreshHandler.postDelayed(pageRefresh, 30 * 1000); // first refresh
																// after 30 s
	}

	/**
	 * Converts the display size to dp and sizes bars, icons and header texts from it. Example:
	 * 1080x1920 pixels at density 3.0 gives width 360 and height 640; a title bar is then (640 /
	 * 12) * 3.0 / fontpixel, and since 640 / 12 is integer division to 53, that is 159 / fontpixel
	 * pixels.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// getting the screen dimen

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		orginalWidth = metrics.widthPixels;
		orginalHeight = metrics.heightPixels;
		density = metrics.density;
		// Integer dp values; the later divisions by 12, 15, 17, 24 and 30 are integer divisions
		// too, so each size is rounded down before density is applied.
		width = (int) (orginalWidth / density);
		height = (int) (orginalHeight / density);
		// IKLineCharts reads this static density.
		IKLineCharts.density = density;
		newPixel = (int) (phoneHeight / firstTitle.getTextSize());
		orginalHeight = height;

		// In landscape, for example 640x360 dp, height becomes 640, so sizes match the portrait
		// layout of the same device.
		if (width > height) {
			height = width;
		}

		// getting text pixel size
		fontpixel = IKScreenPixels.getFontPixel(height);
		if (setFont == 0) {
			setFontSize();
		}

		// scale title bars

		firstTitleBar.getLayoutParams().height = (int) ((height / 12) * density / fontpixel);
		secondTitleBar.getLayoutParams().height = (int) ((height / 12) * density / fontpixel);

		// scale ImageView's

		exportIcon.getLayoutParams().width = (int) ((height / 17) * density / fontpixel);
		exportIcon.getLayoutParams().height = (int) ((height / 17) * density / fontpixel);

		logIcon.getLayoutParams().width = (int) ((height / 12) * density / fontpixel);
		logIcon.getLayoutParams().height = (int) ((height / 12) * density / fontpixel);

		clearProcessData.getLayoutParams().width = (int) ((height / 15) * density / fontpixel);
		clearProcessData.getLayoutParams().height = (int) ((height / 15) * density / fontpixel);

		menuButton.getLayoutParams().width = (int) ((height / 12) * density / fontpixel);
		menuButton.getLayoutParams().height = (int) ((height / 12) * density / fontpixel);

		memAlertWeb.getLayoutParams().width = (int) ((height / 12) * density / fontpixel);
		memAlertWeb.getLayoutParams().height = (int) ((height / 12) * density / fontpixel);

		// The logo uses the smallest factor, 1/30 of the height; the sub title bars and header
		// texts use 1/24.
		logoImage.getLayoutParams().width = (int) ((height / 30) * density / fontpixel);
		logoImage.getLayoutParams().height = (int) ((height / 30) * density / fontpixel);

		hostAndDate.getLayoutParams().height = (int) ((height / 24) * density / fontpixel);
		layoutDate.getLayoutParams().height = (int) ((height / 24) * density / fontpixel);

		firstSubTitleBar.getLayoutParams().height = (int) ((height / 24) * density / fontpixel);
		secondSubTitleBar.getLayoutParams().height = (int) ((height / 24) * density / fontpixel);

	}

	/**
	 * REFRESHING the processData
	 * 
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Stores this activity in static fields of IKMain and IKAddConnection on each resume, so
		// those classes see the screen now in front.
		IKMain.a = this;
		IKAddConnection.testDialog = this;
		setFontStyle();
		setLogCount();
		// drawGraph runs last because for several menus it finishes this activity and starts
		// another.
		drawGraph();
	}

	/**
	 * Loads every log row from the local database into logDatalist and shows only the number of
	 * rows; an empty table shows 0.
	 */
	public void setLogCount() {
		localedatabase = IKLocalDatabase.getInstance(this);
		logDatalist.clear();
		logDatalist.addAll(localedatabase.getAllLogData());
		logCount.setText("" + logDatalist.size());
	}

	/*
	 * Show the data of the selected menu or open the matching screen
	 */
	public void drawGraph() {
		mWebView.setVisibility(View.GONE);
		memAlertWeb.setVisibility(View.INVISIBLE);
		if (IKStringConstants.menuName.equals("Home")) {
			// With the flag at 1 the generic graph screen is opened and the flag reset, then
			// backButtonClick finishes this screen beneath it.
			if (IKStringConstants.memoryAlert == 1) {
				Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKGenericGraph.class);
				startActivity(nextActivityIntent);
				IKStringConstants.memoryAlert = 0;
			}
			backButtonClick();

		} else if (IKStringConstants.menuName.equals("Generic")) {
			// Finishes first so this screen is not left on the back stack under the graph screen.
			finish();
			Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKGenericGraph.class);
			startActivity(nextActivityIntent);
		} else if (IKStringConstants.menuName.equals("Memory")) {
			finish();
			Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKGenericGraph.class);
			startActivity(nextActivityIntent);
		} else if (IKStringConstants.menuName.equals("BufferCatch")) {
			finish();
			Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKGenericGraph.class);
			startActivity(nextActivityIntent);
		} else if (IKStringConstants.menuName.equals("MemoryAlerts")) {
			memAlertWeb.setVisibility(View.VISIBLE);
			setAccountHost();
			setMemoryAlert();
			setPortAndAlertDate();
		} else if (IKStringConstants.menuName.equals("Processes")) {
			setAccountHost();
			setProcesses();
			setPortAndDate();
		} else if (IKStringConstants.menuName.equals("Query")) {
			setAccountHost();
			setExpensiveQuery();
			setPortAndQueryDate();
		} else if (IKStringConstants.menuName.equals("ErrorLogs")) {
			setAccountHost();
			setErrorLogs();
			setPortAndErrorLogsDate();
		} else if (IKStringConstants.menuName.equals("SecurityRole")) {
			setAccountHost();
			setSecurityRole();
			setPortAndSecurityRoleDate();
		} else if (IKStringConstants.menuName.equals("AgentJobs")) {
			agentJobsClick();
		}

	}

	/**
	 * Replaces this screen with the job list screen.
	 */
	public void agentJobsClick() {
		finish();
		Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKJobListGridView.class);
		startActivity(nextActivityIntent);
	}

	/**
	 * View the menu
	 */
	public void viewMenu() {
		Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKGraphMenu.class);
		startActivity(nextActivityIntent);
	}

	/**
	 * With profileCreationTime 0 or less the list stays empty, so the adapter shows no rows. A new
	 * adapter is made on each refresh over the same field list.
	 */
	public void setMemoryAlert() {

		memoryAlertObjects.clear();
		if (IKFileConstants.profileCreationTime > 0) {
			memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
		}
		memoryAlertAdapter = new IKMemoryAlertAdapter(IKProcessDetails.this, R.layout.memory_alert_data, memoryAlertObjects,
				fontColabLig, height, density, fontpixel);
		processDetailsList.setAdapter(memoryAlertAdapter);
	}

	/**
	 * Same pattern as setMemoryAlert: clear, reload when a profile time is set, and attach a new
	 * adapter for the process rows.
	 */
	public void setProcesses() {
		spWho.clear();
		if (IKFileConstants.profileCreationTime > 0) {
			spWho.addAll(localedatabase.getAllSPWhoData(IKFileConstants.profileCreationTime));
		}
		processdataAdapter = new IKProcessDataAdapter(IKProcessDetails.this, R.layout.process_data, spWho, fontColabLig,
				height, width, density, fontpixel);
		processDetailsList.setAdapter(processdataAdapter);
	}

	public void setExpensiveQuery() {
		expensiveQuery.clear();
		if (IKFileConstants.profileCreationTime > 0) {
			// The second argument 10 is passed on to the database query; onExportclick and the
			// export task pass 200 to the same query.
			expensiveQuery.addAll(localedatabase.getAllExpensiveQueryData(IKFileConstants.profileCreationTime, 10));
		}
		expensiveQueryAdapter = new IKExpensiveQueryAdapter(IKProcessDetails.this, R.layout.expensivequerydata, expensiveQuery,
				fontColabLig, height, width, density, fontpixel);
		processDetailsList.setAdapter(expensiveQueryAdapter);
	}

	public void setErrorLogs() {
		errorLogs.clear();
		if (IKFileConstants.profileCreationTime > 0) {
			errorLogs.addAll(localedatabase.getAllErrorLogsData(IKFileConstants.profileCreationTime, 30));
		}
		errorLogsAdapter = new IKErrorLogsAdapter(IKProcessDetails.this, R.layout.error_logs_data, errorLogs, fontColabLig,
				height, width, density, fontpixel);
		processDetailsList.setAdapter(errorLogsAdapter);
	}

	public void setSecurityRole() {
		securityRoles.clear();
		if (IKFileConstants.profileCreationTime > 0) {
			securityRoles.addAll(localedatabase.getAllSecurityRoles(IKFileConstants.profileCreationTime, 14));
		}
		securityRoleAdapter = new IKSecurityRoleAdapter(IKProcessDetails.this, R.layout.security_role, securityRoles, fontColabLig,
				height, width, density, fontpixel);
		processDetailsList.setAdapter(securityRoleAdapter);
	}

	/**
	 * Header for the process list. It refills spWho, the list the adapter was given, and formats
	 * the first row's currentTime as epoch milliseconds, with medium date style and long time
	 * style in the default locale. When no rows exist only the host and the empty message are set,
	 * and layoutDate keeps whatever text it had.
	 */
	public void setPortAndDate() {
		spWho.clear();

		if (IKFileConstants.profileCreationTime > 0) {
			spWho.addAll(localedatabase.getAllSPWhoData(IKFileConstants.profileCreationTime));
		}

		if (spWho.size() > 0) {
			Date date = new Date((spWho.get(0).currentTime));
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
			hostAndDate.setText(accountHost);
			layoutDate.setText(df.format(date));
			noProcessData.setVisibility(View.INVISIBLE);
		} else {

			hostAndDate.setText(accountHost);
			noProcessData.setVisibility(View.VISIBLE);
			noProcessData.setText("No Processes' Data To Show");
		}

	}

	/**
	 * Unlike the other header methods this one clears the list only when a profile time is set;
	 * with no profile time the list is the one setMemoryAlert has just emptied, so the empty
	 * message shows.
	 */
	public void setPortAndAlertDate() {

		if (IKFileConstants.profileCreationTime > 0) {
			memoryAlertObjects.clear();
			memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
		}
		if (memoryAlertObjects.size() > 0) {
			Date date = new Date((memoryAlertObjects.get(0).currentTime));
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
			hostAndDate.setText(accountHost);
			layoutDate.setText(df.format(date));
			noProcessData.setVisibility(View.INVISIBLE);
		} else {

			hostAndDate.setText(accountHost);
			noProcessData.setVisibility(View.VISIBLE);
			noProcessData.setText("No Memory Alerts To Show");
		}

	}

	/**
	 * Header for the query list; reloads with the same limit as setExpensiveQuery so the first row
	 * matches the one shown at the top of the list.
	 */
	public void setPortAndQueryDate() {
		expensiveQuery.clear();

		if (IKFileConstants.profileCreationTime > 0) {
			expensiveQuery.addAll(localedatabase.getAllExpensiveQueryData(IKFileConstants.profileCreationTime, 10));
		}

		if (expensiveQuery.size() > 0) {
			Date date = new Date((expensiveQuery.get(0).currentTime));
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
			hostAndDate.setText(accountHost);
			layoutDate.setText(df.format(date));
			noProcessData.setVisibility(View.INVISIBLE);
		} else {

			hostAndDate.setText(accountHost);
			noProcessData.setVisibility(View.VISIBLE);
			noProcessData.setText("No Expensive Query To Show");
		}

	}

	/**
	 * Header for the error log list, built the same way from the first of up to the rows returned
	 * for limit 30.
	 */
	public void setPortAndErrorLogsDate() {
		errorLogs.clear();

		if (IKFileConstants.profileCreationTime > 0) {
			errorLogs.addAll(localedatabase.getAllErrorLogsData(IKFileConstants.profileCreationTime, 30));
		}

		if (errorLogs.size() > 0) {
			Date date = new Date((errorLogs.get(0).currentTime));
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
			hostAndDate.setText(accountHost);
			layoutDate.setText(df.format(date));
			noProcessData.setVisibility(View.INVISIBLE);
		} else {

			hostAndDate.setText(accountHost);
			noProcessData.setVisibility(View.VISIBLE);
			noProcessData.setText("No Error Logs To Show");
		}

	}

	/**
	 * Header for the security role list, built the same way from the first row returned for limit
	 * 14.
	 */
	public void setPortAndSecurityRoleDate() {
		securityRoles.clear();

		if (IKFileConstants.profileCreationTime > 0) {
			securityRoles.addAll(localedatabase.getAllSecurityRoles(IKFileConstants.profileCreationTime, 14));
		}

		if (securityRoles.size() > 0) {
			Date date = new Date((securityRoles.get(0).currentTime));
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
			hostAndDate.setText(accountHost);
			layoutDate.setText(df.format(date));
			noProcessData.setVisibility(View.INVISIBLE);
		} else {

			hostAndDate.setText(accountHost);
			noProcessData.setVisibility(View.VISIBLE);
			noProcessData.setText("No Security Roles Data To Show");
		}

	}

	/**
	 * Dialog BOX implementation
	 * 
	 */
	public void viewClearDialog() {
		clearProcessDataDialog = new Dialog(IKProcessDetails.this, android.R.style.Theme_InputMethod);
		clearProcessDataDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		clearProcessDataDialog.setContentView(R.layout.dialog_activity);
		clearProcessDataDialog.show();
		clearProcessDataDialog.setCanceledOnTouchOutside(true);

		clearProcessDataMsg = (EditText) clearProcessDataDialog.findViewById(R.id.dialog_message);
		clearProcessDataMsg.setSingleLine(false);
		clearProcessDataTitle = (TextView) clearProcessDataDialog.findViewById(R.id.dialog_title);
		clearProcessDataYESButton = (Button) clearProcessDataDialog.findViewById(R.id.dialog_yes_button);
		clearProcessDataNOButton = (Button) clearProcessDataDialog.findViewById(R.id.dialog_no_button);

		clearProcessDataTitle.setTypeface(fontColabLig);
		clearProcessDataMsg.setTypeface(fontColabLig);
		clearProcessDataMsg.setFocusableInTouchMode(true);
		clearProcessDataYESButton.setTypeface(fontColabLig);
		clearProcessDataNOButton.setTypeface(fontColabLig);

		clearProcessDataMsg.setGravity(Gravity.CENTER);
		// The message box is made unfocusable below, so the EditText serves as read-only text.
		clearProcessDataMsg.setBackgroundColor(Color.rgb(0, 0, 0));

		if (IKStringConstants.menuName.equals("MemoryAlerts")) {
			clearProcessDataMsg.setText("Clear Memory Alerts?");
		} else if (IKStringConstants.menuName.equals("Processes")) {
			clearProcessDataMsg.setText("Clear Process Data?");
		} else if (IKStringConstants.menuName.equals("Query")) {
			clearProcessDataMsg.setText("Clear Query Data?");
		} else if (IKStringConstants.menuName.equals("ErrorLogs")) {
			clearProcessDataMsg.setText("Clear Error Log Data?");
		} else if (IKStringConstants.menuName.equals("SecurityRole")) {
			clearProcessDataMsg.setText("Clear Security Role Data?");
		}

		clearProcessDataMsg.setFocusable(false);

		clearProcessDataTitle.setVisibility(View.INVISIBLE);
		clearProcessDataNOButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearProcessDataDialog.dismiss();
			}
		});

		clearProcessDataYESButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearProcessDataDialog.dismiss();
				onDeleteYesclick();
				onResume();
			}
		});
	}

	/**
	 * Calls the log Details activity
	 */
	public void onLogDetailsclick() {
		// Counts visits to the log page in the static usage counter before opening it.
		IKAppUsage.logPage = IKAppUsage.logPage + 1;
		Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKLogDetailsPage.class);
		startActivity(nextActivityIntent);
	}

	/**
	 * Delete the current section's data of the profile from the database
	 */
	public void onDeleteYesclick() {
		if (IKFileConstants.profileCreationTime > 0) {
			localedatabase = IKLocalDatabase.getInstance(this);
			if (IKStringConstants.menuName.equals("MemoryAlerts")) {
				localedatabase.deleteAllMemoryAlert(IKFileConstants.profileCreationTime);
			} else if (IKStringConstants.menuName.equals("Processes")) {
				localedatabase.deleteAllSPWho(IKFileConstants.profileCreationTime);
			} else if (IKStringConstants.menuName.equals("Query")) {
				localedatabase.deleteAllExpensiveQueryData(IKFileConstants.profileCreationTime);
			} else if (IKStringConstants.menuName.equals("ErrorLogs")) {
				localedatabase.deleteAllErrorLogsData(IKFileConstants.profileCreationTime);
			} else if (IKStringConstants.menuName.equals("SecurityRole")) {
				localedatabase.deleteAllSecurityRole(IKFileConstants.profileCreationTime);
			}
		}
	}

	/**
	 * assign TextView's adapters ,clicks etc...
	 */
	public void assignObjects() {
		hostAndDate = (TextView) findViewById(R.id.portNumber);
		layoutDate = (TextView) findViewById(R.id.layout_date);
		noProcessData = (TextView) findViewById(R.id.NoProcessData);
		logCount = (TextView) findViewById(R.id.logCountHome);
		firstTitle = (TextView) findViewById(R.id.firstTitle);
		secondTitle = (TextView) findViewById(R.id.secondTitle);

		processDetailsList = (ListView) findViewById(R.id.processDataList);

		clearProcessData = (ImageView) findViewById(R.id.ProcessClear);
		clearmemoryAlertTouch = (ImageView) findViewById(R.id.clearProcessTouch);
		logoImage = (ImageView) findViewById(R.id.logoImage);
		memAlertWeb = (ImageView) findViewById(R.id.memoryAlertWeb);
		logIcon = (ImageView) findViewById(R.id.logImage);
		logIconTouch = (ImageView) findViewById(R.id.logIconTouch);
		menuButton = (ImageView) findViewById(R.id.graphMenu);
		menuTouch = (ImageView) findViewById(R.id.graphMenuTouch);
		exportIcon = (ImageView) findViewById(R.id.exportIcon);
		exportIconTouch = (ImageView) findViewById(R.id.exportIconTouch);

		firstTitleBar = (RelativeLayout) findViewById(R.id.firstTitleBar);
		secondTitleBar = (RelativeLayout) findViewById(R.id.secondTitleBar);

		firstSubTitleBar = (RelativeLayout) findViewById(R.id.firstSubTitleBar);
		secondSubTitleBar = (RelativeLayout) findViewById(R.id.secondSubTitleBar);

		// Fonts are loaded from the app assets once here and reused by setFontStyle, the dialogs
		// and the adapters.
		fontColabLig = Typeface.createFromAsset(getAssets(), "fonts/ColabLig.otf");
		fontTitle = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.otf");
		mWebView = (WebView) findViewById(R.id.webview);
		// JavaScript is enabled for the help page that memAlertWeb loads into this WebView.
		mWebView.getSettings().setJavaScriptEnabled(true);

		clearmemoryAlertTouch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				viewClearDialog();
			}

		});

		clearProcessData.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				viewClearDialog();
			}

		});
		menuButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				viewMenu();
			}

		});
		menuTouch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				viewMenu();
			}

		});
		logIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				onLogDetailsclick();
			}
		});
		logIconTouch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				onLogDetailsclick();
			}
		});
		exportIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				onExportclick();
			}
		});
		exportIconTouch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				onExportclick();
			}
		});

		// Shows the memory alert help page over the list and marks it open, so onBackPressed
		// closes it first.
		memAlertWeb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://help.example/sql-server-statistics/memory-alerts/");
				mWebView.loadUrl(uri.toString());
				mWebView.setVisibility(View.VISIBLE);
				browsClick = 1;
			}

		});

	}

	/**
	 * Set the font style
	 */
	public void setFontStyle() {
		logCount.setTypeface(fontColabLig);
		layoutDate.setTypeface(fontColabLig);
		hostAndDate.setTypeface(fontColabLig);
		noProcessData.setTypeface(fontColabLig);
		firstTitle.setTypeface(fontTitle);
		secondTitle.setTypeface(fontTitle);
	}

	/**
	 * Sets the flag first, so a failure part way still stops a second pass. Example: a 37 px title
	 * gives newPixel = 592 / 37 = 16; with height 640 the integer 640 / 16 is 40, and 40 / 3.0
	 * density gives 13.3 before the fontpixel division, applied as sp. A text size above 592 px
	 * makes newPixel 0, the integer division throws, and the empty catch leaves the remaining
	 * views at their layout sizes.
	 */
	public void setFontSize() {
		setFont = 1;

		try {
			newPixel = (int) (phoneHeight / firstTitle.getTextSize());
			firstTitle.setTextSize(height / newPixel / density / fontpixel);
			newPixel = (int) (phoneHeight / secondTitle.getTextSize());
			secondTitle.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / logCount.getTextSize());
			logCount.setTextSize(height / newPixel / density / fontpixel);
			newPixel = (int) (phoneHeight / layoutDate.getTextSize());
			layoutDate.setTextSize(height / newPixel / density / fontpixel);
			newPixel = (int) (phoneHeight / hostAndDate.getTextSize());
			hostAndDate.setTextSize(height / newPixel / density / fontpixel);
			newPixel = (int) (phoneHeight / noProcessData.getTextSize());
			noProcessData.setTextSize(height / newPixel / density / fontpixel);

		} catch (Exception e) {

		}
	}

	/**
	 * Takes the host of the first account row for the profile; with no profile time or no row the
	 * header host is an empty string.
	 */
	public void setAccountHost() {
		accountDetailsObjects.clear();
		if (IKFileConstants.profileCreationTime > 0) {
			accountDetailsObjects.addAll(localedatabase.getAccountDetails(IKFileConstants.profileCreationTime));
		}
		if (accountDetailsObjects.size() > 0) {
			accountHost = accountDetailsObjects.get(0).host;
		} else {
			accountHost = "";
		}
	}

	/**
	 * Only checks that the section has rows before starting the export task, which loads them
	 * again on its own. An expired trial shows the upgrade dialog and skips every export;
	 * SecurityRole shows a notice only. Query and ErrorLogs query without checking
	 * profileCreationTime first.
	 */
	public void onExportclick() {
		// The lists here are this method's own: the screen's adapters show the fields' lists.
		ArrayList<IKMemoryAlert> memoryAlertObjects = new ArrayList<IKMemoryAlert>();
		ArrayList<IKSPWho> spWho = new ArrayList<IKSPWho>();
		ArrayList<IKExpensiveQuery> expensiveQuery = new ArrayList<IKExpensiveQuery>();
		ArrayList<IKErrorLogs> errorLogs = new ArrayList<IKErrorLogs>();
		if (IKLimitConstants.expired == 1) {
			warningForTrial(IKStringConstants.ExpiredfeatureMsg);
		} else if (IKStringConstants.menuName.equals("Query")) {
			expensiveQuery.clear();
			expensiveQuery.addAll(localedatabase.getAllExpensiveQueryData(IKFileConstants.profileCreationTime, 200));
			if (expensiveQuery.size() > 0) {
				String file_url = null;
				// The task takes no input; the null argument only satisfies execute.
				new BackgroundProcess().execute(file_url);
			} else {
				Toast.makeText(this, "No statistics to export", Toast.LENGTH_LONG).show();
			}
		} else if (IKStringConstants.menuName.equals("ErrorLogs")) {
			errorLogs.clear();
			errorLogs.addAll(localedatabase.getAllErrorLogsData(IKFileConstants.profileCreationTime, 200));
			if (errorLogs.size() > 0) {
				String file_url = null;
				new BackgroundProcess().execute(file_url);
			} else {
				Toast.makeText(this, "No statistics to export", Toast.LENGTH_LONG).show();
			}
		} else if (IKStringConstants.menuName.equals("Processes")) {
			spWho.clear();
			if (IKFileConstants.profileCreationTime > 0) {
				spWho.addAll(localedatabase.getAllSPWhoData(IKFileConstants.profileCreationTime));
			}
			if (spWho.size() > 0) {
				String file_url = null;
				new BackgroundProcess().execute(file_url);
			} else {
				Toast.makeText(this, "No statistics to export", Toast.LENGTH_LONG).show();
			}
		} else if (IKStringConstants.menuName.equals("MemoryAlerts")) {
			if (IKFileConstants.profileCreationTime > 0) {
				memoryAlertObjects.clear();
				memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
			}
			if (memoryAlertObjects.size() > 0) {
				String file_url = null;
				new BackgroundProcess().execute(file_url);
			} else {
				Toast.makeText(this, "No statistics to export", Toast.LENGTH_LONG).show();
			}
		} else if (IKStringConstants.menuName.equals("SecurityRole")) {
			Toast.makeText(this, "Comming soon", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Export task: onPreExecute and onPostExecute run on the main thread, doInBackground on a
	 * worker thread.
	 */
	public class BackgroundProcess extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Locks the orientation while the task runs, so a rotation does not recreate the
			// activity under it; onPostExecute unlocks it on both of its paths.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}

		@Override
		protected String doInBackground(String... f_url) {
			// The lists here are this task's own: the screen's adapters show the fields' lists and
			// the minute refresh refills them on the main thread. An exception leaves fileName
			// null, and onPostExecute then offers no mail.
			fileName = null;
			ArrayList<IKMemoryAlert> memoryAlertObjects = new ArrayList<IKMemoryAlert>();
			ArrayList<IKSPWho> spWho = new ArrayList<IKSPWho>();
			ArrayList<IKExpensiveQuery> expensiveQuery = new ArrayList<IKExpensiveQuery>();
			ArrayList<IKErrorLogs> errorLogs = new ArrayList<IKErrorLogs>();
			// Each branch bumps usage counters where present, writes the CSV with the current
			// host, records a dated line in the static activity list, and sets the mail subject
			// and body. A menuName outside these four branches writes nothing, so fileName stays
			// null.
			try {
				if (IKStringConstants.menuName.equals("MemoryAlerts")) {
					IKAppUsage.MemoryAlertExport = IKAppUsage.MemoryAlertExport + 1;
					memoryAlertObjects.clear();
					if (IKFileConstants.profileCreationTime > 0) {
						memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
					}
					IKWriteDataToCSV.writeData(memoryAlertObjects, accountHost);
					Date date = new Date();
					IKInternalActivity.internalActivity.add(date.toString() + "," + "Exported " + "MemoryAlerts" + " statistics");
					mailBody = "Hi, \nAttached is the CSV of the Memory Alerts from the Examplesoft SQL Monitor App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nExamplesoft Team \nsupport@vendor.example ";
					mailsubject = "Memory Alerts From Examplesoft SQL Monitor App";

				} else if (IKStringConstants.menuName.equals("Processes")) {
					spWho.clear();
					if (IKFileConstants.profileCreationTime > 0) {
						spWho.addAll(localedatabase.getAllSPWhoData(IKFileConstants.profileCreationTime));
					}
					IKWriteProcessDataToCSV.writeData(spWho, accountHost);
					Date date = new Date();
					IKInternalActivity.internalActivity.add(date.toString() + "," + "Exported " + "Processes" + " statistics");
					mailBody = "Hi, \nAttached is the CSV of the Processes' Statistics from the Examplesoft SQL Monitor App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nExamplesoft Team \nsupport@vendor.example ";
					mailsubject = "Processes' Statistics From Examplesoft SQL Monitor App";
				} else if (IKStringConstants.menuName.equals("Query")) {
					expensiveQuery.clear();
					if (IKFileConstants.profileCreationTime > 0) {
						expensiveQuery.addAll(localedatabase.getAllExpensiveQueryData(IKFileConstants.profileCreationTime, 200));
					}
					IKWriteQueryToCSV.writeData(expensiveQuery, accountHost);
					Date date = new Date();
					IKInternalActivity.internalActivity.add(date.toString() + "," + "Exported " + "Query" + " statistics");
					mailBody = "Hi, \nAttached is the CSV of the Query Statistics from the Examplesoft SQL Monitor Android App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nExamplesoft Team \nsupport@vendor.example ";
					mailsubject = "Query Statistics From Examplesoft SQL Monitor Android App";
				} else if (IKStringConstants.menuName.equals("ErrorLogs")) {
					errorLogs.clear();
					if (IKFileConstants.profileCreationTime > 0) {
						// This branch passes 30, while onExportclick checked for rows with 200.
						errorLogs.addAll(localedatabase.getAllErrorLogsData(IKFileConstants.profileCreationTime, 30));
					}
					IKWriteErrorLogsToCSV.writeData(errorLogs, accountHost);
					Date date = new Date();
					IKInternalActivity.internalActivity.add(date.toString() + "," + "Exported " + "ErrorLogs" + " statistics");
					mailBody = "Hi, \nAttached is the CSV of the Error Log Data from the Examplesoft SQL Monitor Android App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nExamplesoft Team \nsupport@vendor.example ";
					mailsubject = "Error Log Data From Examplesoft SQL Monitor Android App";
				}

			} catch (Exception e) {
				fileName = null;
			}
			return null;
		}

		/**
		 * No progress is published, so this stays empty.
		 */
		@Override
		protected void onProgressUpdate(String... progress) {
		}

		/**
		 * Offers the exported CSV file for sending by e-mail
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			if (fileName == null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				Toast.makeText(IKProcessDetails.this, "The statistics could not be exported", Toast.LENGTH_LONG).show();
				return;
			}
			// The folder is built from the public directory for the given argument plus sqlserver;
			// mkdirs creates it when missing and leaves an existing one as it is.
			File root = Environment.getExternalStoragePublicDirectory(Environment.MEDIA_MOUNTED);
			File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
			fileDir.mkdirs();
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, mailsubject);
			intent.putExtra(Intent.EXTRA_TEXT, mailBody);
			// The message/rfc822 type limits the chooser to apps that handle e-mail.
			intent.setType("message/rfc822");
			// The attachment points at fileName inside fileDir, which the CSV writer of this task
			// set.
			Uri uri = Uri.fromFile(new File(fileDir.toString(), fileName));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(intent, "Send Email"));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

	}

	/**
	 * First press hides an open help page; otherwise leaves through backButtonClick, which may
	 * open IKMain.
	 */
	@Override
	public void onBackPressed() {
		if (browsClick == 1) {
			mWebView.setVisibility(View.GONE);
			browsClick = 0;
		} else {
			backButtonClick();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the minute refresh; without it the Handler would keep calling onResume on a
		// destroyed activity.
		pageRefreshHandler.removeCallbacks(pageRefresh);
	}

	/**
	 * Shows msg in a dialog with NOT NOW, which only closes it, and UPGRADE NOW, which closes it
	 * and opens IKFileConstants.upgradeURL in a browser. Its texts are scaled like setFontSize,
	 * but outside a try block.
	 */
	public void warningForTrial(String msg) {
		warningDialog = new Dialog(IKProcessDetails.this, android.R.style.Theme_InputMethod);
		warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		warningDialog.setContentView(R.layout.love_app);
		warningDialog.show();
		warningDialog.setCanceledOnTouchOutside(true);

		waringMsg = (EditText) warningDialog.findViewById(R.id.love_app_msg);
		waringMsg.setSingleLine(false);
		warningTitle = (TextView) warningDialog.findViewById(R.id.love_app_title);
		warningUpgrade = (Button) warningDialog.findViewById(R.id.loveApp_YES_Button);
		warningNotNow = (Button) warningDialog.findViewById(R.id.loveApp_NO_Button);

		warningTitle.setTypeface(fontColabLig);
		waringMsg.setTypeface(fontColabLig);
		waringMsg.setFocusableInTouchMode(true);
		warningUpgrade.setTypeface(fontColabLig);
		warningNotNow.setTypeface(fontColabLig);

		warningUpgrade.setText("UPGRADE NOW!");
		warningNotNow.setText("NOT NOW");
		waringMsg.setGravity(Gravity.CENTER);
		// Alpha 0 makes the message background fully transparent, unlike the black box of the
		// clear dialog.
		waringMsg.setBackgroundColor(Color.argb(0, 0, 0, 0));
		waringMsg.setText(msg);
		waringMsg.setFocusable(false);

		warningTitle.setVisibility(View.INVISIBLE);

		newPixel = (int) (phoneHeight / waringMsg.getTextSize());
		waringMsg.setTextSize(height / newPixel / density / fontpixel);
		newPixel = (int) (phoneHeight / warningUpgrade.getTextSize());
		warningUpgrade.setTextSize(height / newPixel / density / fontpixel);
		newPixel = (int) (phoneHeight / warningNotNow.getTextSize());
		warningNotNow.setTextSize(height / newPixel / density / fontpixel);

		warningNotNow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				warningDialog.dismiss();
			}
		});
		warningUpgrade.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				warningDialog.dismiss();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(IKFileConstants.upgradeURL));
				startActivity(browserIntent);
			}
		});
	}

	/**
	 * With notification at 1, IKMain is started before this screen finishes, so it is what the
	 * user sees next; otherwise finishing returns to the screen below.
	 */
	public void backButtonClick() {
		if (IKStringConstants.notification == 1) {
			Intent nextActivityIntent = new Intent(IKProcessDetails.this, IKMain.class);
			startActivity(nextActivityIntent);
		}
		finish();
	}

	/**
	 * Shared by setMemoryAlert, which hands it to the adapter, and setPortAndAlertDate, which
	 * refills it for the header; onExportclick and the export task use lists of their own.
	 */
	private ArrayList<IKMemoryAlert> memoryAlertObjects = new ArrayList<IKMemoryAlert>();

	private IKMemoryAlertAdapter memoryAlertAdapter;

}
