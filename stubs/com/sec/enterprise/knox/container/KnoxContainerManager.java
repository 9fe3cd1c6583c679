package com.sec.enterprise.knox.container;

/**
 * Declares no methods, unlike the Knox SDK class, which creates and manages Knox containers.
 */
public class KnoxContainerManager {
}
