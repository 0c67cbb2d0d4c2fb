/*
 * Carries the common result fields plus a read-only list of Charge entries.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Charge;

import java.util.ArrayList;

public class ChargeResult extends BaseResult {
    private ArrayList<Charge> list;

    public ArrayList<Charge> getList() {
        return list;
    }
}
