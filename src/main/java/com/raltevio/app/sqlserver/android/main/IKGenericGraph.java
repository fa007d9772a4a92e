/*
 * Shows database server statistics as up to seven time-series line charts, chosen by the shared
 * menu name in IKStringConstants: general counters, memory and workers, or buffer, latch and lock
 * figures. Other menu names send the user to another activity. Each draw method loads rows for the
 * current profile from the IKLocalDatabase singleton and turns them into y values for one chart's
 * TimeSeries and times for its x labels. It then rebuilds that chart's view from a dataset and
 * renderer prepared once in assignObjects. Drawing runs from onResume, from the refresh icon and
 * from a Handler runnable every 30 seconds, all on the main thread. The export icon starts an
 * AsyncTask that reads a longer history, writes a CSV and composes a mail with the file attached.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltevio.app.sqlserver.android.chart.IKLineCharts;
import com.raltevio.app.sqlserver.android.constants.IKAppUsage;
import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKInternalActivity;
import com.raltevio.app.sqlserver.android.constants.IKLimitConstants;
import com.raltevio.app.sqlserver.android.constants.IKScreenPixels;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.constants.IKUtility;
import com.raltevio.app.sqlserver.android.database.IKAverageLatchWaitTime;
import com.raltevio.app.sqlserver.android.database.IKBufferCatch;
import com.raltevio.app.sqlserver.android.database.IKCpuWaitTime;
import com.raltevio.app.sqlserver.android.database.IKCurrentCommittedMemory;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLockTimeOutPerSec;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.database.IKPerformanceCounter;
import com.raltevio.app.sqlserver.android.database.IKSystemProcesses;
import com.raltevio.app.sqlserver.android.database.IKTargetCommittedMemory;
import com.raltevio.app.sqlserver.android.database.IKWorkersCount;
import com.raltevio.app.sqlserver.android.database.IKWorkersCountPerScheduler;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.jobs.IKJobListGridView;
import com.raltevio.app.sqlserver.android.logdetails.IKLogDetailsPage;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteBufferDataToCSV;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteGenericDataToCSV;
import com.raltevio.app.sqlserver.android.writecsv.IKWriteMemoryStatisticsToCSV;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * The draw methods mutate the list fields below on the main thread, while the export task declares
 * local lists with the same names that shadow them, so the two never share a list.
 */
public class IKGenericGraph extends Activity{
	
	/**
	 * The seven chart titles are rewritten on every draw because the same seven cards serve all
	 * three menus; logCount is the log badge and layoutDate shows the time of the latest memory
	 * sample.
	 */
	private TextView firstTitle, secondTitle, thirdTitle, fourthTitle, fifthTitle, sixthTitle, seventhTitle, logCount, layoutDate;
	/**
	 * The *Layout fields are whole cards whose visibility each menu sets, the *Graph fields are
	 * the containers emptied and refilled with a chart view on every draw, and the bars are sized
	 * in onStart.
	 */
	private RelativeLayout secondLayout, firstLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout, firstGraph, secondGraph, thirdGraph, 
	fourthGraph, fifthGraph, sixthGraph, seventhGraph, firstTitleBar, secondTitleBar, firstSubTitleBar, secondSubTitleBar, scrollLayout;
	/**
	 * Help browser that graphDetails shows over the charts and onBackPressed hides again.
	 */
	private WebView mWebView;
	
	/**
	 * One series per chart, created empty in assignObjects and added to the matching dataset, so
	 * filling a series in place changes what its dataset draws.
	 */
	private TimeSeries firstGraphSeries, secondGraphSeries;
	private TimeSeries thirdGraphseries, fourthGraphseries,fifthGraphseries;
	private TimeSeries sixthGraphseries,seventhGraphseries;
	/**
	 * Current chart views; each draw replaces the one it owns with a new view built from the same
	 * dataset and renderer.
	 */
	private GraphicalView firstChartView, secondChartView;
	private GraphicalView thirdChartView, fourthChartView, fifthChartView, sixthChartView, seventhChartView;
	
	/**
	 * After onStart, height and width are in dp, with height raised to the larger side.
	 * phoneHeight is the fixed numerator that turns a text size into the divisor newPixel.
	 * browsClick is 1 while the help WebView is showing.
	 */
	private int orginalHeight, orginalWidth, height, width, phoneHeight = 592, newPixel, browsClick;
	/**
	 * Static, so it is shared by all instances: onCreate resets it to 0 and setFontSize sets it to
	 * 1, which stops later onStart calls from scaling the texts a second time.
	 */
	private static int setFont;
	/**
	 * Created in onCreate on the main thread, so pageRefresh also runs on the main thread and may
	 * touch views directly.
	 */
	private Handler pageRefreshHandler;

	private TextView firstMainTitle, secondMainTitle, hostAndDate;
	private ImageView accountMenuTouch,refreshImage, graphMenu, logoImage, logIcon, exportIcon, exportIconTouch,firstGraphImage,
	secondGraphImage, thirdGraphImage, fourthGraphImage, fifthGraphImage, sixthGraphImage, seventhGraphImage;
	/**
	 * Loaded from assets in assignObjects; fontChart goes to the chart renderers, the others to
	 * text views and the trial dialog.
	 */
	private Typeface fontColabig, fontTitle, graphTitleFont, fontChart;
	/**
	 * Rebuilt on every call to warningForTrial; these fields only keep the latest dialog reachable
	 * from its click listeners.
	 */
	private Dialog warningDialog;
	private EditText waringMsg;
	private TextView warningTitle; 
	private Button warningUpgrade , warningNotNow;
	
	/**
	 * density comes from the display metrics and fontpixel from IKScreenPixels for the larger dp
	 * side; every computed size and text size is divided by both.
	 */
	private float density, fontpixel;
	
    /**
     * Each dataset holds only the single series added in assignObjects and is passed, with its
     * renderer, to ChartFactory every time its chart is rebuilt.
     */
    private XYMultipleSeriesDataset firstDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset secondDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset thirdDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset fourthDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset fifthDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset sixthDataset = new XYMultipleSeriesDataset();
    private XYMultipleSeriesDataset seventhDataset = new XYMultipleSeriesDataset();
    
    /**
     * Styled once through lineChart.setRendererValue; after that the draw methods change only the
     * y range and the x labels.
     */
    private XYMultipleSeriesRenderer firstRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer secondRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer thirdRenderer= new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer fourthRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer fifthRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer sixthRenderer = new XYMultipleSeriesRenderer();
    private XYMultipleSeriesRenderer seventhRenderer = new XYMultipleSeriesRenderer();
    
	/**
	 * Both singletons are fetched during field initialization, before onCreate runs; the draw
	 * methods also re-fetch localedatabase before each read.
	 */
	private IKLineCharts lineChart=IKLineCharts.getInstance(this);
	private IKLocalDatabase localedatabase = IKLocalDatabase.getInstance(this);
	/**
	 * Host of the first account row for the profile, or empty; setAccountHost sets it, the header
	 * shows it, and every CSV export receives it.
	 */
	private String accountHost;
	/**
	 * Row lists reused across refreshes; each loader clears its list before refilling it, so
	 * repeated refreshes do not pile up rows.
	 */
	private ArrayList<IKDataBaseConnection> dataBaseConnection = new ArrayList<IKDataBaseConnection>();
	private ArrayList<IKMemoryUsage> memoryUsageObjects = new ArrayList<IKMemoryUsage>();
	private ArrayList<IKTargetCommittedMemory> targetCommittedMemory = new ArrayList<IKTargetCommittedMemory>();
	private ArrayList<IKCurrentCommittedMemory> currentCommittedMemory = new ArrayList<IKCurrentCommittedMemory>();
	private ArrayList<IKCpuWaitTime> cpuWaitTime = new ArrayList<IKCpuWaitTime>();
	private ArrayList<IKWorkersCount> workersCount = new ArrayList<IKWorkersCount>();
	private ArrayList<IKWorkersCountPerScheduler> workersCountPerScheduler = new ArrayList<IKWorkersCountPerScheduler>();
	private ArrayList<IKBufferCatch> bufferCatch = new ArrayList<IKBufferCatch>();
	private ArrayList<IKAverageLatchWaitTime>averageLacthWaitTime= new ArrayList<IKAverageLatchWaitTime>();
	private ArrayList<IKLockTimeOutPerSec> lockTimeOut= new ArrayList<IKLockTimeOutPerSec>();
	private ArrayList<IKPerformanceCounter> perforCounter= new ArrayList<IKPerformanceCounter>();
	private ArrayList<IKSystemProcesses> systemProcesses = new ArrayList<IKSystemProcesses>();
	private ArrayList<IKLogData> logDatalist = new ArrayList<IKLogData>();
	
	/**
	 * Scratch lists shared by every draw method: doubleList holds the y values and longList the
	 * x-label times of the chart being drawn. Sharing them works because the draws run one after
	 * another on the main thread and each one finishes with both before the next starts.
	 */
	private ArrayList<Double> doubleList = new ArrayList<Double>();
	private ArrayList<Long> longList = new ArrayList<Long>();
	
	/**
	 * Mail text that the export task sets in doInBackground and reads in onPostExecute.
	 */
	private String body = "" , subject = "";
	/**
	 * Public and static, so CSV writers outside this class can set it; the export task resets it
	 * to null before writing.
	 */
	public static String fileName;
	
