package com.nortefen.kanpianzhushou.config;

public class AppConfig {
    /** The cast script's file name in AppDataManager's webFileDir. */
    public static String scriptFileName = "tpcast.js";
}
