/*
 * Loads the product catalogue and answers product lookups for listener-based callers.
 * getProductList either reuses a cached JSON copy, in supermarket mode when the stored version
 * matches Constant.prolist_data_version, or fetches the list from the server. It fills the shared
 * static App.productListBean and App.barcode_product, and in the non-super path it rewrites the
 * category, product, VIP price, SKU, style and flavor tables. The category, keyword, barcode and
 * inner-code lookups read that state or those tables, so they find nothing useful until a
 * catalogue load has finished. Successful results go through callback, which posts the listener
 * call to the main-thread handler.
 */
package com.torterex.kewuyou.fast.model.impl;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Flavor;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ProductJson;
import com.torterex.kewuyou.fast.model.bean.ProductList;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.resultmodel.CateListResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.QueryProResult;
import com.torterex.kewuyou.fast.model.db.dao.CateDao;
import com.torterex.kewuyou.fast.model.db.dao.FlavorDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.db.dao.ProductJsonDao;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.model.db.dao.StyleListDao;
import com.torterex.kewuyou.fast.model.db.dao.VipPriceDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.model.interfaces.GetProductListListener;
import com.torterex.kewuyou.fast.model.interfaces.IGetProductList;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class GetProductListImpl implements IGetProductList {

    private static final String TAG = GetProductListImpl.class.getName();
    /**
     * This shared PromotionUtils instance is used only by getProductListByInnerCode, to get a
     * promotional unit price for weighed items.
     */
    private PromotionUtils promotionUtils = PromotionUtils.get();

    @Override
    public void getProductList(boolean isSuper, final GetProductListListener getProductListListener) {

        // Both product-list posts send this map empty.
        final Map<String, String> params = new HashMap<>();

        // Only the two product-list posts use this client, which has 30-second connect, write and
        // read limits. The other requests in this class use HttpRequest's overload that takes no
        // client.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(30, TimeUnit.SECONDS) // Sets the default write timeout for new connections.
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .build();

        if (isSuper) {
            // 更新分类列表
            HttpRequest.post(App.getWWJURL() + "/catelist", null, new CallbackPro<CateListResult>(CateListResult.class) {
                @Override
                public void success(CateListResult cateList) {
                    if (cateList.isSucceed() && cateList.catelist != null) {
                        SPUtils.put("SP_CATE_LIST", JsonUtil.toJson(cateList.catelist));
                    }
                }
            });

            //版本一致时加载离线缓存，否则从网络获取商品列表
            final ProductJsonDao productJsonDao = ProductJsonDao.getInstance();
            // Only the first cached row is read. The network path clears the table before adding,
            // so it holds at most the one row written by the last fetch.
            List<ProductJson> productJsonList = productJsonDao.queryAll();

            //本地版本号
            String prolist_data_version = (String) SPUtils.get("prolist_data_version", "-1");
            App.log("======本地商品版本=========>" + prolist_data_version);
            App.log("======服务端商品版本=========>" + Constant.prolist_data_version);
            if (productJsonList != null && !productJsonList.isEmpty() && prolist_data_version.equals(Constant.prolist_data_version)) {
                ProductJson productJson = productJsonList.get(0);
                // When the first row is null or its content is empty, this branch ends without
                // calling the listener at all.
                if (productJson != null) {
                    String contents = productJson.getContent();
                    App.log("========本地获取的商品列表=======>" + contents);
                    if (!TextUtils.isEmpty(contents)) {
                        ProductList productList = JsonUtil.fromJson(contents, ProductList.class);
                        if (productList != null) {
                            App.productListBean = productList;

                            Collection<Product> prolist = productList.getProlist();
                            if (prolist != null) {
                                for (Product product : prolist) {
                                    // Each product's original_price is set to its list price
                                    // before the product is shared, which the network path also
                                    // does.
                                    product.setOriginal_price(product.getPrice());
                                }
                                // storeProductByBarcode builds the bar-code-to-product map that
                                // getProductListByKeywords searches for barcode scans.
                                App.barcode_product = productJsonDao.storeProductByBarcode(new ArrayList<>(prolist));
                            }

                            callback(getProductListListener, productList);

                        } else {
                            // This failure is called directly on the calling thread, not posted
                            // through the main-thread handler like the other listener calls.
                            getProductListListener.onGetProductListFailure("数据加载失败：" + contents);
                        }
                    }
                }
            } else {
                HttpRequest.post(okHttpClient, App.getWWJURL() + "/prolistSuper", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MainThreadExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                getProductListListener.onGetProductListFailure("网络不畅通，请检查");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The raw text is kept because the whole response is stored below as the
                        // offline copy.
                        String result = response.body().string();
                        App.log("========网络获取的商品列表=======>" + result);

                        final ProductList productList = JsonUtil.fromJson(result, ProductList.class);
                        if (productList != null) {
                            // The server's latest_version_id is saved under SP_PRO_LIST_VER_ID.
                            SPUtils.put("SP_PRO_LIST_VER_ID", productList.latest_version_id);

                            // undiscount_pro is pushed to ShopConfUtils only when the response has
                            // it, so an absent field keeps the earlier setting.
                            if (productList.undiscount_pro != null) {
                                ShopConfUtils.get().setUndiscount_pro(productList.undiscount_pro);
                            }

                            ProductJson productJson = new ProductJson();
                            productJson.setContent(result);
                            ProductJsonDao productJsonDao = ProductJsonDao.getInstance();
                            // Deleting before adding keeps a single cached row, which the cache
                            // branch reads with get(0).
                            productJsonDao.deleteAll();
                            productJsonDao.add(productJson);

                            App.productListBean = productList;

                            Collection<Product> prolist = productList.getProlist();
                            if (prolist != null) {
                                for (Product product : prolist) {
                                    product.setOriginal_price(product.getPrice());
                                }
                                // This work runs on the HTTP callback thread, and success is
                                // posted to the main thread only after the map is built.
                                App.barcode_product = productJsonDao.storeProductByBarcode(new ArrayList<>(prolist));
                            }

                            MainThreadExecutor.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    getProductListListener.onGetProductListSuccess(productList);
                                }
                            });
                        } else {
                            MainThreadExecutor.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    getProductListListener.onGetProductListFailure("数据加载失败：" + result);
                                }
                            });
                        }
                    }
                });
            }

        } else {
            HttpRequest.post(okHttpClient, App.getWWJURL() + "/prolist", params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getProductListListener.onGetProductListFailure("网络不畅通，请检查");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    App.log("========商品列表获取结果=======>" + result);

                    // A response that fails to parse reaches the else branch below and leaves
                    // every table untouched.
                    final ProductList productList = JsonUtil.fromJson(result, ProductList.class);
                    if (productList != null && productList.undiscount_pro != null) {
                        ShopConfUtils.get().setUndiscount_pro(productList.undiscount_pro);
                    }
                    // begin and end time the table rewrite, and the gap in milliseconds is printed
                    // to standard output.
                    long begin = System.currentTimeMillis();
                    if (productList != null) {
                        App.productListBean = productList;
                        //删除
                        CateDao cateDao = CateDao.getInstance();
                        cateDao.deleteAll();
                        ProductDao productDao = ProductDao.getInstance();
                        productDao.deleteAll();

                        VipPriceDao vipPriceDao = VipPriceDao.getInstance();
                        vipPriceDao.deleteAll();

                        SkuDao skuDao = new SkuDao();
                        skuDao.deleteAll();
                        StyleListDao styleListDao = StyleListDao.getInstance();
                        styleListDao.deleteAll();

                        FlavorDao flavorDao = FlavorDao.getInstance();
                        flavorDao.deleteAll();

                        Collection catelist = productList.getCatelist();
                        if (catelist != null) {
                            cateDao.add(new ArrayList(catelist));
                        }

                        Collection<Product> prolist = productList.getProlist();
                        if (prolist != null) {
                            // The product rows are inserted before the loop below derives the SKU,
                            // style and flavor rows from each product.
                            productDao.add(new ArrayList<Product>(prolist));

                            List<Sku> skuList;
                            Collection<StyleList> style_list;
                            for (Product product : prolist) {
                                product.setOriginal_price(product.getPrice());

                                style_list = product.getStyle_list();
                                // Each product yields one SKU per style, or one SKU built from the
                                // product itself when it has no styles.
                                skuList = new ArrayList<>();
                                if (style_list != null && !style_list.isEmpty()) {
                                    for (StyleList styleList : style_list) {
                                        // Each style row copies its parent's unit name and proid
                                        // before it is saved.
                                        styleList.setUnit_name(product.getUnit_name());
                                        styleList.setProid(product.getProid());

                                        Sku sku = new Sku();
                                        // sku_id concatenates proid and style id as text, e.g.
                                        // proid "12" with style id "3" gives "123".
                                        sku.setSku_id(product.getProid() + styleList.getId());
                                        sku.setProid(product.getProid());
                                        sku.setProduct_name(product.getName());
                                        sku.setCate_id(product.getCate_id());
                                        sku.setCn_py(product.getCn_py());
                                        sku.setUnit_name(product.getUnit_name());
                                        sku.setStyle_id(styleList.getId());
                                        sku.setBar_code(styleList.getBar_code());
                                        sku.setStock_sum(styleList.getStock_sum());
                                        sku.setStyle_name(styleList.getName());
                                        sku.setPrice(styleList.getPrice());
                                        sku.setDiscount_rate(product.getDiscountRate());
                                        sku.setDescription(product.getDescription());
                                        sku.setType(product.getType());
                                        // label_print, allow_fluctuation_price and
                                        // bonus_change_json are assigned as fields, not through
                                        // setters. The bonus change is stored as JSON text.
                                        sku.label_print = product.getLabel_print();
                                        sku.allow_fluctuation_price = product.isAllow_fluctuation_price();
                                        sku.bonus_change_json = JsonUtil.toJson(styleList.getBonus_change());
                                        skuList.add(sku);
                                    }
                                    // A product's styles are saved in one batch after its SKUs are
                                    // built.
                                    styleListDao.add(new ArrayList<StyleList>(style_list));
                                } else {
                                    Sku sku = new Sku();
                                    // Without styles, the product's own style_id, bar code, stock
                                    // and price fill the single SKU.
                                    sku.setSku_id(product.getProid() + product.getStyle_id());
                                    sku.setProid(product.getProid());
                                    sku.setStyle_id(product.getStyle_id());
                                    sku.setBar_code(product.getBar_code());
                                    sku.setStock_sum(product.getStock_sum());
                                    sku.setStyle_name(product.getStyle_name());
                                    sku.setProduct_name(product.getName());
                                    sku.setPrice(product.getPrice());
                                    sku.setDiscount_rate(product.getDiscountRate());
                                    sku.setCate_id(product.getCate_id());
                                    sku.setUnit_name(product.getUnit_name());
                                    sku.setCn_py(product.getCn_py());
                                    sku.setType(product.getType());
                                    sku.setDescription(product.getDescription());
                                    sku.label_print = product.getLabel_print();
                                    sku.allow_fluctuation_price = product.isAllow_fluctuation_price();
                                    sku.bonus_change_json = JsonUtil.toJson(product.getBonus_change());
                                    skuList.add(sku);
                                }
                                // SKUs are written once per product, so there is one insert batch
                                // for each product.
                                skuDao.add(skuList);

                                String proid = product.getProid();
                                Collection<Flavor> flavor = product.getFlavor();
                                if (flavor != null) {
                                    for (Flavor flavor1 : flavor) {
                                        flavor1.setProid(proid);
                                        // flavor_names holds the string form of getName_list(). A
                                        // null list becomes the text "null" because of the "" +
                                        // concatenation.
                                        flavor1.setFlavor_names("" + flavor1.getName_list());
                                    }
                                    flavorDao.add(new ArrayList<Flavor>(flavor));
                                }
                            }
                        }
                        long end = System.currentTimeMillis();
                        System.out.println(end - begin);
                        // Success is posted only after the whole rewrite has finished on the
                        // callback thread.
                        callback(getProductListListener, productList);
                    } else {
                        MainThreadExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the super path, this failure message does not include the
                                // raw response.
                                getProductListListener.onGetProductListFailure("数据加载失败");
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void getProductListByCateId(boolean isSuper, String cateId, GetProductListListener getProductListListener) {

        ProductDao productDao = ProductDao.getInstance();
        List<Product> prolist = null;

        // "query_all_product" is a marker value meaning "every category", and it is answered from
        // memory instead of the product table.
        if (cateId.equals("query_all_product")) {
            // The collection is copied so the result does not share the catalogue's own list. The
            // result is null when no catalogue has been loaded.
            prolist = App.productListBean != null && App.productListBean.getProlist() != null ?
                    new ArrayList<>(App.productListBean.getProlist()) : null;
        } else {
            prolist = productDao.queryProductByCateId(cateId);
        }

        ProductList productList = new ProductList();
        productList.setQueryType(ProductList.TYPE_CATE);
        // keyword carries the cateId, so the listener can see which category the list is for.
        productList.setKeyword(cateId);

        productList.setProlist(prolist);
        productList.setCatelist(CateDao.getInstance().queryAll());

        App.log("----分类查询---cateId-->" + cateId + "------>" + prolist);

        // The callback runs even when prolist is null, so listeners must accept a null product
        // list.
        callback(getProductListListener, productList);
    }

    @Override
    public void getProductListByKeywords(boolean isBarcode, final String keywords, final GetProductListListener getProductListListener) {

        final List<Product> products;

        // Barcode scans are answered from App.barcode_product first, and the server is asked only
        // when nothing matches locally.
        if (isBarcode) {
            products = new ArrayList<>();
            final ProductList productList = new ProductList();
            productList.setQueryType(ProductList.TYPE_KEYWORDS);
            productList.setProlist(products);
            productList.setKeyword(keywords);

            Product product = App.barcode_product.get(keywords);
            // A six-character keyword that has no exact match is tried as a suffix. For example,
            // "123456" matches the bar code "6901234123456" because its last six characters are
            // "123456". The first matching key the key set yields is used.
            if (product == null && keywords.length() == 6) {
                Set<String> set = App.barcode_product.keySet();
                int len;
                for (String barcode : set) {
                    len = barcode.length();
                    if (len > 6 && barcode.contains(keywords)) {
                        if (keywords.equals(barcode.substring(len - 6, len))) {
                            product = App.barcode_product.get(barcode);
                            break;
                        }
                    }
                }
            }
            if(product!=null){
                products.add(product);

                App.log("----关键字查询---keywords-->" + keywords + "------>" + products);

                callback(getProductListListener, productList);
            }else{
                Map<String, String> params = new HashMap<>();
                params.put("bar_code", keywords);
                // A product found on the server is cached under its own bar code, so a later scan
                // of that code is answered locally.
                HttpRequest.post(App.getWWJURL() + "/findProductByBarcode", params, new CallbackPro<QueryProResult>(QueryProResult.class) {
                    @Override
                    public void success(QueryProResult queryProResult) {
                        if (queryProResult.pro != null) {
                            queryProResult.pro.setOriginal_price(queryProResult.pro.getPrice());
                            App.barcode_product.put(queryProResult.pro.getBar_code(), queryProResult.pro);
                        }
                        // pro is added even when it is null, so listeners must handle a
                        // one-element list holding null.
                        products.add(queryProResult.pro);

                        callback(getProductListListener, productList);
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {
                        // A failed request gives the same shape as a missing product: one null
                        // entry.
                        products.add(null);

                        callback(getProductListListener, productList);
                    }
                });
            }
        } else {
            if(TextUtils.isEmpty(keywords)){
                // An empty keyword returns the loaded catalogue object itself, with whatever
                // queryType it already holds.
                if (App.productListBean != null){
                    callback(getProductListListener, App.productListBean);
                }else{
                    MainThreadExecutor.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getProductListListener.onGetProductListFailure("数据加载失败");
                        }
                    });
                }
            }else {
                final ProductList productList = new ProductList();
                ProductDao productDao = ProductDao.getInstance();
                productList.setQueryType(ProductList.TYPE_KEYWORDS);

                productList.setCatelist(CateDao.getInstance().queryAll());

                List<Product> matchedProducts = new ArrayList<>();
                // The loaded catalogue is searched in memory. Only when none is loaded are the
                // database's keyword results used.
                if (App.productListBean != null && App.productListBean.getProlist() != null) {
                    // The match is case-sensitive except cn_py, which is compared with the
                    // upper-cased keyword. A null name, cn_py, bar_code or no does not match.
                    for (Product product : App.productListBean.getProlist()) {
                        if (containsText(product.getName(), keywords)
                                || containsText(product.getCn_py(), keywords.toUpperCase())
                                || containsText(product.getBar_code(), keywords)
                                || containsText(product.getNo(), keywords)) {
                            matchedProducts.add(product);
                        }
                    }
                } else {
                    matchedProducts = productDao.queryProductByKeywords(isBarcode, keywords);
                }

                productList.setProlist(matchedProducts);

                App.log("----关键字查询---keywords-->" + keywords + "------>" + matchedProducts);

                callback(getProductListListener, productList);
            }
        }
    }

    /**
     * A null text never matches. Because String.contains is used, an empty part matches any
     * non-null text, and a null part throws.
     */
    private static boolean containsText(String text, String part) {
        return text != null && text.contains(part);
    }

    /**
     * The ProductList is passed as is, not copied, so anything added to it before the posted
     * Runnable runs is visible to the listener.
     */
    private void callback(final GetProductListListener getProductListListener, final ProductList productList) {
        MainThreadExecutor.getHandler().post(new Runnable() {
            @Override
            public void run() {
                getProductListListener.onGetProductListSuccess(productList);
            }
        });
    }

    /**
     * Reads every product from the product table and returns it with queryType TYPE_ALL.
     */
    @Override
    public void getAllProduct(GetProductListListener getProductListListener) {

        ProductDao productDao = ProductDao.getInstance();
        // This reads the product table, so it reflects the last non-super rewrite and not
        // App.productListBean.
        ArrayList<Product> products = productDao.queryAllProduct();

        ProductList productList = new ProductList();
        productList.setQueryType(ProductList.TYPE_ALL);
        productList.setProlist(products);
        productList.setCatelist(CateDao.getInstance().queryAll());

        App.log("----查询全部商品------>" + products);

        callback(getProductListListener, productList);
    }

    /**
     * Returns products whose column keyName equals keyValue, with queryType TYPE_KEY_VALUE.
     */
    @Override
    public void getProductListByKeyValue(String keyName, String keyValue, GetProductListListener getProductListListener) {
        ProductDao productDao = ProductDao.getInstance();

        List<Product> products = productDao.queryProductByKeyValue(keyName, keyValue);

        ProductList productList = new ProductList();
        productList.setQueryType(ProductList.TYPE_KEY_VALUE);
        productList.setProlist(products);
        productList.setCatelist(CateDao.getInstance().queryAll());

        callback(getProductListListener, productList);
    }

    @Override
    public void getProductListByInnerCode(final String barCode, final GetProductListListener getProductListListener) {
        List<Product> products = new ArrayList<>();
        final ProductList productList = new ProductList();
        try {
            // The full scanned code is tried first, through App.supermarketQueryProductByBar_code.
            Product product = App.supermarketQueryProductByBar_code(barCode);

            productList.setQueryType(ProductList.TYPE_BARCODE);
            productList.setProlist(products);

            final String final_real_bar_code ;
            // A 13-digit code that starts with "2", "300" or "10" and has no direct match is read
            // as a weighed-item label. The first seven digits are the item code, digits eight to
            // twelve are the total in cents, and the last digit is left out.
            if (product == null
                && barCode.length() == 13
                && ( barCode.startsWith("2")
                     || barCode.startsWith("300")
                     || barCode.startsWith("10"))
                    ) {

                final_real_bar_code = barCode.substring(0, 7);
                // When this seven-digit lookup also fails, the server is queried below with the
                // seven-digit code instead of the full one.
                product = App.supermarketQueryProductByBar_code(final_real_bar_code);
                if (product != null) {
                    int length = barCode.length();
                    // For "2123456012505", the text "01250" becomes 1250 / 100 = 12.5. A
                    // non-numeric middle part throws NumberFormatException, which the outer catch
                    // turns into a toast.
                    float allPrice = Float.parseFloat(barCode.substring(7, length - 1)) / 100;
                    allPrice = DecimalUtil.trim(allPrice);      // 实收价格，扫码称重
                    float marketPrice = DecimalUtil.trim(product.getPrice());  // 单价，进行参加计算的标准价格
                    float promotion_price = promotionUtils.onSale(product, null);
                    // A return other than -1 from onSale is taken as the promotional unit price
                    // and replaces the list price.
                    if (promotion_price != -1) {
                        marketPrice = promotion_price;
                    }
                    // With a zero unit price the quantity cannot be derived, so the item becomes
                    // one unit priced at the label total.
                    if (marketPrice == 0) {
                        product.setNum("1");
                        product.setPrice("" + allPrice);
                        product.setOriginal_price("" + allPrice);
                    } else {
                        // The quantity is the total divided by the unit price, trimmed to four
                        // decimals. For example, 12.5 / 5.0 gives 2.5.
                        product.setNum("" + DecimalUtil.trim(allPrice / marketPrice, 4));
                    }
                    product.is_loose = true;

                    // TYPE_INNER_CODE marks a weighed item. Other hits keep TYPE_BARCODE.
                    productList.setQueryType(ProductList.TYPE_INNER_CODE);
                }
            }else {
                // Direct hits and codes not in the weighed format are queried with the scanned
                // code unchanged.
                final_real_bar_code = barCode;
            }

            if (product != null) {
                products.add(product);
                callback(getProductListListener, productList);
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("bar_code", final_real_bar_code);
                HttpRequest.post(App.getWWJURL() + "/findProductByBarcode", params, new CallbackPro<QueryProResult>(QueryProResult.class) {
                    @Override
                    public void success(QueryProResult queryProResult) {
                        if (queryProResult.isSucceed() && queryProResult.pro != null) {
                            queryProResult.pro.setOriginal_price(queryProResult.pro.getPrice());
                            // The product is cached under the code that was queried, and the whole
                            // lookup runs again with the original code. The second pass then goes
                            // through the same weighed-price steps.
                            App.barcode_product.put(final_real_bar_code, queryProResult.pro);
                            getProductListByInnerCode(barCode, getProductListListener);
                        } else {
                            // When nothing is found, the listener gets an empty list with
                            // TYPE_BARCODE.
                            callback(getProductListListener, productList);
                        }
                    }

                    @Override
                    public void failure(ErrorType errorType, int errorCode) {
                        callback(getProductListListener, productList);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception becomes a toast event on LiveEventBus, and the listener is not called.
            LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(e.getMessage()));
        }
    }

    @Override
    public void getProductListByBarcode(String barcode, GetProductListListener getProductListListener) {

    }
}
