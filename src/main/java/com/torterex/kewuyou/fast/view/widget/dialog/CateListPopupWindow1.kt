/*
 * Builds a popup whose options are the category list read from the shop configuration during
 * construction.
 */
package com.torterex.kewuyou.fast.view.widget.dialog

import android.content.Context

import com.torterex.kewuyou.fast.app.utils.ShopConfUtils
import com.torterex.kewuyou.fast.model.bean.Cate

class CateListPopupWindow1(cnt: Context) : OptionalSecondPopupWindow<Cate>(cnt)
{
    init
    {
        setData(ShopConfUtils.get().cateList, "0")
    }

}
