/*
 * Shows the memory alerts stored for the current profile, chosen by
 * IKFileConstants.profileCreationTime, under that profile's host and the first alert's timestamp.
 * onCreate binds views and click listeners and schedules a refresh. onStart sizes bars and icons,
 * and once the title fonts, from the screen's longer side. onResume reapplies typefaces, updates
 * the log count and calls drawGraph, which reloads this screen or leaves it according to the
 * shared menuName. Clearing deletes the profile's alerts and reruns onResume; exporting writes
 * them to CSV in the background and offers the file through an email chooser.
 */
package com.raltevio.app.sqlserver.android.memoryalert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevio.app.sqlserver.android.chart.IKLineCharts;
import com.raltevio.app.sqlserver.android.constants.IKAppUsage;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKInternalActivity;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.logdetails.IKLogDetailsPage;
import com.raltevio.app.sqlserver.android.main.IKGenericGraph;
import com.raltevio.app.sqlserver.android.main.IKGraphMenu;
import com.raltevio.app.sqlserver.android.main.IKMain;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteDataToCSV;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IKMemoryAlertDetailed extends Activity {

	private Handler pageRefreshHandler;
	/**
	 * Obtained with this activity as context while fields initialize; setLogCount fetches the
	 * instance again on each resume, and every query in this class goes through this field.
	 */
	private IKLocalDatabase localedatabase= IKLocalDatabase.getInstance(this);
	/**
	 * The same list object is handed to each new IKMemoryAlertAdapter, and setMemoryAlert,
	 * setPortAndDate and onExportclick each clear and refill it from the database, so the adapter
	 * holds the list that later reloads refill.
	 */
	private ArrayList<IKMemoryAlert> memoryAlertObjects=new ArrayList<IKMemoryAlert>();
	private ArrayList<IKDataBaseConnection> accountDetailsObjects=new ArrayList<IKDataBaseConnection>();
	private ArrayList<IKLogData>logDatalist=new ArrayList<IKLogData>();
	private Typeface fontColabLig,fontRobotoCondensed;
	private IKMemoryAlertAdapter memoryAlertAdapter;
	private ListView memoryAlertList;
	/**
	 * phoneHeight is the reference value from which setFontSize derives each label's divisor;
	 * newPixel holds the latest divisor.
	 */
	private int phoneHeight=592,newPixel;
	private int orginalHeight,orginalWidth,width,height;
	private float density,fontpixel;
	private ImageView clearMemoryAlert,clearmemoryAlertTouch,logoImage,exportIcon,exportIconTouch;
	private Dialog clearMemoryAlertDialog;
	private EditText clearMemoryAlertMsg;
	private Button clearMemoryAlertYESButton,clearMemoryAlertNOButton;
	private TextView clearMemoryAlertTitle,firstTitle,secondTitle;
	private RelativeLayout firstTitleBar,secondTitleBar,firstSubTitleBar,secondSubTitleBar;
	private ImageView logIcon,logIconTouch,menuButton,menuTouch;
	private String accountHost;
	private TextView hostAndDate,layoutDate,noMemoryAlerts,logCount;
	public static String fileName;
	/**
	 * Static, so it outlives this instance; onCreate resets it to 0 and setFontSize sets it to 1,
	 * so text sizes are scaled only on the first onStart after each onCreate.
	 */
	private static int setFont;
	private static int dbFont;
	
	
	
	@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ikmemory_alert);
		assignObjects();
		IKMain.setStuck=0;
		setFont=0;
		pageRefreshHandler = new Handler();
		// Posting from onCreate, which runs once per instance, starts a single refresh chain: the
		// first refresh comes after 30 seconds, then pageRefresh reposts itself.
		pageRefreshHandler.postDelayed(pageRefresh, 30000); 	
	}
	
	@Override
	public void onStart() {
		super.onStart();
		 DisplayMetrics metrics = new DisplayMetrics();
		 getWindowManager().getDefaultDisplay().getMetrics(metrics);
		 orginalWidth=metrics.widthPixels;
		 orginalHeight=metrics.heightPixels;
		 density=metrics.density;  
		 // Worked example: 1080x1920 pixels at density 3 gives width 360 and height 640 dp; a
		 // title bar then gets (int)(3*(640/12)/fontpixel) = 159/fontpixel pixels, since 640/12
		 // truncates to 53.
		 width=(int) (orginalWidth/density);
		 height=(int) (orginalHeight/density);
		 IKLineCharts.density=density;
		 newPixel=(int)(phoneHeight/firstTitle.getTextSize());
		 // orginalHeight now holds the dp height, not pixels.
		 orginalHeight=height;
		 // In landscape the wider side is used, so sizes stay based on the longer screen dimension
		 // in either orientation.
		 if(width>height){
			 height=width;
		 }
		// Every size below and in setFontSize divides by fontpixel, so it must be set before both.
		fontpixel=IKScreenPixels.getFontPixel(height);
		if(setFont==0){
		setFontSize();
		}
		// Each size is density*(height/N)/fontpixel with integer division for height/N; a larger N
		// gives a smaller view, e.g. 30 for the logo against 12 for the bars.
		firstTitleBar.getLayoutParams().height=(int)(density*(height/12)/fontpixel);
		secondTitleBar.getLayoutParams().height=(int)(density*(height/12)/fontpixel);
		exportIcon.getLayoutParams().width=(int)(density*(height/17)/fontpixel);
		exportIcon.getLayoutParams().height=(int)(density*(height/17)/fontpixel);
		logIcon.getLayoutParams().width=(int)(density*(height/12)/fontpixel);
		logIcon.getLayoutParams().height=(int)(density*(height/12)/fontpixel);
		clearMemoryAlert.getLayoutParams().width=(int)(density*(height/15)/fontpixel);
		clearMemoryAlert.getLayoutParams().height=(int)(density*(height/15)/fontpixel);
		menuButton.getLayoutParams().width=(int)(density*(height/12)/fontpixel);
		menuButton.getLayoutParams().height=(int)(density*(height/12)/fontpixel);
		logoImage.getLayoutParams().width=(int)(density*(height/30)/fontpixel);
		logoImage.getLayoutParams().height=(int)(density*(height/30)/fontpixel);
		hostAndDate.getLayoutParams().height=(int)(density*(height/24)/fontpixel);
		layoutDate.getLayoutParams().height=(int)(density*(height/24)/fontpixel);
		firstSubTitleBar.getLayoutParams().height=(int)(density*(height/24)/fontpixel);
		secondSubTitleBar.getLayoutParams().height=(int)(density*(height/24)/fontpixel);
	}
	
	// page refresh handler
	public Runnable pageRefresh = new Runnable() {
		public void run() {
			// Calling onResume directly reruns the whole reload (fonts, log count, drawGraph)
			// without a lifecycle change; the repost keeps the chain going until onDestroy removes
			// it.
			onResume();pageRefreshHandler.postDelayed(pageRefresh, 60000);
		}// page refreshed for every 60 seconds.
	};// end of page refresh handler
	
	@Override
		public void onResume() {
		super.onResume(); 
		IKMain.a=this;
		setFontStyle();
		setLogCount();
		drawGraph();
	}
	
	public void setLogCount(){
		// Clearing first makes repeated resumes replace the list instead of appending to it; the
		// label shows the number of stored log entries, "0" when there are none.
		localedatabase = IKLocalDatabase.getInstance(this); logDatalist.clear();
		logDatalist.addAll(localedatabase.getAllLogData());
		logCount.setText(""+logDatalist.size());
	}

	/**
	 * The shared menuName decides the screen. Only "MemoryAlerts" keeps this activity; every other
	 * value finishes it and opens another screen, except "Home" without a memory alert.
	 */
	public void drawGraph(){
		if(IKStringConstants.menuName.equals("Home")){
			if(IKStringConstants.memoryAlert==1){
				// The flag is reset so a later pass through "Home" only finishes this screen.
				Intent nextActivityIntent = new Intent(IKMemoryAlertDetailed.this,IKGenericGraph.class);startActivity(nextActivityIntent);IKStringConstants.memoryAlert=0;
			}
			finish();
		}else if(IKStringConstants.menuName.equals("Generic")){// for Generic Page
			finish();Intent nextActivityIntent = new Intent(IKMemoryAlertDetailed.this,IKGenericGraph.class);startActivity(nextActivityIntent);
		}else if(IKStringConstants.menuName.equals("Memory")){
			finish();Intent nextActivityIntent = new Intent(IKMemoryAlertDetailed.this,IKGenericGraph.class);startActivity(nextActivityIntent);
		}else if(IKStringConstants.menuName.equals("BufferCatch")){// for Buffer Catch Page
			finish();Intent nextActivityIntent = new Intent(IKMemoryAlertDetailed.this,IKGenericGraph.class);startActivity(nextActivityIntent);
		}else if(IKStringConstants.menuName.equals("MemoryAlerts")){// for Memory Alerts Page
			// Order matters: setAccountHost fills accountHost before setPortAndDate shows it and
			// before an export reads it.
			setAccountHost();setMemoryAlert();setPortAndDate();
		}else{
			// Any menuName not matched above, including an unexpected value, leads to the process
			// details screen.
			finish();Intent nextActivityIntent = new Intent(IKMemoryAlertDetailed.this,IKProcessDetails.class);startActivity(nextActivityIntent);
		}
	}
	
	public void viewMenu(){
		Intent nextActivityIntent = new Intent(IKMemoryAlertDetailed.this,IKGraphMenu.class);startActivity(nextActivityIntent);
	}
	
	public void setMemoryAlert(){
		// With no profile (time 0 or less) the list is left as it was, initially empty, and the
		// adapter shows that.
		if(IKFileConstants.profileCreationTime>0){
		memoryAlertObjects.clear();memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
		}
		// A new adapter is built on each refresh, using the height, density and fontpixel set in
		// onStart, which runs before onResume.
		memoryAlertAdapter = new IKMemoryAlertAdapter(this, R.layout.memory_alert_data, memoryAlertObjects,fontColabLig,height,density,fontpixel);
		memoryAlertList.setAdapter(memoryAlertAdapter);
	}
	
	public void setPortAndDate(){
		Date date;
		SimpleDateFormat sdf;
		if(IKFileConstants.profileCreationTime>0){
		memoryAlertObjects.clear();
		memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
		}
		if(memoryAlertObjects.size()>0){
			// The first alert's currentTime is read as epoch milliseconds; the pattern prints
			// date, 24-hour time and a numeric zone offset such as +0530.
			date=new Date(memoryAlertObjects.get(0).currentTime);
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
			hostAndDate.setText(accountHost);
			layoutDate.setText(sdf.format(date));
			noMemoryAlerts.setVisibility(View.INVISIBLE);
		}else{
			// When there are no alerts, layoutDate keeps whatever text it had and only the "no
			// alerts" label becomes visible.
			hostAndDate.setText(accountHost);
			noMemoryAlerts.setVisibility(View.VISIBLE);
		}
	}
	
	// show the dialog to clear the memory alerts
	public void viewClearDialog(){
		// A new Dialog is built on every call and replaces the fields, so the listeners act on the
		// dialog just shown; findViewById needs its content view set first.
		clearMemoryAlertDialog = new Dialog(this);clearMemoryAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);clearMemoryAlertDialog.setContentView(R.layout.dialog_activity);clearMemoryAlertDialog.show();
		clearMemoryAlertDialog.setCanceledOnTouchOutside(true);
		clearMemoryAlertMsg = (EditText) clearMemoryAlertDialog.findViewById(R.id.dialog_message);
		clearMemoryAlertMsg.setSingleLine(false);
		clearMemoryAlertTitle = (TextView) clearMemoryAlertDialog.findViewById(R.id.dialog_title);
		clearMemoryAlertYESButton = (Button) clearMemoryAlertDialog.findViewById(R.id.dialog_yes_button);
		clearMemoryAlertNOButton = (Button) clearMemoryAlertDialog.findViewById(R.id.dialog_no_button);
		clearMemoryAlertTitle.setTypeface(fontColabLig);clearMemoryAlertMsg.setTypeface(fontColabLig);clearMemoryAlertMsg.setFocusableInTouchMode(true);clearMemoryAlertYESButton.setTypeface(fontColabLig);clearMemoryAlertNOButton.setTypeface(fontColabLig);
		// The EditText serves as a read-only message: transparent, centered, multi-line and not
		// focusable.
		clearMemoryAlertMsg.setGravity(Gravity.CENTER);clearMemoryAlertMsg.setBackgroundColor(Color.argb(0, 0, 0, 0));
		clearMemoryAlertMsg.setText("Clear Memory Alerts?");  // set the message to the edit text, to assign the message
		clearMemoryAlertMsg.setFocusable(false);
		clearMemoryAlertTitle.setVisibility(View.INVISIBLE);
		
		clearMemoryAlertNOButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				clearMemoryAlertDialog.dismiss(); // closing the dialog if user click No
			}
		});

		clearMemoryAlertYESButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				clearMemoryAlertDialog.dismiss();
				// Without a profile nothing is deleted, but onResume still reloads the screen.
				if(IKFileConstants.profileCreationTime>0){
				localedatabase.deleteAllMemoryAlert(IKFileConstants.profileCreationTime);
				}
				onResume();
			}
		});
	}
	
	public void onLogDetailsclick(){
		// The usage counter is bumped before the log page opens, so each tap counts once.
		IKAppUsage.logPage++;
		Intent nextActivityIntent = new Intent(IKMemoryAlertDetailed.this,IKLogDetailsPage.class);
		startActivity(nextActivityIntent);
	}
	
	public void assignObjects(){
		// Must run after setContentView in onCreate, since every lookup reads the inflated layout.
		hostAndDate=(TextView)findViewById(R.id.portNumber);
		layoutDate=(TextView)findViewById(R.id.layout_date);
		noMemoryAlerts=(TextView)findViewById(R.id.NomemoryAlertsData);
		logCount=(TextView)findViewById(R.id.logCountHome);
		firstTitle=(TextView)findViewById(R.id.firstTitle);
		secondTitle=(TextView)findViewById(R.id.secondTitle);
		memoryAlertList=(ListView)findViewById(R.id.memoryAlertList);
		clearMemoryAlert=(ImageView)findViewById(R.id.mamoryAlertClear);
		clearmemoryAlertTouch=(ImageView)findViewById(R.id.clearAlertTouch);
		logoImage=(ImageView)findViewById(R.id.logoImage);
		logIcon=(ImageView)findViewById(R.id.logImage);
		logIconTouch=(ImageView)findViewById(R.id.logIconTouch);
		menuButton=(ImageView)findViewById(R.id.graphMenu);
		menuTouch=(ImageView)findViewById(R.id.graphMenuTouch);
		exportIcon=(ImageView)findViewById(R.id.exportIcon);
		exportIconTouch=(ImageView)findViewById(R.id.exportIconTouch);
		firstTitleBar=(RelativeLayout)findViewById(R.id.firstTitleBar);
		secondTitleBar=(RelativeLayout)findViewById(R.id.secondTitleBar);
		firstSubTitleBar=(RelativeLayout)findViewById(R.id.firstSubTitleBar);
		secondSubTitleBar=(RelativeLayout)findViewById(R.id.secondSubTitleBar);
		// Typefaces are loaded once here; setFontStyle and the clear dialog reuse them, so they
		// exist before onResume.
		fontColabLig=Typeface.createFromAsset(getAssets(),"fonts/ColabLig.otf");
		fontRobotoCondensed=Typeface.createFromAsset(getAssets(),"fonts/RobotoCondensed-Regular.ttf");
		
		// click on the clear icon
		clearmemoryAlertTouch.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				viewClearDialog();
			}
		});
		
		// click on the clear icon
		clearMemoryAlert.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				viewClearDialog();
			}
		});

		menuButton.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				viewMenu();
			}
		});
		menuTouch.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				viewMenu();
			}
		});
		logIcon.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				onLogDetailsclick();
			}
		});
		logIconTouch.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				onLogDetailsclick();
			}
		});
		exportIcon.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				onExportclick();
			}
		});
		exportIconTouch.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				onExportclick();
			}
		});
	}
	
	public void setFontStyle(){
		logCount.setTypeface(fontColabLig);
		layoutDate.setTypeface(fontColabLig);
		hostAndDate.setTypeface(fontColabLig);
		noMemoryAlerts.setTypeface(fontColabLig);
		firstTitle.setTypeface(fontRobotoCondensed);
		secondTitle.setTypeface(fontRobotoCondensed);
	}

	public void setFontSize(){
		setFont=1;
		// A text size above 592 px gives a divisor of 0; height/0 throws ArithmeticException, the
		// catch swallows it, and the remaining labels keep their sizes.
		try{
			// For each label the divisor is 592 / current text size and the new size is (height /
			// divisor) / density / fontpixel; e.g. a 37 px title gives 592/37 = 16, and with
			// height 640, density 3 and fontpixel 1 that is 40/3, about 13.3 sp.
			newPixel=(int)(phoneHeight/firstTitle.getTextSize());
			firstTitle.setTextSize((height/newPixel)/density/fontpixel);
			newPixel=(int)(phoneHeight/secondTitle.getTextSize());
			secondTitle.setTextSize((height/newPixel)/density/fontpixel);
			newPixel=(int)(phoneHeight/logCount.getTextSize());
			logCount.setTextSize((height/newPixel)/density/fontpixel);
			newPixel=(int)(phoneHeight/layoutDate.getTextSize());
			layoutDate.setTextSize((height/newPixel)/density/fontpixel);
			newPixel=(int)(phoneHeight/hostAndDate.getTextSize());
			hostAndDate.setTextSize((height/newPixel)/density/fontpixel);
			newPixel=(int)(phoneHeight/noMemoryAlerts.getTextSize());
			noMemoryAlerts.setTextSize((height/newPixel)/density/fontpixel);
		}catch (Exception e) {}
	}

	public void setAccountHost(){
		// Runs on every MemoryAlerts refresh, so a profile change shows the new host at the next
		// resume.
		accountDetailsObjects.clear();accountDetailsObjects.addAll(localedatabase.getAccountDetails(IKFileConstants.profileCreationTime));
		// The current profile's host is shown; without one it is empty.
		if(accountDetailsObjects.size()>0){
			accountHost=accountDetailsObjects.get(0).host;
		}else{
			accountHost="";
		}
	}
	
	public void onExportclick(){
		// file_url stays null; the task ignores its argument and builds the path from
		// IKProcessDetails.fileName.
		String file_url = null;
		if(IKFileConstants.profileCreationTime>0){
			memoryAlertObjects.clear();
			memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
		}
		// The check uses the list just reloaded; with no profile it tests the list kept from the
		// last refresh.
		if(memoryAlertObjects.size()>0){
			new BackgroundProcess().execute(file_url);
		}else{
			Toast.makeText(this,"No statistics to export",Toast.LENGTH_LONG).show();	
		}
	}
	
	/**
	 * Inner task, so it uses this activity's database, accountHost and context for the chooser and
	 * toasts.
	 */
	public class BackgroundProcess  extends AsyncTask<String, String, String>{
		
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			// Orientation is fixed while the export runs and set back to sensor-driven in each
			// onPostExecute branch.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		
		}
		@Override
		protected String doInBackground(String... f_url) {
			// The list is this task's own: the on-screen adapter shows the field's list. A failure
			// leaves the file name null, and onPostExecute then opens no email chooser.
			ArrayList<IKMemoryAlert> memoryAlertObjects = new ArrayList<IKMemoryAlert>();
			// Cleared before writing so a name left by an earlier export cannot be taken as this
			// run's file.
			IKProcessDetails.fileName = null;
			try{
				IKAppUsage.MemoryAlertExport++;
				if(IKFileConstants.profileCreationTime>0){
					memoryAlertObjects.clear();
					memoryAlertObjects.addAll(localedatabase.getAllMemoryAlertData(IKFileConstants.profileCreationTime));
					}
					// accountHost is read here on the background thread, as last set by
					// setAccountHost.
					IKWriteDataToCSV.writeData(memoryAlertObjects,accountHost);
					// Records the export in the shared internal-activity list as the date text
					// followed by ",Exported MemoryAlerts statistics".
					Date date=new Date();IKInternalActivity.internalActivity.add(date.toString()+","+"Exported "+"MemoryAlerts"+" statistics");
			}catch(Exception e){
				IKProcessDetails.fileName = null;
			}
			// Always returns null; the outcome reaches onPostExecute only through the static file
			// name.
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... progress) {
			
		}
		
		@Override
		protected void onPostExecute(String file_url) {
			if (IKProcessDetails.fileName == null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				Toast.makeText(IKMemoryAlertDetailed.this, "The statistics could not be exported", Toast.LENGTH_LONG).show();
				return;
			}
			// The file path is rebuilt from this root plus "/sqlserver"; mkdirs creates the folder
			// if it is missing and leaves it unchanged if it exists.
			File root = Environment.getExternalStoragePublicDirectory(Environment.MEDIA_MOUNTED);
			File fileDir=new File(root.getAbsolutePath()+"/sqlserver");
			fileDir.mkdirs();
			final Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Memory Alerts From Example SQL Monitor App");
			emailIntent.putExtra(Intent.EXTRA_TEXT,"Hi, \nAttached is the CSV of the " +"Memory Alerts" +" from the Example SQL Monitor App. \nEasy to import into Excel! \nThanks for helping us make your life better with our App! \n\n\nLove, \nExample Team \nsupport@monitor.example ");
			// The message/rfc822 type narrows the chooser to apps that handle email.
			emailIntent.setType("message/rfc822");
			// IKWriteDataToCSV stores the exported file's name in IKProcessDetails.fileName.
			Uri uri = Uri.fromFile(new File(fileDir.toString(), IKProcessDetails.fileName));
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(emailIntent, "Send Email"));
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Removing the pending callback ends the refresh chain, so pageRefresh never calls
		// onResume on a destroyed activity.
		pageRefreshHandler.removeCallbacks(pageRefresh);
	}
	
}
