/*
 * Shows a filter panel of job-status check boxes and returns the chosen statuses to the activity
 * that started it. onCreate inflates the layout and, through initialize, looks up the views, loads
 * the fonts and sets text sizes. onStart then sizes the panel, and onResume resets the all-flag
 * and attaches the listeners. Pressing the filter button collects the checked statuses into a
 * static list and sends it, with the all-flag, as a RESULT_OK intent before finishing. Tapping the
 * outer area finishes without setting a result, and checking the all box clears and locks the four
 * single-status boxes.
 */
package com.raltevio.app.sqlserver.android.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.constants.IKUtility;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.ArrayList;

public class IKJobFilter extends Activity {
	private Button buttonfilterNow;
	private CheckBox chkall, chksuccess, chkfailed, chkretry, chkcancel;
	private TextView title;
	private RelativeLayout panelLayout, outerLayout;
	private Typeface fontTitle, fontButton, fontJobstatus;
	private float density;
	private int screenwidth;
	/**
	 * checkBoxId only holds the code most recently added. checkBoxAllId is 1 when the all box was
	 * checked, and otherwise keeps the IKStringConstants.INVALID value set in onResume.
	 */
	public static int checkBoxId, checkBoxAllId;
	/**
	 * Static, so it is shared by every instance and outlives one opening of the screen; it is
	 * created on the first filter press and cleared on later ones.
	 */
	static ArrayList<Integer> filterJobIdArray = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ikjoboption);
		initialize();
	}

	@Override
	public void onStart() {
		super.onStart();
		screenwidth = IKUtility.getDeviceWidth(getApplicationContext());
		density = IKUtility.getDeviceDensity(getApplicationContext());
		ViewGroup.LayoutParams panelParams = panelLayout.getLayoutParams();
		// The panel takes the screen width minus a 4.5th of it, e.g. 1080 px gives 1080 - 240 =
		// 840 px. panelLayout is already set here because onCreate runs before onStart.
		panelParams.width = (int) ((screenwidth) - screenwidth / 4.5);
		panelLayout.setLayoutParams(panelParams);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reset on every resume so an earlier 'all' choice does not carry into the next result;
		// only the filter button sets it back to 1.
		checkBoxAllId = IKStringConstants.INVALID;
		buttonfilterNow.setOnClickListener(filterButtonClickListener);
		chkall.setOnCheckedChangeListener(checkBoxListener);
		outerLayout.setOnClickListener(filterLayoutClickListener);
	}

	/**
	 * The codes match the runStatus values the history adapter draws: 0 failed, 1 succeeded, 2
	 * retried, 3 cancelled. The list follows this if-chain, not the layout: success and cancel
	 * checked gives [1, 3].
	 */
	private View.OnClickListener filterButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// / Initialised The Array /////
			if (filterJobIdArray == null) {
				filterJobIdArray = new ArrayList<Integer>();
			} else {
				filterJobIdArray.clear();
			}

			// When 'all' is checked the list stays empty, because its listener has already
			// unchecked the other boxes.
			if (chkall.isChecked()) {
				checkBoxAllId = 1;
			}
			if (chksuccess.isChecked()) {
				checkBoxId = 1;
				filterJobIdArray.add(checkBoxId);
			}
			if (chkfailed.isChecked()) {
				checkBoxId = 0;
				filterJobIdArray.add(checkBoxId);
			}
			if (chkretry.isChecked()) {
				checkBoxId = 2;
				filterJobIdArray.add(checkBoxId);
			}
			if (chkcancel.isChecked()) {
				checkBoxId = 3;
				filterJobIdArray.add(checkBoxId);
			}
			// setResult must run before finish for the caller's onActivityResult to receive this
			// intent.
			Intent activityJobFilter = new Intent();
			activityJobFilter.putIntegerArrayListExtra(IKStringConstants.EXTRA_JOB_FILTER_ID_ARRAY,filterJobIdArray);
			activityJobFilter.putExtra(IKStringConstants.EXTRA_CHECKBOX_ALL_ID, checkBoxAllId);
			setResult(RESULT_OK, activityJobFilter);
			finish();
		}

	};

	/**
	 * Closes with no setResult call, so the caller gets the default canceled result and no filter
	 * list.
	 */
	private View.OnClickListener filterLayoutClickListener= new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			finish();
			
		}
	}; 
	
	/**
	 * Attached only to the all box, so 'all' is never combined with single statuses. Unchecking it
	 * re-enables the other boxes but leaves them unchecked.
	 */
	private CompoundButton.OnCheckedChangeListener checkBoxListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonview,
				boolean ischecked) {
			if (ischecked) {
				chkcancel.setChecked(false);
				chkfailed.setChecked(false);
				chksuccess.setChecked(false);
				chkretry.setChecked(false);
				chkcancel.setEnabled(false);
				chkfailed.setEnabled(false);
				chksuccess.setEnabled(false);
				chkretry.setEnabled(false);
			} else {
				chkcancel.setEnabled(true);
				chkfailed.setEnabled(true);
				chksuccess.setEnabled(true);
				chkretry.setEnabled(true);
			}

		}
	};

	// assignobject
	public void assignObject() {
		// Must run first, because setFont, setTextSize and the lifecycle callbacks all use these
		// fields. checkBox3 is retry and checkBox4 is failed.
		chkall = (CheckBox) findViewById(R.id.checkBox1);
		chksuccess = (CheckBox) findViewById(R.id.checkBox2);
		chkretry = (CheckBox) findViewById(R.id.checkBox3);
		chkfailed = (CheckBox) findViewById(R.id.checkBox4);
		chkcancel = (CheckBox) findViewById(R.id.checkBox5);
		buttonfilterNow = (Button) findViewById(R.id.button1);
		title = (TextView) findViewById(R.id.titletext);
		panelLayout = (RelativeLayout) findViewById(R.id.Relative);
		outerLayout=(RelativeLayout) findViewById(R.id.Relative2);
		fontTitle = Typeface.createFromAsset(getAssets(),
				"fonts/Oswald-Regular.otf");
		fontJobstatus = Typeface.createFromAsset(getAssets(),"fonts/RobotoSlab-Regular.ttf");
		fontButton = Typeface.createFromAsset(getAssets(),
				"fonts/Oswald-Light.otf");
	}

	// SetFont
	public void setFont() {
		title.setTypeface(fontTitle);
		buttonfilterNow.setTypeface(fontButton);
		chkfailed.setTypeface(fontJobstatus);
		chkretry.setTypeface(fontJobstatus);
		chksuccess.setTypeface(fontJobstatus);
		chkcancel.setTypeface(fontJobstatus);
		chkall.setTypeface(fontJobstatus);
	}

	// Set TextSize
	public void setTextSize() {
		// Chooses sp sizes by screen density. Below 2.0 it uses 20 sp with a 24 sp button, 2.0 up
		// to 3.0 uses 18 sp with a 20 sp button, and 3.0 or more uses 15 sp with an 18 sp button.
		// For example, density 1.5 takes the first branch.
		final int lowDensityTextFontSize = 20, midDensityTextFontSize = 18,
				highDensityTextFontSize = 15;
		// Runs from onCreate, before onStart, so the density is read here.
		density = IKUtility.getDeviceDensity(getApplicationContext());

		if (density < 2.0) {
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					lowDensityTextFontSize);
			chkall.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					lowDensityTextFontSize);
			chkcancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					lowDensityTextFontSize);
			chkfailed.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					lowDensityTextFontSize);
			chksuccess.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					lowDensityTextFontSize);
			chkretry.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					lowDensityTextFontSize);
			buttonfilterNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

			// Adds 60 raw pixels, not scaled by density, to each box's current left padding; this
			// happens only on low-density screens.
			chkall.setPadding(chkall.getPaddingLeft()+60,chkall.getPaddingTop(), chkall.getPaddingRight(), chkall.getPaddingBottom());
			chksuccess.setPadding(chksuccess.getPaddingLeft()+60,chksuccess.getPaddingTop(), chksuccess.getPaddingRight(), chksuccess.getPaddingBottom());
			chkfailed.setPadding(chkfailed.getPaddingLeft()+60,chkfailed.getPaddingTop(), chkfailed.getPaddingRight(), chkfailed.getPaddingBottom());
			chkretry.setPadding(chkretry.getPaddingLeft()+60,chkretry.getPaddingTop(), chkretry.getPaddingRight(), chkretry.getPaddingBottom());
			chkcancel.setPadding(chkcancel.getPaddingLeft()+60,chkcancel.getPaddingTop(), chkcancel.getPaddingRight(), chkcancel.getPaddingBottom());

		} else if (density >= 2.0 && density < 3.0) {
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					midDensityTextFontSize);
			chkall.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					midDensityTextFontSize);
			chkcancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					midDensityTextFontSize);
			chkfailed.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					midDensityTextFontSize);
			chksuccess.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					midDensityTextFontSize);
			chkretry.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					midDensityTextFontSize);
			buttonfilterNow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

		} else {

			title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					highDensityTextFontSize);
			chkall.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					highDensityTextFontSize);
			chkcancel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					highDensityTextFontSize);
			chkfailed.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					highDensityTextFontSize);
			chksuccess.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					highDensityTextFontSize);
			chkretry.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					highDensityTextFontSize);
			buttonfilterNow.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					midDensityTextFontSize);

		}

	}

	/**
	 * assignObject must come first, because it fills the view fields that setFont and setTextSize
	 * read.
	 */
	public void initialize() {
		assignObject();
		setFont();
		setTextSize();
	}

}
