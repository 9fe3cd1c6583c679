/*
 * Package-private IACLogger implementation with no members of its own; this is the type
 * vpnGetLogger returns.
 */
package com.cisco.anyconnect.vpn.jni;

import unnamed.IACLogger;

class ACLoggerImpl implements IACLogger
{
}
