/*
 * Serializable holder of six String values, including two links and a status. Each is kept exactly
 * as set and is null until set.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class MessageEntity implements Serializable {
	private String name;
	private String content;
	private String time;
	private String imgUrl;
	private String url;
	/**
	 * status is free text here. No set of allowed values is enforced, so checking its value is
	 * left to whoever reads it.
	 */
	private String status;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
