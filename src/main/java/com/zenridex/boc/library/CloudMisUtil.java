/*
 * Keeps one process-wide client that binds to the cloud MIS service, signs in with the stored
 * merchant and cashier IDs each time the connection comes up, and forwards payment, refund, query
 * and settlement requests over binder. Callers get the instance with getInstance, call init(merid,
 * userid, callback), and then issue requests, which are forwarded only while the binder proxy
 * devServ is set. The connection callback sets devServ and the death recipient clears it and
 * starts a timer that keeps calling init() until the static isConneted flag turns true again.
 * release() unlinks, stops the timer, unbinds and drops the singleton, so the next getInstance
 * builds a fresh client.
 */
package com.zenridex.boc.library;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Client for the cloud MIS service in another package. It keeps one bound connection and forwards
 * each request over binder, passing the reply to the caller's callback. Replies arrive on a binder
 * thread, not on the main thread. A call that fails with a RemoteException is reported to the
 * callback at once, on the calling thread, with code -1.
 */
public class CloudMisUtil {
    private static final String TAG = CloudMisUtil.class.getSimpleName();
    Context mContext;
    /**
     * Binder proxy for the remote service; set in onServiceConnected and cleared on disconnect,
     * binder death or release, and every request method checks it before sending.
     */
    IBOCMisService devServ;
    /**
     * Merchant and cashier IDs kept from init(merid, userid, ...) so that each later connection,
     * including timer-driven reconnects, can sign in again with the same values.
     */
    String merid;
    String userid;
    /**
     * Set by release() and cleared on the next connection; stopContinueTimer only cancels the
     * timer while this is true.
     */
    boolean isReleased = false;
    /**
     * Singleton slot guarded by the synchronized getInstance and reset to null by release().
     */
    private static CloudMisUtil cloudMisUtil = null;
    /**
     * Receives the sign-in result of every connection, not just the first one, because
     * onServiceConnected signs in again each time.
     */
    OnInitCallBack initSuccessCallBack;

    private CloudMisUtil(Context context) {
        this.mContext = context;
        // Outside an incoming binder call, Binder.getCallingUid returns this process's own uid, so
        // this normally logs the host app's name; the split keeps only the text before any ':'.
        String pkg = mContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        Log.i(TAG, "调用服务的应用包名:" + pkg.split(":")[0]);
    }

    /**
     * The context from the first call is kept; later calls return the same object and ignore their
     * argument until release() clears the slot.
     */
    public static synchronized CloudMisUtil getInstance(Context context) {
        if (cloudMisUtil == null) {
            cloudMisUtil = new CloudMisUtil(context);
        }
        return cloudMisUtil;
    }

    /**
     * Result callback for requests; it runs on a binder thread when the service replies, or on the
     * caller's thread for the -1 cases.
     */
    public interface OnCloudMisCallBack {
        void onMisResponeResult(int code, String msg, String data);
    }

    /**
     * Result callback for the sign-in done after each connection; it runs on a binder thread.
     */
    public interface OnInitCallBack {
        void onInitResule(int code, String msg, String data);
    }

    /**
     * 初始化服务
     *
     * @param merid               商户号或机具编号
     * @param userid              收银员工号
     * @param initSuccessCallBack 初始化回调
     */
    public void init(String merid, String userid, OnInitCallBack initSuccessCallBack) {
        this.merid = merid;
        this.userid = userid;
        this.initSuccessCallBack = initSuccessCallBack;
        // The IDs and callback must be stored before binding, because onServiceConnected reads
        // them when it signs in.
        init();
    }

    /**
     * Also run from the reconnect timer thread; synchronized so overlapping bind attempts on the
     * same instance run one at a time.
     */
    protected synchronized void init() {
        Intent intent = new Intent();
        intent.setAction("com.zenridex.boc.cloudmis.service");
        intent.setPackage("com.zenridex.boc.cloudmis");
        // A false result means the service was not found or could not be bound; only the log
        // records it, and no callback is made.
        boolean canConnect = mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        Log.i(TAG, "连接服务" + canConnect);
        try {
            // Blocks the calling thread for one second after each bind request, whether or not the
            // connection has come up by then.
            Thread.sleep(1000);
        } catch (Exception e) {

        }
    }

