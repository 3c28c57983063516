/*
 * Lombok data holder for a Message's id, status, title and creation time.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class Message {
	private int Id;
	private int Status;
	private String Title;
	private String CreateTime;
}
