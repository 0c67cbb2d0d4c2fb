/*
 * Rewrites the address of every Glide load whose model is a GlideUrl through HttpRequest.toServer
 * before any bytes are fetched. registerComponents swaps Glide's stock GlideUrl-to-InputStream
 * loader factory for one built here. Each load then passes through buildLoadData, which wraps the
 * rewritten address in a fresh GlideUrl and hands it to the normal HttpGlideUrlLoader path.
 * applyOptions leaves the builder as it is.
 */
package com.torterex.kewuyou.fast.model.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import java.io.InputStream;

/**
 * Sends the images Glide loads from the network to the set server base (HttpRequest.toServer),
 * as the app's own requests are. Named in the manifest as a GlideModule.
 */
public class ServerGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace rather than append drops the factories already registered for this
        // GlideUrl/InputStream pair, so only this loader answers such loads.
        registry.replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new HttpGlideUrlLoader() {
                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
                        // model::getHeaders carries the incoming request headers over unchanged;
                        // only the URL string is rewritten, and width, height and options pass
                        // straight through.
                        return super.buildLoadData(new GlideUrl(HttpRequest.toServer(model.toStringUrl()), model::getHeaders),
                                width, height, options);
                    }
                };
            }

            // The factory holds nothing of its own, so there is nothing to release.
            @Override
            public void teardown() {
            }
        });
    }
}
