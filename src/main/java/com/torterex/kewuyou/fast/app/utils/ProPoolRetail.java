/*
 * Keeps one in-memory product catalogue and resolves scanned codes to products. replace() loads a
 * product list and rebuilds several lookup maps from it, and it also fetches the multi-barcode
 * table over HTTP. getProduct() turns a loose weighed or priced barcode into a copy of its base
 * product, with the quantity and unit price filled in. findProByCode() tries multi-barcode
 * children first, then local codes, then an asynchronous online lookup, and reports the outcome
 * through GetProductListener. All state lives in the single instance and has no synchronization,
 * so reads and rebuilds must not overlap.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.model.bean.Cate;
import com.torterex.kewuyou.fast.model.bean.InitProduct;
import com.torterex.kewuyou.fast.model.bean.MultiBarcodeProRelation;
import com.torterex.kewuyou.fast.model.bean.ProListResult;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.Sku;
import com.torterex.kewuyou.fast.model.bean.StyleList;
import com.torterex.kewuyou.fast.model.bean.SuperProduct;
import com.torterex.kewuyou.fast.model.bean.resultmodel.FindProByBarCodeResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.MultiBarcodeProRelationListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.promotion.PromotionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 商品池
 */

public class ProPoolRetail {
    /**
     * Number of consecutive empty page responses that loadMultiBarcodeProRelation tolerates; the
     * fourth in a row makes it give up and return an empty map.
     */
    private static final int MAX_ERROR_COUNT = 3;
    /**
     * Created eagerly when the class loads; get() always returns this same object.
     */
    private final static ProPoolRetail instance = new ProPoolRetail();
    private HashMap<String,Product> mMapProOfBarcode = new HashMap<>();//商品列表，用 barcode 索引
    /**
     * The key is proid with the style id appended directly, with no separator, for example proid
     * "12" and style "3" give "123".
     */
    private HashMap<String,Sku> mMapProOfSkuNo = new HashMap<>();//商品列表，用 proid+skuid 索引
    private HashMap<String,ArrayList<Product>> mMapProOfCate = new HashMap<>();//商品列表，用 cate id 索引
    private HashMap<String,Product> mMapProOfProId = new HashMap<>();//商品列表，用 proid 索引
    private ArrayList<Product> mListProduct = new ArrayList<>();//商品列表
    private ArrayList<Cate> mListCate = new ArrayList<>();//分类列表
    /**
     * Each main barcode maps to its child barcodes in the order the server returned them; a main
     * code may map to an empty list.
     */
    private HashMap<String,ArrayList<String>> mMapMultiCode = new HashMap<>();//多条码关系 主条码=>子条码


    public static ProPoolRetail get(){
        return instance;
    }

    private ProPoolRetail(){

    }

    /**
     * Clears every index; the multi-code map gets a new object instead of being cleared, so any
     * map a caller already holds is left as it was.
     */
    public void setEmpty(){
        mMapProOfBarcode.clear();
        mMapProOfSkuNo.clear();
        mMapProOfCate.clear();
        mMapProOfProId.clear();
        mListProduct.clear();
        mListCate.clear();
        mMapMultiCode = new HashMap<>();
    }

    /**
     * 获取商品映射
     * @return
     */
    public HashMap<String, Product> getMapProOfBarcode() {
        // Returns the live map, not a copy, so changes made by callers alter the pool's lookups.
        return mMapProOfBarcode;
    }

    public HashMap<String, ArrayList<Product>> getMapProOfCate() {
        return mMapProOfCate;
    }

