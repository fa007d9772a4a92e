/*
 * Shows two on/off switches, one for app notifications and one for job notifications, and keeps
 * each switch's state as the text "ON" or "OFF" in its own file in the app's internal files
 * directory. onCreate finds the views, attaches the listeners and loads the typefaces. onStart
 * sizes the title bars from the display metrics and, on its first run only, the text sizes as
 * well. onResume applies the typefaces and sets both switches from their files. From then on,
 * every switch change rewrites that switch's file at once.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.free.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class IKNotification extends Activity {

	private TextView  notofication, jobnotify,firstTitle,secondTitle,title;
	private ToggleButton appNotificationToggle, jobsNotificationtoggle;
	private Typeface fontSintony,fontTitle;
	private RelativeLayout titleBar,secondTitleBar,firstSubTitleBar,secondSubTitleBar;

	private int orginalWidth;
	private int orginalHeight;
	private int width;
	/**
	 * setFont stays 0 until setFontSize has run once; setFontSize reads each view's current text
	 * size, so running it again would scale the already scaled sizes.
	 */
	private int height,newPixel,setFont;
	private float density,fontpixel;
	/**
	 * Reference height that setFontSize divides by each view's current text size in pixels.
	 */
	private int phoneHeight=592;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_settings);
		assignObjects();

	}

	@Override
	public void onStart() {
		super.onStart();

		// Any exception here is swallowed, so a failure leaves the rest of the sizes at their
		// layout defaults.
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			orginalWidth = metrics.widthPixels;
			orginalHeight = metrics.heightPixels;

			density = metrics.density;
			// Converts pixels to density-independent units, then makes height the larger side so
			// that landscape gets the same sizes as portrait; for example, 1080x1920 px at density
			// 3 gives 360x640 and height 640.
			width = (int) (orginalWidth / density);
			height = (int) (orginalHeight / density);
			orginalHeight = height;
			if (width > height) {
				height = width;
			}
			fontpixel = IKScreenPixels.getFontPixel(height);


			if(setFont == 0)
				setFontSize();

			// Title bars get a twelfth of height and sub-title bars a twenty-fourth, using integer
			// division, then converted back to pixels and divided by fontpixel; with height 640
			// and density 3 that is 53*3 = 159 before the fontpixel division.
			titleBar.getLayoutParams().height = (int) (density * (height /12) / fontpixel);
			secondTitleBar.getLayoutParams().height = (int) (density * (height /12) / fontpixel);
			firstSubTitleBar.getLayoutParams().height = (int) (density * (height /24) / fontpixel);
			secondSubTitleBar.getLayoutParams().height = (int) (density * (height /24) / fontpixel);


		} catch (Exception ex) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try
		{
			// Stores this activity in static fields of other classes, replacing whichever activity
			// was stored there before.
			IKMain.a = this;
			IKAddConnection.testDialog = this;

			setFontStyle();

			// Only the exact text ON checks the switch; an empty result from a failed read leaves
			// it unchecked. setChecked calls the listener only when the state really changes, and
			// the listener then writes back the value it just read.
			if (getAppNotestates().equals("ON")) {

				appNotificationToggle.setChecked(true);
			} else {
				appNotificationToggle.setChecked(false);
			}
			if (getjobNotestates().equals("ON")) {

				jobsNotificationtoggle.setChecked(true);
			} else {
				jobsNotificationtoggle.setChecked(false);
			}
		}
		catch(Exception ex)
		{

		}

	}

	public void assignObjects() {
		titleBar = (RelativeLayout) findViewById(R.id.firstTitleBar); //set layout height

		secondTitleBar = (RelativeLayout) findViewById(R.id.secondTitleBar);//set layout height
		firstSubTitleBar = (RelativeLayout) findViewById(R.id.firstSubTitleBar);//set layout height
		secondSubTitleBar = (RelativeLayout) findViewById(R.id.secondSubTitleBar);//set layout height


		title = (TextView) findViewById(R.id.notoficationTitle);

		notofication = (TextView) findViewById(R.id.notificationOn);
		jobnotify = (TextView) findViewById(R.id.jobnotificationOn);
		firstTitle = (TextView) findViewById(R.id.firstTitle);
		secondTitle = (TextView) findViewById(R.id.secondTitle);


		appNotificationToggle = (ToggleButton) findViewById(R.id.notificationButton);

		// Each change is saved to the file at once, so nothing has to be saved when the activity
		// closes.
		appNotificationToggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {

						if (isChecked) {
							writeAppNotestates("ON");
						} else {
							writeAppNotestates("OFF");
						}

					}
				});

		jobsNotificationtoggle = (ToggleButton) findViewById(R.id.jobToggleButton);
		jobsNotificationtoggle
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {

						if (isChecked) {
							writejobNotestates("ON");
						} else {
							writejobNotestates("OFF");
						}

					}
				});

		// Typefaces are loaded once here and applied again by setFontStyle on every resume.
		fontSintony = Typeface.createFromAsset(getAssets(),
				"fonts/Sintony-Regular.otf");
		fontTitle = Typeface.createFromAsset(getAssets(),
				"fonts/Oswald-Regular.otf");

	}

	public void setFontStyle() {


		firstTitle.setTypeface(fontTitle);
		secondTitle.setTypeface(fontTitle);
		title.setTypeface(fontTitle);

		notofication.setTypeface(fontSintony);
		jobnotify.setTypeface(fontSintony);
	}
	/**
	 * For each text view, newPixel = (int)(592 / current size in px), and the new size, given in
	 * sp, is height / newPixel / density / fontpixel, where height / newPixel is integer division.
	 * For example, a size of 24 px gives newPixel 24, and 640/24 = 26, then 26/3 is about 8.67
	 * before fontpixel. A size above 592 px makes newPixel 0; the division then throws and the
	 * catch leaves the remaining views unchanged. setFont is set before the try, so a failed run
	 * is not retried.
	 */
	public void setFontSize() {
		setFont = 1;
		try
		{
			newPixel = (int) (phoneHeight/firstTitle.getTextSize());
			firstTitle.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight/secondTitle.getTextSize());
			secondTitle.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight/title.getTextSize());
			title.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight/notofication.getTextSize());
			notofication.setTextSize(height / newPixel / density / fontpixel);

			newPixel = (int) (phoneHeight/jobnotify.getTextSize());
			jobnotify.setTextSize(height / newPixel / density / fontpixel);

		}
		catch(Exception ex)
		{

		}
	}
	/**
	 * An existing file is overwritten with msg, since FileWriter truncates it. A missing file is
	 * created holding ON whatever msg is. Write errors are ignored.
	 */
	public void writeAppNotestates(String msg) {

		File internalDateFile = new File(getFilesDir() + File.separator + IKFileConstants.notificationFile);
		if (internalDateFile.exists()) {

			BufferedWriter out;
			try {

				out = new BufferedWriter(new FileWriter(internalDateFile));
				out.write(msg);

				out.close();

			} catch (IOException e) {

			}
		} else {

			try {

				BufferedWriter out = new BufferedWriter(new FileWriter(
						internalDateFile));
				out.write("ON");

				out.close();

			} catch (IOException e) {

			}
		}

	}

	/**
	 * Joins all lines of the file with no separators. A missing file is created holding ON and ON
	 * is returned, so notifications default to enabled. A read error returns "" or whatever was
	 * read before it.
	 */
	public String getAppNotestates() {

		String notificationstates = "";

		File internalDateFile = new File(getFilesDir() + File.separator + IKFileConstants.notificationFile);
		if (internalDateFile.exists()) {
			try {

				BufferedReader br = new BufferedReader(
						new FileReader(internalDateFile));

				String line;

				StringBuilder text = new StringBuilder("");

				while ((line = br.readLine()) != null) {
					text.append(line);

				}
				notificationstates = text.toString();

				br.close();

			} catch (Exception ex) {

			}
		} else {

			try {
				BufferedWriter out = new BufferedWriter(new FileWriter(
						internalDateFile));
				out.write("ON");
				notificationstates = "ON";

				out.close();

			} catch (IOException e) {

			}
		}
		return notificationstates;
	}

	/**
	 * Same logic as writeAppNotestates, applied to the job notification file.
	 */
	public void writejobNotestates(String msg) {

		File internalDateFile = new File(getFilesDir() + File.separator + IKFileConstants.jobNotificationFile);
		if (internalDateFile.exists()) {

			BufferedWriter out;
			try {

				out = new BufferedWriter(new FileWriter(internalDateFile));
				out.write(msg);

				out.close();

			} catch (IOException e) {

			}
		} else {

			try {

				BufferedWriter out = new BufferedWriter(new FileWriter(
						internalDateFile));
				out.write("ON");

				out.close();

			} catch (IOException e) {

			}
		}

	}

	/**
	 * Same logic as getAppNotestates for the job notification file, including the ON default when
	 * the file is missing.
	 */
	public String getjobNotestates() {

		String notificationstates = "";

		File internalDateFile = new File(getFilesDir() + File.separator + IKFileConstants.jobNotificationFile);
		if (internalDateFile.exists()) {
			try {

				BufferedReader br = new BufferedReader(new FileReader(
						internalDateFile));

				String line;

				StringBuilder text = new StringBuilder("");

				while ((line = br.readLine()) != null) {
					text.append(line);

				}
				notificationstates = text.toString();

				br.close();

			} catch (Exception ex) {

			}
		} else {

			try {
				BufferedWriter out = new BufferedWriter(new FileWriter(
						internalDateFile));
				out.write("ON");
				notificationstates = "ON";

				out.close();

			} catch (IOException e) {

			}
		}
		return notificationstates;
	}
}
