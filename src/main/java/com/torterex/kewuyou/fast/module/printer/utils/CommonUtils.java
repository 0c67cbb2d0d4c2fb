package com.torterex.kewuyou.fast.module.printer.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.Constant;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 常用的一些方法的封装
 * 
 */
public class CommonUtils {

    /**
     * 获取缓存的根目录，判断缓存是存放在内部(ROM)还是外部存储(SDCard)
     */
    public static String getCacheRootPath(Context context) {
        // Internal files dir is used only when external storage is not mounted and is removable.
        // Otherwise Constant's cache directory is used.
        String cachePath;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && isExternalStorageRemovable()) {
            cachePath = context.getFilesDir().getPath();
        } else {
            cachePath = Constant.getCacheDirectory().getPath();
        }
        return cachePath;
    }

    /**
     * 设置完整的缓存路径
     */
    public static String setCachePath(Context context, String dirName) {
        // dirName is appended with no separator, so "/img" yields root + "/img".
        return getCacheRootPath(context) + dirName;
    }

    /**
     * 判断外部存储是否可移除
     */
    public static boolean isExternalStorageRemovable() {
        // Below Gingerbread, storage is reported as not removable.
        if (hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return false;
    }


    /**
     * Check if OS version has Froyo APIs.
     * 
     * @return true if the device's OS version has Froyo APIs.
     */
    public static boolean hasFroyo() {
        // Can use static final constants like FROYO, declared in later versions
        // of the OS since they are inlined at compile time. This is guaranteed
        // behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * Check if OS version has Gingerbread APIs.
     * 
     * @return true if the device's OS version has Gingerbread APIs.
     */
    public static boolean hasGingerbread() {
        // Can use static final constants like GINGERBREAD, declared in later
        // versions of the OS since they are inlined at compile time. This is
        // guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Check if OS version has Honeycomb APIs.
     * 
     * @return true if the device's OS version has Honeycomb APIs.
     */
    public static boolean hasHoneycomb() {
        // Can use static final constants like HONEYCOMB, declared in later
        // versions of the OS since they are inlined at compile time. This is
        // guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Check if OS version has Honeycomb MR1 APIs.
     * 
     * @return true if the device's OS version has Honeycomb MR1 APIs.
     */
    public static boolean hasHoneycombMR1() {
        // Can use static final constants like HONEYCOMB, declared in later
        // versions of the OS since they are inlined at compile time. This is
        // guaranteed behavior.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * Check if OS version has Jelly Bean APIs.
     * 
     * @return true if the device's OS version has Jelly Bean APIs.
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Check if OS version has KitKat APIs.
     * 
     * @return true if the device's OS version has KitKat APIs.
     */
    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }


    /**
     * 获取客户端版本号
     */
    public static String getClientVersion(Context context) {
        // Returns "" when the version name is missing or the package lookup throws, and never
        // returns null.
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            if (null == version || version.length() == 0) {
                version = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns 32 lowercase hex characters of the MD5 of the string's bytes in the platform default
     * charset. A null input or a missing MD5 algorithm returns null.
     */
    public static String md5(String string) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f' };
        try {
            byte[] btInput = string.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int before the shift, and & 0xf keeps only the high
                // nibble. For example, (byte) 0xAB gives 'a' then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Picks each character uniformly from str by position. A count of zero or less returns "".
     */
    public static String getRandomStr(int count) {
        String str = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        int count1 = count;
        for (int i = 0; i < count1; i++) {
            // Math.random() is below 1, so index runs 0 to length - 1 and substring never
            // overruns.
            int index = (int) (Math.random() * str.length());
            sb.append(str.substring(index, index + 1));
        }
        return sb.toString();
    }

    public static String getRandomStrV2(int counts) {
        // 字符源，可以根据需要删减
        String generateSource = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer rtnStr = new StringBuffer();
        // 循环随机获得当次值
        for (int i = 0; i < counts; i++) {
            // randomInt(61) yields 0..61, covering every index of the 62-character source.
            rtnStr.append(generateSource.charAt(randomInt(generateSource.length() - 1)));
        }
        return rtnStr.toString();
    }

    private static int randomInt(int minInt) {
        // Rounding makes both ends half as likely as inner values. With 61, the results 0 and 61
        // each come up with probability 1/122, and every other value with 1/61.
        return (int) Math.round(Math.random() * minInt);
    }

    public static void browser(Context context, String oUrl) {
        // startActivity throws ActivityNotFoundException when no app handles the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(oUrl)));

    }


    //得到所有USB打印机的产品ID
    public static ArrayList<String> getUsbPathNames() {
        UsbManager mUsbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        ArrayList<String> deviceNames = new ArrayList<String>();
        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            int interfaceCount = usbDevice.getInterfaceCount();
            int i;
            for(i=0;i< interfaceCount;i++){
                UsbInterface usbInterface = usbDevice.getInterface(i);
                if(usbInterface.getInterfaceClass()!= UsbConstants.USB_CLASS_PRINTER) continue;

                UsbEndpoint usbEndpointTmp;
                UsbEndpoint usbEndpoint = null;
                int endpointCount = usbInterface.getEndpointCount();
                for(int j=0;j<endpointCount;j++){
                    usbEndpointTmp = usbInterface.getEndpoint(j);
                    // Bulk 批量传输 // Direction_out 输出,主机->设备
                    if(usbEndpointTmp.getDirection()== UsbConstants.USB_DIR_OUT
                            && usbEndpointTmp.getType()==UsbConstants.USB_ENDPOINT_XFER_BULK){
                        usbEndpoint = usbEndpointTmp;
                        break;
                    }
                }
                if(usbEndpoint!=null) break;

            }
            // The loop finishes with i == interfaceCount only when it never breaks. That means no
            // printer-class interface with a bulk OUT endpoint was found.
            if(i==interfaceCount) continue;//没有找到usbclass为打印机的接口

            // Devices of the same model share a product ID, so the list can hold duplicates.
            deviceNames.add(usbDevice.getProductId()+"");
        }

        return deviceNames;
    }

    //得到所有USB打印机的设备名
    public static ArrayList<String> getUsbPathMNames() {
        UsbManager mUsbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        ArrayList<String> deviceNames = new ArrayList<String>();
        while (deviceIterator.hasNext()) {
            UsbDevice usbDevice = deviceIterator.next();
            int interfaceCount = usbDevice.getInterfaceCount();
            int i;
            for (i = 0; i < interfaceCount; i++) {
                UsbInterface usbInterface = usbDevice.getInterface(i);
                if (usbInterface.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER)
                    continue;

                UsbEndpoint usbEndpointTmp;
                UsbEndpoint usbEndpoint = null;
                int endpointCount = usbInterface.getEndpointCount();
                for (int j = 0; j < endpointCount; j++) {
                    usbEndpointTmp = usbInterface.getEndpoint(j);
                    // Bulk 批量传输 // Direction_out 输出,主机->设备
                    if (usbEndpointTmp.getDirection() == UsbConstants.USB_DIR_OUT
                            && usbEndpointTmp.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                        usbEndpoint = usbEndpointTmp;
                        break;
                    }
                }
                if (usbEndpoint != null) break;

            }
            if (i == interfaceCount) continue;//没有找到usbclass为打印机的接口

            deviceNames.add(usbDevice.getDeviceName()+"");
        }

        return deviceNames;
    }

    /**
     * A snapshot of every attached device, with no printer filtering.
     */
    public static ArrayList<UsbDevice> getUsbDeviceList() {
        UsbManager mUsbManager = (UsbManager) App.getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        return new ArrayList<>(deviceList.values());
    }

    /**
     * 7 is the USB printer class code. Either the device class or any interface class qualifies,
     * and unlike the list methods above, endpoints are not checked.
     */
    public static boolean isPrinter(UsbDevice usbDevice) {
        if (usbDevice.getDeviceClass() == 7) {
            return true;
        } else {
            for (int index = 0; index < usbDevice.getInterfaceCount(); ++index) {
                UsbInterface usbInterface = usbDevice.getInterface(index);
                if (usbInterface.getInterfaceClass() == 7) {
                    return true;
                }
            }
            return false;
        }
    }
}
