/*
 * Handles a reverse checkout of a finished order. The constructor rebuilds the order from JSON and
 * totals the new items at original prices. onCreate lists the old payment rows plus zero-valued
 * rows for any missing methods, and shows the old total, the new total and their difference. On
 * confirm, the edit amounts across all rows must add up to that difference before saveOrder packs
 * the new totals, merged payments and products into one offline-order JSON record flagged backpay
 * "Y". The record is sent to the server: a reply with errcode "0" re-reads that JSON to print a
 * label and a receipt, and a non-zero cash row opens the cash drawer.
 */
package com.torterex.kewuyou.fast.view.widget.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.model.bean.OfflineOrder;
import com.torterex.kewuyou.fast.model.bean.OfflineOrderDetail;
import com.torterex.kewuyou.fast.model.bean.OfflineOrderInfo;
import com.torterex.kewuyou.fast.model.bean.OfflineOrderPay;
import com.torterex.kewuyou.fast.model.bean.OrderDetail;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.bean.PayDetail;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.bean.ShopConf;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseResult;
import com.torterex.kewuyou.fast.model.impl.SynchroOrderImpl;
import com.torterex.kewuyou.fast.model.interfaces.SynchroOrderListener;
import com.torterex.kewuyou.fast.module.hardware.cashbox.CashBoxManager;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.adapter.RollBackAdapter;
import com.torterex.kewuyou.fast.view.widget.MyToast;
import com.torterex.kewuyou.fast.view.widget.lifecycle.BaseLifeCycleDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderRollBackDialog extends BaseLifeCycleDialog {
    private ImageButton btnCancel;
    private Button btnConfirm;
    private ListView listPaymethod;
    /**
     * After onCreate this holds the copied order's existing payment rows followed by the added
     * placeholder rows. It is handed to the adapter, and confirm and getPayMethods read its edit
     * prices.
     */
    public ArrayList<OrderDetail.PayMethod> paymethod_list;
    private RollBackAdapter payMethodAdapter;
    private TextView tv_old_total_price;
    private TextView tv_new_total_price;
    private TextView tv_rollback_price;
    /**
     * Original price of the order as first settled, parsed in onCreate; it stays 0 if the order
     * copy is null.
     */
    private float old_total_price = 0;
    /**
     * Sum over the new items at original prices, with each product and each sub-item rounded to
     * two decimals before adding; it is filled only in the constructor.
     */
    private float new_total_price = 0;
    /**
     * New total minus the discount-type rows; saveOrder recomputes it so that edits entered in the
     * dialog count, and that value is sent and printed as the paid amount.
     */
    private float new_really_pay = 0;
    /**
     * new_total_price minus old_total_price, rounded to two decimals; on confirm, the edit amounts
     * entered across all payment rows must sum to exactly this.
     */
    private float rollback_price = 0;
    private Activity context;
    private OrderDetail orderDetail;
    /**
     * Items sent with the reverse-checkout record.
     */
    private ArrayList<Product> products;

    public OrderRollBackDialog(Activity context, OrderDetail orderDetail, ArrayList<OrderPro> proList) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setWindowAnimations(R.style.DialogAnimStyle);

        // The order is rebuilt from its JSON form, so appended payment rows later land on this
        // rebuilt object rather than on the caller's one.
        String orderDetail_json = JsonUtil.toJson(orderDetail);
        if(!TextUtils.isEmpty(orderDetail_json)) {
            this.orderDetail = JsonUtil.fromJson(orderDetail_json, OrderDetail.class);
        }

        // Whenever proList is non-null, trans below overwrites this JSON copy of the items.
        String proList_json = JsonUtil.toJson(proList);
        if(!TextUtils.isEmpty(proList_json)) {
            this.products  = JsonUtil.fromJson(proList_json, new TypeToken<ArrayList<Product>>() {}.getType());
        }

        if(proList != null) {
            for (OrderPro product : proList) {
                // Gift items are tagged on the caller's OrderPro objects themselves, with type set
                // to the gift-dish label, before trans copies them.
                if ("Y".equals(product.is_gift)) {
                    product.type = "赠菜";
                    product.setGift(true);
                }

                // Each combo sub-item adds num × price to the new total; e.g. 2 × 3.5 adds 7.00.
                Collection<com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro> subPros = product.getSubProList();
                if(subPros != null) {
                    for (com.torterex.kewuyou.fast.model.bean.Package.Group.SubPro subPro : subPros) {
                        float num = subPro.num;
                        float price = subPro.price;
                        new_total_price +=DecimalUtil.trimByStrValue(num*price,2);
                    }
                }
                // The item itself adds num × single original price, so discounts are not taken off
                // here; they come back through getTotalDiscount. E.g. 3 × 12.5 adds 37.5.
                float num = product.num;
                float original_price = product.getSingleOriginalPrice();
                new_total_price +=DecimalUtil.trimByStrValue(num*original_price,2);
            }
            products = trans(proList);
        }
    }

    /**
     * Turns each OrderPro into a Product for the upload, carrying real unit price, original unit
     * price and discount rate as strings; the result keeps proList's order and size.
     */
    private ArrayList<Product> trans(ArrayList<OrderPro> proList){
        ArrayList<Product> products = new ArrayList<>();
        for(OrderPro orderPro : proList){
            Product product = new Product(orderPro);
            product.setPrice(orderPro.getSingleRealPrice()+"");
            product.setOriginal_price(orderPro.getSingleOriginalPrice()+"");
            product.setDiscount(orderPro.getDiscountRate()+"");
            product.discount_percent = orderPro.getDiscountRate()+"";
            products.add(product);
        }
        return products;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_rollback);

        // Views must be bound before the list and the price TextViews are filled below.
        bindView(getWindow().getDecorView());

        if(orderDetail != null) {
            // Baseline for the difference shown at the bottom of this method.
            old_total_price = Float.parseFloat(orderDetail.getOriginal_price());

            paymethod_list = orderDetail.paymethod_list;
            if(paymethod_list != null) {
                // Candidate method names: first the four fixed ones (cash, bank card, discount,
                // round-off), then any methods in the saved shop config, then the gift row if gift
                // items exist.
                ArrayList<String> six_pay_methods = new ArrayList<>();
                six_pay_methods.add("现金支付");
                six_pay_methods.add("银行卡支付");
                six_pay_methods.add("打折");
                six_pay_methods.add("抹零");

                // The "-1" default means no config was saved, so fromJson is skipped then.
                String shopConf_json = (String) SPUtils.get("shopConf","-1");

                if(!TextUtils.isEmpty(shopConf_json) && !"-1".equals(shopConf_json)) {
                    ShopConf shopConf = JsonUtil.fromJson(shopConf_json, ShopConf.class);

                    ArrayList<String> pay_method_list = shopConf != null ? shopConf.getPay_method_list() : null;
                    if(pay_method_list != null) {
                        six_pay_methods.addAll(pay_method_list);
                    }
                }

                // hasGiftProduct is set by gift items in either the new items or the original
                // order. gift_value sums only the original order's gift items at original price;
                // e.g. two original gifts of 8 and 12 give a gift row of 20.
                boolean hasGiftProduct = false;
                float gift_value = 0;
                if(products != null) {
                    for (Product product : products) {
                        if ("Y".equals(product.is_gift)) {
                            Float.parseFloat(product.getOriginal_price());
                            hasGiftProduct = true;
                        }
                    }
                }
                ArrayList<Product> proList = orderDetail.getProlist();
                if(proList != null) {
                    for (Product product : proList) {
                        if ("Y".equals(product.is_gift)) {
                            gift_value += Float.parseFloat(product.getOriginal_price());
                            hasGiftProduct = true;
                        }
                    }
                }
                if(hasGiftProduct) {
                    six_pay_methods.add("赠送");
                }

                ArrayList<OrderDetail.PayMethod> payMethods = new ArrayList<>();

                // Names already present in the order. A candidate is added only if no existing row
                // has that exact name, so existing rows keep their amounts.
                ArrayList<String> exits_paymethod = new ArrayList<>();
                for(OrderDetail.PayMethod payMethod : paymethod_list){
                    exits_paymethod.add(payMethod.name);
                }

                // Each new row starts with amount, fee and fee refund at 0 and type "支付"; the gift
                // row starts at the rounded gift value instead.
                for (String six : six_pay_methods) {
                    if(!exits_paymethod.contains(six)) {
                        OrderDetail orderDetail = new OrderDetail();
                        OrderDetail.PayMethod payMethod = new OrderDetail.PayMethod();
                        payMethod.name = six;
                        if("赠送".equals(six)) {
                            payMethod.price = "" + DecimalUtil.trimByStrValue(gift_value,2);
                        }else {
                            payMethod.price = "0";
                        }
                        payMethod.fee = "0";
                        payMethod.fee_back_price = "0";
                        payMethod.type = "支付";
                        payMethods.add(payMethod);

                    }
                }
                // This list is the same object as orderDetail.paymethod_list, so getTotalDiscount
                // below also sees the added rows, the gift row included.
                paymethod_list.addAll(payMethods);

                payMethodAdapter = new RollBackAdapter(context,paymethod_list);
                listPaymethod.setAdapter(payMethodAdapter);
            }

            tv_old_total_price.setText(old_total_price + "元");
        }
        // New payable before any edits is the new total minus the discount-type rows; e.g. a new
        // total of 120 with a 20 gift row gives 100.
        new_really_pay = DecimalUtil.trimByStrValue(new_total_price - getTotalDiscount(),2);

        tv_new_total_price.setText(DecimalUtil.trimByStrValue(new_total_price,2) + "元");

        // Positive when the new items cost more than the original; e.g. old 100 and new 120 give
        // 20.0, shown as "+20.0元", while old 120 and new 100 show "-20.0元".
        rollback_price = new_total_price - old_total_price;
        rollback_price = DecimalUtil.trimByStrValue(rollback_price,2);
        if(rollback_price > 0) {
            tv_rollback_price.setText("+"+rollback_price + "元");
        }else {
            tv_rollback_price.setText(rollback_price + "元");
        }
    }

    /**
     * Second references to the two buttons, used only to attach click listeners.
     */
    private View mBtnCancel;
    private View mBtnConfirm;

    private void bindView(View containView) {
        btnCancel = containView.findViewById(R.id.btn_cancel);
        listPaymethod = containView.findViewById(R.id.list_paymethod);
        tv_old_total_price = containView.findViewById(R.id.tv_old_total_price);
        tv_new_total_price = containView.findViewById(R.id.tv_new_total_price);
        tv_rollback_price = containView.findViewById(R.id.tv_rollback_price);
        btnConfirm = containView.findViewById(R.id.btn_confirm);
        
        mBtnCancel = containView.findViewById(R.id.btn_cancel);
        mBtnConfirm = containView.findViewById(R.id.btn_confirm);
        mBtnCancel.setOnClickListener(view -> onViewClicked(view));
        mBtnConfirm.setOnClickListener(view -> onViewClicked(view));
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel: {
                dismiss();
                break;
            }
            case R.id.btn_confirm: {
                // Sums the edit amounts of every row, with an empty edit taken as 0; e.g. edits of
                // 30 on cash and -10 on round-off give 20, which passes only if rollback_price is
                // 20.00.
                float rollback = 0;
                if(paymethod_list != null) {
                    for (int i = 0; i < paymethod_list.size(); i++) {
                        String modify_price = paymethod_list.get(i).getEdit_price();
                        if(TextUtils.isEmpty(modify_price)) {
                            modify_price = "0";
                        }
                        rollback += Float.parseFloat(modify_price);
                    }
                }
                // Both sides are rounded to two decimals and compared as floats, so the entered
                // amounts must match the difference exactly.
                if(DecimalUtil.trimByStrValue(rollback,2) == rollback_price) {
                    saveOrder(orderDetail);
                    // The host activity receives result code 260 and is finished right after
                    // saveOrder hands off the upload; the dialog itself is not dismissed on this
                    // path.
                    context.setResult(260);
                    context.finish();
                }else {
                    // On a mismatch nothing is saved and the dialog stays open for correction.
                    MyToast.show(context,"反结账金额不正确",true);
                }

                break;
            }
        }
    }

    /**
     * 计算总优惠金额
     **/
    private float getTotalDiscount() {
        // Counts only rows whose name contains coupon, round-off, discount or gift. Each such row
        // adds its stored price plus its edit amount, rounded to two decimals; e.g. discount 5
        // with edit 3 adds 8. Returns 0 when there is no order copy or no rows.
        if(orderDetail == null) {
            return 0;
        }
        ArrayList<OrderDetail.PayMethod> paymethod_list = orderDetail.paymethod_list;
        float totalDiscount = 0;
        if(paymethod_list != null) {
            for (OrderDetail.PayMethod payMethod : paymethod_list) {
                String name = payMethod.name;
                if (name.contains("优惠券") || name.contains("抹零") || name.contains("打折") || name.contains("赠送")) {
                    String price = payMethod.getPrice();
                    if (TextUtils.isEmpty(price)) {
                        price = "0";
                    }
                    String edit_price = payMethod.getEdit_price();
                    if (TextUtils.isEmpty(edit_price)) {
                        edit_price = "0";
                    }
                    totalDiscount += DecimalUtil.trim(Float.parseFloat(price) + Float.parseFloat(edit_price), 2);
                }
            }
        }
        return totalDiscount;
    }


    /**
     * Builds one new row per non-null payment row. Its price is the stored price plus the edit
     * amount, rounded to two decimals; e.g. cash 100 with edit -30 gives 70. Number, pay number,
     * type, create time, fee and fee refund are copied over, and unedited rows keep their stored
     * price.
     */
    private ArrayList<OrderDetail.PayMethod> getPayMethods(){
        ArrayList<OrderDetail.PayMethod> payMethods = new ArrayList<>();
        if(paymethod_list != null) {
            for (int i = 0; i < paymethod_list.size(); i++) {
                OrderDetail.PayMethod payMethod = paymethod_list.get(i);
                if (payMethod != null) {
                    OrderDetail orderDetail = new OrderDetail();
                    OrderDetail.PayMethod realPayMethod = new OrderDetail.PayMethod();
                    String modify_price = payMethod.getEdit_price();
                    String price = payMethod.getPrice();
                    if (TextUtils.isEmpty(price)) {
                        price = "0";
                    }
                    if (TextUtils.isEmpty(modify_price)) {
                        modify_price = "0";
                    }
                    float priceInt = Float.parseFloat(price);
                    float editPriceInt = Float.parseFloat(modify_price);
                    realPayMethod.name = payMethod.getName();
                    realPayMethod.price = DecimalUtil.trimByStrValue(priceInt + editPriceInt, 2) + "";
                    OrderDetail.PayMethod payMethod1 = paymethod_list.get(i);
                    realPayMethod.no = payMethod1.no;
                    realPayMethod.pay_no = payMethod1.pay_no;
                    realPayMethod.type = payMethod1.type;
                    realPayMethod.create_time = payMethod1.create_time;
                    realPayMethod.fee = payMethod1.fee;
                    realPayMethod.fee_back_price = payMethod1.fee_back_price;
                    payMethods.add(realPayMethod);
                }
            }
        }
        return payMethods;
    }

    /**
     * Runs only after the confirm check has passed; it builds, sends and prints the record, then
     * opens the drawer when cash was taken.
     */
    private void saveOrder(OrderDetail orderDetail){
        List<OfflineOrderDetail> offlineOrderDetails_temp = new ArrayList<>();
        OfflineOrderDetail offlineOrderDetail = new OfflineOrderDetail();
        OfflineOrderInfo offlineOrderInfo = new OfflineOrderInfo();

        // Staff id comes from preferences, or an empty string if none was saved.
        String staff_id = (String) SPUtils.get("staff_id","");
        offlineOrderInfo.setStaff_id(staff_id);

        offlineOrderInfo.setNo(orderDetail.getNo());
        // Recomputed here so that the discount rows now include the amounts the cashier entered.
        new_really_pay = new_total_price - getTotalDiscount();
        new_really_pay = DecimalUtil.trimByStrValue(new_really_pay,2);
        offlineOrderInfo.setPrice(""+new_really_pay);
        // The original price is the float total as summed in the constructor, not passed through
        // trimByStrValue again.
        offlineOrderInfo.setOriginal_price(""+new_total_price);
        offlineOrderInfo.setFee(orderDetail.fee);
        offlineOrderInfo.setFee_back_price(orderDetail.fee_back_price);
        offlineOrderInfo.setSerial_no(orderDetail.getSerial_no());
        // Create and finish time are both the current time in epoch seconds, each read separately.
        String create_time = (System.currentTimeMillis() / 1000) + "";
        String finish_time = (System.currentTimeMillis() / 1000) + "";
        offlineOrderInfo.setCreate_time(create_time);
        offlineOrderInfo.setFinish_time(finish_time);
        offlineOrderDetail.setOrder_info(offlineOrderInfo);

        List<OfflineOrderPay> offlineOrderPays = new ArrayList<>();
        boolean hasPayCash = false;
        if (orderDetail != null) {
            //判断订单支付方式：现金或非现金
            ArrayList<OrderDetail.PayMethod> payMethods = getPayMethods();
            if(payMethods != null) {
                for (OrderDetail.PayMethod payMethod : payMethods) {
                    OfflineOrderPay offlineOrderPay = new OfflineOrderPay();
                    offlineOrderPay.setName(payMethod.getName());
                    offlineOrderPay.setPrice(payMethod.getPrice());
                    offlineOrderPay.setType(payMethod.getType());
                    offlineOrderPay.setFee(payMethod.getFee());
                    offlineOrderPay.pay_no = payMethod.pay_no;
                    offlineOrderPay.setFee_back_price(payMethod.getFee_back_price());
                    offlineOrderPays.add(offlineOrderPay);
                    // Only a cash row with a non-zero amount opens the drawer.
                    if (payMethod.getName().contains("现金") && Float.parseFloat(payMethod.getPrice()) != 0) {
                        hasPayCash = true;
                    }
                }
            }
            // Items are the translated products, not the copied order's own item list.
            offlineOrderDetail.setOrder_pro(products);
        }

        offlineOrderDetail.setOrder_pay(offlineOrderPays);
        offlineOrderDetail.setBackpay("Y");
        OfflineOrder offlineOrder = new OfflineOrder();
        offlineOrderDetails_temp.add(offlineOrderDetail);

        // Content is a JSON array holding this one record, and printOfflineOrder later parses the
        // same string again.
        offlineOrder.setContent(JsonUtil.toJson(offlineOrderDetails_temp));
        final String content = offlineOrder.getContent();

        SynchroOrderImpl synchroOrder = new SynchroOrderImpl();
        synchroOrder.synchroOrder(content, new SynchroOrderListener() {
            @Override
            public void onSynchroSuccess(BaseResult baseResult) {
                // The server message is shown for any non-null result; printing happens only when
                // errcode is "0".
                if(baseResult != null) {
                    String errcode = baseResult.getErrcode();
                    String errmsg = baseResult.getErrmsg();
                    MyToast.show(context, errmsg,false);
                    if("0".equals(errcode)) {
                        String day_serial_num = orderDetail.getSerial_no();
                        // The printed paid amount is new_really_pay as recomputed above.
                        String payedPrice = new_really_pay+"";
                        printOfflineOrder(content,day_serial_num,payedPrice);
                    }
                }
            }
            @Override
            public void onSynchroFailure(String msg) {
                MyToast.show(context, msg+"",false);
            }
        });

        // Drawer opening depends only on the cash rows, not on the outcome of the upload.
        if(hasPayCash) {
            CashBoxManager.openDrawer();
        }

    }

    /**
     * Rebuilds a printable order from the uploaded JSON, so the receipt reflects what was sent.
     */
    private void printOfflineOrder(String content,final String day_serial_num,final String payedPrice){
        if(!TextUtils.isEmpty(content)) {
            List<OfflineOrderDetail> offlineOrderDetails = JsonUtil.fromJson(content, new TypeToken<List<OfflineOrderDetail>>() {
            }.getType());
            if(offlineOrderDetails != null && !offlineOrderDetails.isEmpty()) {
                OrderDetail printOrderDetail = new OrderDetail();
                // Each record overwrites header fields, items and payments on the one print
                // object; content from saveOrder holds a single record.
                for (OfflineOrderDetail offlineOrderDetail : offlineOrderDetails) {
                    OfflineOrderInfo orderInfo = offlineOrderDetail.getOrder_info();
                    Collection<Product> onlineProducts = offlineOrderDetail.getOrder_pro();
                    Collection<OfflineOrderPay> onlineOrderPays = offlineOrderDetail.getOrder_pay();
                    if (orderInfo != null) {
                        String no = orderInfo.getNo();
                        String price = orderInfo.getPrice();
                        String original_price = orderInfo.getOriginal_price();
                        String create_time = orderInfo.getCreate_time();
                        printOrderDetail.setNo(no);
                        printOrderDetail.setPrice(price);
                        printOrderDetail.setOriginal_price(original_price);
                        // The stored epoch-second create time is passed to App.date2String with a
                        // "yyyy-MM-dd HH:mm" pattern for the receipt.
                        create_time = App.date2String(Long.parseLong(create_time), "yyyy-MM-dd HH:mm");
                        printOrderDetail.setCreate_time(create_time);
                    }
                    if (onlineProducts != null) {
                        for (Product product : onlineProducts) {
                            // Items print at their original price, and so do their sub-items.
                            product.setPrice(product.getOriginal_price());
                            Collection<Product> sub_prolist = product.getSub_prolist();
                            if (sub_prolist != null) {
                                for (Product subProduct : sub_prolist) {
                                    subProduct.setPrice(subProduct.getOriginal_price());
                                }
                            }
                        }
                        printOrderDetail.setProlist(new ArrayList<Product>(onlineProducts));
                    }
                    if (onlineOrderPays != null) {
                        ArrayList<PayDetail> payDetailsList = new ArrayList<>();
                        PayDetail payDetail = null;
                        // Only method name and amount are passed on to each print row.
                        for (OfflineOrderPay onlineOrderPay : onlineOrderPays) {
                            String name = onlineOrderPay.getName();
                            String price = onlineOrderPay.getPrice();
                            String type = onlineOrderPay.getType();
                            String fee = onlineOrderPay.getFee();
                            String fee_back_price = onlineOrderPay.getFee_back_price();
                            payDetail = new PayDetail();
                            payDetail.setPay_method(name);
                            payDetail.setPrice(price);
                            payDetailsList.add(payDetail);
                        }
                        printOrderDetail.setPay_detail(payDetailsList);
                    }
                }
                // The one serial passed in fills both the serial number and the day serial number.
                printOrderDetail.setSerial_no(day_serial_num);
                printOrderDetail.setDay_serial_num(day_serial_num);

                printOrderDetail.setPayed_price(payedPrice);

                ArrayList<Product> prolist = printOrderDetail.getProlist();
                if (prolist != null) {
                    for (Product product : prolist) {
                        // Names get the style in brackets, then a gift prefix; e.g. a gift "Tea"
                        // with style "Large" prints as "(赠)Tea[Large]".
                        String str_style_name = "";
                        String style_name = product.getStyle_name();

                        if (!TextUtils.isEmpty(style_name)) {
                            str_style_name = "[" + style_name + "]";
                        }
                        String name = product.getName();
                        name = name + str_style_name;
                        product.setName(name);
                        if("Y".equals(product.is_gift)){
                            name = "(赠)" + name;
                            product.setName(name);
                        }
                    }
                }
                //打印标签
                PrintManager.getInstance().printLabel(context, printOrderDetail);
                //打印小票
                PrintManager.getInstance().print(context, PrintManager.TYPE_DINNER, printOrderDetail,
                        "前台",null,false,false);
            }
        }
    }
}
