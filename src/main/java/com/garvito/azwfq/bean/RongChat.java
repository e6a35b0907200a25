/*
 * Pairs an app User with a chat Conversation from the io.rong library, so the two can be passed
 * around together.
 */
package com.garvito.azwfq.bean;

import io.rong.imlib.model.Conversation;

public class RongChat {
	private User user ; 
	private Conversation conv;
	public Conversation getConv() {
		return conv;
	}
	public User getUser() {
		return user;
	}
	public void setConv(Conversation conv) {
		this.conv = conv;
	}
	public void setUser(User user) {
		this.user = user;
	}
	
}
