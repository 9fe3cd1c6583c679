/*
 * Builder subclass on top of the Glide base class g, so chained calls keep the GlideRequestBuilder
 * type. Each override except B0 calls the same method on the superclass and casts the result. B0
 * instead builds a new File-typed builder from this one. Two package-private constructors pass
 * their arguments straight to the superclass: one copies from another builder, the other takes the
 * Glide objects and a Context.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.g<TranscodeType> implements Cloneable {
    /**
     * Passes the new transcode class and the builder to copy from to the superclass unchanged.
     */
    GlideRequestBuilder(Class<TranscodeType> cls, com.bumptech.glide.g<?> other) {
        super(cls, other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> u0(RequestCallback<TranscodeType> requestCallback) {
        // The cast is unchecked. It holds when the superclass returns this or another
        // GlideRequestBuilder; any other returned subtype throws ClassCastException at run time.
        return (GlideRequestBuilder) super.u0(requestCallback);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(AbstractBuilder<?> options) {
        return (GlideRequestBuilder) super.a(options);
    }

    /**
     * Returns the superclass's clone cast back to this type. Cloneable is declared so that cloning
     * is permitted.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> cls) {
        return (GlideRequestBuilder) super.e(cls);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(DataSource dataSource) {
        return (GlideRequestBuilder) super.f(dataSource);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.i(strategy);
    }

    /**
     * Creates a builder typed to File from this one, then applies g.O through a(). Because a() is
     * overridden here, the result is still a GlideRequestBuilder.
     */
    @Override
    protected GlideRequestBuilder<File> B0() {
        return new GlideRequestBuilder<>(File.class, this).a(com.bumptech.glide.g.O);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> J0(RequestCallback<TranscodeType> requestCallback) {
        return (GlideRequestBuilder) super.J0(requestCallback);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> K0(Object obj) {
        return (GlideRequestBuilder) super.K0(obj);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> L0(String str) {
        return (GlideRequestBuilder) super.L0(str);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V() {
        return (GlideRequestBuilder) super.V();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W() {
        return (GlideRequestBuilder) super.W();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Y() {
        return (GlideRequestBuilder) super.Y();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Z() {
        return (GlideRequestBuilder) super.Z();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(int i, int i2) {
        return (GlideRequestBuilder) super.d0(i, i2);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(Drawable drawable) {
        return (GlideRequestBuilder) super.e0(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(Priority priority) {
        return (GlideRequestBuilder) super.g0(priority);
    }

    /**
     * The type parameter Y ties the option to its value, so a mismatched value does not compile.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> k0(Option<Y> option, Y y) {
        return (GlideRequestBuilder) super.k0(option, y);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l0(Key cacheKey) {
        return (GlideRequestBuilder) super.l0(cacheKey);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> m0(float f) {
        return (GlideRequestBuilder) super.m0(f);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n0(boolean z) {
        return (GlideRequestBuilder) super.n0(z);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> p0(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder) super.p0(transformation);
    }

    /**
     * The transition options are typed to accept any supertype of TranscodeType.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> P0(com.bumptech.glide.i<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder) super.P0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> t0(boolean z) {
        return (GlideRequestBuilder) super.t0(z);
    }

    /**
     * Passes all four arguments to the superclass constructor.
     */
    GlideRequestBuilder(com.bumptech.glide.b_2 glide, com.bumptech.glide.h requestManager, Class<TranscodeType> cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
