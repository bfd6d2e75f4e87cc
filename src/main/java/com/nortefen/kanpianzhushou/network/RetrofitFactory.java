package com.nortefen.kanpianzhushou.network;

/**
 * The app's server settings. Requests go to baseUrl + the request name ("getZhibo", ...); the
 * start and the tests point baseUrl at their own server.
 */
public class RetrofitFactory {
    public static String baseUrl = "https://api.kanpian.example/";
    public static String shareUrl = "https://www.kanpian.example/share.html";
    /** This build's version name (the "v" of the update check) and full version (name.code). */
    public static String versionName = "1.0";
    public static String verUpdate = "1.0.1";
    public static String phonetype = android.os.Build.MODEL;
    public static String channel = "official";
    public static String dev = "android";
    public static String countrycode = "CN";
    public static String olduser = "0";
}
