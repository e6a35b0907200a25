/*
 * Describes one designer work offered for sale: the designer, images, topic and tags, three price
 * figures, and flags for collection and payability, plus a distance. All values are plain fields;
 * the class computes nothing from them.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class Work {
	private String id;
	private Designer designer;
	private List<Image> images;
	private String topic;
	private List<Tag> tags;
	/**
	 * price, oriPrice and pay are three independent doubles; nothing here derives one from another
	 * or checks that pay is at most price.
	 */
	private double price;
	private double oriPrice;
	private double pay;
	/**
	 * Plain int status; the class attaches no meaning to its values.
	 */
	private int collected;
	/**
	 * Defaults to 0 when never set; what counts as payable is decided outside this class.
	 */
	private int canPayStatus;
	/**
	 * Primitive, so an unknown distance reads as 0.0.
	 */
	private double distance;
	
    public int getCanPayStatus() {
        return canPayStatus;
    }
    public int getCollected() {
		return collected;
	}
	public Designer getDesigner() {
		return designer;
	}
	public double getDistance() {
		return distance;
	}
	public String getId() {
		return id;
	}
	public List<Image> getImages() {
		return images;
	}
	public double getOriPrice() {
		return oriPrice;
	}
	public double getPay() {
		return pay;
	}
	public double getPrice() {
		return price;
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
    public void setCollected(int collected) {
		this.collected = collected;
	}
	public void setDesigner(Designer designer) {
		this.designer = designer;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Keeps the caller's list object, not a copy.
	 */
	public void setImages(List<Image> images) {
		this.images = images;
	}
	public void setOriPrice(double oriPrice) {
		this.oriPrice = oriPrice;
	}
	public void setPay(double pay) {
		this.pay = pay;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setTags(List<Tag> tags) {
		this.tags = tags;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	
	
	
	
}
