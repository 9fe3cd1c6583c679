/*
 * Holds one enrollment failure (which error, the step to retry and the step to show next) and
 * turns it to and from JSON for storage. toJson builds an instance and serializes it with Gson,
 * and parseFromDb reads it back. Because errorConstant is transient, Gson skips it, so only the
 * int ordinal is stored and parseFromDb rebuilds the constant from it. The message, title and
 * network checks all read errorConstant.
 */
package com.zalrenex.maas360.android.control.enrollment.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import unnamed.Alias;
import unnamed.EnrollmentError2;
import unnamed.FileLogger;

public class EnrollmentError
{
    /**
     * Stores the ordinal, not the name, so stored JSON keeps its meaning only while the order of
     * EnrollmentError2 constants stays the same. For example, a constant at position 3 is saved as
     * 3 and read back as values()[3].
     */
    @Alias("error")
    private final int error;

    /**
     * Set in the constructor and again in parseFromDb before that method returns, so every
     * instance this class hands out has it.
     */
    private transient EnrollmentError2 errorConstant;

    @Alias ("lastStepToRetry")
    private final int lastStepToRetry;
    @Alias ("nextStepToShow")
    private final int nextStepToShow;

    public EnrollmentError(EnrollmentError2 errorConstant, int lastStepToRetry, int nextStepToShow){
        this.error = errorConstant.ordinal();
        this.errorConstant = errorConstant;
        this.lastStepToRetry = lastStepToRetry;
        this.nextStepToShow = nextStepToShow;
    }

    /*
     * Parse Enrollment error object from db
     */
    public static EnrollmentError parseFromDb(String errorJson){

        try {
            FileLogger.logInfoMessages(EnrollmentError.class.getName(), "Parsing db values for EnrollmentError = "+ errorJson);
            Type type = new TypeToken<EnrollmentError>() {}.getType();
            EnrollmentError enrollmentError = new Gson().fromJson(errorJson, type);
            // If the JSON is null or empty, fromJson returns null and this line throws. That case
            // and an ordinal out of range for EnrollmentError2 both end in the catch below.
            enrollmentError.errorConstant = EnrollmentError2.values()[enrollmentError.error];
            return enrollmentError;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(EnrollmentError.class.getName(), e, " error in parsing db values");
        }
        // Callers get null for any parse failure, including bad JSON, empty input and an unknown
        // ordinal, so they must check the result before use.
        return null;
    }


    /*
    * Converts EnrollmentError to Json which can be saved in DB
    */
    public static String toJson(EnrollmentError2 errorConstant, int lastStepToRetry, int nextStepToShow) {
        return new Gson().toJson(new EnrollmentError(errorConstant, lastStepToRetry, nextStepToShow));
    }

    public EnrollmentError2 getErrorConstant() {
        return this.errorConstant;
    }

    public String getErrorMessage(Context context) {
        return errorConstant.getMessage(context);
    }

    public int getLastStepToRetry() {
        return lastStepToRetry;
    }

    public int getNextStepToShow() {
        return nextStepToShow;
    }

    public String getErrorTitle(Context context) {
        return errorConstant.getDetailMessage(context);
    }


    /**
     * True only for the seven connectivity or download constants listed; any other constant,
     * including one added to the enum later, counts as non-network.
     */
    public boolean isNetworkError() {
        EnrollmentError2 errorConstant = this.errorConstant;
        return errorConstant == EnrollmentError2.ERROR_NO_INTERNET_CONNECTION
                || errorConstant == EnrollmentError2.KPE_ERROR_NETWORK
                || errorConstant == EnrollmentError2.KPE_ERROR_DOWNLOAD
                || errorConstant == EnrollmentError2.ERROR_NETWORK_NO_CONNECTIVITY
                || errorConstant == EnrollmentError2.ERROR_NETWORK_CONNECTION_ERROR
                || errorConstant == EnrollmentError2.ERROR_NETWORK_CONNECTION_TIMED_OUT
                || errorConstant == EnrollmentError2.ERROR_NETWORK_REQUEST_CANCELED;
    }

    @Override
    public String toString() {
        return "EnrollmentError [error=" + error + ", errorConstant=" + errorConstant + ", lastStepToRetry=" + lastStepToRetry + ", nextStepToShow=" + nextStepToShow + "]";
    }
}
