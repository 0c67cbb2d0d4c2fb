/*
 * Produces Bitmaps from server URLs, Glide requests and app resources. netToLocalBitmap and
 * getBitmap run blocking network I/O on the calling thread and return null on failure, so on
 * Android they must not run on the main thread. requestUrlBitmap and syncGetBmp return at once and
 * hand the bitmap to an Action callback later. decodeRaw and getIntBmp read packaged resources;
 * they differ in whether density scaling applies.
 */
package com.torterex.kewuyou.fast.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torterex.kewuyou.fast.model.http.HttpRequest;
import com.torterex.kewuyou.fast.module.task.Action;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
    /**
     * 将网络URL转成bitmap
     */
    public Bitmap netToLocalBitmap(String strUrl) {
        try {

            // Each URL is passed through HttpRequest.toServer before it is opened.
            URL url = new URL(HttpRequest.toServer(strUrl));
            // Only the input stream is closed by try-with-resources; the output streams write to
            // memory.
            try (InputStream in = new BufferedInputStream(url.openStream(), 1024)) {
                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Without this flush, up to 1024 bytes still held in the BufferedOutputStream
                // would be missing from dataStream and the image would be truncated.
                out.flush();
                final byte[] data = dataStream.toByteArray();
                // Returns null if the bytes cannot be decoded; any IOException also ends with
                // null.
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据图片的url路径获得Bitmap对象
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        HttpURLConnection conn = null;
        try {
            URL iconUrl = new URL(HttpRequest.toServer(url));
            conn = (HttpURLConnection) iconUrl.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(2000);
            conn.connect();
            // 获得图像的字符流
            try (InputStream is = conn.getInputStream()) {

                bm = BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bm;
    }

    /**
     * Asynchronous: the action runs only when Glide delivers a bitmap, and nothing is called when
     * the load fails or is cleared.
     */
    public static void requestUrlBitmap(Context context, Object bmUrl, Action<Bitmap> action) {
        Glide.with(context).asBitmap().load(bmUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (action != null)
                    action.invoke(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * Returns before the bitmap loads: the blocking submit().get() runs inside the emitter passed
     * to RxTimerUtil.rxjavaThread, and the emitted bitmap is handed to action.
     */
    public static void syncGetBmp(Context context, Object bmUrl, Action<Bitmap> action) {
        RxTimerUtil.<Bitmap>rxjavaThread(emitter -> {
            Bitmap bitmap = Glide.with(context).asBitmap().load(bmUrl).submit().get();
            emitter.onNext(bitmap);
        }, bitmap -> {
            if (action != null) {
                action.invoke(bitmap);
            }
        });
    }

    /**
     * Decodes a raw resource as stored, without density scaling, and closes its stream. Returns
     * null if it cannot be read or decoded.
     */
    public static Bitmap decodeRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike decodeRaw, decodeResource scales the image to the screen density; it returns null
     * when the resource is not a decodable image.
     */
    public static Bitmap getIntBmp(Context context, int resId) {
        Resources res = context.getResources();
        Bitmap bmp = BitmapFactory.decodeResource(
                res, resId);
        return bmp;
    }
}
