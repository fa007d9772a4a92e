/*
 * Declares an empty public class in the chart package, with no members.
 */
package com.raltevio.app.sqlserver.android.chart;

public class IKWriteLocalFile {
}
