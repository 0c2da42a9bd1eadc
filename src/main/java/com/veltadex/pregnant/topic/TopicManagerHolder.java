/*
 * Holds the single TopicManager, created when this holder class is first loaded.
 */
package com.veltadex.pregnant.topic;

final class TopicManagerHolder {
	public static TopicManager instance = new TopicManager((byte) 0);
}
