/*
 * Lombok @Data subclass of State that adds one Url string field.
 */
package com.calnorix.app.bean.user;

import com.calnorix.app.bean.common.State;

import lombok.Data;

@Data
public class UploadPicState extends State {
	private String Url;

}