    IBinder mBinder;
    final private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {

            Log.i(TAG, "连接成功 onServiceConnected");
            // isConneted is what stops the reconnect task, and clearing isReleased lets a later
            // release() stop the timer again.
            isConneted = true;
            isReleased = false;
            CloudMisUtil.this.mBinder = service;
            devServ = IBOCMisService.Stub.asInterface(service);

            try {
                // Registers the death recipient so a crash of the service process triggers
                // binderDied and the reconnect timer.
                mBinder.linkToDeath(mDeathRecipient, 0);
                Log.d(TAG, "注册服务死亡代理");
            } catch (RemoteException e1) {
                e1.printStackTrace();
            }
            try {
                if (devServ != null) {
                    // Signs in right after every connection, using the IDs stored by init(merid,
                    // userid, ...).
                    devServ.initAndSignIn(merid, userid, new IBOCMisCallBack.Stub() {
                        @Override
                        public void onMisResult(final int code, final String msg, final String result) throws RemoteException {
                            if (initSuccessCallBack != null) {

                                initSuccessCallBack.onInitResule(code, msg, result);
                            }
                        }
                    });
                }
            } catch (RemoteException e) {

                e.printStackTrace();
                // Sign-in failure is reported to the init callback with code -1, synchronously on
                // the thread that runs onServiceConnected.
                if (initSuccessCallBack != null) {
                    initSuccessCallBack.onInitResule(-1, "云mis服务调用失败", null);
                }
            }
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "连接断开 onServiceDisconnected");
            // Clearing devServ makes request methods report "not connected" instead of calling a
            // dead binder.
            devServ = null;
            isConneted = false;

        }
    };
    /*** for service 跨进程通信 **/
    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {

        // Runs on a binder thread when the service process dies; it drops the link and proxy, then
        // starts retrying the bind.
        @Override
        public void binderDied() {
            isConneted = false;
            Log.e(TAG, "绑定的service异常断开连接 enter Service binderDied ");
            if (devServ != null) {
                devServ.asBinder().unlinkToDeath(mDeathRecipient, 0);
                devServ = null;
            }
            // Starts the retry loop; after release() timer is null, so nothing is scheduled.
            startContinueTimer();
        }

    };
    /**
     * One shared timer runs the reconnect task; release() cancels it and sets it to null, so
     * retries cannot restart on this instance.
     */
    Timer timer = new Timer();

    private synchronized void startContinueTimer() {
        // Discards the timer only if release() has already happened; otherwise it is a no-op and
        // the existing timer is reused.
        stopContinueTimer();
        if (timer != null) {
            TimerTask continueTask = new TimerTask() {
                @Override
                public synchronized void run() {
                    // Once a connection has come up, the task cancels itself so no further bind
                    // attempts are made.
                    if (isConneted) {
                        stopContinueTimer();
                        this.cancel();
                    } else {
                        Log.i(TAG, "尝试重连");
                        // Each attempt calls bindService again and then sleeps one second on the
                        // timer thread.
                        init();
                    }
                }
            };
            // First attempt after 500 ms, then one every 2000 ms until connected or released.
            timer.schedule(continueTask, 500, 2000);
        }

    }

    /**
     * Ends the session: the service no longer gets requests from this instance, the reconnect
     * timer stops, and getInstance will build a new client next time.
     */
    public void release() {
        if (devServ != null) {
            devServ.asBinder().unlinkToDeath(mDeathRecipient, 0);
            devServ = null;
        }
        isReleased = true;

        // Must run after isReleased is set, because stopContinueTimer cancels the timer only when
        // that flag is true.
        stopContinueTimer();

        if (connection != null) {
            // unbindService throws IllegalArgumentException when the connection is not bound, for
            // example when release() is called twice; that is logged and ignored.
            try {
                mContext.unbindService(connection);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "unbindService: " + e.getMessage());
            }
        }
        cloudMisUtil = null;

    }

    /**
     * Cancelling a java.util.Timer ends its thread and it cannot be used again, so the field is
     * set to null to mark it unusable.
     */
    private synchronized void stopContinueTimer() {
        if (isReleased && timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Static, so the flag is shared by every instance of this class in the process, including one
     * built after release().
     */
    static boolean isConneted = false;

    /**
     * Polls the flag with up to three 100 ms sleeps: it returns true as soon as isConneted is seen
     * true, or false after the third sleep, about 300 ms.
     */
    private boolean checkConnect() {
        int count = 0;
        while (!isConneted) {

            try {
                Thread.sleep(100);
            } catch (Exception ex) {

            }
            count++;
            if (count >= 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * 收银员后台签到 （正式交易前，调此签到方法，进行收银员签到
     * ）
     */
    public void signIn(final OnCloudMisCallBack callBack) {
        try {

            // If the service is not connected, the request is not sent and callBack gets -1 at
            // once. The other request methods behave the same way.
            IBOCMisService serv = devServ;
            if (serv != null) {
                // Reuses the merid and userid from the last init call to sign the cashier in again
                // on the current connection.
                serv.initAndSignIn(merid, userid, new IBOCMisCallBack.Stub() {
                    @Override
                    public void onMisResult(final int code, final String msg, final String result) throws RemoteException {
                        if (callBack != null) {

                            callBack.onMisResponeResult(code, msg, result);
                        }
                    }
                });
            } else if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务未连接", null);
            }
        } catch (RemoteException e) {

            e.printStackTrace();
            // Only a RemoteException is caught; other failures from the remote call propagate to
            // the caller.
            if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务调用失败", null);
            }
        }
    }

    /**
     * 收银员后台扣款
     *
     * @param merchantId
     * @param orderNo
     * @param payType
     * @param orderAmount
     * @param reMark
     * @param branchNo
     * @param notifyUrl
     * @param callBack
     */
    public void doPay(final int merchantId,
                      final String orderNo,
                      final String payType,
                      final String orderAmount,
                      final String reMark,
                      final String branchNo,
                      final String notifyUrl,
                      final OnCloudMisCallBack callBack) {
        try {

            // Reading devServ once into a local keeps the null check and the call on the same
            // proxy, even if a disconnect clears the field in between.
            IBOCMisService serv = devServ;
            if (serv != null) {
                // Arguments are passed through unchanged; the wrapped stub forwards the service's
                // code, message and data to callBack.
                serv.doPay(merchantId, orderNo, payType, orderAmount, reMark, branchNo, notifyUrl, new IBOCMisCallBack.Stub() {
                    @Override
                    public void onMisResult(final int code, final String msg, final String result) throws RemoteException {
                        if (callBack != null) {
                            callBack.onMisResponeResult(code, msg, result);
                        }
                    }
                });
            } else if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务未连接", null);
            }
        } catch (RemoteException e) {

            e.printStackTrace();
            if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务调用失败", null);
            }
        }

    }

    /**
     * 扣款订单状态查询接口
     *
     * @param merchantId
     * @param payType
     * @param qryType
     * @param queryStr
     * @param callBack
     */
    public void doPayStatusQuery(final int merchantId,
                                 final String payType,
                                 final String qryType,
                                 final String queryStr,
                                 final OnCloudMisCallBack callBack) {
        try {

            IBOCMisService serv = devServ;
            if (serv != null) {
                // The query parameters are forwarded as given; the service's reply comes back
                // through the stub on a binder thread.
                serv.doPayStatusQuery(merchantId, payType, qryType, queryStr, new IBOCMisCallBack.Stub() {
                    @Override
                    public void onMisResult(final int code, final String msg, final String result) throws RemoteException {
                        if (callBack != null) {
                            callBack.onMisResponeResult(code, msg, result);
                        }
                    }
                });
            } else if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务未连接", null);
            }
        } catch (RemoteException e) {

            e.printStackTrace();
            if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务调用失败", null);
            }
        }

    }

    /**
     * 退货接口
     *
     * @param merchantId
     * @param orderNo
     * @param payType
     * @param orderAmount
     * @param refNo
     * @param refDate
     * @param reMark
     * @param branchNo
     * @param callBack
     */
    public void doRefund(final int merchantId,
                         final String orderNo,
                         final String payType,
                         final String orderAmount,
                         String refNo,
                         String refDate,
                         String reMark,
                         String branchNo,
                         final OnCloudMisCallBack callBack) {
        try {

            IBOCMisService serv = devServ;
            if (serv != null) {
                // refNo and refDate, presumably identifying the original payment, are passed
                // straight to the service along with the order data.
                serv.doRefund(merchantId, orderNo, payType, orderAmount, refNo, refDate, reMark, branchNo, new IBOCMisCallBack.Stub() {
                    @Override
                    public void onMisResult(final int code, final String msg, final String result) throws RemoteException {
                        if (callBack != null) {
                            callBack.onMisResponeResult(code, msg, result);
                        }
                    }
                });
            } else if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务未连接", null);
            }
        } catch (RemoteException e) {

            e.printStackTrace();
            if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务调用失败", null);
            }
        }

    }

    /**
     * 退款订单状态查询
     *
     * @param merchantId
     * @param payType
     * @param qryType
     * @param queryStr
     * @param callBack
     */
    public void doRefundStatusQuery(final int merchantId,
                                    final String payType,
                                    final String qryType,
                                    final String queryStr,
                                    final OnCloudMisCallBack callBack) {
        try {

            IBOCMisService serv = devServ;
            if (serv != null) {
                // Same pattern as the payment status query, sent to the refund query method of the
                // service.
                serv.doRefundStatusQuery(merchantId, payType, qryType, queryStr, new IBOCMisCallBack.Stub() {
                    @Override
                    public void onMisResult(final int code, final String msg, final String result) throws RemoteException {
                        if (callBack != null) {
                            callBack.onMisResponeResult(code, msg, result);
                        }
                    }
                });
            } else if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务未连接", null);
            }
        } catch (RemoteException e) {

            e.printStackTrace();
            if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务调用失败", null);
            }
        }

    }

    /**
     * 日结
     *
     * @param callBack
     */
    public void doSettle(final OnCloudMisCallBack callBack) {
        try {

            IBOCMisService serv = devServ;
            if (serv != null) {
                // Settlement takes no arguments besides the callback; merchant context is whatever
                // the service holds from sign-in.
                serv.doSettle(new IBOCMisCallBack.Stub() {
                    @Override
                    public void onMisResult(final int code, final String msg, final String result) throws RemoteException {
                        if (callBack != null) {
                            callBack.onMisResponeResult(code, msg, result);
                        }
                    }
                });

            } else if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务未连接", null);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onMisResponeResult(-1, "云mis服务调用失败", null);
            }
        }
    }
}
