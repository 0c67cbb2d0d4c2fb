/*
 * Writes a hex data block to a MIFARE Classic 1K card on a USB reader, on a background thread, and
 * reports the result through IWriterListener. The constructor waits for the automatic scan flag to
 * clear and claims the static manual-scan flags, so only one write runs at a time across all
 * instances. It then starts a thread that opens the shared static reader, reads the reader's model
 * into type and polls for about 10 seconds. Each poll calls ISO14443ACheckCard, which
 * authenticates and writes once a card answers, and then CheckCardExist for the contact slot.
 * Every exit path of the thread closes the reader and clears both flags.
 */
package com.torterex.kewuyou.fast.module.sunmi.reader;

import android.os.SystemClock;

import com.sunmi.reader.usbhid.SunmiReader;
import com.torterex.kewuyou.fast.app.App;

import java.util.Date;

public class ICWriter {

    /**
     * Per-chip-type flags for the contact slot. They are reset to 0 at the start of each poll run
     * and whenever the slot reports no card, and CheckCardExist ends the poll when any of them
     * equals 1.
     */
    private byte sle4442tag;// 0：SLE4442插入标志位；1：SLE4442拔出标志位
    private byte sle4428tag;//0：SLE4428插入标志位；1：SLE4428拔出标志位
    private byte at24cxxtag;//0：AT24CXX插入标志位；1：AT24CXX拔出标志位
    private byte at88sc102tag;//0：AT88SC102插入标志位；1：AT88SC102拔出标志位
    private byte at88sc1604tag;//0：AT88SC1604插入标志位；1：AT88SC1604拔出标志位
    private byte at45dbtag;//0：AT45DB插入标志位；1：AT45DB拔出标志位
    // 标志位防止重复点击
    private static boolean manual_scanf_card_flag = false;
    /**
     * These flags are static, so every instance shares them. The constructor spins while this one
     * is true, and the two manual flags mark a write in progress until the worker thread clears
     * them.
     */
    private static boolean auto_scanf_card_thread_flag = false;
    private static boolean manual_scanf_card_thread_flag = false;

    /**
     * One reader is shared by all instances; each worker thread closes it on exit, so the next
     * write opens it again.
     */
    public static SunmiReader sunmireader = new SunmiReader();
    public IWriterListener listener;
    /**
     * Filled by getReaderType; its first six bytes are compared with R321ST to choose the scan
     * mode.
     */
    private byte[] type = new byte[50];
    /**
     * Written by the worker thread and by ISO14443ACheckCard and CheckCardExist, so a call to
     * either method overwrites the thread's last result.
     */
    private int ret = 0;
    /**
     * Number of consecutive polls that found the reader closed; it resets whenever the reader is
     * open.
     */
    private int count = 0;

    public interface IWriterListener {
        void onWriteSuccess(String msg);

        void onWriteFailed(String err);
    }

