package com.google.android.gms.internal.amapi;

/**
 * How a device management API call was made: with a Java callback, as a Kotlin suspend call, or
 * returning a ListenableFuture.
 */
public enum zzaaa {
    JAVA_CALLBACK,
    KOTLIN_SUSPEND,
    LISTENABLE_FUTURE
}
