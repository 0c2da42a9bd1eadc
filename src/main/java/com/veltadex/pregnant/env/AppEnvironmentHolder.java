/*
 * Creates the single AppEnvironment when this class first loads, which getInstance triggers.
 */
package com.veltadex.pregnant.env;

final class AppEnvironmentHolder
{

public static AppEnvironment instance;

static {
    instance = new AppEnvironment((byte)0);
}
}
