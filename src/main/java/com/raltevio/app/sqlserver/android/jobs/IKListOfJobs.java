/*
 * Shows the SQL Server agent jobs held in the local database as a list, one row per job run, and
 * sizes the title bars and text from the screen's height in dp. onCreate binds views and fonts,
 * onStart scales the layout, and onResume reloads accounts and jobs and rebuilds the adapter each
 * time the screen returns. BackgroundProcess fetches jobs from the server over jTDS through
 * connectToDB, readScript and executeScript, stores them locally, then calls onResume to redisplay
 * them. connectToDB and executeScript share the conn and stmt fields, so they must run in that
 * order on one thread.
 */
package com.raltevio.app.sqlserver.android.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.raltevio.app.sqlserver.android.constants.IKJobDetails;
import com.raltevio.app.sqlserver.android.constants.IKJobDetailsData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryData;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKDatabaseConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKAddConnection;
import com.raltevio.app.sqlserver.android.main.IKGenericGraph;
import com.raltevio.app.sqlserver.android.main.IKGraphMenu;
import com.raltevio.app.sqlserver.android.main.IKMain;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IKListOfJobs extends Activity {

	/**
	 * The dp screen size computed in onStart; height is widened to the larger side so sizes match
	 * in either orientation.
	 */
	private int orginalWidth, orginalHeight, height, width;
	private float density, fontpixel;
	private TextView firstTitle, secondTitle, noJobList, jobListTitle;
	/**
	 * Static, so it is shared by every instance; 0 means text sizes still need scaling, and
	 * setFontSize sets it to 1.
	 */
	public static int setFont = 0;
	private Typeface buttonFont, textViewFont, titleFont, fontStyle;
	private RelativeLayout firstTitleBar, firstSubTitleBar, secondSubTitleBar;
	private ImageView menuButton, logoSettingPage;
	private List<IKDataBaseConnection> accountDetailsObjects;
	private ListView listView;
	public IKListOfJobAdapter adapter;
	private ProgressBar progressBar;
	private int size;
	/**
	 * Obtained when the activity object is built and fetched again in each onResume; closed in
	 * onDestroy.
	 */
	private IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(this);
	private Statement stmt;
	private Connection conn = null;
	private List<IKJobHistoryData> jobHistoryDetailsDataList = new ArrayList<IKJobHistoryData>();
	private List<IKJobDetails> jobDetailsDataList = new ArrayList<IKJobDetails>();
	private List<IKJobDetailsData> jobDataList = new ArrayList<IKJobDetailsData>();
	private Dialog warningDialog;
	private TextView warningTitle;
	private EditText waringMsg;
	private Button warningUpgrade, warningNotNow;
	private int phoneHeight = 592;
	private int newPixel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.agent_job_list);

		// Must run before setFont and onStart, which use the views and typefaces bound here.
		assignObjects();
		setFont();
		// Reset so that onStart scales the text of this newly built layout once.
		setFont = 0;

		if (IKFileConstants.expired != 1) {
			progressBar.setVisibility(ProgressBar.INVISIBLE);
		} else {
			warningForTrial("Your trial period has expired.\nYou can continue using with limited features.");
			progressBar.setVisibility(ProgressBar.INVISIBLE);
		}
	}

	public void onStart() {
		super.onStart();

		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			orginalWidth = metrics.widthPixels;
			orginalHeight = metrics.heightPixels;
			density = metrics.density;
			// Pixels divided by density give dp; for example 1080x1920 px at density 3 gives width
			// 360 and height 640.
			width = (int) (orginalWidth / density);
			height = (int) (orginalHeight / density);

			orginalHeight = height;

			if (width > height)
				height = width;

			fontpixel = IKScreenPixels.getFontPixel(height);

			// setFontSize reads the current text size and scales from it, so without this guard
			// each later onStart would shrink or grow the text again.
			if (setFont == 0) {
				setFontSize();
			}
			ViewGroup.LayoutParams lp = firstTitleBar.getLayoutParams();
			// height / 12 is integer division: 640 / 12 = 53, so at density 3 and a fontpixel of 1
			// the bar is 159 px high.
			lp.height = (int) (density * (height / 12) / fontpixel);
			firstTitleBar.setLayoutParams(lp);

			menuButton.getLayoutParams().width = (int) (density * (height / 12) / fontpixel);
			menuButton.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);

			logoSettingPage.getLayoutParams().width = (int) (density * (height / 30) / fontpixel);
			logoSettingPage.getLayoutParams().height = (int) (density * (height / 30) / fontpixel);

			firstSubTitleBar.getLayoutParams().height = (int) (density * (height / 24) / fontpixel);
			secondSubTitleBar.getLayoutParams().height = (int) (density * (height / 24) / fontpixel);

			jobListTitle.getLayoutParams().height = (int) (density * (height / 18) / fontpixel);

		} catch (Exception e) {
		}

	}

	public void onResume() {
		super.onResume();

		try {
			IKAddConnection.testDialog = this;
			IKMain.a = this;
			accountDetailsObjects.clear();
			// The account count sets the empty-list message here, but the job row count overrides
			// it further down.
			accountDetailsObjects.addAll(localedatabase.getAllAccountDetails());
			size = accountDetailsObjects.size();

			if (size > 0) {
				noJobList.setVisibility(View.INVISIBLE);
			} else {
				noJobList.setVisibility(View.VISIBLE);
			}
			// May finish this activity and start another screen; only the "AgentJobs" menu keeps
			// the list building below meaningful.
			drawGraph();

			localedatabase = IKLocalDatabase.getInstance(this);
			jobDataList.clear();
			jobDataList.addAll(localedatabase.getAllJobData());
			jobDetailsDataList.clear();

			for (int i = 0; i < jobDataList.size(); i++) {
				jobHistoryDetailsDataList.clear();
				// The history list holds exactly one record per job after this add, so its size
				// check is always true and the inner loop runs once.
				jobHistoryDetailsDataList.add(localedatabase.getAllSQLJobData(jobDataList.get(i).jobID));

				if (jobHistoryDetailsDataList.size() > 0) {

					// A run date of 0 or less gives one placeholder row with -1 fields; for
					// example job A with date 0 and job B with a real date give two rows, A's all
					// -1 and B's with its run values.
					if (jobHistoryDetailsDataList.get(0).runDate <= 0) {

						IKJobDetails jobDetails = new IKJobDetails();
						jobDetails.jobName = jobDataList.get(i).jobName;
						jobDetails.runDate = -1;
						jobDetails.runtime = -1;
						jobDetails.runStatus = -1;
						jobDetailsDataList.add(jobDetails);

					} else {

						for (int j = 0; j < jobHistoryDetailsDataList.size(); j++) {

							IKJobDetails jobDetails = new IKJobDetails();
							jobDetails.jobName = jobDataList.get(i).jobName;
							jobDetails.runDate = jobHistoryDetailsDataList.get(j).runDate;
							jobDetails.runtime = jobHistoryDetailsDataList.get(j).runTime;
							jobDetails.runStatus = jobHistoryDetailsDataList.get(j).runStatus;
							jobDetailsDataList.add(jobDetails);
						}
					}
				}
			}

			if (jobDetailsDataList.size() > 0) {

				// A new adapter is built only when there are rows; with none, the list view keeps
				// whatever adapter it had.
				adapter = new IKListOfJobAdapter(IKListOfJobs.this, R.layout.agent_job_data, jobDetailsDataList,
						jobDetailsDataList.size(), buttonFont, height, width, density, fontpixel);
				listView.setAdapter(adapter);
				noJobList.setVisibility(View.INVISIBLE);

			} else {

				noJobList.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
	}

	public void onMenuClick() {
		Intent nextActivityIntent = new Intent(this, IKGraphMenu.class);
		startActivity(nextActivityIntent);
	}

	public void onLogMessageclick() {
	}

	public void drawGraph() {

		// Home, Generic, Memory and BufferCatch all open IKGenericGraph, AgentJobs stays here, and
		// any other menu name opens IKProcessDetails; each switch finishes this activity first.
		if (IKStringConstants.menuName.equals("Home")) {
			genericMenuClick();

		} else if (IKStringConstants.menuName.equals("Generic")) {
			genericMenuClick();

		} else if (IKStringConstants.menuName.equals("Memory")) {
			genericMenuClick();

		} else if (IKStringConstants.menuName.equals("BufferCatch")) {
			genericMenuClick();

		} else if (IKStringConstants.menuName.equals("AgentJobs")) {

		} else {
			finish();
			Intent nextActivityIntent = new Intent(this, IKProcessDetails.class);
			startActivity(nextActivityIntent);
		}

	}

	public void genericMenuClick() {
		finish();
		Intent nextActivityIntent = new Intent(this, IKGenericGraph.class);
		startActivity(nextActivityIntent);
	}

	public void setFont() {

		firstTitle.setTypeface(titleFont);
		secondTitle.setTypeface(titleFont);
		jobListTitle.setTypeface(textViewFont);
		noJobList.setTypeface(fontStyle);
	}

	public void onAddConnclick() {

		IKFileConstants.profileCreationTime = 0;
		Intent nextActivityIntent = new Intent(this, IKAddConnection.class);
		startActivity(nextActivityIntent);
	}

	public void setFontSize() {

		setFont = 1;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int phoneHeight = 592;

		// newPixel is truncated to an int, and height / newPixel is integer division before the
		// float divisions; for a 24 px title: 592 / 24 = 24, 640 / 24 = 26, then 26 / 3 ≈ 8.67 sp
		// when fontpixel is 1.
		int newPixel = (int) (phoneHeight / firstTitle.getTextSize());
		firstTitle.setTextSize(height / newPixel / density / fontpixel);
		secondTitle.setTextSize(height / newPixel / density / fontpixel);
		newPixel = (int) (phoneHeight / noJobList.getTextSize());
		noJobList.setTextSize(height / newPixel / density / fontpixel);
		newPixel = (int) (phoneHeight / jobListTitle.getTextSize());
		jobListTitle.setTextSize(height / newPixel / density / fontpixel);
	}

	public void assignObjects() {
		firstTitle = (TextView) findViewById(R.id.firstTitle);
		secondTitle = (TextView) findViewById(R.id.secondTitle);
		noJobList = (TextView) findViewById(R.id.no_conn_profile);
		jobListTitle = (TextView) findViewById(R.id.listOfJobsTitle);

		progressBar = (ProgressBar) findViewById(R.id.progressBar1);

		firstTitleBar = (RelativeLayout) findViewById(R.id.firstTitleBar);
		firstSubTitleBar = (RelativeLayout) findViewById(R.id.firstSubTitleBar);
		secondSubTitleBar = (RelativeLayout) findViewById(R.id.secondSubTitleBar);

		logoSettingPage = (ImageView) findViewById(R.id.logoImage);

		// Typefaces are loaded from the app's assets folder; setFont, the adapter and the trial
		// dialog reuse them.
		buttonFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		textViewFont = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Light.otf");
		titleFont = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.otf");
		fontStyle = Typeface.createFromAsset(getAssets(), "fonts/ColabLig.otf");

		menuButton = (ImageView) findViewById(R.id.sett_back_button);
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onMenuClick();

			}
		});

		// Created here once; onResume and BackgroundProcess clear and refill this same list
		// instead of replacing it.
		accountDetailsObjects = new ArrayList<IKDataBaseConnection>();
		listView = (ListView) findViewById(R.id.listStorageAccount);
	}

	public class BackgroundProcess extends AsyncTask<String, String, String> {

		/**
		 * Never written or read by the shown code.
		 */
		public String connmsg = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... f_url) {
			try {
				// Runs on the worker thread and refills the list that onResume also clears, using
				// only the account whose creation time matches
				// IKFileConstants.profileCreationTime.
				accountDetailsObjects.clear();
				accountDetailsObjects.addAll(localedatabase.getAccountDetails(IKFileConstants.profileCreationTime));

				if (accountDetailsObjects.size() > 0) {
					// Only the first matching account is queried; its creation time is also
					// stamped on every fetched job in executeScript.
					connectToDB(accountDetailsObjects.get(0));
					String query = readScript("jobDetails.txt");
					executeScript(query);
					if (conn != null) {
						conn.close();
					}
				}

			} catch (Exception e) {
			}

			// The return value is always null, and onPostExecute ignores it.
			return null;
		}

		protected void onProgressUpdate(String... progress) {
		}

		/**
		 * Hides the progress bar and reloads the job list
		 **/
		@Override
		protected void onPostExecute(String file_url) {

			progressBar.setVisibility(View.INVISIBLE);
			// Reruns the full reload so the rows reflect what executeScript stored in the local
			// database.
			onResume();
		}
	}

	public void connectToDB(IKDataBaseConnection dbc) {
		// A failed connection leaves conn and stmt null, so no script runs on an old connection.
		conn = null;
		stmt = null;
		try {
			// Loading the jTDS driver class registers it with DriverManager before getConnection
			// is called.
			Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();

			String connString;
			if (dbc.port.length() <= 0) {
				connString = "jdbc:jtds:sqlserver://" + dbc.host.trim() + dbc.port.trim()
						+ ";ssl=request;username = " + dbc.userName.trim() + ";password = " + dbc.password.trim()
						+ ";instance=" + dbc.instance.trim() + ";";
			} else {
				connString = "jdbc:jtds:sqlserver://" + dbc.host.trim() + ":" + dbc.port.trim()
						+ ";ssl=request;username = " + dbc.userName.trim() + ";password = " + dbc.password.trim()
						+ ";";
			}

			// Credentials are given both in the URL and as arguments.
			conn = DriverManager.getConnection(connString, dbc.userName.trim(), dbc.password.trim());
			stmt = conn.createStatement();

		} catch (SQLException sqle) {
		} catch (Exception e) {
		}
	}

	public void executeScript(String query) {
		ResultSet res = null;
		try {

			// execute returns true when the first result is a result set; if stmt is null the call
			// throws, the catch ends the method, and nothing is stored.
			if (stmt.execute(query)) {

				// The fetched jobs go to the local database; the displayed rows are rebuilt from it
				// in onPostExecute.
				List<IKJobDetailsData> fetchedJobs = new ArrayList<IKJobDetailsData>();
				do {
					res = stmt.getResultSet();
					res.getMetaData();

					while (res.next()) {

						IKJobDetailsData jobDetailsData = new IKJobDetailsData();
						Date date = new Date();
						// The script's first two columns are read as job ID and job name; the rest
						// are ignored.
						jobDetailsData.jobID = res.getString(1);
						jobDetailsData.jobName = res.getString(2);
						jobDetailsData.fetchTime = date.getTime();
						jobDetailsData.accountCreationTime = accountDetailsObjects.get(0).accountCreationTime;
						jobDetailsData.userID = "";
						jobDetailsData.Appversion = IKDatabaseConstants.app_version;
						fetchedJobs.add(jobDetailsData);
					}
				} while (stmt.getMoreResults());
				// Stored only after every result set is read, so an exception while reading stores
				// none of the jobs.
				localedatabase.insertJobIdData(fetchedJobs);

			} else {
				// The first result is an update count: step to the first result set, if any,
				// instead of running the script again.
				while (!stmt.getMoreResults() && stmt.getUpdateCount() != -1) {
				}
				res = stmt.getResultSet();
				if (res != null) {
					res.getMetaData();

					// Rows are read and discarded; nothing is stored on this path.
					while (res.next()) {

					}
				}
			}
		} catch (SQLException sqle) {
		} catch (Exception e) {
		}
	}

	public String readScript(String scriptName) {

		AssetManager assetManager = getAssets();
		String readText = null;
		try {
			InputStream input = assetManager.open(scriptName);

			// The buffer is sized from available() and filled by one read call, then decoded with
			// the platform default charset; on IOException null is returned.
			int size = input.available();
			byte[] buffer = new byte[size];
			input.read(buffer);
			input.close();

			// byte buffer into a string
			readText = new String(buffer);

		} catch (IOException e) {
		}
		return readText;
	}

	public void warningForTrial(String msg) {

		// Shows a dialog whose message sits in a non-focusable, transparent EditText with the
		// title hidden; its text is scaled with the same formula as setFontSize, using the current
		// height, density and fontpixel fields.
		warningDialog = new Dialog(this, android.R.style.Theme_InputMethod);
		warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		warningDialog.setContentView(R.layout.love_app);
		warningDialog.show();
		warningDialog.setCanceledOnTouchOutside(true);
		waringMsg = (EditText) warningDialog.findViewById(R.id.love_app_msg);
		waringMsg.setSingleLine(false);
		warningTitle = (TextView) warningDialog.findViewById(R.id.love_app_title);
		warningUpgrade = (Button) warningDialog.findViewById(R.id.loveApp_YES_Button);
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

		newPixel = (int) (phoneHeight / waringMsg.getTextSize());
		waringMsg.setTextSize(height / newPixel / density / fontpixel);
		newPixel = (int) (phoneHeight / warningUpgrade.getTextSize());
		warningUpgrade.setTextSize(height / newPixel / density / fontpixel);
		newPixel = (int) (phoneHeight / warningNotNow.getTextSize());
		warningNotNow.setTextSize(height / newPixel / density / fontpixel);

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

				// Opens the upgrade link in whatever app handles ACTION_VIEW for that URI.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(IKFileConstants.upgradeURL));
				startActivity(browserIntent);

			}
		});
	}

	@Override
	public void onDestroy()

	{
		super.onDestroy();

		// Closes the instance this activity last obtained from IKLocalDatabase.getInstance.
		localedatabase.close();

	}
}
