/*
 * Writes SQL Server memory, CPU-wait and worker statistics to a CSV file in a sqlserver folder on
 * external storage, in long format with one named value per row. Each of the six input lists is
 * written in its own loop in a fixed order, so rows are grouped by statistic rather than by time.
 * The lists are independent and may differ in length, and an empty list adds no rows. The file
 * name is published in IKGenericGraph.fileName, the same static field the generic writer sets, so
 * the last export to run decides its value.
 */
package com.raltevio.app.sqlserver.android.writecsv;

import android.os.Environment;

import com.raltevio.app.sqlserver.android.database.IKCpuWaitTime;
import com.raltevio.app.sqlserver.android.database.IKCurrentCommittedMemory;
import com.raltevio.app.sqlserver.android.database.IKMemoryUsage;
import com.raltevio.app.sqlserver.android.database.IKTargetCommittedMemory;
import com.raltevio.app.sqlserver.android.database.IKWorkersCount;
import com.raltevio.app.sqlserver.android.database.IKWorkersCountPerScheduler;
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

public class IKWriteMemoryStatisticsToCSV {

	/**
	 * Every list element must be non-null and carry a currentTime in epoch milliseconds plus its
	 * numeric value. hostNumber is written unchanged into the DATABASE column of every row.
	 */
	public static void writeData(ArrayList<IKMemoryUsage> memoryUsage, ArrayList<IKTargetCommittedMemory> targetCommittedMemory,
			ArrayList<IKCurrentCommittedMemory> currentCommittedMemory, ArrayList<IKCpuWaitTime> cpuWaitTime,
			ArrayList<IKWorkersCount> workersCount, ArrayList<IKWorkersCountPerScheduler> workersCountPerScheduler, String hostNumber){


		DecimalFormat styledNumbers = new DecimalFormat();
		styledNumbers.applyPattern("#.##");
		// The effective format groups digits in threes and keeps up to seven fraction digits using
		// the default locale's symbols. For example, 15.25 stays 15.25 and 2048 becomes 2,048 in
		// an English locale.
		styledNumbers.applyLocalizedPattern("###" + new DecimalFormatSymbols().getGroupingSeparator() + "###" + new DecimalFormatSymbols().getDecimalSeparator() + "#######");

		// If the folder cannot be created, the mkdirs result is not checked, and the FileWriter
		// below then throws an IOException that clears the file name.
		File root = Environment.getExternalStoragePublicDirectory("mounted");
		File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
		fileDir.mkdirs();
		Date date = new Date();
		DateFormat dfFile = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
		// The prefix marks the export type, and the sanitized date-time makes the name unique to
		// the export time.
		String fileName="MemoryStatistics_SQLServerApp_Acmesoft_"+dfFile.format(date).replaceAll("[\\\\/:*?\"<>|]", "-")+".csv";
		IKGenericGraph.fileName = fileName;
		File file = new File(fileDir, fileName);
		try {

			// Create a FileWriter, but don't set the append mode to true
			// (we'll be rewriting the file everytime)
			FileWriter filewriter = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(filewriter);
			// The header has four columns, and each loop fills the third with a fixed label and
			// the fourth with that statistic's formatted value.
			out.write("DATE WHEN STAT COLLECTED,DATABASE,STATISTIC NAME,STATISTIC VALUE\n");

			// Memory values are labelled in GB, and the value is formatted as stored, with no unit
			// conversion here.
			for (int i = 0; i < memoryUsage.size(); i++) {
				Date datenew = new Date(memoryUsage.get(i).currentTime);
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", "TOTAL MEMORY (GB)")+","+
						String.format("\"%s\"", styledNumbers.format(memoryUsage.get(i).memoryUsage))+ "\n");
			}
			// The target and current committed memory loops follow the same row shape as the total
			// memory loop.
			for (int i = 0; i < targetCommittedMemory.size(); i++) {
				Date datenew = new Date(targetCommittedMemory.get(i).currentTime);
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", "TARGET COMMITTED MEMORY (GB)")+","+
						String.format("\"%s\"", styledNumbers.format(targetCommittedMemory.get(i).targetCommittedMemory))+ "\n");
			} 
			for (int i = 0; i < currentCommittedMemory.size(); i++) {
				Date datenew = new Date(currentCommittedMemory.get(i).currentTime);
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", "CURRENT COMMITTED MEMORY (GB)")+","+
						String.format("\"%s\"", styledNumbers.format(currentCommittedMemory.get(i).currentCommittedMemory))+ "\n");
			}
			// CPU wait time is labelled in minutes, and as with memory, the value is written as
			// stored.
			for (int i = 0; i < cpuWaitTime.size(); i++) {
				Date datenew = new Date(cpuWaitTime.get(i).currentTime);
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", "CPU WAIT TIME (min)")+","+
						String.format("\"%s\"", styledNumbers.format(cpuWaitTime.get(i).cpuWaitTime))+ "\n");
			}
			// Worker counts pass through the same decimal format, so whole numbers print without a
			// fraction, such as 512.
			for (int i = 0; i < workersCount.size(); i++) {
				Date datenew = new Date(workersCount.get(i).currentTime);
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", "WORKER COUNT")+","+
						String.format("\"%s\"", styledNumbers.format(workersCount.get(i).workersCount))+ "\n");
			}
			// This is the last group written, so per-scheduler worker rows always end the file.
			for (int i = 0; i < workersCountPerScheduler.size(); i++) {
				Date datenew = new Date(workersCountPerScheduler.get(i).currentTime);
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", "WORKER COUNT PER SCHEDULER")+","+
						String.format("\"%s\"", styledNumbers.format(workersCountPerScheduler.get(i).workersCountPerScheduler))+ "\n");
			}
			// Closing flushes the buffered rows. A failed write clears the file name below.
			out.close();
			BufferedReader br = new BufferedReader(new FileReader(file));
			while (br.readLine() != null) {
			}

			br.close();
		} catch (IOException e) {
			// The file is missing or partial: the caller sees no file name.
			IKGenericGraph.fileName = null;
		}

	}
}
