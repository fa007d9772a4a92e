/*
 * Shows the saved connection profiles for editing through IKProfileListViewAdapter, or a "no
 * connection profile" text when there are none. onCreate finds the views and wires the clicks,
 * applies the typefaces and resets the static setFont flag, so the next onStart scales the text
 * sizes once. onStart sizes the title bar, icons and sub-title bars from the display metrics.
 * onResume reloads the profiles from the local database each time the screen returns. onDestroy
 * closes that database.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.ArrayList;
import java.util.List;

public class IKProfileAccountSettings extends Activity {

	private TextView firstTitle,secondTitle,noConnProfile;
	private List<IKDataBaseConnection> accountDetailsObjects;
	public IKProfileListViewAdapter adapter;
	private Typeface font, buttonFont, textViewFont;


	private RelativeLayout firstTitleBar,firstSubTitleBar,secondSubTitleBar;

	private int orginalWidth;
	private int orginalHeight;
	private int width;
	private int height;
	private int size;
	private ListView listView;
	private ImageView addImage,backButton,logoSettingPage;
	private float density,fontpixel;
	/**
	 * Static, so it is shared by every instance; onCreate sets it to 0 and setFontSize sets it to
	 * 1, so each new instance scales its text once.
	 */
	public static int setFont;

	private IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.connection_settings);
		assignObjects();
		setFont();
		// Reset after the typefaces are set, so that onStart, which runs after onCreate, calls
		// setFontSize.
		setFont=0;
	}

	@Override
	public void onStart() {
		super.onStart();
		try {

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


			// Only the first onStart after onCreate rescales the text; later starts, such as
			// returning from the add screen, keep the current sizes.
			if(setFont == 0)
				setFontSize();

			ViewGroup.LayoutParams params = firstTitleBar.getLayoutParams();
			// One twelfth of height in pixels; with height 640 and density 3 that is 53*3 = 159
			// before the fontpixel division.
			params.height = (int) (density * (height /12) / fontpixel);
			firstTitleBar.setLayoutParams(params);
			addImage.getLayoutParams().width = (int) (density * (height / 12) / fontpixel);
			addImage.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);
			backButton.getLayoutParams().width = (int) (density * (height /12)/  fontpixel);
			backButton.getLayoutParams().height = (int) (density * (height / 12) / fontpixel);
			// The logo is a square one thirtieth of height on each side; 640/30 = 21, so 63 px at
			// density 3 before the fontpixel division.
			logoSettingPage.getLayoutParams().width = (int) (density * (height / 30) / fontpixel);
			logoSettingPage.getLayoutParams().height = (int) (density * (height / 30) / fontpixel);


			firstSubTitleBar.getLayoutParams().height = (int) (density * (height /24) / fontpixel);
			secondSubTitleBar.getLayoutParams().height = (int) (density * (height /24) / fontpixel);



		} catch (Exception ex) {

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			IKAddConnection.testDialog = this;
			IKMain.a = this;
			accountDetailsObjects.clear();
			accountDetailsObjects.addAll(localedatabase.getAllAccountDetails());
			size=accountDetailsObjects.size();
			// An adapter is built only when there is at least one profile; otherwise the
			// empty-state text is made visible.
			if(size>0)
			{
				noConnProfile.setVisibility(View.INVISIBLE);
				adapter = new IKProfileListViewAdapter(
						this,
						R.layout.connection_settings,
						accountDetailsObjects, size,textViewFont,buttonFont,height,width,density,fontpixel);
				listView.setAdapter(adapter);

			}
			else
				noConnProfile.setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}
	}


	/**
	 * Closes this screen and returns to the activity that opened it.
	 */
	public void onBackButtonclick() {
		finish();
	}


	public void setFont() {

		Typeface fontOswald = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.otf");
		firstTitle.setTypeface(fontOswald);
		secondTitle.setTypeface(fontOswald);

		Typeface fontStyle = Typeface.createFromAsset(getAssets(), "fonts/Sintony-Regular.otf");
		noConnProfile.setTypeface(fontStyle);
	}


	public void onLogMessageclick() {

	}

	public void onAddConnclick() {

		// Clears the creation time before opening the add screen, as the profile list screen also
		// does.
		IKFileConstants.profileCreationTime = 0;
		Intent nextActivityIntent = new Intent(this, IKAddConnection.class);
		startActivity(nextActivityIntent);
	}


	/**
	 * Both titles use the newPixel computed from the first title's size: newPixel = (int)(592 /
	 * size in px), and the new size is height / newPixel (integer division) / density / fontpixel.
	 * No exception is caught here, so a failure goes up to onStart's try and skips the bar and
	 * icon sizing that follows the call.
	 */
	public void setFontSize()
	{
		setFont=1;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int phoneHeight = 592;

		int newPixel = (int)(phoneHeight/firstTitle.getTextSize());
		float textSize = height/newPixel/density/fontpixel;

		firstTitle.setTextSize(height / newPixel / density / fontpixel);

		secondTitle.setTextSize(height / newPixel / density / fontpixel);

		newPixel = (int)(phoneHeight/noConnProfile.getTextSize());
		noConnProfile.setTextSize(height / newPixel / density / fontpixel);
	}

	public void assignObjects() {

		firstTitle = (TextView) findViewById(R.id.firstTitle);
		secondTitle = (TextView) findViewById(R.id.secondTitle);

		noConnProfile = (TextView) findViewById(R.id.no_conn_profile);

		firstTitleBar = (RelativeLayout) findViewById(R.id.firstTitleBar); //set layout height

		firstSubTitleBar = (RelativeLayout) findViewById(R.id.firstSubTitleBar);//set layout height

		secondSubTitleBar = (RelativeLayout) findViewById(R.id.secondSubTitleBar);//set layout height

		logoSettingPage = (ImageView) findViewById(R.id.logoImage);

		addImage = (ImageView) findViewById(R.id.addConnProfile);

		font = Typeface.createFromAsset(getAssets(), "fonts/ColabLig.otf");
		buttonFont = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.otf");
		textViewFont = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");

		backButton = (ImageView) findViewById(R.id.sett_back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackButtonclick();
			}
		});


		addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onAddConnclick();
			}
		});


		accountDetailsObjects = new ArrayList<IKDataBaseConnection>();
		listView = (ListView) findViewById(R.id.listStorageAccount);

	}




	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Closes the database helper that was obtained when this activity was constructed.
		localedatabase.close();
	}
}
