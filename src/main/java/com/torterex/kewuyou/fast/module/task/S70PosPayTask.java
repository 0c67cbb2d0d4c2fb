/*
 * Runs a payment through a device reached over a USB serial link. initPort finds the device by
 * product ID and opens its first port at 9600 baud, handShake sends a fixed frame and waits for an
 * accepted reply, and consume sends a purchase frame carrying the amount and reads until a
 * complete reply frame arrives. exec calls these three in that order and closes the port
 * afterwards. Both read loops share the retry counter and the cancel flag. A successful purchase
 * reply becomes a PayMethod passed to onPaySucceed, and failures are reported through error with a
 * message.
 */
package com.torterex.kewuyou.fast.module.task;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.DecimalUtil;
import com.torterex.kewuyou.fast.model.bean.PayMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class S70PosPayTask extends Task {

    private static final String TAG = "S70PosPayTask";

    /**
     * cancel may set this from another thread, so it is volatile. The loops check it only between
     * reads, so a blocked read still runs to its timeout (up to mTimeOutPay in consume) before the
     * task stops.
     */
    private volatile boolean mRelease = false;

    /**
     * Per-read timeout in milliseconds while waiting for the purchase reply; handshake reads use
     * 2000 ms instead.
     */
    private int mTimeOutPay = 30 * 1000;

    /**
     * Counts read rounds that found no complete frame. It is never reset, so consume only gets the
     * rounds handShake left unused out of MAX_TRY_COUNT.
     */
    private int mTryCount = 0;

    private int MAX_TRY_COUNT = 50;

    private long mPrice;

    private byte[] mPkgHandShake;

    private byte[] mPkgConsume;

    public S70PosPayTask(TaskListener listener, float price) {
        super(listener);
        // The amount is scaled by 100 and truncated, because the frame carries it as a whole
        // decimal number.
        mPrice = (long) DecimalUtil.mul(price, 100f);
        mPkgHandShake = hexToByte("020100030099039A");
        // The amount goes in as ten zero-padded decimal digits, e.g. mPrice 1250 becomes
        // "0000001250".
        String pkg = "0201000E0001" + String.format("%010d", mPrice) + "AAAA0000000203";
        // The checksum is one XOR over every byte of the frame, appended as its final byte.
        String xor = getXor(pkg);
        mPkgConsume = hexToByte(pkg + xor);
    }

    @Override
    public void exec() throws Exception {

        UsbSerialPort usbSerialPort = initPort();
        // The port is opened before the try, so a failing initPort leaves nothing to close. The
        // finally closes the port after success, failure or exception.
        try {

            // handShake returns false both for a reply without the marker and when cancel ends its
            // loop, so a cancelled handshake is reported as a connection failure.
            if (!handShake(usbSerialPort)) {
                error("连接pos失败");
            }

            Log.i(TAG, "握手成功，准备消费");

            consume(usbSerialPort);

        } catch (Exception e) {
            throw e;
        } finally {
            try {
                usbSerialPort.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private UsbSerialPort initPort() throws Exception {
        UsbManager usbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
        List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber()
                .findAllDrivers(usbManager);

        UsbSerialDriver driver = null;
        for (UsbSerialDriver usbSerialDriver : availableDrivers) {
            // Only the first driver whose device has this product ID is used; other serial devices
            // are skipped.
            if (usbSerialDriver.getDevice().getProductId() == 8963) {
                driver = usbSerialDriver;
                break;
            }
        }

        if (driver == null) {
            error("未找到pos设备");
        }

        UsbDevice device = driver.getDevice();

        // UsbManager.openDevice returns null when the app has no permission for the device yet.
        UsbDeviceConnection connection = usbManager.openDevice(device);
        if (connection == null) {

            String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
            // Permission is requested through a broadcast PendingIntent, with FLAG_MUTABLE from
            // API level S so the system can attach the result. Nothing waits for the answer, so
            // the task must be run again after the user grants it.
            usbManager.requestPermission(device, PendingIntent.getBroadcast(App.getContext(), 0, new Intent(ACTION_USB_PERMISSION).setPackage(App.getContext().getPackageName()), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
            error("请授权后重试");
        }

        UsbSerialPort usbSerialPort = driver.getPorts().get(0);
        usbSerialPort.open(connection);
        // 9600 baud, 8 data bits, 1 stop bit, and parity constant 0, which is no parity in
        // usb-serial-for-android.
        usbSerialPort.setParameters(9600, 8, 1, 0);
        return usbSerialPort;
    }

    private boolean handShake(UsbSerialPort usbSerialPort) throws Exception {

        // Bytes from every read pile up here, because one frame may arrive split across several
        // 16-byte reads.
        List<Byte> mBuffer = new ArrayList<>();
        int write = usbSerialPort.write(mPkgHandShake, 2000);
        if (write == -1) {
            error("握手失败");
        }

        while (true && !mRelease) {
            byte[] buf = new byte[16];
            int len = usbSerialPort.read(buf, 2000);
            if (len == -1) {
                error("握手失败");
            }

            for (int i = 0; i < len; i++) {
                mBuffer.add(buf[i]);
            }

            // a frame starts with 0x02 and its length byte at offset 3 matches the received size
            for (int i = 0; i < mBuffer.size(); i++) {
                if (mBuffer.get(i) != 0x02) {
                    continue;
                }

                // The first test keeps i + 3 inside the buffer. The second compares the length
                // byte with the whole buffer size minus 5, so with 10 buffered bytes the byte at i
                // + 3 must be 5. A partial frame fails and more is read.
                if (mBuffer.size() - 3 > i && mBuffer.get(i + 3) == mBuffer.size() - 5) {
                    String msg = byteToHex(mBuffer);
                    // The hex of the whole buffer is searched for the marker; any other complete
                    // frame counts as a refused handshake.
                    if (msg.contains("993030")) {
                        mBuffer.clear();
                        return true;
                    } else {
                        return false;
                    }
                }
            }

            // Reached when this round produced no complete frame, including a read that returned
            // no bytes.
            mTryCount++;
            if (mTryCount >= MAX_TRY_COUNT) {
                error("尝试次数过多，已取消查询，请确认顾客是否支付");
                break;
            }
        }

        return false;
    }

    private void consume(UsbSerialPort usbSerialPort) throws Exception {

        List<Byte> mBuffer = new ArrayList<>();
        int write = usbSerialPort.write(mPkgConsume, 1000);
        if (write == -1) {
            error("交易失败");
        }

        while (true && !mRelease) {
            byte[] buf = new byte[16];
            // Each read here may wait the full mTimeOutPay, so the remaining tries can span far
            // longer than the handshake.
            int len = usbSerialPort.read(buf, mTimeOutPay);
            if (len == -1) {
                error("交易失败");
            }
            for (int i = 0; i < len; i++) {
                mBuffer.add(buf[i]);
            }

            // The hex of the entire buffer is logged and later kept as pay_no.
            String msg = byteToHex(mBuffer);
            Log.i(TAG, "支付结果：" + msg + "\r\n size" + mBuffer.size());

            for (int i = 0; i < mBuffer.size(); i++) {
                if (mBuffer.get(i) != 0x02) {
                    continue;
                }

                if (mBuffer.size() - 3 > i && mBuffer.get(i + 3) == mBuffer.size() - 5) {
                    // Status comes from buffer positions 6 and 7, and the payment type from
                    // position 12, counted from the buffer start and not from i. Both status bytes
                    // equal to 0x30 means success.
                    if (mBuffer.get(6) == 0x30 && mBuffer.get(7) == 0x30) {
                        String paymentName = getPayName(mBuffer.get(12));
                        PayMethod payMethod = new PayMethod();
                        payMethod.name = paymentName;
                        // Divides the scaled amount by 100 to undo the constructor's
                        // multiplication.
                        payMethod.price = DecimalUtil.trim(DecimalUtil.trim(mPrice) / 100f);
                        payMethod.pay_no = msg;
                        onPaySucceed(payMethod);
                        Log.i(TAG, "支付成功：" + msg);
                        return;
                    } else {
                        error("交易失败");
                        Log.e(TAG, "交易失败：" + msg);
                        return;
                    }
                }
            }

            mTryCount++;
            if (mTryCount >= MAX_TRY_COUNT) {
                error("获取支付结果失败，请确认支付结果");
                break;
            }
        }
    }

    /**
     * Maps the reply's payment-type byte to a display name. Codes outside 0x01 to 0x08 return
     * null, which leaves PayMethod.name null.
     */
    private String getPayName(Byte paymentType) {
        switch (paymentType) {
            case 0x01: {
                return "银行卡支付";
            }
            case 0x02:
            case 0x03: {
                return "微信支付";
            }
            case 0x04:
            case 0x05: {
                return "支付宝";
            }
            case 0x06:
            case 0x07: {
                return "丰收互联";
            }
            case 0x08: {
                return "银联支付";
            }
            default:
                return null;

        }
    }

    /**
     * Decodes two hex digits per byte through Integer.decode, which accepts either letter case.
     * For example, "FF" gives 255, and the cast makes it -1. A string of odd length loses its last
     * digit.
     */
    public byte[] hexToByte(String hex) {
        byte[] buf = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            buf[i] = (byte) Integer.decode("0x" + hex.substring(i * 2, i * 2 + 1) + hex.substring(i * 2 + 1, i * 2 + 2)).intValue();
        }
        return buf;
    }

    public String byteToHex(byte... src) {
        List<Byte> buf = new ArrayList<>();
        for (byte data : src) {
            buf.add(data);
        }
        return byteToHex(buf);
    }

    public String byteToHex(List<Byte> src) {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < src.size(); i++) {
            // Masking with 0xFF stops a negative byte from sign-extending, so -1 gives "ff" rather
            // than "ffffffff".
            String hexString = Integer.toHexString(src.get(i) & 0xFF);
            // Single digits are padded, so 0x0A becomes "0a". The output is lower-case.
            if (hexString.length() == 1) {
                hexString = '0' + hexString;
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString().trim();
    }

    public String getXor(String msg) {
        return getXor(hexToByte(msg));
    }

    /**
     * XORs all bytes into one, e.g. 0x02, 0x01, 0x00 give 0x03, returned as "03". An empty array
     * throws, because data[0] is read first.
     */
    public String getXor(byte[] data) {
        byte temp = data[0];
        for (int i = 1; i < data.length; i++) {
            byte cData = data[i];
            temp ^= cData;
        }
        return byteToHex(temp);
    }

    @Override
    public void cancel() {
        // Only raises the flag; the running loop sees it after its current read returns.
        mRelease = true;
    }

    /**
     * Empty hook, called on the thread running exec when a purchase succeeds. Subclasses override
     * it to take the result.
     */
    public void onPaySucceed(PayMethod payMethod) {
    }
}
