/*
 * Serializable holder of three String values, name, time and jf. Each is stored and returned
 * unchanged by its setter and getter, and is null until set.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class IntegralEntity implements Serializable {
	private String name;
	private String time;
	private String jf;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getJf() {
		return jf;
	}
	public void setJf(String jf) {
		this.jf = jf;
	}
}
