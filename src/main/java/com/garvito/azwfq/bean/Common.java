/*
 * Flat record of public fields: numeric id, icon resource id, several strings.
 */
package com.garvito.azwfq.bean;

public class Common {
	public int id;
	public int iconResId;
	public String name;
	public String city;
	public String logId;
	public String workGender;
	public String title;
}
