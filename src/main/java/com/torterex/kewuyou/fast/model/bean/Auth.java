/*
 * Serializable permission entry: able() is true only when authority equals "Y", and unable() only
 * when it equals "N", so any other value, empty included, makes both false.
 */
package com.torterex.kewuyou.fast.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Auth implements Serializable {

    public String name = "";
    public int id;
    private String authority="";
    public String param = "";

    public boolean able(){
        return !TextUtils.isEmpty(authority)&&authority.equals("Y");
    }

    public boolean unable(){
        return !TextUtils.isEmpty(authority)&&authority.equals("N");
    }
}
