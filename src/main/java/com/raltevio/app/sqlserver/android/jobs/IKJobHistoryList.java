/*
 * Shows the run history of one SQL Server Agent job, the job whose ID is held in
 * IKFileConstants.jobID, as a list read from the app's local database. onCreate binds the views
 * and typefaces, onStart sizes the bars and text from the device metrics, and every onResume
 * reloads the history and rebuilds the adapter, or shows the empty-list message. The filter button
 * starts IKJobFilter for a result; onActivityResult stores the chosen run statuses and the "all"
 * flag, which the next refresh turns into a query. connectToDB opens a jTDS JDBC statement, which
 * executeScript then uses to fill the same history list from the server.
 */
package com.raltevio.app.sqlserver.android.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryDetails;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.constants.IKUtility;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKDatabaseConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKAddConnection;
import com.raltevio.app.sqlserver.android.main.IKGenericGraph;
import com.raltevio.app.sqlserver.android.main.IKGraphMenu;
import com.raltevio.app.sqlserver.android.main.IKMain;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class IKJobHistoryList extends Activity {
	private ListView listView;
	/**
	 * Created during field initialisation, before onCreate runs; refreshJobHistoryList fetches the
	 * instance again before each query, and onDestroy closes it.
	 */
	private IKLocalDatabase localDataBase = IKLocalDatabase.getInstance(this);
	private List<IKDataBaseConnection> accountDetailsObjects;
	private int size;
	public IKJobHistoryAdapter adapter;
	/**
	 * Static, so its value is shared by every instance of this screen; 1 means the text sizes have
	 * already been scaled.
	 */
	public static int setFont;
	/**
	 * checkBoxAllId stays 0 until the filter screen returns; a value of 1 or more means "all
	 * statuses", and the saved status list is then ignored.
	 */
	private int orginalWidth, orginalHeight, newPixel, width, height, checkBoxAllId;
	private Typeface fontJobName, fontStyle, fontButton, fontTextView,
			fontTitle;
	private ProgressBar progressBar;
	private TextView firstTitle, secondTitle, noJobList, filterText;
	private RelativeLayout firstTitleBar, secondSubTitleBar, firstSubTitleBar,
			filterLayout;
	private ImageView menuButton, logoSettingPage, filterButton;
	private Dialog warningDialog;
	/**
	 * Reference screen height, in dp, against which setFontSize and warningForTrial scale each
	 * text size.
	 */
	private int phoneHeight = 592;
	private EditText waringMsg;
	private TextView warningTitle;
	private Button warningUpgrade, warningNotNow;
	private float density, fontpixel;
	private Connection conn = null;
	private Statement stmt;
	public static IKJobHistoryList jobHistoryVariable;
	/**
	 * Stays null until the first refresh or filter result, and holds the run-status codes chosen
	 * on IKJobFilter.
	 */
	ArrayList<Integer> filterJobIdArray = null;
	private List<IKJobHistoryDetails> jobHistoryDataList = new ArrayList<IKJobHistoryDetails>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.job_history_list);

		initialize();
		// Clearing the flag makes onStart scale the text once the device metrics are known.
		setFont = 0;

		// The progress bar is hidden in both branches; the expired branch also shows the trial
		// dialog before hiding it.
		if (IKFileConstants.expired != 1) {
			progressBar.setVisibility(View.INVISIBLE);
		}

		else {
			warningForTrial("Your trial period has expired.\nYou can continue using with limited features.");

			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		orginalWidth = IKUtility.getDeviceWidth(getApplicationContext());
		orginalHeight = IKUtility.getDeviceHeight(getApplicationContext());

		density = IKUtility.getDeviceDensity(getApplicationContext());
		// Device pixels are converted to dp. For example, 1080x1920 at density 3 gives 360x640.
		width = (int) (orginalWidth / density);
		height = (int) (orginalHeight / density);
		// From here orginalHeight holds the dp value, not the pixel value.
		orginalHeight = height;
		// Taking the larger side keeps the sizes the same in landscape, where the width exceeds
		// the height.
		height = (width > height) ? width : height;

		fontpixel = IKScreenPixels.getFontPixel(height);

		// Scaling only once matters because getTextSize returns the size already scaled, so a
		// second pass on restart would compound it.
		if (setFont == 0) {
			setFontSize();
		}
		ViewGroup.LayoutParams lp = firstTitleBar.getLayoutParams();
		// height/12 is integer division: with height 640 it gives 53, times density 3 gives 159,
		// and that is then divided by fontpixel.
		lp.height = (int) (((height / 12) * density) / fontpixel);
		firstTitleBar.setLayoutParams(lp);

		menuButton.getLayoutParams().width = (int) (((height / 12) * density) / fontpixel);
		menuButton.getLayoutParams().height = (int) (((height / 12) * density) / fontpixel);
		filterButton.getLayoutParams().width = (int) (((height / 12) * density) / fontpixel);
		filterButton.getLayoutParams().height = (int) (((height / 12) * density) / fontpixel);
		logoSettingPage.getLayoutParams().width = (int) (((height / 30) * density) / fontpixel);
		logoSettingPage.getLayoutParams().height = (int) (((height / 30) * density) / fontpixel);
		firstSubTitleBar.getLayoutParams().height = (int) (((height / 24) * density) / fontpixel);
		secondSubTitleBar.getLayoutParams().height = (int) (((height / 24) * density) / fontpixel);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Publishes this activity in static fields of IKAddConnection and IKMain.
		IKAddConnection.testDialog = this;
		IKMain.a = this;

		accountDetailsObjects.clear();
		accountDetailsObjects.addAll(localDataBase.getAllAccountDetails());

		size = accountDetailsObjects.size();

		// This visibility follows the saved connection count, but setAdapter below sets it again
		// from the history list, and that second setting is what stays on screen.
		if (size > 0) {
			noJobList.setVisibility(View.INVISIBLE);
		} else {
			noJobList.setVisibility(View.VISIBLE);
		}

		refreshJobHistoryList();
		setAdapter();

	}

	/**
	 * "Home", "Generic", "Memory" and "BufferCatch" all open IKGenericGraph, "AgentJobs" does
	 * nothing, and any other menu name closes this screen and opens IKProcessDetails.
	 */
	public void drawGraph() {
		if (IKStringConstants.menuName.equals("Home"))
			genericMenuClick();
		else if (IKStringConstants.menuName.equals("Generic"))
			genericMenuClick();
		else if (IKStringConstants.menuName.equals("Memory"))
			genericMenuClick();
		else if (IKStringConstants.menuName.equals("BufferCatch"))
			genericMenuClick();
		else if (IKStringConstants.menuName.equals("AgentJobs"))
			;
		else {
			finish();
			Intent nextActivityIntent = new Intent(this, IKProcessDetails.class);
			startActivity(nextActivityIntent);
		}
	}

	void initialize() {
		assignObjects();
		setFont();
	}

	/**
	 * A new adapter is built on each call, over the same list instance that refreshJobHistoryList
	 * has just refilled.
	 */
	private void setAdapter() {
		if (jobHistoryDataList.size() > 0) {
			adapter = new IKJobHistoryAdapter(this, R.layout.job_history_data,
					jobHistoryDataList, jobHistoryDataList.size(), fontButton,
					fontTextView, fontJobName, height, width, density,
					fontpixel);
			listView.setAdapter(adapter);
			noJobList.setVisibility(View.INVISIBLE);
			listView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.INVISIBLE);
			noJobList.setVisibility(View.VISIBLE);
		}

	}

	public void setFontSize() {
		setFont = 1;
		// scale text sizes relative to the reference phone height
		newPixel = (int) (phoneHeight / firstTitle.getTextSize());
		firstTitle.setTextSize((height / newPixel / density) / fontpixel);
		secondTitle.setTextSize((height / newPixel / density) / fontpixel);

		newPixel = (int) (phoneHeight / noJobList.getTextSize());
		noJobList.setTextSize((height / newPixel / density) / fontpixel);

		newPixel = (int) (phoneHeight / filterText.getTextSize());
		filterText.setTextSize((height / newPixel / density) / fontpixel);

	}

	/**
	 * Only sets typefaces. It runs from onCreate, before any scaling happens in onStart.
	 */
	public void setFont() {
		firstTitle.setTypeface(fontTitle);
		secondTitle.setTypeface(fontTitle);
		noJobList.setTypeface(fontStyle);
		filterText.setTypeface(fontStyle);
	}

	public void assignObjects() {
		firstTitle = (TextView) findViewById(R.id.firstTitle);
		secondTitle = (TextView) findViewById(R.id.secondTitle);
		noJobList = (TextView) findViewById(R.id.no_conn_profile);
		filterText = (TextView) findViewById(R.id.filter_text);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		firstTitleBar = (RelativeLayout) findViewById(R.id.firstTitleBar);
		firstSubTitleBar = (RelativeLayout) findViewById(R.id.firstSubTitleBar);
		secondSubTitleBar = (RelativeLayout) findViewById(R.id.secondSubTitleBar);
		filterLayout = (RelativeLayout) findViewById(R.id.filter_layout);

		logoSettingPage = (ImageView) findViewById(R.id.logoImage);

		fontButton = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		fontTextView = Typeface.createFromAsset(getAssets(),
				"fonts/RobotoCondensed-Regular.ttf");
		fontTitle = Typeface.createFromAsset(getAssets(),
				"fonts/Oswald-Regular.otf");
		fontStyle = Typeface.createFromAsset(getAssets(),
				"fonts/ColabLig.otf");
		fontJobName = Typeface.createFromAsset(getAssets(),
				"fonts/Oswald-Light.otf");

		filterButton = (ImageView) findViewById(R.id.filter_button);
		menuButton = (ImageView) findViewById(R.id.sett_back_button);
		menuButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backButtonClick();
			}
		});

		// Tapping the filter row and tapping the filter icon both start the same filter screen.
		filterLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callJobFilter();

			}
		});
		filterButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callJobFilter();
			}
		});

		accountDetailsObjects = new ArrayList<IKDataBaseConnection>();

		listView = (ListView) findViewById(R.id.listStorageAccount);
	}

	public void onMenuClick() {

		Intent nextActivityIntent = new Intent(this, IKGraphMenu.class);
		startActivity(nextActivityIntent);
	}

	public void genericMenuClick() {
		finish();
		Intent nextActivityIntent = new Intent(this, IKGenericGraph.class);
		startActivity(nextActivityIntent);
	}

	public void onLogMessageclick() {

	}

	public void onAddConnclick() {
		// Resets the profile creation time before the add-connection screen opens.
		IKFileConstants.profileCreationTime = 0;
		Intent nextActivityIntent = new Intent(this, IKAddConnection.class);
		startActivity(nextActivityIntent);
	}

	public void backButtonClick() {

		// The activity must be started with extras, or getExtras() returns null here. Opened from a
		// failed-job notification, it reopens the job list with notification 1.
		int historyPage = this.getIntent().getExtras()
				.getInt(IKStringConstants.historyPage);
		if (historyPage == IKStringConstants.fromNotification) {
			IKStringConstants.notification = 1;
			IKStringConstants.menuName = "AgentJobs";
			Intent nextActivityIntent = new Intent(this, IKJobListGridView.class);
			startActivity(nextActivityIntent);
		}

		else {
			// Any other origin only sets the notification flag to 2 and finishes, with nothing
			// started.
			IKStringConstants.notification = 2;
		}
		finish();
	}

	public void callJobFilter() {
		Intent activityJobFilter = new Intent(this, IKJobFilter.class);
		// Request code 1; onActivityResult does not check the request or result code, only whether
		// data is present.
		startActivityForResult(activityJobFilter, 1);

	}

	public void connectToDB(IKDataBaseConnection dbc) {

		// A failed connection leaves stmt null, so no script runs.
		stmt = null;
		try {

			Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();

			String connString = "";

			// With no port, the port (empty) is appended straight after the host with no colon,
			// and the instance name is added. With a port, host:port is used and no instance is
			// sent.
			if (dbc.port.length() <= 0) {
				connString = "jdbc:jtds:sqlserver://" + dbc.host.trim()
						+ dbc.port.trim() + ";" + "encrypt=fasle;"
						+ "username = " + dbc.userName.trim() + ";"
						+ "password = " + dbc.password.trim() + ";" + "instance="
						+ dbc.instance.trim() + ";" ;
			}

			else {
				connString = "jdbc:jtds:sqlserver://" + dbc.host.trim() + ":"
						+ dbc.port.trim() + ";" + "encrypt=fasle;"
						+ "username = " + dbc.userName.trim() + ";"
						+ "password = " + dbc.password.trim() + ";" ;

			}

			// The user name and password travel both in the URL and as separate arguments.
			conn = DriverManager.getConnection(connString,
					dbc.userName.trim(), dbc.password.trim());

			// If any step throws, both catch blocks swallow it. conn keeps its earlier value, and
			// stmt stays null.
			stmt = conn.createStatement();

		}

		catch (SQLException se) {

		} catch (Exception e) {

		}

	}
	public void executeScript(String script) {
		if (stmt == null) {
			return;
		}
		try {
			// true means the first result is a result set. The list is cleared only in this case,
			// so a script that returns only update counts leaves the current history as it was.
			if (stmt.execute(script)) {

				ResultSet rs;
				jobHistoryDataList.clear();
				do {

					rs = stmt.getResultSet();
					// The metadata is fetched but not used.
					rs.getMetaData();
					
					while (rs.next()) {
						IKJobHistoryDetails jobDetailsData = new IKJobHistoryDetails();
						// Only columns 1 to 6, 10 and 11 of each row are read.
						jobDetailsData.jobID = rs.getString(1);
						jobDetailsData.jobName = rs.getString(2);
						jobDetailsData.runStatus = rs.getLong(3);
						jobDetailsData.runDate= rs.getLong(4);
						jobDetailsData.runTime = rs.getLong(5);
						jobDetailsData.runDuration = rs.getLong(6);
						jobDetailsData.retryAttempt = rs.getLong(10);
						jobDetailsData.server = rs.getString(11);
						jobHistoryDataList.add(jobDetailsData);
					}
				}

				while (stmt.getMoreResults());
			} else {

				// The first result is an update count: step to the first result set, if any,
				// instead of running the script again.
				while (!stmt.getMoreResults() && stmt.getUpdateCount() != -1) {
				}
				// This result set is stepped through to the end without keeping any row.
				ResultSet rsTables = stmt.getResultSet();
				if (rsTables != null) {
					// extract the metadata
					rsTables.getMetaData();
					while (rsTables.next()) {

					}
				}
			}
		}

		catch (SQLException e1) {
		
		}
	}

	/**
	 * doInBackground does no work, so the task only shows the progress bar, hides it again and
	 * reloads through onResume.
	 */
	public class BackgroundProcess extends AsyncTask<String, String, String> {

		public String connmsg = "";

		/**
		 * Shows the progress bar before the background work starts
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... f_url) {
			return null;
		}

		protected void onProgressUpdate(String... progress) {
		}

		/**
		 * Hides the progress bar and refreshes the screen
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			progressBar.setVisibility(View.INVISIBLE);
			// Calls the lifecycle method directly, to reload the account list and the history list
			// and to rebuild the adapter.
			onResume();
		}

	}

	public void warningForTrial(String msg) {

		// Reuses the love_app layout: the title is hidden, and the EditText is made transparent
		// and not focusable, so it reads as a plain label.
		warningDialog = new Dialog(this, android.R.style.Theme_InputMethod);

		warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		warningDialog.setContentView(R.layout.love_app);
		warningDialog.show();
		warningDialog.setCanceledOnTouchOutside(true);
		waringMsg = (EditText) warningDialog.findViewById(R.id.love_app_msg);
		waringMsg.setSingleLine(false);
		warningTitle = (TextView) warningDialog.findViewById(R.id.love_app_title);
		warningUpgrade = (Button) warningDialog
				.findViewById(R.id.loveApp_YES_Button);
		warningNotNow = (Button) warningDialog.findViewById(R.id.loveApp_NO_Button);

		warningTitle.setTypeface(fontStyle);
		waringMsg.setTypeface(fontStyle);
		waringMsg.setFocusableInTouchMode(true);
		warningUpgrade.setTypeface(fontStyle);
		warningNotNow.setTypeface(fontStyle);
		warningUpgrade.setText("UPGRADE NOW!");
		warningNotNow.setText("NOT NOW");

		waringMsg.setGravity(Gravity.CENTER);
		waringMsg.setBackgroundColor(Color.argb(0, 0, 0, 0));
		waringMsg.setText(msg);
		waringMsg.setFocusable(false);
		warningTitle.setVisibility(View.INVISIBLE);

		// The same scaling formula as setFontSize, applied to the message and to both buttons.
		newPixel = (int) (phoneHeight / waringMsg.getTextSize());
		waringMsg.setTextSize((height / newPixel / density) / fontpixel);

		newPixel = (int) (phoneHeight / warningUpgrade.getTextSize());
		warningUpgrade.setTextSize((height / newPixel / density) / fontpixel);

		newPixel = (int) (phoneHeight / warningNotNow.getTextSize());
		warningNotNow.setTextSize((height / newPixel / density) / fontpixel);

		warningNotNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				warningDialog.dismiss();
			}
		});

		warningUpgrade.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				warningDialog.dismiss();
				// Upgrade closes the dialog and opens the upgrade URL in a browser through
				// ACTION_VIEW.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(IKFileConstants.upgradeURL));
				startActivity(browserIntent);
			}
		});

	}

	public void refreshJobHistoryList() {
		String selectQuery;

		if (filterJobIdArray == null) {
			filterJobIdArray = new ArrayList<Integer>();
		}

		int n = filterJobIdArray.size();

		// Example: a filter of [0, 1] builds "... WHERE <jobID column> LIKE '<escaped id>' AND (
		// <status column> = 0 OR <status column> = 1 ) ;". The status codes are integers and are
		// appended as they are.
		if (n > 0) {
			selectQuery = "SELECT * FROM sqlJobHistoryTable"
					+ " WHERE " + IKDatabaseConstants.jobID + " LIKE "
					+ DatabaseUtils.sqlEscapeString(IKFileConstants.jobID) + " " + "AND" + " ( ";

			for (int i = 0; i < n; i++) {

				selectQuery += IKDatabaseConstants.jobRunStatus + " = "
						+ filterJobIdArray.get(i);
				// " OR " is placed between terms only, never after the last one.
				if (i != (n - 1))
					selectQuery += " OR ";
			}
			selectQuery += " ) " + ";";

		}

		else {
			// Without a status filter, the query matches on the job ID alone.
			selectQuery = "SELECT * FROM sqlJobHistoryTable"
					+ " WHERE " + IKDatabaseConstants.jobID + " LIKE "
					+ DatabaseUtils.sqlEscapeString(IKFileConstants.jobID) + ";";
		}

		int historyPage = this.getIntent().getExtras()
				.getInt(IKStringConstants.historyPage);
		// Coming from a failed-job notification, the filter and the query built above are ignored.
		if (historyPage == IKStringConstants.fromNotification) {
			// From a notification, the job ID comes from the intent extra, not from
			// IKFileConstants.jobID.
			localDataBase = IKLocalDatabase.getInstance(this);

			jobHistoryDataList.clear();
			jobHistoryDataList.addAll(localDataBase
					.getAllJobHistoryData(this.getIntent().getExtras()
							.getString(IKStringConstants.jobIDExtra)));
		}

		else {
			localDataBase = IKLocalDatabase.getInstance(this);

			jobHistoryDataList.clear();

			// The "all" choice loads every run of the job and bypasses the built query.
			if (checkBoxAllId >= 1) {

				jobHistoryDataList.addAll(localDataBase
						.getAllJobHistoryData(IKFileConstants.jobID));
			}

			else {
				jobHistoryDataList.addAll(localDataBase
						.getAllJobHistoryWithJobStatus(
								IKFileConstants.jobID, selectQuery));

				// The no-jobs text is replaced here and keeps this filtered message for later
				// empty states too.
				if (jobHistoryDataList.size() == 0) {
					noJobList.setText(IKStringConstants.MSG_NO_FILTERED_JOBS);
				}

			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, as when the filter screen returns without data, keeps the current filter.
		if (data != null) {
			if (filterJobIdArray == null) {
				filterJobIdArray = new ArrayList<Integer>();
			}

			// If the extra is absent this can be null; the next refresh then replaces it with an
			// empty list, which means no filter.
			filterJobIdArray = data.getIntegerArrayListExtra(IKStringConstants.EXTRA_JOB_FILTER_ID_ARRAY);
			checkBoxAllId = data.getIntExtra(IKStringConstants.EXTRA_CHECKBOX_ALL_ID, IKStringConstants.INVALID);
			// This only refills the list. The adapter is rebuilt by onResume, which Android runs
			// after onActivityResult when the activity returns to the foreground.
			refreshJobHistoryList();
		}

	}

	public void onDestroy() {
		super.onDestroy();
		// The local database is closed when the activity is destroyed.
		localDataBase.close();
	}
}
