/*
 * Wraps unit names as Optional items whose id is always empty.
 */
package com.torterex.kewuyou.fast.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品计量（单位）
 */

public class UnitName implements Optional{
	/**单位名称*/
	public String name;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getId() {
        return "";
    }


    /**
     * 转换成 UnitName list
     * @param unit_names String list
     * @return UnitName list
     */
    public static List<UnitName> genFromStringList(List<String> unit_names){
        // Null or empty input gives a new empty list, never null.
        if(unit_names == null || unit_names.isEmpty()){
            return new ArrayList<UnitName>();
        }
        ArrayList<UnitName> unitNames = new ArrayList<>();
        for(final String unitName : unit_names) {
            // Each element is an anonymous subclass of UnitName filled by an instance initializer,
            // so order and duplicates follow the input, but getClass is not UnitName.class.
            unitNames.add(new UnitName(){{
                this.name = unitName;
            }});
        }

        return unitNames;
    }

}
