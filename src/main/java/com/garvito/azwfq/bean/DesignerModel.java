/*
 * Describes one designer post with dates, address, colour, style, type and model-show tags, text
 * requirements, salary, counters and the linked Designer and Report. It is mostly paired
 * accessors; the one method with logic is setLikeCountAdd, which adjusts likeCount by a delta
 * instead of replacing it.
 */
package com.garvito.azwfq.bean;

import java.math.BigDecimal;
import java.util.List;

public class DesignerModel {
	private String address;
	/**
	 * beginDate and endDate are Strings, while createDate, updateDate and shopTime are longs; the
	 * strings are kept exactly as given with no parsing or format check.
	 */
	private String beginDate;
	private List<Tag> colorTags;
	private String content;
	private long createDate;
	/**
	 * designer and report are held by reference, so changes made through getDesigner affect the
	 * same Designer object the caller set.
	 */
	private Designer designer;
	/**
	 * distance is a boxed Double, unlike the primitive double in Designer, so getDistance returns
	 * null when unset, and unboxing that throws NullPointerException.
	 */
	private Double distance;
	private String endDate;
	private String h5Url;
	private String hairAsk;
	private String height;
	private String id;
	private List<Image> images;
	private int joined;
	/**
	 * likeCount is a long, unlike the int likeCount on Designer and DesignerWork, and it is
	 * changed both by setLikeCount and by setLikeCountAdd.
	 */
	private long likeCount;
	/**
	 * liked, joined, status and validate are int codes with no range check; each starts at 0.
	 */
	private int liked;
	private int modelCount;
	private List<Tag> modelShow;
	private String otherAsk;
	/**
	 * recruitCount, recruitTimes and userCount are independent longs; nothing here keeps them in
	 * step with modelCount.
	 */
	private long recruitCount;
	private long recruitTimes;
	private Report report;
	/**
	 * salary is a BigDecimal, so an amount like 0.1 stays exact; it is null until set.
	 */
	private BigDecimal salary;
	private int sex;
	private long shopTime;
	private int status;
	private List<Tag> styleTags;
	private String topic;
	private List<Tag> typeTags;
	private long updateDate;
	private long userCount;
	private int validate;
	public String getAddress() {
		return address;
	}
	public String getBeginDate() {
		return beginDate;
	}
	public List<Tag> getColorTags() {
		return colorTags;
	}
	public String getContent() {
		return content;
	}
	public long getCreateDate() {
		return createDate;
	}
	public Designer getDesigner() {
		return designer;
	}
	public Double getDistance() {
		return distance;
	}
	public String getEndDate() {
		return endDate;
	}
	public String getH5Url() {
		return h5Url;
	}
	public String getHairAsk() {
		return hairAsk;
	}
	public String getHeight() {
		return height;
	}
	public String getId() {
		return id;
	}
	public List<Image> getImages() {
		return images;
	}
	public int getJoined() {
		return joined;
	}
	public long getLikeCount() {
		return likeCount;
	}
	public int getLiked() {
		return liked;
	}
	public int getModelCount() {
		return modelCount;
	}
	public List<Tag> getModelShow() {
		return modelShow;
	}
	public String getOtherAsk() {
		return otherAsk;
	}
	public long getRecruitCount() {
		return recruitCount;
	}
	public long getRecruitTimes() {
		return recruitTimes;
	}
	public Report getReport() {
		return report;
	}
	public BigDecimal getSalary() {
		return salary;
	}
	public int getSex() {
		return sex;
	}
	public long getShopTime() {
		return shopTime;
	}
	public int getStatus() {
		return status;
	}
	public List<Tag> getStyleTags() {
		return styleTags;
	}
	public String getTopic() {
		return topic;
	}
	public List<Tag> getTypeTags() {
		return typeTags;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public long getUserCount() {
		return userCount;
	}
	public int getValidate() {
		return validate;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	public void setColorTags(List<Tag> colorTags) {
		this.colorTags = colorTags;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setDesigner(Designer designer) {
		this.designer = designer;
	}
	public void setDistance(Double distance) {
		this.distance = distance;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setH5Url(String h5Url) {
		this.h5Url = h5Url;
	}
	public void setHairAsk(String hairAsk) {
		this.hairAsk = hairAsk;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImages(List<Image> images) {
		this.images = images;
	}
	public void setJoined(int joined) {
		this.joined = joined;
	}
	public void setLikeCount(long likeCount) {
		this.likeCount = likeCount;
	}
	/**
	 * Adds count, widened from int to long, to likeCount, except when likeCount is 0 and count is
	 * negative; in that case nothing changes, so a zero total is not pushed below zero. For
	 * example, 3 plus -1 gives 2, 0 plus -1 stays 0, and 0 plus 1 gives 1.
	 */
	public void setLikeCountAdd(int count) {
		if (likeCount != 0 || count >= 0) {
			likeCount = likeCount + count;
		}
	}
	public void setLiked(int liked) {
		this.liked = liked;
	}
	public void setModelCount(int modelCount) {
		this.modelCount = modelCount;
	}
	public void setModelShow(List<Tag> modelShow) {
		this.modelShow = modelShow;
	}
	public void setOtherAsk(String otherAsk) {
		this.otherAsk = otherAsk;
	}
	public void setRecruitCount(long recruitCount) {
		this.recruitCount = recruitCount;
	}
	public void setRecruitTimes(long recruitTimes) {
		this.recruitTimes = recruitTimes;
	}
	public void setReport(Report report) {
		this.report = report;
	}
	public void setSalary(BigDecimal salary) {
		this.salary = salary;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setShopTime(long shopTime) {
		this.shopTime = shopTime;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStyleTags(List<Tag> styleTags) {
		this.styleTags = styleTags;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public void setTypeTags(List<Tag> typeTags) {
		this.typeTags = typeTags;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	public void setUserCount(long userCount) {
		this.userCount = userCount;
	}
	public void setValidate(int validate) {
		this.validate = validate;
	}
}
