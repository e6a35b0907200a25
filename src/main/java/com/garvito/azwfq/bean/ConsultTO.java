/*
 * Holds one consultation post: author, description, address, age, job and type tags, images,
 * location and region, plus like and comment counters with the current user's flags. No method
 * derives one field from another, so commentCount and the comments list, or likeCount and liked,
 * agree only if the caller sets them together.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class ConsultTO {
	private String address;
	private int ages;
	private int commentCount;
	/**
	 * The setter stores the caller's list itself without copying, so later changes to that list
	 * show through getComments.
	 */
	private List<Comment> comments;
	private String desc;
	private String id;
	private List<Image> images;
	/**
	 * isMe and liked are int flags rather than booleans; each holds whatever the setter receives,
	 * with no range check, and reads 0 when unset.
	 */
	private int isMe;
	private Tag job;
	private int likeCount;
	private int liked;
	private Location loc;
	private Region region;
	private List<Tag> types;
	/**
	 * updateDate is a raw long with no unit or conversion applied here.
	 */
	private long updateDate;
	private User user;
	public String getAddress() {
		return address;
	}
	public int getAges() {
		return ages;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public List<Comment> getComments() {
		return comments;
	}
	public String getDesc() {
		return desc;
	}
	public String getId() {
		return id;
	}
	public List<Image> getImages() {
		return images;
	}
	public int getIsMe() {
		return isMe;
	}
	public Tag getJob() {
		return job;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public int getLiked() {
		return liked;
	}
	public Location getLoc() {
		return loc;
	}
	public Region getRegion() {
		return region;
	}
	public List<Tag> getTypes() {
		return types;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public User getUser() {
		return user;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAges(int ages) {
		this.ages = ages;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImages(List<Image> images) {
		this.images = images;
	}
	public void setIsMe(int isMe) {
		this.isMe = isMe;
	}
	public void setJob(Tag job) {
		this.job = job;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public void setLiked(int liked) {
		this.liked = liked;
	}
	public void setLoc(Location loc) {
		this.loc = loc;
	}
	public void setRegion(Region region) {
		this.region = region;
	}
	public void setTypes(List<Tag> types) {
		this.types = types;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	public void setUser(User user) {
		this.user = user;
	}
}
