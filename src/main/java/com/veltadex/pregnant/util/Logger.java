/*
 * Gates android.util.Log calls: info needs logLevel above 1 and errors above 2, so at the initial
 * 0 both stay silent.
 */
package com.veltadex.pregnant.util;

import android.util.Log;

public final class Logger
{

    public Logger()
    {
    }

    public static final void logError(String tag, String msg)
    {
        if (logLevel > 2)
            Log.e(tag, msg);
    }

    public static final void logInfo(String tag, String msg)
    {
        if (logLevel > 1)
            Log.i(tag, msg);
    }

    private static int logLevel = 0;

}
