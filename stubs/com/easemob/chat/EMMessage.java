// Stand-in for the Easemob chat SDK: one chat message (text or image path), much reduced.
package com.easemob.chat;

public class EMMessage {
	public final String from, to, text, imagePath;
	public final long time;
	boolean unread;

	public EMMessage(String from, String to, String text, String imagePath) {
		this.from = from;
		this.to = to;
		this.text = text;
		this.imagePath = imagePath;
		this.time = System.currentTimeMillis();
	}
}
