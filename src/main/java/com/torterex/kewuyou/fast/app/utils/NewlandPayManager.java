/*
 * Takes payments through the POS payment SDK's transaction service, using one eager singleton.
 * init creates the ServiceManagersHelper and requests a transaction manager. pay requests a
 * manager again, builds a QR-code Payment for the order and reports the outcome to a PayListener.
 * The transaction service is disconnected once the payment finishes, whether it succeeds or fails.
 * init must run before pay, or pay fails at once.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;

import com.newland.pospp.openapi.manager.INewlandManagerCallback;
import com.newland.pospp.openapi.manager.INewlandTransactionManager;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.manager.ServiceManagersHelper;
import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.Payment;
import com.newland.pospp.openapi.model.PaymentType;
import com.torterex.kewuyou.fast.app.App;

public class NewlandPayManager {

    private static final NewlandPayManager ourInstance = new NewlandPayManager();

    public static NewlandPayManager get() {
        return ourInstance;
    }

    private NewlandPayManager() {
    }

    private ServiceManagersHelper mHelper;

    private INewlandTransactionManager mManager;

    public void init(Context context) {
        mHelper = new ServiceManagersHelper(context);
        mHelper.getTransactionManager(new INewlandManagerCallback.INewlandTransactionCallback() {
            @Override
            public void onSuccess(INewlandTransactionManager manager, CapabilityProvider provider) {
                mManager = manager;
            }

            @Override
            public void onError(NewlandError error) {
            }
        });
    }

    public void pay(float price, String order_no,
                    PayListener listener
    ) {
        if (mHelper == null) {
            // The first call without init reports an error and only starts initialisation, so the
            // caller has to call pay again after it completes.
            listener.onError("未初始化");
            init(App.getContext());
            return;
        }

        mHelper.getTransactionManager(new INewlandManagerCallback.INewlandTransactionCallback() {
            @Override
            public void onSuccess(INewlandTransactionManager manager, CapabilityProvider provider) {
                Payment payment = new Payment();
                payment.setReferenceId(order_no);
                // Converts the price to the hundredth unit named in the amount comment. For
                // example, 12.5 becomes 1250.0, which then passes through DecimalUtil.trim, and
                // the long cast drops any remaining fraction.
                long newprice = (long) DecimalUtil.trim(price * 100.0F);

                payment.setAmount(newprice);//	long	支付金额，单位：分。
                payment.setPaymentType(PaymentType.QRCODE_WECHAT);


                manager.startPayment(payment, new com.newland.pospp.openapi.manager.INewlandTransactionCallback() {
                    @Override
                    public void onSuccess(Payment payment) {
                        listener.onSucceed(payment);
                        // Disconnects after notifying, on success and on error alike, so each pay
                        // opens its own connection.
                        mHelper.disconnectService(ServiceManagerType.TRANSACTION);
                    }

                    @Override
                    public void onError(NewlandError error) {
                        listener.onError(error.getReason());
                        mHelper.disconnectService(ServiceManagerType.TRANSACTION);
                    }
                });
            }

            @Override
            public void onError(NewlandError error) {
                // If no manager can be obtained there is nothing to disconnect, and the listener
                // gets the SDK's reason text.
                listener.onError(error.getReason());
            }
        });
    }


    public interface PayListener {

        void onSucceed(Payment payment);

        void onError(String msg);
    }
}