    /**
     * 替换数据
     * @param result
     */
    public void replace(ProListResult result){
        // A null result or a null prolist leaves the current pool untouched; a null catelist alone
        // only leaves the category list empty.
        if(result!=null && result.prolist!=null) {
            mListCate.clear();
            if(result.catelist!=null) {
                mListCate.addAll(result.catelist);
            }
            mListProduct.clear();
            mListProduct.addAll(result.prolist);
            mMapProOfBarcode.clear();
            mMapProOfSkuNo.clear();
            mMapProOfCate.clear();
            mMapProOfProId.clear();
            // All indexes are cleared before the loop, so products from an earlier load do not
            // stay reachable.
            mMapMultiCode.clear();
            //
            mMapMultiCode = loadMultiBarcodeProRelation();
            //
            for(Product pro : mListProduct){
                // Products whose type is "加料" stay in mListProduct but go into no index, so
                // barcode, id, category and SKU lookups cannot find them.
                String type = pro.getType();
                //加料类商品不放到处理类中
                if(!TextUtils.isEmpty(type) && type.equals("加料")) {
                    continue;
                }
                //
                String barcode = pro.getBar_code();
                String proid = pro.getProid();
                String cate_id = pro.getCate_id();
                //
                if(!TextUtils.isEmpty(barcode)) {
                    // When barcodes repeat, the later product in the list wins the barcode slot.
                    mMapProOfBarcode.put(barcode, pro);
                }
                //
                if(!TextUtils.isEmpty(cate_id)) {
                    if(!mMapProOfCate.containsKey(cate_id)){
                        mMapProOfCate.put(cate_id, new ArrayList<Product>());
                    }
                    mMapProOfCate.get(cate_id).add(pro);
                }
                //
                mMapProOfProId.put(proid, pro);
                //
                Collection<StyleList> styles = pro.getStyle_list();
                // A product with styles gets one Sku per style; without styles it gets a single
                // Sku keyed by proid plus its own style id.
                if(styles!=null && !styles.isEmpty()){
                    for(StyleList style : styles){
                        mMapProOfSkuNo.put(proid + style.getId(), new Sku(pro,style));
                    }
                }else{
                    mMapProOfSkuNo.put(proid + pro.getStyle_id(), new Sku(pro));
                }
            }
        }
    }

    /**
     * 通过proid获取商品
     * @param proid
     * @return
     */
    public Product findProById(String proid){
        return mMapProOfProId.get(proid);
    }

    /**
     * 包含
     * @param input_code
     * @return
     */
    public boolean contains(String input_code){
        // Matches an exact barcode first; otherwise a valid loose code counts as found when its
        // first seven characters are a known base barcode.
        if(TextUtils.isEmpty(input_code)){
            return false;
        }else{
            if(mMapProOfBarcode.containsKey(input_code)){
                return true;
            }else if(isLooseCode(input_code)){
                String proBarcode = input_code.substring(0, 7);
                return mMapProOfBarcode.containsKey(proBarcode);
            }
            return false;
        }
    }
    /**
     * Only 13- or 18-character codes can qualify. The prefix rule is the shop's custom prefix when
     * that is enabled and non-empty, and otherwise "2", "300" or "10". A 13-character code must
     * also pass the EAN-13 check; an 18-character code must pass checkLooseCode18.
     */
    public boolean isLooseCode(String input_code){
        int barcode_length = input_code.length();

        if(barcode_length!=13 && barcode_length!=18){
            return false;
        }

        // Reads shop configuration on every call, so a change to the prefix setting applies to the
        // next scan.
        boolean enableCustomLoosePrefix = ShopConfUtils.get().getConfList().enableCustomLoosePrefix();
        String customLoosePrefix = ShopConfUtils.get().getConfList().customLoosePrefix();
        return ( (enableCustomLoosePrefix && !TextUtils.isEmpty(customLoosePrefix)) ?
                input_code.startsWith(customLoosePrefix) : //自定义前缀
                (input_code.startsWith("2") ||
                input_code.startsWith("300") ||
                input_code.startsWith("10"))
        ) && ( (barcode_length==13 && EncryptUtil.get().checkEAN13Code(input_code)) || //EAN码验证
                (barcode_length==18 && EncryptUtil.get().checkLooseCode18(input_code)) //自定义码验证
        );
    }

