/*
 * Dumps one snapshot of SQL Server process rows to a CSV file in a sqlserver folder on external
 * storage. Each process becomes one row of fourteen quoted columns, led by the sample time and
 * hostNumber. The file name is published in the static IKProcessDetails.fileName, which the query
 * writer also sets, and it is reset to null if an IOException occurs.
 */
package com.raltevio.app.sqlserver.android.writecsv;

import android.os.Environment;

import com.raltevio.app.sqlserver.android.database.IKSPWho;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class IKWriteProcessDataToCSV {

	/**
	 * Fields are written through %s, so a null field appears as the text null. A numeric field
	 * prints with Java's default toString, not a locale format.
	 */
	public static void writeData(ArrayList<IKSPWho> processData,String hostNumber){

		File root = Environment.getExternalStoragePublicDirectory("mounted");
		File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
		fileDir.mkdirs();
		Date date = new Date();
		DateFormat dfFile = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
		// The file name sanitizing is the same as in the other writers in this package: characters
		// that file systems reject in the formatted date become '-'.
		String fileName="Processes_Statistics_SQLServerApp_Acmesoft_"+dfFile.format(date).replaceAll("[\\\\/:*?\"<>|]", "-")+".csv";
		IKProcessDetails.fileName = fileName;
		File file = new File(fileDir, fileName);
		try {

			// Create a FileWriter, but don't set the append mode to true
			// (we'll be rewriting the file everytime)
			FileWriter filewriter = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(filewriter);
			// Column order here must match the field order in the row loop below, because the two
			// are kept in step by hand.
			out.write("DATE WHEN STAT COLLECTED,DATABASE,SPID,STATUS,LOGIN,HOST,BLOCKED BY,DB NAME,COMMAND,CPU TIME (ms),DISK IO (ms),LAST BATCH,PROGRAM NAME,REQUEST ID\n");

			for (int i = 0; i < processData.size(); i++) {
				Date datenew = new Date(processData.get(i).currentTime);
				// Each process row carries its own sample time, converted from epoch milliseconds
				// and formatted with the long time style.
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", processData.get(i).SPID)+","+
						String.format("\"%s\"", processData.get(i).status)+","+
						String.format("\"%s\"", processData.get(i).login)+","+
						String.format("\"%s\"", processData.get(i).hostName)+","+
						String.format("\"%s\"", processData.get(i).bikBy)+","+
						String.format("\"%s\"", processData.get(i).DBName)+","+
						String.format("\"%s\"", processData.get(i).command)+","+
						String.format("\"%s\"", processData.get(i).CPUTime)+","+
						String.format("\"%s\"", processData.get(i).diskIO)+","+
						String.format("\"%s\"", processData.get(i).lastBatch)+","+
						String.format("\"%s\"", processData.get(i).programName)+","+
						String.format("\"%s\"", processData.get(i).requestID)+ "\n");
			}
			out.close();
			BufferedReader br = new BufferedReader(new FileReader(file));
			while (br.readLine() != null) {
			}

			br.close();
		} catch (IOException e) {
			// The file is missing or partial: the caller sees no file name.
			IKProcessDetails.fileName = null;
		}

	}
}
