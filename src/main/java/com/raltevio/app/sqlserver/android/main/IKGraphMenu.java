/*
 * Shows a panel of graph sections as an Activity that closes as soon as a section is chosen, and
 * hands the choice back through the static IKStringConstants.menuName. onCreate inflates the
 * layout and wires the buttons and most of their text labels to per-section handlers. onStart
 * measures the screen, publishes size values to IKLineCharts statics, sizes the panel and buttons,
 * and scales fonts once per creation. onResume applies the typeface and highlights whichever entry
 * menuName already names. Most handlers set menuName, append a timestamped line to
 * IKInternalActivity.internalActivity, sometimes bump an IKAppUsage counter, and then call finish.
 */
package com.raltevio.app.sqlserver.android.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltevio.app.sqlserver.android.chart.IKLineCharts;
import com.raltevio.app.sqlserver.android.constants.IKAppUsage;
import com.raltevio.app.sqlserver.android.constants.IKInternalActivity;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.free.R;

import java.util.Date;

public class IKGraphMenu extends Activity 
{
	/**
	 * Text labels that sit beside the buttons below; each label with a listener runs the same
	 * handler as its button.
	 */
	private TextView homeText;
	private TextView genericText;
	private TextView memoryText;
	private TextView memoryAlertText;
	private TextView bufferCatchText;
	private TextView queryText;
	private TextView processText;
	private TextView errorLogsText;
	private TextView indexesText;
	private TextView serverConfigText;
	private TextView securityText;
	private TextView agentJobsText;
	
	/**
	 * Views hidden in pairs by setSelectedColor for the current entry; they are set INVISIBLE
	 * there and never shown again by this class.
	 */
	private View homeview;
	private View genericview;
	private View memoryview;
	private View memoryAlertview;
	private View bufferCatchView;
	private View queryview;
	private View processview;
	private View errorLogsview;
	private View securityview;
	private View sqlJobsview;
	
	private Button home;
	private Button generic;
	private Button memory;
	private Button memoryAlert;
	private Button bufferCatch;
	private Button query;
	private Button process;
	private Button errorLogs;
	private Button indexes;
	private Button serverConfig;
	private Button security;
	private Button agentJobs;
	
	/**
	 * Raw pixel size from DisplayMetrics; onStart later overwrites orginalHeight with the height
	 * in dp.
	 */
	private int orginalWidth;
	private int orginalHeight;
	/**
	 * Screen size in dp, i.e. pixels divided by density and truncated; height then becomes the
	 * longer side and drives all scaling below.
	 */
	private int width;
	private int height;
	private float density;
	/**
	 * Value from IKScreenPixels for the longer dp side, used as a divisor in both the button width
	 * and the text size formulas.
	 */
	private float fontpixel;
	/**
	 * Static, so it outlives one instance; onCreate resets it to 0 and setFontSize sets it to 1,
	 * so text is scaled once per creation even though onStart runs again after every stop and
	 * restart. A second pass would start from the already scaled getTextSize and compound the
	 * change.
	 */
	private static int setFont = 0;
	private static int dbFont = 0;
	
	/**
	 * Numerator of the ratio in setFontSize; newPixel keeps the last ratio computed there.
	 */
	private int phoneHeight = 592;
	private int newPixel;
	
	private RelativeLayout graphMenuPage;
	private Typeface fontColabig;
	private Typeface fontoswaldlight;
	
