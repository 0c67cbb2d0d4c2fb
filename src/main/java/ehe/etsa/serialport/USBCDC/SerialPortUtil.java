/*
 * Drives a weighing scale over USB CDC. openSerialPort finds the device whose product and vendor
 * IDs match etsaParam, asks for permission through a broadcast receiver if needed, then picks a
 * bulk IN/OUT endpoint pair, opens a connection and starts a receive thread. The thread polls the
 * IN endpoint, passes each non-empty packet to etsaParam.analysisBytes and reports the parsed
 * param to the listener; empty or failed reads are counted and in time reported as a null param.
 * Commands such as zero and tare are built by etsaParam and written to the OUT endpoint. Open
 * results reach the listener through onOpenSuccess, with 0 for success and negative codes
 * otherwise.
 */
package ehe.etsa.serialport.USBCDC;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Build;
import android.util.Log;

import ehe.etsa.ETSAParam;
import ehe.etsa.serialport.IETSAFactory;
import ehe.etsa.serialport.OnSerialPortCallBackListener;

import java.util.HashMap;
import java.util.Iterator;

public class SerialPortUtil implements IETSAFactory, UsbPermissionActionReceiver.OnUsbPermissionListener{
    // 电子秤参数及指令
    private ETSAParam etsaParam;
    // 执行接口操作的上下文
    private Context context;
    // 数据回调
    private OnSerialPortCallBackListener listener;

    /**
     * Set once the connection is opened; it stops openSerialPort from opening again and
     * closeSerialPort from closing twice.
     */
    private boolean serialPortOpenStatus = false;

    /**
     * Timeout in milliseconds for every bulk transfer in both directions, so one read can hold the
     * receive thread for up to 5 seconds.
     */
    private int DEFAULT_TIMEOUT = 5000;

    // --- USB CDC 相关

    private UsbManager usbManager;

    /**
     * Initialized against the IN endpoint when the port opens, then cancelled and closed at close;
     * the reads themselves go through bulkTransfer.
     */
    private UsbRequest usbRequest;

    private UsbInterface usbInterface;

    /**
     * Filled by getInOutUsbEndpoint; sendData needs the OUT endpoint and receiveData needs the IN
     * endpoint.
     */
    private UsbEndpoint usbEndpointIn,usbEndpointOut;

    private UsbDeviceConnection usbDeviceConnection;

    /**
     * Registered only while a permission request is waiting, and unregistered in both permission
     * callbacks or before a new request replaces it.
     */
    private UsbPermissionActionReceiver mUsbPermissionActionReceiver;
    // --- USB CDC END

    // --- 数据接收线程
    private volatile boolean threadStatus;
    /**
     * Reallocated on every read at the IN endpoint's max packet size, and read by the receive
     * thread right after receiveData returns.
     */
    private byte[] receiveBytes;
    /**
     * Counts consecutive empty or failed reads; reset to 0 whenever a packet with a non-zero first
     * byte is parsed.
     */
    private int serialNoDataTimes;
    /**
     * Loops while threadStatus is true; closeSerialPort clears that flag, so the loop ends only
     * after the current read returns, which can take up to DEFAULT_TIMEOUT.
     */
    private class ReceiveThread extends Thread {
        @Override
        public void run() {
            super.run();
            Log.i("ETSAManage", "--> USB-CDC ReceiveThread --> run...");
            while (threadStatus) {
                try {
                    // 有数据 -----
                    if(receiveData()){
                        // 0x00 表示当前缓冲区无数据
                        if(0x00 == receiveBytes[0]){
                            noDataCallBack();
                        }else{ // 解析
                            serialNoDataTimes = 0;
                            etsaParam.analysisBytes(receiveBytes);
                            // The same etsaParam instance is passed every time, updated in place
                            // by analysisBytes.
                            if(listener != null) listener.onParamCallBack(etsaParam);
                        }
                    } else {
                        // 无响应
                        noDataCallBack();
                    }
                } catch (InterruptedException e) {
                    Log.e("ETSAManage", "--> USB-CDC ReceiveThread \u6570\u636e\u8bfb\u53d6\u5f02\u5e38\uff1a" + e);
                }
            }
        }
    }

    // 构造方法
    public SerialPortUtil(ETSAParam _etsaParam,Context _context) {
        // 电子秤操作类实例
        if(_etsaParam == null){
            // A null argument falls back to a default ETSAParam, so etsaParam is never null after
            // construction.
            etsaParam = new ETSAParam();
        }else{
            etsaParam = _etsaParam;
        }

        context = _context;
    }

    @Override
    public boolean setZero() {
        // Each command returns false if the port is not open, if the command bytes are null or
        // empty, or if the transfer fails.
        return sendData(etsaParam.setZero());
    }

    @Override
    public boolean Tare() {
        return sendData(etsaParam.Tare());
    }

    @Override
    public boolean setTare(int tare) {
        return sendData(etsaParam.setTare(tare));
    }

