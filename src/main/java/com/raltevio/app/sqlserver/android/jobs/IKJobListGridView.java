/*
 * Shows each job stored in the local database as a tile in a grid, with its latest run status and
 * time, and opens that job's history when a tile with a run is tapped. onCreate loads fonts and
 * builds the grid. onStart measures the screen in dp, scales the title bars and title text, and
 * rebuilds the grid so IKJobListGridViewAdaptor gets those metrics. initializeGridAdapter turns
 * each job into one IKJobDetails, using -1 fields as a no-history mark that the adaptor and the
 * tap handler both check. On every resume drawGraph reads the static IKStringConstants.menuName
 * and either stays here or finishes and starts another screen.
 */
package com.raltevio.app.sqlserver.android.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKJobDetails;
import com.raltevio.app.sqlserver.android.constants.IKJobDetailsData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryData;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.constants.IKUtility;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKGenericGraph;
import com.raltevio.app.sqlserver.android.main.IKGraphMenu;
import com.raltevio.app.sqlserver.android.main.IKMain;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;

import java.util.ArrayList;
import java.util.List;

public class IKJobListGridView extends Activity {

	private List<IKDataBaseConnection> accountDetailsObjects;
	private GridView gridView;
	private RelativeLayout firstTitleBar;
	private ImageView notification;
	/**
	 * Scratch list reused for each job in initializeGridAdapter: it is cleared and given the
	 * single record returned for that job, so it holds one entry while in use.
	 */
	private List<IKJobHistoryData> jobHistoryDetailsDataList = new ArrayList<IKJobHistoryData>();
	/**
	 * One entry per job, built by initializeGridAdapter; the same list object goes to the adaptor,
	 * so the tap handler can index it by grid position.
	 */
	private List<IKJobDetails> jobDetailsDataList = new ArrayList<IKJobDetails>();
	/**
	 * Jobs as read from the local database, refilled on every initializeGridAdapter call.
	 */
	private List<IKJobDetailsData> jobDataList = new ArrayList<IKJobDetailsData>();
	private RelativeLayout firstSubTitleBar, secondSubTitleBar;
	private TextView firstTitle, secondTitle;
	private Typeface titleFont, textViewFont;
	private Typeface font;
	/**
	 * Static, so all instances share it: onCreate resets it to 0 and setFontSize sets it to 1,
	 * which keeps onStart from rescaling the titles on later starts, since each rescale works from
	 * the current size.
	 */
	private static int setFont = 0;
	/**
	 * Taken while the activity object is constructed, before onCreate; initializeGridAdapter
	 * fetches the instance again before using it.
	 */
	private IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(this);
	private TextView noJobList;
	private Activity activity;
	/**
	 * Set in onStart: orginalWidth and orginalHeight start as pixel sizes, width and height are
	 * dp, and height ends up as the longer side; orginalHeight is then overwritten with the dp
	 * height.
	 */
	private int width, height, orginalWidth, orginalHeight;
	private float density, fontpixel;
	/**
	 * phoneHeight is the numerator of the text-size formula; newPixel holds its quotient by a
	 * view's current text size in pixels.
	 */
	private int phoneHeight = 592, newPixel;
	private ImageView menuButton;
	private ImageView helpButton;
	private Dialog colorDialog;
	private TextView colorTitle;
	private TextView onlineTextView;
	private TextView offlineTextView;
	private TextView restoringTextView;
	private TextView recoveringTextView;
	private Typeface jobNameFont;

