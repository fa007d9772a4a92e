/*
 * Binds a list of IKMemoryAlert records to rows of the memory_alert_data layout, one row per
 * record, each showing a date, a notification text and a set of memory figures. getView inflates a
 * row only when it gets no recycled view. On that first inflate it caches every TextView in a
 * ViewHolder stored as the view's tag, applies the shared typeface and rescales each text size
 * once. On every call it then rebuilds the shared DecimalFormat, fills the value views through
 * ConvertLongToDate and ConvertLongToString, and shades even and odd rows differently.
 * ConvertLongToString uses that same DecimalFormat, so its output depends on getView having
 * configured it.
 */
package com.raltevio.app.sqlserver.android.memoryalert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.free.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class IKMemoryAlertAdapter extends ArrayAdapter<IKMemoryAlert> {

	int Position;
	private Context context;
	private Typeface fontColabLig;
	/**
	 * Shared by getView and ConvertLongToString. getView resets its pattern on every call, so
	 * until the first row is bound it still has the default DecimalFormat pattern for the default
	 * locale.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat();

	private float density;
	/**
	 * Scratch value reused by each text scaling step: the reference height divided by one view's
	 * current text size, truncated to an int.
	 */
	int newPixel;
	/**
	 * Reference height that the layout's text sizes are measured against; a 16 px text size gives
	 * a ratio of 37.
	 */
	int phoneHeight = 592;
	private int height;
	private float fontpixel;

	/**
	 * Stores the typeface and the scaling inputs used when rows are first inflated. The resource
	 * id goes only to ArrayAdapter, because getView inflates memory_alert_data itself.
	 */
	public IKMemoryAlertAdapter(Context context, int resource,
			List<IKMemoryAlert> items, Typeface fontColabLig, int height,
			float density, float fontpixel) {
		super(context, resource, items);
		this.context = context;
		this.fontColabLig = fontColabLig;
		this.density = density;

		this.height = height;
		this.fontpixel = fontpixel;

	}

	/**
	 * Returns the row for one record, inflating and styling it only when no recycled view is
	 * supplied, then filling every value view and the row background on each call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		Position = position;
		IKMemoryAlert memoryAlert = getItem(position);
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Setup runs only for a fresh view. A recycled view carries its holder in the tag and is
		// already styled and scaled.
		if (convertView == null) {
			// Passing a null parent means the layout parameters declared on the layout's root are
			// not applied.
			convertView = mInflater.inflate(R.layout.memory_alert_data, null);
			holder = new ViewHolder();

			// Several view ids do not match the holder field names: processIndicatorValue reads
			// cpuUsage and commitedMemoryValue reads databaseTitle. Any layout edit must therefore
			// follow the ids used here.
			holder.rmDate = (TextView) convertView
					.findViewById(R.id.firstTitle);
			holder.rmDateValue = (TextView) convertView
					.findViewById(R.id.secondTitle);
			holder.notificationText = (TextView) convertView
					.findViewById(R.id.logCountGeneric);
			holder.notificationTextValue = (TextView) convertView
					.findViewById(R.id.notificationTextValue);
			holder.systemIndicator = (TextView) convertView
					.findViewById(R.id.systemIndicator);
			holder.systemIndicatorValue = (TextView) convertView
					.findViewById(R.id.memoryAlert);
			holder.processIndicator = (TextView) convertView
					.findViewById(R.id.Memory);
			holder.processIndicatorValue = (TextView) convertView
					.findViewById(R.id.cpuUsage);
			holder.commitedMemory = (TextView) convertView
					.findViewById(R.id.commitedMemory);
			holder.commitedMemoryValue = (TextView) convertView
					.findViewById(R.id.databaseTitle);
			holder.targetMemory = (TextView) convertView
					.findViewById(R.id.targetMemory);
			holder.targetMemoryValue = (TextView) convertView
					.findViewById(R.id.targetMemoryValue);
			holder.sharedMemory = (TextView) convertView
					.findViewById(R.id.sharedMemory);
			holder.sharedMemoryValue = (TextView) convertView
					.findViewById(R.id.sharedMemoryValue);
			holder.reservedMemory = (TextView) convertView
					.findViewById(R.id.reservedMemory);
			holder.reservedMemoryValue = (TextView) convertView
					.findViewById(R.id.reservedMemoryValue);
			holder.memoryPages = (TextView) convertView
					.findViewById(R.id.memoryPages);
			holder.memoryPagesValue = (TextView) convertView
					.findViewById(R.id.memoryPagesValue);
			holder.totalPhyMemory = (TextView) convertView
					.findViewById(R.id.totalPhyMemory);
			holder.totalPhyMemoryValue = (TextView) convertView
					.findViewById(R.id.totalPhyMemoryValue);
			holder.availablePhymemory = (TextView) convertView
					.findViewById(R.id.availablePhymemory);
			holder.availablePhymemoryValue = (TextView) convertView
					.findViewById(R.id.availablePhymemoryValue);
			holder.totalVirAddMemory = (TextView) convertView
					.findViewById(R.id.totalVirAddMemory);
			holder.totalVirAddMemoryValue = (TextView) convertView
					.findViewById(R.id.totalVirAddMemoryValue);
			holder.availVirtualAddSpace = (TextView) convertView
					.findViewById(R.id.availVirtualAddSpace);
			holder.availVirtualAddSpaceValue = (TextView) convertView
					.findViewById(R.id.availVirtualAddSpaceValue);
			holder.totalPageFile = (TextView) convertView
					.findViewById(R.id.totalPageFile);
			holder.totalPageFileValue = (TextView) convertView
					.findViewById(R.id.totalPageFileValue);
			holder.availablePageFile = (TextView) convertView
					.findViewById(R.id.availablePageFile);
			holder.availablePageFileValue = (TextView) convertView
					.findViewById(R.id.availablePageFileValue);

			// Every label and value view gets the typeface supplied to the constructor, once per
			// inflated row.
			holder.rmDate.setTypeface(fontColabLig);
			holder.rmDateValue.setTypeface(fontColabLig);
			holder.notificationText.setTypeface(fontColabLig);
			holder.notificationTextValue.setTypeface(fontColabLig);
			holder.systemIndicator.setTypeface(fontColabLig);
			holder.systemIndicatorValue.setTypeface(fontColabLig);
			holder.processIndicator.setTypeface(fontColabLig);
			holder.processIndicatorValue.setTypeface(fontColabLig);
			holder.commitedMemory.setTypeface(fontColabLig);
			holder.commitedMemoryValue.setTypeface(fontColabLig);
			holder.targetMemory.setTypeface(fontColabLig);
			holder.targetMemoryValue.setTypeface(fontColabLig);
			holder.sharedMemory.setTypeface(fontColabLig);
			holder.sharedMemoryValue.setTypeface(fontColabLig);
			holder.reservedMemory.setTypeface(fontColabLig);
			holder.reservedMemoryValue.setTypeface(fontColabLig);
			holder.memoryPages.setTypeface(fontColabLig);
			holder.memoryPagesValue.setTypeface(fontColabLig);
			holder.totalPhyMemory.setTypeface(fontColabLig);
			holder.totalPhyMemoryValue.setTypeface(fontColabLig);
			holder.availablePhymemory.setTypeface(fontColabLig);
			holder.availablePhymemoryValue.setTypeface(fontColabLig);
			holder.totalVirAddMemory.setTypeface(fontColabLig);
			holder.totalVirAddMemoryValue.setTypeface(fontColabLig);
			holder.availVirtualAddSpace.setTypeface(fontColabLig);
			holder.availVirtualAddSpaceValue.setTypeface(fontColabLig);
			holder.totalPageFile.setTypeface(fontColabLig);
			holder.totalPageFileValue.setTypeface(fontColabLig);
			holder.availablePageFile.setTypeface(fontColabLig);
			holder.availablePageFileValue.setTypeface(fontColabLig);

			// Scale each text size from the reference phone height to the actual screen height
			newPixel = (int) (phoneHeight / holder.rmDate.getTextSize());
			// Worked example: a 16 px label gives newPixel = 592 / 16 = 37. With height 1184, 1184
			// / 37 is integer division and yields 32. Dividing by density 2.0 and fontpixel 1.0
			// gives 16, which setTextSize reads as sp. A text size above 592 px makes newPixel 0,
			// and the int division then throws ArithmeticException. The step reads the view's
			// current size, so running it again on a recycled view would rescale text that is
			// already scaled.
			holder.rmDate.setTextSize(height / newPixel / density / fontpixel);
			newPixel = (int) (phoneHeight / holder.rmDateValue.getTextSize());
			holder.rmDateValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.notificationText.getTextSize());
			holder.notificationText.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.notificationTextValue
					.getTextSize());
			holder.notificationTextValue.setTextSize(height / newPixel
					/ density / fontpixel);
			newPixel = (int) (phoneHeight / holder.systemIndicator.getTextSize());
			holder.systemIndicator.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.systemIndicatorValue
					.getTextSize());
			holder.systemIndicatorValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.processIndicator
					.getTextSize());
			holder.processIndicator.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.processIndicatorValue
					.getTextSize());
			holder.processIndicatorValue.setTextSize(height / newPixel
					/ density / fontpixel);
			newPixel = (int) (phoneHeight / holder.commitedMemory.getTextSize());
			holder.commitedMemory.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.commitedMemoryValue
					.getTextSize());
			holder.commitedMemoryValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.targetMemory.getTextSize());
			holder.targetMemory.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.targetMemoryValue
					.getTextSize());
			holder.targetMemoryValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.sharedMemory.getTextSize());
			holder.sharedMemory.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.sharedMemoryValue
					.getTextSize());
			holder.sharedMemoryValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.reservedMemory.getTextSize());
			holder.reservedMemory.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.reservedMemoryValue
					.getTextSize());
			holder.reservedMemoryValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.memoryPages.getTextSize());
			holder.memoryPages.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.memoryPagesValue
					.getTextSize());
			holder.memoryPagesValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.totalPhyMemory.getTextSize());
			holder.totalPhyMemory.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.totalPhyMemoryValue
					.getTextSize());
			holder.totalPhyMemoryValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.availablePhymemory
					.getTextSize());
			holder.availablePhymemory.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.availablePhymemoryValue
					.getTextSize());
			holder.availablePhymemoryValue.setTextSize(height / newPixel
					/ density / fontpixel);
			newPixel = (int) (phoneHeight / holder.totalVirAddMemory
					.getTextSize());
			holder.totalVirAddMemory.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.totalVirAddMemoryValue
					.getTextSize());
			holder.totalVirAddMemoryValue.setTextSize(height / newPixel
					/ density / fontpixel);
			newPixel = (int) (phoneHeight / holder.availVirtualAddSpace
					.getTextSize());
			holder.availVirtualAddSpace.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.availVirtualAddSpaceValue
					.getTextSize());
			holder.availVirtualAddSpaceValue.setTextSize(height / newPixel
					/ density / fontpixel);
			newPixel = (int) (phoneHeight / holder.totalPageFile.getTextSize());
			holder.totalPageFile.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.totalPageFileValue
					.getTextSize());
			holder.totalPageFileValue.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.availablePageFile
					.getTextSize());
			holder.availablePageFile.setTextSize(height / newPixel / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.availablePageFileValue
					.getTextSize());
			holder.availablePageFileValue.setTextSize(height / newPixel
					/ density / fontpixel);

			// Row container, kept so that the alternating background can be set on every bind.
			holder.memoryAlertLayout = (RelativeLayout) convertView
					.findViewById(R.id.memoryAlertLayout);

			// The else branch gets the holder back through this tag. Without it, getTag would
			// return null and none of the holder's views could be reached.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rebuilt on every bind from the default locale's separators. In an English locale the
		// localized pattern is ###,###.##, which groups digits by three and keeps at most two
		// fraction digits, so 1234.5 shows as 1,234.5. This localized pattern replaces the one
		// applied just before it.
		decimalFormat.applyPattern("#.##");
		String pattern = "###" + new DecimalFormatSymbols().getGroupingSeparator() + "###"
				+ new DecimalFormatSymbols().getDecimalSeparator() + "##";
		decimalFormat.applyLocalizedPattern(pattern);

		// The date text ends with a newline after the time, so the value view gets an extra empty
		// line at its end.
		holder.rmDateValue.setText(ConvertLongToDate(memoryAlert.getRMDate()));
		holder.notificationTextValue.setText(memoryAlert.getNotificationRM());
		// Indicators and memory pages are formatted as plain numbers. Only the memory sizes below
		// go through the unit conversion.
		holder.systemIndicatorValue.setText(
				decimalFormat.format(memoryAlert.getSystemIndicators()));
		holder.processIndicatorValue.setText(
				decimalFormat.format(memoryAlert.getProcessorIndicators()));
		holder.memoryPagesValue.setText(
				decimalFormat.format(memoryAlert.getMemoryPages()));
		holder.commitedMemoryValue
				.setText(ConvertLongToString(memoryAlert.getMemoryCommited()));
		holder.targetMemoryValue
				.setText(ConvertLongToString(memoryAlert.getMemoryTarget()));
		holder.sharedMemoryValue
				.setText(ConvertLongToString(memoryAlert.getMemoryShared()));
		holder.reservedMemoryValue
				.setText(ConvertLongToString(memoryAlert.getMemoryReserved()));
		holder.totalPhyMemoryValue.setText(ConvertLongToString(memoryAlert
				.getTotalPhysicalMemory()));
		holder.availablePhymemoryValue.setText(ConvertLongToString(memoryAlert
				.getAvailablePhysicalMemory()));
		holder.totalVirAddMemoryValue.setText(ConvertLongToString(memoryAlert
				.getTotalVirtualAddressSpace()));
		holder.availVirtualAddSpaceValue
				.setText(ConvertLongToString(memoryAlert
						.getAvailableVirtualAddressSpace()));
		holder.totalPageFileValue.setText(ConvertLongToString(memoryAlert
				.getTotalPageFile()));
		holder.availablePageFileValue.setText(ConvertLongToString(memoryAlert
				.getAvailablePageFile()));

		// Even positions are white and odd positions light gray. Both branches set a color because
		// a recycled row would otherwise keep the color from its previous position.
		if (position % 2 == 0) {
			holder.memoryAlertLayout.setBackgroundColor(Color.WHITE);
		} else {
			holder.memoryAlertLayout.setBackgroundColor(Color.rgb(238, 238, 238));
		}

		return convertView;
	}

	/**
	 * Renders a millisecond timestamp as the locale's medium date and long time on separate lines,
	 * each followed by a newline. Both formatters are created anew on every call.
	 */
	public String ConvertLongToDate(long longDate) {
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM,
				Locale.getDefault());
		DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.LONG,
				Locale.getDefault());
		// The long is passed straight to format, which accepts a Number.
		return dateFormat.format(longDate) + "\n"
				+ timeFormat.format(longDate) + "\n";

	}

	// Formats a size given in kilobytes with a KB/MB/GB/TB unit
	public String ConvertLongToString(long longValue) {
		String stringValue = "";
		// Thresholds are in kilobytes. Below 1024 the raw value is printed without the
		// DecimalFormat, so 500 gives 500KB, and any negative value also ends up here.
		if (longValue < 1024) {
			stringValue = longValue + "KB";
		} else if (longValue >= 1024 && longValue < (1024 * 1024)) {
			// Example: 1536 KB gives 1536 / 1024.0 = 1.5, printed as 1.5MB.
			double temp = longValue / (1024.0);
			stringValue = decimalFormat.format(temp) + "MB";
		} else if (longValue >= (1024 * 1024)
				&& longValue < (1024 * 1024 * 1024)) {
			// Example: 1234567 KB divided by 1048576 is about 1.1774, which the two-digit pattern
			// rounds to 1.18GB.
			double temp = longValue / (1024.0 * 1024);
			stringValue = decimalFormat.format(temp) + "GB";
		} else {
			// Every value from 1024 * 1024 * 1024 = 1073741824 KB upward is shown in TB; that
			// bound is 2 to the 30th, so the int product does not overflow.
			double temp = longValue / (1024.0 * 1024 * 1024);
			stringValue = decimalFormat.format(temp) + "TB";
		}

		return stringValue;

	}

	/**
	 * Holds one label view and one value view per shown metric, plus the row container. getView
	 * then looks each view up once per inflated row rather than on every bind.
	 */
	public class ViewHolder {

		TextView rmDate;
		TextView rmDateValue;
		TextView notificationText;
		TextView notificationTextValue;
		TextView systemIndicator;
		TextView systemIndicatorValue;
		TextView processIndicator;
		TextView processIndicatorValue;
		TextView commitedMemory;
		TextView commitedMemoryValue;
		TextView targetMemory;
		TextView targetMemoryValue;
		TextView sharedMemory;
		TextView sharedMemoryValue;
		TextView reservedMemory;
		TextView reservedMemoryValue;
		TextView memoryPages;
		TextView memoryPagesValue;
		TextView totalPhyMemory;
		TextView totalPhyMemoryValue;
		TextView availablePhymemory;
		TextView availablePhymemoryValue;
		TextView totalVirAddMemory;
		TextView totalVirAddMemoryValue;
		TextView availVirtualAddSpace;
		TextView availVirtualAddSpaceValue;
		TextView totalPageFile;
		TextView totalPageFileValue;
		TextView availablePageFile;
		TextView availablePageFileValue;
		RelativeLayout memoryAlertLayout;

	}

}
