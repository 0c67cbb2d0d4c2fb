/*
 * Loads the supermarket product catalogue into ProPoolSuper and keeps a chunked JSON copy in the
 * ProductJson table. In offline mode only that copy is used. Online, pages are fetched from the
 * cloud, and the first page's version id is compared with the local one; unless the load is
 * active, a match reuses the local copy. Otherwise every page is indexed into the pool, the copy
 * is rewritten and the version committed. Subclasses receive progress, success or already()
 * through the abstract callbacks.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Global;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ProPoolSuper;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.ProductJson;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SuperProListResult;
import com.torterex.kewuyou.fast.model.db.dao.ProductJsonDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 商超：加载全部商品到 ProPoolSuper，并在本地保存一份（离线时从本地加载）。
 * 非主动更新（isActive(false)）且云端版本与本地一致时直接用本地数据，回调 already()。
 * 回调都在工作线程。
 */
public abstract class LoadSuperProListTask extends Task {

    /**
     * At most 200 pages of 500, so one load holds up to 100,000 products.
     */
    private static final int PAGE_SIZE = 500;
    private static final int MAX_PAGE = 200;
    /**
     * 本地每条记录保存的商品数
     */
    private static final int ITEM_COUNT_PER_ROW = 500;

    /**
     * False by default, so a load reuses local data on a version match unless isActive(true) was
     * called.
     */
    private boolean mActive;

    public LoadSuperProListTask(TaskListener listener) {
        super(listener);
    }

    /**
     * @param active 主动更新时总是从云端全量加载
     */
    public LoadSuperProListTask isActive(boolean active) {
        mActive = active;
        return this;
    }

    @Override
    public void exec() throws Exception {
        // The local version id serves as the version reported offline and as the value compared
        // with the cloud version.
        String localVer = ShopConfUtils.get().getProListVerId();
        if (Global.isOfflineMode) {
            List<SuperProduct> local = loadLocal();
            // Finding no offline data is an error, rather than leaving an empty pool.
            if (local.isEmpty()) {
                error("找不到离线商品数据");
            }
            replacePool(local);
            onLoadSucceed(localVer, ShopConfUtils.get().getProListUpdateTime());
            return;
        }

        List<SuperProduct> products = new ArrayList<>();
        String latestVer = "";
        int page = 1;
        int lastPage = 1;
        do {
            // A cancel between pages returns with no callback and leaves the pool untouched.
            if (canceled) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("_page", page + "");
            params.put("_page_size", PAGE_SIZE + "");
            params.put("appid", "YOUR_APP_ID");
            SuperProListResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.GET_SUPER_PRODUCT_LIST_NEW,
                    params, SuperProListResult.class, "YOUR_APP_SECRET");
            if (result == null) {
                error("加载商品失败，网络不给力");
            }
            if (!result.isSucceed() || result.result == null) {
                error("加载商品失败" + (result.getErrmsg() == null ? "" : result.getErrmsg()));
            }
            SuperProListResult.Result data = result.result;
            // Only page 1 sets the version and the undiscounted products, and decides whether
            // local data can be reused.
            if (page == 1) {
                latestVer = data.latest_version_id == null ? "" : data.latest_version_id;
                if (data.undiscount_pro != null) {
                    ShopConfUtils.get().setUndiscount_pro(data.undiscount_pro);
                }
                // 版本未变化，使用本地数据
                if (!mActive && !TextUtils.isEmpty(latestVer) && latestVer.equals(localVer)) {
                    List<SuperProduct> local = loadLocal();
                    // An empty local copy falls through to the full cloud load, even when the
                    // versions match.
                    if (!local.isEmpty()) {
                        replacePool(local);
                        already();
                        return;
                    }
                }
            }
            if (data.data != null) {
                products.addAll(data.data);
            }
            // Each page's last_page bounds the loop; e.g. last_page 3 fetches pages 1 to 3.
            lastPage = data.last_page;
            onLoadProListProgress(page, lastPage);
            page++;
        } while (page <= lastPage && page <= MAX_PAGE);

        replacePool(products);
        saveLocal(products);

        // The update time is the device clock at the end of the load; it is passed to
        // onLoadSucceed in any case but saved only when a version id exists.
        String updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (!TextUtils.isEmpty(latestVer)) {
            PromotionManager.get().commitVersionId(latestVer, "");
            ProPoolSuper.get().setProlistVerId(latestVer);
            SPUtils.put("SP_PRO_LIST_UPDATE_TIME", updateTime);
        }
        onLoadSucceed(latestVer, updateTime);
    }

    private void replacePool(List<SuperProduct> products) {
        // Builds four indexes: by bar code, by number, by category, and a list of 散称 items; later
        // products with the same bar code or number overwrite earlier ones, and products without a
        // category stay out of the category map.
        HashMap<String, SuperProduct> proMap = new HashMap<>();
        HashMap<String, ArrayList<SuperProduct>> cateProMap = new HashMap<>();
        HashMap<String, SuperProduct> noProMap = new HashMap<>();
        List<SuperProduct> looseProList = new ArrayList<>();
        for (SuperProduct pro : products) {
            if (!TextUtils.isEmpty(pro.bar_code)) {
                proMap.put(pro.bar_code, pro);
            }
            if (!TextUtils.isEmpty(pro.no)) {
                noProMap.put(pro.no, pro);
            }
            if (!TextUtils.isEmpty(pro.cate_id)) {
                ArrayList<SuperProduct> list = cateProMap.get(pro.cate_id);
                if (list == null) {
                    list = new ArrayList<>();
                    cateProMap.put(pro.cate_id, list);
                }
                list.add(pro);
            }
            if ("散称".equals(pro.type)) {
                looseProList.add(pro);
            }
        }
        ProPoolSuper.get().replace(proMap, cateProMap, noProMap, null, looseProList);
    }

    private List<SuperProduct> loadLocal() {
        List<SuperProduct> products = new ArrayList<>();
        List<ProductJson> rows = ProductJsonDao.getInstance().queryAll();
        if (rows != null) {
            for (ProductJson row : rows) {
                // Each row holds a JSON array of up to 500 products; rows that parse to null are
                // skipped.
                List<SuperProduct> list = JsonUtil.fromJson(row.getContent(), new TypeToken<ArrayList<SuperProduct>>() {
                }.getType());
                if (list != null) {
                    products.addAll(list);
                }
            }
        }
        return products;
    }

    private void saveLocal(List<SuperProduct> products) {
        ProductJsonDao dao = ProductJsonDao.getInstance();
        dao.deleteAll();
        List<ProductJson> rows = new ArrayList<>();
        // Splits into rows of 500; e.g. 1,201 products give rows of 500, 500 and 201, and an empty
        // list only clears the table.
        for (int start = 0; start < products.size(); start += ITEM_COUNT_PER_ROW) {
            int end = Math.min(start + ITEM_COUNT_PER_ROW, products.size());
            ProductJson row = new ProductJson();
            row.setContent(JsonUtil.toJson(products.subList(start, end)));
            rows.add(row);
        }
        if (!rows.isEmpty()) {
            dao.add(rows);
        }
    }

    /**
     * 加载进度：第 pos 页，共 total 页
     */
    public abstract void onLoadProListProgress(int pos, int total);

    /**
     * verid is the version id, which may be empty, and the second argument is the update time
     * string.
     */
    public abstract void onLoadSucceed(String verid, String serverProMaxModifTime);

    /**
     * 已经是最新版本，使用了本地数据
     */
    public abstract void already();
}