    /**
     * 获取分类列表
     * @return
     */
    public ArrayList<Cate> getListCate(){
        return mListCate;
    }
    public ArrayList<Product> getListPro(){
        return mListProduct;
    }

    public ArrayList<Product> getLoosePro() {
        ArrayList<Product> res = new ArrayList<>();
        for (Product p:mListProduct) {
            // Chooses products already flagged as loose or sold by a weight unit.
            if (p.is_loose || p.isUnitOfWeight()) {
                res.add(p);
            }
        }
        return res;
    }

    /**
     * 根据code查找商品
     * @param input_code
     * @return
     */
    public Product getProByBarcode(String input_code){
        // Returns a copy from getProduct, so the caller can change quantity and price without
        // touching the pool's entry.
        if(TextUtils.isEmpty(input_code)){
            return null;
        }else{
            if(contains(input_code)){
                Product pro = getProduct(input_code);
                if(pro!=null){
                    return pro;
                }
            }
            return null;
        }
    }
    //检查多条码
    public List<Product> getProByBarcodeV2(String input_code) {
        //
        ArrayList<Product> list = new ArrayList<>();
        //
        if (TextUtils.isEmpty(input_code)) {
            return list;
        }
        //先检查是否为多条码
        if (mMapMultiCode != null &&
                mMapMultiCode.containsKey(input_code)) {
            // Every child barcode that resolves adds one product; children that resolve to nothing
            // are skipped.
            ArrayList<String> item_bar_code_list = mMapMultiCode.get(input_code);
            //多条码中的子条码为空则跳过
            if (item_bar_code_list.isEmpty()) {
            } else {
                for (String item_input_code : item_bar_code_list) {
                    Product pro = getProduct(item_input_code);
                    if (pro != null) {
                        list.add(pro);
                    }
                }
            }
        }
        //
        if(list.isEmpty()) {
            // Falls back to a direct lookup only when no child resolved, so a multi-code that is
            // also a normal barcode gives its children first.
            Product pro = getProByBarcode(input_code);
            if(pro!=null){
                list.add(pro);
            }
        }
        return list;
    }

    /**
     * 根据id查找商品
     * @param proid
     * @return
     */
    public Product getProByProId(String proid){
        if(TextUtils.isEmpty(proid)){
            return null;
        }else{
            return mMapProOfProId.get(proid);
        }
    }

