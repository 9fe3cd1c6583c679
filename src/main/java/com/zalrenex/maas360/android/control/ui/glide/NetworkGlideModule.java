/*
 * Configures the app-wide image loading library: a 50 MB disk cache, a 20 MB memory cache, RGB_565
 * as the preferred decode format, and a factory that turns GlideUrl models into InputStreams.
 * Every GlideUrl load goes through AuthenticatedUrlLoader, which reads the billing id and CSN from
 * settings on each request and passes them, with the user agent, to an HttpStreamFetcher that
 * performs the download.
 */
package com.zalrenex.maas360.android.control.ui.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.InputStream;
import java.util.Map;

import unnamed.AppGlideModule;
import unnamed.GlideUrl;
import unnamed.DecodeFormat;
import unnamed.ModelLoader;
import unnamed.ModelLoaderFactory;
import unnamed.Options;
import unnamed.DeviceUtils2;
import unnamed.RequestOptions;
import unnamed.LruResourceCache;
import unnamed.ModelLoaderRegistry;
import unnamed.UploadCredentials;
import unnamed.xd3;
import unnamed.Registry;

public class NetworkGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 50 * 1024 * 1024 = 52,428,800 bytes on disk.
        builder.setDiskCache(new xd3(context, "appGlideCache", 50 * 1024 * 1024));
        // 20 * 1024 * 1024 = 20,971,520 bytes held in memory.
        builder.setMemoryCache(new LruResourceCache(20 * 1024 * 1024));
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory at the cost of
        // transparency and color depth.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.r(GlideUrl.class, InputStream.class, new InputStreamLoaderFactory());
    }

    private static class AuthenticatedUrlLoader implements ModelLoader<GlideUrl, InputStream> {

        @Override
        public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
            // Read on every load, so a changed billing id or CSN applies to the next request
            // without rebuilding the loader.
            Map<String, String> authrenticationData = ControlApplication.getInstance().getComponents().getSettings()
                    .getValues("BILLING_ID", "CSN");
            UploadCredentials credentials = new UploadCredentials(
                    authrenticationData.get("CSN"),
                    authrenticationData.get("BILLING_ID"), DeviceUtils2.getUserAgent());
            return new LoadData<>(model, new HttpStreamFetcher(model, credentials));
        }

        @Override
        public boolean handles(GlideUrl model) {
            // Accepts every GlideUrl, so all such loads get the credential headers.
            return true;
        }

    }

    private static class InputStreamLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @Override
        public ModelLoader<GlideUrl, InputStream> build(ModelLoaderRegistry multiFactory) {
            return new AuthenticatedUrlLoader();
        }

        @Override
        public void teardown() {
        }

    }
}
