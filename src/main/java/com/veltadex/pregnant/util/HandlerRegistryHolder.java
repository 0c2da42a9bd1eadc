/*
 * Builds, at class load, the instance that HandlerRegistry.getInstance returns.
 */
package com.veltadex.pregnant.util;

/**
 * 用于注册监听器
 */
final class HandlerRegistryHolder {
	public static HandlerRegistry INSTANCE = new HandlerRegistry((byte) 0);
}