	/**
	 * Order matters: the layout must be inflated before assignObjects looks up views, and
	 * assignObjects must run before onStart, which reads firstTitle's text size. The first
	 * automatic refresh is queued 30 seconds out, and pageRefresh then re-posts itself.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android accepts window features only before content is set, so this must stay ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_ikgeneric_graph);
		
		assignObjects();
		IKMain.setStuck=0;//set stuck value as 0
		
		// Cleared here so that the first onStart of this instance scales the texts once.
		setFont = 0;
		pageRefreshHandler = new Handler();
		pageRefreshHandler.postDelayed(pageRefresh, 30*1000);
	}
	
	
	/**
	 * Converts the display size to dp and sizes the bars and icons from it. Example: 1080x1920
	 * pixels at density 3.0 gives width 360 and height 640; in landscape the width of 640 exceeds
	 * the height of 360, so height becomes 640. Sizes therefore follow the larger side in both
	 * orientations.
	 */
	public void onStart(){
		super.onStart();
		
		DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        orginalWidth = metrics.widthPixels;
        orginalHeight =  metrics.heightPixels;
        density = metrics.density;
        
        width = (int)(orginalWidth/density);
        height = (int)(orginalHeight/density);
        
        // lineChart keeps the density so that chart drawing can scale by the same factor.
        lineChart.density = density;
        // Derived from firstTitle's current size; setFontSize recomputes newPixel for each view
        // before using it.
        newPixel = (int)(phoneHeight / firstTitle.getTextSize());	
        
        // Keeps the dp height of the current orientation before height may be replaced by the
        // width.
        orginalHeight = height;
        
	    if( width >  height)
	        height = width;
	    
		// fontpixel is chosen from the larger dp side, so it does not change with rotation.
		fontpixel = IKScreenPixels.getFontPixel(height);
        
	    // The static flag makes the scaling run once per creation; each pass reads the current
	    // text size, so running it again on a later onStart would shrink or grow the texts a
	    // second time.
	    if(setFont == 0)
	    	setFontSize();
	    
	    // Each size is a fraction of the larger dp side, turned back into pixels by density and
	    // divided by fontpixel. With height 640 and density 3.0, 640/12 is 53 by integer division,
	    // so the bar gets 159/fontpixel pixels, truncated to int.
	    firstTitleBar.getLayoutParams().height =(int)((((height/12)) * density)/fontpixel);
        secondTitleBar.getLayoutParams().height =(int)((((height/12)) * density)/fontpixel);
        
        // The graph menu icon is square and as tall as the title bar.
        graphMenu.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        graphMenu.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        logIcon.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        logIcon.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        // The export icon uses 1/17 of the side, which makes it smaller than the 1/12 icons around
        // it.
        exportIcon.getLayoutParams().width=(int)((((height/17)) * density)/fontpixel);
        exportIcon.getLayoutParams().height=(int)((((height/17)) * density)/fontpixel);
        
        // The logo is smaller still, at 1/30 of the side.
        logoImage.getLayoutParams().width=(int)((((height/30)) * density)/fontpixel);
        logoImage.getLayoutParams().height=(int)((((height/30)) * density)/fontpixel);
        
        // The host and date labels and both sub-title bars share the 1/24 height, half a title
        // bar.
        hostAndDate.getLayoutParams().height =(int)((((height/24)) * density)/fontpixel);
        layoutDate.getLayoutParams().height =(int)((((height/24)) * density)/fontpixel);
        
        firstSubTitleBar.getLayoutParams().height =(int)((((height/24)) * density)/fontpixel);
        secondSubTitleBar.getLayoutParams().height =(int)((((height/24)) * density)/fontpixel);
        
        // All seven help icons match the title bar size of 1/12 of the side.
        firstGraphImage.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        firstGraphImage.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        secondGraphImage.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        secondGraphImage.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        thirdGraphImage.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        thirdGraphImage.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        fourthGraphImage.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        fourthGraphImage.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        fifthGraphImage.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        fifthGraphImage.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        sixthGraphImage.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        sixthGraphImage.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
        seventhGraphImage.getLayoutParams().width=(int)((((height/12)) * density)/fontpixel);
        seventhGraphImage.getLayoutParams().height=(int)((((height/12)) * density)/fontpixel);
        
       
	}
	/**
	 * Registers this activity in the static fields IKMain.a and IKAddConnection.testDialog, then
	 * re-applies fonts and chart widths and reloads the badge, the header and the charts. Because
	 * it redraws here, returning from the graph menu with a new menuName shows the new set of
	 * charts.
	 */
	protected void onResume() {
		super.onResume();
		IKMain.a=this;
		IKAddConnection.testDialog = this;
		setFontStyle();
		setLayoutWidth();
		setLogCount();
		setAccountHost();
		drawGraph();
		
	}
	
	/**
	 * Dispatches on IKStringConstants.menuName, compared case-sensitively. The three chart menus
	 * redraw in place, Home leaves through backButtonClick and AgentJobs opens the job list. Any
	 * other value closes this screen and opens IKProcessDetails. pageRefresh calls this too, so a
	 * menu change made elsewhere takes effect on the next tick.
	 */
	public void drawGraph(){
		if(IKStringConstants.menuName.equals("Home")){
			backButtonClick();
		}else if (IKStringConstants.menuName.equals("Generic")) {
			drawGenericGraph();
		}else if (IKStringConstants.menuName.equals("Memory")) {
			drawMemoryGraph();
		}else if (IKStringConstants.menuName.equals("BufferCatch")) {
			drawBufferCatchGraph();
		}else if(IKStringConstants.menuName.equals("AgentJobs")){
			agentJobsClick();
		}else{
			// finish keeps this screen out of the back stack, so Back from the process page does
			// not return here.
			finish();
			Intent nextActivityIntent = new Intent(IKGenericGraph.this,IKProcessDetails.class);
			startActivity(nextActivityIntent);
		}
		
	}
	
	/**
	 * Replaces this screen with the job list rather than stacking on top of it.
	 */
	public void agentJobsClick(){
		finish();
		Intent nextActivityIntent = new Intent(IKGenericGraph.this,IKJobListGridView.class);
		startActivity(nextActivityIntent);
	}
	/**
	 * Re-posts itself 30 seconds after each run, so the badge and charts refresh until onDestroy
	 * removes it. The host and date line is not reloaded here, only on resume and on the refresh
	 * icon.
	 */
	public Runnable pageRefresh = new Runnable() {
		public void run() {
			setLogCount();
			drawGraph();
			pageRefreshHandler.postDelayed(this, 30*1000);
		}
	};
	
    /**
     * Counts the visit in IKAppUsage.logPage, then opens the log page over this screen without
     * finishing it, so Back returns here.
     */
    public void onLogDetailsclick(){
    	IKAppUsage.logPage = IKAppUsage.logPage + 1 ;
    	Intent nextActivityIntent = new Intent(IKGenericGraph.this, IKLogDetailsPage.class);
        startActivity(nextActivityIntent);
    }
    /**
     * The badge shows the number of rows getAllLogData returns; all rows are loaded only to be
     * counted.
     */
    public void setLogCount(){//log count
    	localedatabase = IKLocalDatabase.getInstance(this);
    	logDatalist.clear();
    	logDatalist.addAll(localedatabase.getAllLogData());
    	logCount.setText(logDatalist.size()+"");
    }
	
	/**
	 * The Generic menu fills all seven cards, first to seventh, and makes every card visible.
	 */
	public void drawGenericGraph(){
		drawBatchRequest();
		drawPageSplits();
		drawPageSplitsPerBatchrequest();
		drawSQLCompilation();
		drawSQLCompilationPerBatchrequest();
		drawUserConnection();
		drawFullScans();
		
		firstLayout.setVisibility(View.VISIBLE);
		secondLayout.setVisibility(View.VISIBLE);
		thirdLayout.setVisibility(View.VISIBLE);
		fourthLayout.setVisibility(View.VISIBLE);
		fifthLayout.setVisibility(View.VISIBLE);
		sixthLayout.setVisibility(View.VISIBLE);
		seventhLayout.setVisibility(View.VISIBLE);
	}
	
/**
 * The Memory menu has six figures, so the seventh card is hidden.
 */
public void drawMemoryGraph(){
	
	    drawMemoryUsage();
	    drawTargetCommittedMemory();
	    drawCurrentCommittedMemory();
	    drawCPUWaitTime();
	    drawWorkerCount();
	    drawWorkerCountPerScheduler();

	    firstLayout.setVisibility(View.VISIBLE);
	    secondLayout.setVisibility(View.VISIBLE);
		thirdLayout.setVisibility(View.VISIBLE);
		fourthLayout.setVisibility(View.VISIBLE);
		fifthLayout.setVisibility(View.VISIBLE);
		sixthLayout.setVisibility(View.VISIBLE);
		seventhLayout.setVisibility(View.GONE);
		
	}
/**
 * The Buffer menu fills four cards and hides cards five to seven; their earlier chart views stay
 * inside the hidden containers.
 */
public void drawBufferCatchGraph(){
	
	    drawBufferHitRatio();
	    drawPageLifeExpectancy();
	    drawAvgLatchWaitTime();
	    drawLockTimeoutPerSec();

	    firstLayout.setVisibility(View.VISIBLE);
	    secondLayout.setVisibility(View.VISIBLE);
		thirdLayout.setVisibility(View.VISIBLE);
		fourthLayout.setVisibility(View.VISIBLE);
		fifthLayout.setVisibility(View.GONE);
		sixthLayout.setVisibility(View.GONE);
		seventhLayout.setVisibility(View.GONE);
	}

/**
 * Opens the graph menu over this screen; onResume redraws on return with whatever menuName is then
 * set.
 */
public void chartMenuClick(){
	Intent nextActivityIntent = new Intent(IKGenericGraph.this, IKGraphMenu.class);
    startActivity(nextActivityIntent);
}

/**
 * Gives every chart container 95% of the screen width in pixels, using integer division: a width
 * of 1080 gives 1080 - 54 = 1026. This runs on every onResume.
 */
public void setLayoutWidth(){
	
	DisplayMetrics displaymetrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	
	ViewGroup.LayoutParams lp;
	int pixelLength = displaymetrics.widthPixels;
	 
      lp =firstGraph.getLayoutParams();
      lp.width = pixelLength  - (pixelLength/20);
      firstGraph.setLayoutParams(lp);
      
      lp =secondGraph.getLayoutParams();
      lp.width = pixelLength  - (pixelLength/20);
      secondGraph.setLayoutParams(lp);
      
      lp =thirdGraph.getLayoutParams();
      lp.width = pixelLength  - (pixelLength/20);
      thirdGraph.setLayoutParams(lp);
      
      lp =fourthGraph.getLayoutParams();
      lp.width = pixelLength  - (pixelLength/20);
      fourthGraph.setLayoutParams(lp);
      
      lp =fifthGraph.getLayoutParams();
      lp.width = pixelLength  - (pixelLength/20);
      fifthGraph.setLayoutParams(lp);
      
      lp =sixthGraph.getLayoutParams();
      lp.width = pixelLength  - (pixelLength/20);
      sixthGraph.setLayoutParams(lp);
      
      lp =seventhGraph.getLayoutParams();
      lp.width = pixelLength  - (pixelLength/20);
      seventhGraph.setLayoutParams(lp);
}


