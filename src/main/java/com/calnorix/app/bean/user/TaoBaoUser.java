/*
 * Lombok @Data holder for a user id, a nickname and an expiry value.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class TaoBaoUser {

	private int w2_expires_in;
	private String taobao_user_id;
	private String taobao_user_nick;
}
