/*
 * Lombok @Data bean holding a recipient's name, phone and region, each region both as text and as
 * an int ID.
 */
package com.calnorix.app.bean.user;

import lombok.Data;

@Data
public class Address {

    private String addrname;
    private String addrphone;

    /**
     * These text names pair with the int ID fields below, which hold 0 until they are set.
     */
    private String addrprovince;
    private String addrcity;
    private String addrdistrict;
    private String address;

    /**
     * 省份ID
     */
    private int addrprovinceid;
    /**
     * 城市的ID
     */
    private int addrcityid;
    /**
     * 地域ID（区域）
     */
    private int addrdistrictid;
}
