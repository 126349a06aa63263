/*
 * Serializable holder for one area record: two id strings, a region name and a list of
 * AreaTypeChildEntity children, each read and written through plain getters and setters with no
 * checks, so the child list stays null until it is set.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaTypeEntity implements Serializable{
	private String cityOneId;
	private String cityid;
	private String region_name;
	private ArrayList<AreaTypeChildEntity> childAreaDatas;
	public String getCityOneId() {
		return cityOneId;
	}
	public void setCityOneId(String cityOneId) {
		this.cityOneId = cityOneId;
	}
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getRegion_name() {
		return region_name;
	}
	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}
	public ArrayList<AreaTypeChildEntity> getChildAreaDatas() {
		return childAreaDatas;
	}
	public void setChildAreaDatas(ArrayList<AreaTypeChildEntity> childAreaDatas) {
		this.childAreaDatas = childAreaDatas;
	}
}
