/*
 * Logs a cashier in, either with shop id, staff id and password or with an external store and user
 * id pair, and then loads the shop's data. exec checks the input, posts to /loginCompany with
 * short timeouts, saves the login result and the first shop's phone, and calls getShopInfo with
 * that shop's id. getShopInfo posts /setShop, stores the shop fields and configuration, refreshes
 * receipt print assets on a separate thread, checks industry permission and runs the supermarket
 * or normal data-init task. Subclasses get onOffline when the login post yields null, and
 * onLoginSucceed on the main thread once the data-init task succeeds.
 */
package com.torterex.kewuyou.fast.module.task;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.AuthManager;
import com.torterex.kewuyou.fast.app.utils.Encode;
import com.torterex.kewuyou.fast.app.utils.ImageUtils;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.MD5;
import com.torterex.kewuyou.fast.app.utils.Reporter;
import com.torterex.kewuyou.fast.app.utils.SPUtils;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.Shop;
import com.torterex.kewuyou.fast.model.bean.ShopConf;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LoginResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.SetShopResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.hardware.osd.OsdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 用户登录
 */
public abstract class LoginTask extends Task {
    private String mShopId;
    private String mStaffId;
    private String mPsw;
    private String mIndustry;
    private int reCount = 1;
    private String externalStoreId;//外部门店Id
    private String externalUserId;//外部用户Id

    /**
     * Account login: the external id fields stay null, so exec checks these four values and sends
     * shop_id, name and the hashed password.
     */
    public LoginTask(String shopId, String name, String password, String industry) {
        this.mShopId = shopId;
        this.mStaffId = name;
        this.mPsw = password;
        this.mIndustry = industry;
    }

    /**
     * External login: shop, staff and password stay null; exec skips the input checks and sends
     * the external ids instead, but only when both are non-empty.
     */
    public LoginTask(String externalStoreId, String externalUserId, String industry) {
        this.externalStoreId = externalStoreId;
        this.externalUserId = externalUserId;
        this.mIndustry = industry;
    }

    /**
     * Called on the main thread with the chosen industry after the shop data task reports success.
     */
    public abstract void onLoginSucceed(String industry);

    /**
     * Called on the main thread when the login post returns null; exec then returns without saving
     * anything.
     */
    public abstract void onOffline();

    @Override
    public void exec() throws Exception {
        // The fields are checked unless both external ids are present, and each failed check is
        // passed to error with its own message.
        if (!(!TextUtils.isEmpty(externalStoreId) && !TextUtils.isEmpty(externalUserId))) {
            if (isEmpty(mShopId)) {
                error("店铺编号不能为空");
            }
            if (isEmpty(mStaffId)) {
                error("手机或员工编号不能为空");
            }
            if (isEmpty(mPsw)) {
                error("密码不能为空");
            }
            if (isEmpty(mIndustry)) {
                error("请选择行业");
            }
        }

        // With no password, as on the external path, a fixed default is hashed so that md5Psw is
        // still a hash when it is saved below.
        String md5Psw = MD5.md5(TextUtils.isEmpty(mPsw) ? "123456" : mPsw);

        HashMap<String, String> params = new HashMap<>();
        params.put("industry", mIndustry);

        // This is the same test as above and chooses the request body; industry is sent in both
        // cases.
        if (!TextUtils.isEmpty(externalStoreId) && !TextUtils.isEmpty(externalUserId)) {
            params.put("external_store_id", externalStoreId);
            params.put("external_user_id", externalUserId);
        } else {
            params.put("shop_id", mShopId);
            params.put("name", mStaffId);
            params.put("password", md5Psw);
        }

        // This client, with 2-second connect, write and read timeouts, serves only the login
        // request; getShopInfo uses the overload without a client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .build();

        // The plain password is kept only when remember-password is on; otherwise the stored value
        // is overwritten with an empty string.
        SPUtils.put("SQB_LOGIN_PSW", SPUtils.getBool("SQB_REMEMBER_PSW") ? mPsw : "");

        LoginResult result = HttpRequest.syncPost(client, App.getWWJURL() + "/loginCompany", params, LoginResult.class);
        if (result == null) {
            runOnMainThread(() -> onOffline());
            return;
        }

        if (!result.isSucceed()) {
            error(result);
        }

        // A missing or empty shop list is reported through error, because the code below reads
        // element 0.
        ArrayList<Shop> shoplist = result.getShoplist();
        if (shoplist == null || shoplist.isEmpty()) {
            error("暂无店铺，请登陆后台添加");
        }

        // 先清空，然后再保存
        ShopConfUtils.setEmpty();
        // The stored login id is mShopId when it is set, otherwise the external store id; mStaffId
        // is null on the external path.
        ShopConfUtils.saveLoginInfo(result,
                !TextUtils.isEmpty(mShopId) ? mShopId : externalStoreId,
                mStaffId,
                md5Psw,
                mPsw,
                mIndustry);

        SPUtils.put("SP_SIGN_", mPsw);

        // Only the first shop is used: its phone is stored, and its id, not the typed shop number,
        // drives the /setShop request.
        Shop shop = shoplist.get(0);
        SPUtils.put("shop_tel", shop.getShop_tel());
        getShopInfo(shop.getId());
    }

    /**
     * 获取店铺信息
     *
     * @param shopId 店铺编号
     * @throws Exception
     */
    private void getShopInfo(String shopId) throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("shop_id", shopId);