	/**
	 * Sets the header from the current profile: the host of the first account row, or empty, and
	 * the time of the first memory-usage row, formatted as a medium date and long time in the
	 * device locale. When profileCreationTime is 0 or less, dataBaseConnection is cleared and left
	 * empty, so the host becomes empty. memoryUsageObjects is not reloaded in that case and keeps
	 * its earlier rows.
	 */
	public void setAccountHost(){
		DateFormat dateFormat  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
		
		localedatabase = IKLocalDatabase.getInstance(this);
		dataBaseConnection.clear();
		
		if(IKFileConstants.profileCreationTime > 0){
			dataBaseConnection.addAll(localedatabase.getAccountDetails(IKFileConstants.profileCreationTime));
		}
		if(dataBaseConnection.size() > 0){
			accountHost = dataBaseConnection.get(0).host;
		}else{
			accountHost  = "";
		}
		//get currentTime
		localedatabase = IKLocalDatabase.getInstance(this);
		
		if(IKFileConstants.profileCreationTime > 0){
			memoryUsageObjects.clear();
			memoryUsageObjects.addAll(localedatabase.getAllMemoryUsageData(IKFileConstants.profileCreationTime,6));
		}
		
		// Uses the first row's time, in whatever order getAllMemoryUsageData returns its rows;
		// with no rows, layoutDate keeps its earlier text.
		if(memoryUsageObjects.size() > 0){
			Date date= new Date(memoryUsageObjects.get(0).currentTime);
			hostAndDate.setText(accountHost);
			layoutDate.setText(dateFormat.format(date));	
		}else{
			hostAndDate.setText(accountHost);
		}
	}
	
	//Draw Memory Usage
	public void drawMemoryUsage(){
		// Pattern shared by every draw method: set the title and colour and reload the rows. Only
		// if there are rows does it copy the y values into doubleList, fill the series through
		// lineChart, set the y range, replace the chart view and pass the row times to
		// setXLabelValues. With no rows, the chart, its scale and its labels stay as they were and
		// only the title changes.
		firstTitle.setText("TOTAL MEMORY (GB)");
		firstTitle.setTextColor(Color.rgb(0, 161, 156));
		
		localedatabase = IKLocalDatabase.getInstance(this);
		memoryUsageObjects.clear();
		if(IKFileConstants.profileCreationTime > 0){
		    memoryUsageObjects.addAll(localedatabase.getAllMemoryUsageData(IKFileConstants.profileCreationTime,6));
		}
		if(memoryUsageObjects.size()>0){
			doubleList.clear();
			for(int i=0;i<memoryUsageObjects.size();i++){
				doubleList.add(memoryUsageObjects.get(i).memoryUsage);
			}
			
		if(doubleList.size() > 0 ){
			lineChart.fillDoubleValue(doubleList,firstGraphSeries);
			// The y range reads the static min and max on IKLineCharts as they stand after the
			// fill call and adds the spread once more above the maximum. With min 2 and max 5, the
			// axis runs from 2 to 8, so the line sits in the lower half. All seven charts read the
			// same statics, so this must follow its own fill call directly.
			firstRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
			firstRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
			// A new GraphicalView is built on every draw, and removeAllViews keeps the container
			// to one chart; "hh:mm aa" gives 12-hour labels with an AM/PM marker.
			firstChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, firstDataset, firstRenderer, "hh:mm aa");
			firstGraph.removeAllViews();
			firstGraph.addView(firstChartView);
		}
		// One time per row, so labels and values line up one to one.
		longList.clear();
	    for(int i=0;i<memoryUsageObjects.size();i++){
	        longList.add(memoryUsageObjects.get(i).currentTime);
	    } 
		lineChart.setXLabelValues(longList,firstRenderer);
	 }
	}
	//Draw Target committed memory
	public void drawTargetCommittedMemory(){
		// Same pattern as drawMemoryUsage, on the second card.
		secondTitle.setText("TARGET COMMITTED MEMORY (GB)");
		secondTitle.setTextColor(Color.rgb(137, 91, 203));
   
    	localedatabase = IKLocalDatabase.getInstance(this);
	    targetCommittedMemory.clear();
	    if(IKFileConstants.profileCreationTime > 0){
		    targetCommittedMemory.addAll(localedatabase.getAllTargetcommittedMemory(IKFileConstants.profileCreationTime,6));
        }
		if(targetCommittedMemory.size()>0){
			doubleList.clear();
		    for(int i=0;i<targetCommittedMemory.size();i++){
		        doubleList.add(targetCommittedMemory.get(i).targetCommittedMemory);
		    }
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,secondGraphSeries);
			    secondRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
			    secondRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
			    secondChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, secondDataset, secondRenderer, "hh:mm aa");
			    secondGraph.removeAllViews();
			    secondGraph.addView(secondChartView);
		    }
		longList.clear();
	    for(int i=0;i<targetCommittedMemory.size();i++){
	        longList.add(targetCommittedMemory.get(i).currentTime);
	    } 
		lineChart.setXLabelValues(longList,secondRenderer);
	  }
	}
	
	public void drawCurrentCommittedMemory(){
		// Same pattern, on the third card.
		thirdTitle.setText("CURRENT COMMITTED MEMORY (GB)");
		thirdTitle.setTextColor(Color.rgb(224, 91, 41));
		localedatabase = IKLocalDatabase.getInstance(this);
		currentCommittedMemory.clear();
		if(IKFileConstants.profileCreationTime>0){
		    currentCommittedMemory.addAll(localedatabase.getAllCurrentCommittedMemory(IKFileConstants.profileCreationTime,6));
		}
		if(currentCommittedMemory.size()>0){
			doubleList.clear();
		    for(int i=0;i<currentCommittedMemory.size();i++){
		        doubleList.add(currentCommittedMemory.get(i).currentCommittedMemory);
		    }
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,thirdGraphseries);
			    thirdRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
			    thirdRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
			    thirdChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, thirdDataset, thirdRenderer, "hh:mm aa");
			    thirdGraph.removeAllViews();
			    thirdGraph.addView(thirdChartView);
		    }        
		    longList.clear();
	        for(int i=0;i<currentCommittedMemory.size();i++){
	            longList.add(currentCommittedMemory.get(i).currentTime);
	        } 
		lineChart.setXLabelValues(longList,thirdRenderer);
	  }
	}
	
	public void drawCPUWaitTime(){
		// Same pattern on the fourth card; the stored values are cast to double for the series.
		fourthTitle.setText("CPU WAIT TIME (min)");
		fourthTitle.setTextColor(Color.rgb(0, 154, 191));
		localedatabase = IKLocalDatabase.getInstance(this);
		cpuWaitTime.clear();
		if(IKFileConstants.profileCreationTime > 0){
		    cpuWaitTime.addAll(localedatabase.getAllCPUWaitTime(IKFileConstants.profileCreationTime,6));
        }
		if(cpuWaitTime.size()>0){
			doubleList.clear();
		    for(int i=0;i<cpuWaitTime.size();i++){
		        doubleList.add((double) cpuWaitTime.get(i).cpuWaitTime);
		    }
		    if(doubleList.size() > 0 ){
		    	lineChart.fillDoubleValue(doubleList,fourthGraphseries);
			    fourthRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
			    fourthRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
			    fourthChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, fourthDataset, fourthRenderer, "hh:mm aa");
			    fourthGraph.removeAllViews();
			    fourthGraph.addView(fourthChartView);
		    }
	        longList.clear();
	        for(int i=0;i<cpuWaitTime.size();i++){
	             longList.add(cpuWaitTime.get(i).currentTime);
	        } 
	      lineChart.setXLabelValues(longList,fourthRenderer);
	  }
	}
	public void drawWorkerCount(){
		// Same pattern on the fifth card, with the counts cast to double.
		fifthTitle.setText("WORKER COUNT");
		fifthTitle.setTextColor(Color.rgb(201, 146, 18));
		localedatabase = IKLocalDatabase.getInstance(this);
		workersCount.clear();
		if(IKFileConstants.profileCreationTime > 0){
		    workersCount.addAll(localedatabase.getAllWorkerCount(IKFileConstants.profileCreationTime,6));
		}
		if(workersCount.size()>0){
			doubleList.clear();
		    for(int i=0;i<workersCount.size();i++){
		        doubleList.add((double) workersCount.get(i).workersCount);
		    }
		    if(doubleList.size() > 0 ){
		    	lineChart.fillDoubleValue(doubleList,fifthGraphseries);
			    fifthRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
			    fifthRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
			    fifthChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, fifthDataset, fifthRenderer, "hh:mm aa");
			    fifthGraph.removeAllViews();
			    fifthGraph.addView(fifthChartView);
		    }
	        longList.clear();
	        for(int i=0;i<workersCount.size();i++){
	            longList.add(workersCount.get(i).currentTime);
	        } 
		lineChart.setXLabelValues(longList,fifthRenderer);
	  }
	}

	public void drawWorkerCountPerScheduler(){
		// Same pattern on the sixth card; the seventh card is hidden under this menu.
		sixthTitle.setText("WORKER COUNT PER SCHEDULER");
		sixthTitle.setTextColor(Color.rgb(193, 34, 103));
	    localedatabase = IKLocalDatabase.getInstance(this);
		workersCountPerScheduler.clear();
		if(IKFileConstants.profileCreationTime > 0){
		    workersCountPerScheduler.addAll(localedatabase.getAllWorkerCountPerScheduler(IKFileConstants.profileCreationTime,6));
		}
		if(workersCountPerScheduler.size()>0){
			doubleList.clear();
		    for(int i=0;i<workersCountPerScheduler.size();i++){
		        doubleList.add((double) workersCountPerScheduler.get(i).workersCountPerScheduler);
		    }
		    if(doubleList.size() > 0 ){
		    	lineChart.fillDoubleValue(doubleList,sixthGraphseries);
			    sixthRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
			    sixthRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
			    sixthChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, sixthDataset, sixthRenderer, "hh:mm aa");
			    sixthGraph.removeAllViews();
			    sixthGraph.addView(sixthChartView);
		    }
	        longList.clear();
	        for(int i=0;i<workersCountPerScheduler.size();i++){
	            longList.add(workersCountPerScheduler.get(i).currentTime);
	        } 
		lineChart.setXLabelValues(longList,sixthRenderer);
	  }
	}
	//Generic graph
	public void drawBatchRequest(){
		// The performance-counter rows mix several counter names, so only rows whose trimmed name
		// equals "Batch Requests/sec" exactly become points.
		firstTitle.setText("BATCH REQUESTS / SEC");
		firstTitle.setTextColor(Color.rgb(0, 161, 156));
		DecimalFormat value = new DecimalFormat("#.00000");
		localedatabase = IKLocalDatabase.getInstance(this);
		perforCounter.clear();
		// Rows load here only for a positive profile time; the other counter charts below call the
		// loader without that check.
		if(IKFileConstants.profileCreationTime>0){
		   perforCounter.addAll(localedatabase.getAllPerformanceCounter(IKFileConstants.profileCreationTime,6));
		}
		if(perforCounter.size()>0){
				doubleList.clear();
		    for(int i=0;i<perforCounter.size();i++){
		       if("Batch Requests/sec".equals(perforCounter.get(i).counterName.trim())){
		           doubleList.add((double) perforCounter.get(i).counterValue);         
	           }
	         }
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,firstGraphSeries);
				firstRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				firstRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				firstChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, firstDataset, firstRenderer, "hh:mm aa");
		        firstGraph.removeAllViews();
			    firstGraph.addView(firstChartView);
		    }
			longList.clear();
		    // Label times come from every eighth row, starting at row 0, whatever its counter
		    // name: 48 rows give times from rows 0, 8, ..., 40, six labels. The labels match the
		    // points only while each sample time contributes eight rows.
		    for(int i = 0;i < perforCounter.size();i=i+8){
		        longList.add(perforCounter.get(i).currentTime);
		    } 
	     lineChart.setXLabelValues(longList,firstRenderer);
	  }
	}

