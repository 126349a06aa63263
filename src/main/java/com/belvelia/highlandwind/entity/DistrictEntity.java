/*
 * Serializable holder pairing the xian string with its xianId, both set and read through plain
 * accessors with no validation.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class DistrictEntity implements Serializable {

	private String xian;
	private String xianId;

	public String getXianId() {
		return xianId;
	}
	public void setXianId(String xianId) {
		this.xianId = xianId;
	}
	public String getXian() {
		return xian;
	}
	public void setXian(String xian) {
		this.xian = xian;
	}
	
}
