/*
 * Holds one shared route table, built from ApiRouteMap when this class loads, plus package-visible
 * parser and callback slots.
 */
package com.veltadex.pregnant.env;

import com.veltadex.pregnant.json.parser.ParserMarker;
import com.veltadex.pregnant.data.net.RequestCallback;

import java.util.HashMap;

public final class ApiRoutes
{
  public static final HashMap<String, String[]> routes = new ApiRouteMap();
  static ParserMarker handler;
  static RequestCallback sender;
}
