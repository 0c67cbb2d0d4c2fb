/*
 * Keeps one process-wide manager that builds the serial-port backend for the chosen
 * SerialPortType, opens it, and can tie its opening and closing to the first activity that starts
 * afterwards. openSerialPort resolves the application context and calls initSDK, which closes any
 * open port and builds a new factory from the parameters set earlier by setInitETSAParam. It then
 * replaces any earlier lifecycle callbacks and opens the port if it is closed. getFactory hands
 * the current backend to the rest of the program and is null until openSerialPort has run. Static
 * helpers convert between kilograms and grams.
 */
package ehe.etsa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import ehe.etsa.serialport.IETSAFactory;
import ehe.etsa.serialport.OnSerialPortCallBackListener;
import ehe.etsa.serialport.RS232.SerialPortUtil;

/**
 * 描述： 管理类
 */
public class ETSAManage {

    /**
     * Read by initSDK when the factory is built, so it must be set before openSerialPort to take
     * effect; a null value is passed to the backend as is.
     */
    private ETSAParam initETSAParam; //初始化参数
    private Context context;
    private IETSAFactory factory;
    /**
     * Local class name of the first activity started after the last initSDK; only that activity's
     * start, stop and destroy events drive the port.
     */
    private String currentInitActStr; //初始化的 activity 类名
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * The nested holder class creates the single instance on the first getInstance call, and JVM
     * class initialization makes that creation lazy and thread-safe.
     */
    private static class SingletonHolder {
        static ETSAManage mInstance = new ETSAManage();
    }

    public static ETSAManage getInstance() {
        return SingletonHolder.mInstance;
    }

    public static IETSAFactory getFactory(){
        // Logs an error and returns null when called before openSerialPort.
        if (SingletonHolder.mInstance.factory == null) Log.e("ETSAManage", "请先使用 ETSAManage.getInstance().openSerialPort 进行sdk初始化...");
        return SingletonHolder.mInstance.factory;
    }

    public ETSAManage setInitETSAParam(ETSAParam initETSAParam) {
        this.initETSAParam = initETSAParam;
        return this;
    }

    public void openSerialPort(final Context appContext, SerialPortType type, final OnSerialPortCallBackListener listener, boolean isAutoConnectBindActivity) {

        if (type == null) throw new NullPointerException("SerialPortType can't be empty.");
        if (appContext == null) throw new NullPointerException("context can't be empty.");

        // The lifecycle code below casts context to Application, so the resolved context must be
        // an Application instance.
        context = appContext instanceof Application ? appContext : appContext.getApplicationContext();

        initSDK(type);
        // Unregisters callbacks left by an earlier call so they stop opening and closing the port.
        if (lifecycleCallbacks != null) ((Application) (context)).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks = null;
        if (isAutoConnectBindActivity) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // The first activity started after this call becomes the bound one; if
                    // MainActivity starts first, the start and stop events of later activities are
                    // ignored.
                    if (currentInitActStr == null) currentInitActStr = activity.getLocalClassName();
                    //如果串口为关闭状态
                    if (!factory.isSerialPortOpenStatus() && activity.getLocalClassName().equals(currentInitActStr)) {
                        factory.openSerialPort(listener);
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    //如果串口为开启状态
                    if (factory.isSerialPortOpenStatus() && activity.getLocalClassName().equals(currentInitActStr)) {
                        closeSerialPort();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Destroying the bound activity closes the port and unregisters these
                    // callbacks, so no later activity reopens the port until openSerialPort is
                    // called again.
                    if (activity.getLocalClassName().equals(currentInitActStr)) {
                        closeSerialPort();
                        ((Application) (context)).unregisterActivityLifecycleCallbacks(this);
                    }
                }
            };
            ((Application) (context)).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        // Opens the port immediately, bound or not; when the bound activity's onActivityStarted
        // fires later, it finds the port open and skips opening.
        if (!factory.isSerialPortOpenStatus()) factory.openSerialPort(listener);
    }

    /**
     * 打开串口，并绑定首个启动的 activity：onStart 打开串口，onStop 释放串口，onDestroy 释放串口并解除绑定。
     *
     * @param type     串口类型
     */
    public void openSerialPort(final Context appContext, SerialPortType type, final OnSerialPortCallBackListener listener) {
        openSerialPort(appContext, type, listener, true);
    }

    public boolean closeSerialPort() {
        // Returns false when no factory exists yet, otherwise the backend's own result.
        return factory != null ? factory.closeSerialPort() : false;
    }

    private void initSDK(SerialPortType type) {
        Log.i("ETSAManage", "initSDK --> SerialPortType：" + type);
        currentInitActStr = null;
        // Closes the previous backend's port before its reference is overwritten and lost.
        if (factory != null && factory.isSerialPortOpenStatus()) factory.closeSerialPort();
        switch (type) {
            case RS232:
                // Picks the backend by type; the USB CDC backend also receives the application
                // context.
                factory = new SerialPortUtil(initETSAParam);
                break;
            case USB_CDC:
                factory = new ehe.etsa.serialport.USBCDC.SerialPortUtil(initETSAParam, context);
                break;
        }
    }

    /**
     * Kg 转为 g value
     * @param kgValue 单位 kg
     * @return 单位 g
     */
    public static int KgTog(double kgValue) {
        // Multiplies by 1000 and truncates toward zero: 1.2345 kg gives 1234.5, which becomes 1234
        // g.
        return (int)(kgValue * 1000);
    }

    /**
     * 将 g 转为 kg value
     * @param gValue 单位 g
     * @return 单位 kg
     */
    public static double gToKg(int gValue) {
        // Divides by 1000.0 so the fraction is kept: 1234 g gives 1.234 kg rather than 1.
        return gValue / 1000.0;
    }
}
