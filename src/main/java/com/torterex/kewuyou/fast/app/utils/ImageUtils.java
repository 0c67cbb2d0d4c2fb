/*
 * Downloads an image over HTTP and decodes it into a Bitmap, and turns stored picture paths into
 * full URLs.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torterex.kewuyou.fast.model.http.HttpRequest;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {

    public static Bitmap getBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            // The path is resolved with HttpRequest.toServer first. Any exception on the way,
            // including a connection that fails the HttpURLConnection cast, is printed and yields
            // null, as does data BitmapFactory cannot decode.
            myFileUrl = new URL(HttpRequest.toServer(url));
            URLConnection conn = myFileUrl
                    .openConnection();
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            // content length is -1 when the server does not send it
            try (InputStream is = conn.getInputStream();
                 BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is)) {
                bitmap = BitmapFactory.decodeStream(bis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String getPicUrl(String p) {
        String pic_path = p;
        // A value starting with "http", which also covers https, is returned as is; anything else
        // is appended to the fixed upload base.
        if (!p.startsWith("http")) {
            pic_path = "http://images.example/uploads/" + pic_path;
        }
        return pic_path;
    }

}
