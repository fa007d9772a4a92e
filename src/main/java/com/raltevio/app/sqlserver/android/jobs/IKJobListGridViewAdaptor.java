/*
 * Fills the job grid, one tile per IKJobDetails entry, showing the job name, when the job last ran
 * as a relative time, and a status icon. getView inflates a tile only when no recycled view is
 * given, scales its text once from the height, density and fontpixel passed in, and keeps the
 * views in a ViewHolder on the tag. Each call then binds text, size and icon again, since a
 * recycled tile still shows its previous item. ConvertDate turns the stored integer date and time
 * into epoch milliseconds for DateUtils.
 */
package com.raltevio.app.sqlserver.android.jobs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKJobDetails;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class IKJobListGridViewAdaptor extends BaseAdapter  {
	
	private List<IKJobDetails> jobDetailsList; 
	private Context context; 
	private Typeface fontJobName,fontPastTime;
	private int height, width, newPixel;
	private float density, fontpixel;
	private int phoneHeight=592 ;

	/**
	 * Keeps the caller's list itself, not a copy, so positions here match the ones the activity's
	 * tap handler looks up.
	 */
	public IKJobListGridViewAdaptor(Context context, List<IKJobDetails> items,
			Typeface fontGrid,Typeface fontDate, int height, int width,
			float density, float fontpixel) {
		this.context = context;
		this.jobDetailsList = items;
		this.fontJobName = fontGrid;
		this.fontPastTime=fontDate;
		this.height = height;
		this.width = width;
		this.density = density;
		this.fontpixel = fontpixel;
	}

	@Override
	public int getCount() {
		if (jobDetailsList.size() <= 0)
			return 0;
		else
			return jobDetailsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}	

	public static class ViewHolder {
		public TextView jobName,pastTime;
		public ImageView imageView;
	}

	@Override
	public View getView(int position, View mView, ViewGroup parent) {
		// Get the data item for this position
		View view;
		IKJobDetails jobDetails = jobDetailsList.get(position);
		ViewHolder holder = null;
		// The context must be an Activity, since it is cast to one to get the inflater.
		LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
		view = mView;
		// Sizing runs only for new views; a recycled view keeps the jobName size it already has,
		// so that size is never scaled twice.
		if (view == null) {
			holder = new ViewHolder();

			view = mInflater.inflate(R.layout.job_history_single_grid, null);
			RelativeLayout jobHistoryLayout = (RelativeLayout) view
					.findViewById(R.id.job_history_layout);
			GradientDrawable cleardrawable = new GradientDrawable();
			cleardrawable.setShape(GradientDrawable.RECTANGLE);
			cleardrawable.setColor(Color.rgb(242, 233, 214));
			jobHistoryLayout.setBackgroundDrawable(cleardrawable);
			holder.jobName = (TextView) view.findViewById(R.id.jobName);
			holder.jobName.setTypeface(fontJobName);
			// Set to 22 sp first, so the scaling starts from a fixed size. At a scaled density of
			// 3, getTextSize gives 66 pixels, 592 / 66 = 8, and with height 640 the size becomes
			// 640 / 8 = 80, then divided by density and fontpixel.
			holder.jobName.setTextSize(22);
			newPixel = (int) (phoneHeight / holder.jobName.getTextSize());
			holder.jobName.setTextSize(height / newPixel / density
					/ fontpixel);
			
			holder.pastTime = (TextView) view.findViewById(R.id.pastTime);
			holder.pastTime.setTypeface(fontPastTime);
			newPixel = (int) (phoneHeight / holder.pastTime.getTextSize());
			holder.pastTime.setTextSize(height / newPixel / density
					/ fontpixel);
			
			
			holder.imageView = (ImageView) view.findViewById(R.id.jobStatus);

			view.setTag(holder);

		} else {

			holder = (ViewHolder) view.getTag();

		}

		holder.jobName.setText(jobDetailsList.get(position).jobName);
		
		// Both fields at -1 mark the placeholder the activity builds for a job with no run yet.
		if (jobDetails.runDate == -1 && jobDetails.runtime == -1) {
			holder.pastTime.setText("No Job History Yet");
			holder.pastTime.setTextSize(15);
		} else {
			
			holder.pastTime.setTextSize(19);
			// The int fields become digit strings for ConvertDate; for example runtime 1530 is a
			// run at 00:15:30.
			Date mDate = new Date(ConvertDate(""+jobDetailsList.get(position).runDate, ""+jobDetailsList.get(position).runtime));
			
			// Shows a relative span, to the second, for runs within a week; older runs show a
			// date. The time of day follows in both cases.
			holder.pastTime.setText(DateUtils.getRelativeDateTimeString(context,
					mDate.getTime(), DateUtils.SECOND_IN_MILLIS,
					DateUtils.WEEK_IN_MILLIS, 0));
		}
		// Reset on every bind, because a recycled tile may come from a placeholder whose icon was
		// set to GONE.
		holder.imageView.setVisibility(View.VISIBLE);
		// 0 is failed, 1 succeeded, 2 retried and 3 cancelled. Any other code, such as 4 (in
		// progress), shows no icon.
		if (jobDetailsList.get(position).runStatus == 0)
			holder.imageView.setImageResource(R.drawable.icon_jobstatus_failed);
		else if (jobDetailsList.get(position).runStatus == 1)
			holder.imageView.setImageResource(R.drawable.icon_jobstatus_succeeded);
		else if (jobDetailsList.get(position).runStatus == 2)
			holder.imageView.setImageResource(R.drawable.icon_jobstatus_retried);
		else if (jobDetailsList.get(position).runStatus == 3)
			holder.imageView
					.setImageResource(R.drawable.icon_jobstatus_cancelled);
		else if (jobDetailsList.get(position).runStatus == -1)
			holder.imageView.setVisibility(View.GONE);
		else
			holder.imageView.setImageDrawable(null);
		// Return the completed view to render on screen
		return view;
	}

	// Turns a yyyyMMdd date and an HHmmss time into epoch milliseconds
	public long ConvertDate(String date, String time){
		// Padded to six digits, since the integer time has no leading zeros: 1530 is 00:15:30.
		time = ("000000" + time.trim()).substring(time.trim().length());
		// Measured after padding, so it is always 6; a time longer than six digits was cut to its
		// last six.
		int jobTime = time.trim().length();
		int jobDate = date.trim().length();

		int h = 0, m = 0, s = 0, d = 0, mo = 0, y = 0;
		
		// Fields are taken from the right, so "093000" parses to 9:30:00.
		if (time.trim().length() > 4) {
			s = Integer.parseInt(time.substring(jobTime - 2, jobTime));
			m = Integer.parseInt(time.substring(jobTime - 4, jobTime - 2));
			h = Integer.parseInt(time.substring(0, jobTime - 4));
		}

		// A date shorter than 8 characters leaves day, month and year at 0.
		if (jobDate > 7) {
			// Day and month are the last two digit pairs, and the year is all digits before them.
			d = Integer.parseInt(date.substring(jobDate - 2, jobDate));
			mo = Integer.parseInt(date.substring(jobDate - 4, jobDate - 2));
			y = Integer.parseInt(date.substring(0, jobDate - 4));
		}
		// GregorianCalendar months are 0-based, hence mo - 1; the fields are read in the device's
		// default time zone.
		GregorianCalendar gcal = new GregorianCalendar(y, mo - 1, d, h, m, s);
		return gcal.getTime().getTime();
		
	}
	
}
