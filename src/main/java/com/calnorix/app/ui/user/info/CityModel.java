/*
 * Holds a city's name, id and district list. Lombok adds the accessors, equality and both
 * constructors.
 */
package com.calnorix.app.ui.user.info;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 城市实体类
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CityModel {
	
	/**
	 * Lombok keeps this hand-written toString, which leaves out id.
	 */
	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList + "]";
	}

	private String name;
    private int id;
    
	private List<DistrictModel> districtList;
}