	/**
	 * Fits as many reqWidth-pixel tiles across the screen as will go, then spreads the leftover
	 * width as equal column spacing and side margins. For a 1080-pixel-wide device with reqWidth
	 * 370: 1080 / 370 = 2 columns, 1080 - 740 = 340 spare, and 340 / 2 = 170 for the spacing and
	 * each side margin. When the dimensions list is null or short, the layout keeps its XML
	 * values.
	 */
	private void initializeGridview(int plansCount) {

		// Looked up before the dimension check, so gridView is set even when sizing is skipped;
		// initializeGridAdapter uses it right after this call.
		gridView = (GridView) findViewById(R.id.gridView1);

		RelativeLayout relLayout = (RelativeLayout) findViewById(R.id.gridlayout);

		ArrayList<Integer> dimensions = IKUtility.getDeviceDimensions(this);
		if (dimensions != null && dimensions.size() >= 2) {
			int deviceWidth = dimensions.get(0);
			int deviceHeight = dimensions.get(1);
			int lesserDimension = (deviceWidth > deviceHeight) ? deviceHeight
					: deviceWidth;
			float scale = IKUtility.getDeviceDensity(this);
			int reqWidth = 370;
			int deviceType = IKUtility
					.getDeviceTypeByDimension(getApplicationContext());
			// A tall device measures against the width; a wide one measures against the height.
			int dimensionToConsider = (deviceType == IKStringConstants.DEVICE_TALL) ? deviceWidth
					: deviceHeight;

			float dpWidth = (float) dimensionToConsider / scale;
			if (dpWidth < 600) {
				reqWidth = 370;
			}
			int noOfCols = 1;
			// When the screen side in use is narrower than 370 pixels, a tile takes the shorter
			// side less 10 pixels.
			if (reqWidth > dimensionToConsider) {
				reqWidth = lesserDimension - 10;
			}
			noOfCols = deviceWidth / reqWidth;
			int gridWidth = noOfCols * reqWidth;
			int spareSpace = deviceWidth - gridWidth;
			RelativeLayout.LayoutParams relLayoutParams = (RelativeLayout.LayoutParams) relLayout
					.getLayoutParams();

			// Reached when deviceWidth is less than reqWidth. gridWidth was already 0, so the
			// whole width counts as spare, and the count is raised to 1 before the division below
			// so that division cannot be by zero.
			if (noOfCols <= 0) {
				noOfCols = 1;
			}
			int spacePerCol = spareSpace / noOfCols;
			gridView.setHorizontalSpacing(spacePerCol);
			// As many columns as the spacing above was computed for.
			gridView.setNumColumns(noOfCols);
			relLayoutParams.setMargins(spacePerCol, 15, spacePerCol, 10);

			relLayout.setLayoutParams(relLayoutParams);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView; Android throws if a window feature is requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.job_history_grid_main);
		activity = this;

		firstTitleBar = (RelativeLayout) findViewById(R.id.firstTitleBar);

		firstSubTitleBar = (RelativeLayout) findViewById(R.id.firstSubTitleBar);
		secondSubTitleBar = (RelativeLayout) findViewById(R.id.secondSubTitleBar);
		firstTitle = (TextView) findViewById(R.id.firstTitle);
		secondTitle = (TextView) findViewById(R.id.secondTitle);

		noJobList = (TextView) findViewById(R.id.no_conn_profile);

		titleFont = Typeface.createFromAsset(getAssets(),
				"fonts/Oswald-Regular.otf");
		textViewFont = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		font = textViewFont;
		jobNameFont = Typeface.createFromAsset(getAssets(),
				"fonts/Oswald-Light.otf");
		menuButton = (ImageView) findViewById(R.id.sett_back_button);
		menuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onMenuClick();
			}
		});

		helpButton = (ImageView) findViewById(R.id.helpColorButton);
		helpButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onColorCodesclick();
			}
		});

		// height, width, density and fontpixel are still 0 here because onStart sets them; onStart
		// builds the grid again with real values.
		initializeGridAdapter();
		// Reset on each creation so that the first onStart of this instance scales the title text
		// once.
		setFont = 0;
		setFontStyle();
	}

	public void setFontStyle() {
		firstTitle.setTypeface(titleFont);
		secondTitle.setTypeface(titleFont);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Any exception ends this block silently, and every size not yet set keeps its layout
		// value.
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			orginalWidth = metrics.widthPixels;
			orginalHeight = metrics.heightPixels;
			density = metrics.density;

			// Pixels to dp: a 1080 x 1920 screen at density 3 gives width 360 and height 640.
			width = (int) (orginalWidth / density);
			height = (int) (orginalHeight / density);
			orginalHeight = height;
			// Height becomes the longer side, so the sizes below do not change with orientation.
			// In landscape the same screen gives width 640 and height 360, and height is raised to
			// 640.
			if (width > height) {
				height = width;
			}

			fontpixel = IKScreenPixels.getFontPixel(height);

			if (setFont == 0) {
				setFontSize();
			}
			// The tiles are sized from these metrics, so the grid is built again now that they are
			// known.
			initializeGridAdapter();

			// Bars and buttons get a twelfth of height turned back into pixels: 640 / 12 = 53 in
			// integer division, times density 3 is 159, then divided by fontpixel. The sub-title
			// bars use a twenty-fourth: 26 * 3 = 78 before fontpixel.
			firstTitleBar.getLayoutParams().height = (int) ((height / 12) * density / fontpixel);
			menuButton.getLayoutParams().width = (int) ((height / 12) * density / fontpixel);
			menuButton.getLayoutParams().height = (int) ((height / 12) * density / fontpixel);
			helpButton.getLayoutParams().width = (int) ((height / 12) * density / fontpixel);
			helpButton.getLayoutParams().height = (int) ((height / 12)* density / fontpixel);
			firstSubTitleBar.getLayoutParams().height = (int) ((height / 24)* density / fontpixel);
			secondSubTitleBar.getLayoutParams().height = (int) ((height / 24) * density / fontpixel);

		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// drawGraph runs on every resume, including the first one after onStart, and any exception
		// it throws is swallowed here.
		try {
			IKMain.a = this;
			drawGraph();

		} catch (Exception e) {
		}
	}

	/**
	 * Builds a fresh dialog from the layout on each tap, so the sizes below start from layout
	 * values and are scaled once per dialog rather than compounding.
	 */
	public void onColorCodesclick() {

		colorDialog = new Dialog(this, android.R.style.Theme_InputMethod);
		colorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		colorDialog.setContentView(R.layout.job_status_color_dialog);
		colorTitle = (TextView) colorDialog.findViewById(R.id.colorDialogTitle);
		onlineTextView = (TextView) colorDialog.findViewById(R.id.online);
		offlineTextView = (TextView) colorDialog.findViewById(R.id.offline);
		restoringTextView = (TextView) colorDialog.findViewById(R.id.restoring);
		recoveringTextView = (TextView) colorDialog
				.findViewById(R.id.recovering);
		colorTitle.setTypeface(jobNameFont);
		onlineTextView.setTypeface(font);
		offlineTextView.setTypeface(font);
		restoringTextView.setTypeface(font);
		recoveringTextView.setTypeface(font);
		colorDialog.show();
		colorDialog.setCanceledOnTouchOutside(true);
		try {
			// newPixel = (int)(592 / current size in pixels), then height / newPixel in integer
			// division, divided by density and fontpixel. With a 37-pixel text, height 640 and
			// density 2: 592 / 37 = 16, 640 / 16 = 40, and 40 / 2 = 20 before fontpixel. A text
			// above 592 pixels makes newPixel 0, the int division throws, and the catch skips the
			// rest.
			newPixel = (int) (phoneHeight / colorTitle.getTextSize());
			colorTitle.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / onlineTextView.getTextSize());
			onlineTextView.setTextSize(height / newPixel / density / fontpixel);
			newPixel = (int) (phoneHeight / offlineTextView.getTextSize());
			offlineTextView
					.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / restoringTextView.getTextSize());
			restoringTextView.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / recoveringTextView.getTextSize());
			recoveringTextView.setTextSize(height / newPixel / density
					/ fontpixel);

		} catch (Exception e) {
		}

	}

	/**
	 * Opens IKGraphMenu without finishing this screen, so on return onResume runs drawGraph with
	 * whatever menuName then holds.
	 */
	public void onMenuClick() {

		Intent nextActivityIntent = new Intent(this, IKGraphMenu.class);

		startActivity(nextActivityIntent);

	}

	/**
	 * Routes by the static menuName. "Home" goes back, "Generic", "Memory" and "BufferCatch" open
	 * IKGenericGraph, "AgentJobs" keeps this screen, and any other value opens IKProcessDetails.
	 */
	public void drawGraph() {
		if (IKStringConstants.menuName.equals("Home")) {

			backButtonClick();
		} else if (IKStringConstants.menuName.equals("Generic")) {

			genericMenuClick();
		} else if (IKStringConstants.menuName.equals("Memory")) {
			genericMenuClick();
		} else if (IKStringConstants.menuName.equals("BufferCatch")) {
			genericMenuClick();
		} else if (IKStringConstants.menuName.equals("AgentJobs")) {
			// already on the agent jobs screen
		} else {

			// finish does not stop this method, so the next activity still starts; back from there
			// will not return to this screen.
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

	/**
	 * Scales the two titles from their current pixel sizes, which is why onStart calls it only
	 * while setFont is 0. setFont is set before the try, so a failure still counts as done.
	 */
	public void setFontSize() {
		setFont = 1;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			newPixel = (int) (phoneHeight / firstTitle.getTextSize());
			firstTitle.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / secondTitle.getTextSize());
			secondTitle.setTextSize(height / newPixel / density / fontpixel);

		} catch (Exception e) {
		}
	}

	/**
	 * Builds one IKJobDetails per job. A job whose history record has a runDate of 0 or less
	 * becomes a placeholder with runDate, runtime and runStatus all -1; the adaptor shows that as
	 * "No Job History Yet" without an icon, and the tap handler answers it with a toast. With no
	 * jobs in the database nothing after the read runs, so the list, the grid and noJobList keep
	 * their earlier state.
	 */
	public void initializeGridAdapter() {
		localedatabase = IKLocalDatabase.getInstance(this);
		jobDataList.clear();
		jobDataList.addAll(localedatabase.getAllJobData());
		if (jobDataList.size() > 0) {
			jobDetailsDataList.clear();

			for (int i = 0; i < jobDataList.size(); i++) {

				// Cleared for each job and given the single record getAllSQLJobData returns, so
				// the loop below runs exactly once.
				jobHistoryDetailsDataList.clear();

				jobHistoryDetailsDataList.add(localedatabase
						.getAllSQLJobData(jobDataList.get(i).jobID));

				if (jobHistoryDetailsDataList.size() > 0) {
					if (jobHistoryDetailsDataList.get(0).runDate <= 0) {

						IKJobDetails jobDetails = new IKJobDetails();
						jobDetails.jobName = jobDataList.get(i).jobName;
						jobDetails.jobID = jobDataList.get(i).jobID;
						jobDetails.runDate = -1;
						jobDetails.runtime = -1;
						jobDetails.runStatus = -1;
						jobDetailsDataList.add(jobDetails);

					} else {
						for (int j = 0; j < jobHistoryDetailsDataList.size(); j++) {

							IKJobDetails jobDetails = new IKJobDetails();
							jobDetails.jobName = jobDataList.get(i).jobName;
							jobDetails.jobID = jobDataList.get(i).jobID;
							jobDetails.runDate = jobHistoryDetailsDataList
									.get(j).runDate;
							jobDetails.runtime = jobHistoryDetailsDataList
									.get(j).runTime;
							jobDetails.runStatus = jobHistoryDetailsDataList
									.get(j).runStatus;
							jobDetailsDataList.add(jobDetails);
						}
					}
				}
			}

			if (jobDetailsDataList.size() > 0) {
				initializeGridview(jobDetailsDataList.size());
				gridView.setAdapter(new IKJobListGridViewAdaptor(this,
						jobDetailsDataList, jobNameFont, textViewFont, height,
						width, density, fontpixel));
				noJobList.setVisibility(View.INVISIBLE);
			}

			else {
				noJobList.setVisibility(View.VISIBLE);
			}

			// A new listener replaces the earlier one on each rebuild. It reads jobDetailsDataList
			// by position, which matches the adaptor because both hold the same list.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					if (jobDetailsDataList.get(position).runStatus == -1) {
						Toast.makeText(IKJobListGridView.this,
								"No Job History Yet", Toast.LENGTH_SHORT)
								.show();
					} else {
						// The job goes to IKJobHistoryList through the static
						// IKFileConstants.jobID, which is set before the activity starts; the
						// extra marks that the history was opened from this list.
						IKFileConstants.jobID = jobDetailsDataList
								.get(position).jobID;
						Intent myIntent = new Intent(activity,
								IKJobHistoryList.class);
						myIntent.putExtra(IKStringConstants.historyPage, IKStringConstants.fromJobListPage);
						startActivity(myIntent);
					}

				}
			});
		}
	}

	/**
	 * Starts IKMain only when the static notification flag is 1; this screen finishes either way.
	 */
	public void backButtonClick() {

		if (IKStringConstants.notification == 1) {

			Intent nextActivityIntent = new Intent(this, IKMain.class);

			startActivity(nextActivityIntent);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		backButtonClick();
	}

}
