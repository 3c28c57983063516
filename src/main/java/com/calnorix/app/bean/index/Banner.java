/*
 * Banner with id and picture URL, extending Traget and marked Serializable.
 */
package com.calnorix.app.bean.index;

import java.io.Serializable;

import lombok.Data;

@Data
public class Banner extends Traget implements Serializable{
	private int id;
	private String picUrl;
}
