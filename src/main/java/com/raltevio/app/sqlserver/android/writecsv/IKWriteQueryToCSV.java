/*
 * Writes the expensive-query list to a CSV file in a sqlserver folder on external storage, one row
 * per query with its execution statistics. The file name is stored in the static
 * IKProcessDetails.fileName, shared with the process writer, and set to null if an IOException
 * occurs while writing.
 */
package com.raltevio.app.sqlserver.android.writecsv;

import android.os.Environment;

import com.raltevio.app.sqlserver.android.database.IKExpensiveQuery;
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

public class IKWriteQueryToCSV {

	public static void writeData(ArrayList<IKExpensiveQuery> expensiveQuery, String hostNumber){

		File root = Environment.getExternalStoragePublicDirectory("mounted");
		File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
		fileDir.mkdirs();
		Date date = new Date();
		DateFormat dfFile = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
		String fileName="QueryStatistics_SQLServerApp_Acmesoft_"+dfFile.format(date).replaceAll("[\\\\/:*?\"<>|]", "-")+".csv";
		// Because the process writer also uses this field, it holds the name from whichever of the
		// two exports ran last.
		IKProcessDetails.fileName = fileName;
		File file = new File(fileDir, fileName);
		try {

			// Create a FileWriter, but don't set the append mode to true
			// (we'll be rewriting the file everytime)
			FileWriter filewriter = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(filewriter);
			// The nine header columns line up one-to-one with the fields written per row below.
			out.write("DATE WHEN STAT COLLECTED"+","+
					"DATABASE"+","+
					"QUERY"+","+
					"EXECUTION COUNT"+","+
					"AVERAGE EXECUTION TIME PER EXECUTION (ms)"+","+
					"AVERAGE CPU TIME PER EXECUTION (ms)"+","+
					"LOGICAL READS"+","+
					"LOGICAL WRITES"+","+
					"LAST EXECUTION TIME"+ "\n");

			// Rows keep the list's order. An empty list leaves a file that holds only the header.
			for (int i = 0; i < expensiveQuery.size(); i++) {
				Date datenew = new Date(expensiveQuery.get(i).currentTime);
				// The query text is trimmed of leading and trailing whitespace and needs to be
				// non-null. An embedded comma stays inside the field because every value is
				// quoted.
				out.write(String.format("\"%s\"", df.format(datenew))+","+
						String.format("\"%s\"", hostNumber)+","+
						String.format("\"%s\"", expensiveQuery.get(i).expensiveQuery.trim())+","+
						String.format("\"%s\"", expensiveQuery.get(i).execCount)+","+
						String.format("\"%s\"", expensiveQuery.get(i).avgExecTime)+","+
						String.format("\"%s\"", expensiveQuery.get(i).avgCpuTime)+","+
						String.format("\"%s\"", expensiveQuery.get(i).logicalReads)+","+
						String.format("\"%s\"", expensiveQuery.get(i).logicalWrites)+","+
						String.format("\"%s\"", expensiveQuery.get(i).lastExecTime)+ "\n");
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
