/*
 * Lists the saved connection profiles from the local database in a ListView through
 * IKProfileListAdapter. onCreate finds the views and wires the clicks. onStart sizes the side
 * panel and its icons from the display metrics. onResume reloads the profiles and builds a new
 * adapter each time, so profiles added or edited in other screens show up on return. The add icons
 * open IKAddConnection after resetting IKFileConstants.profileCreationTime, and the settings and
 * edit icons open IKProfileAccountSettings.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.ArrayList;
import java.util.List;

public class IKProfileAccountList extends Activity {

	private Typeface font;
	public ListView storageList;
	public Button setStorageAccount;
	private RelativeLayout accountListPage;

	private List<IKDataBaseConnection> accountDetailsObjects;

	public IKProfileListAdapter adapter;
	public ArrayList<String> accountNameList;

	private int orginalWidth;
	private int orginalHeight;
	private int width;
	private int height;

	private int size;

	private float density,fontpixel;

	public ImageView addAccount,settingAccount, widgetSetting, widgetSettingTouch;
	private ImageView addAccountView, editAccountView;


	private boolean istap;

	/**
	 * Obtained when the activity object is constructed, before onCreate runs.
	 */
	private IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.connection_list);
		assignObject();

	}

	@Override
	public void onStart() {
		super.onStart();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		orginalWidth = metrics.widthPixels;
		orginalHeight = metrics.heightPixels;

		density = metrics.density;
		width = (int) (orginalWidth / density);
		height = (int) (orginalHeight / density);
		orginalHeight = height;
		if (width > height) {
			height = width;
		}


		fontpixel = IKScreenPixels.getFontPixel(height);

		ViewGroup.LayoutParams params = accountListPage.getLayoutParams();
		// The panel takes three quarters of the screen width, converted back to pixels; 360 units
		// becomes 270, which is 810 px at density 3.
		params.width = (int) ((width - width / 4) * density);
		accountListPage.setLayoutParams(params);

		// The add and settings icons are squares one twelfth of height on each side, scaled by
		// density and fontpixel like the other screens.
		addAccount.getLayoutParams().width = (int) (density * (height / 12) / fontpixel);
		addAccount.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);
		settingAccount.getLayoutParams().width = (int) (density * (height / 12) / fontpixel);
		settingAccount.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);

		// These views are twice as wide as the icons and the same height.
		addAccountView.getLayoutParams().width = (int) (density * (height / 12)*2 / fontpixel);
		addAccountView.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);
		editAccountView.getLayoutParams().width = (int) (density * (height / 12)*2 / fontpixel);
		editAccountView.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);



	}

	@Override
	public void onResume() {
		super.onResume();

		IKAddConnection.testDialog = this;
		IKMain.a = this;
		// The list is cleared and refilled in place, so that the list object stays the same while
		// its contents follow the database.
		accountDetailsObjects.clear();
		accountDetailsObjects.addAll(localedatabase.getAllAccountDetails());
		// Copies the first profile's creation time only when none is set yet and a profile exists;
		// onAddConnection resets it to 0, so it is set again after returning from the add screen.
		if(IKFileConstants.profileCreationTime <=0 &&accountDetailsObjects.size()>0)
			IKFileConstants.profileCreationTime = accountDetailsObjects.get(0).accountCreationTime;
		size=accountDetailsObjects.size();
		// The adapter takes the sizes computed in onStart, which runs before onResume, together
		// with the current profile count.
		adapter = new IKProfileListAdapter(
				this,
				R.layout.connection_list,
				accountDetailsObjects,size,font,height,width,density,fontpixel);
		storageList.setAdapter(adapter);


	}

	public void onAddConnection() {
		// Clearing the creation time before opening the add screen lets onResume take it again
		// from the first profile on return.
		IKFileConstants.profileCreationTime = 0;
		Intent nextActivityIntent = new Intent(this, IKAddConnection.class);
		startActivity(nextActivityIntent);

	}

	public void onSetStorageAccountclick() {

		Intent nextActivityIntent = new Intent(this,
				IKProfileAccountSettings.class);
		startActivity(nextActivityIntent);


	}
	public void onWidgetSettingclick() {



	}

	public void assignObject() {

		font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		storageList = (ListView) findViewById(R.id.storagelist);
		accountDetailsObjects = new ArrayList<IKDataBaseConnection>();

		addAccount = (ImageView) findViewById(R.id.addAccountButton);
		settingAccount = (ImageView) findViewById(R.id.back_button);

		addAccountView = (ImageView) findViewById(R.id.addAccountImageView);
		editAccountView = (ImageView) findViewById(R.id.editAccountImageView);

		widgetSetting = (ImageView) findViewById(R.id.widgetSetting);
		widgetSettingTouch = (ImageView) findViewById(R.id.widgetSettingTouch);

		accountListPage = (RelativeLayout)findViewById(R.id.account_list_page);


		accountNameList = new ArrayList<String>();

		addAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onAddConnection();
			}
		});

		addAccountView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onAddConnection();
			}
		});


		settingAccount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onSetStorageAccountclick();
			}
		});

		editAccountView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onSetStorageAccountclick();
			}
		});


		widgetSetting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onWidgetSettingclick();
			}
		});

		widgetSettingTouch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onWidgetSettingclick();
			}
		});

		storageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {




			}
		});

	}
}
