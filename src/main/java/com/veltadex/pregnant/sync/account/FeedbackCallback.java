package com.veltadex.pregnant.sync.account;

/**
 * Results of sendFeedback. onFailure follows a request error event or an error reply.
 */
public interface FeedbackCallback{
	 void onSuccess();
	 void onFailure();
}
