/*
 * Opens a serial device chosen by the device model, reads it on a background thread and hands each
 * received chunk to onDataReceived on the main thread. The constructor opens the port and starts
 * reading, and close interrupts the reader and closes the port. reset closes and reopens the port
 * and creates a new reader without starting it; open adds the start. pause and keep toggle mPause,
 * which makes the reader sleep instead of read.
 */
package com.torterex.kewuyou.fast.module.hardware.digitalscales;

import com.torterex.kewuyou.fast.app.App;
import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;
import com.torterex.kewuyou.fast.app.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

import qingwei.kong.serialportlibrary.SerialPort;

@Deprecated
public abstract class SerialPortHelper {
    private SerialPort mSerialPort;

    protected OutputStream mOutputStream;

    protected boolean mPause;

    private InputStream mInputStream;

    private ReadThread mReadThread;

    public SerialPortHelper() {
        try {
            // Any failure here is only printed, leaving the streams null and no reader running.
            mPause = false;
            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            mReadThread = new ReadThread();
            mReadThread.start();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        try {
            // Closing first nulls mSerialPort, so getSerialPort builds a new port rather than
            // returning the old one.
            close();

            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            mReadThread = new ReadThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void open() {
        reset();
        mPause = false;
        if (mReadThread != null) {
            // Null when reset failed after close, in which case no reader starts.
            mReadThread.start();
        }
    }


    public SerialPort getSerialPort() throws SecurityException, IOException, InvalidParameterException {
        // The port is cached; a path is picked only when none is open.
        if (mSerialPort == null) {
            String devicePath;
            if (App.isD2Device()) {
                // D2 devices choose the port by the saved device-type setting.
                if (SPUtils.get(SPUtils.CF_DEVICES_TYPE, "").equals("D2单屏")) {//D2单屏
                    devicePath = "/dev/ttyS1";
                } else {
                    devicePath = "/dev/ttyS3";
                }
            } else if (App.isT2Device() || App.isT2LDevice()) {
                devicePath = "/dev/ttyHSL3";
            } else if (App.isNewLandDevice()) {
                devicePath = "/dev/ttyHSL2";
            } else if (App.isTPDevice()) {
                devicePath = "/dev/ttyS3";
            } else {
                devicePath = "/dev/ttyHSL1";
            }
            mSerialPort = new SerialPort(new File(devicePath), 9600, 0);
        }
        return mSerialPort;
    }

    public void close() {
        if (mReadThread != null) {
            // Interrupting sets the flag the reader loop checks before each read.
            mReadThread.interrupt();
            mReadThread = null;
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }

    protected abstract void onDataReceived(byte[] bytes, int size);

    public void pause() {
        mPause = true;
    }

    public void keep() {
        mPause = false;
    }


    private class ReadThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    if (mPause) {
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Sleep clears the interrupt flag when it throws, so interrupt() sets
                            // it again and the loop ends.
                            interrupt();
                        }
                        continue;
                    }
                    // A new buffer on each pass, because the posted runnable keeps this array
                    // until the main thread runs it.
                    final byte[] bytes = new byte[64];

                    // A null stream, left by a failed open, ends the thread.
                    if (mInputStream == null) return;

                    final int size = mInputStream.read(bytes);

                    // Reads of zero or fewer bytes post nothing, and the loop reads again.
                    if (size > 1) {
                        MainThreadExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {

                                onDataReceived(bytes, size);
                            }
                        });
                    } else if (size == 1) {
                        // 只读到一个字节时逐字节读取，直到遇到\r
                        byte one;
                        // After a single byte, reading continues one byte at a time into the same
                        // buffer until '\r'. The '\r' counts in the length j. Reading also stops
                        // once the buffer is full.
                        boolean isEnter = false;//代表\r
                        // i starts at 1 because bytes[0] already holds the single byte. Example:
                        // reading 1, then 2 and \r, leaves i at 3, so three bytes are posted.
                        int i = 1;
                        while (!isEnter && i < bytes.length) {
                            byte[] temp = new byte[1];
                            int s = mInputStream.read(temp);
                            // Reads that return nothing are retried without advancing i.
                            if (s > 0) {
                                one = temp[0];
                                bytes[i] = one;
                                i++;
                                if (("" + (char) one).equals("\r")) {
                                    isEnter = true;
                                }
                            }
                        }
                        // A final copy is needed for the anonymous Runnable.
                        final int j = i;
                        MainThreadExecutor.getHandler().post(new Runnable() {
                            @Override
                            public void run() {

                                onDataReceived(bytes, j);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any read error ends the thread; only open() starts another reader.
                    return;
                }
            }
        }
    }

}
