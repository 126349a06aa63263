package com.amap.api.services.a;

/** Stand-in for the amap SDK's config record (ch_2), kept by cg in bv. */
public class ch_2 {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
