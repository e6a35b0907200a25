/*
 * Stores one city record as four strings (adcode, city, pyGroup, pym) behind plain getters and
 * setters that neither validate nor transform values.
 */
package com.garvito.azwfq.bean;

public class City {
	private String adcode;
	private String city;
	private String pyGroup;
	private String pym;
	public String getAdcode() {
		return adcode;
	}
	public void setAdcode(String adcode) {
		this.adcode = adcode;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPyGroup() {
		return pyGroup;
	}
	public void setPyGroup(String pyGroup) {
		this.pyGroup = pyGroup;
	}
	public String getPym() {
		return pym;
	}
	public void setPym(String pym) {
		this.pym = pym;
	}
}
