/*
 * Runs the scale backend over an RS232 device file through android_serialport_api. openSerialPort
 * opens the device with the parameter object's path and baud rate, reports a result code to the
 * listener and starts a reader thread. closeSerialPort clears the shared status flags before it
 * closes the streams, which stops that thread. The reader thread feeds each received chunk into
 * the shared ETSAParam and hands that same object to the listener, or passes null after a long run
 * without data. setZero, Tare and setTare build commands with ETSAParam and write them to the
 * output stream.
 */
package ehe.etsa.serialport.RS232;

import android.util.Log;

import android_serialport_api.SerialPort;

import ehe.etsa.ETSAParam;
import ehe.etsa.serialport.IETSAFactory;
import ehe.etsa.serialport.OnSerialPortCallBackListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SerialPortUtil implements IETSAFactory {

    private SerialPort serialPort;
    private boolean serialPortOpenStatus = false;//串口打开状态
    /**
     * Volatile because the reader thread polls it while closeSerialPort clears it from another
     * thread.
     */
    private volatile boolean threadStatus; //线程状态，若为false，则线程终止
    /**
     * Holds the latest received chunk; only the reader thread writes it.
     */
    private byte[] receiveBytes;
    /**
     * Counts consecutive reader passes that found no queued data; reset whenever data arrives.
     */
    private int serialNoDataTimes = 0;

    private ETSAParam etsaParam;
    private OnSerialPortCallBackListener listener;

    public SerialPortUtil(ETSAParam etsaParam) {
        if (etsaParam == null) {
            // A null parameter object falls back to the defaults, /dev/ttyS1 at 9600 baud.
            this.etsaParam = new ETSAParam();
        } else {
            this.etsaParam = etsaParam;
        }
    }

    @Override
    public boolean setZero() {
        return sendSerialPort(etsaParam.setZero());
    }

    @Override
    public boolean Tare() {
        return sendSerialPort(etsaParam.Tare());
    }

    @Override
    public boolean setTare(int w) {
        return sendSerialPort(etsaParam.setTare(w));
    }

    @Override
    public void openSerialPort(OnSerialPortCallBackListener listener) {
        // The listener is replaced even when the port is already open; in that case nothing else
        // happens and no onOpenSuccess is sent.
        this.listener = listener;
        Log.i("ETSAManage", "--> RS232 openSerialPort...");
        if (!serialPortOpenStatus) {
            int openCode = 0;
            SerialPort serialPort;
            try {
                serialPort = new SerialPort(new File(etsaParam.serialPortPath), etsaParam.baudRate, 0);
                this.serialPort = serialPort;
                serialPortOpenStatus = true;
                threadStatus = true; //线程状态

                new ReadDataThread().start(); //开启读数据线程
            } catch (SecurityException e) {
                Log.e("ETSAManage", "--> RS232 openSerialPort: " + "无串口操作权限：" + etsaParam.serialPortPath + "  " + etsaParam.baudRate + "\n" + e);
                // Result codes are 0 for success, -1 for no permission, -2 for an I/O failure and
                // -3 when the native library is not loaded; the listener gets the code in every
                // case.
                openCode = -1;
            } catch (IOException e) {
                Log.e("ETSAManage", "--> RS232 openSerialPort: " + "打开串口异常：" + etsaParam.serialPortPath + "  " + etsaParam.baudRate + "\n" + e);
                openCode = -2;
            } catch (UnsatisfiedLinkError e) {
                Log.e("ETSAManage", "--> RS232 openSerialPort: " + "so文件无法加载：" + etsaParam.serialPortPath + "  " + etsaParam.baudRate + "\n" + e);
                openCode = -3;
            }
            if (this.serialPortOpenStatus && openCode == 0) { //打开成功
                Log.i("ETSAManage", "--> RS232 openSerialPort: " + "打开串口成功：" + etsaParam.serialPortPath + "  " + etsaParam.baudRate);
            }
            if (listener != null) {
                listener.onOpenSuccess(openCode);
            }
        }
    }

    @Override
    public boolean isSerialPortOpenStatus() {
        return serialPortOpenStatus;
    }

    @Override
    public boolean closeSerialPort() {
        boolean closeStatus = false;
        if (serialPortOpenStatus) {
            try {
                if (this.serialPort != null) {
                    // The flags are cleared before the streams close, so the reader loop exits
                    // instead of retrying on a closed stream.
                    serialPortOpenStatus = false;
                    threadStatus = false;
                    if (this.serialPort.getInputStream() != null) this.serialPort.getInputStream().close();
                    if (this.serialPort.getOutputStream() != null) this.serialPort.getOutputStream().close();
                    this.serialPort.close();
                    closeStatus = true;
                }
            } catch (IOException e) {
                // After a failed close the port is reported open again, so a later closeSerialPort
                // tries again.
                this.serialPortOpenStatus = true;
                Log.e("ETSAManage", "--> RS232 closeSerialPort: " + "关闭串口异常：" + e);
            }
        }
        Log.i("ETSAManage", "--> RS232 closeSerialPort..." + closeStatus);

        return closeStatus;
    }

    /**
     * 发送指令
     */
    private boolean sendSerialPort(byte[] send) {
        boolean sendStatus = false;
        try {
            // Returns false without writing when the port was never opened or the command is null
            // or empty.
            if (serialPort != null && send != null && send.length > 0) {
                if (this.serialPort.getOutputStream() != null) {
                    this.serialPort.getOutputStream().write(send);
                    this.serialPort.getOutputStream().flush();
                    sendStatus = true;
                }
            }
        } catch (IOException e) {
            Log.e("ETSAManage", "--> RS232 sendSerialPort 串口数据发送失败：" + e.toString());
        }
        return sendStatus;
    }

    private class ReadDataThread extends Thread {

        @Override
        public void run() {
            super.run();
            Log.i("ETSAManage", "--> RS232 ReadDataThread run...");
            while (threadStatus) {
                int size;
                try {
                    //串口读数据
                    InputStream inputStream = serialPort.getInputStream();
                    // Blocks until the first byte arrives, then takes whatever is already buffered
                    // behind it as the rest of the chunk.
                    int receStr = inputStream.read();//读取 1byte
                    size = inputStream.available();//读取可读字节数
                    if (size > 0) {
                        serialNoDataTimes = 0;
                        receiveBytes = new byte[size + 1];
                        receiveBytes[0] = (byte) receStr;
                        //读取串口剩余数据
                        size = inputStream.read(receiveBytes, 1, size);
                        if (size > 0) {
                            // Discards chunks that arrive after close or that start with a zero
                            // byte.
                            if (!threadStatus || receiveBytes[0] == 0) continue;
                            // The same ETSAParam object is updated in place and passed out, so
                            // each later reading overwrites what the listener received.
                            etsaParam.analysisBytes(receiveBytes);
                            if (listener != null) listener.onParamCallBack(etsaParam);
                        }
                    } else {
                        // A lone byte with nothing queued behind it also lands here and is
                        // discarded.
                        serialNoDataTimes += 1;
                        // After 51 consecutive empty passes, each sleeping 100 ms for at least 5.1
                        // s in all, the listener gets null to signal that data stopped.
                        if (serialNoDataTimes > 50) { //连续多次没有获取到串口数据
                            serialNoDataTimes = 0;
                            if (listener != null) listener.onParamCallBack(null);
                        }
                        Thread.sleep(100);
                    }
                } catch (IOException | InterruptedException e) {
                    // Read errors are only logged, and the loop keeps running until threadStatus
                    // is cleared.
                    Log.e("ETSAManage", "--> RS232 ReadDataThread 数据读取异常：" + e);
                } catch (NullPointerException e) {
                    Log.e("ETSAManage", "--> RS232 ReadDataThread NullPointerException：" + e);
                }
            }
        }
    }
}
