/*
 * Records a single points entry: who received it, why, how many points and when. The only
 * constructor takes the reason and the amount and stamps the creation time itself. All other
 * fields stay null or 0 until their setters are called.
 */
package com.garvito.azwfq.bean;

public class Score {
	private String scoreId;
	private String product; 
	private String userId;
	private String username;
	private int source; // 来源
	private String reason;
	private long score;
	private long createDate;
	
	
	/**
	 * With no no-arg constructor, every creator must supply a reason and an amount; createDate is
	 * the current time in milliseconds unless setCreateDate later overrides it.
	 */
	public Score( String reason, long score) {
		super();
		this.reason = reason;
		this.score = score;
		this.createDate = System.currentTimeMillis();
	}
	public long getCreateDate() {
		return createDate;
	}
	public String getProduct() {
		return product;
	}
	public String getReason() {
		return reason;
	}
	public long getScore() {
		return score;
	}
	public String getScoreId() {
		return scoreId;
	}
	public int getSource() {
		return source;
	}
	public String getUserId() {
		return userId;
	}
	public String getUsername() {
		return username;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setProduct(String product) {
		this.product = product;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setScore(long score) {
		this.score = score;
	}
	public void setScoreId(String scoreId) {
		this.scoreId = scoreId;
	}
	public void setSource(int source) {
		this.source = source;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
}
