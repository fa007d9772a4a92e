/*
 * Exports batch-related SQL Server counter samples to a CSV file in a sqlserver folder on external
 * storage, one row per sample. The five sample lists are read in parallel by index, and the batch
 * list sets the row count. Two per-batch ratios are derived for each row. The file name goes into
 * the shared static IKGenericGraph.fileName before writing starts, and it is reset to null on an
 * IOException, so a caller should read it after writeData returns.
 */
package com.raltevio.app.sqlserver.android.writecsv;

import android.os.Environment;

import com.raltevio.app.sqlserver.android.database.IKPerformanceCounter;
import com.raltevio.app.sqlserver.android.database.IKSystemProcesses;
import com.raltevio.app.sqlserver.android.main.IKGenericGraph;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class IKWriteGenericDataToCSV {

	public static void writeData(ArrayList<IKPerformanceCounter> performanceCounterBatch,
			ArrayList<IKPerformanceCounter> performanceCounterPage,
			ArrayList<IKPerformanceCounter> performanceCounterSQL, ArrayList<IKPerformanceCounter> fullScan,
			ArrayList<IKSystemProcesses> systemProcesses, String hostNumber){


		DecimalFormat styledNumbers = new DecimalFormat();
		styledNumbers.applyPattern("#.##");
		// The localized pattern is built from the default locale's grouping and decimal symbols
		// and sets the final format: digits grouped in threes, and up to seven fraction digits
		// with no trailing zeros. In an English locale 1234.5 prints as 1,234.5.
		styledNumbers.applyLocalizedPattern("###" + new DecimalFormatSymbols().getGroupingSeparator() + "###" + new DecimalFormatSymbols().getDecimalSeparator() + "#######");

		File root = Environment.getExternalStoragePublicDirectory("mounted");
		File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
		fileDir.mkdirs();
		Date date = new Date();
		DateFormat dfFile = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
		// Characters that file systems reject (\ / : * ? " < > |) in the formatted date become
		// '-', so a time such as 10:15:30 appears as 10-15-30 in the name. Two exports whose
		// formatted times match get the same name, and the later one overwrites the earlier
		// because the writer does not append.
		String fileName="GenericStatistics_SQLServerApp_Acmesoft_"+dfFile.format(date).replaceAll("[\\\\/:*?\"<>|]", "-")+".csv";
		// The name is stored before anything is written; a failed write clears it below.
		IKGenericGraph.fileName = fileName;
		File file = new File(fileDir, fileName);
		try {

			// Create a FileWriter, but don't set the append mode to true
			// (we'll be rewriting the file everytime)
			FileWriter filewriter = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(filewriter);
			out.write("DATE WHEN STAT COLLECTED,DATABASE,BATCH PER SEC,PAGE SPLITS PER SEC,PAGE SPLITS PER BATCH REQUEST,SQL COMPILATIONS PER SEC,SQL COMPILATIONS PER BATCH REQ,USER CONNECTIONS,FULL SCANS PER SEC\n");

			// Rows are matched by position, so the page, SQL, full-scan and process lists must
			// line up index for index with the batch list.
			for (int i = 0; i < performanceCounterBatch.size(); i++) {
				Date datenew = new Date(performanceCounterBatch.get(i).currentTime);
				// An exception inside a row, such as an index past the end of a shorter list or a
				// value Double.valueOf cannot parse, skips only that row, and later rows are still
				// written.
				try{
					
					Double batch = Double.valueOf(performanceCounterBatch.get(i).counterValue);
					// Double division never throws. A zero batch value gives Infinity or NaN, and
					// batch 200 with page 50 gives 0.25.
					Double sqlresult = Double.valueOf(performanceCounterSQL.get(i).counterValue)/batch;
					Double pageresult = Double.valueOf(performanceCounterPage.get(i).counterValue)/batch;

					// Each field is wrapped in double quotes so that commas inside values, such as
					// those in localized dates, stay in one column.
					out.write(String.format("\"%s\"", df.format(datenew))+","+
							String.format("\"%s\"", hostNumber)+","+
							String.format("\"%s\"", performanceCounterBatch.get(i).counterValue)+","+
							String.format("\"%s\"", performanceCounterPage.get(i).counterValue)+","+
							String.format("\"%s\"", styledNumbers.format(pageresult))+","+
							String.format("\"%s\"", performanceCounterSQL.get(i).counterValue)+","+
							String.format("\"%s\"", styledNumbers.format(sqlresult))+","+
							String.format("\"%s\"", systemProcesses.get(i).conCount)+","+
							String.format("\"%s\"", fullScan.get(i).counterValue)+ "\n");
				}catch(Exception e){
				}
			}
			// Closing flushes the buffered rows to the file and releases it.
			out.close();
			BufferedReader br = new BufferedReader(new FileReader(file));
			while (br.readLine() != null) {
			}

			br.close();
		} catch (IOException e) {
			// The file is missing or partial: the caller sees no file name.
			IKGenericGraph.fileName = null;
			e.printStackTrace();
		}

	}
}
