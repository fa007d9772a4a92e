/*
 * Binds job-history records to list rows and shows a legend dialog for the status icons. getView
 * inflates a row only when no recycled view is passed in. It keeps the row's child views in a
 * ViewHolder stored as the view's tag, and applies fonts and height-scaled text and icon sizes
 * only at that point. On each call it fills the cached views from the record: locale-formatted
 * numbers, a run date rebuilt by ConvertDate, an absolute and a relative time, a status icon and
 * an alternating background. Each row's help icon opens the dialog built in onColorCodesclick,
 * which uses the same fonts and the same text-size formula.
 */
package com.raltevio.app.sqlserver.android.jobs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKJobHistoryDetails;
import com.raltevio.app.sqlserver.android.free.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class IKJobHistoryAdapter extends ArrayAdapter<IKJobHistoryDetails> {
	private Context context;
	private ViewHolder[] holderArray;
	/**
	 * Maps a row position, written as a decimal string, to the holder last used for it; one
	 * recycled holder can appear under several positions.
	 */
	private Hashtable<String, ViewHolder> holderObjects = new Hashtable<String, ViewHolder>();
	private Typeface font;
	private Typeface textViewFont,jobNameFont;
	private float density;
	private Dialog colorDialog;
	private TextView colorTitle,onlineTextView,offlineTextView,restoringTextView,recoveringTextView;
	/**
	 * Text sizes are scaled by the ratio of the screen height to phoneHeight. newPixel is scratch
	 * space for the dialog's copy of that formula.
	 */
	private int phoneHeight = 592, newPixel;
	private float fontpixel;
	/**
	 * Holds the position of the most recent getView call.
	 */
	int Position;
	public int width,height,size = 10;
	private DecimalFormat decimalFormat = new DecimalFormat();

	/**
	 * density and fontpixel divide every computed text and icon size; screenheight is the height
	 * those sizes scale with.
	 */
	public IKJobHistoryAdapter(Context context, int textViewResourceId,
			List<IKJobHistoryDetails> objects, int arraySize,
			Typeface mainFont, Typeface labelFont,Typeface jobNameFont, int screenheight,
			int screenwidth, float density,float fontpixel) {
		super(context, textViewResourceId, objects);
		this.jobNameFont=jobNameFont;
		this.context = context;
		size = arraySize;
		font = mainFont;
		textViewFont = labelFont;
		this.density = density;
		height = screenheight;
		width = screenwidth;
		this.fontpixel = fontpixel;
		// One slot per arraySize, all set to null.
		holderArray = new ViewHolder[arraySize];
		for (int index = 0; index < arraySize; index++) {
			holderArray[index] = null;
		}
	}

	public class ViewHolder {
		TextView jobName;
		TextView runTimeText,runTimeValue,runPastTime;
		TextView runDurationText,runDurationValue;
		TextView retryAttemptText,retryAttemptValue;
		TextView jobIDText,jobIDValue;
		TextView serverText,serverValue;
		ImageView statusOfJobImage;
		ImageView helpImage;
		RelativeLayout jobHistoryLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Position = position;
		IKJobHistoryDetails jobHistoryData = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflate a new row or reuse the recycled one
		if (convertView == null) {
			// Inflated with a null parent, so the list supplies the row's layout parameters
			// instead of the XML root's layout_* attributes.
			convertView = mInflater.inflate(R.layout.job_history_data, null);
			holder = new ViewHolder();
			// Find the ID of each item in the view
			holder.jobName = (TextView) convertView
					.findViewById(R.id.jobNameValue);
			holder.runTimeText = (TextView) convertView
					.findViewById(R.id.runTimeText);
			holder.runDurationText = (TextView) convertView
					.findViewById(R.id.runDurationText);
			holder.retryAttemptText = (TextView) convertView
					.findViewById(R.id.retryAttemptText);
			holder.jobIDText = (TextView) convertView
					.findViewById(R.id.jobIDText);
			holder.serverText = (TextView) convertView
					.findViewById(R.id.serverText);
			holder.runDurationValue = (TextView) convertView
					.findViewById(R.id.runDurationValue);
			holder.runTimeValue = (TextView) convertView
					.findViewById(R.id.runTimeValue);
			holder.runPastTime = (TextView) convertView
					.findViewById(R.id.runPastTime);
			holder.retryAttemptValue = (TextView) convertView
					.findViewById(R.id.retryAttemptValue);
			holder.jobIDValue = (TextView) convertView
					.findViewById(R.id.jobIDVaue);
			holder.serverValue = (TextView) convertView
					.findViewById(R.id.serverValue);
			holder.statusOfJobImage = (ImageView) convertView.findViewById(R.id.jobStatusImage);
			holder.helpImage = (ImageView) convertView.findViewById(R.id.jobHelpImage);
			holder.jobHistoryLayout = (RelativeLayout) convertView.findViewById(R.id.job_history_layout);
			 // Set the Font's Type
			 holder.jobName.setTypeface(jobNameFont);
			 holder.runTimeText.setTypeface(textViewFont);
			 holder.runDurationText.setTypeface(textViewFont);
			 holder.retryAttemptText.setTypeface(textViewFont);
			 holder.jobIDText.setTypeface(textViewFont);
			 holder.serverText.setTypeface(textViewFont);
			 holder.runDurationValue.setTypeface(font);
			 holder.runTimeValue.setTypeface(font);
			 holder.runPastTime.setTypeface(font);
			 holder.retryAttemptValue.setTypeface(font);
			 holder.jobIDValue.setTypeface(font);
			 holder.serverValue.setTypeface(font);
			 
			 // Set the Font's size
			int phoneHeightFont = (int) (phoneHeight / holder.jobName.getTextSize());
			holder.jobName.setTextSize(height / phoneHeightFont / density
					/ fontpixel);

			phoneHeightFont = (int) (phoneHeight / holder.runTimeText.getTextSize());
			holder.runTimeText.setTextSize(height / phoneHeightFont / density
					/ fontpixel);

			phoneHeightFont = (int) (phoneHeight / holder.runDurationText.getTextSize());
			holder.runDurationText.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.retryAttemptText.getTextSize());
			holder.retryAttemptText.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			
			phoneHeightFont = (int) (phoneHeight / holder.jobIDText.getTextSize());
			holder.jobIDText.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.serverText.getTextSize());
			holder.serverText.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.runDurationValue.getTextSize());
			holder.runDurationValue.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.runTimeValue.getTextSize());
			holder.runTimeValue.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.runPastTime.getTextSize());
			holder.runPastTime.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.retryAttemptValue.getTextSize());
			holder.retryAttemptValue.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.jobIDValue.getTextSize());
			holder.jobIDValue.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			phoneHeightFont = (int) (phoneHeight / holder.serverValue.getTextSize());
			holder.serverValue.setTextSize(height / phoneHeightFont / density
					/ fontpixel);
			
			
			// Icons are square. With a 1920 px height, 1920 / 17 = 112 (integer), times density
			// 3.0 over fontpixel 1.0, gives 336 px. The help icon uses height / 12, so 160 becomes
			// 480 px.
			holder.statusOfJobImage.getLayoutParams().width = (int)(density * (height / 17) / fontpixel);
			holder.statusOfJobImage.getLayoutParams().height = (int)(density * (height / 17) / fontpixel);
			
			holder.helpImage.getLayoutParams().width = (int)(density * (height / 12) / fontpixel);
			holder.helpImage.getLayoutParams().height = (int)(density * (height / 12) / fontpixel);
		

			// The tag lets later calls that receive this recycled view skip the lookups and
			// resizing.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holderObjects.put("" + position, holder);

		// Fill the row when there is data for it
		if (jobHistoryData != null) {

			// The localized pattern on the next line replaces this one. It takes the default
			// locale's grouping and decimal separators, so 1234.5 shows as 1,234.5 in an English
			// locale, with at most two fraction digits.
			decimalFormat.applyPattern("#.##");

			decimalFormat
					.applyLocalizedPattern("###" + new DecimalFormatSymbols().getGroupingSeparator()
							+ "###"
							+ new DecimalFormatSymbols().getDecimalSeparator()
							+ "##");

			holder.jobName.setText(jobHistoryData.jobName);
			holder.runDurationValue.setText(decimalFormat
					.format(jobHistoryData.runDuration)+"  seconds");
			
			holder.retryAttemptValue.setText(decimalFormat
					.format(jobHistoryData.retryAttempt));
			holder.jobIDValue.setText(jobHistoryData.jobID);
			holder.serverValue.setText(jobHistoryData.server);

			 // runDate and runTime are numbers turned into strings here; ConvertDate reads them as
			 // digit strings in the device's default time zone.
			 Date jobDate = new Date(ConvertDate("" + jobHistoryData.runDate, ""
			 + jobHistoryData.runTime));
			
			 DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG, Locale.getDefault());
			 // The relative text below is measured from now at second resolution and, per
			 // DateUtils, becomes an absolute date once the run is more than a week old.
			 holder.runTimeValue.setText(dateFormat.format(jobDate));
			 // make time of past job
			 holder.runPastTime.setText(DateUtils.getRelativeDateTimeString(
			 this.getContext(), jobDate.getTime(),
			 DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));	
		
			 
			// Check the jobstatus
			 if (jobHistoryData.runStatus == 0) {
					// These are the same status codes the filter screen returns.
					holder.statusOfJobImage.setImageResource(R.drawable.icon_jobstatus_failed);
				} else if (jobHistoryData.runStatus == 1) {
					holder.statusOfJobImage.setImageResource(R.drawable.icon_jobstatus_succeeded);
				} else if (jobHistoryData.runStatus == 2) {
					holder.statusOfJobImage.setImageResource(R.drawable.icon_jobstatus_retried);
				} else if (jobHistoryData.runStatus == 3) {
					holder.statusOfJobImage.setImageResource(R.drawable.icon_jobstatus_cancelled);
				} else {
					// Any other status, such as 4 (in progress), shows no icon, not a recycled one.
					holder.statusOfJobImage.setImageDrawable(null);
				}	 
		}

		// Even positions get the lighter colour. Because this runs on every call, recycled rows
		// never keep the wrong stripe.
		if (position % 2 == 0) {
			holder.jobHistoryLayout.setBackgroundColor(Color.rgb(242, 233, 214));
		} else {
			holder.jobHistoryLayout.setBackgroundColor(Color.rgb(230, 221, 201));
		}

		
		
		holder.helpImage.setTag(holder);
		// Replaces any listener left from the view's previous use.
		holder.helpImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onColorCodesclick();
			}
		});
		
		
		return convertView;
	}

	/**
	 * Turns numeric date and time strings into epoch milliseconds. runtime is left-padded to six
	 * digits: "1530" becomes ("000000" + "1530").substring(4) = "001530", which is 0 h 15 min 30
	 * s. Longer times keep their extra leading digits in the hour. rundate needs at least eight
	 * characters: the last two are the day, the two before them the month and the rest the year.
	 * Shorter dates leave all three at zero.
	 */
	public long ConvertDate(String rundate, String runtime) {
		int date = 0, year = 0, month = 0, hour = 0;
		int min = 0, sec = 0;
		// The time is an integer without leading zeros (1530 is 00:15:30), so it is padded to six
		// digits.
		runtime = ("000000" + runtime.trim()).substring(runtime.trim().length());
		int timeLength = runtime.trim().length();
		int dateLength = rundate.trim().length();

		// After padding the length is at least six, so this branch always runs.
		if (runtime.trim().length() > 4) {
			sec = Integer.parseInt(runtime.substring(timeLength - 2, timeLength));
			min = Integer.parseInt(runtime.substring(timeLength - 4,
					timeLength - 2));
			hour = Integer.parseInt(runtime.substring(0,
					timeLength - 4));
		}
		if (dateLength > 7) {
			date = Integer.parseInt(rundate.substring(dateLength - 2, dateLength));
			month = Integer.parseInt(rundate.substring(dateLength - 4,
					dateLength - 2));
			year = Integer.parseInt(rundate.substring(0,
					dateLength - 4));

		}
		// month - 1 because GregorianCalendar months start at zero. The calendar is lenient by
		// default, so out-of-range fields roll over.
		GregorianCalendar gcal = new GregorianCalendar(year, month - 1, date,
				hour, min, sec);
		return gcal.getTime().getTime();
	}

	/**
	 * Builds a new dialog on every tap and keeps it in colorDialog; touching outside dismisses it.
	 */
	public void onColorCodesclick() {

		colorDialog = new Dialog(context,android.R.style.Theme_InputMethod);
		
		colorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		colorDialog.setContentView(R.layout.job_status_color_dialog);
		colorTitle = (TextView) colorDialog.findViewById(R.id.colorDialogTitle);
		onlineTextView =(TextView) colorDialog.findViewById(R.id.online);
		offlineTextView =(TextView) colorDialog.findViewById(R.id.offline);
		restoringTextView =(TextView) colorDialog.findViewById(R.id.restoring);
		recoveringTextView =(TextView) colorDialog.findViewById(R.id.recovering);

		
		colorTitle.setTypeface(jobNameFont);
		onlineTextView.setTypeface(font);
		offlineTextView.setTypeface(font);
		restoringTextView.setTypeface(font);
		recoveringTextView.setTypeface(font);
		
		
		colorDialog.show();
		colorDialog.setCanceledOnTouchOutside(true);
		
		// Uses the same formula as the rows. Any exception is ignored, which leaves the remaining
		// labels at their layout sizes.
		try {
			newPixel = (int) (phoneHeight / colorTitle.getTextSize());
			colorTitle.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / onlineTextView.getTextSize());
			onlineTextView.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / offlineTextView.getTextSize());
			offlineTextView.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / restoringTextView.getTextSize());
			restoringTextView.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / recoveringTextView.getTextSize());
			recoveringTextView.setTextSize(height / newPixel / density / fontpixel);

		} catch (Exception e) {
		}

		
	}

}
