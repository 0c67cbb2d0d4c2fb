/*
 * Builds barcodes from scanner key events and hands them to a listener. Key-down characters are
 * appended to a shared buffer. Each event cancels and reposts one runnable on the main-thread
 * handler: Enter posts it at once, and any other key delays it by messageDelay, so a pause in
 * typing also ends a scan. The runnable trims the buffer, passes it to the listener along with an
 * optional sku lookup, and clears it. On L2 and L2K devices, a static block also registers a
 * broadcast receiver that republishes scanner broadcasts through LiveEventBus.
 */
package com.torterex.kewuyou.fast.module.scan;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.bean.Product;
import com.torterex.kewuyou.fast.model.db.dao.SkuDao;
import com.torterex.kewuyou.fast.module.event.L2DeviceScanEvent;

public class ScanGunKeyEventHelper {

    /**
     * Milliseconds of silence after the last key before the buffered text is delivered.
     */
    public long messageDelay = 500L;
    /**
     * Appended to by key events, replaced outright when a code is passed in, and emptied after
     * each delivery.
     */
    private StringBuffer mStringBufferResult;
    private boolean mCaps;
    /**
     * When true, each delivered barcode is also looked up in the sku table.
     */
    private boolean mAutoScanProduct = true;
    private SkuDao skuDao;
    private boolean fetchOriginal; // 是否获取原始字符串
    /**
     * True from setOnScanListener until removeScanListener.
     */
    private boolean intercept;
    private OnScanListener mOnScanListener;

    /**
     * Kept as one instance so that removeCallbacks can cancel a pending delivery before a new one
     * is posted.
     */
    private final Runnable mScanningFishedRunnable = () -> performScanSuccess(mStringBufferResult.toString().trim());

    public ScanGunKeyEventHelper() {
        mStringBufferResult = new StringBuffer();
        // The default constructor turns product lookup on only when App.IS_SUPERMARKET is false.
        mAutoScanProduct = !App.IS_SUPERMARKET;
    }

    public ScanGunKeyEventHelper(boolean autoScanProduct) {
        mStringBufferResult = new StringBuffer();
        this.mAutoScanProduct = autoScanProduct;
    }

    public synchronized void performScanSuccess(String barcode) {
        // Empty or blank input is not delivered, but the buffer is still cleared below.
        if (!TextUtils.isEmpty(barcode)) {
            if (null != mOnScanListener) {
                mOnScanListener.onScanForBarCode(barcode);
            }
            // With auto scan, the code is also looked up in the sku table; the product is null when unknown.
            if (mAutoScanProduct && null != mOnScanListener) {
                // The dao is created lazily on the first lookup.
                if (skuDao == null) skuDao = new SkuDao();
                mOnScanListener.onScanForResult(skuDao.queryByBarCode(barcode), barcode);
            }
        }
        mStringBufferResult.setLength(0);
    }

    /**
     * Unlike the public overload, this one delivers the buffer untrimmed, even when empty, and
     * does no sku lookup.
     */
    private synchronized void performScanSuccess() {
        String barcode = mStringBufferResult.toString();
        if (null != mOnScanListener) {
            mOnScanListener.onScanForBarCode(barcode);
        }
        mStringBufferResult.setLength(0);
    }

    /**
     * 解析按键
     *
     * @param event 按键事件
     * @param code  直接获取条码 可以为空
     */
    public void analysisKeyEvent(KeyEvent event, String code) {
        // 0 marks an event that adds no character.
        char aChar = 0;

        if (!TextUtils.isEmpty(code)) {
            // A non-empty code replaces the whole buffer, dropping any characters typed before it.
            mStringBufferResult = new StringBuffer(code);
        } else {
            // code 空
            checkLetterStatus(event);

            if (fetchOriginal) {
                // 不进行转型，直接获取实际输入的字符串
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // getUnicodeChar applies the shift and meta state, so symbols such as @ arrive
                    // as typed; keys without a character give 0.
                    aChar = (char) event.getUnicodeChar();
                    System.out.println("aChar = " + (int) aChar + " " + aChar);
                }
            } else {
                // 进行转型
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    aChar = getCharByKeyEvent(event, mCaps);
                }
            }

