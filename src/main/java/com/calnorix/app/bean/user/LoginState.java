/*
 * Extends State with a NeedCode flag, which Lombok exposes as isNeedCode and setNeedCode.
 */
package com.calnorix.app.bean.user;

import com.calnorix.app.bean.common.State;

import lombok.Data;

@Data
public class LoginState extends State{

    private boolean NeedCode;

}
