/*
 * Middle level of the area tree that DCApplication builds, holding the "city" and "city_id" values
 * of one entry and the DistrictEntity list parsed from its "xianList".
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CityEntity implements Serializable {

	private String city;
	private String city_id;
	private ArrayList<DistrictEntity> xianList;

	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public ArrayList<DistrictEntity> getXianList() {
		return xianList;
	}
	public void setXianList(ArrayList<DistrictEntity> xianList) {
		this.xianList = xianList;
	}
}
