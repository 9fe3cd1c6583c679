package com.zalrenex.maas360.android.control.receivers;

/**
 * A blank subclass of Maas360DeviceAdminReceiver.
 */
public class Maas360SecondaryDeviceAdminReceiver extends Maas360DeviceAdminReceiver{

}
