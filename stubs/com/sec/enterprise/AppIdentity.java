package com.sec.enterprise;

/**
 * Declares no members, unlike the Knox SDK class, which holds an app's package name and signature.
 */
public class AppIdentity {
}
