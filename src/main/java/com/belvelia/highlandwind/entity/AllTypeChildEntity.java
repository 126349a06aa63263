/*
 * Serializable pair of a category id and name, both Strings, and AllTypeEntity keeps a list of
 * these as its children.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class AllTypeChildEntity implements Serializable {
	private String catid;
	private String cat_name;
	public String getCatid() {
		return catid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}
	public String getCat_name() {
		return cat_name;
	}
	public void setCat_name(String cat_name) {
		this.cat_name = cat_name;
	}
}
