/*
 * Turns a list of IKSPWho records into list rows, one row per record, each showing command, host,
 * status, disk I/O, CPU time, program, SPID, login, database, blocked, last batch and request ID
 * values. The adapter machinery calls getView for each position. A freshly inflated row has its
 * views looked up, given the constructor's typeface, text-scaled from the passed height and
 * density, and given half-width layouts, then cached in a ViewHolder tag so that recycled rows
 * skip this work. Every call refills the values and stripes the background by position parity, and
 * CPU time is formatted by ConvertLongToString.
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

import com.raltevio.app.sqlserver.android.database.IKSPWho;
import com.raltevio.app.sqlserver.android.free.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;

public class IKProcessDataAdapter extends ArrayAdapter<IKSPWho> {

	/**
	 * One holder per inflated row, stored as the row's tag so a recycled row reaches its views
	 * without findViewById; each label view ending in Text pairs with a value view ending in
	 * Value, and the three layouts are the ones getView sizes or colours.
	 */
	public class ViewHolder {
		TextView commandText;
		TextView commandValue;
		TextView hostNameText;
		TextView hostNameValue;
		TextView statusText;
		TextView statusValue;
		TextView diskIOText;
		TextView diskIOValue;
		TextView programNameText;
		TextView programNameValue;
		TextView spidText;
		TextView spidValue;
		TextView loginText;
		TextView loginValue;
		TextView dbNameText;
		TextView dbNameValue;
		TextView cpuTimeText;
		TextView cpuTimeValue;
		TextView blockedText;
		TextView blockedValue;
		TextView lastBatchText;
		TextView lastBatchValue;
		TextView requestIDText;
		TextView requestIDValue;
		RelativeLayout processCommandLayout;
		RelativeLayout processLoginLayout;
		RelativeLayout processDataLayout;

	}

	private Context context;
	/**
	 * Scratch result reused by every text-size step in getView; it is overwritten before each use,
	 * so its value between steps carries nothing.
	 */
	int newPixel;
	int Position;
	private float density, fontpixel;
	private Typeface fontColabLig;
	/**
	 * Shared by every ConvertLongToString call, which reapplies its pattern each time before
	 * formatting.
	 */
	private DecimalFormat numberFormat = new DecimalFormat();
	private int height, width;
	/**
	 * Fixed numerator of the text-size scaling in getView, divided by each view's current pixel
	 * text size.
	 */
	int phoneHeight = 592;

	/**
	 * The text view resource id only goes to ArrayAdapter, since getView inflates
	 * R.layout.process_data itself; height, density and fontpixel drive the text scaling, and
	 * width drives the half-width layouts.
	 */
	public IKProcessDataAdapter(Context context, int textViewResourceId,
			List<IKSPWho> who, Typeface font, int height, int width,
			float density, float fontpixel) {
		super(context, textViewResourceId, who);
		this.context = context;
		this.fontColabLig = font;
		this.density = density;
		this.height = height;
		this.width = width;
		this.fontpixel = fontpixel;
	}

	/**
	 * convertView is either a row to reuse or null. Lookup, typeface, scaling and sizing run only
	 * on the null path, while value binding and striping run on both paths because a recycled row
	 * still shows the previous record.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		Position = position;
		IKSPWho spWho = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.process_data, null);

			holder = new ViewHolder();

			holder.commandText = (TextView) convertView.findViewById(
					R.id.commandText);
			holder.commandValue = (TextView) convertView.findViewById(
					R.id.commandValue);
			holder.hostNameText = (TextView) convertView.findViewById(
					R.id.hostNameText);
			holder.hostNameValue = (TextView) convertView.findViewById(
					R.id.hostNameValue);
			holder.statusText = (TextView) convertView.findViewById(
					R.id.statusText);
			holder.statusValue = (TextView) convertView.findViewById(
					R.id.statusValue);
			holder.diskIOText = (TextView) convertView.findViewById(
					R.id.diskIOText);
			holder.diskIOValue = (TextView) convertView.findViewById(
					R.id.diskIOValue);
			holder.programNameText = (TextView) convertView.findViewById(
					R.id.programNameText);
			holder.programNameValue = (TextView) convertView.findViewById(
					R.id.programNameValue);
			holder.spidText = (TextView) convertView.findViewById(R.id.spidText);
			holder.spidValue = (TextView) convertView
					.findViewById(R.id.spidValue);
			holder.loginText = (TextView) convertView.findViewById(R.id.loginText);
			holder.loginValue = (TextView) convertView
					.findViewById(R.id.loginValue);
			holder.dbNameText = (TextView) convertView.findViewById(R.id.dbNameText);
			holder.dbNameValue = (TextView) convertView
					.findViewById(R.id.dbNameValue);
			holder.cpuTimeText = (TextView) convertView
					.findViewById(R.id.cpuTimeText);
			holder.cpuTimeValue = (TextView) convertView
					.findViewById(R.id.cpuTimeValue);
			holder.blockedText = (TextView) convertView
					.findViewById(R.id.blockedText);
			holder.blockedValue = (TextView) convertView
					.findViewById(R.id.blockedValue);
			holder.lastBatchText = (TextView) convertView
					.findViewById(R.id.lastBatchText);
			holder.lastBatchValue = (TextView) convertView
					.findViewById(R.id.lastBatchValue);
			holder.requestIDText = (TextView) convertView
					.findViewById(R.id.requestIDText);
			holder.requestIDValue = (TextView) convertView
					.findViewById(R.id.requestIDValue);

			// Each label and value gets the constructor's typeface once per inflated row; recycled
			// rows keep it, so the reuse path does not repeat this.
			holder.commandText.setTypeface(fontColabLig);
			holder.commandValue.setTypeface(fontColabLig);
			holder.hostNameText.setTypeface(fontColabLig);
			holder.hostNameValue.setTypeface(fontColabLig);
			holder.statusText.setTypeface(fontColabLig);
			holder.statusValue.setTypeface(fontColabLig);
			holder.diskIOText.setTypeface(fontColabLig);
			holder.diskIOValue.setTypeface(fontColabLig);
			holder.programNameText.setTypeface(fontColabLig);
			holder.programNameValue.setTypeface(fontColabLig);
			holder.spidText.setTypeface(fontColabLig);
			holder.spidValue.setTypeface(fontColabLig);
			holder.loginText.setTypeface(fontColabLig);
			holder.loginValue.setTypeface(fontColabLig);
			holder.dbNameText.setTypeface(fontColabLig);
			holder.dbNameValue.setTypeface(fontColabLig);
			holder.cpuTimeText.setTypeface(fontColabLig);
			holder.cpuTimeValue.setTypeface(fontColabLig);
			holder.blockedText.setTypeface(fontColabLig);
			holder.blockedValue.setTypeface(fontColabLig);
			holder.lastBatchText.setTypeface(fontColabLig);
			holder.lastBatchValue.setTypeface(fontColabLig);
			holder.requestIDText.setTypeface(fontColabLig);
			holder.requestIDValue.setTypeface(fontColabLig);

			// Each view is scaled from its layout size: getTextSize gives pixels, 592 divided by
			// that is truncated to int, height is integer-divided by the result, and the quotient
			// is divided by density and fontpixel and applied in scaled pixels. Example: 37 px
			// with height 1184, density 2 and fontpixel 1 gives 592/37 = 16, 1184/16 = 74, 74/2/1
			// = 37. Because the step reads the current size, running it again on a recycled row
			// would compound the change, which is why it sits only in the inflate branch.
			newPixel = (int) (phoneHeight / holder.commandText.getTextSize());
			holder.commandText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.commandValue.getTextSize());
			holder.commandValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.hostNameText.getTextSize());
			holder.hostNameText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.hostNameValue.getTextSize());
			holder.hostNameValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.statusText.getTextSize());
			holder.statusText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.statusValue.getTextSize());
			holder.statusValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.diskIOText.getTextSize());
			holder.diskIOText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.diskIOValue.getTextSize());
			holder.diskIOValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.programNameText.getTextSize());
			holder.programNameText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.programNameValue.getTextSize());
			holder.programNameValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.spidText.getTextSize());
			holder.spidText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.spidValue.getTextSize());
			holder.spidValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.loginText.getTextSize());
			holder.loginText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.loginValue.getTextSize());
			holder.loginValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.dbNameText.getTextSize());
			holder.dbNameText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.dbNameValue.getTextSize());
			holder.dbNameValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.cpuTimeText.getTextSize());
			holder.cpuTimeText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.cpuTimeValue.getTextSize());
			holder.cpuTimeValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.blockedText.getTextSize());
			holder.blockedText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.blockedValue.getTextSize());
			holder.blockedValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.lastBatchText.getTextSize());
			holder.lastBatchText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.lastBatchValue.getTextSize());
			holder.lastBatchValue.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.requestIDText.getTextSize());
			holder.requestIDText.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.requestIDValue.getTextSize());
			holder.requestIDValue.setTextSize((height / newPixel) / density
					/ fontpixel);

			holder.processCommandLayout = (RelativeLayout) convertView
					.findViewById(R.id.processesCommandLayout);
			holder.processLoginLayout = (RelativeLayout) convertView
					.findViewById(R.id.processesLoginLayout);

			// Each layout's width becomes half the passed width times density, in pixels; width /
			// 2 is integer division, so width 361 and density 2 give 180 * 2 = 360. Editing the
			// existing params object is enough because the freshly inflated row has not been laid
			// out yet.
			holder.processCommandLayout.getLayoutParams().width = (int) (density * (width / 2));
			holder.processLoginLayout.getLayoutParams().width = (int) (density * (width / 2));

			holder.processDataLayout = (RelativeLayout) convertView
					.findViewById(R.id.processDataLayout);

			// The else branch recovers the holder only through this tag.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Values are written on both paths, overwriting whatever a recycled row held.
		holder.commandValue.setText(spWho.command);
		holder.hostNameValue.setText(spWho.hostName);
		// Concatenating with "" makes a String, so a numeric field shows its digits rather than
		// going to TextView.setText(int), which expects a string resource id.
		holder.statusValue.setText("" + spWho.status);
		// Disk I/O is a count of operations, not a time.
		holder.diskIOValue.setText("" + spWho.diskIO);
		// CPU time is shown with a unit chosen by ConvertLongToString rather than as a raw number.
		holder.cpuTimeValue.setText(ConvertLongToString(spWho.CPUTime));
		holder.programNameValue.setText(spWho.programName);
		holder.spidValue.setText("" + spWho.SPID);
		holder.loginValue.setText(spWho.login);
		holder.dbNameValue.setText(spWho.DBName);
		holder.blockedValue.setText(spWho.bikBy);
		holder.lastBatchValue.setText(spWho.lastBatch);
		holder.requestIDValue.setText("" + spWho.requestID);

		// Even positions are white and odd ones light grey (238, 238, 238): position 0 is white, 1
		// grey, 2 white. Both branches set a colour so that a recycled row never keeps the other
		// stripe.
		if (position % 2 == 0) {
			holder.processDataLayout.setBackgroundColor(Color.WHITE);
		} else {
			holder.processDataLayout.setBackgroundColor(Color.rgb(238, 238, 238));
		}

		return convertView;

	}

	/**
	 * Chooses a unit from the thresholds 1000, 60000 and 3600000 ms and divides into it; the
	 * ranges are half-open, so 999 gives "999 ms", 1000 gives "1 sec", and 59999 stays in seconds,
	 * printing "60 sec" after rounding. Each result is the number, a space and the unit word.
	 */
	public String ConvertLongToString(long longValue) {
		String value = null;
		double doubleValue;

		// The localized pattern replaces the first one at once. Built from the default locale's
		// grouping separator, it groups digits by threes and keeps no fraction digits, so 45678 ms
		// becomes 45.678 and prints as "46 sec".
		numberFormat.applyPattern("###");
		numberFormat.applyLocalizedPattern("###"
				+ new DecimalFormatSymbols().getGroupingSeparator() + "###");

		// The value is in milliseconds. Values below 1000, negatives included, are printed
		// unformatted with the "ms" suffix.
		if (longValue < 1000) {
			value = String.valueOf(longValue);
			return value + " " + "ms";
		} else if (longValue >= 1000 && longValue < 60000) {
			doubleValue = (double) longValue / 1000;
			value = numberFormat.format(doubleValue);
			return value + " " + "sec";
		} else if (longValue >= 60000 && longValue < 3600000) {
			// Example: 90000 ms is 1.5 min, which the whole-number format prints as "2 min".
			doubleValue = (double) longValue / 60000;
			value = numberFormat.format(doubleValue);
			return value + " " + "min";
		} else {
			// Everything from 3600000 upward lands here, and grouping starts to show: 36000000000
			// ms is 10000 hours, printed with the locale's separator, as in "10,000 hours" for an
			// English locale.
			doubleValue = (double) longValue / 3600000;
			value = numberFormat.format(doubleValue);
			return value + " " + "hours";
		}

	}
}
