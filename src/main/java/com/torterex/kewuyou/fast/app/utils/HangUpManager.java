/*
 * Keeps the current staff member's held orders in memory, newest first, and mirrors each change to
 * a database row keyed by staff number. init reloads the map from that row, and hangUp stores an
 * order under its timestamp with a daily serial number and reports it. fetch, fetchFirst and
 * remove persist through a queued task that writes the whole map, while clear deletes the row
 * directly. One shared instance is reached through get().
 */
package com.torterex.kewuyou.fast.app.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.torterex.kewuyou.fast.model.bean.HangupOrder;
import com.torterex.kewuyou.fast.model.bean.HangupOrderTableModel;
import com.torterex.kewuyou.fast.model.bean.Member;
import com.torterex.kewuyou.fast.model.bean.Order;
import com.torterex.kewuyou.fast.model.bean.OrderPro;
import com.torterex.kewuyou.fast.model.db.dao.DaoManager;
import com.torterex.kewuyou.fast.model.db.dao.HangupOrderDao;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HangUpManager {

    private String mPswForEditPro = "";
    /**
     * Reverse string order on millisecond timestamps of equal length puts the newest key first, so
     * fetchFirst returns the most recent hold.
     */
    private Map<String, HangupOrder> mHangUpOrder = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            return o2.compareTo(o1);
        }
    });

    private static final HangUpManager ourInstance = new HangUpManager();

    public static HangUpManager get() {
        return ourInstance;
    }

    private HangUpManager() {

    }

    public void init() {
        mPswForEditPro = ShopConfUtils.get().getConfList() == null ? "" : ShopConfUtils.get().getConfList().editShoppingCartPsw();
        mHangUpOrder.clear();
        // Loaded as a HashMap, then copied in with putAll so the TreeMap's newest-first order
        // applies again.
        HangupOrderTableModel model = dao().queryMapByStaffNo(staffNo());
        if (model != null) {
            Type type = new TypeToken<HashMap<String, HangupOrder>>() {
            }.getType();
            HashMap<String, HangupOrder> remotePersistentOrderMap = JsonUtil.fromJson(model.content_json, type);
            if (remotePersistentOrderMap != null) {
                mHangUpOrder.clear();
                mHangUpOrder.putAll(remotePersistentOrderMap);
            }
        }
    }

    public void hangUp(Order order) {
        String no = "" + System.currentTimeMillis();
        HangupOrder hangupOrder = new HangupOrder();
        hangupOrder.swap(order);
        hangupOrder.setHang_up_id(no);
        // The serial number is read, incremented and saved back before the order is stored, e.g. a
        // stored "4" gives this order 5.
        int createSerialNo = createSerialNo();
        hangupOrder.setNo(createSerialNo);
        saveSerialNo(createSerialNo);
        mHangUpOrder.put(no,hangupOrder);

        String memberInfo = "";
        String productInfo = "";
        for(OrderPro product : hangupOrder.getProlist()){
            productInfo += "商品名称："+product.name+"，条码："+product.bar_code+"，数量："+product.num+"，单价："+
            product.price+"，是否赠送："+product.gift_from+"，折扣："+product.getDiscountRate()+"，折扣来源："+product.discount_from + ";";
        }
        if(hangupOrder.getMember()!=null){
            Member member = hangupOrder.getMember();
            memberInfo = "{会员名："+member.getName()+"，会员号："+member.vip_no+"，手机号："+member.getTel()+"}";
        }


        Reporter.get().put("挂单", "挂起订单：[所有商品名称："+hangupOrder.getName()+"，商品总价："+hangupOrder.getPrice()+"]    "+memberInfo+
                "      商品详情：{"+productInfo+"}      原数据："+JsonUtil.toJson(hangupOrder));
        OsdManager.get().hangupOrder();
        save2db();
    }

    /**
     * Returns an empty new HangupOrder, not null, when the id is unknown; unlike remove it sends
     * no report or display update.
     */
    public HangupOrder fetch(String hangUpId) {
        HangupOrder result = new HangupOrder();
        if (mHangUpOrder.containsKey(hangUpId)) {
            result = mHangUpOrder.get(hangUpId);
            mHangUpOrder.remove(hangUpId);
            save2db();
        }
        return result;
    }

    /**
     * Returns null when nothing is held.
     */
    public HangupOrder fetchFirst() {
        Iterator<Map.Entry<String, HangupOrder>> iterator = mHangUpOrder.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, HangupOrder> next = iterator.next();
            mHangUpOrder.remove(next.getKey());
            save2db();
            return next.getValue();
        }
        return null;
    }

    public void remove(String hangUpId) {
        if (mHangUpOrder.containsKey(hangUpId)) {
            HangupOrder hangupOrder = mHangUpOrder.remove(hangUpId);
            Reporter.get().delHangupOrder(hangupOrder);
            OsdManager.get().delHangupOrder();
            save2db();
        }
    }

    /**
     * Returns the live map, so changes a caller makes through it are not saved by save2db.
     */
    public Map<String, HangupOrder> getMap() {
        return mHangUpOrder;
    }

    public void clear() {
        int oldSize = mHangUpOrder.size();
        if(oldSize > 0){
            Reporter.get().clearHangupOrder(mHangUpOrder);
            OsdManager.get().clearHangupOrder(oldSize);
        }
        mHangUpOrder.clear();
        // Deletes the stored row right away instead of through a queued task.
        dao().clearByStaffNo(staffNo());
    }

    /**
     * 将挂单持久化到本地数据库
     */
    private void save2db() {
        TaskManager.get().addSyncTask(new Task() {
            @Override
            public void exec() throws Exception {
                // Writes the map as it stands when the task runs, so several queued saves all
                // write the latest state.
                dao().updateByStaffNo(staffNo(), mHangUpOrder);
            }
        });
    }

    private HangupOrderDao dao() {
        return DaoManager.get().getHangupOrderDao();
    }

    private String staffNo() {
        return ShopConfUtils.get().getStaffInfo().no;
    }
    public int getSize(){
        return mHangUpOrder.size();
    }


    /**
     * Returns the stored value plus one. When the day's key is empty it returns 1, and when the
     * value fails to parse it also returns 1 (0 + 1).
     */
    public int createSerialNo() {
        String serialNo = (String) SPUtils.get(getSpKey(), "");
        if (TextUtils.isEmpty(serialNo)) {
            return 1;
        } else {
            int lserialNo = 0;
            try {
                lserialNo = Integer.parseInt(serialNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return lserialNo + 1;
        }
    }

    /**
     * The key joins the current date as yyyy-MM-dd, the stored shop id and "_hangup_no", so
     * numbering restarts each day and runs separately for each shop.
     */
    private static String getSpKey() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date());
        String shopId = (String) SPUtils.get("my_shop_id", "");
        return dateStr + shopId + "_hangup_no";
    }

    public static void saveSerialNo(int serialNo) {
        SPUtils.put(getSpKey(), serialNo + "");
    }

}
