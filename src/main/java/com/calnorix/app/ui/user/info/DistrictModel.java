/*
 * District from province_data: display name and area id; Lombok supplies accessors and both
 * constructors.
 */
package com.calnorix.app.ui.user.info;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 区县实体类
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DistrictModel {

	private String name;
	private int id;
}
