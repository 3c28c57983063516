/*
 * Province from province_data with its name, area id and cities in file order; Lombok supplies
 * accessors and constructors.
 */
package com.calnorix.app.ui.user.info;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 省份实体类
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProvinceModel {

	private String name;
	private int id;

	private List<CityModel> cityList;
}
