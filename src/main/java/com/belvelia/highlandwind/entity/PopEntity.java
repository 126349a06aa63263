/*
 * Serializable holder of sixteen String values and two lists of Strings, with one getter and one
 * setter per field. Setters keep their arguments as given and getters return them. Nothing is
 * parsed or validated, so distance, price, jd, wd and hl_num stay text, and any field that was not
 * set reads as null.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PopEntity implements Serializable {
	private String addr_img;
	private String address;
	/**
	 * distance is text exactly as received; no unit, rounding or format is applied here.
	 */
	private String distance;
	private String english_name;
	/**
	 * jd and wd are two separate text values, and nothing in this class parses or range-checks
	 * them.
	 */
	private String jd;
	private String logo;
	private String price;
	private String shop_hours;
	private String streetname;
	private String supplier_id;
	private String supplier_name;
	private String tel;
	private String typename;
	private String uid;
	private String wd;
	private String hl_num;
	/**
	 * Both lists are held by reference. setTagArr and setCompany_images keep the caller's
	 * ArrayList, and the getters hand back that same instance, so editing a returned list edits
	 * the entity. Either list is null until its setter runs.
	 */
	private ArrayList<String> tagArr;
	private ArrayList<String> company_images;
	public String getAddr_img() {
		return addr_img;
	}
	public void setAddr_img(String addr_img) {
		this.addr_img = addr_img;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getEnglish_name() {
		return english_name;
	}
	public void setEnglish_name(String english_name) {
		this.english_name = english_name;
	}
	public String getJd() {
		return jd;
	}
	public void setJd(String jd) {
		this.jd = jd;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getShop_hours() {
		return shop_hours;
	}
	public void setShop_hours(String shop_hours) {
		this.shop_hours = shop_hours;
	}
	public String getStreetname() {
		return streetname;
	}
	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}
	public String getSupplier_id() {
		return supplier_id;
	}
	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}
	public String getSupplier_name() {
		return supplier_name;
	}
	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getTypename() {
		return typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getWd() {
		return wd;
	}
	public void setWd(String wd) {
		this.wd = wd;
	}
	public String getHl_num() {
		return hl_num;
	}
	public void setHl_num(String hl_num) {
		this.hl_num = hl_num;
	}
	public ArrayList<String> getTagArr() {
		return tagArr;
	}
	public void setTagArr(ArrayList<String> tagArr) {
		this.tagArr = tagArr;
	}
	public ArrayList<String> getCompany_images() {
		return company_images;
	}
	public void setCompany_images(ArrayList<String> company_images) {
		this.company_images = company_images;
	}
}