    /**
     * 获取标准商品
     * @param input_code
     * @return
     */
    public Product getProduct(String input_code){
        //
        Product pro = mMapProOfBarcode.get(input_code);

        //查找到了商品 但是传来的条码未找到基准商品 跳过
        //查找到了商品 但是传来的条码不符合编码规则 跳过
        if(pro==null && isLooseCode(input_code)){
            // The first seven characters identify the base product and characters 8 to 12 hold the
            // amount in hundredths, so "12345" there reads as 123.45.
            int code_length = input_code.length();
            String base_barcode = input_code.substring(0, 7);
            //
            if(mMapProOfBarcode.containsKey(base_barcode)){
                //-----------------------------------------------------------------------根据是否为自定义码更新数量
                //自定义码中价格是已经乘以100的 2700977(基本码) 12345(金额) 9021(校验码)
                pro = mMapProOfBarcode.get(base_barcode).copy();

                //价格
                float price_weigh_num = DecimalUtil.parse(input_code.substring(7, 12));
                price_weigh_num = DecimalUtil.trim(price_weigh_num/100f);
                //单价
                float pro_price = DecimalUtil.trim(pro.getPrice());
                // A promotion price other than -1 that is below the list price becomes the unit
                // price used for the sums below.
                float mall_promotion_price = PromotionUtils.get().onSale(pro, null);

                //
                if(mall_promotion_price!=-1 && mall_promotion_price<pro_price) {
                    pro_price = mall_promotion_price;
                }

                // With a zero unit price the barcode amount becomes the price of a single item.
                if(pro_price==0){
                    pro.setNum("1");
                    pro.setPrice(price_weigh_num+"");
                }else {
                    //是否为价格超过100的散条码类商品
                    final boolean out_of_100 = pro_price>100;
                    //
                    int out_item_number = out_of_100 ? 6: 5;
                    //
                    String unit_name = pro.getUnit_name();
                    final boolean isWeightUnit = ProductUtils.isUnitOfWeight(unit_name);
                    if(code_length==13){
                        // Quantity as amount divided by unit price; for example 12.00 at unit
                        // price 8 gives 1.5.
                        float num_by_price_trim = DecimalUtil.trim(price_weigh_num/pro_price, out_item_number);
                        // Weight units, or a pair that parseIs13CodeIsPrice accepts, treat the
                        // embedded field as a total price; otherwise the field is a count, so
                        // "00250" becomes 2.5 here and then 250 below.
                        if(isWeightUnit || ProductUtils.parseIs13CodeIsPrice(price_weigh_num, pro_price)){
                            //价格自定义
                            pro.setNum("" + num_by_price_trim);
                        }else{
                            //价格固定 数量自定义
                            pro.setNum("" + DecimalUtil.trim(price_weigh_num * 100));
                        }
                    }else if(code_length==18){
                        //条码中的重量 2700977000550002
                        float weight = DecimalUtil.trim(input_code.substring(12, 17), out_item_number);
                        /**
                         * 条码总价的重量
                         * 按照原价 = 条码中的价格 / 单价
                         * 按照促销价 = 条码中的价格 / 促销价
                         *
                         * 单价的倍数 1斤=500g 1两=50g 1公斤=1000g
                         * 条码中的数量需要根据单位名称 以公斤为对比数量
                         * 例如 "条码中的数量"为条码的第13-17位 "条码中的总价" 为第8-12位
                         */
                        float digit_of_weight = DecimalUtil.trim(weight / 1000, out_item_number);
                        //
                        if(isWeightUnit) {
                            if(unit_name.equals("斤")){
                                digit_of_weight *= 2;
                            }else if(unit_name.equals("两")){
                                digit_of_weight *= 20;
                            }else if(unit_name.equals("克") || unit_name.equalsIgnoreCase("g")) {
                                digit_of_weight *= 1000;
                            }else if(unit_name.equals("千克")){

                            } else if (unit_name.equalsIgnoreCase("kg")) {
                                //
                            }
                        }

                        // Products without a weight unit keep the raw five-digit number as their
                        // quantity.
                        if (isWeightUnit) {
                            //如果是以称单位结尾的 单价就是输入的公斤单价 数量为输进去的数量
                            weight = digit_of_weight;
                        }

                        //数量为0 就要根据金额 自动重新计算 以1为基数计算
                        if (weight == 0) {
                            // A zero quantity would lead to a division by zero when the price is
                            // corrected below, so it counts as one unit.
                            weight = 1;
                        }

                        //金额为0时按单价计算
                        if (price_weigh_num == 0) {
                            price_weigh_num = pro_price;
                        }

                        // When unit price times quantity differs from the barcode amount, the
                        // amount wins. For example, at unit price 10 per 斤, 1.1 斤 and an amount of
                        // 12.00, the unit price becomes 12 / 1.1, about 10.91, and the quantity is
                        // then worked back from it.
                        if (DecimalUtil.trim(pro_price * weight) != price_weigh_num) {
                            //修正单价
                            float new_price = DecimalUtil.trim(price_weigh_num / weight, 2);
                            pro.setPrice("" + new_price);
                            /**
                             * 根据新单价反算数量
                             * (有可能进单数量存在小数)
                             */
                            weight = DecimalUtil.trim(price_weigh_num/new_price, 6);
                            // The price has already been overridden to match the barcode amount,
                            // so the product is marked to be left out of promotions.
                            pro.intercept_promotion = true;//拦截促销活动
                        }
                        pro.setNum( DecimalUtil.trim2Str(weight,6) );
                    }
                }
                //
                pro.is_loose = true;
            }
        }
        // Copies again, so even exact barcode hits hand back an object apart from the pool.
        return pro!=null ? pro.copy() : pro;
    }

