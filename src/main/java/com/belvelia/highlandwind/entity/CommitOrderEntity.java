/*
 * Serializable record of one submitted order, made of String fields with plain getters and
 * setters. It carries the contact fields name, phone and address, the order fields order_sn,
 * created_at, num and money, the goods fields goods_id, goods_name, goods_price and goods_sn, and
 * supplier_id.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class CommitOrderEntity implements Serializable {
	private String name;
	private String phone;
	private String created_at;
	private String address;
	private String order_sn;
	private String goods_id;
	private String goods_name;
	/**
	 * Price, quantity and money are strings, so arithmetic such as goods_price times num must
	 * parse them first, and a value that is not a number fails at that parse, not here.
	 */
	private String goods_price;
	private String goods_sn;
	private String num;
	private String money;
	private String supplier_id;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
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
	public String getGoods_sn() {
		return goods_sn;
	}
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getSupplier_id() {
		return supplier_id;
	}
	public void setSupplier_id(String supplier_id) {
		this.supplier_id = supplier_id;
	}
}
