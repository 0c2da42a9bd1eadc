/*
 * Builds storage paths under the external storage root when the class loads, and exposes one
 * shared instance that holds device info. createDirs makes any missing folders, and getDeviceInfo
 * returns null until initDeviceInfo runs.
 */
package com.veltadex.pregnant.env;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

public final class AppEnvironment
{
	public static final String dataDir;
	public static final String rootDir;
	public static final String saveDir;
	public static final String tempDir;
	private static final String[] storageDirs;

	static {
		rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pregnant/";
		dataDir = rootDir + "data/";
		tempDir = rootDir + "temp/";
		saveDir = rootDir + "save/";
		// The root is listed first because File.mkdir creates only the last level, so each
		// subfolder needs its parent to exist already.
		storageDirs = new String[] { rootDir, dataDir, tempDir, saveDir };
	}

	private DeviceInfo deviceInfo;

	private AppEnvironment()
	{
	}

	/**
	 * This package-visible constructor lets AppEnvironmentHolder build the single instance while
	 * the no-argument constructor stays private.
	 */
	AppEnvironment(final byte unused)
	{
		this();
	}

	public static AppEnvironment getInstance()
	{
		return AppEnvironmentHolder.instance;
	}

	/**创建相关数据文件夹*/
	public static void createDirs()
	{
		for (int i = 0; i < storageDirs.length; ++i)
		{
			final File dir = new File(storageDirs[i]);
			if (!dir.exists())
				dir.mkdir();
		}
	}

	/**
	 * Replaces any earlier DeviceInfo and keeps no reference to the Activity.
	 */
	public final void initDeviceInfo(final Activity context)
	{
		deviceInfo = new DeviceInfo(context);
	}
	
	public final DeviceInfo getDeviceInfo()
	{
		return this.deviceInfo;
	}
}
