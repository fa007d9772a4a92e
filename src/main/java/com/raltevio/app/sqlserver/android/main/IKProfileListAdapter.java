/*
 * Binds a list of IKDataBaseConnection profiles to rows holding one button each, sized from the
 * screen metrics given to the constructor. Rows are recycled through a ViewHolder kept as the row
 * view's tag. Tapping a row stores that profile's creation time in the static
 * IKFileConstants.profileCreationTime and finishes the hosting activity. On each bind, the row
 * whose creation time equals that static value is drawn blue and the others grey.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.Hashtable;
import java.util.List;

public class IKProfileListAdapter extends ArrayAdapter<IKDataBaseConnection> {

	private Context context;
	public int size = 10;
	int Position;
	private Typeface font;
	private float density;

	public int height;
	public int width;
	private float fontpixel;
	private Hashtable<String, ViewHolder> holderObjects = new Hashtable<String, ViewHolder>();
	private ViewHolder holderArray[];

	/**
	 * length becomes size and the length of holderArray, so it must not be negative or the array
	 * creation throws.
	 */
	public IKProfileListAdapter(Context context, int resourceId,
			List<IKDataBaseConnection> items, int length, Typeface font,
			int height, int width, float density, float fontpixel) {
		super(context, resourceId, items);
		this.context = context;
		this.size = length;
		this.font = font;
		this.density = density;
		this.height = height;
		this.width = width;
		this.fontpixel = fontpixel;

		holderArray = new ViewHolder[size];
		for (int i = 0; i < length; i++) {
			holderArray[i] = null;
		}

	}

	/**
	 * Caches the row's button and the creation time of the profile the row currently shows.
	 */
	public class ViewHolder {
		Button profileName;
		long profileCreationTime;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Position = position;
		IKDataBaseConnection dataBaseConnection = getItem(position);
		ViewHolder holder;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflation, typeface and sizing happen only for a new row; a recycled row keeps them from
		// its first bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_profile_data, null);
			holder = new ViewHolder();
			holder.profileName = (Button) convertView
					.findViewById(R.id.profile_name_button);
			holder.profileName.setTypeface(font);
			int phoneHeight;
			phoneHeight = 592;
			// getTextSize is in pixels and setTextSize takes sp, with integer division in height /
			// newPixel; e.g. text size 37 and height 1184 give newPixel 16, 1184 / 16 = 74, then
			// 74 / density 2 / fontpixel 1 = 37.
			int newPixel = (int) (phoneHeight / holder.profileName.getTextSize());
			holder.profileName.setTextSize((height / newPixel) / density
					/ fontpixel);
			// width / 5 is integer division; e.g. width 1080, density 2, fontpixel 1 give 216 * 2
			// = 432.
			holder.profileName.getLayoutParams().width = (int) (density * (width / 5) / fontpixel);
			holder.profileName.getLayoutParams().height = (int) (density * (height / 14) / fontpixel);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holderObjects.put("" + position, holder);
		if (dataBaseConnection != null) {
			holder.profileName.setText(dataBaseConnection.profileName);
			holder.profileCreationTime = dataBaseConnection.accountCreationTime;

		}

		// The colour is set on every bind, so a recycled row never keeps the highlight of the
		// profile it showed before.
		if (dataBaseConnection.accountCreationTime == IKFileConstants.profileCreationTime) {
			holder.profileName.setTextColor(Color.rgb(92, 189, 231));
		} else {
			holder.profileName.setTextColor(Color.rgb(187, 187, 187));
		}

		// The listener reads the holder from the tag rather than capturing it, so it sees the
		// creation time written by the latest bind.
		holder.profileName.setTag(holder);
		holder.profileName.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ViewHolder temp = (ViewHolder) v.getTag();
				// context must be an Activity for this cast; the chosen time is kept in the static
				// field after the activity finishes.
				IKFileConstants.profileCreationTime = temp.profileCreationTime;
				((Activity) context).finish();
			}
		});

		return convertView;
	}
}
