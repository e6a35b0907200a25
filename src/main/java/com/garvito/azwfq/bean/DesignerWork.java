/*
 * Describes one designer work: images, tags, price and pay, score and score count, like, collect
 * and comment counters, plus the Designer, Shop, Region and Location it belongs to. All members
 * are plain getters and setters, so any figure derived from these fields is left to callers.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class DesignerWork {
	/**
	 * canPayStatus and fashionStatus are int codes with no range check, starting at 0 when unset.
	 */
	private int canPayStatus;
	/**
	 * city and province are plain strings held alongside the region reference; nothing here keeps
	 * them consistent with it.
	 */
	private String city;
	private int collected;
	private int commentCount;
	/**
	 * comments, images and tags are stored by reference; the setters do not copy, so later edits
	 * to the passed list appear through the getters.
	 */
	private List<Comment> comments;
	private Designer designer;
	private double distance;
	private int fashionStatus;
	private String id;
	private List<Image> images;
	private int likeCount;
	private int liked;
	private Location loc;
	/**
	 * pay and price are doubles, so decimal amounts are approximate: 0.1 plus 0.2 gives
	 * 0.30000000000000004 rather than 0.3.
	 */
	private double pay;
	private double price;
	private String province;
	private Region region;
	/**
	 * score and scoreCount are separate ints and nothing here combines them; dividing one by the
	 * other in int arithmetic truncates, so 45 / 10 gives 4 unless a caller casts first.
	 */
	private int score;
	private int scoreCount;
	private int sex;
	private Shop shop;
	private List<Tag> tags;
	private String topic;
	public int getCanPayStatus() {
		return canPayStatus;
	}
	public String getCity() {
		return city;
	}
	public int getCollected() {
		return collected;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public List<Comment> getComments() {
		return comments;
	}
	public Designer getDesigner() {
		return designer;
	}
	public double getDistance() {
		return distance;
	}
	public int getFashionStatus() {
		return fashionStatus;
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
	public int getLiked() {
		return liked;
	}
	public Location getLoc() {
		return loc;
	}
	public double getPay() {
		return pay;
	}
	public double getPrice() {
		return price;
	}
	public String getProvince() {
		return province;
	}
	public Region getRegion() {
		return region;
	}
	public int getScore() {
		return score;
	}
	public int getScoreCount() {
		return scoreCount;
	}
	public int getSex() {
		return sex;
	}
	public Shop getShop() {
		return shop;
	}
	public List<Tag> getTags() {
		return tags;
	}
	public String getTopic() {
		return topic;
	}
	public void setCanPayStatus(int canPayStatus) {
		this.canPayStatus = canPayStatus;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCollected(int collected) {
		this.collected = collected;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}
	public void setDesigner(Designer designer) {
		this.designer = designer;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setFashionStatus(int fashionStatus) {
		this.fashionStatus = fashionStatus;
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
	public void setLiked(int liked) {
		this.liked = liked;
	}
	public void setLoc(Location loc) {
		this.loc = loc;
	}
	public void setPay(double pay) {
		this.pay = pay;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setRegion(Region region) {
		this.region = region;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setScoreCount(int scoreCount) {
		this.scoreCount = scoreCount;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
}
