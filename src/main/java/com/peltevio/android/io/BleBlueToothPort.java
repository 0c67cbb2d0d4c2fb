/*
 * Drives a printer over Bluetooth Low Energy through Android's GATT API as one PortManager
 * implementation. openPort checks for BLE support, gets the remote device by MAC and starts
 * connectGatt with a BleGattCallback. That callback discovers services, picks notify and write
 * characteristics and enables notifications. It then either reports the stored command as success
 * or, on a background thread, probes ESC, CPCL and TSC in turn. Outgoing bytes go through
 * writeDataImmediately, which sends them in SINGLE_SIZE pieces and retries each rejected piece.
 * Incoming notifications are appended to byteArrayOutputStream under lock; the query methods reset
 * that buffer, send a request and wait on lock for up to two seconds.
 */
package com.peltevio.android.io;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.peltevio.android.bean.PrinterDevices;
import com.peltevio.android.utils.CallbackListener;
import com.peltevio.android.utils.Command;
import com.peltevio.android.utils.GpUtils;
import com.peltevio.android.utils.HexUtils;
import com.peltevio.android.utils.LogUtils;
import com.peltevio.android.utils.PDFUtils;
import com.peltevio.android.utils.SDKUtils;
import com.peltevio.android.utils.UIThreadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

public class BleBlueToothPort extends PortManager {
    private String TAG = "BleBlueToothPort";
    private Context context;

    private int id;

    private String mac;

    /**
     * Printer language in use; null means unknown, which makes onServicesDiscovered run
     * checkPrinterCommand to find one.
     */
    private Command command;

    /**
     * Receiver of connection and data events; each call to it is wrapped in a Runnable handed to
     * UIThreadManager.onUIThread.
     */
    private CallbackListener callbackListener;
    private BluetoothAdapter bluetoothAdapter = null;

    /**
     * NOTIFY_UUID and WRITE_UUID are compared with characteristic UUID strings during discovery;
     * in onServicesDiscovered a match and a mismatch both end with that characteristic being
     * taken.
     */
    private String SERVICES_UUID="";
    private String WRITE_UUID = "";
    private String NOTIFY_UUID = "";

    /**
     * Remote device resolved from mac in openPort; isGattConnected also asks BluetoothManager
     * about this device.
     */
    private BluetoothDevice mDevices = null;

    /**
     * GATT client returned by connectGatt; closePort disconnects and closes it but keeps the
     * reference.
     */
    private BluetoothGatt bluetoothGatt;

    /**
     * Largest piece handed to one characteristic write. The default of 20 matches the payload of
     * one write at the default BLE ATT MTU of 23. It is replaced by printerDevices.getBle() and by
     * setBlePack.
     */
    private int SINGLE_SIZE = 20;

    /**
     * Receive buffer shared between the GATT callback thread, which appends notification bytes,
     * and the query methods, which reset and read it; every access goes through lock.
     */
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

    /**
     * Monitor for the receive buffer and SINGLE_SIZE; onCharacteristicChanged calls notifyAll on
     * it so a waiting query wakes as soon as bytes arrive.
     */
    private final Object lock = new Object();

    /**
     * Chosen during service discovery. A null writeCharacteristic makes the write methods search
     * again with getFeasycomCharacteristic, and closePort sets it back to null.
     */
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Configuration bean the port was built from; setSuccessListen writes the detected command
     * back into it and openPort stores the device name in it.
     */
    private PrinterDevices mPrinterDevices = null;
    private  BleGattCallback mGattCallback;

    /**
     * Copies everything from the bean. With a null argument nothing is copied and every field
     * keeps its default.
     */
    public BleBlueToothPort(PrinterDevices printerDevices) {
        if (printerDevices != null) {
            this.mPrinterDevices = printerDevices;
            this.context = printerDevices.getContext();
            this.id=printerDevices.getId();
            this.mac = printerDevices.getMacAddress();
            this.command = printerDevices.getCommand();
            this.callbackListener = printerDevices.getCallbackListener();
            this.SINGLE_SIZE = printerDevices.getBle();
        }
    }
    /**
     * 设置命令成功回调
     */
    private void setSuccessListen(final Command cmd) {

        // Stores the detected command here and in mPrinterDevices, so getCommand and the bean
        // agree before onSuccess receives the bean.
        this.command = cmd;
        mPrinterDevices.setCommand(cmd);
        if (this.callbackListener != null) {
            UIThreadManager.onUIThread(new Runnable() {
                @Override
                public void run() {
                    callbackListener.onSuccess(mPrinterDevices);
                }
            });
        }
    }

    /**
     * 设置连接失败回调
     */
    private void setFailureListen() {

        if (this.callbackListener != null) {
            UIThreadManager.onUIThread(new Runnable() {
                @Override
                public void run() {
                    callbackListener.onFailure();
                }
            });
        }
    }

