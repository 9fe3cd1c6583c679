/*
 * Shared fallback values that catalog getters return in place of null fields.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

public class AppCatalogConstWebResponse {

    public static final String STRING_ZERO = "0";
    public static final String STRING_BLANK = "";
}
