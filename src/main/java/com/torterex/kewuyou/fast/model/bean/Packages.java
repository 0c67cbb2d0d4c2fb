/*
 * Result wrapper holding the list of packages returned with the base result fields.
 */
package com.torterex.kewuyou.fast.model.bean;

import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;

import java.util.ArrayList;

public class Packages extends BaseResult {
    public ArrayList<Package> list;

    public Packages() {
    }
}
