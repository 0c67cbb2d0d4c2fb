/*
 * ViewModel that runs each blocking HTTP post through RxTimerUtil.rxjavaThread and publishes the
 * result to one of four LiveData fields. getData loads the Plus card options into liveData. Pay
 * either opens Plus directly, with its result going to mcResult, or creates an order whose number
 * goes to qrCode. QrCode sends the scanned payment code and publishes the response to codeResult.
 * When a response is null, nothing is emitted, so the matching LiveData keeps its previous value;
 * getData alone also shows a toast in that case.
 */
package com.torterex.kewuyou.fast.view.activity.plus;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.RxTimerUtil;
import com.torterex.kewuyou.fast.model.bean.resultmodel.BaseHttpResult;
import com.torterex.kewuyou.fast.model.bean.resultmodel.PlusResult;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.view.widget.MyToast;

import java.util.HashMap;

public class PlusViewModule extends ViewModel {

    public MutableLiveData<PlusResult> liveData = new MutableLiveData<PlusResult>();
    public MutableLiveData<Boolean> mcResult = new MutableLiveData<Boolean>();
    public MutableLiveData<String> qrCode = new MutableLiveData<>();
    public MutableLiveData<PlusHttpBean> codeResult = new MutableLiveData<>();

    public void getData(Context context) {
        RxTimerUtil.<PlusResult>rxjavaThread(emitter -> {
            // An empty parameter map is posted; the server returns the full config list.
            PlusResult httpResult = HttpRequest.syncPost(App.getTP5URL() + "/CashApi/getPlusConfig", new HashMap<>(), PlusResult.class);
            if (httpResult != null)
                emitter.onNext(httpResult);
            else
                MyToast.show(context, "Plus信息获取失败");
        }, result -> {
            // postValue hands the value to observers on the main thread, whichever thread runs
            // this consumer.
            liveData.postValue(result);
        });
    }

    public void Pay(int payType, HashMap<String, String> params) {
        String card_type = params.get("card_type");
        // Codes 0 and 1 share the direct open-Plus request and differ only by the payType text
        // already in the map; code 2 creates an order. Any other code sends nothing.
        switch (payType) {
            case 0:
            case 1:
                RxTimerUtil.<BaseHttpResult>rxjavaThread(emitter -> {
                    BaseHttpResult httpResult = HttpRequest.syncPost(App.getTP5URL() + "/Vip/openPlus", params, BaseHttpResult.class);
                    if (httpResult != null)
                        emitter.onNext(httpResult);
                }, httpResult -> {
                    // The server's result field is cast to Boolean, and the activity reads true as
                    // a completed payment.
                    mcResult.postValue((Boolean) httpResult.getResult());
                });
                break;
            case 2:
                RxTimerUtil.<BaseHttpResult>rxjavaThread(emitter -> {
                    BaseHttpResult httpResult = HttpRequest.syncPost(App.getTP5URL() + "/CashApi/plusVipBuyOrder", params, BaseHttpResult.class);
                    if (httpResult != null)
                        emitter.onNext(httpResult);
                }, httpResult -> {
                    // For this request the result field carries the order number, which the
                    // activity then uses as "no" in the micro-payment parameters.
                    qrCode.postValue((String) httpResult.getResult());
                });
                break;
        }
    }

    public void QrCode(HashMap<String, String> params) {
        RxTimerUtil.<PlusHttpBean>rxjavaThread(emitter -> {
            // The params must already include auth_code, which is the code scanned from the
            // customer's payment QR.
            PlusHttpBean net = HttpRequest.syncPost(App.getTP5URL() + "/CashApi/openPlusVipMicroPay", params, PlusHttpBean.class);
            if (net != null)
                emitter.onNext(net);
        }, httpBean -> {
            codeResult.postValue(httpBean);
        });
    }
}