            // Key-up events and unmapped keys leave aChar at 0 and add nothing.
            if (aChar != 0) {
                mStringBufferResult.append(aChar);
            }
        }


        // The action is not checked here, so both the down and up events of Enter reach this
        // branch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
            // finishEnter returns true in this class, so Enter delivers immediately unless a
            // subclass overrides it.
            if (finishEnter()) {
                MainThreadExecutor.getHandler().removeCallbacks(mScanningFishedRunnable);
                MainThreadExecutor.getHandler().post(mScanningFishedRunnable);
            } else {
                MainThreadExecutor.getHandler().removeCallbacks(mScanningFishedRunnable);
                MainThreadExecutor.getHandler().postDelayed(mScanningFishedRunnable, messageDelay);
            }
        } else {
            // Every other event, key-ups included, restarts the wait: with keys 100 ms apart and a
            // delay of 500, delivery comes 500 ms after the last key.
            MainThreadExecutor.getHandler().removeCallbacks(mScanningFishedRunnable);
            MainThreadExecutor.getHandler().postDelayed(mScanningFishedRunnable, messageDelay);
        }
    }

    /**
     * 解析按键
     *
     * @param event 按键事件
     * @param code  直接获取条码 可以为空
     */
    public void analysisKey2Event(KeyEvent event, String code) {
        char aChar = 0;
        boolean isEnter = false;

        if (!TextUtils.isEmpty(code)) {
            mStringBufferResult = new StringBuffer(code);
        } else {
            // code 空
            checkLetterStatus(event);

            if (fetchOriginal) {
                // 不进行转型，直接获取实际输入的字符串
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    aChar = (char) event.getUnicodeChar();
                    System.out.println("aChar = " + (int) aChar + " " + aChar);
                }
            } else {
                // 进行转型
                if (isSupport(event)) {
                    aChar = code2char(event);
                    // A mapped newline counts as Enter but is not added to the buffer.
                    isEnter = aChar == '\n';
                    if (isEnter)
                        aChar = 0;
                }
            }

            if (aChar != 0) {
                mStringBufferResult.append(aChar);
            }
        }


        // Immediate delivery needs KEYCODE_ENTER or a mapped newline; otherwise the delayed post
        // applies.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER || isEnter) && finishEnter()) {
            MainThreadExecutor.getHandler().removeCallbacks(mScanningFishedRunnable);
            MainThreadExecutor.getHandler().post(mScanningFishedRunnable);
        } else {
            MainThreadExecutor.getHandler().removeCallbacks(mScanningFishedRunnable);
            MainThreadExecutor.getHandler().postDelayed(mScanningFishedRunnable, messageDelay);
        }
    }


    /***
     *是否需要区分大小写
     * @param event KeyEvent
     */
    private void checkLetterStatus(KeyEvent event) {
        int code;
        int keyCode = event.getKeyCode();
        int keyCodeCaps = KeyEvent.KEYCODE_CAPS_LOCK;
        // mCaps stays true only while a shift key is held down.
        if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT || keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
            code = keyCodeCaps;
        } else return;
        // code is always keyCodeCaps at this point, so this test always passes.
        if (code == keyCodeCaps) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                mCaps = true;
            } else {
                mCaps = false;
            }
        }
    }

    /***
     * 解析keyEvent
     * return 0 键码不在解析范围
     */
    public static char getCharByKeyEvent(KeyEvent keyEvent, boolean mCaps) {
        // Returns 0 for keys outside the mapped set. Letters count from 97 ('a'), or from 65 ('A')
        // when shifted: KEYCODE_C with shift gives 65+2, 'C'. Digits count from '0'. Shift turns
        // minus into '_', semicolon into ':' and backslash into '|'. Period and slash ignore
        // shift.
        char aChar = 0;
        int keyCode = keyEvent.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_A
                && keyCode <= KeyEvent.KEYCODE_Z) {
            int base = mCaps ? 65 : 97;
            aChar = (char) (base + keyCode - KeyEvent.KEYCODE_A);
        } else if (keyCode >= KeyEvent.KEYCODE_0
                && keyCode <= KeyEvent.KEYCODE_9) {
            int numberBase = 48;
            aChar = (char) (numberBase + keyCode - KeyEvent.KEYCODE_0);
            return aChar;
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_PERIOD:
                    aChar = '.';
                    break;

                case KeyEvent.KEYCODE_MINUS:
                    aChar = (char) (mCaps ? 95 : 45);
                    break;
                case KeyEvent.KEYCODE_SLASH:
                    aChar = '/';
                    break;

                case KeyEvent.KEYCODE_SEMICOLON:
                    aChar = (char) (mCaps ? 58 : 59);
                    break;

                case KeyEvent.KEYCODE_BACKSLASH:
                    aChar = (char) (mCaps ? 124 : 92);
                    break;
            }
        }
        return aChar;
    }

    /**
     * 是否获取原始文字，例如：@
     *
     * @param fetchOriginal
     */
    public void setFetchOriginalText(boolean fetchOriginal) {
        this.fetchOriginal = fetchOriginal;
    }

    /**
     * 监听结果
     *
     * @param listener
     */
    public void setOnScanListener(OnScanListener listener) {
        // Setting a listener also turns intercept on.
        this.intercept = true;
        this.mOnScanListener = listener;
    }

    public void onDestroy() {
        // Cancelling the pending runnable drops any partly buffered scan.
        MainThreadExecutor.getHandler().removeCallbacks(mScanningFishedRunnable);
        removeScanListener();
    }

    public boolean isIntercept() {
        return intercept;
    }

    public void removeScanListener() {
        this.intercept = false;
        if (null != mOnScanListener) {
            this.mOnScanListener = null;
        }

    }

    public String getString() {
        // Includes any partial scan still waiting for its delay.
        return mStringBufferResult.toString();
    }

    public boolean finishEnter() {
        // Acts as a hook: true means Enter ends a scan at once, and false lets Enter wait for
        // messageDelay like other keys.
        return true;
    }

    private char code2char(KeyEvent event) {
        // getNumber supplies the digit or symbol for non-letter keys. Letters are shifted by 68
        // from their key code: KEYCODE_A is 29, and 29+68 gives 97, 'a', so letters always come
        // out lowercase.
        char aChar = (char) event.getNumber();
        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_A
                && keyCode <= KeyEvent.KEYCODE_Z) {
            keyCode += 68;
            aChar = (char) keyCode;
        }
        return aChar;
    }

    private boolean isSupport(KeyEvent event) {
        if (KeyEvent.ACTION_UP == event.getAction()) {
            return false;
        }
        int keyCode = event.getKeyCode();
        return (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9)
                || (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
                || (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)
                || keyCode == KeyEvent.KEYCODE_DEL
                || keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    public interface OnScanListener {

        void onScanForBarCode(String barcode);

        void onScanForResult(Product goods, String barcode);

    }

    /**
     * 如果只需要结果时，用这个。
     */
    public abstract static class OnSimpleScanListener implements OnScanListener {
        /**
         * Subclasses only need onScanForBarCode, because the product result is ignored.
         */
        @Override
        public abstract void onScanForBarCode(String barcode);
        @Override
        public void onScanForResult(Product goods, String barcode) {}
    }

    static {
        // Runs once, when the class is first loaded, and only on L2 or L2K devices.
        if (App.isL2Device() || App.isL2KDevice()) {
            BroadcastReceiver br = new BroadcastReceiver() {
                // 在onreceiver接收广播里写接收到广播后的逻辑
                @Override
                public void onReceive(Context context, Intent intent) {

                    // The "data" extra is used first, and "barcode" only when data is empty.
                    String data = intent.getStringExtra("data");
                    if(TextUtils.isEmpty(data)){
                        data = intent.getStringExtra("barcode");
                    }
                    if (!TextUtils.isEmpty(data)) {
                        // Scans from this broadcast go to LiveEventBus subscribers, not to any
                        // helper's OnScanListener.
                        LiveEventBus.get("L2DeviceScanEvent").post(new L2DeviceScanEvent(data));
                    }
                }
            };
            // 创建一个过滤器
            IntentFilter filter = new IntentFilter();
            // The constant is declared below the block, but a static final String set from a
            // literal is a compile-time constant, so its value is already available here.
            filter.addAction(ScanGunKeyEventHelper.ACTION_DATA_CODE_RECEIVED);

            Application application = App.getApp();

            try {
                // 为了防止重复注册，先解注册一次
                application.unregisterReceiver(br);
            } catch (Exception e) {
                // A failed unregistration is only printed, so the registration below still runs.
                e.printStackTrace();
            }
            // 最后使用registerReceiver()方法来注册BroadcastReceiver
            application.registerReceiver(br, filter);

        }
    }

    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";

}
