/*
 * Drives one USB smart-card reader through the ACS library. A lazily created singleton finds a
 * supported USB device, gets permission for it, opens it and powers slot 0. It then reads, writes
 * and authenticates blocks by sending PICC command bytes through Reader.control. Status moves from
 * CLOSED to OPEN to POWERED and back to CLOSED, and each change is pushed to the registered
 * ReaderEventWatchers, which also receive card slot changes. A broadcast receiver registered by
 * enable reacts to permission results and to USB attach and detach by opening or closing the
 * reader, and those opens and closes are queued onto TaskManager rather than run in place.
 */
package com.torterex.kewuyou.fast.module.hardware.reader;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.acs.smartcard.Reader;
import com.acs.smartcard.ReaderException;
import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.module.hardware.reader.picccmd.AuthCommand;
import com.torterex.kewuyou.fast.module.hardware.reader.picccmd.ReadBinaryBlockCommand;
import com.torterex.kewuyou.fast.module.hardware.reader.picccmd.WriteBinaryBlockCommand;
import com.torterex.kewuyou.fast.module.task.Task;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.util.ArrayList;

public class NFCReader implements Reader.OnStateChangeListener {

    /**
     * Sole instance, built on the first get() call.
     */
    private static NFCReader	mInstance;
    private Context mContext;
    /**
     * Starts CLOSED and is changed only through setStatus, so watchers hear of each transition.
     */
    private ReaderStatus 		mCurStatus;
    /**
     * Watchers told of status and card changes; addEventWatcher keeps duplicates out and destroy
     * empties the list.
     */
    private ArrayList<ReaderEventWatcher> mListWatcher;

    /*lib自带成员变量*/
    private UsbManager mUsbMng;
    private Reader 	   mReader;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Action of the PendingIntent handed to UsbManager.requestPermission, so the grant result
     * comes back to mReceiver under this action.
     */
    private static final String ACTION_ACTIVE_REQUEST_PERMISSION = "permission_active";

    public static NFCReader get() {
        if (mInstance == null) {
            mInstance = new NFCReader();
        }
        return mInstance;
    }

    private NFCReader() {
        init();
    }

    /*获取状态*/
    public ReaderStatus getCurStatus() {
        return mCurStatus;
    }

    /*构造、初始化变量*/
    private void init() {
    	mContext = App.getContext();
        mUsbMng = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        mCurStatus = ReaderStatus.CLOSED;
        mReader = new Reader(mUsbMng);
        mReader.setOnStateChangeListener(this);
        mListWatcher = new ArrayList<ReaderEventWatcher>();
    }

    /**
     * Runs enable inside a Task via asyncExec instead of on the caller.
     */
    public void asyncEnable() {
        new Task(){
            @Override
            public void exec() throws Exception {
            	NFCReader.this.enable();
            }
        }.asyncExec();
    }

    /**
     * 使能 Reader
     * */
    public void enable() {
    	// Only a CLOSED reader is enabled; a call while OPEN or POWERED does nothing, so the
    	// receiver is not registered a second time.
    	if (getCurStatus() != ReaderStatus.CLOSED)
    		return;
    	
    	registerBroadCastReceiver();
    	UsbManager usbMng = mUsbMng;
        // Only the first device the library supports is used, and the break stops after it whether
        // it was opened or a permission request was sent. With no supported device the status
        // stays CLOSED.
        for (final UsbDevice device : usbMng.getDeviceList().values()) {
			if (!mReader.isSupported(device)) {
                continue;
            }
			
            if (usbMng.hasPermission(device)) {
                open(device, true);
            } else {
                requestPermission(device);
            }
            break;
        }
    }

    /**
     * 上电
     * */
    private void power() {
    	// Powering needs an opened reader; when the status is CLOSED this does nothing.
    	if (getCurStatus() == ReaderStatus.CLOSED)
    		return;
    	
        if (mReader.getNumSlots() > 0) {
            try {
                // Warm-resets slot 0. A ReaderException still sets POWERED, while any other
                // exception closes the reader.
                mReader.power(0, Reader.CARD_WARM_RESET);
                setStatus(ReaderStatus.POWERED);
            } catch (ReaderException e) {
                setStatus(ReaderStatus.POWERED);
            } catch (Exception e) {
                close();
            }
        }
    }

    /**
     * 获得使用的 SLOT 序号，始终为 0
     * */
    public int getSlotNum(){
        // Always returns 0; the slot count is queried but its result is discarded.
        mReader.getNumSlots();
        return 0;
    }

