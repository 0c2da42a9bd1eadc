/*
 * Installs itself as the process-wide default handler for uncaught exceptions. init stores the
 * given context and the previous default handler, then registers this single instance. On any
 * uncaught exception it prints the stack trace and kills the app's own process.
 */
package com.veltadex.pregnant.util;

import android.content.Context;

/**
 * 捕获程序崩溃日志类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = CrashHandler.class.getSimpleName();

	private static CrashHandler INSTANCE = new CrashHandler();
	private Context context;
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/** 
	* 注册为默认的未捕获异常处理器
	* 
	* @param uiContextInstance 
	*/
	public final void init(Context uiContextInstance) {
		context = uiContextInstance;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		ex.printStackTrace();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

}
