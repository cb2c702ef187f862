package app.logging;

import android.util.Log;

import crash.reporter.CrashReporter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Default implementation of the Logger interface
 */
public final class LogcatLogger implements Logger {
    public final Class<?> logClass;
    public final String logTag;

    public final boolean verboseEnabled;
    public final boolean debugEnabled;
    public final boolean infoEnabled;

    /**
     * Constructs a LogcatLogger which logs for the provided class
     */
    public LogcatLogger(final Class<?> classname, final String tag) {
        Intrinsics.checkNotNullParameter(classname, "classname");
        Intrinsics.checkNotNullParameter(tag, "tag");
        logClass = classname;
        logTag = tag;

        // Read once here, so later changes to the tag's log level do not affect this instance.
        verboseEnabled = Log.isLoggable(tag, Log.VERBOSE);
        debugEnabled = Log.isLoggable(tag, Log.DEBUG);
        infoEnabled = Log.isLoggable(tag, Log.INFO);
    }

    /**
     * Logs the message at the given level
     */
    @Override
    public void LogMeEasy(int level, String message, Boolean suppressLog) {
        Intrinsics.checkNotNullParameter(message, "message");
        logAtLevel(logTag, level, message, suppressLog);
        return;
    }

    /**
     * The low four bits of level are the priority (0 verbose, 1 debug, 2 info, 3 error),
     * the high four bits are the category (16 leaves a breadcrumb).
     */
    public final void logAtLevel(final String tag, final int level, final String message, final Boolean suppressLog) {
        // Master switch for logging
        if (Intrinsics.areEqual(suppressLog, Boolean.TRUE)) { return; }

        String classMessage  = logClass.getSimpleName() + " | "  + message;

        // The low four bits pick one priority; values 4 to 15 log nothing here. Level 17 means
        // debug with a breadcrumb.
        switch (level & 0x0F) { // Priority, Will only log 1
            case 0: // verbose
                if (verboseEnabled) Log.v(tag, classMessage);
                break;
            case 1: // debug
                // Debug also shows when only verbose is enabled for the tag.
                if (debugEnabled || verboseEnabled) Log.d(tag, classMessage);
                break;
            case 2: // info
                if (infoEnabled || debugEnabled || verboseEnabled) Log.i(tag, classMessage);
                break;
            case 3: // error
                // Errors always go to logcat, whatever isLoggable reported.
                Log.e(tag, classMessage);
                break;
        }
        // Only a high part of exactly 16 leaves a breadcrumb; level 19 is an error plus a
        // breadcrumb.
        switch (level & 0xF0) { // Categories
            // Only reporting breadcrumbs currently implemented
            case 16: // breadcrumb
                if (debugEnabled || verboseEnabled) Log.d(tag, logClass.getSimpleName() + " | leaving BreadCrumb ["+message+"]" );
                // Left even when debug logging is off; only a TRUE suppressLog stops it.
                CrashReporter.leaveBreadcrumb(classMessage);
                break;
            default:
        };

    }

    /**
     * Logs the message and the stack trace at the given level
     */
    @Override
    public void LogMeEasy(int level, String message, Throwable e, Boolean suppressLog) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The stack trace goes after a newline and is then handled like any message, so a
        // breadcrumb level also records it.
        String messageWithTrace = message + "\n" + Log.getStackTraceString(e);
        logAtLevel(logTag, level, messageWithTrace, suppressLog);
    }
}
