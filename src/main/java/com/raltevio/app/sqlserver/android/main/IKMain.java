package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;

public class IKMain extends Activity {
	public static Activity a;
	public static int setStuck;
}
