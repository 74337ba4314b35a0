package com.mibeno.app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String API_BASE_URL = "https://store.example/rest/";
    public static final String API_URL = "https://store.example/rest/?r=apiLatest/";
    public static final String API_APP_KEY = "REPLACE_WITH_SHARED_SECRET";
    public static final String APPLICATION_ID = "com.mibeno.app";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.0.6";
    public static final int VERSION_CODE = 10;
}
