/*
 * Serializable user bean that adds login, status and membership-level fields to the inherited
 * profile fields, with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.calnorix.app.bean.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class User extends UserInfo implements Serializable {
	private static final long serialVersionUID = 1586511150800746588L;
	private int uid;
	private String authToken;
	private String nick;
	private int status;
	private int msg;
	private boolean Isnewuser;
	private int type;
	private int level;
	
	public User() {

	}

	/**
	 * Maps level 0 to 4 to a display label, for example level 3 gives "VIP3"; any other value
	 * falls through the switch and returns the empty string.
	 */
	public String getLevelString() {
		String result = "";
		switch (level) {
		case 0:
			result = "普通";
			break;
		case 1:
			result = "VIP1";
			break;
		case 2:
			result = "VIP2";
			break;
		case 3:
			result = "VIP3";
			break;
		case 4:
			result = "VIP4";
			break;
		}
		return result;
	}

	
}
