package com.sec.enterprise.knox;

/**
 * Declares no methods, unlike the Knox SDK class, which exposes single sign-on policy calls.
 */
public class EnterpriseSSOPolicy {
}
