/*
 * Publishes the shared endpoint map; its lookups apply ApiUrlMap's base-address substitution.
 */
package com.veltadex.pregnant.data.net;

import java.util.HashMap;

/**
 * http地址 key 与请求地址
 **/
public class ApiUrls {
	public final static HashMap<String, String> urls = new ApiUrlMap();

	@SuppressWarnings("unused")
	private static final String TAG = ApiUrls.class.getSimpleName();

}
