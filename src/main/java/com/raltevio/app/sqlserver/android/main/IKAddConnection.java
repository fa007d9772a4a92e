package com.raltevio.app.sqlserver.android.main;

import android.app.Activity;

public class IKAddConnection extends Activity {
	public static Activity testDialog;
}
