/*
 * Public-field record pairing a user id with rank number and type.
 */
package com.garvito.azwfq.bean;

public class FzoneDesignerRank {
	public int rankNumber;
	public int rankType;
	public String userId;
}
