/*
 * Serializable member detail response with a Member in result and an update_bonus string.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Member;

import java.io.Serializable;

public class VipDetailResult2 extends BaseResult implements Serializable {

    public Member result;
    public String update_bonus;
}
