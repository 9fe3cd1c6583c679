/*
 * Final subclass of kq5 that adds no behaviour of its own. Each override calls the superclass
 * method with the same arguments and casts the result to GlideRequestOptions, so calls can be
 * chained without losing this type. clone is narrowed the same way, and the class also declares
 * Cloneable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class GlideRequestOptions extends kq5 implements Cloneable {

    @Override
    public GlideRequestOptions e(
            Class<?> resourceClass) {
        // Every override in this class relies on the superclass returning an instance of this
        // runtime class. If it returns any other kq5 type, the cast throws ClassCastException at
        // run time.
        return (GlideRequestOptions) super.e(resourceClass);
    }


    @Override
    public GlideRequestOptions f(
            jm1 diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }


    @Override
    public GlideRequestOptions i(ho1 downsampleStrategy) {
        return (GlideRequestOptions) super.i(downsampleStrategy);
    }


    @Override
    public GlideRequestOptions j(cd1 format) {
        return (GlideRequestOptions) super.j(format);
    }


    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }


    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }


    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }


    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }


    @Override
    public GlideRequestOptions d0(int width, int height) {
        return (GlideRequestOptions) super.d0(width, height);
    }


    @Override
    public GlideRequestOptions e0(Drawable drawable) {
        return (GlideRequestOptions) super.e0(drawable);
    }


    @Override
    public GlideRequestOptions g0(aa5 priority) {
        return (GlideRequestOptions) super.g0(priority);
    }


    @Override
    public <Y> GlideRequestOptions k0(
            ct4<Y> option, Y value) {
        return (GlideRequestOptions) super.k0(option, value);
    }


    @Override
    public GlideRequestOptions l0(ak3 key) {
        return (GlideRequestOptions) super.l0(key);
    }


    @Override
    public GlideRequestOptions m0(float sizeMultiplier) {
        return (GlideRequestOptions) super.m0(sizeMultiplier);
    }


    @Override
    public GlideRequestOptions n0(boolean flag) {
        return (GlideRequestOptions) super.n0(flag);
    }


    @Override
    public GlideRequestOptions p0(uu6<Bitmap> transformation) {
        return (GlideRequestOptions) super.p0(transformation);
    }


    @Override
    public GlideRequestOptions t0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.t0(skipMemoryCache);
    }


    @Override
    public GlideRequestOptions a(s40<?> requestOptions) {
        return (GlideRequestOptions) super.a(requestOptions);
    }


    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions clone() {
        // The copy keeps this subclass type only if super.clone() preserves the runtime class.
        // Otherwise this cast fails just like the others.
        return (GlideRequestOptions) super.clone();
    }

}
