/*
 * Empty marker interface: it declares no methods or constants.
 */
package com.veltadex.pregnant.json.parser;

public interface ParserMarker {
}