        // Uses the HttpRequest overload without a client, not the 2-second client built in exec.
        SetShopResult result = HttpRequest.syncPost(App.getWWJURL() + "/setShop", params, SetShopResult.class);
        if (result == null)
            error("获取店铺信息失败，网络不给力");

        if (!result.isSucceed()) {
            error(result.getErrmsg());
        }

        Shop shop = result.getShop();
        SPUtils.put("my_shop_name", shop.getName());
        SPUtils.put("my_shop_company_id", shop.getCompany_id());
        SPUtils.put("SP_TEL_WAIMAI", shop.getTel());
        SPUtils.put("SP_SN_NO", shop.getSn_no());

        ShopConf shopConf = result.getShop_conf();
        if (shopConf == null) {
            error("获取店铺信息失败，数据为空");
        }

        // The whole result is saved only after its shop_conf has passed the null check.
        ShopConfUtils.get().saveShopConf(result);

        // Print assets are rebuilt on a thread that is never joined, so login goes on while images
        // download; the fields are reset first so that values from an earlier shop do not remain.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 热敏
                App.CF_TICKET_TOP_LOGO = null;
                App.CF_TICKET_BOTTOM_IMG = null;
                App.CF_TICKET_BOTTOM_AD_IMG = null;
                App.CF_TICKET_BOTTOM_TXT = "";
                App.CF_TICKET_BOTTOM_AD_TXT = "";
                // A failure while fetching the top logo is caught here, so the bottom image, text
                // and ad fields are still filled.
                try {
                    String ticket_top_logo = shopConf.getPrintConfig().getTicket_top_logo();
                    if (!TextUtils.isEmpty(ticket_top_logo)) {
                        App.CF_TICKET_TOP_LOGO = ImageUtils.getBitmap(ticket_top_logo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String ticket_bottom_img = shopConf.getPrintConfig().getTicket_bottom_img();
                if (!TextUtils.isEmpty(ticket_bottom_img)) {
                    App.CF_TICKET_BOTTOM_IMG = ImageUtils.getBitmap(ticket_bottom_img);
                }
                App.CF_TICKET_BOTTOM_TXT = shopConf.getPrintConfig().getTicket_bottom_text();

                if (!TextUtils.isEmpty(shopConf.getPrintConfig().ticket_ad_pic_url)) {
                    // The ad URL is not downloaded; it is encoded into a black QR bitmap for the
                    // receipt footer.
                    App.CF_TICKET_BOTTOM_AD_IMG = Encode.encodeQR(new Encode.Builder(App.getContext())
                            .setColor(App.getContext().getResources().getColor(R.color.black))
                            .setContents(shopConf.getPrintConfig().ticket_ad_pic_url)
                            .build());
                }
                App.CF_TICKET_BOTTOM_AD_TXT = shopConf.getPrintConfig().ticket_ad_text;
            }
        }).start();

        // The 自助 industry needs the 快销自助购版 permission from AuthManager; without it the login is
        // reported through error.
        if (mIndustry.equals("自助")) {
            if (AuthManager.get().unable("快销自助购版")) {
                error("该员工没有开启自助版本的权限");
            }
        }

        // 商超 turns on supermarket mode, which also selects the data-init task below.
        App.IS_SUPERMARKET = mIndustry.equals("商超");
        ShopConfUtils.get().setIndustry(mIndustry);

        // Connects the data-init task back to this task's callbacks; both outcomes are posted to
        // the main thread.
        TaskListener taskListener = new TaskListener() {
            @Override
            public void onSucceed() {
                Reporter.get().put("登录成功");
                OsdManager.get().login();

                // When a scale is enabled, the stored SP_TOKEN is sent as JSON of type
                // EVENT_TYPE_UPDATE_TOKEN in a broadcast to the receiver component set explicitly
                // on the intent.
                if (ShopConfUtils.get().isScaleEnable()) {
                    Intent intent = new Intent("com.torterex.kewuyou.fast");
                    intent.putExtra("data", JsonUtil.toJson(LoginTask.this.map("type", "EVENT_TYPE_UPDATE_TOKEN").add("data", SPUtils.getString("SP_TOKEN"))));
                    intent.setComponent(new ComponentName("com.be.barcodescaleserver", "com.be.barcodescaleserver.broadcast.MainReceiver"));
                    App.getContext().sendBroadcast(intent);
                }

                LoginTask.this.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoginSucceed(mIndustry);
                    }
                });

            }

            @Override
            public void onFailed(String errMsg) {
                // Failures go to the listener set on this task, if there is one, and
                // onLoginSucceed is not called.
                if (LoginTask.this.listener != null) {
                    LoginTask.this.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            LoginTask.this.listener.onFailed(errMsg);
                        }
                    });
                }
            }
        };

        // 登陆、下载基本信息
        if (App.IS_SUPERMARKET) {
            // Supermarket mode loads data with InitSupermarketShopDataTask; otherwise the normal
            // task runs and is told to reconnect the websocket once.
            new InitSupermarketShopDataTask(taskListener).run();
        } else {
            InitNormalShopDataTask task = new InitNormalShopDataTask(taskListener);
            task.setReconnectWs(true);//初始化要重连一次ws
            task.run();
        }

    }

    void reExec() {
    }
}
