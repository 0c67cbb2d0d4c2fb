/*
 * Stand-in for a network receipt printer (an ESC/POS printer reached over TCP, port 9100 by
 * default), the "网络打印机" of the app's print settings. It listens on 127.0.0.1 and keeps every
 * job it receives: one job is everything sent over one connection until the app closes it. Each
 * job holds the raw bytes and the text decoded from them as GBK with the ESC/POS command bytes
 * stripped, so a test or a run can read back a printed receipt or handover report.
 *
 * Use: new NetPrinterStub(port) (0 = any free port; getPort() tells which) starts listening;
 * jobs() / waitForJob(index, timeoutMillis) read the jobs; close() stops it.
 * Alone: main(String[] {port}) listens (9100 without an argument) and prints each job's text.
 */
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class NetPrinterStub implements Closeable {

    private static final Charset GBK = Charset.forName("GBK");

    /** One print job: the bytes received over one connection and their text. */
    public static class Job {
        public final byte[] data;
        public final String text;

        Job(byte[] data) {
            this.data = data;
            this.text = decode(data);
        }
    }

    private final ServerSocket server;
    private final List<Job> jobs = new ArrayList<>();
    private volatile Consumer<Job> onJob;

    public NetPrinterStub() throws IOException {
        this(9100);
    }

    public NetPrinterStub(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "NetPrinterStub-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The jobs received so far, oldest first. */
    public List<Job> jobs() {
        synchronized (jobs) {
            return new ArrayList<>(jobs);
        }
    }

    /** Waits until job number index (0 = first) has been received; null if it did not come in time. */
    public Job waitForJob(int index, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (jobs) {
            while (jobs.size() <= index) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                jobs.wait(left);
            }
            return jobs.get(index);
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread reader = new Thread(() -> receive(socket), "NetPrinterStub-job");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                if (!server.isClosed()) e.printStackTrace();
            }
        }
    }

    private void receive(Socket socket) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (Socket s = socket; InputStream in = s.getInputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
        } catch (IOException e) {
            // a reset by the app still leaves what it sent
        }
        if (bytes.size() == 0) return;
        Job job = new Job(bytes.toByteArray());
        synchronized (jobs) {
            jobs.add(job);
            jobs.notifyAll();
        }
        Consumer<Job> listener = onJob;
        if (listener != null) listener.accept(job);
    }

    /**
     * The text of an ESC/POS stream: printable bytes decoded as GBK, LF as a line break, and the
     * ESC / FS / GS / DLE commands (with their parameters and image data) left out.
     */
    public static String decode(byte[] d) {
        StringBuilder out = new StringBuilder();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int i = 0;
        while (i < d.length) {
            int b = d[i] & 0xFF;
            if (b >= 0x20 && b != 0x7F) {
                text.write(b);
                i++;
                continue;
            }
            out.append(new String(text.toByteArray(), GBK));
            text.reset();
            if (b == 0x0A) {
                out.append('\n');
                i++;
            } else if (b == 0x09) {
                out.append('\t');
                i++;
            } else if (b == 0x1B) {
                i = skipEsc(d, i);
            } else if (b == 0x1C) {
                i = skipFs(d, i);
            } else if (b == 0x1D) {
                i = skipGs(d, i);
            } else if (b == 0x10) {
                i += 3; // DLE EOT/ENQ n
            } else {
                i++;
            }
        }
        out.append(new String(text.toByteArray(), GBK));
        return out.toString();
    }

    private static int u(byte[] d, int i) {
        return i < d.length ? d[i] & 0xFF : 0;
    }

    private static int skipEsc(byte[] d, int i) {
        int c = u(d, i + 1);
        switch (c) {
            case '@': case '<': case '2': case 'i': case 'm':
                return i + 2;
            case 'B': case '$': case '\\': case 'c':
                return i + 4; // ESC x n1 n2
            case '(':
                return i + 5 + u(d, i + 3) + u(d, i + 4) * 256;
            case 'p':
                return i + 5;
            case '*': {
                int m = u(d, i + 2);
                int dots = u(d, i + 3) + u(d, i + 4) * 256;
                return i + 5 + dots * (m >= 32 ? 3 : 1);
            }
            case 'D': {
                int j = i + 2;
                while (j < d.length && d[j] != 0) j++;
                return j + 1;
            }
            default:
                return i + 3; // ESC x n
        }
    }

    private static int skipFs(byte[] d, int i) {
        int c = u(d, i + 1);
        switch (c) {
            case '&': case '.':
                return i + 2;
            case 'p':
                return i + 4;
            default:
                return i + 3;
        }
    }

    private static int skipGs(byte[] d, int i) {
        int c = u(d, i + 1);
        switch (c) {
            case 'V': {
                int m = u(d, i + 2);
                return m >= 65 ? i + 4 : i + 3;
            }
            case 'v': {
                int w = u(d, i + 4) + u(d, i + 5) * 256;
                int h = u(d, i + 6) + u(d, i + 7) * 256;
                return i + 8 + w * h;
            }
            case '*':
                return i + 4 + u(d, i + 2) * u(d, i + 3) * 8;
            case 'k': {
                int m = u(d, i + 2);
                if (m <= 6) {
                    int j = i + 3;
                    while (j < d.length && d[j] != 0) j++;
                    return j + 1;
                }
                return i + 4 + u(d, i + 3);
            }
            case '(':
                return i + 5 + u(d, i + 3) + u(d, i + 4) * 256;
            case 'L': case 'W': case '$': case '\\':
                return i + 4;
            default:
                return i + 3; // GS x n
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9100;
        NetPrinterStub stub = new NetPrinterStub(port);
        stub.onJob = job -> {
            synchronized (System.out) {
                System.out.println("=== job: " + job.data.length + " bytes ===");
                System.out.println(job.text);
                System.out.flush();
            }
        };
        System.out.println("NetPrinterStub listening on 127.0.0.1:" + stub.getPort());
        Thread.currentThread().join();
    }
}
