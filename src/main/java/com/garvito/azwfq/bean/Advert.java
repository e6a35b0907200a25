/*
 * Plain holder of one advert's id, text, link and cover, via public fields.
 */
package com.garvito.azwfq.bean;

public class Advert {
	public String advertId;
	public String title;
	public String content;
	public String url;
	public String cover;
}