    @Override
    public void openSerialPort(OnSerialPortCallBackListener _callBackListener) {
        // The listener is replaced even when the port is already open; in that case no open is
        // attempted and onOpenSuccess is not called again.
        listener = _callBackListener;
        Log.i("ETSAManage", "--> USB-CDC openSerialPort...");
        if(!serialPortOpenStatus){ // 当前串口未打开，则进行打开操作
            checkUsbPermission();
        }
    }

    @Override
    public boolean isSerialPortOpenStatus() {
        return serialPortOpenStatus;
    }

    @Override
    public boolean closeSerialPort() {
        boolean closeStatus = false;
        if(serialPortOpenStatus) // 打开了
        {
            // Returns true only when the port was open and both the connection and the interface
            // exist; the endpoint fields stay set.
            if(usbDeviceConnection != null && usbInterface != null){
                closeStatus = true;
                serialPortOpenStatus = false;
                // Cleared before the connection is closed so the receive loop stops after its
                // current pass.
                threadStatus = false;
                usbDeviceConnection.releaseInterface(usbInterface);
                usbDeviceConnection.close();
                if(usbRequest != null){
                    usbRequest.cancel();
                    usbRequest.close();
                    usbRequest = null;
                }
            }
        }
        Log.i("ETSAManage", "--> USB-CDC closeSerialPort..." + closeStatus);
        return closeStatus;
    }

    // 获取USB设备权限
    private void checkUsbPermission() {
        UsbDevice device = null;
        usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
        if(usbManager != null) {

            HashMap<String, UsbDevice> deviceMap = usbManager.getDeviceList();
            // Takes the first device whose product ID equals etsaParam.PID and whose vendor ID
            // equals etsaParam.UID; device is reset to null for each non-match, so it stays null
            // when nothing matches.
            Iterator keys = deviceMap.keySet().iterator();
            while (keys.hasNext()){
                String SerialName = (String)keys.next();
                device = deviceMap.get(SerialName);
                if(device != null){
                    if(device.getProductId() == etsaParam.PID && device.getVendorId() == etsaParam.UID){
                        break;
                    }else{
                        device = null;
                    }
                }
            }
            if(device != null){
                if(usbManager.hasPermission(device)){
                    onUsbPermissionAllow(device);
                }else{
                    // A receiver left from an earlier unanswered request is unregistered before
                    // the new one is registered.
                    if(mUsbPermissionActionReceiver != null) context.unregisterReceiver(mUsbPermissionActionReceiver);
                    mUsbPermissionActionReceiver = new UsbPermissionActionReceiver();
                    mUsbPermissionActionReceiver.setListener(this);
                    Intent usbIntent = new Intent(UsbPermissionActionReceiver.ACTION_USB_PERMISSION).setPackage(context.getPackageName());
                    // From Android 12 (API 31) a PendingIntent must declare its mutability; it is
                    // made mutable so the system can add the device and grant extras that the
                    // receiver reads, and the intent is limited to this app's package.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, usbIntent,
                            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
                    IntentFilter intentFilter = new IntentFilter(UsbPermissionActionReceiver.ACTION_USB_PERMISSION);
                    context.registerReceiver(mUsbPermissionActionReceiver,intentFilter);

                    usbManager.requestPermission(device, pendingIntent);
                }
            }else{
                // No matching device: passing null makes onUsbPermissionAllow report -4 to the
                // listener.
                onUsbPermissionAllow(device);
            }
        } else {
            // No USB service is available; this is reported to the listener as -1.
            onUsbPermissionFail();
        }
    }

    @Override
    public void onUsbPermissionFail() {
        if(mUsbPermissionActionReceiver != null){
            if(context != null){
                context.unregisterReceiver(mUsbPermissionActionReceiver);
                mUsbPermissionActionReceiver = null;
            }
        }
        if(listener != null) {
            listener.onOpenSuccess(-1);
        }
    }

    @Override
    public void onUsbPermissionAllow(UsbDevice device) {
        // Result codes: -4 means no matching device, -2 means the device was found but had no
        // usable endpoint pair or openDevice returned null, and 0 means the port opened and the
        // receive thread started.
        int result = -2;
        if(device == null){
            Log.e("ETSAManage", "--> \u672a\u83b7\u53d6\u5230 UID\uff1a" + etsaParam.UID + " PID\uff1a" + etsaParam.PID + " \u8bbe\u5907...");
            result = -4;
        }else{
            if(getInOutUsbEndpoint(device) == 1){
                usbDeviceConnection = usbManager.openDevice(device);
                if(usbDeviceConnection != null){
                    if(usbRequest == null){
                        usbRequest = new UsbRequest();
                    }
                    // 初始化请求结点
                    usbRequest.initialize(usbDeviceConnection, usbEndpointIn);

                    result = 0;

                    serialPortOpenStatus = true;
                    // Set before the thread starts, because the loop checks threadStatus on entry
                    // and would exit at once otherwise.
                    threadStatus = true;
                    // 接收数据线程启动
                    new  ReceiveThread().start();
                }
            }
        }

        if((!serialPortOpenStatus) && (result == 0)){
            serialPortOpenStatus = true;
            StringBuilder sb = new StringBuilder();
            sb.append("--> USB-CDC openSerialPort: \u6253\u5f00USB\u4e32\u53e3\u6210\u529f");
            sb.append(" --> UID\uff1a").append(etsaParam.UID).append("  PID\uff1a").append(etsaParam.PID);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                sb.append(" \u5236\u9020\u5546\uff1a").append(device.getManufacturerName());
            }
            Log.i("ETSAManage", sb.toString());
        }

