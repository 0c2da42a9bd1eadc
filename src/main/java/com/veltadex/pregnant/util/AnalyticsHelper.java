/*
 * Sends analytics events to MobclickAgent from the Umeng SDK, with or without a parameter map,
 * from either an Activity or a plain Context. All four overloads check the shared enabled flag
 * first, so any value other than 1 turns tracking off everywhere.
 */
package com.veltadex.pregnant.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public final class AnalyticsHelper
{

    /**
     * Read on every call and unboxed there, so setting it to null makes the next tracking call
     * throw NullPointerException.
     */
    public static Integer enabled = Integer.valueOf(1);

    public static void trackEvent(Activity activity, String eventId)
    {
        if (enabled.intValue() == 1)
            MobclickAgent.onEvent(activity, eventId);
    }

    public static void trackEvent(Activity activity, String eventId, Map params)
    {
        if (enabled.intValue() == 1)
            MobclickAgent.onEvent(activity, eventId, params);
    }

    public static void trackEvent(Context ctx, String eventId)
    {
        if (enabled.intValue() == 1)
            MobclickAgent.onEvent(ctx, eventId);
    }

    public static void trackEvent(Context ctx, String eventId, Map params)
    {
        if (enabled.intValue() == 1)
            MobclickAgent.onEvent(ctx, eventId, params);
    }

    public AnalyticsHelper()
    {
    }
}
