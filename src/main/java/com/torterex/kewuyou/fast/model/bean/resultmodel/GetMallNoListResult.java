/*
 * A reply with a plain list of mall number strings. The sample shows free-form text as well as
 * digits.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.List;

public class GetMallNoListResult extends BaseResult {

    /**
     * list : ["11223","aaa","nhnh001","2","whs123","zc00","123","12345678","2121","xx01","xx02","sz-t"]
     */

    public List<String> list;

}
