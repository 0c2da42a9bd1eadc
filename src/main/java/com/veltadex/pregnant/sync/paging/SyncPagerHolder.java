/*
 * Holds one ForumRepository, created when this class is first initialized.
 */
package com.veltadex.pregnant.sync.paging;

final class SyncPagerHolder  {
	
	public static ForumRepository instance = new ForumRepository((byte) 0);
	
}