    /**
     * Probes printer languages in the fixed order ESC, CPCL, TSC. The first one whose
     * getPrinterStatus result is anything but -1 is reported as success; if all three give -1,
     * failure is reported. Each probe can wait up to two seconds for a reply, so a silent printer
     * takes about six seconds to reach onFailure.
     */
    private void checkPrinterCommand() throws IOException {
        //发送esc指令查询打印机状态
        if (getPrinterStatus(Command.ESC) == -1) {

            //发送CPCL指令查询打印机状态
            if (getPrinterStatus(Command.CPCL) == -1) {

                //发送tsc指令查询打印机状态
                if (getPrinterStatus(Command.TSC) == -1) {
                    setFailureListen();
                } else {
                    setSuccessListen(Command.TSC);
                }

            } else {
                setSuccessListen(Command.CPCL);
            }

        } else {
            setSuccessListen(Command.ESC);
        }
    }
    /**
     * Fallback search used by the write methods when writeCharacteristic is still null, covering
     * one service per call. A notify characteristic is kept only if its UUID string equals
     * NOTIFY_UUID, and the first characteristic with PROPERTY_WRITE becomes the write target. If
     * none has PROPERTY_WRITE, a second pass takes a write-without-response characteristic, where
     * the last one found wins because each match overwrites. Once one service supplies a write
     * target, later services leave it unchanged.
     */
    private void getFeasycomCharacteristic(BluetoothGattService gattService) {
        //循环设置特征值
        List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
        for (BluetoothGattCharacteristic bluetoothGattCharacteristic : gattCharacteristics) {
            int charaProp = bluetoothGattCharacteristic.getProperties();
            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                Log.e(TAG, "" + bluetoothGattCharacteristic.getUuid().toString());

                if (bluetoothGattCharacteristic.getUuid().toString().equals(NOTIFY_UUID)) {
                    notifyCharacteristic = bluetoothGattCharacteristic;
                } else {
                    Log.e(TAG, "getFeasycomCharacteristic: 1");
                    Log.e(TAG, "getFeasycomCharacteristic: 2");
                }
            }


            if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                Log.e(TAG, "发现Write Without Response特征值" + bluetoothGattCharacteristic.getUuid().toString());
                if (writeCharacteristic == null) {
                    Log.e(TAG, "setCharacteristic: ");
                    writeCharacteristic = bluetoothGattCharacteristic;
                }

            }


        }

        //没有可写特征值时，改用无响应写入的特征值
        if (writeCharacteristic == null) {
            List<BluetoothGattCharacteristic> characteristics = gattService.getCharacteristics();
            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {
                Log.e(TAG, "" + bluetoothGattCharacteristic.getUuid().toString());
                if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                    Log.e(TAG, "setCharacteristic: ");
                    writeCharacteristic = bluetoothGattCharacteristic;
                }
            }
        }


    }

    /**
     * Turns notifications on or off in two steps. First the local stack is told to deliver changes
     * of this characteristic to the callback; then the Client Characteristic Configuration
     * descriptor, 0x2902, is written so the device itself starts or stops sending. A true result
     * only means the descriptor write was queued.
     */
    private boolean enableNotification(boolean enable, BluetoothGattCharacteristic characteristic) {

        if (bluetoothGatt == null || characteristic == null) {
            return false;
        }
        // Returns false early, for example when the stack rejects the request or when the
        // characteristic has no 0x2902 descriptor; in either case the device is never told to
        // send.
        if (!bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }

        BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (clientConfig == null) {
            return false;
        }

        if (enable) {
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }


        return bluetoothGatt.writeDescriptor(clientConfig);
    }
    /**
     * Starts an asynchronous connection and returns false on every path, including after
     * connectGatt is issued. The real outcome reaches callbackListener later through
     * BleGattCallback. It reports onFailure and stops at once when the device lacks BLE or the
     * default adapter is missing or switched off.
     */
    @Override
    public boolean openPort() {

        //开始连接
        UIThreadManager.onUIThread(new Runnable() {

            @Override
            public void run() {
                if (callbackListener != null) {
                    callbackListener.onConnecting();
                }
            }
        });



        if (this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {

                UIThreadManager.onUIThread(new Runnable() {

                    @Override
                    public void run() {
                        if (callbackListener != null) {
                            callbackListener.onFailure();
                        }
                    }
                });

                return false;
            }

        } else {
            UIThreadManager.onUIThread(new Runnable() {

                @Override
                public void run() {
                    if (callbackListener != null) {
                        callbackListener.onFailure();
                    }
                }
            });
            return false;
        }

        // For a well-formed address getRemoteDevice returns a device object without contacting it,
        // so reachability is only learned from the GATT callback. A malformed address makes it
        // throw IllegalArgumentException.
        mDevices = bluetoothAdapter.getRemoteDevice(mac);//通过mac地址拿到远程设备
        mPrinterDevices.setBlueName(mDevices.getName());

        if (mDevices == null) {

            UIThreadManager.onUIThread(new Runnable() {

                @Override
                public void run() {
                    if (callbackListener != null) {
                        callbackListener.onFailure();
                    }
                }
            });
        }

        // Each openPort makes a new callback instance; its methods read and write this port's
        // fields directly.
        mGattCallback=new BleGattCallback();

        // From Android M (API 23) connectGatt can be told to use the LE transport, which keeps
        // dual-mode devices from being reached over classic Bluetooth. autoConnect false requests
        // a direct connection attempt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            bluetoothGatt = mDevices.connectGatt(this.context, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);

        } else {
            bluetoothGatt = mDevices.connectGatt(this.context, false, mGattCallback);
        }

        return false;
    }

    /**
     * GATT events arrive on a system callback thread. Connection-state work is handed to
     * UIThreadManager, discovery starts its own probing thread, and notifications feed the shared
     * buffer under lock.
     */
    private class BleGattCallback extends BluetoothGattCallback
    {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {


            // All handling sits inside the listener check, so a port without a listener never
            // starts service discovery after connecting.
            if (callbackListener != null) {
                UIThreadManager.onUIThread(new Runnable() {
                    @Override
                    public void run() {

                        // With GATT_SUCCESS and STATE_CONNECTED, discoverServices is called and
                        // its result arrives in onServicesDiscovered. Any other status closes the
                        // port: status 8 reports onDisconnect and every remaining status reports
                        // onFailure.
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            switch (newState) {
                                case BluetoothProfile.STATE_CONNECTED://已连接
                                    bluetoothGatt.discoverServices();
                                    break;
                                case BluetoothProfile.STATE_CONNECTING://正在连接
                                    callbackListener.onConnecting();
                                    break;
                                case BluetoothProfile.STATE_DISCONNECTING:
                                    break;
                                // A disconnect that arrives with GATT_SUCCESS leads to no listener
                                // call here.
                                case BluetoothProfile.STATE_DISCONNECTED://连接断开

                                    break;
                            }
                        } else if (status == 8) {
                            //连接断开 已经是断开状态
                            closePort();
                            String err = "Cannot connect device with error status: " + status;
                            Log.e(TAG, err);
                            callbackListener.onDisconnect();
                        } else {
                            //未知原因导致的失败
                            closePort();
                            String err = "Cannot connect device with error status: " + status;
                            Log.e(TAG, err);
                            callbackListener.onFailure();
                        }
                    }
                });

            }
        }

        /**
         * Walks every characteristic of every service. Each notify-capable one becomes
         * notifyCharacteristic and is passed to enableNotification, and each PROPERTY_WRITE one
         * becomes writeCharacteristic, so the last match in discovery order wins for both.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            super.onServicesDiscovered(gatt, status);

            //先找服务，再特征
            List<BluetoothGattService> gattServices = bluetoothGatt.getServices();

            //循环遍历服务
            for (int i = 0; i < gattServices.size(); i++) {
                List<BluetoothGattCharacteristic> characteristics = gattServices.get(i).getCharacteristics();
                //循环设置特征值
                for (BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {

                    int charaProp = bluetoothGattCharacteristic.getProperties();


                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        Log.e(TAG, "" + bluetoothGattCharacteristic.getUuid().toString());

                        if (bluetoothGattCharacteristic.getUuid().toString().equals(NOTIFY_UUID)) {
                            Log.e(TAG, "" + bluetoothGattCharacteristic.getUuid().toString());
                            notifyCharacteristic = bluetoothGattCharacteristic;
                        } else {
                            Log.e(TAG, "设置其他NOTIFY特征值" + bluetoothGattCharacteristic.getUuid().toString());
                            notifyCharacteristic = bluetoothGattCharacteristic;
                        }

                        enableNotification(true, notifyCharacteristic);

                    }


                    if ((charaProp & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                        Log.e(TAG, "" + bluetoothGattCharacteristic.getUuid().toString());

                        if (bluetoothGattCharacteristic.getUuid().toString().equals(WRITE_UUID)) {
                            Log.e(TAG, "" + bluetoothGattCharacteristic.getUuid().toString());
                            writeCharacteristic = bluetoothGattCharacteristic;
                        } else {
                            Log.e(TAG, "设置其他Write特征值：" + bluetoothGattCharacteristic);
                            writeCharacteristic = bluetoothGattCharacteristic;
                        }
                    }

                }
            }
            // Readiness is judged by notifyCharacteristic alone. writeCharacteristic may still be
            // null here, in which case the first write searches again.
            if (notifyCharacteristic != null) {
                Log.e(TAG, "获取writeCharacteristic成功");

                // Probing runs on its own thread because checkPrinterCommand blocks in lock.wait
                // for up to two seconds per language, and blocking here would hold up the GATT
                // callback thread that delivers the replies.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (callbackListener != null) {
                            // When a command is already known, no probing happens and success is
                            // reported at once. Otherwise onCheckCommand is announced first. An
                            // IOException during probing is swallowed, so no listener call follows
                            // it.
                            if (command == null) {
                                UIThreadManager.onUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callbackListener.onCheckCommand();
                                    }
                                });

                                try {
                                    checkPrinterCommand();
                                } catch (IOException e) {

                                }
                            } else {
                                setSuccessListen(command);
                            }

                        }
                    }

                }).start();


            } else {
                Log.e(TAG, "获取writeCharacteristic失败");
                setFailureListen();
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        /**
         * Only logs. The write loop does not wait for this confirmation; it relies on
         * writeCharacteristic returning false while an earlier write is still pending, and then
         * retries after a pause.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] data = characteristic.getValue();
                Log.e(TAG, "" + HexUtils.byte2HexStr(data));
            } else {
                Log.e(TAG, "Send data failed!");
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            // rec is read once, so the posted Runnable and the receive buffer get the same bytes.
            final byte[] rec=characteristic.getValue();
            UIThreadManager.onUIThread(new Runnable(){

                @Override
                public void run(){
                    callbackListener.onReceive(rec);
                }
            });

            Log.e(TAG, ""+HexUtils.byte2HexStr(rec));
            // Empty notifications still reach onReceive but skip the buffer, so they do not end a
            // query's wait.
            if (rec.length > 0) {
                synchronized (lock) {
                    try {
                        byteArrayOutputStream.write(rec);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Wakes any thread waiting in getPrinterStatus, getPower or getPrinterModel.
                    // Those threads can only run again after this block releases lock.
                    lock.notifyAll();
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            Log.e(TAG, "onDescriptorRead" + String.format("", descriptor.getValue()));
        }
        /**
         * Only logs the negotiated MTU; SINGLE_SIZE is not changed here but through setBlePack.
         */
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            Log.e(TAG, ""+mtu);
        }
    }


    @Override
    public void setCommand(Command command) {
        this.command = command;
    }

    @Override
    public PrinterDevices getPrinterDevices() {
        return mPrinterDevices;
    }

    @Override
    public Command getCommand() {
        return command;
    }

    /**
     * Changes the piece size under lock. A write already in progress keeps the pieces it cut at
     * its start, because getListByteArray is called once per write.
     */
    @Override
    public void setBlePack(int size) {
        synchronized (lock) {
            SINGLE_SIZE = size;
        }
    }

    /**
     * Sends data synchronously and returns true only when the lengths of all accepted pieces add
     * up to data.length. For example, with pieces of 20, 20 and 5 for 45 bytes, send reaches 45
     * and the call returns true; stopping after the second piece leaves 40 and the call returns
     * false.
     */
    @Override
    public boolean writeDataImmediately(byte[] data) throws IOException {



        // Lazy fallback when discovery found no write characteristic: every discovered service is
        // searched with getFeasycomCharacteristic.
        if (writeCharacteristic == null) {
            Log.e(TAG, "");
            List<BluetoothGattService> gattServices = getSupportedGattServices();
            //查找可写入的特征值
            for (int i = 0; i < gattServices.size(); i++) {
                getFeasycomCharacteristic(gattServices.get(i));
            }
        }

        if(writeCharacteristic==null){
            return false;
        }

        byte[] sendData = data;
        List<byte[]> bytes = SDKUtils.getListByteArray(sendData, SINGLE_SIZE);
        int send = 0;
        for (int i = 0; i < bytes.size(); ) {

            writeCharacteristic.setValue(bytes.get(i));
            boolean result = bluetoothGatt.writeCharacteristic(writeCharacteristic);
            Log.e(TAG, "send result" + result);
            // A rejected piece is not counted and i does not advance, so after a 15 ms sleep the
            // same piece is tried again. A connected but busy link therefore keeps looping until
            // the piece is accepted.
            if (result == false) {
                Log.e(TAG, "send error");
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                send = send + bytes.get(i).length;
                i++;
            }
            // && binds tighter than ||, so the connection check only runs after a rejected write.
            // The loop stops early when closePort has cleared writeCharacteristic, or when a
            // rejection comes while the link is down.
            if (writeCharacteristic == null || !result && !isGattConnected()) {
                Log.e(TAG, "Interrupt transmission");
                break;
            }
        }
        bytes.clear();

        if (send == sendData.length) {
            Log.e(TAG, "send success");
            return true;
        } else {
            return false;
        }

    }

    /** Whether the GATT link to the device is still up, as BluetoothManager sees it. */
    private boolean isGattConnected() {
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE))
                .getConnectionState(mDevices, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * 打印pdf文件
     */
    @Override
    public boolean writePDFToEsc(File file, int width) throws Exception {
        // Renders the file to one bitmap per page at the given width, converts each page to ESC
        // raster bytes with drawEscPDF and sends the pages in order, ignoring the write results.
        // Returns true right after the last page. With a zero-length array the loop is skipped,
        // one empty write is sent and false is returned.
        Bitmap[] bitmaps = PDFUtils.PDFToBitmap(file, width);
        if (bitmaps == null) {
            return false;
        }
        for (int i = 0; i < bitmaps.length; i++) {
            byte[] draw = PDFUtils.drawEscPDF(bitmaps[i]);

            writeDataImmediately(draw);

            if (i == bitmaps.length - 1) {
                return true;
            }
        }
        writeDataImmediately(new byte[]{});
        return false;
    }

    /**
     * Sends a PDF as TSC jobs. Each page, or each slice of a page, gets a SIZE line, a cutter
     * setting, a GAP line and the bitmap bytes, with every part written by a separate
     * writeDataImmediately call whose result is ignored.
     */
    @Override
    public boolean writePDFToTsc(File file, int width, int gap, boolean moveTofold, boolean numflag, boolean densflag, int cutHeight) throws Exception {
        if (file == null) {
            throw new Exception("File cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(width))) {
            throw new Exception("printWidth cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(gap))) {
            throw new Exception("gap cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(cutHeight))) {
            throw new Exception("cutHeight cannot be empty");
        }
        Bitmap[] bitmaps = PDFUtils.PDFToBitmap(file, width);
        if (bitmaps == null) {
            return false;
        }
        // A gap above zero, or a cutHeight of zero, prints each page whole with the caller's gap.
        // Otherwise every page is cut into cutHeight-row slices sent with zero gap; a negative gap
        // with a nonzero cutHeight also takes the slicing path.
        if (gap > 0 || cutHeight == 0) {
            //每页整页打印
            for (int i = 0; i < bitmaps.length; i++) {
                // Label size comes from pixels divided by 8 when numflag is set and by 12
                // otherwise. A 576-wide, 800-tall page gives 72 and 100 with numflag, or 48 and 66
                // without it.
                String sizeStr = "\r\nSIZE " + (bitmaps[i].getWidth() / (numflag ? 8 : 12)) + "" + (bitmaps[i].getHeight() / (numflag ? 8 : 12)) + "";
                writeDataImmediately(sizeStr.getBytes(""));
                String gapStr = "GAP " + gap + "";
                // The cutter is enabled only for the last page and only when moveTofold is set;
                // every earlier page gets SET CUTTER OFF.
                if (moveTofold && i == bitmaps.length - 1) {
                    writeDataImmediately("SET CUTTER 1\r\n".getBytes(""));
                } else {
                    writeDataImmediately("SET CUTTER OFF\r\n".getBytes(""));
                }
                writeDataImmediately(gapStr.getBytes(""));
                writeDataImmediately("".getBytes(""));
                // densflag chooses drawTscPDFLib over drawTscPDF for the bitmap bytes.
                if (densflag) {
                    writeDataImmediately(PDFUtils.drawTscPDFLib(bitmaps[i]));
                } else {
                    writeDataImmediately(PDFUtils.drawTscPDF(bitmaps[i]));
                }
                writeDataImmediately("".getBytes(""));
                // Returns true after the last page; a zero-length page array falls through to
                // false.
                if (i == bitmaps.length - 1) {
                    return true;
                }
            }
        } else {
            //每页按切割高度分块打印
            for (int i = 0; i < bitmaps.length; i++) {
                List<Bitmap> listBit = ImageCrop(bitmaps[i], cutHeight);
                for (int m = 0; m < listBit.size(); m++) {
                    String sizeStr = "\r\nSIZE " + (listBit.get(m).getWidth() / (numflag ? 8 : 12)) + "" + (listBit.get(m).getHeight() / (numflag ? 8 : 12)) + "";
                    writeDataImmediately(sizeStr.getBytes(""));
                    // In the slicing path the cutter fires only after the final slice of the final
                    // page.
                    if (moveTofold && m == listBit.size() - 1 && i == bitmaps.length - 1) {
                        writeDataImmediately("SET CUTTER 1\r\n".getBytes(""));
                    } else {
                        writeDataImmediately("SET CUTTER OFF\r\n".getBytes(""));
                    }
                    writeDataImmediately("GAP 0 mm,0 mm\r\n".getBytes(""));
                    writeDataImmediately("".getBytes(""));
                    if (densflag) {
                        writeDataImmediately(PDFUtils.drawTscPDFLib(listBit.get(m)));
                    } else {
                        writeDataImmediately(PDFUtils.drawTscPDF(listBit.get(m)));
                    }
                    writeDataImmediately("".getBytes(""));
                }
                // listBit is cleared only for the final page; earlier pages' lists are simply
                // replaced on the next pass.
                if (i == bitmaps.length - 1) {
                    listBit.clear();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 根据指定宽度加载bitmap (用Tscde 库打印Ture)
     *
     * @param width 宽度
     */
    @Override
    public boolean writeBitmapToTsc(Bitmap bmp, int width, boolean moveTofold, boolean numflag, boolean densflag, int cutHeight) throws Exception {
        if (bmp == null) {
            throw new Exception("Bitmap cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(width))) {
            throw new Exception("printWidth cannot be empty");
        }
        if (TextUtils.isEmpty(String.valueOf(cutHeight))) {
            throw new Exception("cutHeight cannot be empty");
        }
        if (bmp != null) {
            //宽度按8对齐，高度等比缩放
            int newBmpWidth=(width+7)/8*8;
            int newBmpHeight=bmp.getHeight()*newBmpWidth/bmp.getWidth();
            Log.d("BMP","bmp.getWidth() "+bmp.getWidth());
            Bitmap newBmp = GpUtils.resizeImage(bmp, newBmpWidth, newBmpHeight);
            // A cutHeight of 0 becomes the full height, so the image goes out as one slice;
            // passing 0 to ImageCrop directly would divide by zero in its modulo.
            List<Bitmap> listBit = ImageCrop(newBmp, cutHeight == 0 ? newBmp.getHeight() : cutHeight);
        for (int m = 0; m < listBit.size(); m++) {
                 String sizeStr = "\r\nSIZE " + (listBit.get(m).getWidth() / (numflag ? 8 : 12)) + "" + (listBit.get(m).getHeight() /(numflag ? 8 : 12)) + "";
                 writeDataImmediately(sizeStr.getBytes(""));
                 writeDataImmediately("GAP 0 mm,0 mm\r\n".getBytes(""));
                 // The cutter is set only on the last slice when moveTofold is set, and the method
                 // returns true right after that slice.
                 if (moveTofold && m == listBit.size() - 1) {
                    writeDataImmediately("SET CUTTER 1\r\n".getBytes(""));
                 } else {
                    writeDataImmediately("SET CUTTER OFF\r\n".getBytes(""));
                 }
                writeDataImmediately("".getBytes(""));
                writeDataImmediately(PDFUtils.drawTscPDFLib(listBit.get(m)));
                writeDataImmediately("".getBytes(""));
                if (m == listBit.size() - 1) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 切割图片
     */
    public static List<Bitmap> ImageCrop(Bitmap bitmap, int cutHeight) {
        // Cuts the bitmap top to bottom into full cutHeight strips plus one shorter strip for any
        // remainder. Height 1000 with cutHeight 300 gives strips at y 0, 300 and 600 of 300 rows
        // each; then plus = 100 adds a last strip at y 900 of 100 rows. cutHeight must be
        // positive, because 0 makes the modulo throw ArithmeticException.
        List<Bitmap> listBit = new ArrayList<>();
        int plus = bitmap.getHeight() % cutHeight;
        for (int y = 0; y < bitmap.getHeight() - bitmap.getHeight() % cutHeight; y += cutHeight) {
            Bitmap tmp = cutBitmap(bitmap, y, cutHeight);
            listBit.add(tmp);
        }
        if (plus > 0) {
            Bitmap tmp = cutBitmap(bitmap, bitmap.getHeight() - bitmap.getHeight() % cutHeight, bitmap.getHeight() % cutHeight);
            listBit.add(tmp);
        }
        return listBit;
    }

    /**
     * Returns a full-width strip of newheight rows starting at posY, with no matrix and no
     * filtering. posY plus newheight must not exceed the source height, or createBitmap throws
     * IllegalArgumentException. The log call uses the width as tag and the height as message.
     */
    public static Bitmap cutBitmap(Bitmap bitmap, int posY, int newheight) {
        int newwidth = bitmap.getWidth();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String width_Str = String.valueOf(width);
        String height_Str = String.valueOf(height);
        Log.e(width_Str, height_Str);
        return Bitmap.createBitmap(bitmap, 0, posY, newwidth, newheight, null, false);
    }
    /**
     * Returns -1 for a null command or when no reply arrives within about two seconds. Otherwise
     * it decodes the first reply byte by language and, when no rule matches, returns that byte as
     * an unsigned value from 0 to 255.
     */
    @Override
    public int getPrinterStatus(Command command) throws IOException {
        if (command == null) {
            return -1;
        }


        // Old bytes are cleared before the request, so a late reply to an earlier query is not
        // read as this one's answer.
        synchronized (lock) {
            if (byteArrayOutputStream.size() > 0) {
                byteArrayOutputStream.reset();
            }
        }

        switch (command) {
            case ESC:
                //发送esc的查询状态的指令
                writeDataImmediately(new byte[]{});
                break;
            case TSC:
                //发送tsc的查询状态的指令
                writeDataImmediately(new byte[]{});
                break;
            case CPCL:
                //发送cpcl的查询状态的指令
                writeDataImmediately(new byte[]{});
                break;
        }

        byte[] bytes = new byte[1];
        int status = 0;

        long endtime = SystemClock.uptimeMillis() + 2 * 1000;

        // Waits in 500 ms steps and leaves as soon as any byte arrives or the two-second deadline
        // passes. Holding lock here is fine because wait releases it, which lets
        // onCharacteristicChanged append.
        if (writeCharacteristic != null) {
            synchronized (lock) {
                //等待打印机返回数据，最多2秒
                while (byteArrayOutputStream.size() == 0) {
                    if (endtime <= SystemClock.uptimeMillis()) {
                        break;
                    }
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {

                    }
                }
                if (byteArrayOutputStream != null && byteArrayOutputStream.size() > 0) {
                    status = byteArrayOutputStream.size();
                    bytes = byteArrayOutputStream.toByteArray();
                }
            }

            LogUtils.e("status" + status);
        } else {
            // Without a write characteristic the call still sleeps out the full two seconds in 100
            // ms steps, and then returns -1 because status stays 0.
            while (true) {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                }
                if (endtime <= SystemClock.uptimeMillis()) {
                    break;
                }

            }

        }

        if (status > 0) {
            int tmp;

            // Tests run in order and the first match wins. For ESC, 0x12 gives 0, and 0x64 gives
            // -2 because its 0x20 bit is tested before 0x04 and 0x40. For TSC, 0x06 has 0x04 set
            // and gives -2.
            switch (command) {
                case ESC:
                    tmp = bytes[0];
                    if (tmp == 0x12) {
                        return 0x0;
                    } else if ((tmp & 0x20) > 0) {
                        return -2;
                    } else if ((tmp & 0x04) > 0) {
                        return -3;
                    } else if ((tmp & 0x40) > 0) {
                        return -4;
                    }
                    break;
                case TSC:
                    tmp = bytes[0];
                    if (tmp == 0x00) {
                        return 0;
                    } else if ((tmp & 0x20) > 0) {
                        return 1;
                    } else if ((tmp & 0x04) > 0) {
                        return -2;
                    } else if ((tmp & 0x01) > 0) {
                        return -3;
                    } else if ((tmp & 0x80) > 0) {
                        return -4;
                    } else if ((tmp & 0x02) > 0) {
                        return -5;
                    } else if ((tmp & 0x03) > 0) {
                        return -6;
                    } else if ((tmp & 0x05) > 0) {
                        return -7;
                    } else if ((tmp & 0x08) > 0) {
                        return -8;
                    } else if ((tmp & 0x09) > 0) {
                        return -9;
                    } else if ((tmp & 0x0A) > 0) {
                        return -10;
                    } else if ((tmp & 0x0B) > 0) {
                        return -11;
                    } else if ((tmp & 0x0C) > 0) {
                        return -12;
                    } else if ((tmp & 0x0D) > 0) {
                        return -13;
                    } else if ((tmp & 0x10) > 0) {
                        return -14;
                    }
                    break;
                // For CPCL, 0x03 has bit 0x01 and gives 1, an exact 0x02 gives -2, and 0x08
                // matches nothing and falls through.
                case CPCL:
                    tmp = bytes[0];
                    if (tmp == 0) {
                        return 0;
                    } else if ((tmp & 0x01) > 0) {
                        return 1;
                    } else if (tmp == 0x02) {
                        return -2;
                    } else if (tmp == 0x04) {
                        return -3;
                    } else if (tmp == 0x06) {
                        return -4;
                    }
                    break;
            }

            // The mask turns the signed byte into 0 to 255. For example, 0x90 under ESC matches no
            // test and is returned as 144 rather than -112.
            return bytes[0] & 0xff;
        }

        return -1;
    }

    /**
     * Uses the same reset, request and two-second wait as getPrinterStatus. It maps a first reply
     * byte of the ASCII digits '1' to '5' to the ints 1 to 5; any other byte, or no reply, gives
     * -1.
     */
    @Override
    public int getPower() throws IOException {
        synchronized (lock) {
            if (byteArrayOutputStream.size() > 0) {
                byteArrayOutputStream.reset();
            }
        }

        //发送tspl查询电池信息
        writeDataImmediately(new byte[]{});

        byte[] bytes = new byte[1];
        int status = 0;
        long endtime = SystemClock.uptimeMillis() + 2 * 1000;

        if (writeCharacteristic != null) {
            synchronized (lock) {
                //等待打印机返回数据，最多2秒
                while (byteArrayOutputStream.size() == 0) {
                    if (endtime <= SystemClock.uptimeMillis()) {
                        break;
                    }
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {

                    }
                }
                if (byteArrayOutputStream != null && byteArrayOutputStream.size() > 0) {
                    status = byteArrayOutputStream.size();
                    bytes = byteArrayOutputStream.toByteArray();
                }
            }
            LogUtils.e("status" + status);
        } else {
            while (true) {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                }
                if (endtime <= SystemClock.uptimeMillis()) {
                    break;
                }

            }

        }

        if (status > 0) {
            if (bytes[0] == '1') {
                return 1;
            } else if (bytes[0] == '2') {
                return 2;
            } else if (bytes[0] == '3') {
                return 3;
            } else if (bytes[0] == '4') {
                return 4;
            } else if (bytes[0] == '5') {
                return 5;
            } else {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Returns an empty string for a null command. Unlike the status query, it does not stop at the
     * first reply but always waits out the whole two seconds, so an answer split over several
     * notifications is gathered.
     */
    @Override
    public String getPrinterModel(Command command) throws IOException {
        if (command == null) {
            return "";
        }

        synchronized (lock) {
            if (byteArrayOutputStream.size() > 0) {
                byteArrayOutputStream.reset();
            }
        }

        switch (command) {
            case ESC:
                //发送esc的查询状态的指令
                writeDataImmediately(new byte[]{});
                break;
            case TSC:
                //发送tsc的查询状态的指令
                writeDataImmediately(new byte[]{});
                break;
            case CPCL:
                //发送cpcl的查询状态的指令
                writeDataImmediately(new byte[]{});
                break;
        }

        byte[] bytes = new byte[32];
        int status = 0;
        long endtime = SystemClock.uptimeMillis() + 2 * 1000;

        if (writeCharacteristic != null) {
            synchronized (lock) {
                //收集打印机返回的全部数据，等满2秒
                while (endtime > SystemClock.uptimeMillis()) {
                    try {
                        lock.wait(500);
                    } catch (InterruptedException e) {

                    }
                }
                if (byteArrayOutputStream != null && byteArrayOutputStream.size() > 0) {
                    status = byteArrayOutputStream.size();
                    bytes = byteArrayOutputStream.toByteArray();
                }
            }
            LogUtils.e("status" + status);
        } else {
            while (true) {

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {

                }
                if (endtime <= SystemClock.uptimeMillis()) {
                    break;
                }

            }

        }

        // The buffer is decoded with the platform default charset. Without a reply, bytes keeps
        // its initial 32 zero bytes, so a string of 32 NUL characters comes back.
        if (bytes.length > 0) {
            return new String(bytes);
        }

        return null;
    }

    /**
     * Uses the same piece-and-retry loop as the byte[] overload. It converts the Vector first,
     * sleeps 30 ms rather than 15 after a rejected write, and empties the caller's Vector once
     * done, whether or not everything was sent.
     */
    @Override
    public boolean writeDataImmediately(Vector<Byte> data) throws IOException {

        if (writeCharacteristic == null) {
            Log.e(TAG, "");
            List<BluetoothGattService> gattServices = getSupportedGattServices();
            //查找可写入的特征值
            for (int i = 0; i < gattServices.size(); i++) {
                getFeasycomCharacteristic(gattServices.get(i));
            }
        }

        if (writeCharacteristic == null) {
            return false;
        }

        byte[] sendData = SDKUtils.convertVectorByteToBytes(data);

        List<byte[]> bytes = SDKUtils.getListByteArray(sendData, SINGLE_SIZE);
        int send = 0;
        for (int i = 0; i < bytes.size(); ) {

            writeCharacteristic.setValue(bytes.get(i));
            boolean result = bluetoothGatt.writeCharacteristic(writeCharacteristic);
            Log.e(TAG, "send result" + result);
            if (result == false) {
                Log.e(TAG, "send error");
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                send = send + bytes.get(i).length;
                i++;
            }
            if (writeCharacteristic == null || !result && !isGattConnected()) {
                Log.e(TAG, "Interrupt transmission");
                break;
            }
        }

        data.clear();
        bytes.clear();
        if (send == sendData.length) {
            Log.e(TAG, "send success");
            return true;
        } else {
            return false;
        }

    }


    /**
     * Services known from the last discovery on bluetoothGatt; null before openPort has created a
     * GATT client.
     */
    public List<BluetoothGattService> getSupportedGattServices() {

        if (bluetoothGatt == null) {
            return null;
        }
        return bluetoothGatt.getServices();


    }

    /**
     * Delegates to PortManager; notification bytes go to byteArrayOutputStream and onReceive, not
     * through this method.
     */
    @Override
    public int readData(byte[] buffer) throws IOException {
        return super.readData(buffer);
    }

    /**
     * Clearing writeCharacteristic first makes a write loop on another thread stop at its next
     * check, and forces the next write to search again. disconnect then close releases the client.
     * synchronized serializes concurrent calls, including those made from the connection callback,
     * and the method always returns true.
     */
    @Override
    public synchronized boolean closePort() {
        Log.e(TAG, "closePort BLE_BLUETooth");
        this.writeCharacteristic = null;

        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
        }

        return true;
    }

}
