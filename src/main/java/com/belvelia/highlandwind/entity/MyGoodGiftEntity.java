/*
 * Serializable holder of ten String values plus a nested list of MyGoodGiftListEntity items.
 * Getters and setters store and return each value unchanged. Because the item type is Serializable
 * as well, a record serializes together with the items it carries. Any field that was never set
 * reads as null.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyGoodGiftEntity implements Serializable {
	private String id;
	private String order_id;
	private String order_status;
	private String supplier_id;
	private String supplier_name;
	private String total_money;
	private String total_num;
	private String kuaidi;
	private String logistics;
	private String address;
	/**
	 * The list is held by reference: the setter keeps the caller's ArrayList and the getter
	 * returns that same object, so a change made through either side shows up in both. It stays
	 * null until set.
	 */
	private ArrayList<MyGoodGiftListEntity> myGoodGiftListEntities;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getOrder_status() {
		return order_status;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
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
	public String getTotal_money() {
		return total_money;
	}
	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	public String getTotal_num() {
		return total_num;
	}
	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}
	public String getKuaidi() {
		return kuaidi;
	}
	public void setKuaidi(String kuaidi) {
		this.kuaidi = kuaidi;
	}
	public String getLogistics() {
		return logistics;
	}
	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public ArrayList<MyGoodGiftListEntity> getMyGoodGiftListEntities() {
		return myGoodGiftListEntities;
	}
	public void setMyGoodGiftListEntities(ArrayList<MyGoodGiftListEntity> myGoodGiftListEntities) {
		this.myGoodGiftListEntities = myGoodGiftListEntities;
	}
}
