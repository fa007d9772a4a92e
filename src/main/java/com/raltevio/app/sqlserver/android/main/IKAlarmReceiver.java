/*
 * Posts system notifications for new rows of a remote CSV report each time the broadcast arrives,
 * provided a stored switch file reads ON. onReceive checks getNotificationstate, then on a worker
 * thread reads the last seen serial with getFeatureNumber, fetches the rows above it with
 * getNotification, saves the advanced serial with writeFeatureNumber and posts the rows. State
 * lives in small text files under the app's files directory: the switch, the serial counter and a
 * message file that getNotificationstates drains. The shared feature list is refilled on each
 * broadcast before anything is posted.
 */
package com.raltevio.app.sqlserver.android.main;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.raltevio.app.sqlserver.android.constants.IKFileConstants;
import com.raltevio.app.sqlserver.android.free.R;
import com.raltevio.app.sqlserver.android.zohocreator.IKZohoCreator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class IKAlarmReceiver extends BroadcastReceiver
{

    private IKZohoCreator zohoCreator = new IKZohoCreator();

    /**
     * Rows fetched by the latest broadcast, cleared and refilled on the worker thread; the methods
     * below build their own local lists of the same name instead of touching this one.
     */
    public ArrayList<String> feature = new ArrayList<String>();

    public void onReceive(final Context context, Intent intent)
    {
        // Relaxes StrictMode for this thread so the file I/O can run here without being rejected.
        if (android.os.Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Any value other than exactly ON skips the fetch and posts nothing, including the empty
        // string returned when the switch file cannot be read.
        if (getNotificationstate(context).equals("ON"))
        {
            // The report is fetched off the main thread, whose receiver time is shorter than the
            // request's time-outs; the broadcast stays alive until the thread finishes it.
            final PendingResult pendingResult = goAsync();
            new Thread(new Runnable()
            {
                public void run()
                {
                    // A missing, empty or unreadable counter file gives 0, so every row with a
                    // serial above 0 counts as new.
                    long serialNo = getFeatureNumber(context);
                    feature.clear();
                    feature.addAll(getNotification(serialNo));
                    // With more than two rows only the first is posted below, so the counter
                    // grows by the rows posted and the others come with the next runs. For
                    // example, 5 stored plus 2 new rows gives 7. It is saved before any
                    // notification is posted.
                    writeFeatureNumber(context, (serialNo + (feature.size() > 2 ? 1 : feature.size())));
                    for (int i = 0; i < feature.size(); i++)
                    {
                        // Each row's text becomes the body under a fixed title, and the default
                        // notification tone plays for each one posted.
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.ic_launcher).setContentTitle("SQL SERVER NOTIFICATION").setContentText(feature.get(i))
                            .setSound(alarmSound);
            
                        Intent resultIntent = new Intent(context, IKMain.class);
            
                        // The back stack is built from IKMain's declared parent activities, so
                        // pressing back after opening it from the notification goes through that
                        // parent instead of leaving the app.
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                        stackBuilder.addParentStack(IKMain.class);
            
                        stackBuilder.addNextIntent(resultIntent);
                        // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they
                        // all share one PendingIntent; since the intent carries no extras, each
                        // one opens the same screen.
                        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            
                        mBuilder.setContentIntent(resultPendingIntent);
                        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // Ids are 1 and 2, so a later run that posts under the same ids replaces
                        // the earlier notifications instead of adding to them.
                        mNotificationManager.notify(i + 1, mBuilder.build());
                        if (feature.size() > 2)
                            i = feature.size();
             
                    }
                    // Ends the broadcast kept alive by goAsync; this is the last step of the
                    // thread, after the counter write and the notifications.
                    pendingResult.finish();
                }
            }).start();
        }
    }

    
    /**
     * Collects the non-empty lines of the message file and then empties it, so each line is
     * returned once. A read error keeps the lines gathered so far. The truncation also runs when
     * the file did not exist, which leaves an empty file behind.
     */
    public ArrayList<String> getNotificationstates(Context context)
    {
        String message = "";
        ArrayList<String> feature = new ArrayList<String>();
        File internalDateFile = new File((context.getFilesDir() + File.separator + IKFileConstants.featureMsgFile));
        if (internalDateFile.exists())
        {
            BufferedReader br;
            try
            {
                br = new BufferedReader(new FileReader(internalDateFile));
                StringBuilder buffer = new StringBuilder("");
                String fileLine = "";
                while ((fileLine = br.readLine()) != null)
                {
                    buffer.append(fileLine);
                    if(!fileLine.equals(""))
                        feature.add(fileLine);
                }
                message = buffer.toString();
                br.close();
            }
            catch (Exception e)
            {
                message = "";
            }
        }

        try
        {
            BufferedWriter bw = new BufferedWriter(new FileWriter(internalDateFile));
            bw.write("");
            bw.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return feature;
    }
    
    
    
    
    /**
     * Reads the report as CSV lines split at the first comma. The first field is parsed as an int
     * serial, and the rest of the line is kept when that serial exceeds serialNumber. Lines whose
     * first field is not an integer, such as a header, and lines with no message are skipped. On
     * network errors, rows gathered so far are returned.
     */
    public ArrayList<String> getNotification(long serialNumber)
    {

        ArrayList<String> feature = new ArrayList<String>();

        try
        {
            URL url = new URL(IKFileConstants.notificationReportURL);
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            con.setRequestMethod("GET");

            con.setDoInput(true);
            // Limits are in milliseconds: 15 seconds to connect and 10 seconds of silence per
            // read. A time-out surfaces as an IOException.
            con.setReadTimeout(10000);
            con.setConnectTimeout(15000);
            con.connect();
            int responseCode = con.getResponseCode();
            BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            String inputLine;
            StringBuffer response = new StringBuffer();
            String[] fields;
            // Holds the serial of the current line and is reset to 0 when the first field is not a
            // number; only the comparison below reads it.
            int i = 1;
            while ((inputLine = in.readLine()) != null)
            {
                response.append(inputLine);
                // Split at the first comma only, so the message keeps its own commas.
                fields = inputLine.split(",", 2);
                try
                {
                    i = Integer.parseInt(fields[0]);
                    // A row with no message is skipped.
                    if (i > serialNumber && fields.length > 1)
                        feature.add(fields[1]);
                        
                }
                catch (NumberFormatException e)
                {
                    i = 0;
                }

            }
            responseCode = con.getResponseCode();
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            while ((inputLine = br.readLine()) != null)
            {
                if (inputLine.startsWith("Auth="))
                {
                }
            }

        }
        catch (MalformedURLException e)
        {

        }
        catch (IOException e)
        {

        }
        return feature;

    }
    
    
    
    /**
     * Reads the saved serial as the whole file with its lines joined. An empty or non-numeric
     * file, or a value beyond int range, yields 0, and a missing file is created holding 0.
     * Example: a file holding 12 returns 12, while 12.0 returns 0.
     */
    public long getFeatureNumber(Context context)
    {
        String message = "";
        long number = 0;

        File internalDateFile = new File((context.getFilesDir() + File.separator + IKFileConstants.featureNumberFile));
        if (internalDateFile.exists())
        {
            BufferedReader br;
            try
            {
                br = new BufferedReader(new FileReader(internalDateFile));
                StringBuilder buffer = new StringBuilder("");
                String fileLine = "";
                while ((fileLine = br.readLine()) != null)
                {
                    buffer.append(fileLine);
                }
                message = buffer.toString();
                number = Integer.parseInt(message);
                br.close();
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            try
            {
                BufferedWriter bw = new BufferedWriter(new FileWriter(internalDateFile));
                number = 0;
                bw.write(number + "");
                bw.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return number;
    }

    
    /**
     * Overwrites the counter file with the decimal text of the value, so 7 is stored as the
     * characters 7. A missing file is created holding 0 rather than the given value; onReceive
     * calls getFeatureNumber first, which creates the file beforehand.
     */
    public void writeFeatureNumber(Context context, long featureNumber)
    {
        File internalDateFile = new File((context.getFilesDir() + File.separator + IKFileConstants.featureNumberFile));
        if (internalDateFile.exists())
        {
            try
            {
                BufferedWriter bw = new BufferedWriter(new FileWriter(internalDateFile));
                bw.write(featureNumber + "");
                bw.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                BufferedWriter bw = new BufferedWriter(new FileWriter(internalDateFile));
                bw.write("0");
                bw.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the switch file's lines joined together, or the empty string if reading fails. On
     * the first call the missing file is created holding ON and ON is returned, so notifications
     * start enabled; if creating the file fails, the empty string comes back.
     */
    public String getNotificationstate(Context context)
    {
        String message = "";
        File internalDateFile = new File((context.getFilesDir() + File.separator + IKFileConstants.notificationFile));
        if (internalDateFile.exists())
        {
            BufferedReader br;
            try
            {
                br = new BufferedReader(new FileReader(internalDateFile));
                StringBuilder buffer = new StringBuilder("");
                String fileLine = "";
                while ((fileLine = br.readLine()) != null)
                {
                    buffer.append(fileLine);
                }
                message = buffer.toString();
                br.close();
            }
            catch (Exception e)
            {
            }
        }
        else
        {
            try
            {
                BufferedWriter bw = new BufferedWriter(new FileWriter(internalDateFile));
                bw.write("ON");
                message = "ON";
                bw.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return message;
    }
}