    public ICWriter(final int address, final String data, IWriterListener listener) {
        this.listener = listener;
        // 等待自动寻卡退出
        while (auto_scanf_card_thread_flag) {
            // Blocks the calling thread in 10 ms sleeps until the automatic scan flag is cleared.
            SystemClock.sleep(10);
        }
        // 手动寻卡是否点击过
        if (manual_scanf_card_thread_flag) {
            return;
        }
        // If a write is already running, the constructor returns without starting a thread or
        // calling the listener. Otherwise both flags are set before the thread starts, so a second
        // call made meanwhile is turned away.
        if (manual_scanf_card_flag) {
            return;
        } else {
            manual_scanf_card_flag = true;
            manual_scanf_card_thread_flag = true;
        }

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // 打开贴卡读卡器设备
                    if (!sunmireader.isOpen()) {
                        // The reader is opened only if it is closed, and only a result below -1 is
                        // reported as no reader found.
                        ret = sunmireader.open(App.getContext());
                        if (ret < -1) {
                            listener.onWriteFailed("未检测到读卡器");
                            manual_scanf_card_flag = false;
                            manual_scanf_card_thread_flag = false;
                            return;
                        }
                    }

                    // An unknown model ends the run; the reader is closed and the flags are
                    // cleared so a later write can start.
                    ret = sunmireader.getReaderType(type);
                    if (ret < 0) {
                        listener.onWriteFailed("读卡器型号未知");
                        sunmireader.close();
                        manual_scanf_card_flag = false;
                        manual_scanf_card_thread_flag = false;
                        return;
                    }

                    sle4442tag = 0;// 0：SLE4442插入标志位；1：SLE4442拔出标志位
                    sle4428tag = 0;//0：SLE4428插入标志位；1：SLE4428拔出标志位
                    at24cxxtag = 0;//0：AT24CXX插入标志位；1：AT24CXX拔出标志位
                    at88sc102tag = 0;//0：AT88SC102插入标志位；1：AT88SC102拔出标志位
                    at88sc1604tag = 0;//0：AT88SC1604插入标志位；1：AT88SC1604拔出标志位
                    at45dbtag = 0;//0：AT45DB插入标志位；1：AT45DB拔出标志位
                    count = 0;
                    // The loop continues while the elapsed whole seconds are under 10: at 9999 ms,
                    // 9999/1000 = 9 continues, and at 10000 ms it stops. record_time is refreshed
                    // only at the end of a full iteration.
                    Long time = new Date().getTime();
                    Long record_time = new Date().getTime();
                    //手动寻卡10s超时返回
                    while ((record_time - time) / 1000 < 10) {
                        // 判断IC读卡器是否在位
                        if (!sunmireader.isOpen()) {
                            // After three consecutive closed checks (three 50 ms sleeps) the run
                            // ends with no listener callback. Because continue skips the time
                            // update, this count, not the 10 s window, bounds the wait.
                            if (count >= 3) {
                                sunmireader.close();
                                manual_scanf_card_flag = false;
                                manual_scanf_card_thread_flag = false;
                                // nothing to do, 未检测到读卡器设备
                                return;
                            }
                            SystemClock.sleep(50);
                            count++;
                            continue;
                        } else {
                            count = 0;
                        }
                        // 判断是否手动点击了停止寻卡按钮
                        if (!manual_scanf_card_flag) {
                            // 关闭贴卡读卡器设备
                            sunmireader.close();
                            // Reached when manual_scanf_card_flag was cleared during the run; the
                            // thread ends with no listener callback.
                            manual_scanf_card_flag = false;
                            manual_scanf_card_thread_flag = false;
                            return;
                        }

                        // 0 means a card answered and the listener has already been called once,
                        // so the run ends; -1 means no card yet.
                        ret = ISO14443ACheckCard(address, data);
                        if (ret == 0) {
                            sunmireader.close();
                            manual_scanf_card_flag = false;
                            manual_scanf_card_thread_flag = false;
                            return;
                        }
                        // Only a result of 1 ends the run; -1 and 0 keep polling.
                        ret = CheckCardExist();
                        if (ret == 1) {
                            sunmireader.close();// 关闭贴卡读卡器设备
                            manual_scanf_card_flag = false;
                            manual_scanf_card_thread_flag = false;
                            return;
                        }
                        record_time = new Date().getTime();
                    }

                    // 关闭贴卡读卡器设备
                    sunmireader.close();
                    manual_scanf_card_flag = false;
                    manual_scanf_card_thread_flag = false;
                    // Reached only when the 10 s window runs out without a card.
                    listener.onWriteFailed("卡片未放好");
                } catch (Exception e) {
                    // Any exception, including one thrown by a listener callback, closes the
                    // reader, clears the flags and reports the exception message, which may be
                    // null.
                    e.printStackTrace();
                    sunmireader.close();
                    manual_scanf_card_flag = false;
                    manual_scanf_card_thread_flag = false;
                    listener.onWriteFailed(e.getMessage());
                }
            }
        }).start();
    }

    // 寻卡并写卡
    public int ISO14443ACheckCard(int address, String data) {
        // Returns -1 when no card answers and 0 in every other case, after calling the listener
        // exactly once. cardtype receives the two type bytes tested below.
        byte[] cardtype = new byte[2];
        byte[] snr = new byte[10];
        // An R321ST reader scans with true up to three times and stops at the first non-negative
        // result; other models get a single scan with false.
        if (type[0] != 'R' || type[1] != '3' || type[2] != '2' || type[3] != '1' || type[4] != 'S' || type[5] != 'T') {//非R321ST的贴卡机操作
            ret = sunmireader.iso14443ACheckCard(false, snr, cardtype);
        } else {//R321ST的贴卡机操作
            int count = 0;
            // 最多连续寻卡3次
            while (count < 3) {
                ret = sunmireader.iso14443ACheckCard(true, snr, cardtype);
                if (ret < 0) {
                    count++;
                } else {//while循环寻卡到卡，跳出while循环
                    break;
                }
            }
        }

        // Only a positive result counts as a card; 0 or a negative result returns -1 so the caller
        // keeps polling.
        if (ret > 0) {// 读卡器蜂鸣
            //nothing to do, 检测到卡
            sunmireader.beepTime('d');
        } else {
            //nothing to do, 检测不到卡
            return -1;
        }

        if (cardtype[0] == 0x04 && cardtype[1] == 0x00) {// "NXP MIFARE CLASSIC 1K"
            byte[] pwd = HexStringtoBytes("FFFFFFFFFFFF");
            // address is cast to a byte, so only its low 8 bits select the block; the key is six
            // 0xFF bytes.
            ret = sunmireader.iso14443AM1Auth((byte) 0x00, (byte) (address), pwd);// FFFFFFFFFFFF is key
            if (ret < 0) {
                listener.onWriteFailed("认证失败");
                return 0;
            }
            // data is decoded at two hex digits per byte by HexStringtoBytes.
            byte[] rd2 = HexStringtoBytes(data);// 要写入的块数据
            ret = sunmireader.iso14443AM1WriteBlock((byte) (address), rd2);//将rd2内容写入卡中address地址
            if (ret < 0) {
                listener.onWriteFailed("写卡失败");
                return 0;
            }
            // The card is halted only after a successful write.
            listener.onWriteSuccess("写卡成功");
            // 卡片休眠
            sunmireader.iso14443AHalt();
        } else {
            //不是M1卡
            listener.onWriteFailed("该卡不支持");
            return 0;
        }

        return 0;
    }

    // 检测卡座
    public int CheckCardExist() {
        // Checks slot 0x00; a negative result resets every chip flag and returns -1.
        ret = sunmireader.cardSlotCheck((byte) 0x00);

        if (ret < 0) {// 当前无卡插入卡座
            sle4442tag = 0;
            sle4428tag = 0;
            at24cxxtag = 0;
            at88sc102tag = 0;
            at88sc1604tag = 0;
            at45dbtag = 0;
            return -1;
        }

        // Returns 1 if any chip flag equals 1, otherwise 0.
        if (sle4442tag == 1) {
            return 1;
        }
        if (sle4428tag == 1) {
            return 1;
        }
        if (at24cxxtag == 1) {
            return 1;
        }
        if (at88sc102tag == 1) {
            return 1;
        }
        if (at88sc1604tag == 1) {
            return 1;
        }
        if (at45dbtag == 1) {
            return 1;
        }
        return 0;
    }

    /**
     * 十六进制字符串转字节数组
     *
     * @param hexString
     * @return byte array
     */
    public static final byte[] HexStringtoBytes(String hexString) {
        // Lowercases the input, then turns each pair of characters into one byte, high digit
        // first: "1A" gives 1 << 4 | 10 = 0x1A. An odd final character is dropped, and a null
        // argument throws NullPointerException. A non-hex character makes Character.digit return
        // -1, so a bad low digit turns the byte into 0xFF and a bad high digit gives 0xF0 ORed
        // with the low digit.
        String hexStr = hexString.toLowerCase();
        // 获取byteArray
        byte bArray[] = new byte[hexStr.length() / 2];
        int k = 0;
        int i;
        for (i = 0; i < bArray.length; i++) {
            byte high = (byte) (Character.digit(hexStr.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexStr.charAt(k + 1), 16) & 0xff);
            bArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return bArray;
    }
}
