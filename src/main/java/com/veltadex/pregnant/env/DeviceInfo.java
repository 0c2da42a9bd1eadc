/*
 * Reads the default display's screen metrics from an Activity, along with build fields, once at
 * construction. The fields are public and can be changed later, and toString formats them all on
 * one line.
 */
package com.veltadex.pregnant.env;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 从硬件获取的设备信息,如系统版本,设备名称,屏幕分辨率等
 */
public final class DeviceInfo
{
	public float screenDensity;
	
	/**系统版本*/
	public String sysVersion;
	
	/**设备名称*/
	public String model;
	
	/**品牌*/
	public String brand;	
	public int screenHeight;		
	public int screenDensityDpi;	
	public int screenWidth;
	
	public DeviceInfo(final Activity context)
	{
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		final Display display = context.getWindowManager().getDefaultDisplay();
		// getMetrics fills the empty DisplayMetrics in place; every field below is read from it
		// afterward.
		display.getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		screenDensity = displayMetrics.density;
		screenDensityDpi = displayMetrics.densityDpi;
		// Build.VERSION.SDK holds the API level as a string, for example "8" rather than a release
		// name.
		sysVersion = Build.VERSION.SDK;
		model = Build.MODEL;
		brand = Build.BRAND;
	}

	@Override
	public final String toString()
	{
		return "Device [SCREENWIDTH=" + screenWidth + ", SCREENHEIGHT=" + screenHeight + ", SCREENDENSITY=" + screenDensity + ", SCREENDENSITYDPI=" + screenDensityDpi + ", SYSVERSION=" + sysVersion + ", MODEL=" + model + ", BRAND=" + brand + "]";
	}
}
