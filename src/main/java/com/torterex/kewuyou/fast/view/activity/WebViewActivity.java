/*
 * Loads the URL passed as PARAM_URL into a WebViewPro and reacts to commands raised by the page.
 * onCreate reads the URL in initData before initView uses it. initView shows a progress dialog,
 * which is dismissed on the first finished page, or at once when the URL is empty. Commands arrive
 * through setInvokedListener as an int type plus a payload: type 6 closes the screen, 7 parses the
 * payload as a LabelTicketTemplate and runs a label test print through PrintManager, and 8 fetches
 * the price-tag template list and hands it to ShopConfUtils. Any other type is ignored.
 */
package com.torterex.kewuyou.fast.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.be.printer.connectserver.OnPrintListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.R;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.JsonUtil;
import com.torterex.kewuyou.fast.app.utils.ShopConfUtils;
import com.torterex.kewuyou.fast.model.bean.LabelTicketTemplate;
import com.torterex.kewuyou.fast.model.bean.resultmodel.LabelTicketTemplateListResult;
import com.torterex.kewuyou.fast.model.http.CallbackPro;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.event.ToastMsgEvent;
import com.torterex.kewuyou.fast.module.printer.tools.PrintManager;
import com.torterex.kewuyou.fast.view.widget.webview.MyWebViewClient;
import com.torterex.kewuyou.fast.view.widget.webview.WebViewPro;

/**
 * 内置网页浏览
 */
public class WebViewActivity extends BaseActivity {
    WebViewPro webView;
    String mUrl;
    /**
     * Only the first onPageFinished dismisses the progress dialog; later navigations inside the
     * page leave it alone.
     */
    boolean first = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (WebViewPro) findViewById(R.id.webview);
        initData();
        initView();
    }


    private void initData() {
        mUrl = getIntent().getStringExtra("PARAM_URL");

    }

    private void initView() {
        showProgressDialog();
        webView.setClientListener(new MyWebViewClient.WebViewClientListener() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (first) {
                    dismissProgressDialog();
                    first = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
        webView.setInvokedListener((int type, Object info) -> {
            switch (type) {
                case 6: //关闭当前页面
                    finish();
                    break;
                case 7: //测试打印
                    // The payload's toString() is parsed as JSON; a null result means there is no
                    // usable template, which is reported through the ToastMsgEvent bus instead of
                    // printing.
                    LabelTicketTemplate template = JsonUtil.fromJson(info.toString(), LabelTicketTemplate.class);
                    if (template == null) {
                        LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent("测试数据异常"));
                    } else {
                        PrintManager.getInstance().labelTest(template, new OnPrintListener() {
                            @Override
                            public void onPrintCompleted(boolean isSuccess, String message) {
                                // The print result can arrive after the screen has closed, so the
                                // message is posted only while the activity is not destroyed.
                                if (!isDestroyed()) {
                                    LiveEventBus.get("ToastMsgEvent").post(new ToastMsgEvent(isSuccess ? "测试打印成功" : message));
                                }
                            }
                        });
                    }
                    break;
                case 8: //打印模板刷新
                    HttpRequest.post(App.getTP5URL() + "/Product/priceTagTempList",
                            map("appid", "YOUR_APP_ID"),
                            "YOUR_APP_SECRET",
                            new CallbackPro<LabelTicketTemplateListResult>(LabelTicketTemplateListResult.class) {
                                @Override
                                public void success(LabelTicketTemplateListResult templateListResult) {
                                    // On success the fetched data list is passed to ShopConfUtils
                                    // through setLabelTemplateList; otherwise the whole result
                                    // object goes to toast.
                                    if (templateListResult.isSucceed()) {
                                        // 拿到网络数据加保存到本地
                                        ShopConfUtils.get().setLabelTemplateList(templateListResult.result.data);
                                    } else {
                                        toast(templateListResult);
                                    }
                                }
                            });
                    break;
            }
        });
        if (!TextUtils.isEmpty(mUrl)) {
            webView.loadUrl(mUrl);
        } else {
            // With no URL there is no page to finish, so the dialog opened at the start of
            // initView is closed here.
            dismissProgressDialog();
        }
    }
}
