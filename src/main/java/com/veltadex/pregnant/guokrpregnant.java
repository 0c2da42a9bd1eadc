/*
 * Runs one-time setup when the process starts. It initializes the request manager, preferences,
 * database, storage folders, alarm scheduler and crash handler, each with the application context,
 * then starts push messaging.
 */
package com.veltadex.pregnant;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.veltadex.pregnant.a.b.a.DbManager;
import com.veltadex.pregnant.alarm.AlarmScheduler;
import com.veltadex.pregnant.env.AppEnvironment;
import com.veltadex.pregnant.data.net.RequestManager;
import com.veltadex.pregnant.util.CrashHandler;
import com.veltadex.pregnant.util.PreferenceStore;

public class guokrpregnant extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		final RequestManager requestManager = RequestManager.getInstance();
		// Passes the application context rather than an Activity, so the singletons hold a context
		// that lives as long as the process.
		requestManager.init(getApplicationContext());
		
		final PreferenceStore preferenceStore = PreferenceStore.getInstance();
		preferenceStore.init(getApplicationContext());
		
		final DbManager dbManager = DbManager.getInstance();
		dbManager.init(getApplicationContext());
		
		final AppEnvironment appEnvironment = AppEnvironment.getInstance();
		// createDirs is static, so calling it through the instance just runs the class method.
		appEnvironment.createDirs();
		
		final AlarmScheduler alarmScheduler = AlarmScheduler.getInstance();
		alarmScheduler.setContext(getApplicationContext());
		
		final CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());


        //JPush
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}
}
