/*
 * Shows the log entries stored in the local database as a list. A back button finishes the screen,
 * and a clear button asks for confirmation before deleting every entry. onCreate binds the views
 * and listeners, and onStart measures the screen in dp and sizes the title bar and buttons.
 * onResume reloads the entries and builds a fresh adapter with the same scaling values. Confirming
 * the clear dialog deletes all rows and calls onResume directly, so the list and the empty-state
 * label refresh. The static setFont flag, reset in onCreate, limits text scaling in onStart to
 * once per page creation.
 */
package com.raltevio.app.sqlserver.android.logdetails;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.chart.IKLineCharts;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.main.IKAddConnection;
import com.raltevio.app.sqlserver.android.main.IKMain;

import java.util.ArrayList;

public class IKLogDetailsPage extends Activity {
	
	private ListView listView;
	private TextView logTitle;
	private TextView noLogdata;
	private Button backButton;
	private Button clearButton;
	private RelativeLayout titleBar;
	public IKLogListAdapter adapter;
	private int orginalHeight;
	private int orginalWidth;
	private int height;
	private int width;
	private float density ;
	private int newPixel;
	private Typeface fontColabig;
	/**
	 * Reference value that setFontSize divides by each view's current pixel text size to get a
	 * divisor; the list adapter uses the same 592.
	 */
	private int phoneHeight=592;
 	/**
 	 * Static, so it is shared by every instance of the page; onCreate resets it to 0 and
 	 * setFontSize sets it to 1.
 	 */
 	private static int setFont;
 	private Dialog clearlogDataDialog;
 	private EditText clearlogDataMsg;
 	private Button clearlogDataYESButton;
 	private Button clearlogDataNOButton;
	private TextView clearlogDataTitle;
 	private static  int dbFont;
 	/**
 	 * This same list object is handed to the adapter; onResume clears and refills it rather than
 	 * replacing it.
 	 */
 	private ArrayList<IKLogData> logItems = new ArrayList<IKLogData>();
 	/**
 	 * The field initializer runs before onCreate with the activity as context; onResume and
 	 * viewClearDialog fetch the instance again.
 	 */
 	private IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(this);
 	private float fontpixel;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
 
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.log_details_page);
        assignObjects();
        // Reset here so the next onStart scales text for this new page, even if an earlier
        // instance left the static flag at 1.
        setFont=0;
        IKMain.setStuck=0;
       
    }
 
 
   @Override
   public void onStart(){
	   super.onStart();
	   
	    DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		orginalWidth = metrics.widthPixels;
		orginalHeight = metrics.heightPixels;
		density  = metrics.density;
		// Converts pixels to dp, for example 1080 x 1920 px at density 3.0 gives width 360 and
		// height 640.
		width = (int) (orginalWidth / density);    
    	height = (int) (orginalHeight /density);
    	IKLineCharts.density=density;
    	// From here orginalHeight holds the dp height, before height is raised to the longer side.
    	orginalHeight=height;
    	// height becomes the longer side, so landscape uses the same base as portrait; 640 x 360
    	// dp gives height 640.
    	if (width > height ) {
			height = width;
		}
 
		fontpixel=IKScreenPixels.getFontPixel(height);
		// Text sizes are scaled only once per page creation
		if(setFont == 0) {
		setFontSize();
		}
		// One twelfth of the dp height, turned back into pixels and divided by fontpixel; height
		// 640, density 3 and fontpixel 1 give 53 * 3 = 159 px, since 640 / 12 is integer division.
		titleBar.getLayoutParams().height = (int) ((density * (height  / 12) )/fontpixel);
		backButton.getLayoutParams().height = (int) ((density * (height  / 12) )/fontpixel);
		clearButton.getLayoutParams().height = (int) ((density * (height  / 12) )/fontpixel);
		// Each button gets a quarter of the dp width, so 360 / 4 = 90 dp becomes 270 px at density
		// 3 and fontpixel 1.
		backButton.getLayoutParams().width = (int) ((density * (width  /4) )/fontpixel);
		clearButton.getLayoutParams().width = (int) ((density * (width  /4) )/fontpixel);
}
   
 	@Override
	public void onResume() {
		super.onResume();
		// Stores this activity in static fields of other classes, which then keep a reference to
		// it.
		IKMain.a=this;
		IKAddConnection.testDialog =this;
		setFontStyle();
		localedatabase=IKLocalDatabase.getInstance(this); 
		// The entries are reloaded on every resume, so rows deleted through the clear dialog
		// disappear once it calls onResume.
		logItems.clear();
		logItems.addAll(localedatabase.getAllLogData());
		
		// INVISIBLE hides the "no data" label but still keeps its space in the layout.
		if (logItems.size() > 0) {
			noLogdata.setVisibility(TextView.INVISIBLE);
			}else{
				noLogdata.setVisibility(TextView.VISIBLE);
			}
		
		
		// A new adapter is built on every resume with the height, density and fontpixel from
		// onStart, which runs before onResume.
		adapter = new IKLogListAdapter(IKLogDetailsPage.this,
				R.layout.log_data_view, logItems,fontColabig,height,density,fontpixel);
		listView.setAdapter(adapter);
	}
 	
 	/**
 	 * Builds a new dialog on each tap of the clear button and overwrites clearlogDataDialog, the
 	 * field that onDestroy checks.
 	 */
 	public void viewClearDialog(){
 		clearlogDataDialog = new Dialog(IKLogDetailsPage.this);
		clearlogDataDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		clearlogDataDialog.setContentView(R.layout.dialog_activity);
		clearlogDataDialog.show();
		clearlogDataDialog.setCanceledOnTouchOutside(true);	
		clearlogDataMsg = (EditText) clearlogDataDialog.findViewById(R.id.dialog_message);
		clearlogDataMsg.setSingleLine(false);
		clearlogDataTitle=(TextView)clearlogDataDialog.findViewById(R.id.dialog_title);
		clearlogDataYESButton = (Button) clearlogDataDialog.findViewById(R.id.dialog_yes_button);
		clearlogDataNOButton = (Button) clearlogDataDialog.findViewById(R.id.dialog_no_button);
		clearlogDataTitle.setTypeface(fontColabig);
		clearlogDataMsg.setTypeface(fontColabig);
		clearlogDataMsg.setFocusableInTouchMode(true);
		clearlogDataYESButton.setTypeface(fontColabig);
		clearlogDataNOButton.setTypeface(fontColabig);
		clearlogDataMsg.setGravity(Gravity.CENTER);
		// A transparent background with focus turned off makes the EditText read as a plain
		// message line.
		clearlogDataMsg.setBackgroundColor(Color.argb(0, 0, 0, 0));
		clearlogDataMsg.setText("Clear Log Data?");
		clearlogDataMsg.setFocusable(false);
		clearlogDataTitle.setVisibility(TextView.INVISIBLE);
		localedatabase=IKLocalDatabase.getInstance(this);
// Cancel Button Click Action
		clearlogDataNOButton.setOnClickListener(new Button.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearlogDataDialog.dismiss();
			}
		});