    public void findProByCode(final String finalInput_code, final GetProductListener listener, final int tryCount){
        // Any tryCount of 2 or more reports not found at once without a search; this method never
        // increments it, so counting retries is left to the caller.
        if(tryCount>=2){
            listener.onProductNotFind("未找到商品，请检查条码是否正确：" + finalInput_code);
            return;
        }

        //先检查是否为多条码
        if(mMapMultiCode!=null && mMapMultiCode.containsKey(finalInput_code)){
            ArrayList<String> item_bar_code_list = mMapMultiCode.get(finalInput_code);
            //多条码中的子条码为空
            if(item_bar_code_list.isEmpty()){
            }else{
                //
                ArrayList<Product> products = new ArrayList<>();
                for(String item_input_code : item_bar_code_list){
                    Product pro = getProduct(item_input_code);
                    if(pro!=null){
                        products.add(pro);
                    }
                }
                //
                if(!products.isEmpty()){
                    // Multi-code hits end the search here; if no child resolves, the search goes
                    // on to the normal lookup.
                    listener.onGetProductByMultiCode(products);
                    return;
                }
            }
        }


        //
        boolean contains = contains(finalInput_code);
        if(contains){
            Product pro = getProduct(finalInput_code);
            if(pro!=null){
                listener.onGetProduct(pro);
                return;
            }
        }

        //线上查询商品
        HashMap<String, String> params = new HashMap<>();
        params.put("bar_code", finalInput_code);
        //
        Logger.get().commit("线上查找商品", "本地是否存在 " + contains, "条码：" + finalInput_code);
        //
        params.put("appid", "YOUR_APP_ID");
        //
        listener.onNeedQueryOnline(finalInput_code);
        HttpRequest.post(App.getTP5URL() + "/Product/getProductInfoByBarCode", params, "YOUR_APP_SECRET", new CallbackPro<FindProByBarCodeResult>(FindProByBarCodeResult.class) {
            @Override
            public void success(FindProByBarCodeResult res) {
                Logger.get().commit("查找商品接口结果", "条码：" + finalInput_code, res);
                //
                if(res.isSucceed() && res.result!=null &&
                        res.result.pro!=null){
                    SuperProduct pro = res.result.pro;
                    /**
                     * 线上查表不入库
                     */
                    listener.onGetProduct(JsonUtil.fromJson(JsonUtil.toJson(pro), Product.class));
                }else{
                    listener.onProductNotFind("未找到商品，请检查条码是否正确：" + finalInput_code);
                }
            }
            @Override
            public void failure(ErrorType errorType, int code) {
                Logger.get().commit("查找商品接口失败", "条码：" + finalInput_code, errorType, code);
                // Network or HTTP failure comes back as not found, with a message that asks the
                // user to check the network.
                listener.onProductNotFind("获取商品数据失败，请检查网络后重试。\r\n条码：" + finalInput_code);
            }
        });
    }

    /**
     * onGetProduct and onProductNotFind can be called either synchronously on the calling thread
     * or later from the HTTP callback, so implementations should handle both.
     */
    public interface GetProductListener{
        void onGetProduct(Product pro);
        void onProductNotFind(String msg);
        void onNeedQueryOnline(String input_code);
        void onGetProductByMultiCode(ArrayList<Product> list);
    }

