/*
 * Lets the user enter a SQL Server connection profile, check it, store it in the local database
 * and try it over JDBC. onCreate loads into the form the profile whose creation time is in
 * IKFileConstants.profileCreationTime, or hides Delete when none matches. readForm turns the form
 * into a profile, and checkForm validates it before a save or a test. Saving an edit deletes the
 * old row and inserts the new one under the same creation time, makes it current and returns to
 * IKMain with the back stack cleared. A test runs on an AsyncTask and reports in a dialog on
 * whichever activity last registered itself in testDialog.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKDatabaseConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.free.R;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adds a connection profile, or edits, deletes and tests the one whose creation time is in
 * IKFileConstants.profileCreationTime.
 */
public class IKAddConnection extends Activity {
	/** The screen in front, where the result of a connection test is shown. */
	public static Activity testDialog;

	private EditText profileName;
	private EditText host;
	private EditText instance;
	private EditText port;
	private EditText login;
	private EditText password;
	private Button deleteButton;
	/**
	 * The font and screen measures are filled in onCreate and onStart and passed to IKDialogView
	 * for the result dialog.
	 */
	private Typeface font;
	private float density;
	private float fontpixel;
	private int height;
	/** The profile being edited; null while adding. */
	private IKDataBaseConnection editedProfile;
	private IKLocalDatabase localedatabase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.add_conn);
		// The shared local database holds the stored profiles; readForm, saveProfile and
		// onDeleteClick also use it.
		localedatabase = IKLocalDatabase.getInstance(this);
		assignObjects();
		ArrayList<IKDataBaseConnection> profiles = new ArrayList<IKDataBaseConnection>();
		// A time of 0 means adding; a positive time that matches no stored row also falls through
		// to the add case, with Delete hidden.
		if (IKFileConstants.profileCreationTime > 0) {
			profiles.addAll(localedatabase.getAccountDetails(IKFileConstants.profileCreationTime));
		}
		if (profiles.size() > 0) {
			// Only the first match is loaded; it is kept so that a save replaces this row under
			// its creation time instead of adding a second profile.
			editedProfile = profiles.get(0);
			profileName.setText(editedProfile.profileName);
			host.setText(editedProfile.host);
			instance.setText(editedProfile.instance);
			port.setText(editedProfile.port);
			login.setText(editedProfile.userName);
			password.setText(editedProfile.password);
		} else {
			// Delete is hidden while adding, so onDeleteClick, which reads editedProfile, can only
			// be reached once a profile has been loaded.
			deleteButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// This is the longer screen side in dp: for example 1080x1920 pixels at density 3 gives
		// 640, which picks the font size for the dialogs.
		height = (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / density);
		fontpixel = IKScreenPixels.getFontPixel(height);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers this screen as the one where test results appear; IKMain does the same in its
		// onResume, so a result that arrives after navigation goes to the screen in front.
		testDialog = this;
		IKMain.a = this;
	}

	/** The form as a profile; an empty name and port take their defaults. */
	public IKDataBaseConnection readForm() {
		IKDataBaseConnection profile = new IKDataBaseConnection();
		profile.profileName = profileName.getText().toString().trim();
		// An empty name becomes the default name plus one more than the stored profile count, so
		// with two profiles stored the new one is numbered 3.
		if (profile.profileName.length() == 0) {
			profile.profileName = IKStringConstants.defaultProfileName
					+ (localedatabase.getAllAccountDetails().size() + 1);
		}
		profile.host = host.getText().toString().trim();
		profile.instance = instance.getText().toString().trim();
		profile.port = port.getText().toString().trim();
		if (profile.port.length() == 0) {
			profile.port = IKStringConstants.defaultPort;
		}
		profile.userName = login.getText().toString().trim();
		// The password is not trimmed, so leading or trailing spaces stay part of it.
		profile.password = password.getText().toString();
		profile.userID = "";
		profile.appVersion = IKDatabaseConstants.app_version;
		return profile;
	}

	/** Host, login and password are required; a host of digits and dots must be an IPv4 address. */
	public String checkForm(IKDataBaseConnection profile) {
		// Host and login were trimmed in readForm, so spaces alone count as empty; the untrimmed
		// password fails only when it has no characters at all.
		if (profile.host.length() == 0 || profile.userName.length() == 0 || profile.password.length() == 0) {
			return IKStringConstants.requireField;
		}
		boolean validHost = profile.host.matches("[0-9.]+")
				? profile.host.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)")
				: profile.host.matches("[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)*");
		// Returns null when the profile is valid, otherwise the message to toast; callers test for
		// null.
		return validHost ? null : IKStringConstants.checkIPFormat;
	}

	public void onSaveClick() {
		final IKDataBaseConnection profile = readForm();
		String error = checkForm(profile);
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_LONG).show();
		} else if (profile.host.equalsIgnoreCase(profile.instance)) {
			// When the host equals the instance name, ignoring case, the user must confirm. Yes
			// saves anyway; No leaves the form unsaved.
			showConfirmDialog("", IKStringConstants.intanceDilgMsg, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					saveProfile(profile);
				}
			});
		} else {
			saveProfile(profile);
		}
	}

	/** Stores the profile, in place of the edited one, makes it current and returns Home. */
	public void saveProfile(IKDataBaseConnection profile) {
		// An edit deletes the old row and then inserts the new one under the kept creation time,
		// so statistics stored under that time stay with this profile.
		if (editedProfile != null) {
			localedatabase.deleteOneAccountDetails(editedProfile.accountCreationTime);
			profile.accountCreationTime = editedProfile.accountCreationTime;
		} else {
			// A new profile is keyed by the current time in milliseconds, which is positive, so
			// the > 0 check in onCreate finds it later.
			profile.accountCreationTime = new Date().getTime();
		}
		localedatabase.insertAccountDetailsData(profile);
		// Makes the saved profile current so that IKMain.onResume shows it.
		IKFileConstants.profileCreationTime = profile.accountCreationTime;
		Toast.makeText(this, IKStringConstants.addConn, Toast.LENGTH_SHORT).show();
		goHome();
	}

	public void onDeleteClick() {
		showConfirmDialog(IKStringConstants.logDeleteTitle, IKStringConstants.logDeleteMsg, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// editedProfile is set here, because Delete is hidden when adding.
				localedatabase.deleteOneAccountDetails(editedProfile.accountCreationTime);
				// 0 marks no current profile; IKMain then falls back to the first stored profile,
				// or opens this screen again if none are left.
				IKFileConstants.profileCreationTime = 0;
				goHome();
			}
		});
	}

	private void goHome() {
		Intent homeIntent = new Intent(this, IKMain.class);
		// CLEAR_TOP brings back an existing IKMain and removes the screens above it; finish then
		// closes this one as well.
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
		finish();
	}

	/** Tests the form's connection in the background; the result shows on the screen in front. */
	public void onTestClick() {
		IKDataBaseConnection profile = readForm();
		String error = checkForm(profile);
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_LONG).show();
			return;
		}
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the test stops here and shows the offline message in the result
		// dialog.
		if (connectivity.getActiveNetworkInfo() == null) {
			showResult(IKStringConstants.networkOFF);
			return;
		}
		Toast.makeText(this, IKStringConstants.networkSlow, Toast.LENGTH_LONG).show();
		// The connect blocks, so it runs off the main thread; the form values were already copied
		// into the profile, so later edits do not change the running test.
		new testConnection().execute(profile);
	}

	/**
	 * The connection is opened only to show that host, port and login work, and it is closed at
	 * once; the returned text becomes the dialog message.
	 */
	public class testConnection extends AsyncTask<IKDataBaseConnection, String, String> {
		@Override
		protected String doInBackground(IKDataBaseConnection... profiles) {
			IKDataBaseConnection dbc = profiles[0];
			String url = "jdbc:jtds:sqlserver://" + dbc.host + ":" + dbc.port
					+ ";encrypt=fasle;socketKeepAlive=false;username = " + dbc.userName + ";password = "
					+ dbc.password + ";instance=" + dbc.instance + ";";
			try {
				// Loading the driver class lets it register with DriverManager, which then
				// resolves the jtds URL.
				Class.forName(IKStringConstants.driver).newInstance();
				Connection conn = DriverManager.getConnection(url, dbc.userName, dbc.password);
				conn.close();
				return IKStringConstants.connStatusMsg;
			} catch (SQLException e) {
				return IKStringConstants.exceptionErrorCode + " " + e.getErrorCode() + IKStringConstants.newLine
						+ e.getMessage();
			} catch (Exception e) {
				return IKStringConstants.unableToConnect;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread, so the dialog can be built here.
			showResult(result);
		}
	}

	private void showResult(String message) {
		// Falls back to this activity if no screen has registered yet.
		IKDialogView.showMessageDialog(testDialog != null ? testDialog : this, message, font, density, fontpixel,
				height);
	}

	private void showConfirmDialog(String title, String message, final View.OnClickListener onYes) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_activity);
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
		EditText dialogMessage = (EditText) dialog.findViewById(R.id.dialog_message);
		dialogTitle.setText(title);
		dialogMessage.setText(message);
		dialogMessage.setSingleLine(false);
		dialogMessage.setFocusable(false);
		dialogMessage.setGravity(Gravity.CENTER);
		dialogMessage.setBackgroundColor(Color.argb(0, 0, 0, 0));
		// Yes dismisses the dialog before running the action, because the action may finish this
		// activity.
		dialog.findViewById(R.id.dialog_yes_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onYes.onClick(v);
			}
		});
		dialog.findViewById(R.id.dialog_no_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		// Tapping outside closes the dialog and acts as No.
		dialog.setCanceledOnTouchOutside(true);
	}

	public void assignObjects() {
		font = Typeface.createFromAsset(getAssets(), IKFileConstants.fontColabLigFile);
		profileName = (EditText) findViewById(R.id.profileName);
		host = (EditText) findViewById(R.id.hostEdit);
		instance = (EditText) findViewById(R.id.instanceEdit);
		port = (EditText) findViewById(R.id.portEdit);
		login = (EditText) findViewById(R.id.userEdit);
		password = (EditText) findViewById(R.id.passwordEdit);
		deleteButton = (Button) findViewById(R.id.clearAccount);
		((Button) findViewById(R.id.addAccount)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSaveClick();
			}
		});
		((Button) findViewById(R.id.testConnButton)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTestClick();
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onDeleteClick();
			}
		});
		((Button) findViewById(R.id.cancelAccount)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes the screen without saving and discards the form.
				finish();
			}
		});
	}
}
