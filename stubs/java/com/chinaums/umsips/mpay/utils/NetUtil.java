// Missing class of the partial copy of the ChinaUMS MIS-POS SDK (com.chinaums): posts a signed JSON
// request to the QR-code gateway and gives back the reply body.
package com.chinaums.umsips.mpay.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetUtil {

    private AccessDataListener listener;

    public void setConnectionListener(AccessDataListener listener) {
        this.listener = listener;
    }

    public Object postRequestWithHttpURLConnection(String url, String authorization, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            conn.setRequestProperty("Authorization", authorization);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = is.read(buf)) > 0) {
                        reply.write(buf, 0, n);
                    }
                }
            }
            return reply.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
