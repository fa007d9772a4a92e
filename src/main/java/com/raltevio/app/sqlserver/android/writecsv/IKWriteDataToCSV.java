/*
 * Exports stored memory alert records to a CSV file on external storage whose name carries the
 * current time. Each alert becomes one row holding the host label, the notification fields and
 * memory figures converted from kilobytes to gigabytes. The file name goes into
 * IKProcessDetails.fileName before writing and is set to null when writing or reading back throws
 * an IOException, so callers check that field to learn whether an export exists.
 */
package com.raltevio.app.sqlserver.android.writecsv;

import android.os.Environment;

import com.raltevio.app.sqlserver.android.database.IKMemoryAlert;
import com.raltevio.app.sqlserver.android.processdata.IKProcessDetails;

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

public class IKWriteDataToCSV {

	public static void writeData(ArrayList<IKMemoryAlert> memoryAlertObjects,
			String hostNumber) {
		// Medium date and medium time are used for the file name only; the cells use
		// formatterZone, whose long time style adds the time zone.
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.MEDIUM, Locale.getDefault());
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.applyPattern("#.##");
		// Replaces the pattern set above with "###,###.#######" in the locale's symbols: digits
		// are grouped by three and up to seven fraction digits are kept, so 1234.125 prints as
		// 1,234.125.
		decimalFormat.applyLocalizedPattern("###"
				+ new DecimalFormatSymbols().getGroupingSeparator() + "###"
				+ new DecimalFormatSymbols().getDecimalSeparator() + "#######");

		File root = Environment.getExternalStoragePublicDirectory("mounted");
		File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
		// The result is ignored; if the folder cannot be made, the FileWriter below throws and the
		// catch clears the file name.
		fileDir.mkdirs();

		Date date = new Date();

		// Characters not allowed in file names become hyphens, so a time such as 10:30:00 appears
		// as 10-30-00 in the name.
		String fileName = "MemoryAlerts_" + "SQLServerApp_ralteVio_"
				+ formatter.format(date).replaceAll("[\\\\/:*?\"<>|]", "-") + ".csv";
		DateFormat formatterZone = DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.LONG, Locale.getDefault());
		IKProcessDetails.fileName = fileName;

		File file = new File(fileDir, fileName);
		try {
			FileWriter filewriter = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(filewriter);

			out.write("DATE WHEN STAT COLLECTED" + "," + "DATABASE" + ","
					+ "NOTIFICATION TEXT" + "," + "RM DATE" + ","
					+ "SYSTEM INDICATORS" + "," + "PROCESS INDICATORS" + ","
					+ "COMMITTED MEMORY (GB)" + "," + "TARGET MEMORY (GB)"
					+ "," + "SHARED MEMORY (GB)" + "," + "RESERVED MEMORY (GB)"
					+ "," + "PAGES" + "," + "PHYSICAL MEMORY - TOTAL (GB)"
					+ "," + "PHYSICAL MEMORY - AVAILABLE (GB)" + ","
					+ "PHYSICAL VAS - TOTAL (GB)" + ","
					+ "PHYSICAL VAS - AVAILABLE (GB)" + ","
					+ "PAGE FILE - TOTAL (GB)" + ","
					+ "PAGE FILE - AVAILABLE (GB)" + "\n");
			// Dividing by 1024 × 1024 turns kilobytes into gigabytes: 8388608 KB / 1048576 = 8 GB,
			// written as 8. The page count is written as stored, without this conversion.
			Double GBValue = (1024.0 * 1024.0);

			// Each alert yields one line of 17 quoted cells in header order; an empty list leaves
			// a file that holds only the header row.
			for (int i = 0; i < memoryAlertObjects.size(); i++) {
				Date currentDate = new Date(memoryAlertObjects.get(i).currentTime);
				// RMDate, like currentTime, is read as epoch milliseconds and shown with the
				// zone-aware format.
				Date rmDate = new Date(memoryAlertObjects.get(i).RMDate);

				out.write(
						String.format("\"%s\"",
								formatterZone.format(currentDate))
								+ ","
								+ String.format("\"%s\"", hostNumber)
								+ ","
								+ String.format("\"%s\"",
										memoryAlertObjects.get(i).notificationRM)
								+ ","
								+ String.format("\"%s\"",
										formatterZone.format(rmDate))
								+ ","
								+ String.format("\"%s\"",
										memoryAlertObjects.get(i).systemIndicators)
								+ ","
								+ String.format("\"%s\"",
										memoryAlertObjects.get(i).processorIndicators)
								// to convert from KB to GB
								+ ","
								+ String.format("\"%s\"",
										decimalFormat.format(memoryAlertObjects
												.get(i).memoryCommited
												/ GBValue))
								+ ","
								+ String.format("\"%s\"",
										decimalFormat.format(memoryAlertObjects
												.get(i).memoryTarget
												/ GBValue))
								+ ","
								+ String.format("\"%s\"",
										decimalFormat.format(memoryAlertObjects
												.get(i).memoryShared
												/ GBValue))
								+ ","
								+ String.format("\"%s\"",
										decimalFormat.format(memoryAlertObjects
												.get(i).memoryReserved
												/ GBValue))
								+ ","
								+ String.format("\"%s\"",
										memoryAlertObjects.get(i).memoryPages)
								+ ","
								+ String.format("\"%s\"",
										decimalFormat.format(memoryAlertObjects
												.get(i).totalPhysicalMemory
												/ GBValue))
								+ ","
								+ String.format(
										"\"%s\"",
										decimalFormat
												.format(memoryAlertObjects
														.get(i).availablePhysicalMemory
														/ GBValue))
								+ ","
								+ String.format(
										"\"%s\"",
										decimalFormat
												.format(memoryAlertObjects
														.get(i).totalVirtualAddressSpace
														/ GBValue))
								+ ","
								+ String.format(
										"\"%s\"",
										decimalFormat
												.format(memoryAlertObjects
														.get(i).availableVirtualAddressSpace
														/ GBValue))
								+ ","
								+ String.format("\"%s\"",
										decimalFormat.format(memoryAlertObjects
												.get(i).totalPageFile
												/ GBValue))
								+ ","
								+ String.format("\"%s\"",
										decimalFormat.format(memoryAlertObjects
												.get(i).availablePageFile
												/ GBValue)) + "\n");
			}
			out.close();

			// read the written file back
			BufferedReader br = new BufferedReader(new FileReader(file));
			// Reads every line back and discards it; a failure here also lands in the catch and
			// clears the name.
			while (br.readLine() != null) {
			}
			br.close();
		} catch (IOException e) {
			// The file is missing or partial: the caller sees no file name.
			IKProcessDetails.fileName = null;

		}
	}
}
