/*
 * Abstract base that opens a serial device at a subclass-supplied path and baud rate, reads it on
 * a background thread, cuts the byte stream into frames and hands each frame to onDataReceived.
 * open() queues a task on TaskManager that runs reset() (close, then reopen port and streams, then
 * build a fresh reader) before starting the reader. pause() and keep() flip a flag the reader
 * polls, and close() interrupts the reader and closes the port. Subclasses can change framing
 * through partIsOver, ignore and maxLength. Failures while opening or reading post a
 * ScalesFailedEvent.
 */
package com.torterex.kewuyou.fast.module.hardware.serialport;

import android.os.Handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torterex.kewuyou.fast.app.utils.Logger;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.model.setting.LocalConfig;
import com.torterex.kewuyou.fast.model.setting.WeighConfig;
import com.torterex.kewuyou.fast.module.event.ScalesFailedEvent;
import com.torterex.kewuyou.fast.module.hardware.scales.interfaces.WeightParsedListener;
import com.torterex.kewuyou.fast.module.task.TaskManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import qingwei.kong.serialportlibrary.SerialPort;

public abstract class SerialPortLinker {

    protected boolean isRunning;
    protected SerialPort mSerialPort;
    protected OutputStream mOutputStream;
    protected InputStream mInputStream;
    protected List<WeightParsedListener> mWatcherList;
    protected Handler mHandler;
    protected Thread mReadThread;
    protected boolean mPause = false;
    protected LocalConfig mCfg;

    public abstract String getNotePath();
    public abstract int getBaudRate();
    /**
     * Opens the port eagerly, but any failure is swallowed and leaves the fields null. open()
     * rebuilds everything through reset() in either case.
     */
    public SerialPortLinker() {
        try {
            mCfg = new WeighConfig();
            mHandler = MainThreadExecutor.getHandler();
            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            mReadThread = newReadThread();
        } catch (Exception e) {
        }

    }
    /**
     * close() nulls mSerialPort first, so getSerialPort() creates a new port instead of returning
     * the closed one. On failure mReadThread stays null, so the start() call in open() throws and
     * that failure is posted as ScalesFailedEvent.
     */
    public void reset() {
        try {
            close();
            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            mReadThread = newReadThread();
        } catch (Exception e) {
            Logger.get().commit("重置串口失败:"+getNotePath()+e.getMessage());
            e.printStackTrace();
        }
    }
    public Thread newReadThread() {
        return new ReadThread();
    }
    /**
     * Returns the cached port if one exists; only a null field causes a new port to be opened with
     * the current path and baud rate.
     */
    public SerialPort getSerialPort() throws SecurityException, IOException, InvalidParameterException {
        if (mSerialPort == null) {
            //打开串口并获取串口对象
            String path = getNotePath();
            int baudrate = getBaudRate();
            mSerialPort = new SerialPort(new File(path), baudrate, 0);
        }
        return mSerialPort;
    }

    /**
     * Runs as a TaskManager task, so the call returns before the port is open. isRunning and
     * mPause are set only after start() succeeds.
     */
    public void open() {
        TaskManager.get().addTask(() -> {
            reset();
            try {
                mReadThread.start();
                isRunning = true;
                mPause = false;
            } catch (Exception e) {
                e.printStackTrace();
                LiveEventBus.get("ScalesFailedEvent").post(new ScalesFailedEvent());
            }
        });
    }

    public void pause() {
        mPause = true;
    }

    public void keep() {
        mPause = false;
    }

    /**
     * The reader is interrupted before the port is closed. Nulling the streams makes syncSend drop
     * later writes and makes a still-running reader sleep instead of reading.
     */
    public void close() {
        isRunning = false;
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
        mOutputStream = null;
        mInputStream = null;
    }

    /**
     * The stream is captured at call time, so a close() after queuing does not change which stream
     * the task writes to. The task then sleeps 150 ms after each write.
     */
    protected void syncSend(byte[] bytes) {
        OutputStream mOutputStream = this.mOutputStream;
        if(mOutputStream==null){
            return;
        }
        TaskManager.get().addTask(() -> {
            try {
                mOutputStream.write(bytes);
                mOutputStream.flush();
                Thread.sleep(150);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Accumulates bytes across reads in arr_byte until a terminator arrives, so one frame may span
     * several 16-byte reads.
     */
    private class ReadThread extends Thread {
        byte[] buffer;
        ArrayList<Integer> arr_byte=new ArrayList<Integer>();
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    // While paused or without a stream the thread polls every 500 ms. An interrupt
                    // during this sleep ends the loop through the InterruptedException branch.
                    if (mPause||mInputStream==null) {
                        Thread.sleep(500);
                        continue;
                    }
                    byte[] bytes = new byte[16];
                    // At end of stream read returns -1, so the for loop below does nothing and the
                    // outer loop reads again.
                    int size=mInputStream.read(bytes);
                    for (int i=0;i<size;i++) {
                        byte b=bytes[i];
                        if(ignore(b))
                            continue;
                        // With the default rules, input bytes '1','2',13,10 give one frame "12".
                        // Byte 10 is dropped by ignore, and 13 closes the frame without being
                        // included in it.
                        if(partIsOver(b,arr_byte)) {
                            int len=arr_byte.size();
                            buffer=new byte[len];
                            for(int j=0;j<len;j++){
                                int it=arr_byte.get(j);
                                buffer[j]=(byte)it;
                            }
                            onDataReceived(buffer, len);
                            arr_byte=new ArrayList<Integer>();
                        }else{
                            arr_byte.add((int) b);
                            // Once more than maxLength() bytes (default 1000) arrive without a
                            // terminator, the partial frame is thrown away and accumulation
                            // restarts.
                            if(arr_byte.size()>maxLength())
                                arr_byte.clear();
                        }
                    }
                } catch (InterruptedException e) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    LiveEventBus.get("ScalesFailedEvent").post(new ScalesFailedEvent());
                }
            }
        }
    }

    /**
     * Default terminator is carriage return (13). Overrides also receive the bytes gathered so
     * far, for length- or content-based framing.
     */
    protected boolean partIsOver(int b,ArrayList<Integer> arr_byte){
        return b==13;
    }

    protected int maxLength(){
        return 1000;
    }

    /**
     * Drops line feed (10) and the byte 0xFF, which is -1 as a signed Java byte.
     */
    protected boolean ignore(int b){
        return b==10||b==-1;
    }

    /**
     * Called on the reader thread with a new array per frame. size always equals buffer.length
     * here.
     */
    protected abstract void onDataReceived(byte[] buffer, int size);
}
