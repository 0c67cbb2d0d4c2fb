/*
 * Drives a Sunmi USB card reader and polls it on a background thread for contactless ISO 14443A
 * cards. reset starts the loop thread. closeReader stops it through the interrupt and stop_scan
 * flags; a thread also stops once mLoopThread no longer points at it. Each outer pass opens the
 * reader and reads its type, then tries to read a card for up to ten seconds before closing the
 * reader and starting over. A read card is reported to the listener either by its UID (address 0)
 * or by the hex contents of one block, authenticated with an all-F key. pause and keep suspend and
 * resume scanning without ending the thread.
 */
package com.torterex.kewuyou.fast.module.sunmi.reader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.sunmi.reader.usbhid.SunmiReader;
import com.torterex.kewuyou.fast.app.utils.Config;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ICReader {

    /**
     * Holds the last reader status code and is shared between the loop and the check methods, so
     * each call overwrites it.
     */
    private int ret;
    /**
     * Filled by getReaderType. ISO14443ACheckCard compares its first six bytes against a model
     * name to choose how to search for a card.
     */
    private byte[] type = new byte[50];
    /**
     * Every assignment in this class sets these tags to 0, so as they stand CheckCardExist returns
     * only 0 or -1.
     */
    private byte sle4442tag, sle4428tag, at24cxxtag, at88sc102tag, at88sc1604tag, at45dbtag;

    private int count;
    private IReaderListener listener;

    /**
     * This field is volatile so that a loop thread promptly sees when reset has installed a newer
     * thread, which makes the old one leave its loops.
     */
    private volatile Thread mLoopThread;
    private ScheduledExecutorService scheduledThreadPool = Executors.newScheduledThreadPool(1);
    public SunmiReader sunmireader = new SunmiReader();

    /**
     * Both flags are set together when a pass claims the reader and are cleared together on each
     * way out of that pass.
     */
    private boolean manual_scanf_card_flag = false;
    private boolean manual_scanf_card_thread_flag = false;
    private boolean stop_scan = false;
    /**
     * Set by closeReader and cleared by reset; while set, the outer loop ends.
     */
    private boolean interrupt = false;

    private int mAddress;
    private boolean mReplaceF = true;//读块数据时去掉F
    public IReaderListener mListener;
    private boolean mPause = false;//暂停轮循扫卡

    /**
     * Takes effect at the loop's next check: the outer loop then idles in one-second sleeps and
     * the inner scan loop breaks out.
     */
    public void pause() {
        mPause = true;
    }

    public void keep() {
        mPause = false;
    }

    /**
     * Defaults replaceF to true, so F digits are stripped from block data.
     */
    public ICReader(int address, IReaderListener listener, Context context) {
        this(address, true, listener, context);
    }

    /**
     * Set by the loop thread while it scans and cleared only by closeReader; isRunning reports it.
     */
    private boolean mRunning = false;
    private Context mContext;

    public ICReader(int address, boolean replaceF, IReaderListener listener, Context context) {
        mAddress = address;
        mReplaceF = replaceF;
        mListener = listener;
        mContext = context;
    }

    /**
     * Stops any earlier loop, clears both stop flags and starts a fresh loop thread. Calling it
     * again replaces the current thread rather than adding a second one.
     */
    public void reset() {
        closeReader();
        interrupt = false;
        stop_scan = false;

        mLoopThread = new Thread() {
            boolean first = false;

            public void run() {
                // The loop continues only while this thread is still the current mLoopThread, so a
                // later reset from any thread retires it.
                while (!interrupt && mLoopThread == this) {
                    try {
                        // With this configured device id the loop only idles in ten-second sleeps
                        // and never opens the reader.
                        if (Config.EXTERNAL_IC_READER_DEVICE_ID == 8704) {
                            sleep(10000);
                        } else {
                            mRunning = true;
                            if (mPause) {
                                sleep(1000);
                                continue;
                            }
                            if (sunmireader == null || manual_scanf_card_thread_flag || manual_scanf_card_flag) {
                                continue;
                            } else {
                                // Claims the reader for this pass; each exit path below clears
                                // both flags again.
                                manual_scanf_card_flag = true;
                                manual_scanf_card_thread_flag = true;
                            }

                            if (!sunmireader.isOpen()) {
                                ret = sunmireader.open(mContext);
                                // Only codes below -1 count as "no reader"; a return of -1 goes on
                                // to the type query.
                                if (ret < -1) {
                                    mListener.onReadFailed("未检测到读卡器");
                                    manual_scanf_card_flag = false;
                                    manual_scanf_card_thread_flag = false;
                                    continue;
                                }
                            }
                            ret = sunmireader.getReaderType(type);
                            if (ret < 0) {
                                mListener.onReadFailed("读卡器型号未知");
                                sunmireader.close();
                                manual_scanf_card_flag = false;
                                manual_scanf_card_thread_flag = false;
                                continue;
                            }

                            // clear all flag
                            sle4442tag = 0;
                            sle4428tag = 0;
                            at24cxxtag = 0;
                            at88sc102tag = 0;
                            at88sc1604tag = 0;
                            at45dbtag = 0;
                            count = 0;
                            // The ten-second scan window starts here. end_time advances only after
                            // a search that finds no card.
                            Long start_time = new Date().getTime();
                            Long end_time = start_time;
                            // Integer division counts whole seconds, so 9999 ms still gives 9 and
                            // the window closes only once 10 full seconds have passed.
                            while (((end_time - start_time) / 1000) < 10 && !stop_scan && mLoopThread == this) {
                                if (mPause) {//是否暂停扫卡
                                    break;
                                }
                                mRunning = true;
                                // first starts false and is only ever set to false, so each
                                // iteration sleeps 200 ms before polling the card.
                                if (!first) {
                                    sleep(200);
                                } else {
                                    first = false;
                                }
                                if (!sunmireader.isOpen()) {
                                    // Allows up to three one-second waits for the reader to be
                                    // open again; after that the reader is closed and the pass
                                    // ends.
                                    if (count < 3) {
                                        sleep(1000);
                                        count++;
                                        manual_scanf_card_flag = false;
                                        manual_scanf_card_thread_flag = false;
                                        continue;
                                    } else {
                                        sunmireader.close();
                                        manual_scanf_card_flag = false;
                                        manual_scanf_card_thread_flag = false;
                                        break;
                                    }
                                } else {
                                    count = 0;
                                }

                                if (manual_scanf_card_flag) {
                                    // A return of 0 means the search finished (a card was
                                    // reported, refused or failed to read), so the reader is
                                    // closed and the pass ends. A return of -1 means no card, and
                                    // scanning goes on.
                                    ret = ISO14443ACheckCard(mAddress, mReplaceF);
                                    if (ret == 0) {
                                        sunmireader.close();
                                        manual_scanf_card_flag = false;
                                        manual_scanf_card_thread_flag = false;
                                        break;
                                    } else {
                                        // A return of 1 would end the pass; 0 and -1 keep
                                        // scanning.
                                        ret = CheckCardExist();
                                        if (ret == 0) {
                                        } else if (ret == 1) {
                                            sunmireader.close();
                                            manual_scanf_card_flag = false;
                                            manual_scanf_card_thread_flag = false;
                                            break;

                                        }

                                        end_time = new Date().getTime();
                                    }
                                } else {
                                    sunmireader.close();
                                    manual_scanf_card_flag = false;
                                    manual_scanf_card_thread_flag = false;
                                    break;
                                }
                            }

                            // Closes the reader after every pass, so the next pass opens it again.
                            if (sunmireader != null) {
                                sunmireader.close();
                            }
                            manual_scanf_card_flag = false;
                            manual_scanf_card_thread_flag = false;
                            count++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any error the thread waits two seconds, starts a replacement through
                        // reset and then ends itself.
                        sleep(2000);
                        reset();
                        break;
                    }
                }
            }

            // Swallows interruption, so a thread woken by closeReader leaves only once it sees the
            // interrupt flag or that a newer loop thread has replaced it.
            private void sleep(int millisec) {
                try {
                    Thread.sleep(millisec);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mLoopThread.start();
    }

    /**
     * Signals the loop thread through the flags and an interrupt, which cuts short its current
     * sleep, and returns without waiting for the thread to end. The executor gets at most 10 ms to
     * terminate before it is forced down.
     */
    public void closeReader() {
        interrupt = true;
        stop_scan = true;
        mRunning = false;

        if (mLoopThread != null)
            mLoopThread.interrupt();

        if (scheduledThreadPool != null) {
            scheduledThreadPool.shutdown();
            try {
                if (!scheduledThreadPool.awaitTermination(10, TimeUnit.MILLISECONDS)) {
                    scheduledThreadPool.shutdownNow();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                scheduledThreadPool.shutdownNow();
            }
        }
    }

    /**
     * This overload strips F digits from the block data.
     */
    public int ISO14443ACheckCard(int addr) {
        return ISO14443ACheckCard(addr, true);
    }

    public int ISO14443ACheckCard(int addr, boolean replaceF) {
        int i;
        byte[] atq = new byte[2];
        byte[] p_uid = new byte[10];


        // If the type begins with R321 followed by S and T, the search passes true and is tried up
        // to three times. Any other reader searches once with false, and the UID is trimmed to the
        // returned length.
        String name = "R321";
        if (type[0] == name.charAt(0) && type[1] == name.charAt(1) && type[2] == name.charAt(2) &&
                type[3] == name.charAt(3) && type[4] == 'S' && type[5] == 'T') {
            for (i = 0; i < 3; i++) {
                ret = sunmireader.iso14443ACheckCard(true, p_uid, atq);
                if (ret < 0) {
                    continue;
                }
                break;
            }
        } else {
            ret = sunmireader.iso14443ACheckCard(false, p_uid, atq);
            // A positive return is taken as the UID length: 4 copies the first four bytes. Values
            // above 10 leave the 10-byte buffer as it is.
            if (0 < ret && 10 >= ret) {
                byte[] p_uid_tmp = new byte[ret];
                for (i = 0; i < ret; i++) {
                    p_uid_tmp[i] = p_uid[i];
                }
                p_uid = p_uid_tmp;
            }
        }

        // With address 0 only the UID is reported, and block 0 is not authenticated or read.
        if (addr == 0) {
            if (ret > 0) {
                // Math.min keeps the conversion inside the buffer; for example, UID bytes 0x0A and
                // 0xFF give "0AFF".
                String strUid = BytesToHexString(p_uid, Math.min(ret, p_uid.length));
                if (!TextUtils.isEmpty(strUid)) {
                    mListener.onReadSuccess(strUid);
                    // Blocks the loop thread for three seconds after reporting a read.
                    SystemClock.sleep(3000);
                }
            } else {
                Log.i("IC ", "========开始寻找非接ISO14443A的卡========");
                mListener.onReadFailed("卡片未放好");
                return -1;
            }
        }

        if (ret > 0) {
            // A found card triggers a beep. With address 0 the work ends here, so no block is
            // authenticated or read.
            sunmireader.beepTime('d');
            if (addr == 0) {
                return 0;
            }
        } else {
            Log.i("IC ", "========开始寻找非接ISO14443A的卡========");
            mListener.onReadFailed("卡片未放好");
            return -1;
        }

        //用默认密钥认证 addr 所在的扇区
        if ((atq[0] == 0x04) && atq[1] == 0x00) {
            // HexStringToBytes turns the 12-digit string into a 6-byte key. Only an ATQA of 04 00
            // reaches this step, and the key is tried with key type 0x00 on the requested block.
            byte key[] = HexStringToBytes("FFFFFFFFFFFF");
            ret = (int) sunmireader.iso14443AM1Auth((byte) 0x00, (byte) addr, key);
            // Authentication and read failures are reported to the listener but still return 0, so
            // the loop closes the reader and ends the pass just as it does after a success.
            if (ret < 0) {
                mListener.onReadFailed("认证失败");

                return 0;
            }
        } else {
            mListener.onReadFailed("该卡不支持");
            return 0;
        }

        //读块数据

        byte readbuf[] = new byte[16];
        ret = sunmireader.iso14443AM1ReadBlock((byte) addr, readbuf);
        if (ret < 0) {
            mListener.onReadFailed("读卡失败");
            return 0;
        }

        // The 16 bytes become 32 hex digits. With replaceF every F digit is removed, so "12FF"
        // becomes "12".
        String str = BytesToHexString(readbuf, 16);
        if (!TextUtils.isEmpty(str) && replaceF) {
            str = str.replace("F", "");
        }

        mListener.onReadSuccess(str);
        SystemClock.sleep(3000);
        // Halts the card after the three-second hold that follows a successful block read.
        sunmireader.iso14443AHalt();
        return 0;
    }

    /**
     * 检测卡片是否存在
     */
    public int CheckCardExist() {
        // Checks card slot 0. A negative code clears all tags and gives -1; any other code leaves
        // the result to the tags alone.
        ret = sunmireader.cardSlotCheck((byte) 0x00);
        if (ret < 0) {
            sle4442tag = 0;
            sle4428tag = 0;
            at24cxxtag = 0;
            at88sc102tag = 0;
            at88sc1604tag = 0;
            at45dbtag = 0;
            return -1;
        } else {
            if (sle4442tag == 1) {
                return 1;

            } else if (sle4428tag == 1) {
                return 1;
            } else if (at24cxxtag == 1) {
                return 1;
            } else if (at88sc102tag == 1) {
                return 1;
            } else if (at88sc1604tag == 1) {
                return 1;
            } else if (at45dbtag == 1) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * byte[]转16进制字符串
     */
    private String BytesToHexString(byte[] src, int len) {
        // Each byte is masked to 0..255 and written as two uppercase hex digits, zero-padded: 0x0A
        // gives "0A" and -1 gives "FF". len must not exceed src.length.
        StringBuffer hexString = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            int currentByte = 0xFF & Integer.valueOf(src[i]);
            String byteString = Integer.toHexString(currentByte);
            if (byteString.length() < 2)
                hexString.append(0);
            hexString.append(byteString.toUpperCase());

        }
        return hexString.toString();
    }

    /**
     * 16进制字符串转byte[]
     */
    private byte[] HexStringToBytes(String hexString) {
        // Each pair of digits forms one byte, high digit first, so "1F" gives 0x1F. Because the
        // array is sized at length / 2, an odd trailing digit is dropped.
        hexString = hexString.toLowerCase();
        final byte[] byteArray = new byte[hexString.length() / 2];
        int k = 0;
        for (int i = 0; i < byteArray.length; i++) {
            byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
            byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
            byteArray[i] = (byte) (high << 4 | low);
            k += 2;
        }
        return byteArray;
    }

    /**
     * Returns mRunning, which stays true during a pause and becomes false only in closeReader.
     */
    public boolean isRunning() {
        return mRunning;
    }
}
