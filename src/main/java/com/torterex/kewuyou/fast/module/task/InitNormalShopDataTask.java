/*
 * Fills in the retail shop's data as overrides of the base task's hooks. loadSpecialShopConfig
 * caches the main category tree in shared preferences. loadProList pages through the full retail
 * product list, puts it into ProPoolRetail, saves it for offline login, and rewrites the sku and
 * product tables. The cloud version id, fetched before paging, is recorded only after all of these
 * writes.
 */
package com.torterex.kewuyou.fast.module.task;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ProPoolRetail;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.api.ApiClient;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.MainCate;
import com.torterex.kewuyou.fast.model.bean.ProListResult;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MainCateListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryProlistVerResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.RetailProListResult;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.db.dao.RetailProductJsonDao;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.promotion.PromotionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Retail variant: loads the main category tree and the whole retail product list into
 * ProPoolRetail, and keeps a local copy for offline use.
 */
public class InitNormalShopDataTask extends InitShopDataBaseTask {
    /**
     * Page size times the page cap limits one load to 50,000 products; e.g. with last_page 120,
     * paging stops after page 100.
     */
    private static final int PAGE_SIZE = 500;
    private static final int MAX_PAGE = 100;

    public InitNormalShopDataTask(TaskListener listener) {
        super(listener);
    }

    /**
     * 一级分类（含子分类）
     */
    @Override
    void loadSpecialShopConfig() throws Exception {
        // A failed request leaves the cached list as it was; a success with a null result stores
        // an empty list.
        MainCateListResult result = HttpRequest.syncPost(App.getTP5URL() + ApiClient.MAIN_CATE_LIST,
                map("appid", "YOUR_APP_ID"), MainCateListResult.class, "YOUR_APP_SECRET");
        if (result != null && result.isSucceed()) {
            List<MainCate> list = result.result == null ? new ArrayList<>() : result.result;
            SPUtils.put(Constant.SP_MAIN_CATE_LIST, JsonUtil.toJson(list));
        }
    }

    /**
     * 全量加载零售商品
     */
    @Override
    void loadProList() throws Exception {
        // 先取云端商品库版本号，全量加载完成后记为本地版本，之后按版本增量更新
        String latestVersionId = "";
        QueryProlistVerResult verResult = HttpRequest.syncPost(App.getWWJURL() + ApiClient.PRODUCT_VER_QUERY,
                map("pro_version_id", "").add("promotion_version_id", ""), QueryProlistVerResult.class);
        // If the version query fails, latestVersionId stays empty and no version is recorded at
        // the end.
        if (verResult != null && verResult.isSucceed() && verResult.latest_version_id != null) {
            latestVersionId = verResult.latest_version_id;
        }

        List<Product> products = new ArrayList<>();
        int page = 1;
        int lastPage = 1;
        do {
            HashMap<String, String> postData = new HashMap<>();
            postData.put("shop_id", ShopConfUtils.get().getShopId());
            postData.put("page", page + "");
            postData.put("page_size", PAGE_SIZE + "");
            RetailProListResult result = HttpRequest.postJsonSync(App.getKWYURL() + ApiClient.GET_RETAIL_PRODUCT_LIST,
                    postData, RetailProListResult.class);
            // A failed page aborts the load, so the pool and tables are replaced only from a
            // complete list.
            if (result == null) {
                error("加载商品失败，网络不给力");
            }
            if (!result.isSucceed()) {
                error("加载商品失败" + (result.getErrmsg() == null ? "" : result.getErrmsg()));
            }
            if (result.data != null) {
                if (result.data.data != null) {
                    products.addAll(result.data.data);
                }
                // Each page's last_page updates the bound; when data is null the old bound stays,
                // so a first page without data ends the loop after page 1.
                lastPage = result.data.last_page;
            }
            page++;
        } while (page <= lastPage && page <= MAX_PAGE);

        ProListResult proList = new ProListResult();
        proList.prolist = products;
        // Categories come from the SP_CATE_LIST preference; a missing or unparsable value gives an
        // empty list.
        List<Cate> cates = JsonUtil.fromJson(SPUtils.getString("SP_CATE_LIST"), new TypeToken<ArrayList<Cate>>() {
        }.getType());
        proList.catelist = cates == null ? new ArrayList<>() : cates;

        ProPoolRetail.get().replace(proList);
        // 离线登录时从本地读取
        RetailProductJsonDao.save2Local(proList);
        // 商品管理、盘点、库存等按 sku 表读写（非超市版本），一个规格一条
        ArrayList<Sku> skus = new ArrayList<>();
        // One sku per style, or one plain sku for a product without styles; e.g. a product with 3
        // styles yields 3 rows.
        for (Product pro : products) {
            if (pro.getStyle_list() != null && !pro.getStyle_list().isEmpty()) {
                for (StyleList style : pro.getStyle_list()) {
                    skus.add(new Sku(pro, style));
                }
            } else {
                skus.add(new Sku(pro));
            }
        }
        SkuDao skuDao = new SkuDao();
        // Both tables are cleared and then fully rewritten from this load.
        skuDao.deleteAll();
        skuDao.add(skus);
        // 自助、生鲜界面、加料和标签打印按商品表读取，原价即标价
        for (Product pro : products) {
            // Each product's original price is set to its current price before the product table
            // is saved.
            pro.setOriginal_price(pro.getPrice());
        }
        ProductDao productDao = ProductDao.getInstance();
        productDao.deleteAll();
        productDao.add(products);

        // The version is committed only when the query returned one, and the update time is saved
        // only if present.
        if (!TextUtils.isEmpty(latestVersionId)) {
            PromotionManager.get().commitVersionId(latestVersionId, "");
            SPUtils.put("SP_PRO_LIST_VER_ID", latestVersionId);
            if (verResult.pro_update_time != null) {
                SPUtils.put("SP_PRO_LIST_UPDATE_TIME", verResult.pro_update_time);
            }
        }
    }
}
