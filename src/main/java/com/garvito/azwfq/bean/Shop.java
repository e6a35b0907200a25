/*
 * Describes one shop as a flat bean: identity, contact details and opening hours, location and
 * region, images, current activity tags, booking data, rating scores, and several status flags.
 * Each getter and setter reads or writes exactly one field, with no checks or derived values. The
 * scores are kept as strings, the prices in mixed boxed and primitive forms, and the lists are
 * shared with callers by reference, so callers must handle null, parsing and copying themselves.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class Shop {
    /**
     * id and shopId are independent fields; the class neither fills one from the other nor checks
     * that they agree.
     */
    private String id;
    private String shopId;
    private String name;
    private String address;
    private String businessHour;
    private String phone;
    private List<Image> images;
    /**
     * Primitive int, so a shop with no level reads as 0.
     */
    private int level;
    private int reservedCnt;  //成功预约数
    private int workStatus;
    private Location loc;
    private Region region;
    /**
     * Stored and returned by reference, with no copying.
     */
    private List<ShopActivityTag> activities;
    private String custId;
    private String compId;
    /**
     * Boxed, so null can stand for "no average price", unlike distance, which falls back to 0.0.
     */
    private Double avgPrice;
    /**
     * Boxed, so the value may be null and needs a null check before unboxing.
     */
    private Integer adStatus;
    private ReserveInfo reserveInfo;
    /**
     * Score fields are plain strings; any numeric comparison or sorting needs parsing by the
     * caller.
     */
    private String priceScore; //价格评分
    private String serviceScore;//服务评分
    private String envirScore;//环境评分
    private String designScore;//设计水平评分
    /**
     * Kept apart from reservedCnt; the bean does not derive one from the other.
     */
    private int dailyCnt;
    /**
     * Primitive double, so a missing distance reads as 0.0, the same as a shop at the user's
     * position.
     */
    private double distance;
    private String coverImg;
    /**
     * Plain int flag; the class defines no allowed values.
     */
    private int collected;// 收藏状态
    private int checkStatus;
    private String priceZone;
    private String notice;
    private String priceImage;
    private int priceStatus;
    private int s3Status;
    private String introduction;
    
    public List<ShopActivityTag> getActivities() {
		return activities;
	}
	public Integer getAdStatus() {
		return adStatus;
	}
	public String getAddress() {
		return address;
	}
	/**
	 * May return null when no average price was set.
	 */
	public Double getAvgPrice() {
		return avgPrice;
	}
	public String getBusinessHour() {
		return businessHour;
	}
	public int getCheckStatus() {
		return checkStatus;
	}
	public int getCollected() {
		return collected;
	}
	public String getCompId() {
		return compId;
	}
	public String getCoverImg() {
		return coverImg;
	}
	public String getCustId() {
		return custId;
	}
	public int getDailyCnt() {
		return dailyCnt;
	}
	public String getDesignScore() {
		return designScore;
	}
	/**
	 * Returns 0.0 when never set, as noted on the field.
	 */
	public double getDistance() {
		return distance;
	}
	public String getEnvirScore() {
		return envirScore;
	}
	public String getId() {
		return id;
	}
	public List<Image> getImages() {
		return images;
	}
	public String getIntroduction() {
		return introduction;
	}
	public int getLevel() {
		return level;
	}
	public Location getLoc() {
		return loc;
	}
	public String getName() {
		return name;
	}
	public String getNotice() {
		return notice;
	}
	public String getPhone() {
		return phone;
	}
	public String getPriceImage() {
		return priceImage;
	}
	public String getPriceScore() {
		return priceScore;
	}
	public int getPriceStatus() {
		return priceStatus;
	}
	public String getPriceZone() {
		return priceZone;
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
	public int getS3Status() {
		return s3Status;
	}
	public String getServiceScore() {
		return serviceScore;
	}
	public String getShopId() {
		return shopId;
	}
	public int getWorkStatus() {
		return workStatus;
	}
	/**
	 * Keeps the caller's list itself, so later changes to that list show up on this shop.
	 */
	public void setActivities(List<ShopActivityTag> activities) {
		this.activities = activities;
	}
	public void setAdStatus(Integer adStatus) {
		this.adStatus = adStatus;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAvgPrice(Double avgPrice) {
		this.avgPrice = avgPrice;
	}
	public void setBusinessHour(String businessHour) {
		this.businessHour = businessHour;
	}
	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}
	public void setCollected(int collected) {
		this.collected = collected;
	}
	public void setCompId(String compId) {
		this.compId = compId;
	}
	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public void setDailyCnt(int dailyCnt) {
		this.dailyCnt = dailyCnt;
	}
	public void setDesignScore(String designScore) {
		this.designScore = designScore;
	}
	/**
	 * Accepts any double, including negative or NaN values; there is no range check.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setEnvirScore(String envirScore) {
		this.envirScore = envirScore;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImages(List<Image> images) {
		this.images = images;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setLoc(Location loc) {
		this.loc = loc;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPriceImage(String priceImage) {
		this.priceImage = priceImage;
	}
	public void setPriceScore(String priceScore) {
		this.priceScore = priceScore;
	}
	public void setPriceStatus(int priceStatus) {
		this.priceStatus = priceStatus;
	}
	public void setPriceZone(String priceZone) {
		this.priceZone = priceZone;
	}
	public void setRegion(Region region) {
		this.region = region;
	}
	/**
	 * Stores the reference as given, and null is allowed.
	 */
	public void setReserveInfo(ReserveInfo reserveInfo) {
		this.reserveInfo = reserveInfo;
	}
	public void setReservedCnt(int reservedCnt) {
		this.reservedCnt = reservedCnt;
	}
	public void setS3Status(int s3Status) {
		this.s3Status = s3Status;
	}
	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}
    
    
}
