/*
 * Serializable holder of five String values with plain getters and setters. Each value is kept
 * exactly as given and is null until set.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class PayFinishEntity implements Serializable {
	private String supplier_name;
	private String address;
	private String paytime;
	/**
	 * money and credits are kept as text, so no rounding or numeric check happens here.
	 */
	private String money;
	private String credits;
	public String getSupplier_name() {
		return supplier_name;
	}
	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPaytime() {
		return paytime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getCredits() {
		return credits;
	}
	public void setCredits(String credits) {
		this.credits = credits;
	}
}
