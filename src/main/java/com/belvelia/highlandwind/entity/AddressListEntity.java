/*
 * Serializable holder for one delivery address as plain String fields, each with a getter and a
 * setter that do no checking. Every value, including id, uid, is_default and created_at, is kept
 * as text, so callers compare or parse it themselves. Being Serializable lets an instance travel
 * in an Intent extra or a Bundle.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class AddressListEntity implements Serializable {
	private String address;
	private String city;
	private String created_at;
	private String district;
	private String id;
	/**
	 * This is text, not a boolean, so its meaning depends on the string the caller writes and
	 * compares against.
	 */
	private String is_default;
	private String name;
	private String phone;
	private String province;
	private String uid;
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIs_default() {
		return is_default;
	}
	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}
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
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
