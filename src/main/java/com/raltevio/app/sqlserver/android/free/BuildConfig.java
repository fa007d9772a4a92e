package com.raltevio.app.sqlserver.android.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
