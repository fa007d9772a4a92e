/*
 * Binds a list of IKErrorLogs records to list rows, each showing a process info value, an error
 * message and a reformatted log timestamp. getView inflates the error_logs_data layout only when
 * the list offers no recycled row. At that point it caches the child views in a ViewHolder stored
 * as the row's tag, applies the supplied typeface and rescales every text size from the height,
 * density and fontpixel given to the constructor. Every call, for a new or a recycled row, then
 * rewrites the texts and the striped background, with the timestamp passed through
 * ConvertStringToDate.
 */
package com.raltevio.app.sqlserver.android.processdata;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.database.IKErrorLogs;
import com.raltevio.app.sqlserver.android.free.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class IKErrorLogsAdapter extends ArrayAdapter<IKErrorLogs> {

	private Context context;
	private Typeface fontColabLig;
	private float density;
	private int height;
	private int width;
	private float fontpixel;
	int Position;

	private DecimalFormat decimalFormat = new DecimalFormat();

	int newPixel;
	/**
	 * Reference height that each view's inflated text size is divided into during the sizing steps
	 * in getView.
	 */
	int phoneHeight = 592;

	/**
	 * height, density and fontpixel feed the text sizing done once per newly inflated row in
	 * getView.
	 */
	public IKErrorLogsAdapter(Context context, int textViewResourceId,
			List<IKErrorLogs> items, Typeface fontColabLig, int height,
			int width, float density, float fontpixel) {
		super(context, textViewResourceId, items);
		this.context = context;
		this.fontColabLig = fontColabLig;
		this.density = density;
		this.height = height;
		this.width = width;
		this.fontpixel = fontpixel;

	}

	public class ViewHolder {
		TextView progressInfoValue, progressInfoText, errorLogDate,
				errorLogMsg;
		RelativeLayout errorLogsDataLayout;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Records the most recently requested position and is overwritten on every call.
		Position = position;
		IKErrorLogs errorLogs = getItem(position);
		ViewHolder holder;// to reference the child views for later actions

		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflation, view lookups, typeface and sizing happen only here, so a recycled row keeps
		// the sizes computed when it was first built. Running the sizing again on a recycled row
		// would start from the already scaled getTextSize value and scale it a second time.
		if (convertView == null) {
			convertView = vi.inflate(R.layout.error_logs_data, null);

			// cache row objects to access their values later
			holder = new ViewHolder();

			holder.progressInfoValue = (TextView) convertView
					.findViewById(R.id.progressInfoValue);
			holder.progressInfoText = (TextView) convertView
					.findViewById(R.id.progressInfoText);

			holder.errorLogDate = (TextView) convertView
					.findViewById(R.id.ErrorLogDate);

			holder.errorLogMsg = (TextView) convertView
					.findViewById(R.id.errorLogMsg);

			// Setting typeface to textviews
			holder.progressInfoValue.setTypeface(fontColabLig);
			holder.progressInfoText.setTypeface(fontColabLig);
			holder.errorLogDate.setTypeface(fontColabLig);
			holder.errorLogMsg.setTypeface(fontColabLig);

			// Automatic resizing of textviews based on the screen resolution
			newPixel = (int) (phoneHeight / holder.progressInfoValue
					.getTextSize());
			holder.progressInfoValue.setTextSize(((height / newPixel)
					/ density) / fontpixel);
			newPixel = (int) (phoneHeight / holder.progressInfoText
					.getTextSize());
			holder.progressInfoText.setTextSize(((height / newPixel)
					/ density) / fontpixel);
			newPixel = (int) (phoneHeight / holder.errorLogDate.getTextSize());
			holder.errorLogDate.setTextSize(((height / newPixel)
					/ density) / fontpixel);
			newPixel = (int) (phoneHeight / holder.errorLogMsg.getTextSize());
			holder.errorLogMsg.setTextSize(((height / newPixel)
					/ density) / fontpixel);
			
			
			 holder.errorLogsDataLayout = (RelativeLayout)convertView.findViewById(R.id.errorLogDataLayout);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.errorLogDate.setText(ConvertStringToDate(errorLogs.logDate));

		// Appending "" makes a null field show as the text "null" instead of failing.
		holder.progressInfoValue.setText(errorLogs.processInfo + "");

		holder.errorLogMsg.setText(errorLogs.logErrorMsg + "");
		
		
		// To set background color based on odd even.
	      if(position % 2 == 0){
	    	  holder.errorLogsDataLayout.setBackgroundColor(Color.WHITE);
			}else {

				holder.errorLogsDataLayout.setBackgroundColor(Color.rgb(238, 238, 238));
			}


		return convertView;
	}

	/**
	 * Reads fixed character positions, so the input needs at least 19 characters: year at 0-3,
	 * month at 5-6, day at 8-9, hour at 11-12, minute at 14-15 and second at 17-18. The characters
	 * between these fields are never checked. A shorter string throws
	 * StringIndexOutOfBoundsException, and a non-digit field throws NumberFormatException.
	 */
	public String ConvertStringToDate(String stringDate) {
		int year = Integer.parseInt(stringDate.substring(0, 4));
		int month = Integer.parseInt(stringDate.substring(5, 7));
		int day = Integer.parseInt(stringDate.substring(8, 10));
		int hours = Integer.parseInt(stringDate.substring(11, 13));
		int minutes = Integer.parseInt(stringDate.substring(14, 16));
		int seconds = Integer.parseInt(stringDate.substring(17, 19));

		// GregorianCalendar counts months from zero, so a month field of 04 becomes 3; the time is
		// interpreted in the default time zone.
		GregorianCalendar gcal = new GregorianCalendar(year, month - 1, day,
				hours, minutes, seconds);
		Date date = gcal.getTime();

		DateFormat dateFormat = DateFormat.getDateInstance(
				DateFormat.MEDIUM, Locale.getDefault());
		DateFormat timeFormat = DateFormat.getTimeInstance(
				DateFormat.LONG, Locale.getDefault());

		// Returns the medium date and the long time on separate lines, with a trailing newline,
		// both in the default locale.
		return dateFormat.format(date) + "\n"
				+ timeFormat.format(date) + "\n";
	}

}
