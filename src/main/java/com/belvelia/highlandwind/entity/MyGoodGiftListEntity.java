/*
 * Serializable holder of six String values, used as the element type of MyGoodGiftEntity's list.
 * Each setter keeps its argument unchanged, each getter returns it, and every value is null until
 * set.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class MyGoodGiftListEntity implements Serializable {
	private String goods_name;
	private String goods_price;
	private String lq_type;
	/**
	 * num and goods_price are text, not numbers, so any sum or count over them needs parsing
	 * first.
	 */
	private String num;
	private String thumb;
	private String yunfei;
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public String getLq_type() {
		return lq_type;
	}
	public void setLq_type(String lq_type) {
		this.lq_type = lq_type;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getThumb() {
		return thumb;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	public String getYunfei() {
		return yunfei;
	}
	public void setYunfei(String yunfei) {
		this.yunfei = yunfei;
	}
}
