/*
 * Binds a list of IKSecurityRoles records to rows of the security_role layout, one row per record.
 * Each row shows a login name, a SID, and a set of tick or cross icons for the record's flag
 * fields. getView inflates a row only when there is no recycled view. It then caches the child
 * views in a ViewHolder, applies the supplied typeface, rescales text from the screen metrics and,
 * on wide screens, widens some columns. Every call then fills the row's values and sets its
 * alternating background. setImage turns each flag into a green tick or a red cross.
 */
package com.raltevio.app.sqlserver.android.processdata;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.database.IKSecurityRoles;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.List;

/**
 * Rows are built in getView from R.layout.security_role. Text sizes and column widths are derived
 * from the height, width, density and fontpixel values handed in at construction.
 */
public class IKSecurityRoleAdapter extends ArrayAdapter<IKSecurityRoles> {

	/**
	 * Used only to get the LayoutInflater system service in getView.
	 */
	private Context context;
	private Typeface fontColabLig;
	private float density;
	private int width;
	private int height;
	/**
	 * The last divisor in every text size formula, after the height and density divisions.
	 */
	private float fontpixel;
	/**
	 * A scratch value shared by all the size computations in getView. It is overwritten before
	 * each setTextSize, so its value is only meaningful within one step.
	 */
	int newPixel;
	/**
	 * The reference value divided by each view's current pixel text size to get the integer
	 * divisor newPixel.
	 */
	int phoneHeight = 592;
	int Position;

