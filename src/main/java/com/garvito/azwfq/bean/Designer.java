/*
 * Describes one designer profile: identity, contact, avatar, shop and region, prices, status
 * codes, counters, a list of best works and reservation info. Each field has one getter and one
 * setter with no checks, so the object is a passive carrier. Values such as collected and liked
 * are int flags rather than booleans, and only sex has a non-zero starting value.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class Designer {
	private String address;
	private int authStatus;
	private String avatar;
	/**
	 * bestWorks, like shop, region and reserveInfo, is stored by reference, so edits made through
	 * getBestWorks reach the list the caller passed in.
	 */
	private List<Work> bestWorks;
	private int collected;
	private int commentCount;
	/**
	 * distance is a primitive double, so an unset value reads as 0.0 rather than null.
	 */
	private double distance;
	private String empId;
	private int fansCount;
	private String grade;
	private String h5Url;
	/**
	 * haircutPrice and modelingPrice are doubles, so decimal amounts are held approximately:
	 * adding 0.1 and 0.2 gives 0.30000000000000004.
	 */
	private double haircutPrice;
	private int honourStatus;
	private String id;
	/**
	 * interviewDate is a bare long; no unit or conversion is applied in this class.
	 */
	private long interviewDate;
	private String jobLevel;
	/**
	 * level is a boxed Integer, so unlike the int counters it can be null; getLevel then returns
	 * null, and unboxing that into an int throws NullPointerException.
	 */
	private Integer level;
	private int likeCount;
	private int liked;
	private String mobile;
	private double modelingPrice;
	private String name;
	private Region region;
	/**
	 * reserveInfo is null until setReserveInfo is called, so callers must check it before reading
	 * through it.
	 */
	private ReserveInfo reserveInfo;
	private int reservedCnt;
	/**
	 * shampooPrice is a String while haircutPrice and modelingPrice are doubles, so it is kept
	 * exactly as given and must be parsed before any arithmetic.
	 */
	private String shampooPrice;
	private Shop shop;
	private String signature;
	private String topic;
	private int workCount;
	private int workYears;
	/**
	 * sex starts at 1, so a Designer built without calling setSex reports 1 instead of the 0 that
	 * every other int field begins with.
	 */
	private int sex=1;
	public String getAddress() {
		return address;
	}
	public int getAuthStatus() {
		return authStatus;
	}
	public String getAvatar() {
		return avatar;
	}
	public List<Work> getBestWorks() {
		return bestWorks;
	}
	public int getCollected() {
		return collected;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public double getDistance() {
		return distance;
	}
	public String getEmpId() {
		return empId;
	}
	public int getFansCount() {
		return fansCount;
	}
	public String getGrade() {
		return grade;
	}
	public String getH5Url() {
		return h5Url;
	}
	public double getHaircutPrice() {
		return haircutPrice;
	}
	public int getHonourStatus() {
		return honourStatus;
	}
	public String getId() {
		return id;
	}
	public long getInterviewDate() {
		return interviewDate;
	}
	public String getJobLevel() {
		return jobLevel;
	}
	public Integer getLevel() {
		return level;
	}
	public int getLikeCount() {
		return likeCount;
	}
	public int getLiked() {
		return liked;
	}
	public String getMobile() {
		return mobile;
	}
	public double getModelingPrice() {
		return modelingPrice;
	}
	public String getName() {
		return name;
	}
	public Region getRegion() {
		return region;
	}
	public ReserveInfo getReserveInfo() {
		return reserveInfo;
	}
	public int getReservedCnt() {
		return reservedCnt;
	}
	public int getSex() {
		return sex;
	}
	public String getShampooPrice() {
		return shampooPrice;
	}
	public Shop getShop() {
		return shop;
	}
	public String getSignature() {
		return signature;
	}
	public String getTopic() {
		return topic;
	}
	public int getWorkCount() {
		return workCount;
	}
	public int getWorkYears() {
		return workYears;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAuthStatus(int authStatus) {
		this.authStatus = authStatus;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setBestWorks(List<Work> bestWorks) {
		this.bestWorks = bestWorks;
	}
	public void setCollected(int collected) {
		this.collected = collected;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setEmpId(String empId) {
		this.empId = empId;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
	public void setHaircutPrice(double haircutPrice) {
		this.haircutPrice = haircutPrice;
	}
	public void setHonourStatus(int honourStatus) {
		this.honourStatus = honourStatus;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInterviewDate(long interviewDate) {
		this.interviewDate = interviewDate;
	}
	public void setJobLevel(String jobLevel) {
		this.jobLevel = jobLevel;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}
	public void setLiked(int liked) {
		this.liked = liked;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setModelingPrice(double modelingPrice) {
		this.modelingPrice = modelingPrice;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setRegion(Region region) {
		this.region = region;
	}
	public void setReserveInfo(ReserveInfo reserveInfo) {
		this.reserveInfo = reserveInfo;
	}
	public void setReservedCnt(int reservedCnt) {
		this.reservedCnt = reservedCnt;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setShampooPrice(String shampooPrice) {
		this.shampooPrice = shampooPrice;
	}
	public void setShop(Shop shop) {
		this.shop = shop;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public void setWorkCount(int workCount) {
		this.workCount = workCount;
	}
	public void setWorkYears(int workYears) {
		this.workYears = workYears;
	}
}
