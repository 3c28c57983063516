/*
 * Lombok @Data detail row: id, record type, score, score count and creation time.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class QuBiDetail {
	private int id;
	private String recordtype;
	private int score;
	private int score_cnt;
	private String createtime;
}
