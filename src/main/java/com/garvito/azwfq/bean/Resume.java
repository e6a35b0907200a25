/*
 * Holds one user's resume profile as a mutable bean: identity, contact details, body measurements,
 * location, expectations, photos and style tags, plus bookkeeping timestamps and flags. Every
 * accessor reads or writes its field directly, with no validation, defaults or derived values. The
 * bean has no rules of its own, so any range or format a field must meet has to be enforced by the
 * code that fills it.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class Resume {
	private String id;// id

	/**
	 * Links the resume to its owner; nothing here checks that it matches any other identifier on
	 * the object.
	 */
	private String userId;// 用户ID
	private String avatar;//头像
	private String realname;// 用户真实姓名
	private String nickname;// 昵称
	private String job;// 当前工作
	/**
	 * Boxed, so null means "not given", unlike the primitive fields below, which read as 0 when
	 * never set.
	 */
	private Integer sex; // 性别
	/**
	 * A primitive long, so an unset birthday reads as 0 and cannot be told apart from a real value
	 * of 0.
	 */
	private long birthday;// 生日
	private String province;// 省
	private String city;// 市
	private String detailAddress;// 详细地址
	/**
	 * Boxed like height, so callers must handle null before unboxing or doing arithmetic.
	 */
	private Float weight; // 体重
	private Integer height; // 身高
	private String hairLength;// 发长
	private String freeTime;// 空闲时间
	private String salary; // 期望月薪
	private String signature;// 签名
	/**
	 * The list is stored and returned by reference, so a caller that changes it changes this
	 * resume's photos too.
	 */
	private List<Image> images; // 照片
	/**
	 * Shared by reference in the same way as images.
	 */
	private List<Tag> styleTags;// 标签
	private String mobile;// 手机
	private String qq; // QQ
	private String wechatId;//微信号
	/**
	 * Neither timestamp is filled in automatically; whoever builds or updates the resume has to
	 * set both.
	 */
	private long createDate;// 创建时间
	private long updateDate;// 更新时间
	private String deviceId;
	/**
	 * Defaults to 0 when never set; the class attaches no meaning to any particular value.
	 */
	private int status;
	/**
	 * The getter is isCheck() and the setter is setCheck(), so JavaBeans-based mappers see the
	 * property as "check", not "isCheck".
	 */
	private boolean isCheck;
	
	public String getAvatar() {
		return avatar;
	}

	public long getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public long getCreateDate() {
		return createDate;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getFreeTime() {
		return freeTime;
	}

	public String getHairLength() {
		return hairLength;
	}

	public Integer getHeight() {
		return height;
	}

	public String getId() {
		return id;
	}

	public List<Image> getImages() {
		return images;
	}

	public String getJob() {
		return job;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProvince() {
		return province;
	}

	public String getQq() {
		return qq;
	}

	public String getRealname() {
		return realname;
	}

	public String getSalary() {
		return salary;
	}

	public Integer getSex() {
		return sex;
	}

	public String getSignature() {
		return signature;
	}

	public int getStatus() {
		return status;
	}

	public List<Tag> getStyleTags() {
		return styleTags;
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public String getUserId() {
		return userId;
	}
	
	public String getWechatId() {
		return wechatId;
	}

	public Float getWeight() {
		return weight;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	/**
	 * Writes the isCheck field; the parameter shadows it, which is why the assignment goes through
	 * this.
	 */
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setFreeTime(String freeTime) {
		this.freeTime = freeTime;
	}

	public void setHairLength(String hairLength) {
		this.hairLength = hairLength;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(List<Image> images) {
		this.images = images;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}


	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	public void setStyleTags(List<Tag> styleTags) {
		this.styleTags = styleTags;
	}

	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWechatId(String wechatId) {
		this.wechatId = wechatId;
	}

	public void setWeight(Float weight) {
		this.weight = weight;
	}
	
	
}