    private void setStatus(ReaderStatus status) {
    	ReaderStatus oldStatus = mCurStatus;
        // Watchers are told only on a real change, and they get both the old and the new status.
        if (mCurStatus != status) {
            mCurStatus = status;
            for (ReaderEventWatcher watcher : mListWatcher) {
                watcher.onReaderStatusChanged(oldStatus, status);
            }
            log(String.format("onStatusChanged: %s ----> %s", oldStatus.toString(), status.toString()));
        }
    }

    private void log(String info){
        Log.i("NFC READER ----->>>", info);
    }

    /**
     * isRequestNotPermission decides whether a missing permission triggers a request; the receiver
     * passes false because it opens only once permission is known. On success the status goes to
     * OPEN, and power then moves it to POWERED.
     */
    private void open(final UsbDevice device, boolean isRequestNotPermission) {
        if (!mReader.isSupported(device)) {
            return;
        }

        if (mUsbMng.hasPermission(device)) {
            try {
                mReader.open(device);
                setStatus(ReaderStatus.OPEN);
                power();
            } catch (Exception e) {
            	e.getMessage();
            }
        } else {
            if (isRequestNotPermission)
                requestPermission(device);
        }
    }

    /**请求 USB 权限*/
    public void requestPermission(UsbDevice device) {
        // Since Android 12 a PendingIntent must state its mutability; it is mutable here so the
        // system can add the device and grant extras before broadcasting. setPackage keeps the
        // broadcast inside this app.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, new Intent(NFCReader.ACTION_ACTIVE_REQUEST_PERMISSION).setPackage(mContext.getPackageName()), flags);
        mUsbMng.requestPermission(device, pending);
    }

    /**注册广播*/
    public void registerBroadCastReceiver(){
        // Listens for both permission actions plus USB attach and detach; enable calls this each
        // time it starts from CLOSED.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(ACTION_ACTIVE_REQUEST_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        mContext.registerReceiver(mReceiver, filter);
    }

    /**向当前的reader注册一个观察者*/
    public void addEventWatcher(ReaderEventWatcher watcher){
        if(!mListWatcher.contains(watcher)) {
            mListWatcher.add(watcher);
        }
    }

