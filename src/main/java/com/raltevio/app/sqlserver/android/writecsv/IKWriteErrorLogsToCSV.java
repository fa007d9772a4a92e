/*
 * Exports error log entries to a CSV file on external storage whose name carries the current time.
 * Its name goes into IKProcessDetails.fileName, which is reset to null on an IOException. Each row
 * reformats the stored log date through ConvertStringToDate and doubles any quote inside the
 * process info and message cells.
 */
package com.raltevio.app.sqlserver.android.writecsv;

import android.os.Environment;

import com.raltevio.app.sqlserver.android.database.IKErrorLogs;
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
import java.util.GregorianCalendar;
import java.util.Locale;

public class IKWriteErrorLogsToCSV {

	public static void writeData(ArrayList<IKErrorLogs> errorLogs,
			String hostNumber) {
		File root = Environment.getExternalStoragePublicDirectory("mounted");
		File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
		fileDir.mkdirs();
		Date date = new Date();
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.MEDIUM, Locale.getDefault());
		DateFormat formatterZone = DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());

		// Characters not allowed in file names become hyphens in the medium date-time, so 10:30:00
		// turns into 10-30-00.
		String fileName = "ErrorLogData_" + "SQLServerApp_ralteVio_"
				+ formatter.format(date).replaceAll("[\\\\/:*?\"<>|]", "-") + ".csv";
		IKProcessDetails.fileName = fileName;

		File file = new File(fileDir, fileName);
		try {
			FileWriter filewriter = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(filewriter);
			out.write("LOG DATE" + "," + "PROCESS INFO" + "," + "TEXT" + ","
					+ "DATABASE" + "," + "DATE WHEN STAT COLLECTED" + "\n");
			for (int i = 0; i < errorLogs.size(); i++) {
				Date currentDate = new Date(errorLogs.get(i).currentTime);
				// Quotes inside a cell are doubled, as CSV requires for quoted fields, so a
				// message a"b is written as "a""b". String.valueOf writes a null process info as
				// the text null, and the message is trimmed first.
				out.write(String.format("\"%s\"", ConvertStringToDate(errorLogs.get(i).logDate)) + ","
						+ String.format("\"%s\"", String.valueOf(errorLogs.get(i).processInfo).replace("\"", "\"\"")) + ","
						+ String.format("\"%s\"", 
								errorLogs.get(i).logErrorMsg
								.trim().replace("\"", "\"\"")) + "," + String.format("\"%s\"", hostNumber)
						+ "," + String.format("\"%s\"", formatterZone.format(currentDate)) + "\n");
			}
			out.close();

			// read the written file back
			BufferedReader br = new BufferedReader(new FileReader(file));
			while (br.readLine() != null) {
			}
			br.close();
		} catch (IOException e) {
			// The file is missing or partial: the caller sees no file name.
			IKProcessDetails.fileName = null;

		}
	}
	/**
	 * Reads fixed positions of a 19-character timestamp: the year from characters 0–3, month 5–6,
	 * day 8–9, hour 11–12, minute 14–15 and second 17–18, skipping whatever separators lie between
	 * them. The fields are taken as local time in the default zone and reformatted with medium
	 * date and long time. A shorter string throws StringIndexOutOfBoundsException and a non-digit
	 * field throws NumberFormatException, and this method catches neither.
	 */
	public static String ConvertStringToDate(String stringDate){
		int yy = Integer.parseInt(stringDate.substring(0, 4));
		int mm = Integer.parseInt(stringDate.substring(5, 7));
		int dd = Integer.parseInt(stringDate.substring(8, 10));
		int hr = Integer.parseInt(stringDate.substring(11, 13));
		int min = Integer.parseInt(stringDate.substring(14, 16));
		int sec = Integer.parseInt(stringDate.substring(17, 19));
		GregorianCalendar gcal = new GregorianCalendar(yy, mm-1, dd, hr, min, sec);//mm-1 because of JAN january start with 0
		Date date = gcal.getTime();
		DateFormat formatterZone = DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
		return formatterZone.format(date);
	}
}
