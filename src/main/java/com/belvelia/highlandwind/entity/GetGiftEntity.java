/*
 * Holds nine String properties with plain getters and setters. Each setter stores its argument
 * unchanged and each getter returns it, so a field that was never set reads as null. Nothing
 * parses or checks the text.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

/**
 * Being Serializable lets an instance go into an Intent or Bundle as a single extra. Every field
 * is a String, and String is serializable too.
 */
public class GetGiftEntity implements Serializable {
	private String name;
	private String imageUrl;
	private String jf;
	private String url;
	private String goods_number;
	private String goods_id;
	private String goods_sn;
	private String yunfei;
	/**
	 * chioceNum is kept as text like the other fields. Any arithmetic on it needs parsing by the
	 * caller, and it can hold any string, including an empty one.
	 */
	private String chioceNum;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getJf() {
		return jf;
	}
	public void setJf(String jf) {
		this.jf = jf;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getGoods_number() {
		return goods_number;
	}
	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_sn() {
		return goods_sn;
	}
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	public String getYunfei() {
		return yunfei;
	}
	public void setYunfei(String yunfei) {
		this.yunfei = yunfei;
	}
	public String getChioceNum() {
		return chioceNum;
	}
	public void setChioceNum(String chioceNum) {
		this.chioceNum = chioceNum;
	}
}
