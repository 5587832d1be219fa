/*
 * Static settings of the H5 module cache. The context and every path are set once when the class
 * is loaded, so they follow the app's files folder and the host's base URL at that moment.
 */
package com.quarinex.hhc.kit;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.quarinex.common.net.host.HostConfig;

import java.io.File;

/**
 * Settings of the H5 module cache: the switch, the debug history switch, where the modules are
 * kept (one folder per module, the saved module list beside them) and where the module list is
 * asked for.
 */
public class KWebConfig {

    /** Cached module files are served to the WebView only while this is on. */
    public static boolean TURN_ON = true;

    /** Keeps the history of served files (the monitor screen lists it). */
    public static boolean DDEBUG_ON = false;

    /**
     * Taken from Utils.getApp() at class load, so the app must already be set up when this class
     * is first used.
     */
    public static Context mContext = Utils.getApp();

    /**
     * For example, a files folder of /data/files gives /data/files/kwhybrid.
     */
    public static String CONFIG_ROOTPATH = new File(mContext.getFilesDir(), "kwhybrid").getPath();

    /** The module list as last answered, with its Last-Modified and ETag. */
    public static String LOCAL_SETTING_PATH = CONFIG_ROOTPATH + File.separator + "setting.json";

    /**
     * Joined once at class load, so a later change of HostConfig.BASE_URL does not change it.
     */
    public static String CONFIG_UPDATEURL = HostConfig.BASE_URL + "hybrid/setting.json";
}
