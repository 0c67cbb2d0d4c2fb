/*
 * Keeps the supermarket product catalogue in memory as one lazily created shared pool, indexed by
 * barcode, by product number, by category and by one-product-many-codes groups, plus a list of
 * loose (weighed) products. A full load goes through replace(maps), and single updates from the
 * server or from incremental sync go through replace(SuperProduct). Lookups try the barcode map
 * first, then the product number, then treat the input as a scale-printed loose code whose first
 * seven characters name the product. findProByCode adds multi-code and online fallbacks on top of
 * this, and reports results through GetProductListener.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;
import android.util.Log;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.FindProByBarCodeResult;
import com.torterex.kewuyou.fast.model.db.dao.ProductDao;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;
import com.torterex.kewuyou.fast.module.task.Act;
import com.torterex.kewuyou.fast.module.task.FetchRetailDiffProTask;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProPoolSuper {

    /**
     * Primary index, keyed by barcode; a loose code's first seven characters are also looked up
     * here, so scale products must be stored under that key.
     */
    private HashMap<String, SuperProduct> mMapPro = new HashMap<>();
    //条码:商品
    private HashMap<String, ArrayList<SuperProduct>> mMapCatePro = new HashMap<>();
    //类目编号:商品列表
    private HashMap<String, SuperProduct> mMapNoPro = new HashMap<>();
    // 商品编号:商品
    private HashMap<String, ArrayList<String>> mMapMultiCode = new HashMap<>();
    // 一品多码：条码“商品编号”：条码
    private List<SuperProduct> mListLoosePro = new ArrayList<>();
    //散称商品
    private boolean mLoaded = false;

    private ProPoolSuper() {
    }

    private static ProPoolSuper instance;

    /**
     * Creates the pool on first call and returns that same instance until setEmpty drops it.
     */
    public static ProPoolSuper get() {
        if (instance == null) {
            instance = new ProPoolSuper();
        }
        return instance;
    }

    /**
     * Clears the maps, resets the loaded flag and drops the instance, so the next get() starts an
     * unloaded pool.
     */
    public static void setEmpty() {
        if (instance != null) {
            instance.mMapPro.clear();
            instance.mMapCatePro.clear();
            instance.mMapNoPro.clear();
            instance.mMapMultiCode.clear();
            instance.mLoaded = false;
        }
        instance = null;
    }

    /**
     * These getters hand out the live collections, so anything a caller changes changes the pool.
     */
    public HashMap<String, SuperProduct> getProMap() {
        return mMapPro;
    }

    public HashMap<String, ArrayList<SuperProduct>> getCateProMap() {
        return mMapCatePro;
    }

    public List<SuperProduct> getLooseProList() {
        return mListLoosePro;
    }

    /**
     * Once set by setUploadAiPluAfterLoaded it stays true, so every later bulk replace uploads the
     * loose list again.
     */
    private boolean uploadAiPluAfterLoaded;

    /**
     * Refills the existing collection objects rather than swapping them, so references taken
     * earlier from the getters stay valid; every argument except multiCodeMap must be non-null or
     * putAll/addAll throws.
     */
    public void replace(HashMap<String, SuperProduct> proMap,
                        HashMap<String, ArrayList<SuperProduct>> cateProMap,
                        HashMap<String, SuperProduct> noProMap,
                        HashMap<String, ArrayList<String>> multiCodeMap,
                        List<SuperProduct> looseProList) {
        mMapPro.clear();
        mMapPro.putAll(proMap);
        mMapCatePro.clear();
        mMapCatePro.putAll(cateProMap);
        mMapNoPro.clear();
        mMapNoPro.putAll(noProMap);
        mMapMultiCode.clear();
        // A missing multi-code map just leaves the multi-code index empty.
        if (null != multiCodeMap) {
            mMapMultiCode.putAll(multiCodeMap);
        }
        mListLoosePro.clear();
        mListLoosePro.addAll(looseProList);

        // The scale upload happens before mLoaded is set, so isLoaded() is still false while it
        // runs.
        if (uploadAiPluAfterLoaded) {
            //上秤商品
            AIScalesUtils.get().uploadItemData(looseProList);
        }
        mLoaded = true;
    }

    public HashMap<String, ArrayList<String>> getMapMultiCode() {
        return mMapMultiCode;
    }

    /**
     * The catalogue version ids live in SPUtils under fixed keys, so setEmpty does not clear them.
     */
    public String getProlistVerId() {
        return SPUtils.getString("SP_PRO_LIST_VER_ID");
    }

    public void setProlistVerId(String prolistVerId) {
        SPUtils.put("SP_PRO_LIST_VER_ID", prolistVerId);
    }

    public String getTempProlistVerId() {
        return SPUtils.getString("SP_TEMP_PRO_LIST_VER_ID");
    }

    public void setTempProlistVerId(String prolistVerId) {
        SPUtils.put("SP_TEMP_PRO_LIST_VER_ID", prolistVerId);
    }

    /**
     * 自动根据“条码”或者“商品编号”匹配商品
     * 返回拷贝商品，避免商品形成引用关系
     * @param barcode 可以接受：条码 或者 商品编号
     */
    public SuperProduct getProduct(String barcode) {
        // Barcode wins over product number when the same string is a key in both maps.
        SuperProduct pro = mMapPro.get(barcode);
        if (pro == null) {
            pro = mMapNoPro.get(barcode);
        }

        //如果没有找到，直接针对散称码处理（长度为13位或者18位）
        if (pro == null && isLooseCode(barcode)) {
            int len = barcode.length();
            // Only reached when isLooseCode passed, so the barcode has 13 or 18 characters and the
            // substrings below are in range.
            String pluCode = barcode.substring(0, 7);
            if (mMapPro.containsKey(pluCode)) {
                // Works on a copy so the num, price and flags set below never change the pooled
                // product.
                pro = mMapPro.get(pluCode).copy();

                //金额：商品金额（精确到分）
                float totalPrice = DecimalUtil.trim(DecimalUtil.parse(barcode.substring(7, 12)) / 100);
                //单价：商品单价（精确到分）
                float pricePerKgInt = DecimalUtil.trim(pro.price);

                // A promotional price only replaces the list price when it is lower; -1 is taken
                // to mean no promotion.
                float hasPromotionPrice = PromotionUtils.get().onSale(pro);
                if (hasPromotionPrice != -1 && hasPromotionPrice < pricePerKgInt) {
                    pricePerKgInt = hasPromotionPrice;
                }

                // With a zero unit price the quantity is fixed at 1 and the price taken from the
                // code; otherwise the quantity keeps 6 decimals when the unit price is above 100
                // and 5 decimals otherwise.
                if (pricePerKgInt == 0) {
                    pro.num = "1";
                    pro.price = totalPrice + "";
                } else {
                    //数量保留的小数位数
                    int theRealLooseNumber = pricePerKgInt > 100 ? 6 : 5;

                    String unitName = pro.unit_name;
                    //是否称重规格
                    boolean isWeightUnit = ProductUtils.isUnitOfWeight(unitName);
                    boolean isPrice;
                    // Characters 7 to 11 were read as an amount in yuan, e.g. "01250" gives 12.50;
                    // at a unit price of 25.00 a price reading gives num 0.5, while a count
                    // reading gives num 1250 (12.50 × 100).
                    if (len == 13) {

                        //金额/商品单价
                        float num = DecimalUtil.trim(totalPrice / pricePerKgInt, theRealLooseNumber);
                        // Weight units always read the field as an amount; other units ask
                        // parseIs13CodeIsPrice.
                        if (isWeightUnit || ProductUtils.parseIs13CodeIsPrice(totalPrice, pricePerKgInt)) {
                            isPrice = true;
                        } else {
                            isPrice = false;
                        }

                        if (isPrice) {
                            //码中为金额：数量 = 金额/单价
                            pro.num = "" + num;
                        } else {
                            //码中不是金额：直接按码中的数值计数
                            pro.num = "" + DecimalUtil.trim(totalPrice * 100);
                        }
                    } else if (len == 18) {

                        // In an 18-character code characters 12 to 16 hold the quantity in
                        // thousandths, e.g. "00750" gives 750, which becomes 0.75 in kilograms.
                        float weightWithUnit;
                        float weightWithKg;
                        //计量单位的商品数量
                        weightWithUnit = DecimalUtil.trim(barcode.substring(12, 17), theRealLooseNumber);

                        //千克单位的商品数量
                        weightWithKg = weightWithUnit / 1000;

                        weightWithKg = DecimalUtil.trim(weightWithKg, theRealLooseNumber);

                        //是否称重
                        if (isWeightUnit) {
                            // Converts kilograms into the product's own unit: 0.75 kg is 1.5 for
                            // 斤, 15 for 两 and 750 for 克 or g; other weight units keep the kilogram
                            // value.
                            if (unitName.equals("斤")) {
                                weightWithKg = weightWithKg * 2;
                            } else if (unitName.equals("两")) {
                                weightWithKg = weightWithKg * 20;
                            } else if (unitName.equals("克") || unitName.equalsIgnoreCase("g")) {
                                weightWithKg = weightWithKg * 1000;
                            } else if (unitName.equals("千克")) {
                                weightWithKg = weightWithKg;
                            } else if (unitName.equalsIgnoreCase("kg")) {
                                weightWithKg = weightWithKg;
                            } else {
                                weightWithKg = weightWithKg;
                            }

                        }
                        float num;
                        if (isWeightUnit) {
                            //称重商品
                            num = weightWithKg;
                        } else {
                            //非称重商品
                            num = weightWithUnit;
                        }
                        // A zero quantity becomes 1 and a zero amount falls back to the unit
                        // price, so the division below never divides by zero.
                        if (num == 0) {
                            num = 1;
                        }
                        if (totalPrice == 0) {
                            totalPrice = pricePerKgInt;
                        }

                        // If unit price × quantity does not match the printed amount, the unit
                        // price is derived from the amount: amount 12.00 with 1.5 斤 at 10.00 gives
                        // 15.00, so price becomes 8.00 and num stays 1.5; such items are marked to
                        // block promotions.
                        if (DecimalUtil.trim(pricePerKgInt * num) != totalPrice) {
                            pricePerKgInt = DecimalUtil.trim(totalPrice / num, 2);
                            pro.price = "" + pricePerKgInt;
                            num = DecimalUtil.trim(totalPrice / pricePerKgInt, 6);
                            pro.intercept_promotion = true;
                        }

                        pro.num = DecimalUtil.trim2Str(num, 6);
                    }
                }

                // is_loose is only set on codes whose seven-character key was found; a valid loose
                // code without that key returns null.
                pro.is_loose = true;
            }
        }

        // Every non-null result is a fresh copy, so callers may edit it freely; the loose case is
        // copied twice.
        if (pro != null) {
            pro = pro.copy();
        }
        return pro;
    }

    /**
     * findProByCode calls exactly one of onGetProduct, onGetProductByMultiCode or onProductNotFind
     * as the final answer, and calls onNeedQueryOnline before each online request.
     */
    public interface GetProductListener {
        void onGetProduct(SuperProduct superProduct);

        void onGetProductByMultiCode(ArrayList<SuperProduct> productArrayList);

        void onProductNotFind(String input_code);

        void onNeedQueryOnline(String input_code);
    }

    /**
     * 根据商品编号/条码，尝试获取本地存储的商品信息，如果未获取到，则再去查询线上，再获取本地商品信息
     */
    public void findProByCode(String input_code, GetProductListener listener) {
        findProByCode(input_code, listener, 0);
    }

    /**
     * Tries multi-code groups, then the local pool, then the server; a server hit is stored and
     * the search restarts with fetch_count + 1.
     */
    public void findProByCode(String input_code, GetProductListener listener, final int fetch_count) {
        final String finalInput_code = input_code;
        // 最多查询线上两次
        if (fetch_count >= 2) {
            // With fetch_count at 2 the server has already been asked twice without the local
            // lookup succeeding, so the search stops here.
            listener.onProductNotFind("未找到商品，请检查条码是否正确：" + finalInput_code);
            return;
        }

        // A multi-code key resolves to every listed code that getProduct can find; if none
        // resolve, the search falls through to the ordinary lookup.
        if (mMapMultiCode != null && mMapMultiCode.containsKey(finalInput_code)) {
            ArrayList<String> codes = mMapMultiCode.get(finalInput_code);
            if (!codes.isEmpty()) {
                ArrayList<SuperProduct> multiPros = new ArrayList<>();

                for (String code : codes) {
                    SuperProduct product = getProduct(code);
                    if (product != null) {
                        multiPros.add(product);
                    }
                }
                if (!multiPros.isEmpty()) {
                    listener.onGetProductByMultiCode(multiPros);
                    return;
                }
            }

        }
        // 本地查找
        boolean contains = contains(input_code);
        // Deprecated products count as not found locally, which sends the search online.
        if (contains) {
            SuperProduct superProduct = getProduct(input_code);
            if (null != superProduct && !superProduct.deprecated) {
                listener.onGetProduct(superProduct);
                return;
            }
        }

        // 场景：没有找到商品时， 联网查找
        HashMap<String, String> params = new HashMap<>();
        params.put("bar_code", finalInput_code);
        Logger.get().commit("线上查找商品", "本地是否存在 " + contains, "条码：" + input_code);

        params.put("appid", "YOUR_APP_ID");
        // The listener hears about the online query before the request is sent, so it can show
        // progress.
        listener.onNeedQueryOnline(input_code);

        HttpRequest.post(App.getTP5URL() + "/Product/getProductInfoByBarCode", params, "YOUR_APP_SECRET", new CallbackPro<FindProByBarCodeResult>(FindProByBarCodeResult.class) {
            @Override
            public void success(FindProByBarCodeResult response) {
                Logger.get().commit("查找商品接口结果", "条码：" + finalInput_code, response);
                // The returned product is merged into the pool and the whole lookup repeats, so
                // the answer still goes through the local matching rules above.
                if (response.isSucceed() && response.result != null && response.result.pro != null) {
                    SuperProduct product = response.result.pro;
                    replace(product);
                    findProByCode(finalInput_code, listener, fetch_count + 1);
                } else {
                    listener.onProductNotFind("未找到商品，请检查条码是否正确：" + finalInput_code);
                }
            }

            @Override
            public void failure(ErrorType errorType, int errCode) {
                Logger.get().commit("查找商品接口失败", "条码：" + finalInput_code, errorType, errCode);
                // Network failure ends the search without a retry.
                listener.onProductNotFind("获取商品数据失败，请检查网络后重试。\r\n条码：" + finalInput_code);
            }
        });
    }

    /**
     * Returns the pooled instance itself, not a copy, so changes to it change the pool.
     */
    public SuperProduct getProByBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode))
            return null;

        return mMapPro.get(barcode);
    }

    /**
     * Also removes the product from the number, category and loose indexes when a barcode entry
     * existed; an unknown barcode only touches the barcode map.
     */
    public void remove(String barcode) {
        SuperProduct product = getProByBarcode(barcode);
        mMapPro.remove(barcode);

        if (product != null) {
            mMapNoPro.remove(product.no);
            ArrayList<SuperProduct> catePro = mMapCatePro.get(product.cate_id);
            if (catePro != null) {
                catePro.remove(product);
            }
            mListLoosePro.remove(product);
        }
    }
	
	/**
	 * The previous entry is read before the put below overwrites it.
	 */
	public void replace(SuperProduct pro) {
        SuperProduct proOld = getProByBarcode(pro.getBarcode());
        if (!TextUtils.isEmpty(pro.bar_code))
            mMapPro.put(pro.bar_code, pro);
        if (!TextUtils.isEmpty(pro.no))
            mMapNoPro.put(pro.no, pro);
        String type = pro.type;
        // Category lists only change when a product with this barcode existed before, and the new
        // product is only added when its category already has a list.
        if (proOld != null) {
            ArrayList<SuperProduct> oldCatePro = mMapCatePro.get(proOld.cate_id);
            if (oldCatePro != null) {
                oldCatePro.remove(proOld);
            }
            ArrayList<SuperProduct> catePro = mMapCatePro.get(pro.cate_id);
            if (catePro != null) {
                catePro.add(pro);
            }
        }
        // For loose products an entry with the same proid is replaced in place; one that is not
        // yet listed is not appended.
        if (!TextUtils.isEmpty(type) && type.equals("散称")) {

            List<SuperProduct> list = mListLoosePro;

            for (int i = 0; i < mListLoosePro.size(); i++) {
                if (mListLoosePro.get(i).proid.equals(pro.proid)) {
                    //替换散称列表中的同一商品
                    list.set(i, pro);
                    break;
                }
            }
        }
	}

    /**
     * 寻找商品：通过“条码”或者“商品编号”进行查找
     */
    public boolean contains(String barcode) {
        // An empty input never matches, and a null input is treated the same way by
        // TextUtils.isEmpty.
        if (TextUtils.isEmpty(barcode)) {//没有找到
            return false;
        }

        boolean contains = mMapPro.containsKey(barcode);
        if (contains) {//找到商品（普通商品条码形式）
            return true;
        } else {

            contains = mMapNoPro.containsKey(barcode);
            // A product-number match only counts when the shop's product-number search setting is
            // on; otherwise the input may still match as a loose code.
            if (contains && ShopConfUtils.get().isSearchProContainsNo()) {//找到商品，商品编号开关打开
                return true;
            }

            // A loose code counts as present when its first seven characters are a barcode key,
            // matching how getProduct resolves it.
            if (isLooseCode(barcode)) {//为散称码
                String pluCode = barcode.substring(0, 7);

                return mMapPro.containsKey(pluCode);//找到商品（为散称码）
            }

        }


        return false;
    }


    /**
     * 寻找商品：通过"条码"进行查找
     */
    public boolean containsBarcode(String barcode) {
        if (TextUtils.isEmpty(barcode)) {//没有找到
            return false;
        }

        // Plain barcode match only, with no product-number or loose-code fallback.
        boolean contains = mMapPro.containsKey(barcode);
        if (contains) {//找到商品（普通商品条码形式）
            return true;
        }

        return false;
    }

    public boolean contains(SuperProduct superProduct) {
        return mMapPro.containsValue(superProduct);
    }

    /**
     * 判断是否为散称码
     */
    public boolean isLooseCode(String barcode) {
        // A loose code needs 13 or 18 characters, the right prefix and a passing check from
        // EncryptUtil for its length.
        int len = barcode.length();
        if (len == 13 || len == 18) {

            boolean enableCustomLoosePrefix = ShopConfUtils.get().getConfList().enableCustomLoosePrefix();
            String customLoosePrefix = ShopConfUtils.get().getConfList().customLoosePrefix();
            boolean isPrefix = false;
            // A configured custom prefix replaces the default prefixes "2", "300" and "10"
            // entirely.
            if (enableCustomLoosePrefix && !TextUtils.isEmpty(customLoosePrefix)) {
                isPrefix = barcode.startsWith(customLoosePrefix);
            } else {
                //开头
                isPrefix = (barcode.startsWith("2") || barcode.startsWith("300") || barcode.startsWith("10"));
            }

            if (isPrefix) {
                //末尾校验
                boolean isLoose = false;
                // 13-character codes use EncryptUtil's EAN-13 check; 18-character codes use its
                // separate loose-code check.
                if (len == 13) {
                    isLoose = EncryptUtil.get().checkEAN13Code(barcode);
                } else if (len == 18) {
                    isLoose = EncryptUtil.get().checkLooseCode18(barcode);
                }

                if (isLoose) {//为散称码
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 让这个商品无效
     */
    public void deprecate(String barcode) {
        // Marks the pooled object, so getProduct still returns it, but findProByCode treats it as
        // missing and queries online.
        if (mMapPro.containsKey(barcode)) {
            mMapPro.get(barcode).deprecated = true;
        }
    }

    public void loadDiffProList(String device_id, String shopId, Act action) {
        // Each changed product is converted with replaceV2 and merged through
        // replace(SuperProduct), then the whole batch is saved through ProductDao before the
        // optional callback runs.
        TaskManager.get().addTask(new FetchRetailDiffProTask(device_id, shopId) {
            @Override
            public void ok(List<Product> products) {
                // The pool is updated inside runOnMainThread, so its changes are not made from the
                // task's own callback thread.
                runOnMainThread(() -> {
                    Logger.Log("增量更新商品，条数：%s", products.size());
                    for (Product product: products) {
                        SuperProduct newPro = new SuperProduct();
                        newPro.replaceV2(product);
                        replace(newPro);
                        Log.i("增量更新", "ok: " + product.getProId());
                    }
                    ProductDao.getInstance().addProductJson(products);
                    if (action != null) {
                        action.invoke();
                    }
                });

            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * If the pool is already loaded the loose list is uploaded at once; otherwise the upload waits
     * for the next bulk replace.
     */
    public void setUploadAiPluAfterLoaded() {
        this.uploadAiPluAfterLoaded = true;

        if (isLoaded()) {
            //上秤商品
            AIScalesUtils.get().uploadItemData(getLooseProList());
        }
    }

}
