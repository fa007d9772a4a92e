/*
 * Binds a list of IKDataBaseConnection profiles to rows that show the profile name in a disabled
 * EditText, with a label and an edit button beside it. Rows are recycled through a ViewHolder kept
 * as the row view's tag. Typefaces, text sizes, button size and outlined backgrounds are applied
 * only when a row is first inflated. On each bind the row gets its profile name and creation time.
 * Tapping edit stores that time in the static IKFileConstants.profileCreationTime and starts
 * IKAddConnection, leaving this screen open.
 */
package com.raltevio.app.sqlserver.android.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.Hashtable;
import java.util.List;

public class IKProfileListViewAdapter extends ArrayAdapter<IKDataBaseConnection> {

	private Context context;
	public int size = 10;
	int Position;
	private Typeface fontStyle;
	private Typeface Buttonfont;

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
	public IKProfileListViewAdapter(Context context, int resourceId,
			List<IKDataBaseConnection> items, int length, Typeface font,
			Typeface buttonfont, int height, int width, float density,
			float fontpixel) {
		super(context, resourceId, items);
		this.context = context;
		this.size = length;
		this.fontStyle = font;
		this.Buttonfont = buttonfont;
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
	 * Caches the row's widgets and the creation time of the profile the row currently shows.
	 */
	public class ViewHolder {
		Button edit;
		TextView accountNameTextView;
		EditText AccountName;
		long profileCreationTime;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Position = position;
		IKDataBaseConnection dataBaseConnection = getItem(position);
		ViewHolder holder;

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only a newly inflated row is styled; a recycled row keeps the styling from its first
		// bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.conn_profiles_data, null);
			holder = new ViewHolder();
			holder.edit = (Button) convertView.findViewById(R.id.edit);
			holder.AccountName = (EditText) convertView
					.findViewById(R.id.accountName);
			holder.accountNameTextView = (TextView) convertView
					.findViewById(R.id.account_name_textview);

			holder.accountNameTextView.setTypeface(fontStyle);
			holder.edit.setTypeface(Buttonfont);
			holder.AccountName.setTypeface(fontStyle);

			int phoneHeight;

			phoneHeight = 592;
			// Each widget is scaled from its own layout text size, in pixels, and the result is
			// set as sp; e.g. text size 37 and height 1184 give newPixel 16, 1184 / 16 = 74, then
			// / density 2 / fontpixel 1 = 37.
			int newPixel = (int) (phoneHeight / holder.AccountName.getTextSize());
			holder.AccountName.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.accountNameTextView
					.getTextSize());
			holder.accountNameTextView.setTextSize((height / newPixel) / density
					/ fontpixel);
			newPixel = (int) (phoneHeight / holder.edit.getTextSize());
			holder.edit.setTextSize((height / newPixel) / density / fontpixel);

			// The button takes a quarter of width and a fourteenth of height, both by integer
			// division, then scaled by density / fontpixel.
			holder.edit.getLayoutParams().width = (int) (density * (width / 4) / fontpixel);
			holder.edit.getLayoutParams().height = (int) (density * (height / 14) / fontpixel);

			// White rectangles with a 2 px stroke: blue for the name field and orange for the edit
			// button, matching each one's text colour.
			GradientDrawable cleardrawable = new GradientDrawable();
			cleardrawable.setShape(GradientDrawable.RECTANGLE);
			cleardrawable.setStroke(2, Color.rgb(88, 169, 215));
			cleardrawable.setColor(Color.WHITE);

			holder.AccountName.setBackgroundDrawable(cleardrawable);

			holder.AccountName.setTextColor(Color.rgb(88, 169, 215));

			GradientDrawable savedrawable = new GradientDrawable();
			savedrawable.setShape(GradientDrawable.RECTANGLE);
			savedrawable.setStroke(2, Color.rgb(241, 96, 25));
			savedrawable.setColor(Color.WHITE);

			holder.edit.setBackgroundDrawable(savedrawable);

			holder.edit.setTextColor(Color.rgb(241, 96, 25));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, so the name is only shown and cannot be typed into.
		holder.AccountName.setEnabled(false);
		holderObjects.put("" + position, holder);
		if (dataBaseConnection != null) {
			holder.AccountName.setText(dataBaseConnection.profileName);
			holder.profileCreationTime = dataBaseConnection.accountCreationTime;

		}

		// The listener reads the holder from the tag, so it gets the creation time from the latest
		// bind of a recycled row.
		holder.edit.setTag(holder);
		holder.edit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ViewHolder clickedHolder = (ViewHolder) v.getTag();
				// The time is stored before startActivity, so it is already in place when
				// IKAddConnection is started.
				IKFileConstants.profileCreationTime = clickedHolder.profileCreationTime;

				Intent editIntent = new Intent(v.getContext(),
						IKAddConnection.class);
				context.startActivity(editIntent);
			}
		});

		return convertView;
	}
}