	/**
	 * requestWindowFeature has to come before setContentView, which the framework requires, and
	 * assignObjects has to come after it because it looks up views in that layout.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.graph_menu);
		assignObjects();
		// A new instance must rescale its freshly inflated text, so the static flag left at 1 by
		// an earlier instance is cleared here.
		setFont = 0;
	}

    public void onStart() {
        super.onStart();
        // Example: a 1080 x 1920 screen at density 3 gives width 360 and height 640 in dp.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        orginalWidth = dm.widthPixels;
        orginalHeight = dm.heightPixels;
        density = dm.density;
        width = (int) (orginalWidth / density);
        height = (int) (orginalHeight / density);
        // The chart code receives the raw pixel size, taken before the dp conversion below.
        IKLineCharts.width = orginalWidth;
        IKLineCharts.height = orginalHeight;
        // From here orginalHeight holds the dp height, not pixels.
        orginalHeight = height;
        // Scale against the longer screen side
        if (width > height)
            height = width;

        // Computed after the longer-side swap, so portrait and landscape get the same value.
        fontpixel = IKScreenPixels.getFontPixel(height);
        IKLineCharts.density = density;
        IKLineCharts.fontpixel = fontpixel;
        // Must run after fontpixel, density and height are set, since setFontSize reads all three.
        if(setFont == 0) setFontSize();
        // This local shadows the dp field and holds raw pixels, so the panel gets 80 percent of
        // the screen width: 1080 - 1080 / 5 = 864 px.
        int width = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = graphMenuPage.getLayoutParams();
        layoutParams.width = width - width / 5;
        graphMenuPage.setLayoutParams(layoutParams);
    	// Each of the twelve buttons gets the same width, density * (height / 13) / fontpixel,
    	// with height / 13 as integer division; for height 640 and density 3 that is 49 * 3 = 147
    	// divided by fontpixel.
    	home.getLayoutParams().width = (int) (density * (height/13) / fontpixel);
    	generic.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	memory.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	memoryAlert.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	bufferCatch.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	query.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	process.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	errorLogs.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	indexes.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	serverConfig.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	security.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    	agentJobs.getLayoutParams().width = (int) (density * (height/13)/ fontpixel);
    
    }
    
	/**
	 * Runs each time the menu comes to the front, so the highlight always follows the current
	 * menuName.
	 */
	public void onResume() {
		super.onResume();
		setFontStyle();
		setSelectedColor();
	}
	
	

