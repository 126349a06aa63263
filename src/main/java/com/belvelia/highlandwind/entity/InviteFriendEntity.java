/*
 * Serializable holder of six String values with plain getters and setters. Each value is stored
 * exactly as given and stays null until its setter runs, so readers must allow for null.
 */
package com.belvelia.highlandwind.entity;

import java.io.Serializable;

public class InviteFriendEntity implements Serializable {
	private String avatar;
	private String beizhu;
	/**
	 * created_at is plain text like the rest, and nothing here parses it or checks its format.
	 */
	private String created_at;
	private String nickname;
	private String phone;
	private String syr_uid;
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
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
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSyr_uid() {
		return syr_uid;
	}
	public void setSyr_uid(String syr_uid) {
		this.syr_uid = syr_uid;
	}
}
