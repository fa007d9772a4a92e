/*
 * Turns each log record into a list row showing the host, date and time, error code and message,
 * with alternating white and light grey backgrounds. A row is inflated only when no recycled view
 * is supplied, and a holder stored in the view's tag then serves later rows. Text sizes are scaled
 * only at inflation with the same height / 592 formula as the log page, so recycled rows keep
 * their scaled sizes.
 */
package com.raltevio.app.sqlserver.android.logdetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.free.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IKLogListAdapter extends ArrayAdapter<IKLogData> {

	private Context context;
	/**
	 * Overwritten on each getView call with the position just requested.
	 */
	int Position;
	public int height;
	public int size=10;

	private  float density ;
	private  float fontpixel;
	private int newPixel;
	private int phoneHeight=592;
	private Typeface fontColabig;

	public IKLogListAdapter(Context context, int resource,
			List<IKLogData> categoryItems,Typeface fontColabig,int height,float density,float fontpixel) {
		super(context, resource, categoryItems);
		this.context=context;
		this.density = density;
		this.height = height;
		this.fontpixel = fontpixel;
		this.fontColabig = fontColabig;
		
	}

	/**
	 * Caches a row's views so recycled rows skip findViewById.
	 */
	public class ViewHolderNew {
		
		TextView logDate;
		TextView hostName;
		TextView logErrorNumber;
		TextView logErrorMsg;
		RelativeLayout logDataLayout;

	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		Position = position;
		IKLogData logItem = getItem(position);
		
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolderNew holder;

		if (convertView == null) {		
			convertView = mInflater.inflate(R.layout.log_data_view, null);
			 holder=new ViewHolderNew();
			 holder.hostName = (TextView) convertView.findViewById(R.id.log_host_number);
			 holder.logDate = (TextView) convertView.findViewById(R.id.log_date);
			 holder.logErrorNumber = (TextView) convertView.findViewById(R.id.log_errorNumber);
			 holder.logErrorMsg= (TextView) convertView.findViewById(R.id.log_errorMessage);
			 holder.logDataLayout=(RelativeLayout) convertView.findViewById(R.id.logDataLayout);
			 holder.hostName.setTypeface(fontColabig);
			 holder.logDate.setTypeface(fontColabig);
			 holder.logErrorMsg.setTypeface(fontColabig);
			 holder.logErrorNumber.setTypeface(fontColabig);
			 // A 36 px text gives 592 / 36 = 16, then 640 / 16 = 40 (integer), and 40 / 3.0 =
			 // 13.33 sp at fontpixel 1.
			 newPixel = (int) (phoneHeight / holder.hostName.getTextSize());
			 holder.hostName.setTextSize(height / newPixel / density / fontpixel);
			 newPixel = (int) (phoneHeight / holder.logDate.getTextSize());
			 holder.logDate.setTextSize(height / newPixel / density / fontpixel);
			 newPixel = (int) (phoneHeight / holder.logErrorMsg.getTextSize());
			 holder.logErrorMsg.setTextSize(height / newPixel / density / fontpixel);
			 newPixel = (int) (phoneHeight / holder.logErrorNumber.getTextSize());
			 holder.logErrorNumber.setTextSize(height / newPixel / density/ fontpixel);
			 convertView.setTag(holder);

	              
       		} else {
			// Recycled rows reuse the holder and keep the text sizes and typeface set at
			// inflation.
			holder = (ViewHolderNew) convertView.getTag();
		}
		
		// Date reads logTime as milliseconds since the epoch.
		Date date = new Date(logItem.logTime);
		// Medium date style with long time style, in the device's default locale.
		DateFormat dateFormat = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault() );
		holder.hostName.setText(logItem.logHostNumber);
		holder.logDate.setText(dateFormat.format(date));
		holder.logErrorNumber.setText("Error Code : "+logItem.logErrorNumber);
		holder.logErrorMsg.setText(logItem.logErrorMessage);
		   // The stripe is chosen by position on every call, not stored in the holder, so recycled
		   // rows recolour correctly: even positions are white and odd ones rgb 238 grey.
		   if (position % 2 == 0) {
              holder.logDataLayout.setBackgroundColor(Color.WHITE);
          } else {
              holder.logDataLayout.setBackgroundColor(Color.rgb(238, 238, 238));
          }		
		return convertView;
	}
	
	
}
