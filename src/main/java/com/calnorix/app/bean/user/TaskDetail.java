/*
 * Lombok @Data task entry: id, title, share time, two qubi amounts and a status string.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class TaskDetail {
	
	private int Id;
	private String Title;
	private String ShareTime;
	private int ForwardQubi;
	private int ViewQubi;
	
	private String Status;// 审核状态
}