/**
 * Same filtering as drawBatchRequest, for "Page Splits/sec" on the second card; the counter list
 * is loaded again, not reused.
 */
public void drawPageSplits(){
	secondTitle.setText("PAGE SPLITS / SEC");
	secondTitle.setTextColor(Color.rgb(137, 91, 203));
		localedatabase = IKLocalDatabase.getInstance(this);
		perforCounter.clear();
		perforCounter.addAll(localedatabase.getAllPerformanceCounter(IKFileConstants.profileCreationTime,6));
	
		if(perforCounter.size() > 0 ){
			doubleList.clear();
			for(int i=0;i < perforCounter.size();i++){
				if(perforCounter.get(i).counterName.trim().equals("Page Splits/sec")){
					doubleList.add((double) perforCounter.get(i).counterValue);
				}
			}
			if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,secondGraphSeries);
				secondRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				secondRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				secondChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, secondDataset, secondRenderer, "hh:mm aa");
				secondGraph.removeAllViews();
				secondGraph.addView(secondChartView);
		      }
		longList.clear();
		for(int i = 0;i < perforCounter.size();i=i+8){
		    longList.add(perforCounter.get(i).currentTime);
		} 
			lineChart.setXLabelValues(longList,secondRenderer);
		}
	}
	
	/**
	 * Pairs rows by their order in the list. pageSplit holds the last Page Splits/sec value seen,
	 * and each Batch Requests/sec row divides it by its own value and adds the result as a point.
	 * With Page Splits 4 followed by Batch Requests 8, the point is 0.5. A page-split row must
	 * come before its batch row in the list for the pair to match.
	 */
	public void drawPageSplitsPerBatchrequest(){
		thirdTitle.setText("PAGE SPLITS / BATCH REQUEST");
		thirdTitle.setTextColor(Color.rgb(224, 91, 41));
		
		localedatabase = IKLocalDatabase.getInstance(this);
		perforCounter.clear();
		perforCounter.addAll(localedatabase.getAllPerformanceCounter(IKFileConstants.profileCreationTime,6));
		
		if(perforCounter.size()>0){
			doubleList.clear();
			double pageSplit=0.0;
		    for(int i=0;i<perforCounter.size();i++){
		        if(perforCounter.get(i).counterName.trim().equals("Page Splits/sec")){
		            pageSplit=perforCounter.get(i).counterValue;
		        }
		        if(perforCounter.get(i).counterName.trim().equals("Batch Requests/sec")){
		        	pageSplit=(double)pageSplit/perforCounter.get(i).counterValue;
		        	doubleList.add(pageSplit);
		        }
			}
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,thirdGraphseries);
				thirdRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				thirdRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				thirdChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, thirdDataset, thirdRenderer, "hh:mm aa");
		        thirdGraph.removeAllViews();
			    thirdGraph.addView(thirdChartView);
		    }
			longList.clear();
		    for(int i = 0;i < perforCounter.size();i=i+8){
		        longList.add(perforCounter.get(i).currentTime);
		    }             
	   	    lineChart.setXLabelValues(longList,thirdRenderer);
	  }
	}
	
	/**
	 * Same filtering as drawBatchRequest, for "SQL Compilations/sec" on the fourth card.
	 */
	public void drawSQLCompilation(){
		fourthTitle.setText("SQL COMPILATIONS / SEC");
		fourthTitle.setTextColor(Color.rgb(0, 154, 191));
		
		localedatabase = IKLocalDatabase.getInstance(this);
		perforCounter.clear();
		perforCounter.addAll(localedatabase.getAllPerformanceCounter(IKFileConstants.profileCreationTime,6));
		if(perforCounter.size() > 0){
			doubleList.clear();
		    for(int i=0;i<perforCounter.size();i++){
		      if(perforCounter.get(i).counterName.trim().equals("SQL Compilations/sec")){
		        doubleList.add((double) perforCounter.get(i).counterValue);
		      }
		    }
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,fourthGraphseries);
				fourthRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				fourthRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				fourthChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, fourthDataset, fourthRenderer, "hh:mm aa");
		        fourthGraph.removeAllViews();
			    fourthGraph.addView(fourthChartView);
		    }
			longList.clear();
		    for(int i = 0;i < perforCounter.size();i=i+8){
		        longList.add(perforCounter.get(i).currentTime);
		    } 
	   	    lineChart.setXLabelValues(longList,fourthRenderer);
	  }
	}
	
	/**
	 * Mirror of drawPageSplitsPerBatchrequest with the roles swapped: SQLCompilation holds the
	 * last Batch Requests/sec value, and each SQL Compilations/sec row divides its own value by
	 * it. With Batch Requests 20 followed by SQL Compilations 5, the point is 0.25. Declared
	 * before the loop so the held value carries from one row to the next.
	 */
	public void drawSQLCompilationPerBatchrequest(){
		fifthTitle.setText("SQL COMPILATIONS / BATCH REQUEST");
		fifthTitle.setTextColor(Color.rgb(201, 146, 18));
		double SQLCompilation=0.0;
		localedatabase = IKLocalDatabase.getInstance(this);
		perforCounter.clear();
		perforCounter.addAll(localedatabase.getAllPerformanceCounter(IKFileConstants.profileCreationTime,6));
		 
		if(perforCounter.size()>0){
			doubleList.clear();
		    for(int i=0;i<perforCounter.size();i++){
		        if(perforCounter.get(i).counterName.trim().equals("Batch Requests/sec")){
		            SQLCompilation=perforCounter.get(i).counterValue;
		        }
		        if(perforCounter.get(i).counterName.trim().equals("SQL Compilations/sec")){
		        	SQLCompilation=(double)perforCounter.get(i).counterValue/SQLCompilation;
		        	doubleList.add(SQLCompilation);
		        }
			}
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,fifthGraphseries);
				fifthRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				fifthRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				fifthChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, fifthDataset, fifthRenderer, "hh:mm aa");
		        fifthGraph.removeAllViews();
			    fifthGraph.addView(fifthChartView);
		    }
			longList.clear();
		    for(int i = 0;i < perforCounter.size();i=i+8){
		        longList.add(perforCounter.get(i).currentTime);
		    }             
	   	    lineChart.setXLabelValues(longList,fifthRenderer);
	  }
	}
	
	/**
	 * Plots only the account's own connections: process rows count when their trimmed loginName
	 * equals the trimmed userName of the first account row. Account and process rows are reloaded
	 * only for a positive profile time. Otherwise dataBaseConnection is left empty, so nothing is
	 * drawn even though systemProcesses keeps its earlier rows.
	 */
	public void drawUserConnection(){
		sixthTitle.setText("USER CONNECTIONS");
		sixthTitle.setTextColor(Color.rgb(193, 34, 103));
		localedatabase = IKLocalDatabase.getInstance(this);
		dataBaseConnection.clear();
		if(IKFileConstants.profileCreationTime > 0){
		      dataBaseConnection.addAll(localedatabase.getAccountDetails(IKFileConstants.profileCreationTime));
		      systemProcesses.clear();
		      systemProcesses.addAll(localedatabase.getAllSystemProcesses(IKFileConstants.profileCreationTime,6));     
		}
		if(dataBaseConnection.size()>0 && systemProcesses.size()>0){
		    doubleList.clear();
		    longList.clear();
		    for(int i=0;i<systemProcesses.size();i++){
		        // The size test keeps only the first six matching rows.
		        if(dataBaseConnection.get(0).userName.trim().equals(systemProcesses.get(i).loginName.trim()) && doubleList.size()<6){
		            doubleList.add((double) systemProcesses.get(i).conCount);
		        }
		    }
		    if(doubleList.size() > 0 ){
		    	lineChart.fillDoubleValue(doubleList,sixthGraphseries);
			    sixthRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
			    sixthRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
			    sixthChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, sixthDataset, sixthRenderer, "hh:mm aa");
			    sixthGraph.removeAllViews();
			    sixthGraph.addView(sixthChartView);
		    }
		    // Label times step through the rows by IKStringConstants.systemProcessCount, starting
		    // at row 0; if that stride were 4, 24 rows would give labels from rows 0, 4, ..., 20.
		    for(int i=0;i<systemProcesses.size();i=i+IKStringConstants.systemProcessCount){
		                longList.add(systemProcesses.get(i).currentTime);
		    } 
			lineChart.setXLabelValues(longList,sixthRenderer);
	  }
	}

