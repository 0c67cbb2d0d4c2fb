/*
 * Lazily creates one shared instance that caches two server-provided string lists: unit names and
 * delivery types. The first call to a getter posts a request and passes the list to the callback.
 * Later calls answer from the cache, synchronously on the caller's thread. A failed request or an
 * unsuccessful result passes null and caches nothing, so the next call sends the request again.
 * setEmpty discards both caches and the instance.
 */
package com.torterex.kewuyou.fast.app.utils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.GetStringListResult;
import com.torterex.kewuyou.fast.model.bean.GetStringListWwjResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.task.Action;

import java.util.List;

public class BsDataProvider {
    private List<String> mListUnitName;
    private List<String> mListDeliveryType;

    private static BsDataProvider mInstance;

    /**
     * Synchronized so that two threads calling get() at the same time cannot create two instances.
     */
    public static synchronized BsDataProvider get() {
        if (mInstance == null) {
            mInstance = new BsDataProvider();
        }

        return mInstance;
    }

    public void getUnitNameList(final Action<List<String>> callback) {
        if (mListUnitName != null) {
            // On this path the callback runs before getUnitNameList returns; on the network path
            // it runs later, from the request callback.
            callback.invoke(mListUnitName);
        } else {
            HttpRequest.post(App.getTP5URL() + "/CashApi/getUnitList", null, new CallbackPro<GetStringListResult>(GetStringListResult.class) {
                @Override
                public void success(GetStringListResult result) {
                    if (result.isSucceed()) {
                        // Caches and delivers result.result in one step; if the server sends a
                        // null list, the cache stays null and the next call fetches again.
                        callback.invoke(mListUnitName = result.result);
                    } else {
                        callback.invoke(null);
                    }
                }

                @Override
                public void failure(ErrorType type, int code) {
                    // Keeps the base class's failure handling before reporting null to the caller.
                    super.failure(type, code);
                    callback.invoke(null);
                }
            });
        }
    }

    public void getDeliveryTypeList(final Action<List<String>> callback) {
        if (mListDeliveryType != null) {
            callback.invoke(mListDeliveryType);
        } else {
            // Uses a different base URL from the unit list, and reads the list from the result's
            // list field rather than from result.
            HttpRequest.post(App.getWWJURL() + "/getDeliveryTypeList", null, new CallbackPro<GetStringListWwjResult>(GetStringListWwjResult.class) {
                @Override
                public void success(GetStringListWwjResult result) {
                    if (result.isSucceed()) {
                        callback.invoke(mListDeliveryType = result.list);
                    } else {
                        callback.invoke(null);
                    }
                }

                @Override
                public void failure(ErrorType type, int code) {
                    super.failure(type, code);
                    callback.invoke(null);
                }
            });
        }
    }

    /**
     * Clears the fields on the old instance as well, so holders of that reference also see empty
     * caches; a request still in flight writes into the old instance, not into the one the next
     * get() creates.
     */
    public static void setEmpty() {
        if (mInstance != null) {
            mInstance.mListUnitName = null;
            mInstance.mListDeliveryType = null;
        }
        mInstance = null;
    }
}
