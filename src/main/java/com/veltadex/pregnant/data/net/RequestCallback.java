/*
 * Declares an empty interface with no methods.
 */
package com.veltadex.pregnant.data.net;

public interface RequestCallback {
}