/**
 * Seventh card, which only the Generic menu makes visible; same filtering as drawBatchRequest, for
 * "Full Scans/sec".
 */
public void drawFullScans(){
	seventhTitle.setText("FULL SCANS / SEC");
	seventhTitle.setTextColor(Color.rgb(16, 76, 207));
	localedatabase = IKLocalDatabase.getInstance(this);
    perforCounter.clear();
    perforCounter.addAll(localedatabase.getAllPerformanceCounter(IKFileConstants.profileCreationTime,6));
  
    if(perforCounter.size()>0){
    	doubleList.clear();
	    for(int i=0;i<perforCounter.size();i++){
	        if(perforCounter.get(i).counterName.trim().equals("Full Scans/sec")){
	            doubleList.add((double) perforCounter.get(i).counterValue);
	        }
	    }
	    if(doubleList.size() > 0 ){
		    lineChart.fillDoubleValue(doubleList,seventhGraphseries);
		    seventhRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
		    seventhRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
		    seventhChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, seventhDataset, seventhRenderer, "hh:mm aa");
	   	    seventhGraph.removeAllViews();
		    seventhGraph.addView(seventhChartView);
	    }
	    longList.clear();
        for(int i = 0;i < perforCounter.size();i=i+8){
            longList.add(perforCounter.get(i).currentTime);
        } 
        lineChart.setXLabelValues(longList,seventhRenderer);
  }
}


	//BufferCatch graph
	public void drawBufferHitRatio(){
		// Same pattern as drawMemoryUsage on the first card; the ratio is already a double, and
		// each row gives one label.
		firstTitle.setText("BUFFER CACHE HIT RATIO");
		firstTitle.setTextColor(Color.rgb(0, 161, 156));
		
		localedatabase = IKLocalDatabase.getInstance(this);
		
		bufferCatch.clear();
		
		if(IKFileConstants.profileCreationTime > 0){
		     bufferCatch.addAll(localedatabase.getAllBufferHitRatio(IKFileConstants.profileCreationTime,6));
		}
		if(bufferCatch.size() > 0){
			doubleList.clear();
			for(int i=0;i<bufferCatch.size();i++ ){
				doubleList.add(bufferCatch.get(i).bufferCatchHitRatio);
		    }
			 if(doubleList.size() > 0 ){
					lineChart.fillDoubleValue(doubleList,firstGraphSeries);
				    firstRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				    firstRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				    firstChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, firstDataset, firstRenderer, "hh:mm aa");
				    firstGraph.removeAllViews();
				    firstGraph.addView(firstChartView);
		    }
		    longList.clear();
		    for(int i = 0;i < bufferCatch.size();i++){
		        longList.add(bufferCatch.get(i).currentTime);
		    } 
		     lineChart.setXLabelValues(longList,firstRenderer);
		  }
	
	
	}
	/**
	 * count switches between 0 and 1 on each matching row, so the 1st, 3rd, 5th, and later
	 * odd-numbered matches become points. A stored 7200 becomes 7200/60/60 = 2.0. Label times
	 * still step by eight over all counter rows, not only the matching ones.
	 */
	public void drawPageLifeExpectancy(){
		secondTitle.setText("PAGE LIFE EXPECTANCY");
		secondTitle.setTextColor(Color.rgb(137, 91, 203));
		int count=0;

		localedatabase = IKLocalDatabase.getInstance(this);
		perforCounter.clear();
		
		if(IKFileConstants.profileCreationTime > 0){
		  perforCounter.addAll(localedatabase.getAllPerformanceCounter(IKFileConstants.profileCreationTime,6));
		}
		
		if(perforCounter.size() > 0){
			doubleList.clear();
		    for(int i=0;i < perforCounter.size();i++){
		      if(perforCounter.get(i).counterName.trim().equals("Page life expectancy")){
		          if(count==0)//add every other sample, in hours
		              doubleList.add((double)perforCounter.get(i).counterValue/60/60);
		          count++;
		          if(count>1)
		        	  count=0;
		      }
		      
		  }
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,secondGraphSeries);
				secondRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				secondRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				secondChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, secondDataset, secondRenderer, "hh:mm aa");
				secondGraph.removeAllViews();
				secondGraph.addView(secondChartView);
			  }
		    longList.clear();
		    for(int i = 0;i < perforCounter.size();i=i+8){
		        longList.add(perforCounter.get(i).currentTime);
		    } 
              lineChart.setXLabelValues(longList,secondRenderer);
		  }
	}
	
	/**
	 * Same pattern on the third card, with one label per row.
	 */
	public void drawAvgLatchWaitTime(){
		thirdTitle.setText("AVERAGE LATCH WAIT TIME (ms)");
		thirdTitle.setTextColor(Color.rgb(224, 91, 41));
		
		localedatabase = IKLocalDatabase.getInstance(this);
		
		averageLacthWaitTime.clear();
		if(IKFileConstants.profileCreationTime > 0){
		     averageLacthWaitTime.addAll(localedatabase.getAllAvgLatchWaitTime(IKFileConstants.profileCreationTime,6));
		}
		if(averageLacthWaitTime.size() > 0){
			doubleList.clear();
		    for(int i = 0;i < averageLacthWaitTime.size(); i++ ){
		        doubleList.add((double) averageLacthWaitTime.get(i).AvgLatchWaitTime);
		    }     
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,thirdGraphseries);
				thirdRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				thirdRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				thirdChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, thirdDataset, thirdRenderer, "hh:mm aa");
				thirdGraph.removeAllViews();
				thirdGraph.addView(thirdChartView);
			}
		    longList.clear();
		    for(int i = 0;i < averageLacthWaitTime.size();i++){
		        longList.add(averageLacthWaitTime.get(i).currentTime);
		    } 
              lineChart.setXLabelValues(longList,thirdRenderer);
		  }
	}
	
	/**
	 * Same pattern on the fourth card, with one label per row.
	 */
	public void drawLockTimeoutPerSec(){
		fourthTitle.setText("AVERAGE LOCK TIMEOUTS / SEC");
		fourthTitle.setTextColor(Color.rgb(0, 154, 191));
		
		localedatabase = IKLocalDatabase.getInstance(this);
		
		lockTimeOut.clear();
		if(IKFileConstants.profileCreationTime > 0){
		     lockTimeOut.addAll(localedatabase.getAllLockTimeoutPerSec(IKFileConstants.profileCreationTime,6));
		}
		if(lockTimeOut.size() > 0){
			doubleList.clear();
		    for(int i=0;i<lockTimeOut.size();i++ ){
		        doubleList.add((double) lockTimeOut.get(i).lockTimeOutPerSec);
		    }     
		    if(doubleList.size() > 0 ){
				lineChart.fillDoubleValue(doubleList,fourthGraphseries);
				fourthRenderer.setYAxisMax(IKLineCharts.firstLineChartMax + (IKLineCharts.firstLineChartMax -IKLineCharts.firstLineChartMin));
				fourthRenderer.setYAxisMin(IKLineCharts.firstLineChartMin);
				fourthChartView = ChartFactory.getTimeChartView(IKGenericGraph.this, fourthDataset, fourthRenderer, "hh:mm aa");
				fourthGraph.removeAllViews();
				fourthGraph.addView(fourthChartView);
			}
		    longList.clear();
		    for(int i = 0;i < lockTimeOut.size();i++){
		        longList.add(lockTimeOut.get(i).currentTime);
		    } 
		    lineChart.setXLabelValues(longList,fourthRenderer);
		  }
	}
	
	/**
	 * When IKLimitConstants.expired is 1, only the upgrade dialog opens. Otherwise the export
	 * starts only if memoryUsageObjects holds rows, whichever menu is open; setAccountHost and
	 * drawMemoryUsage are what fill that list.
	 */
	public void onExportclick(){

		if(IKLimitConstants.expired == 1)
			  warningForTrial(IKStringConstants.ExpiredfeatureMsg);
	  else{	  
		if(memoryUsageObjects.size()>0){
			String file_url = null;
			// An AsyncTask runs only once, so each click creates a new task; the null argument
			// reaches doInBackground, which does not read it.
			new BackgroundProcess().execute(file_url);
		}else{
			Toast.makeText(IKGenericGraph.this, "No statistics to export", Toast.LENGTH_LONG).show();
		}
	}
	}	
	/**
	 * Being an inner class, the task calls the activity's methods and writes its body and subject
	 * fields directly. Its flow is: lock the orientation, write the CSV off the main thread, then
	 * compose the mail and release the orientation on the main thread.
	 */
	public class BackgroundProcess extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Rotation would recreate the activity while the task still refers to it, so the
			// current orientation is fixed until onPostExecute.
			setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		/**
		 * Branches on menuName the way drawGraph does. Each branch logs a dated entry in
		 * IKInternalActivity, increments that menu's export counter and loads a longer history
		 * than the screen shows. It then hands the history, with accountHost, to the matching CSV
		 * writer and sets the mail body and subject. Any other menu name takes no branch, so
		 * fileName stays null.
		 */
		@Override
		protected String doInBackground(String... f_url) {
			// The lists below are this task's own: the screen redraws its lists on the main thread
			// meanwhile. fileName is set again only by a CSV that was written.
			fileName = null;
			ArrayList<IKDataBaseConnection> dataBaseConnection = new ArrayList<IKDataBaseConnection>();
			ArrayList<IKSystemProcesses> systemProcesses = new ArrayList<IKSystemProcesses>();
			ArrayList<IKMemoryUsage> memoryUsageObjects = new ArrayList<IKMemoryUsage>();
			ArrayList<IKTargetCommittedMemory> targetCommittedMemory = new ArrayList<IKTargetCommittedMemory>();
			ArrayList<IKCurrentCommittedMemory> currentCommittedMemory = new ArrayList<IKCurrentCommittedMemory>();
			ArrayList<IKCpuWaitTime> cpuWaitTime = new ArrayList<IKCpuWaitTime>();
			ArrayList<IKWorkersCount> workersCount = new ArrayList<IKWorkersCount>();
			ArrayList<IKWorkersCountPerScheduler> workersCountPerScheduler = new ArrayList<IKWorkersCountPerScheduler>();
			ArrayList<IKPerformanceCounter> perforCounter = new ArrayList<IKPerformanceCounter>();
			ArrayList<IKBufferCatch> bufferCatch = new ArrayList<IKBufferCatch>();
			ArrayList<IKAverageLatchWaitTime> averageLacthWaitTime = new ArrayList<IKAverageLatchWaitTime>();
			ArrayList<IKLockTimeOutPerSec> lockTimeOut = new ArrayList<IKLockTimeOutPerSec>();
			try {
				if (IKStringConstants.menuName.equals("Generic")) {
					Date date = new Date();
					IKInternalActivity.internalActivity.add(date.toString()+","+"Exported "+"Generic"+" statistics");
					IKAppUsage.generalStatisticsExport++;
					ArrayList<IKPerformanceCounter> Batchreq = new ArrayList<IKPerformanceCounter>();
					ArrayList<IKPerformanceCounter> PageSplit = new ArrayList<IKPerformanceCounter>();
					ArrayList<IKPerformanceCounter> sqlCompilation = new ArrayList<IKPerformanceCounter>();
				    ArrayList<IKPerformanceCounter> fullscan = new ArrayList<IKPerformanceCounter>();
				    Batchreq.clear();
				    PageSplit.clear();
				    sqlCompilation.clear();
				    fullscan.clear();
				    // History loads only for a positive profile time; otherwise the writer
				    // receives empty lists.
				    if(IKFileConstants.profileCreationTime > 0){
					    Batchreq.addAll(localedatabase.getPerformanceCounter(IKFileConstants.profileCreationTime, 200, "Batch Requests/sec"));
					    PageSplit.addAll(localedatabase.getPerformanceCounter(IKFileConstants.profileCreationTime, 200, "Page Splits/sec"));
					    sqlCompilation.addAll(localedatabase.getPerformanceCounter(IKFileConstants.profileCreationTime, 200, "SQL Compilations/sec"));
					    fullscan.addAll(localedatabase.getPerformanceCounter(IKFileConstants.profileCreationTime, 200, "Full Scans/sec"));
					    dataBaseConnection.clear();
					    dataBaseConnection.addAll(localedatabase.getAccountDetails(IKFileConstants.profileCreationTime));
					    systemProcesses.clear();
					    // If the account lookup returns no rows, get(0) throws, and the catch
					    // below leaves fileName null.
					    systemProcesses.addAll(localedatabase.getSystemProcesses(IKFileConstants.profileCreationTime, 200, dataBaseConnection.get(0).userName));
				    }
				// The writer receives the four counter histories and the account's process rows.
				IKWriteGenericDataToCSV.writeData(Batchreq, PageSplit, sqlCompilation, fullscan, systemProcesses,accountHost);
				body = "Hi, \nAttached is the CSV of the Generic Statistics from the Example SQL Monitor Android App. \n"
						+ "Easy to import into Excel! \n"
						+ "Thanks for helping us make your life better with our App! \n\n\n"
						+ "Love, \nExample Team \nsupport@sqlmonitor.example ";
				subject = "Generic Statistics From Example SQL Monitor Android App";
				}else if (IKStringConstants.menuName.equals("Memory")) {
					Date date = new Date();
					IKInternalActivity.internalActivity.add(date.toString()+","+"Exported "+"Memory"+" statistics");
					IKAppUsage.MemoryStatisticsExport++;
					  // Clears the task's own local lists, which start empty, before filling them.
					  memoryUsageObjects.clear();
					  targetCommittedMemory.clear();
					  currentCommittedMemory.clear();
					  cpuWaitTime.clear();
					  workersCount.clear();
					  workersCountPerScheduler.clear();
					  if(IKFileConstants.profileCreationTime > 0){
					  memoryUsageObjects.addAll(localedatabase.getAllMemoryUsageData(IKFileConstants.profileCreationTime,200));
					  targetCommittedMemory.addAll(localedatabase.getAllTargetcommittedMemory(IKFileConstants.profileCreationTime,200));
					  currentCommittedMemory.addAll(localedatabase.getAllCurrentCommittedMemory(IKFileConstants.profileCreationTime,200));
					  cpuWaitTime.addAll(localedatabase.getAllCPUWaitTime(IKFileConstants.profileCreationTime,200));
					  workersCount.addAll(localedatabase.getAllWorkerCount(IKFileConstants.profileCreationTime,200));
					  workersCountPerScheduler.addAll(localedatabase.getAllWorkerCountPerScheduler(IKFileConstants.profileCreationTime,200));
					  }
					// The memory writer receives the six histories in the same order as the six
					// memory cards.
					IKWriteMemoryStatisticsToCSV.writeData(memoryUsageObjects, targetCommittedMemory,currentCommittedMemory,cpuWaitTime,workersCount,workersCountPerScheduler,accountHost);
					body = "Hi, \nAttached is the CSV of the Memory Statistics from the Example SQL Monitor App. \n"
										+ "Easy to import into Excel! \n"
										+ "Thanks for helping us make your life better with our App! \n\n\n"
										+ "Love, \nExample Team \nsupport@sqlmonitor.example ";
					subject = "Memory Statistics From Example SQL Monitor App";
				}else if (IKStringConstants.menuName.equals("BufferCatch")) {
					Date date = new Date();
					IKInternalActivity.internalActivity.add(date.toString()+","+"Exported "+"BufferCatch"+" statistics");
					IKAppUsage.bufferCatchExport++;
					  perforCounter.clear();
					  bufferCatch.clear();
					  averageLacthWaitTime.clear();
					  lockTimeOut.clear();
					  if(IKFileConstants.profileCreationTime > 0){
					  // Page life expectancy is requested with 400 while the other buffer lists
					  // use 200.
					  perforCounter.addAll(localedatabase.getPerformanceCounter(IKFileConstants.profileCreationTime, 400, "Page life expectancy"));
					  bufferCatch.addAll(localedatabase.getAllBufferHitRatio(IKFileConstants.profileCreationTime,200));
					  averageLacthWaitTime.addAll(localedatabase.getAllAvgLatchWaitTime(IKFileConstants.profileCreationTime,200));
					  lockTimeOut.addAll(localedatabase.getAllLockTimeoutPerSec(IKFileConstants.profileCreationTime,200));
					  }
					// The buffer writer takes the hit ratio first and the page life rows second,
					// unlike the order of the cards.
					IKWriteBufferDataToCSV.writeData(bufferCatch,perforCounter,averageLacthWaitTime,lockTimeOut,accountHost);
					body = "Hi, \nAttached is the CSV of the Buffer, Latch, Lock Statistics from the Example SQL Monitor Android App. \n"
										+ "Easy to import into Excel! \n"
										+ "Thanks for helping us make your life better with our App! \n\n\n"
										+ "Love, \nExample Team \nsupport@sqlmonitor.example ";
					subject = "Buffer, Latch, Lock Statistics From Example SQL Monitor Android App";
				}
			}catch(Exception e){
				// Catches writer failures as well as load failures, so the task itself never ends
				// with an exception.
				fileName = null;
			}
			// A failure above leaves fileName null, and onPostExecute then composes no mail.
			return null;
			}

		/**
		 * Nothing in this task calls publishProgress, so this is never reached with data.
		 */
		protected void onProgressUpdate(String... progress) {
		}

		/**
		 * Runs on the main thread. On failure it releases the orientation and shows a toast.
		 * Otherwise it creates the sqlserver folder under the public external directory and builds
		 * a SENDTO intent whose mailto: data lets only mail apps match. The subject, body and a
		 * file Uri for the CSV in that folder go into the intent.
		 */
		@Override
		protected void onPostExecute(String file_url) {
			if (fileName == null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				Toast.makeText(IKGenericGraph.this, "The statistics could not be exported", Toast.LENGTH_LONG).show();
				return;
			}
			File root = Environment.getExternalStoragePublicDirectory(Environment.MEDIA_MOUNTED);
			File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
			// The result is not checked; a folder that already exists leaves it false, and that
			// case is fine.
			fileDir.mkdirs();
			
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			intent.setData(Uri.parse("mailto:"));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, body);
			// fileName is a public static field, set by the CSV this task wrote.
			if(fileName!=null){
			    // The attachment is a file Uri built from the folder and the name the CSV writer
			    // left in fileName.
			    Uri uri = Uri.fromFile(new File(fileDir.toString(), fileName));
			    intent.putExtra(Intent.EXTRA_STREAM, uri);
			}
			// startActivity would throw if no app accepted the intent, so the intent is resolved
			// first and a toast shown instead.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			} else {
				Toast.makeText(IKGenericGraph.this, "No mail app to send the export", Toast.LENGTH_LONG).show();
			}
			// Returns rotation to the sensor once the mail screen is started or refused.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
	
	/**
	 * Must run after setContentView, since it looks up views. It loads four typefaces (the title
	 * and graph-title faces load the same asset) and binds every view. It styles the seven
	 * renderers, creates the seven empty series and attaches each to its dataset, then wires the
	 * click handlers.
	 */
	public void assignObjects(){
		fontColabig = Typeface.createFromAsset(getAssets(), "fonts/ColabLig.otf");
		fontTitle = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.otf");
		graphTitleFont = Typeface.createFromAsset(getAssets(), "fonts/Oswald-Regular.otf");
		fontChart = Typeface.createFromAsset(getAssets(), "fonts/Sintony-Regular.otf");
		
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		
		logoImage=(ImageView)findViewById(R.id.logoImage);
		exportIcon=(ImageView)findViewById(R.id.exportIcon);
		exportIconTouch=(ImageView)findViewById(R.id.exportIconTouch);
		logIcon=(ImageView)findViewById(R.id.logImage);
		refreshImage = (ImageView)findViewById(R.id.refreshImage);
		graphMenu=(ImageView)findViewById(R.id.graphMenu);
		accountMenuTouch=(ImageView)findViewById(R.id.graphMenuTouch);
		
		firstGraphImage = (ImageView)findViewById(R.id.firstImage);
		secondGraphImage = (ImageView)findViewById(R.id.secondImage);
		thirdGraphImage = (ImageView)findViewById(R.id.thirdImage);
		fourthGraphImage = (ImageView)findViewById(R.id.fourthImage);
		fifthGraphImage = (ImageView)findViewById(R.id.fifthImage);
		sixthGraphImage = (ImageView)findViewById(R.id.sixthImage);
		seventhGraphImage = (ImageView)findViewById(R.id.seventhImage);
		
		hostAndDate=(TextView)findViewById(R.id.portNumber);
		logCount=(TextView)findViewById(R.id.logCountHome);
		layoutDate = (TextView) findViewById(R.id.layout_date);
		
		firstMainTitle=(TextView)findViewById(R.id.firstTitle);
		secondMainTitle=(TextView)findViewById(R.id.secondTitle);
		firstTitleBar=(RelativeLayout)findViewById(R.id.firstTitleBar);
		secondTitleBar=(RelativeLayout)findViewById(R.id.secondTitleBar);
		firstGraph=(RelativeLayout)findViewById(R.id.firstChart);
		secondGraph=(RelativeLayout)findViewById(R.id.secondChart);
		thirdGraph=(RelativeLayout)findViewById(R.id.thirdChart);
		fourthGraph=(RelativeLayout)findViewById(R.id.fourthChart);
		fifthGraph=(RelativeLayout)findViewById(R.id.fifthChart);
		sixthGraph=(RelativeLayout)findViewById(R.id.sixthChart);
		seventhGraph=(RelativeLayout)findViewById(R.id.seventhChart);
		firstLayout=(RelativeLayout)findViewById(R.id.graphLayoutFirst);
		secondLayout=(RelativeLayout)findViewById(R.id.graphLayoutSecond);
		thirdLayout=(RelativeLayout)findViewById(R.id.graphLayoutThird);
		fourthLayout=(RelativeLayout)findViewById(R.id.graphLayoutFour);
		fifthLayout=(RelativeLayout)findViewById(R.id.graphLayoutFive);
		sixthLayout=(RelativeLayout)findViewById(R.id.graphLayoutSix);
		seventhLayout=(RelativeLayout)findViewById(R.id.graphLayoutSeven);
		firstSubTitleBar=(RelativeLayout)findViewById(R.id.firstSubTitleBar);
		secondSubTitleBar=(RelativeLayout)findViewById(R.id.secondSubTitleBar);
		scrollLayout=(RelativeLayout)findViewById(R.id.scrollGenericLayout);

		firstTitle=(TextView)findViewById(R.id.firstGraphTitle);
		secondTitle=(TextView)findViewById(R.id.secondGraphTitle);
		thirdTitle=(TextView)findViewById(R.id.thirdGraphTitle);
		fourthTitle=(TextView)findViewById(R.id.fourGraphTitle);
		fifthTitle=(TextView)findViewById(R.id.fiveGraphTitle);
		sixthTitle=(TextView)findViewById(R.id.sixGraphTitle);
		seventhTitle=(TextView)findViewById(R.id.sevenGraphTitle);
		
		//graph initial
		lineChart.setRendererValue(firstRenderer, 1, 0, fontChart);
		
		lineChart.setRendererValue(secondRenderer, 2, 0, fontChart);

		lineChart.setRendererValue(thirdRenderer, 3, 0, fontChart);

		lineChart.setRendererValue(fourthRenderer, 4, 0, fontChart);
		
		lineChart.setRendererValue(fifthRenderer, 5, 0, fontChart);

		lineChart.setRendererValue(sixthRenderer, 6, 0, fontChart);

		lineChart.setRendererValue(seventhRenderer, 7, 0, fontChart);
		
		this.firstGraphSeries = new TimeSeries("");
		this.secondGraphSeries = new TimeSeries("");
		this.thirdGraphseries = new TimeSeries("");
		this.fourthGraphseries = new TimeSeries("");
		this.fifthGraphseries = new TimeSeries("");
		this.sixthGraphseries = new TimeSeries("");
		this.seventhGraphseries = new TimeSeries("");
		
		// The dataset keeps the series object itself, so later fills through lineChart show up in
		// charts built from it.
		this.firstDataset.addSeries(firstGraphSeries);
		this.secondDataset.addSeries(secondGraphSeries);
		this.thirdDataset.addSeries(thirdGraphseries);
		this.fourthDataset.addSeries(fourthGraphseries);
		this.fifthDataset.addSeries(fifthGraphseries);
		this.sixthDataset.addSeries(sixthGraphseries);
		this.seventhDataset.addSeries(seventhGraphseries);
		
	// Both the menu icon and its larger touch area open the graph menu.
	graphMenu.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			chartMenuClick();
		}
	});	
	
	accountMenuTouch.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			chartMenuClick();
		}
	});		
	logIcon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		   onLogDetailsclick();
		}
	});		
	// Reloads the badge, the header and the charts like onResume, without re-applying fonts or
	// widths, and spins the icon while the toast shows.
	refreshImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IKUtility.makeCustomToast(IKGenericGraph.this.getApplicationContext(), "Refreshing Statistics", Toast.LENGTH_SHORT).show();
				IKUtility.animRotate(v);
				setLogCount();
				setAccountHost();
				drawGraph();
				
			}
		});

	// The icon and its touch area both start the same export.
	exportIcon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		    onExportclick();
		   }
	});		
	exportIconTouch.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onExportclick();
		   }
	});	
	
	// Each help icon passes its card number, 1 to 7, and graphDetails picks the page for the
	// current menu.
	firstGraphImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				graphDetails(1);
			}
		});
	
	secondGraphImage.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphDetails(2);
		}
	});
	
	thirdGraphImage.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphDetails(3);
		}
	});
	
	fourthGraphImage.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphDetails(4);
		}
	});
	
	fifthGraphImage.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphDetails(5);
		}
	});
	
	sixthGraphImage.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphDetails(6);
		}
	});
	
	seventhGraphImage.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			graphDetails(7);
		}
	});
  }
	
	
	/**
	 * Applies the loaded typefaces: the title face to the two header titles, the light face to the
	 * date, host and badge, and the graph-title face to all seven chart titles; called on every
	 * onResume.
	 */
	public void setFontStyle(){
		firstMainTitle.setTypeface(fontTitle);
		secondMainTitle.setTypeface(fontTitle);
		layoutDate.setTypeface(fontColabig);
		hostAndDate.setTypeface(fontColabig);
		logCount.setTypeface(fontColabig);
		firstTitle.setTypeface(graphTitleFont);
		secondTitle.setTypeface(graphTitleFont);
		thirdTitle.setTypeface(graphTitleFont);
		fourthTitle.setTypeface(graphTitleFont);
		fifthTitle.setTypeface(graphTitleFont);
		sixthTitle.setTypeface(graphTitleFont);
		seventhTitle.setTypeface(graphTitleFont);

	}
	
	/**
	 * For each text view, newPixel is phoneHeight divided by the current size in pixels, and the
	 * new size in sp is (height / newPixel) / density / fontpixel, with the first division done on
	 * ints. Example: 24 px gives newPixel 24, and with height 640 that is 26, so at density 3.0
	 * the size becomes 26 / 3.0 / fontpixel. A size above 592 px makes newPixel 0, and the
	 * division throws. The empty catch then leaves that view and every later view unchanged.
	 */
	public void setFontSize(){
		setFont=1;
		try{
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			
			newPixel = (int)(phoneHeight / firstMainTitle.getTextSize());
			firstMainTitle.setTextSize((height/newPixel)/density/fontpixel);
	
			newPixel = (int)(phoneHeight / secondMainTitle.getTextSize());
			secondMainTitle.setTextSize((height/newPixel)/density/fontpixel);
			
			newPixel = (int)(phoneHeight / logCount.getTextSize());
			logCount.setTextSize((height/newPixel)/density/fontpixel);
			
			newPixel = (int)(phoneHeight / layoutDate.getTextSize());
		    layoutDate.setTextSize((height/newPixel)/density/fontpixel);
			
			newPixel = (int)(phoneHeight / hostAndDate.getTextSize());
			hostAndDate.setTextSize((height/newPixel)/density/fontpixel);
			
		  	newPixel = (int)(phoneHeight / firstTitle.getTextSize());	
		  	firstTitle.setTextSize((height/newPixel)/density/fontpixel);
		  	
		  	newPixel = (int)(phoneHeight / secondTitle.getTextSize());	
		  	secondTitle.setTextSize((height/newPixel)/density/fontpixel);
		  	
		  	newPixel = (int)(phoneHeight / thirdTitle.getTextSize());	
		  	thirdTitle.setTextSize((height/newPixel)/density/fontpixel);
		  	
		  	newPixel = (int)(phoneHeight / fourthTitle.getTextSize());	
		  	fourthTitle.setTextSize((height/newPixel)/density/fontpixel);
		  	
		  	newPixel = (int)(phoneHeight / fifthTitle.getTextSize());	
		  	fifthTitle.setTextSize((height/newPixel)/density/fontpixel);
		  	
		  	newPixel = (int)(phoneHeight / sixthTitle.getTextSize());	
		  	sixthTitle.setTextSize((height/newPixel)/density/fontpixel);
		  	
		  	newPixel = (int)(phoneHeight / seventhTitle.getTextSize());	
		  	seventhTitle.setTextSize((height/newPixel)/density/fontpixel);
		  }catch(Exception ce){}
	}
	
	/**
	 * Builds a new dialog on each call. The message sits in an EditText made non-focusable so it
	 * reads as plain text, and the title is hidden. Texts are scaled as in setFontSize from the
	 * sizes onStart computed. NOT NOW closes the dialog, and UPGRADE NOW closes it and opens
	 * IKFileConstants.upgradeURL with ACTION_VIEW.
	 */
	public void warningForTrial(String msg){
		warningDialog = new Dialog(IKGenericGraph.this, android.R.style.Theme_InputMethod);
		warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		warningDialog.setContentView(R.layout.love_app);
		warningDialog.show();
		// A tap outside the dialog closes it just as NOT NOW does.
		warningDialog.setCanceledOnTouchOutside(true);
		waringMsg = (EditText) warningDialog.findViewById(R.id.love_app_msg);
		waringMsg.setSingleLine(false);
		warningTitle = (TextView) warningDialog.findViewById(R.id.love_app_title);
		 
		warningUpgrade = (Button) warningDialog.findViewById(R.id.loveApp_YES_Button);
		warningNotNow = (Button) warningDialog.findViewById(R.id.loveApp_NO_Button);
		
		
		warningTitle.setTypeface(fontColabig);
		waringMsg.setTypeface(fontColabig);
		waringMsg.setFocusableInTouchMode(true);
		warningUpgrade.setTypeface(fontColabig);
		warningNotNow.setTypeface(fontColabig);
		
		warningUpgrade.setText("UPGRADE NOW!");
		warningNotNow.setText("NOT NOW");
		
		waringMsg.setGravity(Gravity.CENTER);
		waringMsg.setBackgroundColor(Color.argb(0, 0, 0, 0));
		waringMsg.setText(msg);
		waringMsg.setFocusable(false);
		warningTitle.setVisibility(View.INVISIBLE);
		
		// Same scaling as setFontSize, done for each of the three texts in turn, because newPixel
		// is reused.
		newPixel = (int)(phoneHeight / waringMsg.getTextSize());	
		waringMsg.setTextSize((height/newPixel)/density/fontpixel);
		
		newPixel = (int)(phoneHeight / warningUpgrade.getTextSize());	
		warningUpgrade.setTextSize((height/newPixel)/density/fontpixel);
		
		newPixel = (int)(phoneHeight / warningNotNow.getTextSize());	
		warningNotNow.setTextSize((height/newPixel)/density/fontpixel);
		
		warningNotNow.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				warningDialog.dismiss();
			}
		});			
		warningUpgrade.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				warningDialog.dismiss();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(IKFileConstants.upgradeURL));
				startActivity(browserIntent);
			}
		});	
	}	
	/**
	 * Paints the scroll area white and the second title bar a mid grey.
	 */
	public void setTheme(){
		if("WHITE".equals("WHITE")){
			scrollLayout.setBackgroundColor(Color.WHITE);
			secondTitleBar.setBackgroundColor(Color.rgb(153, 153, 153));
		}
	}

	
	/**
	 * Maps the current menu and card number to a help page and shows it in the embedded WebView.
	 * Numbers with no page for that menu, such as 7 under Memory, and unknown menus fall back to
	 * the general statistics page. browsClick is set first so that Back closes the page instead of
	 * the screen.
	 */
	public void graphDetails(int GraphNumber){
		browsClick = 1;
		Uri uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/");
		if(IKStringConstants.menuName.equals("Generic")){
			  if(GraphNumber==1){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/batches-per-second/");
			}else if(GraphNumber==2){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/page-spilts-per-sec/");
			}else if(GraphNumber==3){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/page-splits-per-batch-request/");
			}else if(GraphNumber==4){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/sql-compilations-per-sec/");
			}else if(GraphNumber==5){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/sql-compilations-per-batch-request/");
			}else if(GraphNumber==6){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/user-connections/");
			}else if(GraphNumber==7){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/full-scans-per-sec/");
			}
		}
		else if(IKStringConstants.menuName.equals("Memory")){
			 if(GraphNumber==1){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/total-memory-usage/");
			}else if(GraphNumber==2){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/target-committed-memory/");
			}else if(GraphNumber==3){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/current-committed-memory/");
			}else if(GraphNumber==4){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/cpu-wait-time/");
			}else if(GraphNumber==5){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/worker-count/");
			}else if(GraphNumber==6){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/worker-count-per-scheduler/");
			}
		}
		else if(IKStringConstants.menuName.equals("BufferCatch")){
			 if(GraphNumber==1){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/buffer-cache-hit-ratio/");
			}else if(GraphNumber==2){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/page-life-expectancy/");
			}else if(GraphNumber==3){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/average-latch-wait-time/");
			}else if(GraphNumber==4){
				uri= Uri.parse("http://sqlmonitor.example/sql-server-statistics/average-locks-timeouts-per-sec/");
			}
		}
		mWebView.loadUrl(uri.toString());
	    mWebView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Does not call super, so the screen closes only through backButtonClick, and only while no
	 * help page is showing.
	 */
	public void onBackPressed(){
		if(browsClick == 1){
			mWebView.setVisibility(View.GONE);
			browsClick = 0;
		}else{
			backButtonClick();
		}
	}

	/**
	 * When IKStringConstants.notification is 1, IKMain is started before this screen finishes;
	 * otherwise the screen only finishes.
	 */
	public void backButtonClick(){
	if(IKStringConstants.notification == 1){
		Intent nextActivityIntent = new Intent(IKGenericGraph.this,IKMain.class);
		startActivity(nextActivityIntent);
	}
	finish();
	}
	
	/**
	 * Removing pending posts stops pageRefresh from rescheduling itself and from redrawing views
	 * of the destroyed screen.
	 */
	public void onDestroy(){
		super.onDestroy();
		pageRefreshHandler.removeCallbacks(pageRefresh);
	} 

}
