/*
 * Looks up a package by proid in a JSON list cached in shared preferences under SP_PACKAGES. No
 * database is read, and getInstance hands out a single instance.
 */
package com.torterex.kewuyou.fast.model.db.dao;

import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.Package;
import com.torterex.kewuyou.fast.model.bean.Packages;

public class PackageDao {
    private static final String TAG = PackageDao.class.getName();

    public static PackageDao mPackageDao;

    public static PackageDao getInstance() {
        if (mPackageDao == null) {
            synchronized (PackageDao.class) {
                if (mPackageDao == null) {
                    mPackageDao = new PackageDao();
                }
            }
        }
        return mPackageDao;
    }

    private PackageDao() {
    }

    /**
     * 查询单个套餐信息
     * @param proid
     */
    public Package getPackageDetail(String proid) {
        // "-1" is the default, meaning nothing is stored. A list that fails to parse or has no
        // list field gives null, as does no match. proid must be non-null because equals is called
        // on it.
        String str = (String) SPUtils.get("SP_PACKAGES", "-1");
        if (!"-1".equals(str)) {
            Packages packages = JsonUtil.fromJson(str, Packages.class);

            if (packages != null && packages.list != null) {
                for (Package p : packages.list) {
                    if (proid.equals(p.proid)) {
                        return p;
                    }
                }
            }
        }
        return null;
    }
}
