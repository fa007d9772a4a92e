/*
 * Binds IKExpensiveQuery records to list rows showing the query text, execution count, average
 * execution and CPU times, logical reads and writes, and the last execution time. getView inflates
 * the expensivequerydata layout only when no recycled row is offered. It then caches the child
 * views in a ViewHolder kept as the row tag, applies the typeface, rescales each text size from
 * the constructor's height, density and fontpixel, and attaches click listeners to the two query
 * images. On every call the numeric fields are formatted through the shared decimalFormat, the
 * timestamp goes through ConvertStringToDate, and the background is striped by position. Tapping
 * either image copies the row's displayed query into the static IKStringConstants.fullQuery and
 * opens IKFullPageQuery.
 */
package com.raltevio.app.sqlserver.android.processdata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKExpensiveQuery;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKFullPageQuery;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class IKExpensiveQueryAdapter extends ArrayAdapter<IKExpensiveQuery> {


	private Context context;
	private Typeface fontColabLig;
	private float density;
	private int height;
	private int width;
	private float fontpixel;
	int Position;

	/**
	 * Shared by every getView call; its pattern is applied again on each call before any value is
	 * formatted.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat();

	int newPixel;
	/**
	 * Reference height that each view's inflated text size is divided into during the sizing steps
	 * in getView.
	 */
	int phoneHeight = 592;

	public IKExpensiveQueryAdapter(Context context, int resource,
			List<IKExpensiveQuery> items, Typeface fontColabLig, int height, int width,
			float density, float fontpixel) {
		super(context, resource, items);
		this.context = context;
		this.fontColabLig = fontColabLig;
		this.density = density;
		this.height = height;
		this.width = width;
		this.fontpixel = fontpixel;

	}

	public class ViewHolder {
		TextView execCount, execCountValue, avgExecTime, avgExecTimeValue,
				avgCPUTime, avgCPUTimeValue, logicalReads, logicalReadsValue,
				logicalWrites, logicalWritesValue, lastExecTime,
				lastExecTimevalue, queryValue;
		ImageView queryImage, queryImagetouch;
		RelativeLayout processDataLayout;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Records the most recently requested position and is overwritten on every call.
		Position = position;
		IKExpensiveQuery expensiveQuery = getItem(position);
		ViewHolder holder;// to reference the child views for later actions

		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Lookups, typeface, sizing and listeners are set up only for a freshly inflated row.
		// Sizing a recycled row again would rescale its already scaled text, and a recycled row
		// would otherwise get a second set of listeners.
		if (convertView == null) {
			convertView = vi.inflate(R.layout.expensivequerydata, null);

			// cache row objects to access their values later
			holder = new ViewHolder();
			holder.execCount = (TextView) convertView
					.findViewById(R.id.execCount);
			holder.execCountValue = (TextView) convertView
					.findViewById(R.id.execCountValue);
			holder.avgExecTime = (TextView) convertView
					.findViewById(R.id.avgExecTime);
			holder.avgExecTimeValue = (TextView) convertView
					.findViewById(R.id.avgExecTimeValue);

			holder.avgCPUTime = (TextView) convertView
					.findViewById(R.id.avgCPUTime);
			holder.avgCPUTimeValue = (TextView) convertView
					.findViewById(R.id.avgCPUTimeValue);

			holder.logicalReads = (TextView) convertView
					.findViewById(R.id.logicalReads);
			holder.logicalReadsValue = (TextView) convertView
					.findViewById(R.id.logicalReadsValue);

			holder.logicalWrites = (TextView) convertView
					.findViewById(R.id.logicalWrites);
			holder.logicalWritesValue = (TextView) convertView
					.findViewById(R.id.logicalWritesValue);

			holder.lastExecTime = (TextView) convertView
					.findViewById(R.id.lastExecTime);
			holder.lastExecTimevalue = (TextView) convertView
					.findViewById(R.id.lastExecTimevalue);

			holder.queryValue = (TextView) convertView
					.findViewById(R.id.queryValue);
			holder.queryImage = (ImageView) convertView
					.findViewById(R.id.queryImage);
			holder.queryImagetouch = (ImageView) convertView
					.findViewById(R.id.queryImageTouch);
			
			holder.execCount.setTypeface(fontColabLig);
			holder.execCountValue.setTypeface(fontColabLig);
			holder.avgExecTime.setTypeface(fontColabLig);
			holder.avgExecTimeValue.setTypeface(fontColabLig);
			holder.avgCPUTime.setTypeface(fontColabLig);
			holder.avgCPUTimeValue.setTypeface(fontColabLig);
			holder.logicalReads.setTypeface(fontColabLig);
			holder.logicalReadsValue.setTypeface(fontColabLig);
			holder.logicalWrites.setTypeface(fontColabLig);
			holder.logicalWritesValue.setTypeface(fontColabLig);
			holder.lastExecTime.setTypeface(fontColabLig);
			holder.lastExecTimevalue.setTypeface(fontColabLig);
			holder.queryValue.setTypeface(fontColabLig);

			// Auto sizing of text based on the screen resolution
		    	newPixel = (int) (phoneHeight/holder.execCount.getTextSize()); 
		    	holder.execCount.setTextSize(((height/newPixel)/density)/fontpixel);
		    	newPixel = (int) (phoneHeight/holder.execCountValue.getTextSize()); 
		    	holder.execCountValue.setTextSize(((height/newPixel)/density)/fontpixel);	    				    	
		    	newPixel = (int) (phoneHeight/holder.avgExecTime.getTextSize()); 
		    	holder.avgExecTime.setTextSize(((height/newPixel)/density)/fontpixel);
		    	newPixel = (int) (phoneHeight/holder.avgExecTimeValue.getTextSize()); 
		    	holder.avgExecTimeValue.setTextSize(((height/newPixel)/density)/fontpixel);
		    	newPixel = (int) (phoneHeight/holder.avgCPUTime.getTextSize()); 
		    	holder.avgCPUTime.setTextSize(((height/newPixel)/density)/fontpixel);
		    	newPixel = (int) (phoneHeight/holder.avgCPUTimeValue.getTextSize()); 
		    	holder.avgCPUTimeValue.setTextSize(((height/newPixel)/density)/fontpixel);
		    	newPixel = (int) (phoneHeight/holder.logicalReads.getTextSize()); 
		    	holder.logicalReads.setTextSize(((height/newPixel)/density)/fontpixel);		    	
		    	newPixel = (int) (phoneHeight/holder.logicalReadsValue.getTextSize()); 
		    	holder.logicalReadsValue.setTextSize(((height/newPixel)/density)/fontpixel);		    	
		    	newPixel = (int) (phoneHeight/holder.logicalWrites.getTextSize()); 
		    	holder.logicalWrites.setTextSize(((height/newPixel)/density)/fontpixel);		    	
		    	newPixel = (int) (phoneHeight/holder.logicalWritesValue.getTextSize()); 
		    	holder.logicalWritesValue.setTextSize(((height/newPixel)/density)/fontpixel);		    	
		    	newPixel = (int) (phoneHeight/holder.lastExecTime.getTextSize()); 
		    	holder.lastExecTime.setTextSize(((height/newPixel)/density)/fontpixel);		    	
		    	newPixel = (int) (phoneHeight/holder.lastExecTimevalue.getTextSize()); 
		    	holder.lastExecTimevalue.setTextSize(((height/newPixel)/density)/fontpixel);		    	
		    	newPixel = (int) (phoneHeight/holder.queryValue.getTextSize()); 
		    	holder.queryValue.setTextSize(((height/newPixel)/density)/fontpixel);

		    	
		    // The holder is stored on the image itself, so the listener, created once per inflated
		    // row, reads the queryValue of whatever record the row shows at tap time, not the
		    // record it was built for.
		    holder.queryImage.setTag(holder);
			
			holder.queryImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ViewHolder clickedHolder = (ViewHolder) v.getTag();					
					
					// The query text is handed over only through this static field. It is set
					// before the activity starts, and each tap replaces the previous value.
					IKStringConstants.fullQuery=clickedHolder.queryValue.getText().toString();					
					Intent fullQueryIntent = new Intent(v.getContext(), IKFullPageQuery.class);
					context.startActivity(fullQueryIntent);				
				}
			});
			
			
			// The second image gets the same holder tag and identical handling, so tapping either
			// image opens the same full query.
			holder.queryImagetouch.setTag(holder);
					
					holder.queryImagetouch.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							ViewHolder clickedHolder = (ViewHolder) v.getTag();
							IKStringConstants.fullQuery=clickedHolder.queryValue.getText().toString();							
							Intent fullQueryIntent = new Intent(v.getContext(), IKFullPageQuery.class);		
							
							context.startActivity(fullQueryIntent);
						}
					});
		    	
			holder.processDataLayout = (RelativeLayout)convertView.findViewById(R.id.queryDataLayout);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The localized pattern applied next replaces this one, so the effective format is the one
		// built from the default locale's symbols.
		decimalFormat.applyPattern("#.##");
		// Builds "###,###.##" from the default locale's own grouping and decimal characters. This
		// groups every three integer digits and keeps at most two fraction digits, rounded
		// half-even by default. With comma grouping and a dot decimal, 1234567.891 formats as
		// 1,234,567.89.
		decimalFormat.applyLocalizedPattern("###" + (new DecimalFormatSymbols()).getGroupingSeparator() + "###" + (new DecimalFormatSymbols()).getDecimalSeparator() + "##");
		holder.queryValue
				.setText(expensiveQuery.expensiveQuery);

		holder.execCountValue.setText(decimalFormat
				.format(expensiveQuery.execCount));

		holder.avgExecTimeValue.setText(decimalFormat
				.format(expensiveQuery.avgExecTime));


		holder.avgCPUTimeValue.setText(decimalFormat
				.format(expensiveQuery.avgCpuTime));

		holder.logicalReadsValue.setText(decimalFormat
				.format(expensiveQuery.logicalReads));

		holder.logicalWritesValue.setText(decimalFormat
				.format(expensiveQuery.logicalWrites));
		
		// Uses the same fixed-position timestamp parsing as the other fields' source record
		// expects; a malformed lastExecTime throws here and aborts building the row.
		holder.lastExecTimevalue
		.setText(ConvertStringToDate(expensiveQuery.lastExecTime));
				
		

		
		// To set background color based on odd even.
	      if(position % 2 == 0){
	    	  holder.processDataLayout.setBackgroundColor(Color.WHITE);
			}else {

				holder.processDataLayout.setBackgroundColor(Color.rgb(238, 238, 238));
			}

		
		return convertView;
	}

	/**
	 * Reads fixed character positions: year at 0-3, month at 5-6, day at 8-9, hour at 11-12,
	 * minute at 14-15 and second at 17-18, with the separators unchecked. A string shorter than 19
	 * characters throws StringIndexOutOfBoundsException, and a non-digit field throws
	 * NumberFormatException.
	 */
	private String ConvertStringToDate(String stringDate) {
		int year = Integer.parseInt(stringDate.substring(0, 4));
		int month = Integer.parseInt(stringDate.substring(5, 7));
		int day = Integer.parseInt(stringDate.substring(8, 10));
		int hours = Integer.parseInt(stringDate.substring(11, 13));
		int minutes = Integer.parseInt(stringDate.substring(14, 16));
		int seconds = Integer.parseInt(stringDate.substring(17, 19));

		// GregorianCalendar months count from zero, hence month - 1; the time is interpreted in
		// the default time zone.
		GregorianCalendar gcal = new GregorianCalendar(year, month - 1, day,
				hours, minutes, seconds);
		Date date = gcal.getTime();

		// Date and time are joined by the locale's medium date-time format into a single line with
		// no trailing newline.
		DateFormat dateFormat = DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.MEDIUM,
				Locale.getDefault());

		return dateFormat.format(date);
	}

}