	/**
	 * The resource id goes to ArrayAdapter; getView inflates its own layout regardless. The metric
	 * arguments are stored as given and read only when a new row is inflated.
	 */
	public IKSecurityRoleAdapter(Context context, int textViewResourceId,
			List<IKSecurityRoles> objects, Typeface typeface, int height,
			int width, float density, float fontpixel) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.fontColabLig = typeface;
		this.density = density;
		this.height = height;
		this.width = width;
		this.fontpixel = fontpixel;
	}

	/**
	 * Holds the looked-up child views of one inflated row. It is stored as the row's tag so a
	 * recycled row can be rebound without repeating the findViewById lookups.
	 */
	public class ViewHolder {
		TextView loginName;
		TextView loginNameValue;
		TextView sidText;
		TextView sidTextValue;
		TextView accessTypeTitle;
		TextView HASServerAccess;
		TextView windowsDeniedAccess;
		TextView loginTypeTitle;
		TextView loginType;
		TextView windowsGroup;
		TextView windowsUser;
		TextView adminRoleTitle;
		TextView sysAdmin;
		TextView securityAdmin;
		TextView serverAdmin;
		TextView setupAdmin;
		TextView processAdmin;
		TextView diskAdmin;
		TextView dbCreator;

		ImageView sysAdminImage;
		ImageView securityAdminImage;
		ImageView serverAdminImage;
		ImageView setupAdminImage;
		ImageView processAdminImage;
		ImageView HASServerAccessImage;
		ImageView diskAdminImage;
		ImageView dbCreatorImage;
		ImageView loginTypeImage;
		ImageView windowsGroupImage;
		ImageView windowsUserImage;
		ImageView windowsDeniedAccessImage;
		RelativeLayout loginTypeLayout;
		RelativeLayout hasServerLayout;

		RelativeLayout securityRoleLayout;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Position = position;
		// The record for this row; its fields feed the text and icon bindings after the
		// inflate/reuse branch.
		IKSecurityRoles secRole = getItem(position);

		ViewHolder holder = null;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Typeface, text size and width changes happen only in this branch. A recycled row keeps
		// the styling it got when it was first inflated, and only the data bindings below are
		// redone.
		if (convertView == null) {

			// The row is inflated with no parent, so the layout's root layout parameters are not
			// applied from a parent.
			convertView = mInflater.inflate(R.layout.security_role, null);

			holder = new ViewHolder();

			holder.loginName = (TextView) convertView
					.findViewById(R.id.loginName);
			holder.loginNameValue = (TextView) convertView
					.findViewById(R.id.loginNameValue);
			holder.sidText = (TextView) convertView.findViewById(R.id.sidText);
			holder.sidTextValue = (TextView) convertView
					.findViewById(R.id.sidValue);
			holder.accessTypeTitle = (TextView) convertView
					.findViewById(R.id.accessTypeTitle);
			holder.HASServerAccess = (TextView) convertView
					.findViewById(R.id.HASServerAccess);
			holder.windowsDeniedAccess = (TextView) convertView
					.findViewById(R.id.windowDeniedAccess);
			holder.loginTypeTitle = (TextView) convertView
					.findViewById(R.id.loginTypeTitle);
			holder.loginType = (TextView) convertView
					.findViewById(R.id.loginType);
			holder.windowsGroup = (TextView) convertView
					.findViewById(R.id.windowsGroup);
			holder.windowsUser = (TextView) convertView
					.findViewById(R.id.windowsUser);
			holder.adminRoleTitle = (TextView) convertView
					.findViewById(R.id.adminRoleTitle);
			holder.sysAdmin = (TextView) convertView.findViewById(R.id.sysAdmin);
			holder.securityAdmin = (TextView) convertView
					.findViewById(R.id.securityAdmin);
			holder.serverAdmin = (TextView) convertView
					.findViewById(R.id.serverAdmin);
			holder.setupAdmin = (TextView) convertView
					.findViewById(R.id.setupAdmin);
			holder.processAdmin = (TextView) convertView
					.findViewById(R.id.processAdmin);
			holder.diskAdmin = (TextView) convertView
					.findViewById(R.id.diskAdmin);
			holder.dbCreator = (TextView) convertView
					.findViewById(R.id.dbCreatorText);

			holder.sysAdminImage = (ImageView) convertView
					.findViewById(R.id.sysAdminImage);
			holder.securityAdminImage = (ImageView) convertView
					.findViewById(R.id.securityAdminImage);
			holder.serverAdminImage = (ImageView) convertView
					.findViewById(R.id.serverAdminImage);
			holder.setupAdminImage = (ImageView) convertView
					.findViewById(R.id.setupAdminImage);
			holder.processAdminImage = (ImageView) convertView
					.findViewById(R.id.processAdminImage);
			holder.HASServerAccessImage = (ImageView) convertView
					.findViewById(R.id.HASServerAccessImage);
			holder.diskAdminImage = (ImageView) convertView
					.findViewById(R.id.diskAdminImage);
			holder.dbCreatorImage = (ImageView) convertView
					.findViewById(R.id.dbCreatorImage);
			holder.loginTypeImage = (ImageView) convertView
					.findViewById(R.id.loginTypeImage);
			holder.windowsGroupImage = (ImageView) convertView
					.findViewById(R.id.windowsGroupImage);
			holder.windowsUserImage = (ImageView) convertView
					.findViewById(R.id.windowsUserImage);
			holder.windowsDeniedAccessImage = (ImageView) convertView
					.findViewById(R.id.windowDeniedAccessImage);

			// Only the TextViews get the custom typeface; the ImageViews and layouts are left as
			// inflated.
			holder.loginName.setTypeface(fontColabLig);
			holder.loginNameValue.setTypeface(fontColabLig);
			holder.sidText.setTypeface(fontColabLig);
			holder.sidTextValue.setTypeface(fontColabLig);
			holder.accessTypeTitle.setTypeface(fontColabLig);
			holder.HASServerAccess.setTypeface(fontColabLig);
			holder.windowsDeniedAccess.setTypeface(fontColabLig);
			holder.loginTypeTitle.setTypeface(fontColabLig);
			holder.loginType.setTypeface(fontColabLig);
			holder.windowsGroup.setTypeface(fontColabLig);
			holder.windowsUser.setTypeface(fontColabLig);
			holder.adminRoleTitle.setTypeface(fontColabLig);
			holder.sysAdmin.setTypeface(fontColabLig);
			holder.securityAdmin.setTypeface(fontColabLig);
			holder.serverAdmin.setTypeface(fontColabLig);
			holder.setupAdmin.setTypeface(fontColabLig);
			holder.processAdmin.setTypeface(fontColabLig);
			holder.diskAdmin.setTypeface(fontColabLig);
			holder.dbCreator.setTypeface(fontColabLig);

			// Each view's size comes from its own inflated pixel size. With a 24px text size,
			// 592/24 = 24.67 truncates to 24. With height 1184, the int division 1184/24 gives 49;
			// dividing by density 2 and fontpixel 1 gives 24.5, which setTextSize(float) applies
			// in scaled pixels.
			newPixel = (int) (phoneHeight / holder.loginName.getTextSize());
			// height / newPixel is integer division because both are ints. The fraction is lost
			// before the float division by density.
			holder.loginName.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / holder.loginNameValue.getTextSize());
			holder.loginNameValue.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.sidText.getTextSize());
			holder.sidText.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / holder.sidTextValue.getTextSize());
			holder.sidTextValue.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.accessTypeTitle.getTextSize());
			holder.accessTypeTitle.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.HASServerAccess.getTextSize());
			holder.HASServerAccess.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.windowsDeniedAccess
					.getTextSize());
			holder.windowsDeniedAccess.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.loginTypeTitle.getTextSize());
			holder.loginTypeTitle.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.loginType.getTextSize());
			holder.loginType.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / holder.windowsGroup.getTextSize());
			holder.windowsGroup.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.windowsUser.getTextSize());
			holder.windowsUser.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.adminRoleTitle.getTextSize());
			holder.adminRoleTitle.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.sysAdmin.getTextSize());
			holder.sysAdmin.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / holder.securityAdmin.getTextSize());
			holder.securityAdmin.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.serverAdmin.getTextSize());
			holder.serverAdmin.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.setupAdmin.getTextSize());
			holder.setupAdmin.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.processAdmin.getTextSize());
			holder.processAdmin.setTextSize(height / newPixel / density
					/ fontpixel);

			newPixel = (int) (phoneHeight / holder.diskAdmin.getTextSize());
			holder.diskAdmin.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight / holder.dbCreator.getTextSize());
			holder.dbCreator.setTextSize(height / newPixel / density / fontpixel);

			// These layouts are looked up after the text setup. hasServerLayout and
			// loginTypeLayout are needed by the width branch below, and securityRoleLayout by the
			// background step at the end.
			holder.securityRoleLayout = (RelativeLayout) convertView
					.findViewById(R.id.securityRoleLayout);

			holder.hasServerLayout = (RelativeLayout) convertView
					.findViewById(R.id.hasServerLayout);

			holder.loginTypeLayout = (RelativeLayout) convertView
					.findViewById(R.id.loginTypeLayout);

			// Only widths above 500 trigger resizing. Example: width 600, density 2 gives each
			// admin label (600/5)*2 = 240 and loginType (600/3)*2 = 400. Both inner layouts get
			// (600-200)*2 = 800. The divisions are integer, so width 601 still yields 120 and 200
			// before scaling.
			if (width > 500) {
				holder.sysAdmin
						.getLayoutParams().width = (int) (density * (width / 5));
				holder.securityAdmin
						.getLayoutParams().width = (int) (density * (width / 5));
				holder.serverAdmin
						.getLayoutParams().width = (int) (density * (width / 5));
				holder.setupAdmin
						.getLayoutParams().width = (int) (density * (width / 5));
				holder.processAdmin.getLayoutParams().width = (int) (density * (width / 5));
				holder.diskAdmin
						.getLayoutParams().width = (int) (density * (width / 5));
				holder.dbCreator
						.getLayoutParams().width = (int) (density * (width / 5));

				holder.loginType
						.getLayoutParams().width = (int) (density * (width / 3));

				// Mutating the returned LayoutParams in place relies on the row not yet being laid
				// out. No requestLayout is issued here.
				holder.hasServerLayout.getLayoutParams().width = (int) (density * (width - (width / 3)));
				holder.loginTypeLayout.getLayoutParams().width = (int) (density * (width - (width / 3)));

			}

			// Attaching the holder lets the else branch recover it from a recycled row.
			convertView.setTag(holder);

		} else {
			// A recycled row is assumed to come from this adapter, so its tag is a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}

		// Name and SID are set on every call because a recycled row still shows the previous
		// record's text.
		holder.loginNameValue.setText(secRole.Name);

		holder.sidTextValue.setText(secRole.SID);

		// Every icon is reassigned on each bind, so no stale tick or cross survives recycling. The
		// pairs map record fields to icons one to one.
		setImage(secRole.hasAccess, holder.HASServerAccessImage);
		setImage(secRole.systemAdmin, holder.sysAdminImage);
		setImage(secRole.securityAdmin, holder.securityAdminImage);
		setImage(secRole.serverAdmin, holder.serverAdminImage);
		setImage(secRole.setupAdmin, holder.setupAdminImage);
		setImage(secRole.processAdmin, holder.processAdminImage);
		setImage(secRole.diskAdmin, holder.diskAdminImage);
		setImage(secRole.DBCreator, holder.dbCreatorImage);
		// The isNot* fields go through the same rule: a value of 1 shows a tick, whatever the
		// field's name suggests.
		setImage(secRole.isNotName, holder.loginTypeImage);
		setImage(secRole.isNotGroup, holder.windowsGroupImage);
		setImage(secRole.isNotUser, holder.windowsUserImage);
		setImage(secRole.denyLogin, holder.windowsDeniedAccessImage);

		// Even positions are white and odd ones light gray (238, 238, 238). It is set on every
		// call because a recycled row may come from a position with the other parity.
		if (position % 2 == 0)
			holder.securityRoleLayout.setBackgroundColor(Color.WHITE);
		else
			holder.securityRoleLayout.setBackgroundColor(Color.rgb(238, 238,
					238));

		// The same view instance is returned whether it was newly inflated or recycled.
		return convertView;
	}

	/**
	 * Shows the tick only for a value of exactly 1. Zero, negative numbers, 2 and any other value
	 * all show the red cross.
	 */
	public void setImage(long flag, ImageView imageView) {
		if (flag == 1)
			imageView.setImageResource(R.drawable.icon_tickmark_green);
		else
			imageView.setImageResource(R.drawable.icon_crossmark_red);
	}
}
