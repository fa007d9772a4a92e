/*
 * Lists each IKJobDetails as a name button beside an image, and both open IKJobHistoryList for
 * that job. New rows are inflated from agent_job_data and sized once from the height, density and
 * fontpixel given to the constructor, while recycled rows reuse the ViewHolder kept on their tag.
 * The holder carries the row's jobID. Each click handler reads it back from the clicked view's tag
 * and stores it in the static IKFileConstants.jobID before starting the history screen.
 */
package com.raltevio.app.sqlserver.android.jobs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKJobDetails;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.Hashtable;
import java.util.List;

public class IKListOfJobAdapter extends ArrayAdapter<IKJobDetails> {

	private Context context;
	public int width, height;
	int Position;
	public int size = 10;
	private Hashtable<String, IKListOfJobAdapter.ViewHolder> holderObjects = new Hashtable<String, IKListOfJobAdapter.ViewHolder>();
	private float density, fontpixel;
	private Typeface font;
	private ViewHolder[] holderArray;

	/**
	 * items go to ArrayAdapter, which getItem reads; length only sets size and the holderArray
	 * length.
	 */
	public IKListOfJobAdapter(Context context, int resourceId,
			List<IKJobDetails> items, int length, Typeface font,int height, int width, float density, float fontpixel) {
		super(context, resourceId, items);
		this.context = context;
		size = length;
		this.font = font;
        this.density = density;
        this.height = height;
        this.width = width;
        this.fontpixel = fontpixel;
		holderArray = new ViewHolder[size];
		for (int i = 0; i < length; i++)
			holderArray[i] = null;
	}

	/* private view holder class */
	public class ViewHolder {
		Button jobName;
		ImageView jobNameImage;
		String jobID;
	}

	@Override
	public View getView(final int position, View mView, ViewGroup parent) {
		Position = position;
		final IKJobDetails jobDetails = getItem(position);
		IKListOfJobAdapter.ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mView;
		if (view == null) {

			view = mInflater.inflate(R.layout.agent_job_data, null);
			holder = new ViewHolder();
			holder.jobName = (Button) view.findViewById(R.id.job_name_button);
			holder.jobNameImage = (ImageView) view
					.findViewById(R.id.jobNameImage);
			holder.jobName.setTypeface(font);
			int phoneHeight=592;
			// Same text formula as the grid screens: with a 45-pixel text and height 640, 592 / 45
			// = 13 and 640 / 13 = 49, then divided by density and fontpixel.
			int newPixel = (int) (phoneHeight / holder.jobName.getTextSize());
			holder.jobName.setTextSize(height / newPixel / density/ fontpixel);
			// The button height and the square image side are a fourteenth of height turned back
			// into pixels: 640 / 14 = 45 in integer division, times density 3 is 135, before
			// fontpixel.
			holder.jobName.getLayoutParams().height = (int) ((height/14) * density/ fontpixel);
			holder.jobNameImage.getLayoutParams().width = (int) ((height/14) * density/ fontpixel);
			holder.jobNameImage.getLayoutParams().height = (int) ((height/14) * density/ fontpixel);
			
			view.setTag(holder);
		} else {

			holder = (IKListOfJobAdapter.ViewHolder) view.getTag();
		}

		holderObjects.put("" + position, holder);
		// With a null item, a recycled row keeps the name and jobID it showed before.
		if (jobDetails != null) {
			holder.jobName.setText(jobDetails.jobName);
			holder.jobID = jobDetails.jobID;
		}
		
		// The holder rides on each clickable view's tag, so the handler reads the jobID bound to
		// the row at click time.
		holder.jobName.setTag(holder);
		holder.jobName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IKListOfJobAdapter.ViewHolder holder = (IKListOfJobAdapter.ViewHolder) v.getTag();
				// Passed through the static IKFileConstants.jobID; unlike the grid screen's
				// intent, this one carries no extra.
				IKFileConstants.jobID=holder.jobID;
				Intent historyIntent = new Intent(v.getContext(), IKJobHistoryList.class);
				context.startActivity(historyIntent);
			}
		});
		
		holder.jobNameImage.setTag(holder);
		holder.jobNameImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				IKListOfJobAdapter.ViewHolder holder = (IKListOfJobAdapter.ViewHolder) v.getTag();
				IKFileConstants.jobID=holder.jobID;
				Intent historyIntent = new Intent(v.getContext(), IKJobHistoryList.class);
				context.startActivity(historyIntent);
			}
		});
		
		return view;

	}
}
