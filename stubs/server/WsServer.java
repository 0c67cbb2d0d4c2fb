/*
 * Stand-in for the backend's push websocket (the URL T /CashApi/getWsUrl hands out): a minimal
 * RFC 6455 server on a loopback port. It does the handshake, answers pings and close frames,
 * ignores what the app sends, and broadcasts text frames ({msg: NotifyEvent json}) on push.
 */
package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class WsServer {
    private ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    void start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    Thread c = new Thread(() -> serve(s), "ws-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "ws-accept");
        t.setDaemon(true);
        t.start();
    }

    String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/websocket";
    }

    void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : clients) close(s);
        clients.clear();
    }

    int clientCount() {
        return clients.size();
    }

    void broadcast(String text) {
        for (Socket s : clients) {
            try {
                send(s, 0x1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                clients.remove(s);
                close(s);
            }
        }
    }

    private void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            String key = null;
            StringBuilder line = new StringBuilder();
            int c, prev = 0;
            // Read the HTTP upgrade request up to the blank line.
            while ((c = in.read()) != -1) {
                if (c == '\n' && prev == '\r') {
                    String l = line.toString().trim();
                    if (l.isEmpty()) break;
                    if (l.toLowerCase().startsWith("sec-websocket-key:")) key = l.substring(18).trim();
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
                prev = c;
            }
            if (key == null) {
                s.getOutputStream().write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                close(s);
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            s.getOutputStream().flush();
            clients.add(s);
            DataInputStream din = new DataInputStream(in);
            while (true) {
                int b0 = din.readUnsignedByte(), b1 = din.readUnsignedByte();
                int op = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = din.readUnsignedShort();
                else if (len == 127) len = din.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) din.readFully(mask);
                byte[] data = new byte[(int) len];
                din.readFully(data);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                if (op == 0x8) {
                    send(s, 0x8, data);
                    break;
                }
                if (op == 0x9) send(s, 0xA, data);
            }
        } catch (Exception e) {
            // the app went away
        }
        clients.remove(s);
        close(s);
    }

    private static void send(Socket s, int op, byte[] data) throws IOException {
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(0x80 | op);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)) & 0xff);
            }
            out.write(data);
            out.flush();
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
