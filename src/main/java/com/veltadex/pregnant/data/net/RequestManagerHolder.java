/*
 * Holds the one shared RequestManager, created when this class loads.
 */
package com.veltadex.pregnant.data.net;

final class RequestManagerHolder {
	public static RequestManager instance = new RequestManager((byte) 0);
}
