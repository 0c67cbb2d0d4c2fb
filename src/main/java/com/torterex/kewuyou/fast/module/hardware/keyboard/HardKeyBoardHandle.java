/*
 * Turns hardware key-down events into calls on a HardKeyBoardInputListener. Digit and letter keys
 * become onInput with a one-character string, DEL calls onDel and ENTER calls onEnter. handle
 * returns true only when the key was passed to the listener, so callers can mark the event
 * consumed. Key-up events, unsupported keys and a missing listener yield false, and so does the
 * device named "Virtual" when notVirtual is set.
 */
package com.torterex.kewuyou.fast.module.hardware.keyboard;

import android.view.KeyEvent;

public class HardKeyBoardHandle {
    private HardKeyBoardInputListener listener;

    public HardKeyBoardHandle(HardKeyBoardInputListener listener) {
        this.listener = listener;
    }

    /**
     * 按键code转化为键值字符
     * @param event
     * @return
     */
    private String keyCode2String(KeyEvent event) {
        //默认返回订单码，即数字
        String code = event.getNumber() + "";

        //字母，订单码混合输入
        int keyCode = event.getKeyCode();
        // Letter key codes map to lowercase ASCII: KEYCODE_A (29) + 68 = 97, which is 'a', and
        // KEYCODE_Z (54) gives 122, which is 'z'.
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            code = (char) (keyCode + 68) + "";
        }
        return code;
    }

    public boolean handle(KeyEvent event) {
        return handle(event, false);
    }

    /**
     *
     * @param event 按键事件
     * @param notVirtual 过滤虚拟设备
     * @return
     */
    public boolean handle(KeyEvent event, boolean notVirtual) {

        boolean isVirtual = false;
        if (notVirtual) {
            //名为 Virtual 的输入设备
            isVirtual = event.getDevice() != null && event.getDevice().getName().equals("Virtual");
        }

        if (isVirtual) {
            return false;
        }

        // Only key-up is skipped, so a press reaches the listener on key-down, and each repeated
        // down event from a held key produces input again.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            return false;
        }

        if (listener == null) {
            return false;
        }

        boolean isSupport = isSupport(event);
        if (!isSupport) {
            return false;
        }

        //删除
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            listener.onDel();
            return true;
        }

        //确认
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            listener.onEnter(event);
            return true;
        }

        String code = keyCode2String(event);
        listener.onInput(code);
        return true;

    }

    /**
     * Accepts numpad digits, top-row digits, letters, DEL and ENTER; any other key is left to the
     * caller.
     */
    private boolean isSupport(KeyEvent event) {
        //订单码区域
        return (event.getKeyCode() >= KeyEvent.KEYCODE_NUMPAD_0 && event.getKeyCode() <= KeyEvent.KEYCODE_NUMPAD_9)
                || (event.getKeyCode() >= KeyEvent.KEYCODE_0 && event.getKeyCode() <= KeyEvent.KEYCODE_9)
                //字母区域
                || (event.getKeyCode() >= KeyEvent.KEYCODE_A && event.getKeyCode() <= KeyEvent.KEYCODE_Z)
                //删除
                || event.getKeyCode() == KeyEvent.KEYCODE_DEL
                //确认
                || event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    public interface HardKeyBoardInputListener {

        void onInput(String code);

        void onDel();

        void onEnter(KeyEvent event);

    }
}
