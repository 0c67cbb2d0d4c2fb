/*
 * A reply whose result is a free-form map from string keys to string values.
 */
package com.torterex.kewuyou.fast.model.bean.resultmodel;

import java.util.HashMap;

public class GetWxAuthInfoResult extends BaseResult {

    public HashMap<String, String> result;
}
