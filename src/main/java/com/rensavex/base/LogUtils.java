/*
 * Static logging front end: each level method funnels into printLog, which prefixes the tag with
 * "SS" and either hands the message to an installed LogSink or writes it to Logcat.
 */
package com.rensavex.base;

import android.util.Log;

public class LogUtils {

    // by default only errors are printed
    public static int minLevel = Log.ERROR;

    /**
     * When set, this receives messages at every level; minLevel is not consulted for it.
     */
    public static LogSink logger;

    public static void debug(String tag, String msg, Object... args) {
        printLog(Log.DEBUG, tag, null, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        printLog(Log.INFO, tag, null, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        printLog(Log.WARN, tag, null, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        printLog(Log.ERROR, tag, null, msg, args);
    }

    /**
     * The tag becomes "SS_" + tag, or "SS" when null. The message goes through String.format only
     * when args are given, so a plain message containing % is passed unchanged.
     */
    public static void printLog(int priority, String tag, Throwable tr, String msg, Object[] args) {
        String fullTag = "";
        if (tag == null) {
            fullTag = "SS";
        } else {
            fullTag = "SS_" + tag;
        }

        if (logger != null) {
            String message;
            if (args != null && args.length != 0) {
                message = String.format(msg, args);
            } else {
                message = msg;
            }
            logger.log(priority, fullTag, message, null);
        } else {
            // Without a sink, levels below minLevel are dropped: with minLevel ERROR (6), a DEBUG
            // (3) call returns here.
            if (minLevel > priority) {
                return;
            }

            if (args.length > 0) {
                Log.println(priority, fullTag, String.format(msg, args));
            } else {
                Log.println(priority, fullTag, msg);
            }
        }
    }

    /**
     * Receives the priority, prefixed tag and formatted message; printLog passes null as the
     * throwable.
     */
    public interface LogSink {
        void log(int level, String tag, String msg, Throwable tr);
    }
}
