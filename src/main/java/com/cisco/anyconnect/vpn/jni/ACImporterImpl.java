/*
 * Abstract base for IACImporter implementations; it adds no members of its own.
 */
package com.cisco.anyconnect.vpn.jni;

public abstract class ACImporterImpl implements IACImporter
{
}
