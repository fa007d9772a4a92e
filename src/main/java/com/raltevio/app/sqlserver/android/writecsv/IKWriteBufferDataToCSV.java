/*
 * Exports buffer cache, page life expectancy, latch wait and lock timeout statistics to a CSV file
 * on external storage whose name carries the current time, with one row per buffer cache entry.
 * The file name goes into IKGenericGraph.fileName before writing and is reset to null if writing
 * or reading back throws an IOException, so the caller learns of success through that field.
 */
package com.raltevio.app.sqlserver.android.writecsv;

import android.os.Environment;

import com.raltevio.app.sqlserver.android.database.IKAverageLatchWaitTime;
import com.raltevio.app.sqlserver.android.database.IKBufferCatch;
import com.raltevio.app.sqlserver.android.database.IKLockTimeOutPerSec;
import com.raltevio.app.sqlserver.android.database.IKPerformanceCounter;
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

public class IKWriteBufferDataToCSV {

	public static void writeData(ArrayList<IKBufferCatch> bufferCatch,
			ArrayList<IKPerformanceCounter> performanceCounter,
			ArrayList<IKAverageLatchWaitTime> avgLatchWaitTime,
			ArrayList<IKLockTimeOutPerSec> lockTimeOutPerSec,
			String hostNumber) {
		DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.LONG, Locale.getDefault());
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.applyPattern("#.##");
		// Replaces the pattern above with "###,###.#######" in the locale's symbols: digits are
		// grouped by three and up to seven fraction digits are kept, so 1234567.5 prints as
		// 1,234,567.5.
		decimalFormat.applyLocalizedPattern("###"
				+ new DecimalFormatSymbols().getGroupingSeparator() + "###"
				+ new DecimalFormatSymbols().getDecimalSeparator() + "#######");

		File root = Environment.getExternalStoragePublicDirectory("mounted");
		File fileDir = new File(root.getAbsolutePath() + "/sqlserver");
		fileDir.mkdirs();

		Date date = new Date();

		// Characters not allowed in file names (backslash, slash, colon, asterisk, question mark,
		// quote, angle brackets, pipe) become hyphens, so a time of 10:30:00 appears as 10-30-00.
		String fileName = "BufferLatchLockStatistics_"
				+ "SQLServerApp_ralteVio_" + formatter.format(date).replaceAll("[\\\\/:*?\"<>|]", "-") + ".csv";

		IKGenericGraph.fileName = fileName;

		File file = new File(fileDir, fileName);
		try {
			FileWriter filewriter = new FileWriter(file);
			BufferedWriter out = new BufferedWriter(filewriter);

			out.write("DATE WHEN STAT COLLECTED" + "," + "DATABASE"
					+ "," + "BUFFER CACHE HIT RATIO" + ","
					+ "PAGE LIFE EXPECTANCY (sec)" + ","
					+ "AVERAGE LATCH WAIT TIME (ms)" + ","
					+ "AVERAGE LOCK TIMEOUTS PER SEC" + "\n");

			// bufferCatch sets the row count. The latch and lock lists are read at the same index
			// and the performance counter list at twice the index, so row 3 uses counter entry 6.
			// A missing entry throws while the line is still being built, before write is called,
			// so the empty catch drops only that row.
			for (int i = 0; i < bufferCatch.size(); i++) {
				Date currentDate = new Date(bufferCatch.get(i).currentTime);
				try {
					out.write(
							String.format("\"%s\"",
									formatter.format(currentDate))
									+ ","
									+ String.format("\"%s\"",
											hostNumber)
									+ ","
									+ String.format(
											"\"%s\"",
											bufferCatch.get(i).bufferCatchHitRatio)
									+ ","
									+ String.format(
											"\"%s\"",
											decimalFormat
													.format(performanceCounter
															.get((i * 2))
															.counterValue))
									+ ","
									+ String.format(
											"\"%s\"",
											avgLatchWaitTime.get(i).AvgLatchWaitTime)
									+ ","
									+ String.format(
											"\"%s\"",
											lockTimeOutPerSec
													.get(i).lockTimeOutPerSec)
									+ "\n");
				} catch (Exception e) {

				}
			}
			out.close();

			// read the written file back
			BufferedReader br = new BufferedReader(new FileReader(file));
			// Reads the whole file back and discards each line; a read error reaches the catch
			// below and clears the stored name.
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
