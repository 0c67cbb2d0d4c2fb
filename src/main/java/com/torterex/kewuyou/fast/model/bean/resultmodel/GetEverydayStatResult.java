/*
 * Carries the common result fields plus a list of EverydayStat entries under list.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.model.bean.EverydayStat;

import java.util.List;

public class GetEverydayStatResult extends BaseResult {
    private List<EverydayStat> list;

    public List<EverydayStat> getList() {
        return list;
    }
}
