/*
 * Describes one coupon: an exact BigDecimal amount, number and id, owner id, product, source and
 * use status, with java.util.Date fields for creation, expiry and use.
 */
package com.garvito.azwfq.bean;

import java.math.BigDecimal;
import java.util.Date;

public class Coupon {
	/**
	 * amount is a BigDecimal, so 0.1 plus 0.2 stays exactly 0.3, unlike double arithmetic; it is
	 * null until set.
	 */
	private BigDecimal amount;
	private String couponId;
	private String couponNo;
	private Date createDate;
	/**
	 * Date objects are stored and returned by reference, so mutating a Date obtained from a getter
	 * changes this coupon's value too.
	 */
	private Date expireDate;
	private String product;
	private int source;
	private Date useDate;
	/**
	 * useStatus and source are plain ints with no defined range here; an unset one reads as 0.
	 */
	private int useStatus;
	private String userId;
	public BigDecimal getAmount() {
		return amount;
	}
	public String getCouponId() {
		return couponId;
	}
	public String getCouponNo() {
		return couponNo;
	}
	public Date getCreateDate() {
		return createDate;
	}
	public Date getExpireDate() {
		return expireDate;
	}
	public String getProduct() {
		return product;
	}
	public int getSource() {
		return source;
	}
	public Date getUseDate() {
		return useDate;
	}
	public int getUseStatus() {
		return useStatus;
	}
	public String getUserId() {
		return userId;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public void setUseDate(Date useDate) {
		this.useDate = useDate;
	}
	public void setUseStatus(int useStatus) {
		this.useStatus = useStatus;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