        // Runs on both the direct path and the broadcast path, so a registered permission receiver
        // is released here once a result is known.
        if(mUsbPermissionActionReceiver != null){
            if(context != null){
                context.unregisterReceiver(mUsbPermissionActionReceiver);
                mUsbPermissionActionReceiver = null;
            }
        }
        if(listener != null){
            listener.onOpenSuccess(result);
        }
    }


    // 数据发送
    private boolean sendData(byte[] messBytes) {
        boolean sendStatus = false;
        if (usbDeviceConnection != null && usbEndpointOut != null
                && messBytes != null && messBytes.length > 0) {
            // Claims the interface with force set to true before each write, which detaches any
            // kernel driver, then sends the whole command in one bulk transfer.
            usbDeviceConnection.claimInterface(usbInterface, true);
            if(usbDeviceConnection.bulkTransfer(usbEndpointOut, messBytes,
                    messBytes.length, DEFAULT_TIMEOUT) != -1){
                sendStatus = true;
            }
        }
        Log.i("ETSAManage", "--> USB-CDC sendData\uff1a" + sendStatus);
        return sendStatus;
    }

    // 数据读取接收
    private boolean receiveData() {
        boolean receive = false;
        if (usbDeviceConnection != null && usbEndpointIn != null && usbInterface != null) {
            // A fresh buffer on each call leaves unfilled bytes at zero; the thread then checks
            // only byte 0 against 0x00 to decide whether data arrived.
            receiveBytes = new byte[usbEndpointIn.getMaxPacketSize()];
            usbDeviceConnection.claimInterface(usbInterface, true);
            if(usbDeviceConnection.bulkTransfer(usbEndpointIn, receiveBytes,
                    receiveBytes.length, DEFAULT_TIMEOUT) != -1) {
                receive = true;
            }
        }

        return receive;
    }

    /**
     * Counts one empty poll and sleeps 100 ms. After 51 consecutive empty polls, at least about
     * 5.1 s of sleeping, it sends a null param and restarts the count. An InterruptedException
     * from the sleep goes up to the thread loop, which logs it and keeps going.
     */
    private void noDataCallBack() throws InterruptedException {
        // 连续5秒未读取到数据，则进行一次回调，并清空称重参数
        serialNoDataTimes ++;

        if(serialNoDataTimes> 50){
            serialNoDataTimes = 0;
            if(listener != null){
                listener.onParamCallBack(null);
            }
        }
        // 间隔接口读取时间
        Thread.sleep(100);
    }

    // 获取usb结点 只携带一个数据收发结点的设备
    private int getInOutUsbEndpoint(UsbDevice device) {
        boolean getStatus = false;
        // Scans interfaces in order and keeps the first CDC data (class 0x0a) or communication
        // (class 2) interface after which both a bulk IN and a bulk OUT endpoint have been seen;
        // returns 1 when found and 0 otherwise.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            //UsbConstants.USB_CLASS_CDC_DATA = 0x0a 10
            //UsbConstants.USB_CLASS_COMM = 0x02 2
            // CDC-ACM || CDC-DATA
            if (UsbConstants.USB_CLASS_CDC_DATA == intf.getInterfaceClass()
                    || 2 == intf.getInterfaceClass()) {
                for (int j = 0; j < intf.getEndpointCount(); j++) {
                    // 获取到 接口结点
                    UsbEndpoint ep = intf.getEndpoint(j);

                    // Only bulk endpoints are recorded; if an interface has several, the last IN
                    // and the last OUT are the ones kept.
                    if (UsbConstants.USB_ENDPOINT_XFER_BULK
                            == ep.getType()) {
                        // 数据发出去的端口
                        if (UsbConstants.USB_DIR_OUT == ep.getDirection()) {
                            usbEndpointOut = ep;
                        }
                        // 数据进来的端口
                        else if (UsbConstants.USB_DIR_IN == ep.getDirection()) {
                            usbEndpointIn = ep;
                        }
                    }
                }
                if (usbEndpointIn != null && usbEndpointOut != null) {
                    usbInterface = intf;
                    getStatus = true;
                    break;
                }
            }
        }

        return getStatus ? 1 : 0;
    }
}
