/*
 * Card behaviour built on a RoundRectDrawable kept as the host's background drawable. Colour,
 * radius and elevation are read from and written to that drawable, while the host view's own
 * elevation is set directly. initializeWithParams must run first, since every other method casts
 * the background to RoundRectDrawable. Each radius change goes through setRadius, which updates
 * the drawable and then recomputes the shadow padding through release.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

class CardViewBaseImpl implements RoundedCardDelegate {
    /**
     * Throws ClassCastException if the background is any other drawable type.
     */
    private RoundRectDrawable getCardDelegate(ShadowHost shadow) {
        return (RoundRectDrawable) shadow.getBackgroundDrawable();
    }

    @Override
    public void reset() {
    }

    /**
     * Reapplies the current radius so that the drawable and the padding are recomputed.
     */
    @Override
    public void initialize(ShadowHost shadow) {
        setRadius(shadow, getRadius(shadow));
    }

    /**
     * Padding is zero when no shadow is shown. Otherwise the horizontal padding comes from
     * adjustShadowOffset and the vertical padding from adjustShadowSize, each rounded up with
     * Math.ceil, so 2.3 becomes 3 and 3.0 stays 3.
     */
    @Override
    public void release(ShadowHost shadow) {
        if (!shadow.isShadowShown()) {
            shadow.setShadowPadding(0, 0, 0, 0);
            return;
        }

        float radius = getRadius(shadow);
        float elevation = getElevation2(shadow);

        int hPadding = (int) Math.ceil(
                ShadowDrawable.adjustShadowOffset(radius, elevation, shadow.hasShadow()));
        int vPadding = (int) Math.ceil(
                ShadowDrawable.adjustShadowSize(radius, elevation, shadow.hasShadow()));

        shadow.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    /**
     * Twice the drawable's elevation, so an elevation of 4 gives 8.
     */
    @Override
    public float getMinWidth(ShadowHost shadow) {
        return getElevation2(shadow) * 2;
    }

    @Override
    public void onPreventCornerOverlap(ShadowHost shadow) {
        setRadius(shadow, getRadius(shadow));
    }

    /**
     * Reads the host view's elevation, not the drawable's elevation used by getMinWidth.
     */
    @Override
    public float getMinHeight(ShadowHost shadow) {
        return shadow.getHostView().getElevation();
    }

    /**
     * Installs the drawable before any other call reads it, turns on outline clipping, sets the
     * view elevation, and then runs setRadius so the padding is computed once.
     */
    @Override
    public void initializeWithParams(ShadowHost shadow, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        shadow.setBackgroundDrawable(new RoundRectDrawable(backgroundColor, radius));
        View hostView = shadow.getHostView();
        hostView.setClipToOutline(true);
        hostView.setElevation(elevation);
        setRadius(shadow, maxElevation);
    }

    @Override
    public void setBackgroundColor(ShadowHost shadow, ColorStateList color) {
        getCardDelegate(shadow).setColor(color);
    }

    /**
     * The drawable is updated first so that release reads the new radius when it recomputes the
     * padding.
     */
    @Override
    public void setRadius(ShadowHost shadow, float radius) {
        getCardDelegate(shadow).setRadiusAndPadding(radius, shadow.isShadowShown(), shadow.hasShadow());
        release(shadow);
    }

    @Override
    public void setElevation2(ShadowHost shadow, float elevation) {
        getCardDelegate(shadow).setElevation(elevation);
    }

    @Override
    public float getMaxElevation(ShadowHost shadow) {
        return getElevation2(shadow) * 2;
    }

    @Override
    public float getElevation2(ShadowHost shadow) {
        return getCardDelegate(shadow).getElevation();
    }

    @Override
    public ColorStateList getBackgroundColor(ShadowHost shadow) {
        return getCardDelegate(shadow).getColor();
    }

    /**
     * Writes to the host view, not to the drawable that getElevation2 reads.
     */
    @Override
    public void setMaxElevation(ShadowHost shadow, float maxElevation) {
        shadow.getHostView().setElevation(maxElevation);
    }

    @Override
    public float getRadius(ShadowHost shadow) {
        return getCardDelegate(shadow).getRadius();
    }
}
