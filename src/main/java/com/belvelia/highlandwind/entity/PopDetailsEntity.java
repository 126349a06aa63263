/*
 * Serializable pair of String values, a name and an image link, each stored and returned
 * unchanged.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class PopDetailsEntity implements Serializable {
	private String name;
	private String imgUrl;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
