/*
 * Carries the outcome of an enrollment step across process boundaries: an outcome value plus an
 * optional UI result, which only uiRequired sets. Apart from parceling, the factory methods are
 * the only way to build one. The Parcel constructor and CREATOR rebuild it from a parcel written
 * by writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class EnrollmentResult implements Parcelable {

    public static final Parcelable.Creator<EnrollmentResult> CREATOR = new Parcelable.Creator<EnrollmentResult>() {
        @Override
        public EnrollmentResult createFromParcel(Parcel source) {
            return new EnrollmentResult(source);
        }

        @Override
        public EnrollmentResult[] newArray(int size) {
            return new EnrollmentResult[size];
        }
    };

    private final EnrollmentResultValue value;
    private final EnrollmentUiResult uiResult;

    public static EnrollmentResult waitingCallback() {
        return new EnrollmentResult(EnrollmentResultValue.WAITING_CALLBACK, null);
    }

    public static EnrollmentResult success() {
        return new EnrollmentResult(EnrollmentResultValue.SUCCESS, null);
    }

    public static EnrollmentResult failure() {
        return new EnrollmentResult(EnrollmentResultValue.FAILURE, null);
    }

    public static EnrollmentResult permanentFailure() {
        return new EnrollmentResult(EnrollmentResultValue.PERMANENT_FAILURE, null);
    }

    public static EnrollmentResult uiRequired(EnrollmentUiResult enrollmentUiResult) {
        return new EnrollmentResult(EnrollmentResultValue.UI_REQUIRED, enrollmentUiResult);
    }

    public static EnrollmentResult failedButProceed() {
        return new EnrollmentResult(EnrollmentResultValue.FAILED_BUT_PROCEED, null);
    }

    /**
     * Parceled by ordinal, so reordering or inserting constants changes what earlier-written
     * parcels decode to. UI_REQUIRED, for instance, travels as 3.
     */
    public enum EnrollmentResultValue {
        SUCCESS,
        FAILURE,
        PERMANENT_FAILURE,
        UI_REQUIRED,
        WAITING_CALLBACK,
        FAILED_BUT_PROCEED,
    }

    private EnrollmentResult(EnrollmentResultValue value, EnrollmentUiResult uiResult) {
        this.value = value;
        this.uiResult = uiResult;
    }

    public EnrollmentResultValue getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null unless built by uiRequired with a non-null argument, or read back from such a parcel.
     */
    public EnrollmentUiResult getUiResult() {
        return uiResult;
    }

    @Override
    public String toString() {
        return "EnrollmentResult [enrollmentResultValue="
                + value
                + ", uiResult="
                + uiResult
                + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uiResult, 0);
        dest.writeInt(value.ordinal());
    }

    public EnrollmentResult(Parcel source) {
        uiResult = source.readParcelable(EnrollmentUiResult.class.getClassLoader());
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException rather than
        // yielding a value.
        value = EnrollmentResultValue.values()[source.readInt()];
    }
}
