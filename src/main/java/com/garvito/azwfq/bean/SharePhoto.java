/*
 * Describes one shared photo post: the author, its images and text, an optional check-in location
 * and address, privacy and status flags, engagement counters, and the comments attached to it.
 * Most accessors pass fields straight through. getLiked and getReadOnly are the exception and turn
 * a missing value into 0.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class SharePhoto {
	private String id;
	private User user; // 用户
	private String h5Url;
	/**
	 * Kept separately from activityUserId; this class does not keep the two in step.
	 */
	private ActivityUserTO activityUser;
	private String activityUserId;
	private List<Image> images; // 多张图片
	private String content;// 分享内容
	private Location loc;// 签到经纬度
	private String address;// 签到地址
	private Integer readOnly;// 是否私密
	private int status;
	private int visitCount; // 访问量
	/**
	 * A stored number, not derived from the comments list; a count of 3 can sit beside an empty or
	 * null list.
	 */
	private int commentCount; // 评论数
	/**
	 * Set from outside like commentCount; nothing here recomputes it when liked changes.
	 */
	private int likeCount;   // 点赞数目
	private long createDate;
	private Integer liked;  //是否赞过
 	private List<Comment> comments;
	/**
	 * Boxed, so null can mean that no distance was computed.
	 */
	private Double distance;
	
	public ActivityUserTO getActivityUser() {
		return activityUser;
	}

	public String getActivityUserId() {
		return activityUserId;
	}

	public String getAddress() {
		return address;
	}

	
	public int getCommentCount() {
		return commentCount;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public String getContent() {
		return content;
	}

	public long getCreateDate() {
		return createDate;
	}

	public Double getDistance() {
		return distance;
	}

	public String getH5Url() {
		return h5Url;
	}

	public String getId() {
		return id;
	}

	public List<Image> getImages() {
		return images;
	}

	public int getLikeCount() {
		return likeCount;
	}

	/**
	 * Returns 0 instead of null, so unboxing callers are protected; setLiked(null) still stores
	 * null, and getLiked() then reports 0.
	 */
	public Integer getLiked() {
		return liked==null? 0: liked;
	}

	public Location getLoc() {
		return loc;
	}

	/**
	 * Same null-to-0 fallback as getLiked: an unset privacy flag reads as 0.
	 */
	public Integer getReadOnly() {
		return readOnly==null? 0:readOnly;
	}

	public int getStatus() {
		return status;
	}

	public User getUser() {
		return user;
	}

	public int getVisitCount() {
		return visitCount;
	}

	public void setActivityUser(ActivityUserTO activityUser) {
		this.activityUser = activityUser;
	}

	public void setActivityUserId(String activityUserId) {
		this.activityUserId = activityUserId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Keeps the caller's list object itself, so later changes to that list show up here.
	 */
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLiked(Integer liked) {
		this.liked = liked;
	}

	public void setLoc(Location loc) {
		this.loc = loc;
	}

	public void setReadOnly(Integer readOnly) {
		this.readOnly = readOnly;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setVisitCount(int visitCount) {
		this.visitCount = visitCount;
	}
	
	
	
}
