/*
 * Abstract serial reader that opens a device at a subclass-supplied path and baud rate and passes
 * raw reads to onDataReceived, with no line framing. Each read takes up to 64 bytes. A read that
 * returns exactly one byte switches to byte-by-byte reading until carriage return or a full
 * buffer. Unlike the queued variant, open() runs reset() and starts the reader on the caller's
 * thread, and pause()/keep() toggle a flag the reader polls every 500 ms.
 */
package com.torterex.kewuyou.fast.module.hardware.serialport;

import android.os.Handler;

import com.torterex.kewuyou.fast.app.utils.MainThreadExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;

import qingwei.kong.serialportlibrary.SerialPort;

public abstract class SerialPortLinkerBack {

    private SerialPort mSerialPort;
    protected OutputStream mOutputStream;
    private InputStream mInputStream;
    private ReadThread mReadThread;
    protected Handler mHandler;

    public abstract String getNotePath();
    public abstract int getBaudrate();

    /**
     * Failures are only printed, which leaves the port, streams and reader null until reset()
     * succeeds.
     */
    public SerialPortLinkerBack() {
        try {
            mHandler = MainThreadExecutor.getHandler();
            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            mReadThread = new ReadThread();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * close() clears mSerialPort, so getSerialPort() opens a fresh port. If that throws,
     * mReadThread stays null, and open() then returns without starting anything.
     */
    public void reset() {
        try {
            close();
            mSerialPort = getSerialPort();
            mOutputStream = mSerialPort.getOutputStream();
            mInputStream = mSerialPort.getInputStream();
            mReadThread = new ReadThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SerialPort getSerialPort() throws SecurityException, IOException, InvalidParameterException {
        if (mSerialPort == null) {
            //打开串口并获取串口对象
            String path = getNotePath();
            int baudrate = getBaudrate();
            mSerialPort = new SerialPort(new File(path), baudrate, 0);
        }
        return mSerialPort;
    }

    public void open() {
        reset();
        mPause = false;
        if (mReadThread == null) return;
        mReadThread.start();
    }

    private boolean mPause = false;
    public void pause() {
        mPause = true;
    }

    public void keep() {
        mPause = false;
    }

    /**
     * Streams are not cleared here. The next reset() replaces them, and the reader stops either
     * through the interrupt or when read fails on the closed port.
     */
    public void close() {
        if (mReadThread != null) {
            mReadThread.interrupt();
            mReadThread = null;
        }
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
    }

    private class ReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                // An interrupt during the pause sleep ends the thread through the catch's return.
                if (mPause) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    continue;
                }
                try {
                    byte[] buffer = new byte[64];
                    // A missing stream ends the thread instead of waiting for one.
                    if (mInputStream == null) return;
                    int size = mInputStream.read(buffer);

                    // A multi-byte read is delivered as it is. For example, 10 bytes give
                    // onDataReceived(buffer, 10) even if they hold half a message. A read of 0 or
                    // -1 delivers nothing and the loop reads again.
                    if (size > 1) {
                        onDataReceived(buffer, size);
                    } else if(size==1){
                        // 只读到一个字节时逐字节读取，直到遇到 \r 或缓冲区满
                        int count = 1;
                        boolean isStop = false;
                        while(!isStop){
                            byte char_b[] = new byte[1];
                            // Only reads that return a byte add to the buffer. A read of 0 reads
                            // again; end of stream ends the reader.
                            size = mInputStream.read(char_b);
                            if (size < 0) return;
                            if (size > 0) {
                                buffer[count] = char_b[0];
                                count++;
                                // The carriage return is kept in the frame. For example, '1'
                                // first, then '2' and '\r', gives count 3 and the bytes "12\r".
                                // With a 64-byte buffer, at most 63 extra bytes follow the first.
                                if((""+ (char) char_b[0]).equals("\r") || count == buffer.length){
                                    isStop = true;
                                }
                            }
                        }
                        onDataReceived(buffer, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    protected abstract void onDataReceived(byte[] buffer, int size);
}