// OK Button Click Action
		clearlogDataYESButton.setOnClickListener(new Button.OnClickListener() {					
			@Override
			public void onClick(View v) {	
					clearlogDataDialog.dismiss();
					
						// Deletion runs after the dismiss; onResume then rebuilds the list from
						// the emptied table.
						localedatabase.deleteAllLogData();
						  // Calls the lifecycle method directly to refresh, which also re-runs
						  // setFontStyle and the static registrations.
						  IKLogDetailsPage.this.onResume();
			}
		});
 	}
 	public  void assignObjects(){
 		listView = (ListView) findViewById(R.id.Log_Details_list);	
 		backButton=(Button) findViewById(R.id.log_back_button);
 		clearButton=(Button) findViewById(R.id.log_clear_button);
 	    noLogdata=(TextView) findViewById(R.id.no_Log_data);
 	    logTitle=(TextView) findViewById(R.id.log_header);
 	    // Loaded from assets once per onCreate and shared by the dialog, the title views and the
 	    // adapter.
 	    fontColabig = Typeface.createFromAsset(getAssets(),
				"fonts/ColabLig.otf");
 	    titleBar=(RelativeLayout) findViewById(R.id.header);
 	    backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {       
            	finish();
            }
        });
 	    
 	    clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {    
            	viewClearDialog();
            }
        });
 		
 	}
 	
	public void setFontStyle() {
		
		logTitle.setTypeface(fontColabig);
		noLogdata.setTypeface(fontColabig);
		backButton.setTypeface(fontColabig);
		clearButton.setTypeface(fontColabig);
		
	}
	
	
	/**
	 * Each size in sp is height / (int)(592 / currentPx) / density / fontpixel. A 48 px text gives
	 * newPixel 12, then 640 / 12 = 53 (integer), and 53 / 3.0 / 1 = 17.67.
	 */
	public void setFontSize() {
		// The flag is set before the work, so scaling counts as done even if an exception stops it
		// part-way.
		setFont=1;
	try{
			newPixel = (int) (phoneHeight /logTitle.getTextSize());
		 	logTitle.setTextSize(height /newPixel/density/fontpixel);
		 	newPixel = (int) (phoneHeight /noLogdata.getTextSize());
		 	noLogdata.setTextSize(height /newPixel/density/fontpixel);
		 	newPixel = (int) (phoneHeight /backButton.getTextSize());
			backButton.setTextSize(height /newPixel/density/fontpixel);
		 	newPixel = (int) (phoneHeight /clearButton.getTextSize());
			clearButton.setTextSize(height /newPixel/density/fontpixel);
		
		}catch(Exception e){
			
		}
	}
	
	@Override
	public void onDestroy() {
		// A clear-log dialog still showing goes with this screen.
		if (clearlogDataDialog != null && clearlogDataDialog.isShowing()) {
			clearlogDataDialog.dismiss();
		}
		super.onDestroy();
	}

 	
 }
