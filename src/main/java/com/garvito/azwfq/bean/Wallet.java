/*
 * Holds one user's wallet: a money balance, payout account identifiers, a points score, and
 * timestamps. The fields are plain, with no validation.
 */
package com.garvito.azwfq.bean;

public class Wallet {
	private String userId;
	private String username;
	private String mobile;
	/**
	 * A double, so balances are stored in binary floating point and are not exact in decimal; sums
	 * such as 0.1 plus 0.2 do not come out to exactly 0.3.
	 */
	private double amount;
	private String realname;
	/**
	 * alipay and wechatPay are free-form strings; nothing checks that either is present before a
	 * payout.
	 */
	private String alipay;
	private String wechatPay;
	/**
	 * An int, whereas Score.score is a long, so copying a very large points total into this field
	 * would need a narrowing cast.
	 */
	private int score;
	/**
	 * The bean never stamps this or updateDate itself; the caller has to set both.
	 */
	private long createDate;
	private long updateDate;
	
	public String getAlipay() {
		return alipay;
	}
	public double getAmount() {
		return amount;
	}
	public long getCreateDate() {
		return createDate;
	}
	public String getMobile() {
		return mobile;
	}
	public String getRealname() {
		return realname;
	}
	public int getScore() {
		return score;
	}
	public long getUpdateDate() {
		return updateDate;
	}
	public String getUserId() {
		return userId;
	}
	public String getUsername() {
		return username;
	}
	public String getWechatPay() {
		return wechatPay;
	}
	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setUpdateDate(long updateDate) {
		this.updateDate = updateDate;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setWechatPay(String wechatPay) {
		this.wechatPay = wechatPay;
	}
	
	
	
	
	
}
