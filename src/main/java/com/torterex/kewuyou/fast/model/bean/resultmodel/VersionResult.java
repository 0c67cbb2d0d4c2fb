/*
 * Version query response carrying a VersionInfo in result.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import com.torterex.kewuyou.fast.module.upgrade.upgrade.internal.VersionInfo;

/**
 * Description : 查询版本返回的数据
 */
public class VersionResult extends BaseResult {
    public VersionInfo result;
}