	/**
	 * Caches every view the other methods use, loads the two typefaces from assets and installs
	 * the click handlers; any later method run before this one would meet null fields.
	 */
	@SuppressLint("CutPasteId")
	public void assignObjects(){
		
		fontColabig = Typeface.createFromAsset(getAssets(), "fonts/ColabLig.otf");
		fontoswaldlight = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Light.otf");
		graphMenuPage = (RelativeLayout) findViewById(R.id.graph_menu_page);
		
		homeText = (TextView) findViewById(R.id.homeText);
		genericText = (TextView) findViewById(R.id.genericText);
		memoryText = (TextView) findViewById(R.id.memoryText);
		memoryAlertText = (TextView) findViewById(R.id.memoryAlertText);
		bufferCatchText = (TextView) findViewById(R.id.bufferText);
		queryText = (TextView) findViewById(R.id.queryText);
		processText = (TextView) findViewById(R.id.processText);
		errorLogsText = (TextView) findViewById(R.id.ErrorLogDate);
		indexesText = (TextView) findViewById(R.id.graphIndexesText);
		serverConfigText = (TextView) findViewById(R.id.graphServerConfigText);
		securityText = (TextView) findViewById(R.id.graphSecurityText);
		agentJobsText = (TextView) findViewById(R.id.graphServerPropertiesText);
		
		home = (Button) findViewById(R.id.graph_home_button);
		generic = (Button) findViewById(R.id.graph_generic_button);
		memory = (Button) findViewById(R.id.graph_memory_button);
		memoryAlert = (Button) findViewById(R.id.graph_memoryAlert_button);
		bufferCatch = (Button) findViewById(R.id.graph_bufferCatch_button);
		query = (Button) findViewById(R.id.graph_query_button);
		process = (Button) findViewById(R.id.graph_Process_button);
		errorLogs = (Button) findViewById(R.id.graph_ErrorLogs_button);
		indexes = (Button) findViewById(R.id.graph_index_button);
		serverConfig = (Button) findViewById(R.id.graph_serverConfig_button);
		security = (Button) findViewById(R.id.graph_security_button);
		agentJobs = (Button) findViewById(R.id.agent_job_button);
		
		// Ten such views are looked up; the indexes and serverConfig entries have none.
		homeview = findViewById(R.id.homeview);
		genericview = findViewById(R.id.genericview);
		memoryview = findViewById(R.id.memview);
		memoryAlertview = findViewById(R.id.memoryalertView);
		bufferCatchView = findViewById(R.id.bufferView);
		queryview  = findViewById(R.id.queryView);
		processview  = findViewById(R.id.processView);
		errorLogsview  = findViewById(R.id.errorlogView);
		securityview  = findViewById(R.id.securityView);
		sqlJobsview  = findViewById(R.id.sqljobview);
		
		// Swallow taps on the menu panel itself
		graphMenuPage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
			
		});
		
		// Home only sets menuName and closes; it neither logs nor bumps a counter.
		home.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				
				IKStringConstants.menuName="Home";
				finish();
				
			}
			
		});
		
		// The handlers write menuName before finish so the value is in place when this activity
		// closes; the log line reads like "<Date.toString()>,Generic menu selected".
		generic.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Generic";
				// Counter for this section kept in a static field of IKAppUsage, read-modify-write
				// on the calling UI thread.
				IKAppUsage.generalStatisticsMenu = IKAppUsage.generalStatisticsMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Generic" + " menu selected");
				finish();
				
			}
			
		});
		
		memory.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Memory";
				IKAppUsage.MemoryStatisticsMenu = IKAppUsage.MemoryStatisticsMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Memory" + " menu selected");
				finish();	
			}		
		});
		
		memoryAlert.setOnClickListener(new OnClickListener() {
		
			public void onClick (View v) {
				IKStringConstants.menuName="MemoryAlerts";
				IKAppUsage.MemoryAlertMenu = IKAppUsage.MemoryAlertMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "MemoryAlerts" + " menu selected");
				finish();	
			}		
		});
		
		bufferCatch.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="BufferCatch";
				IKAppUsage.bufferCatchMenu = IKAppUsage.bufferCatchMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "BufferCatch" + " menu selected");
				finish();	
			}		
		});
		
		// Query, Processes, ErrorLogs, SecurityRole and AgentJobs log the selection but bump no
		// IKAppUsage counter.
		query.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Query";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Query" + " menu selected");
				finish();	
			}		
		});
		
		process.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Processes";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Processes" + " menu selected");
				finish();	
			}		
		});
		
		errorLogs.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="ErrorLogs";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "ErrorLogs" + " menu selected");
				finish();	
			}		
		});
		
		// Tapping indexes or serverConfig does nothing: the menu stays open and menuName is
		// unchanged, and their text labels get no listener at all.
		indexes.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
			}		
		});
		
		serverConfig.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
			}		
		});
		
		security.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="SecurityRole";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "SecurityRole" + " menu selected");
				finish();	
			}		
		});
		agentJobs.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="AgentJobs";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "AgentJobs" + " menu selected");
				finish();	
			}		
		});
		
		// Label handlers repeat the button handlers, so a tap on either has the same effect; any
		// change to one section has to be made in both places.
		homeText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				
				IKStringConstants.menuName="Home";
				finish();
				
			}
			
		});
		
		genericText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Generic";
				IKAppUsage.generalStatisticsMenu = IKAppUsage.generalStatisticsMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Generic" + " menu selected");
				finish();
				
			}
			
		});
		
		memoryText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Memory";
				IKAppUsage.MemoryStatisticsMenu = IKAppUsage.MemoryStatisticsMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Memory" + " menu selected");
				finish();	
			}		
		});
		
		memoryAlertText.setOnClickListener(new OnClickListener() {
		
			public void onClick (View v) {
				IKStringConstants.menuName="MemoryAlerts";
				IKAppUsage.MemoryAlertMenu = IKAppUsage.MemoryAlertMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "MemoryAlerts" + " menu selected");
				finish();	
			}		
		});
		
		bufferCatchText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="BufferCatch";
				IKAppUsage.bufferCatchMenu = IKAppUsage.bufferCatchMenu + 1;
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "BufferCatch" + " menu selected");
				finish();	
			}		
		});
		
		queryText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Query";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Query" + " menu selected");
				finish();	
			}		
		});
		
		processText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="Processes";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "Processes" + " menu selected");
				finish();	
			}		
		});
		
		errorLogsText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="ErrorLogs";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "ErrorLogs" + " menu selected");
				finish();	
			}		
		});
		
		securityText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="SecurityRole";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "SecurityRole" + " menu selected");
				finish();	
			}		
		});
		agentJobsText.setOnClickListener(new OnClickListener() {
			
			public void onClick (View v) {
				IKStringConstants.menuName="AgentJobs";
				Date now = new Date();
				IKInternalActivity.internalActivity.add(now.toString()+","+ "AgentJobs" + " menu selected");
				finish();	
			}		
		});
		
	}
	
	/**
	 * Applies Oswald Light to all twelve buttons and twelve labels; called from onResume, after
	 * assignObjects has loaded the typeface.
	 */
	public void setFontStyle() {
		
		home.setTypeface(fontoswaldlight);
		generic.setTypeface(fontoswaldlight);
		memory.setTypeface(fontoswaldlight);
		memoryAlert.setTypeface(fontoswaldlight);
		bufferCatch.setTypeface(fontoswaldlight);
		query.setTypeface(fontoswaldlight);
		process.setTypeface(fontoswaldlight);
		errorLogs.setTypeface(fontoswaldlight);
		indexes.setTypeface(fontoswaldlight);
		serverConfig.setTypeface(fontoswaldlight);
		security.setTypeface(fontoswaldlight);
		agentJobs.setTypeface(fontoswaldlight);
		
		
		homeText.setTypeface(fontoswaldlight);
		genericText.setTypeface(fontoswaldlight);
		memoryText.setTypeface(fontoswaldlight);
		memoryAlertText.setTypeface(fontoswaldlight);
		bufferCatchText.setTypeface(fontoswaldlight);
		queryText.setTypeface(fontoswaldlight);
		processText.setTypeface(fontoswaldlight);
		errorLogsText.setTypeface(fontoswaldlight);
		indexesText.setTypeface(fontoswaldlight);
		serverConfigText.setTypeface(fontoswaldlight);
		securityText.setTypeface(fontoswaldlight);
		agentJobsText.setTypeface(fontoswaldlight);
		
	}
	
	
	/**
	 * Scales each button and label from its current size: newPixel = (int)(592 / current px size),
	 * then the new size in sp is (height / newPixel, an integer division) / density / fontpixel.
	 */
	public void setFontSize() {
		
		// Set before the try, so a failure partway through still counts as done and the next
		// onStart will not retry.
		setFont = 1;
		
		try {
			
			// Example: a 42 px size gives 592 / 42 = 14, then 640 / 14 = 45, / 3 = 15.0, then
			// divided by fontpixel. A size above 592 px makes newPixel 0 and the integer division
			// throws ArithmeticException, which the catch absorbs, leaving this and all later
			// views at their layout sizes.
			newPixel = (int)(phoneHeight / home.getTextSize());
			home.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / generic.getTextSize());
			generic.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / memory.getTextSize());
			memory.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / memoryAlert.getTextSize());
			memoryAlert.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / bufferCatch.getTextSize());
			bufferCatch.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			
			newPixel = (int)(phoneHeight / homeText.getTextSize());
			homeText.setTextSize(height / newPixel / density
					/ fontpixel);
			
			
			newPixel = (int)(phoneHeight / genericText.getTextSize());
			genericText.setTextSize(height / newPixel / density
					/ fontpixel);
			
			newPixel = (int)(phoneHeight / memoryText.getTextSize());
			memoryText.setTextSize(height / newPixel / density
					/ fontpixel);
			
			newPixel = (int)(phoneHeight / memoryAlertText.getTextSize());
			memoryAlertText.setTextSize(height / newPixel / density
					/ fontpixel);
			
			newPixel = (int)(phoneHeight / bufferCatchText.getTextSize());
			bufferCatchText.setTextSize(height / newPixel / density
					/ fontpixel);
			
			
			newPixel = (int)(phoneHeight / query.getTextSize());
			query.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / process.getTextSize());
			process.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / errorLogs.getTextSize());
			errorLogs.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			
			newPixel = (int)(phoneHeight / indexes.getTextSize());
			indexes.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / serverConfig.getTextSize());
			serverConfig.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			
			newPixel = (int)(phoneHeight / security.getTextSize());
			security.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / agentJobs.getTextSize());
			agentJobs.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			
			newPixel = (int)(phoneHeight / queryText.getTextSize());
			queryText.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / processText.getTextSize());
			processText.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / errorLogsText.getTextSize());
			errorLogsText.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			
			newPixel = (int)(phoneHeight / indexesText.getTextSize());
			indexesText.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / serverConfigText.getTextSize());
			serverConfigText.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			
			newPixel = (int)(phoneHeight / securityText.getTextSize());
			securityText.setTextSize(height / newPixel / density
					/ fontpixel); 
			
			newPixel = (int)(phoneHeight / agentJobsText.getTextSize());
			agentJobsText.setTextSize(height / newPixel / density
					/ fontpixel); 
			
		} catch (Exception e) {
			
		}
		
	}
	/**
	 * Compares menuName case-sensitively with the exact strings the handlers set; an unmatched
	 * name highlights nothing and hides no views. Home alone uses background rgb(80,163,183) and
	 * keeps its button text color; the other entries get a gray 153 background, white button text
	 * and gray 204 label text.
	 */
	public void setSelectedColor() {
	
		
		
		if(IKStringConstants.menuName.equals("Home")){
			
			home.setBackgroundColor(Color.rgb(80,163,183));
			homeText.setBackgroundColor(Color.rgb(80,163,183));
			homeText.setTextColor(Color.rgb(204,204,204));
			
		}
		else if(IKStringConstants.menuName.equals("Generic")){
			
			generic.setBackgroundColor(Color.rgb(153,153,153));
			generic.setTextColor(Color.WHITE);
			genericText.setTextColor(Color.rgb(204,204,204));
			genericText.setBackgroundColor(Color.rgb(153,153,153));
			// INVISIBLE keeps the space the view takes. Each non-home entry hides two of the views
			// looked up in assignObjects, and the pairs differ per entry.
			genericview.setVisibility(View.INVISIBLE);
			homeview.setVisibility(View.INVISIBLE);
			
		}
		else if(IKStringConstants.menuName.equals("Memory")){
			
			memory.setBackgroundColor(Color.rgb(153,153,153));
			memory.setTextColor(Color.WHITE);
			memoryText.setTextColor(Color.rgb(204,204,204));
			memoryText.setBackgroundColor(Color.rgb(153,153,153));
			memoryview.setVisibility(View.INVISIBLE);
			genericview.setVisibility(View.INVISIBLE);
			
		}
		
else if(IKStringConstants.menuName.equals("MemoryAlerts")){
			
			memoryAlert.setBackgroundColor(Color.rgb(153,153,153));
			memoryAlert.setTextColor(Color.WHITE);
			memoryAlertText.setTextColor(Color.rgb(204,204,204));
			memoryAlertText.setBackgroundColor(Color.rgb(153,153,153));
			memoryview.setVisibility(View.INVISIBLE);
			memoryAlertview.setVisibility(View.INVISIBLE);
			
		}
		
else if(IKStringConstants.menuName.equals("BufferCatch")){
			
			bufferCatch.setBackgroundColor(Color.rgb(153,153,153));
			bufferCatch.setTextColor(Color.WHITE);
			bufferCatchText.setTextColor(Color.rgb(204,204,204));
			bufferCatchText.setBackgroundColor(Color.rgb(153,153,153));
			bufferCatchView.setVisibility(View.INVISIBLE);
			processview.setVisibility(View.INVISIBLE);
			
		}
else if(IKStringConstants.menuName.equals("Query")){
	
	query.setBackgroundColor(Color.rgb(153,153,153));
	query.setTextColor(Color.WHITE);
	queryText.setTextColor(Color.rgb(204,204,204));
	queryText.setBackgroundColor(Color.rgb(153,153,153));
	queryview.setVisibility(View.INVISIBLE);
	memoryAlertview.setVisibility(View.INVISIBLE);
	
}
else if(IKStringConstants.menuName.equals("Processes")){
	
	process.setBackgroundColor(Color.rgb(153,153,153));
	process.setTextColor(Color.WHITE);
	processText.setTextColor(Color.rgb(204,204,204));
	processText.setBackgroundColor(Color.rgb(153,153,153));
	processview.setVisibility(View.INVISIBLE);
	errorLogsview.setVisibility(View.INVISIBLE);
	
}
else if(IKStringConstants.menuName.equals("ErrorLogs")){
	
	errorLogs.setBackgroundColor(Color.rgb(153,153,153));
	errorLogs.setTextColor(Color.WHITE);
	errorLogsText.setTextColor(Color.rgb(204,204,204));
	errorLogsText.setBackgroundColor(Color.rgb(153,153,153));
	// For ErrorLogs the hidden pair is securityview and sqlJobsview, not errorLogsview.
	securityview.setVisibility(View.INVISIBLE);
	sqlJobsview.setVisibility(View.INVISIBLE);
}
else if(IKStringConstants.menuName.equals("SecurityRole")){
	
	security.setBackgroundColor(Color.rgb(153,153,153));
	security.setTextColor(Color.WHITE);
	securityText.setTextColor(Color.rgb(204,204,204));
	securityText.setBackgroundColor(Color.rgb(153,153,153));
	securityview.setVisibility(View.INVISIBLE);
	bufferCatchView.setVisibility(View.INVISIBLE);
}
else if(IKStringConstants.menuName.equals("AgentJobs")){
	
	agentJobs.setBackgroundColor(Color.rgb(153,153,153));
	agentJobs.setTextColor(Color.WHITE);
	agentJobsText.setTextColor(Color.rgb(204,204,204));
	agentJobsText.setBackgroundColor(Color.rgb(153,153,153));
	// AgentJobs hides errorLogsview and queryview, which other entries also hide in their own
	// pairs.
	errorLogsview.setVisibility(View.INVISIBLE);
	queryview.setVisibility(View.INVISIBLE);
}
	}	
}
