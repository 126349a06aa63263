/*
 * Serializable record of one payment log entry with String fields and plain accessors.
 * AllPayAdapter reads supplier_name, created_at, money and credits from it, while beizhu,
 * log_type, payid and uid are stored but not read by that adapter.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class AllPayEntity implements Serializable {
	private String beizhu;
	private String created_at;
	private String credits;
	private String log_type;
	/**
	 * Money is kept as a string and shown as given, so any formatting such as decimal places comes
	 * from whoever sets it.
	 */
	private String money;
	private String payid;
	private String supplier_name;
	private String uid;
	public String getBeizhu() {
		return beizhu;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	public String getCreated_at() {
		return created_at;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public String getCredits() {
		return credits;
	}
	public void setCredits(String credits) {
		this.credits = credits;
	}
	public String getLog_type() {
		return log_type;
	}
	public void setLog_type(String log_type) {
		this.log_type = log_type;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getPayid() {
		return payid;
	}
	public void setPayid(String payid) {
		this.payid = payid;
	}
	public String getSupplier_name() {
		return supplier_name;
	}
	public void setSupplier_name(String supplier_name) {
		this.supplier_name = supplier_name;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
