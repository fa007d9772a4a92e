/*
 * Runs as a started Android service that polls every SQL Server account stored in the local
 * database on a background HandlerThread, about ten seconds after each start request. For each
 * account, onSqlServer opens a jTDS JDBC connection into the shared conn and stmt fields and reads
 * the job script from the app's assets. It then runs the job and history queries and stores the
 * rows locally before closing the connection. Failed job runs not already in stored history raise
 * a notification while the stored setting reads ON. SQL errors are logged locally, tagged with the
 * current account's host and creation time.
 */
package com.raltevio.app.sqlserver.android.backgroundprocess;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.constants.IKJobDetailsData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryData;
import com.raltevio.app.sqlserver.android.constants.IKJobHistoryDetails;
import com.raltevio.app.sqlserver.android.constants.IKStringConstants;
import com.raltevio.app.sqlserver.android.database.IKDataBaseConnection;
import com.raltevio.app.sqlserver.android.database.IKDatabaseConstants;
import com.raltevio.app.sqlserver.android.database.IKLocalDatabase;
import com.raltevio.app.sqlserver.android.database.IKLogData;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.jobs.IKJobHistoryList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IKSQLJobsBackground extends Service {
	private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    /**
     * Re-fetched from getInstance in several methods before each use.
     */
    private IKLocalDatabase localeDB = IKLocalDatabase.getInstance(this);
	private IKDataBaseConnection accountDetails;
	private ArrayList<ResultSet> resultsets=new ArrayList<ResultSet>(); 
	private ArrayList<IKDataBaseConnection> accountDetailsObjects= new ArrayList<IKDataBaseConnection>();
	/**
	 * Shared by connectToDB, which sets it, and the two execute methods, which run queries on it,
	 * so each account's queries run on the connection opened just before them.
	 */
	private Statement stmt;
	private Connection conn=null;
	private Date date;
	private int accountIndex,jobIndex;
	/**
	 * Filled by executeJobScript and read by jobFailedNotification to find which jobs' stored
	 * history to load.
	 */
	private List<IKJobDetailsData> jobDetailsDataList=new ArrayList<IKJobDetailsData>();
	private List<IKJobHistoryData> jobHistoryDataList=new ArrayList<IKJobHistoryData>();
	/**
	 * Appended to on every jobFailedNotification call and used as the set of already-known runs.
	 */
	private List<IKJobHistoryDetails> jobHistoryLocalDataList=new ArrayList<IKJobHistoryDetails>();
	private long accountCreationTime;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override 
	public void onCreate() 
	{
		super.onCreate();
		// Messages are handled one at a time, in order, on this thread, so the network and
		// database work stays off the main thread.
		HandlerThread thread = new HandlerThread("ServiceStartArguments");
	   thread.start();  
	  mServiceLooper = thread.getLooper();
	  mServiceHandler = new ServiceHandler(mServiceLooper);	  
	}
	/**
	 * Hands the start request to the background handler
	 * @return int
	 *  */
	@Override 
	public int onStartCommand(Intent intent, int flags, int startId) 
	{    
	  // For each start request, send a message to start a job and deliver the  
	  // start ID so we know which request we're stopping when we finish the job  
	  Message msg = mServiceHandler.obtainMessage();  
	  // Carries the start ID to stopSelf once the poll finishes.
	  msg.arg1 = startId;  
	  mServiceHandler.sendMessage(msg); 
	  //if we get killed, after returning from here, restart   
	  return START_STICKY;
	} 
	@Override
	public void onDestroy()
	{
		// Ends the handler thread; messages still queued are not handled.
		mServiceLooper.quit();
		super.onDestroy();
	}
	/**handles the scripts */
	 public final class ServiceHandler extends Handler 
	 {  
		   public ServiceHandler(Looper looper) 
		   {   	 
		      super(looper);  
		   }  
	  @Override  
	  public void handleMessage(Message msg) 
	  {    
		  // Each pass waits out what remains of the 10-second window, so normally one poll runs
		  // about 10 s after the start request and the loop then ends. The wait is at least 1 ms,
		  // since wait(0) would wait for a notify that never comes.
		  long endTime = System.currentTimeMillis() + 10*1000;
		    while (System.currentTimeMillis() < endTime) {
		        // wait needs the handler's own monitor, which this block holds.
		        synchronized (this) {
		            try 
		            {
		                wait(Math.max(1, endTime - System.currentTimeMillis()));
		            } catch (Exception e) {
		            	// On interruption the poll is skipped and the remaining time checked
		            	// again.
		            	continue;
		            }
		            try
		            {
		    			 accountDetails = new IKDataBaseConnection();
		    			accountDetailsObjects.clear();
		    			accountDetailsObjects.addAll(localeDB.getAllAccountDetails());
		    		
		    			for(accountIndex = 0;accountIndex <accountDetailsObjects.size();accountIndex++)
		    			{
		    				accountDetails=accountDetailsObjects.get(accountIndex);
		    				// Set before onSqlServer so any log entry written for this account
		    				// carries its creation time and host.
		    				accountCreationTime=accountDetails.accountCreationTime;
		    				IKStringConstants.hostNumber=accountDetails.host;
		    				onSqlServer(accountDetailsObjects.get(accountIndex),IKScriptConstants.jobDetailsScript);		    				
		    			}		    			
		            } catch (Exception e2) 
		            {
					}	    
		        }
		    }
	    // Stops the service only if no newer start request has arrived since this one.
	    stopSelf(msg.arg1); 
	  } 
	}
	/**
	 * Order matters: connect, load the script, run job IDs, then history, which reads the job list
	 * just filled; the connection is always closed afterwards.
	 */
	public void onSqlServer(IKDataBaseConnection accountDetails,String fileName)
	{
		date=new Date();
		connectToDB(accountDetails);	
		String jobQuery=readScript(fileName);
		executeJobScript(accountDetails,jobQuery);
		executeHistoryScript(accountDetails);
		try
		{
			if(conn!=null)
			{
				conn.close();
			}
		}
		catch(SQLException e)
		{
		}
		// Cleared so the next account does not see this account's connection.
		conn=null;
	}
	public String readScript(String fileName)
	{
		// Stays null if the asset cannot be opened or read.
		String query=null;
		AssetManager manager = getAssets();
		try 
		{
			//Get Job ID from script file
			InputStream in = manager.open(fileName);
			// The asset is read whole in one call, sized by available(), and decoded with the
			// platform default charset.
			int size = in.available();
			byte[] buffer = new byte[size];
			in.read(buffer);
			in.close();
			query = new String(buffer);
		} 
	    catch (IOException e) 
	    {		
		}
	return query;
	}
	public Statement connectToDB(IKDataBaseConnection accountDetails)
	{
		// A failed connection leaves stmt null, so nothing runs for that account.
		stmt = null;
		try 	
		{
			// Loading the driver class by name lets DriverManager find it for the jTDS URL below.
			Class.forName(IKStringConstants.driver).newInstance();	
			String connString;
			// With an empty port the URL holds only the host, with no colon, and the server is
			// reached through the instance property.
			if(accountDetails.port.length()<=0)
			{
				connString="jdbc:jtds:sqlserver://"+accountDetails.host+accountDetails.port+";encrypt=fasle;socketKeepAlive=false;username = "+accountDetails.userName+";password = "+accountDetails.password+";instance="+accountDetails.instance+";";
			}
			else
			{
				connString="jdbc:jtds:sqlserver://"+accountDetails.host+":"+accountDetails.port+";encrypt=fasle;socketKeepAlive=false;username = "+accountDetails.userName+";password = "+accountDetails.password+";instance="+accountDetails.instance+";";
			}
			// Credentials go both in the URL properties and as separate arguments.
			conn = DriverManager.getConnection(connString,accountDetails.userName,accountDetails.password);
			stmt=conn.createStatement();
		}
		catch(SQLException e1)
		{		
			insertLogData(e1.getMessage(),e1.getErrorCode());
		}catch (Exception e)
	    {

		}  
		return stmt;	
	}
	//Execute job script
	public List<IKJobDetailsData> executeJobScript(IKDataBaseConnection accountDetails, String job)
	{
		try
		{
			// execute returns true only when the first result is a result set; otherwise nothing
			// is read.
			if (stmt.execute(job)) 
			 {
				jobDetailsDataList.clear();
				  	do {
				    	ResultSet resultSet= stmt.getResultSet();
				    	resultSet.getMetaData();
				        while (resultSet.next())
				        {
				        	IKJobDetailsData jobDetailsData=new IKJobDetailsData();
				        	date=new Date();
				        	jobDetailsData.jobID = resultSet.getString(1);
				        	jobDetailsData.jobName	= resultSet.getString(2);
				        	jobDetailsData.fetchTime=date.getTime();
				        	jobDetailsData.accountCreationTime=accountDetails.accountCreationTime;
				        	jobDetailsData.userID="";
				        	jobDetailsData.Appversion=IKDatabaseConstants.app_version;
				        	jobDetailsDataList.add(jobDetailsData);
				        }
				    } 
				     while (stmt.getMoreResults());
			 }	
			localeDB=IKLocalDatabase.getInstance(IKSQLJobsBackground.this);
			// The list is stored and returned as it stands, even when no result set was read.
			localeDB.insertJobIdData(jobDetailsDataList);
		 } 
		catch(SQLException e)
		{
			insertLogData(e.getMessage(),e.getErrorCode());
		 }catch (Exception e)
	     {

	      }  
		return jobDetailsDataList;
	}
	//Execute job history script
	public void executeHistoryScript(IKDataBaseConnection accountDetails)
	{
	  try
	  {	
		    if (stmt.execute(IKStringConstants.jobHistoryQuery)) 
			 {
				  jobHistoryDataList.clear();
				  	do {
				    	ResultSet resultSet= stmt.getResultSet();
				    	resultSet.getMetaData();
				        while (resultSet.next())
				        {
				        	IKJobHistoryData jobDetailsData=new IKJobHistoryData();	
				            Date date=new Date();
				            jobDetailsData.currentTime=date.getTime();
				        	jobDetailsData.jobID = resultSet.getString(1);
				        	jobDetailsData.jobName	= resultSet.getString(2);
				        	jobDetailsData.runStatus = resultSet.getLong(3);
				        	jobDetailsData.runDate = resultSet.getLong(4);
				        	jobDetailsData.runTime = resultSet.getLong(5);
				        	jobDetailsData.runDuration = resultSet.getLong(6);
				        	// Columns 7 to 9 of the history query are not read.
				        	jobDetailsData.retryAttempt = resultSet.getLong(10);
				        	jobDetailsData.server = resultSet.getString(11);
				        	jobHistoryDataList.add(jobDetailsData);
				        }
				    } 
				     while (stmt.getMoreResults());
			 }
		    //Job failed Notification
		    jobFailedNotification(jobHistoryDataList);
		 	// Rows are stored only after jobFailedNotification has compared them with earlier
		 	// history; if they were stored first, each new failure would match its own stored row
		 	// and go unreported.
		 	localeDB=IKLocalDatabase.getInstance(IKSQLJobsBackground.this);
		 	localeDB.insertJobHistoryData(jobHistoryDataList);
		} 
		catch(SQLException e)
		{
			insertLogData(e.getMessage(),e.getErrorCode());
	    }
		catch (Exception e)
	    {

	    }  
	}
	/**to insert the log data */
	public void insertLogData(String errorMsg,long errorNumber)
	{
	   try
	    {
		   Date date=new Date();
		   IKLogData logData=new IKLogData();
		   logData.logTime=date.getTime();
		   logData.logHostNumber=IKStringConstants.hostNumber;
		   logData.logErrorNumber=errorNumber;
		   logData.logErrorMessage=errorMsg;
		   logData.userID="";
		   logData.appVersion=IKDatabaseConstants.app_version;
		   // Holds the account being processed in handleMessage, so the entry is tied to that
		   // account.
		   logData.accountCreationTime=accountCreationTime;
		   localeDB=IKLocalDatabase.getInstance(IKSQLJobsBackground.this);
		   localeDB.insertLogInfoData(logData);
	    }
	   catch(Exception ex)
		{
			
		}		
	}
	@SuppressLint("NewApi") 
	public void jobFailedNotification(List<IKJobHistoryData> jobHistoryData)
	{
		// failedId works as a flag: reset to 0 for each row, set to 1 when a matching stored run
		// is found.
		int failedHistoryId,failedId=0;
		localeDB=IKLocalDatabase.getInstance(IKSQLJobsBackground.this);
		for (IKJobDetailsData job : jobDetailsDataList)
			jobHistoryLocalDataList.addAll(localeDB.getAllJobHistoryData(job.jobID));
		// With no stored history of the profile's jobs, no notification is raised at all.
		if(jobHistoryLocalDataList.size()>0)
		{
			for(failedHistoryId=0;failedHistoryId<jobHistoryData.size();failedHistoryId++)
			{
				failedId=0;
				// Only rows with run status 0 are checked and can raise a notification.
				if (jobHistoryData.get(failedHistoryId).runStatus == 0)
				{
					for(int i=0;i<jobHistoryLocalDataList.size();i++)
					{
						// A failure counts as already known when a stored row of the same job has
						// the same run date and run time.
						if(jobHistoryData.get(failedHistoryId).runDate == jobHistoryLocalDataList.get(i).runDate && jobHistoryData.get(failedHistoryId).runTime == jobHistoryLocalDataList.get(i).runTime && jobHistoryData.get(failedHistoryId).jobID.equals(jobHistoryLocalDataList.get(i).jobID))
						{
							failedId=1;
						}
					}

					// Example: a fetched row for job A with run date 7 and run time 930 is skipped
					// if a stored row for A has those same values; if the stored run time is 900,
					// a notification is raised.
					if(failedId==0 && getjobNotificationstates().equals("ON"))
					{
						// Notification.Builder needs API level 11 or higher, so older devices get
						// no notification.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						{
							IKStringConstants.menuName="AgentJobs";
							IKFileConstants.jobID=jobHistoryData.get(failedHistoryId).jobID;
							Intent intent = new Intent(IKSQLJobsBackground.this, IKJobHistoryList.class);
							intent.putExtra(IKStringConstants.historyPage,IKStringConstants.fromNotification);
							intent.putExtra(IKStringConstants.jobIDExtra,jobHistoryData.get(failedHistoryId).jobID);
							// The row index is the request code, and FLAG_UPDATE_CURRENT replaces
							// the extras of an earlier pending intent with the same index.
							PendingIntent pIntent = PendingIntent.getActivity(IKSQLJobsBackground.this, failedHistoryId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
							Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							Notification n  = new Notification.Builder(IKSQLJobsBackground.this)
							.setContentTitle("SQL JOB FAILED")
							.setContentText("'"+jobHistoryData.get(failedHistoryId).jobName+"' failed")
							.setSmallIcon(R.drawable.ic_launcher)
							.setContentIntent(pIntent)
							.setAutoCancel(true)
							.setSound(alarmSound).build();
							NotificationManager notificationManager = 
									  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
							// The row index is also the notification ID, so a later failure at the
							// same index replaces the shown notification.
							notificationManager.notify(failedHistoryId, n);
						}
					}
				}
			}
		}
	}
	public String getjobNotificationstates()
	{
		String content="";
		// The setting lives in the app's private files directory.
		File file = new File(IKSQLJobsBackground.this.getFilesDir()+File.separator+IKFileConstants.jobNotificationFile);
		if(file.exists()) 
		{
			try 
			{	
				BufferedReader bufferedReader=new BufferedReader( new FileReader(file));
				StringBuilder stringBuilder = new StringBuilder("");
				String currentLine;
				// Lines are joined with no separator, so a file holding "ON" on one line yields
				// exactly "ON"; any other text turns notifications off.
				while ( (currentLine = bufferedReader.readLine()) != null )
				{
				    stringBuilder.append(currentLine);
				}
				content=stringBuilder.toString();
				bufferedReader.close();
			} catch (Exception e)
			{
			}
		}
		else
		{
			try {
				// With no file yet, it is created holding "ON", so notifications start enabled.
				BufferedWriter bufferedWriter = new BufferedWriter( new FileWriter(file));
				bufferedWriter.write("ON");
				content="ON";
				bufferedWriter.close();
			} catch (IOException ex) 
			{}
		}
		// Empty when reading fails, which counts as not ON.
		return content;
	}
}
