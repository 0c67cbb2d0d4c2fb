/*
 * Adds a Member list to the common result. queryIndex stays public so callers can set it directly.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.Member;

import java.util.List;

/**
 * 会员列表
 */
public class GetVipListResult extends BaseResult {
    /**
     * 请求序号，由调用方设置，用来丢弃过时的应答
     */
    public int queryIndex;
    private List<Member> list;

    public List<Member> getList() {
        return list;
    }
}