    /**
     * 加载多条码关系
     */
    private HashMap<String,ArrayList<String>> loadMultiBarcodeProRelation(){
        //分页采集
        ArrayList<MultiBarcodeProRelation> result_list = new ArrayList<>();
        HashMap<String, String> param_synclog = new HashMap<>();
        param_synclog.put("appid", "YOUR_APP_ID");
        // Asks for 2000 relations per page.
        param_synclog.put("_page_size", 2000 + "");
        //
        int page = 1;
        // Starts at 2 so the loop runs at least once; the first successful page replaces it with
        // the real last page.
        int last_page = 2;
        int count_error = 0;
        //
        while (page<=last_page){
            param_synclog.put("_page",""+page);
            //
            MultiBarcodeProRelationListResult branchresult = HttpRequest.syncPost(App.getTP5URL() + "/ProductV2/multiBarCodeProductRelationList",
                    param_synclog , MultiBarcodeProRelationListResult.class, "YOUR_APP_SECRET");
            if(branchresult!=null && branchresult.result!=null) {
                if (branchresult.isSucceed()) {
                    last_page = branchresult.result.last_page;
                    // Goes on from the page the server reports, not from the local counter.
                    page = branchresult.result.current_page+1;
                    count_error = 0;
                    result_list.addAll(branchresult.result.data);
                } else {
                    /**
                     * 接口报错
                     */
                    return new HashMap<>();
                }
            }else{
                /**
                 * 接口无结果
                 */
                //第一页失败或连续失败次数超限则放弃
                count_error++;
                // An empty response retries the same page. It stops at once if it happens on the
                // first page, and otherwise after more than MAX_ERROR_COUNT empty responses in a
                // row.
                if(page<=1 || count_error>MAX_ERROR_COUNT) {
                    return new HashMap<>();
                }
            }
        }

        /**
         * 解析结果
         */
        //
        HashMap<String,ArrayList<String>> map = new HashMap<>();
        //
        if(!result_list.isEmpty()){
            for(MultiBarcodeProRelation relation : result_list){
                String main_bar_code = relation.multi_bar_code;
                // Groups relations by main code; a child that appears twice is listed twice.
                if(!map.containsKey(main_bar_code)){
                    map.put(main_bar_code,new ArrayList<String>());
                }
                ArrayList<String> item_bar_codes = map.get(main_bar_code);
                item_bar_codes.add(relation.bar_code);
            }
        }

        return map;
    }

    /**
     * 替换商品
     * @param pro
     */
    public void replacePro(Product pro){
        if(pro==null){
            return;
        }
        //
        String proId = pro.getProId();
        // A known product id is merged into the existing object through ProductLogic.replaceLocal
        // from an InitProduct made by JSON round trip, and the lookup maps are left as they are.
        Product product = mMapProOfProId.get(proId);
        if(product!=null){
            ProductLogic.replaceLocal(product,JsonUtil.fromJson(JsonUtil.toJson(pro),InitProduct.class));
        }else{
            // An unknown product is appended and indexed the same way replace() indexes it, so
            // later barcode, category and SKU lookups can find it without a full reload.
            mListProduct.add(pro);
            mMapProOfProId.put(proId,pro);
            String cate_id = pro.getCate_id();
            if(!TextUtils.isEmpty(cate_id)) {
                if(!mMapProOfCate.containsKey(cate_id)){
                    mMapProOfCate.put(cate_id, new ArrayList<Product>());
                }
                mMapProOfCate.get(cate_id).add(pro);
            }
            //
            String barcode = pro.getBar_code();
            if(!TextUtils.isEmpty(barcode)) {
                mMapProOfBarcode.put(barcode, pro);
            }
            Collection<StyleList> styles = pro.getStyle_list();
            if(styles!=null && !styles.isEmpty()){
                for(StyleList style : styles){
                    mMapProOfSkuNo.put(proId + style.getId(), new Sku(pro,style));
                }
            }else{
                mMapProOfSkuNo.put(proId + pro.getStyle_id(), new Sku(pro));
            }
        }
    }
}
