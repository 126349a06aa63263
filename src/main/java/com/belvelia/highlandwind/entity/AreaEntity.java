/*
 * Top level of the area tree that DCApplication builds from area.json, holding the "sheng" and
 * "shengId" values of one entry and its list of CityEntity.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaEntity implements Serializable {

	private String sheng;
	private String shengId;
	private ArrayList<CityEntity> cityList;

	public String getSheng() {
		return sheng;
	}
	public void setSheng(String sheng) {
		this.sheng = sheng;
	}
	public String getShengId() {
		return shengId;
	}
	public void setShengId(String shengId) {
		this.shengId = shengId;
	}
	public ArrayList<CityEntity> getCityList() {
		return cityList;
	}
	public void setCityList(ArrayList<CityEntity> cityList) {
		this.cityList = cityList;
	}
}
