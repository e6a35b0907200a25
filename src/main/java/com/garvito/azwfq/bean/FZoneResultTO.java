/*
 * Generic result envelope: success flag, total, page, list rows, single obj, message.
 */
package com.garvito.azwfq.bean;

import java.util.List;

public class FZoneResultTO<T> {
	public boolean success;
	public int total;
	public int page;
	public List<T> rows;
	public T obj;
	public String msg;
}
