// Stand-in for the receipt-printer library com.be.printer: the queue of a network receipt printer.
// Jobs go out one after another on the queue's own background thread, each over a new TCP
// connection to the printer's ip and port, and the listener hears how each went.
package com.be.printer.connectserver.net;

import android.content.Context;

import com.be.printer.connectserver.OnPrintListener;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetPrintQueue {

    private static final int TIMEOUT_MS = 5000;
    private static final Map<String, NetPrintQueue> QUEUES = new HashMap<>();

    private final String ip;
    private final int port;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "NetPrintQueue");
        t.setDaemon(true);
        return t;
    });

    private NetPrintQueue(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public static synchronized NetPrintQueue getQueue(Context context, String ip, int port) {
        String key = ip + ":" + port;
        NetPrintQueue queue = QUEUES.get(key);
        if (queue == null) {
            queue = new NetPrintQueue(ip, port);
            QUEUES.put(key, queue);
        }
        return queue;
    }

    /** Sends the bytes count times in one connection. */
    public void add(byte[] data, int count, OnPrintListener listener) {
        executor.execute(() -> {
            boolean ok;
            String message;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
                socket.setSoTimeout(TIMEOUT_MS);
                OutputStream out = socket.getOutputStream();
                for (int i = 0; i < Math.max(count, 1); i++) {
                    out.write(data);
                }
                out.flush();
                ok = true;
                message = "打印成功";
            } catch (Exception e) {
                ok = false;
                message = "网络打印机连接失败：" + ip + ":" + port;
            }
            if (listener != null) {
                listener.onPrintCompleted(ok, message);
            }
        });
    }
}
