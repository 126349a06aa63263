/*
 * Serializable category with a String id and name plus a list of AllTypeChildEntity children,
 * which together form a two-level category tree.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AllTypeEntity implements Serializable {
	private String catid;
	private String cat_name;
	/**
	 * This stays null until setAllTypeChildDatas is called, and the getter hands back the stored
	 * list itself.
	 */
	private ArrayList<AllTypeChildEntity> allTypeChildDatas;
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
	public ArrayList<AllTypeChildEntity> getAllTypeChildDatas() {
		return allTypeChildDatas;
	}
	public void setAllTypeChildDatas(ArrayList<AllTypeChildEntity> allTypeChildDatas) {
		this.allTypeChildDatas = allTypeChildDatas;
	}
}