    /**USB 权限及插拔的广播*/
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Locks on the receiver itself, so broadcasts are handled one at a time.
            synchronized (this) {
                final UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                // Broadcasts for devices the library does not support are ignored.
                if (!mReader.isSupported(device))
                    return;

                if (ACTION_USB_PERMISSION.equals(action)
                        || ACTION_ACTIVE_REQUEST_PERMISSION.equals(action)) {
                	// Opens only while still CLOSED and when the grant extra is true; a denied or
                	// missing grant leaves the reader closed.
                	if (getCurStatus() == ReaderStatus.CLOSED &&
                            intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            // open is queued through async rather than run inside onReceive.
                            async(new Runnable() {
                            	@Override
                                public void run(){
                                    open(device, false);
                                }
                            });
                        }
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                    if (getCurStatus() == ReaderStatus.CLOSED  && mReader.isSupported(device) && mUsbMng.hasPermission(device)) {
                        async(new Runnable() {
                        	@Override
                            public void run() {
                                open(device, false);
                            }
                        });
                    }
                } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                	// Closes only if the detached device is the one the reader has open; detaching
                	// any other device leaves it running.
                	UsbDevice readerDevice = mReader.getDevice();

                    if (device != null && device.equals(readerDevice)) {
                        close();
                    }
                }
            }
        }
    };

    /**
     * Called when the state of a slot is changed. ({@code onStateChange})
     * @param slotNum : Order of slot that is changed.
     * @param prevState : Original state. {@link Reader#CARD_UNKNOWN}, {@link Reader#CARD_ABSENT}, {@link Reader#CARD_PRESENT}, {@link Reader#CARD_SWALLOWED}, {@link Reader#CARD_POWERED}, {@link Reader#CARD_NEGOTIABLE}, or {@link Reader#CARD_SPECIFIC}.
     * @param currState : Current state. {@link Reader#CARD_UNKNOWN}, {@link Reader#CARD_ABSENT}, {@link Reader#CARD_PRESENT}, {@link Reader#CARD_SWALLOWED}, {@link Reader#CARD_POWERED}, {@link Reader#CARD_NEGOTIABLE}, or {@link Reader#CARD_SPECIFIC}.
     */
    @Override
    public void onStateChange(final int slotNum, final int prevState, final int currState) {
        // Forwards the slot and the new state to every watcher; prevState is not passed on.
        for(ReaderEventWatcher watcher : mListWatcher){
            watcher.onCardStateChanged(slotNum, currState);
        }
    }
    
    /**
     * Block size in bytes. Formatted with "%02x" it becomes the length field "10", and 32 hex
     * characters of data fill it.
     */
    private static final int BLOCK_LEN = 16;
    
    /**向NFC写数据
     * @param retryCount 重试次数
     * */
    public boolean write2BinaryBlock(String block_no, String data, int retryCount) {
        // genHexData pads the data to 32 hex characters, which is 16 bytes, to match BLOCK_LEN.
        WriteBinaryBlockCommand command = new WriteBinaryBlockCommand(block_no, genHexData(data), String.format("%02x", BLOCK_LEN));
        byte[] cmd = command.getBytes();
        byte[] buf = new byte[BLOCK_LEN];

        try {
            int nRet = mReader.control(this.getSlotNum(), command.control_code, cmd, cmd.length, buf, BLOCK_LEN);
            // Success is a reply of exactly the two status bytes 90 00. Otherwise, after a
            // successful auth, the write is retried with retryCount+1, so starting from 0 it makes
            // up to 7 attempts before returning false; a failed auth returns false at once.
            if(nRet == 2 && buf[0] == (byte)0x90 && buf[1] == 0x0){
                return true;
            }else{
                if(retryCount <= 5 && auth(block_no, 0)){
                    return write2BinaryBlock(block_no, data, ++retryCount);
                }
            }
        } catch (ReaderException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * B0读取NFC的数据
     * */
    public String read4Block(String block_no, int retryCount) {
        // The 32-byte buffer holds the 16 requested data bytes plus the two status bytes.
        ReadBinaryBlockCommand command = new ReadBinaryBlockCommand(block_no);
        byte[] buf = new byte[32];

        byte[] cmd = command.getBytes();
        try {
            int len = mReader.control(getSlotNum(), command.control_code, cmd, cmd.length, buf, 32);
            if(len >= 2){
                // The last two bytes are the status word. On 90 00 the bytes before it are
                // returned as uppercase hex, so 18 bytes received give 32 characters. Other
                // replies are retried after auth while retryCount <= 3, which from 0 means up to 5
                // attempts. A reply shorter than two bytes returns "" at once, and "" signals
                // failure.
                if(buf[len - 2] == (byte)0x90 && buf[len - 1] == 0x00){
                    return BytesToHexString(buf, len - 2);
                }
                if(retryCount <= 3 && auth(block_no, 0)){
                    return read4Block(block_no, ++retryCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Sends the auth command for block_no and recurses on failure; called with 0 it tries four
     * times, for testCount 0 to 3, before returning false.
     */
    private boolean auth(String block_no, int testCount) {
        if(testCount > 3)
            return false;

        AuthCommand command = new AuthCommand(block_no);
        byte[] buf = new byte[32];

        byte[] cmd = command.getBytes();
        try {
            int nRet = mReader.control(this.getSlotNum(), command.control_code, cmd, cmd.length, buf, 32);
            boolean isOk = (nRet == 2) && buf[0] == (byte)0x90 && buf[1] == 0x0;
            if(isOk) return true;
        } catch (ReaderException e) {
            e.printStackTrace();
        }

        return auth(block_no, ++testCount);
    }

    /**
     * Turns the first size bytes into hex, masking each to 0..255 and padding to two uppercase
     * digits, so 0x0A becomes "0A".
     */
    private String BytesToHexString(byte[] bytes, int size) {
        StringBuffer sbBuffer = new StringBuffer(size);
        String sTemp = null;

        for (int i = 0; i < size; ++i) {
            sTemp = Integer.toHexString(0xFF & bytes[i]);
            if (sTemp.length() < 2)
                sbBuffer.append(0);
            sbBuffer.append(sTemp.toUpperCase());
        }

        return sbBuffer.toString();
    }

    /**
     * Appends 'F' until the string is 32 characters long, so "1234" gets 28 Fs; longer input is
     * returned unchanged.
     */
    public String genHexData(String num) {
        StringBuilder sb = new StringBuilder();
        sb.append(num);
        while(sb.length() < 32){
            sb.append("F");
        }
        return sb.toString();
    }

    /**
     * 关闭 Reader
     * */
    public void close() {
        // Closing and the switch to CLOSED are queued through async rather than done in place.
        async(new Runnable() {
        	@Override
            public void run() {
                 mReader.close();
                 setStatus(ReaderStatus.CLOSED);
        	}
        });
    }

    /**
     * Wraps the runnable in a Task and hands it to TaskManager.
     */
    private void async(final Runnable runnable) {
        TaskManager.get().addTask(new Task(){
            @Override
            public void exec() throws Exception {
                runnable.run();
            }
        });
    }

    /**
     * Queues close, drops all watchers and unregisters the receiver; any exception is only
     * printed.
     */
    public void destroy(){
        try{
        	close();
            mListWatcher.clear();
            unRegisterReceiver();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unRegisterReceiver() {
        try{
            // unregisterReceiver throws when the receiver was never registered, for example when
            // enable never ran; the exception is caught and printed.
            mContext.unregisterReceiver(mReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
