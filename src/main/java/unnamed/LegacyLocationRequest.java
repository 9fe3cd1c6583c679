/*
 * Wraps a Play services LocationRequest in a parcelable type. At construction it folds legacy
 * options into a copy made with LocationRequest.Builder. After that the wrapped request is the
 * only state, and equality, hash, string form and parceling all delegate to it. fromRequest builds
 * one with defaults that skip every optional builder call.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

@Deprecated
public final class LegacyLocationRequest extends AbstractParcelable {
    public static final Parcelable.Creator<LegacyLocationRequest> CREATOR = new LocationRequestCreator();
    LocationRequest request;

    LegacyLocationRequest(LocationRequest locationRequest, List<ErrorInfo> workSourceList, boolean needHighAccuracy,
                          boolean isHidden, boolean doNotBatch, boolean isCallerHidden, String attributionTag, long expireAt) {
        LocationRequest.Builder builder = new LocationRequest.Builder(locationRequest);
        // A null list skips the work-source call. An empty list passes null to the builder.
        // Otherwise every entry's uid and packageName are added to one new WorkSource.
        if (workSourceList != null) {
            WorkSource workSource;
            if (workSourceList.isEmpty()) {
                workSource = null;
            } else {
                workSource = new WorkSource();
                for (ErrorInfo clientInfo : workSourceList) {
                    WorkSourceHelper.add(workSource, clientInfo.uid, clientInfo.packageName);
                }
            }

            builder.n(workSource);
        }

        // Each true flag triggers one builder call with a fixed argument; a false flag skips its
        // call.
        if (needHighAccuracy) {
            builder.c(1);
        }

        if (isHidden) {
            builder.l(2);
        }

        if (doNotBatch) {
            builder.m(true);
        }

        if (isCallerHidden) {
            builder.k(true);
        }

        // Long.MAX_VALUE skips this builder call, and it is the value fromRequest passes.
        if (expireAt != Long.MAX_VALUE) {
            builder.e(expireAt);
        }

        this.request = builder.build();
    }

    /** @deprecated */
    @Deprecated
    public static LegacyLocationRequest fromRequest(String tag, LocationRequest locationRequest) {
        return new LegacyLocationRequest(locationRequest, null, false, false, false, false, null, Long.MAX_VALUE);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof LegacyLocationRequest)) {
            return false;
        } else {
            LegacyLocationRequest that = (LegacyLocationRequest) other;
            // Equality depends only on the wrapped requests, which keeps it consistent with
            // hashCode.
            return Objects.equal(this.request, that.request);
        }
    }

    @Override
    public final int hashCode() {
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        return this.request.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must go to endHeader, which closes the header
        // around field 1, the wrapped request.
        int headerPosition = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.request, flags, false);
        ParcelWriter.endHeader(parcel, headerPosition);
    }
}
