/*
 * Contract shared by the parsers ParserFactory returns: a JSON response goes in and a ParseResult
 * comes out.
 */
package com.veltadex.pregnant.json.parser;

import org.json.JSONObject;

public interface ResponseParser{
	ParseResult parse(JSONObject object);
}
