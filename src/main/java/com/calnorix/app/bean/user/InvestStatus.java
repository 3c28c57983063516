/*
 * Serializable holder of an open flag and warnTips text, with Lombok-generated accessors.
 */
package com.calnorix.app.bean.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class InvestStatus implements Serializable{

    private boolean open;

    private String warnTips;

}
