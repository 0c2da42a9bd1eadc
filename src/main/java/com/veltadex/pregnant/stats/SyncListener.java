package com.veltadex.pregnant.stats;

/**
 * SyncRecordCallback maps event messages to onError and refresh responses to onFailure.
 */
public interface SyncListener {

	void onSuccess();
	
	void onFailure();
	
	void onError();
	
}
