/*
 * Carries one comment's content, creation time, distance, location, images, replies and author,
 * along with string ids tying it to an advisory, share photo, work or another comment. Accessors
 * only store and return references, so lists passed in stay shared with the caller, and any field
 * left unset stays null, 0 or false.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class Comment {
	private String advisoryId;
	private String content;
	private long createDate;
	private double distance;
	private String id;
	private List<Image> images;
	private Location loc;
	/**
	 * readOnly defaults to false and is read through isReadOnly, the boolean getter form, rather
	 * than a get-prefixed method.
	 */
	private boolean readOnly;
	private List<Reply> replies;
	private String sharePhotoId;
	/**
	 * toCommentId and toUser are separate fields and nothing here keeps them consistent; setting
	 * one leaves the other unchanged.
	 */
	private String toCommentId;
	private User toUser;
	private User user;
	private String workId;
	public String getAdvisoryId() {
		return advisoryId;
	}
	public String getContent() {
		return content;
	}
	public long getCreateDate() {
		return createDate;
	}
	public double getDistance() {
		return distance;
	}
	public String getId() {
		return id;
	}
	public List<Image> getImages() {
		return images;
	}
	public Location getLoc() {
		return loc;
	}
	public List<Reply> getReplies() {
		return replies;
	}
	public String getSharePhotoId() {
		return sharePhotoId;
	}
	public String getToCommentId() {
		return toCommentId;
	}
	public User getToUser() {
		return toUser;
	}
	public User getUser() {
		return user;
	}
	public String getWorkId() {
		return workId;
	}
	public boolean isReadOnly() {
		return readOnly;
	}
	public void setAdvisoryId(String advisoryId) {
		this.advisoryId = advisoryId;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImages(List<Image> images) {
		this.images = images;
	}
	public void setLoc(Location loc) {
		this.loc = loc;
	}
	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	public void setReplies(List<Reply> replies) {
		this.replies = replies;
	}
	public void setSharePhotoId(String sharePhotoId) {
		this.sharePhotoId = sharePhotoId;
	}
	public void setToCommentId(String toCommentId) {
		this.toCommentId = toCommentId;
	}
	public void setToUser(User toUser) {
		this.toUser = toUser;
	}
	public void setUser(User user) {
		this.user = user;
	}
	public void setWorkId(String workId) {
		this.workId = workId;
	}
}
