/*
 * Extends the shared State type with the amount and reward still waiting to be converted.
 */
package com.calnorix.app.bean.user;

import com.calnorix.app.bean.common.State;

import lombok.Data;

@Data
public class ConvertMoneyState extends State{
    private float Difference;//待转金额
    private int Reward;//待转返利

    @Override
    public boolean canEqual(Object o) {
        return o instanceof ConvertMoneyState;
    }
}
