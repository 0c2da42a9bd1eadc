/*
 * Maps names to android Handlers in one static map, so code can message a handler by name.
 * register adds or replaces a non-null handler, sendMessage sends an empty message with that code
 * only if the name is present, and unregister drops the entry.
 */
package com.veltadex.pregnant.util;

import android.os.Handler;

import java.util.HashMap;

/**
 * 注册监听器
 */
public class HandlerRegistry {

	private static final String TAG = HandlerRegistry.class.getSimpleName();
	private static HashMap handlers = new HashMap();

	private HandlerRegistry() {
	}

	HandlerRegistry(byte marker) {
		this();
	}

	/**
	 * 取得句柄对象
	 * @return
	 */
	public static HandlerRegistry getInstance() {
		return HandlerRegistryHolder.INSTANCE;
	}

	public static void unregister(String name) {
		handlers.remove(name);
	}

	public static void sendMessage(String name, int msg) {
		Handler handler = (Handler) handlers.get(name);
		if (handler != null) {
			handler.sendEmptyMessage(msg);
		}
	}

	public static void register(String name, Handler handler) {
		if (handler != null) {
			handlers.put(name, handler);
		}
	}
}
