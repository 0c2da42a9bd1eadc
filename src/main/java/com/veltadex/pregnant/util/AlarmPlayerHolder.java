/*
 * Builds, at class load, the AlarmPlayer that getInstance returns.
 */
package com.veltadex.pregnant.util;

final class AlarmPlayerHolder {
	public static AlarmPlayer INSTANCE = new AlarmPlayer((byte) 0);
}
