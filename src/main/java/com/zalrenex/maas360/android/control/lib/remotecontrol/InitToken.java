/*
 * Holds the corpId, deviceCsn and otpNumber strings supplied for remote control, with plain
 * accessors and a JSON form built by Gson.
 */
package com.zalrenex.maas360.android.control.lib.remotecontrol;

import com.google.gson.Gson;

/**
 * Init Token supplied for remote control.
 */
public class InitToken implements Cloneable {

	private String corpId;
	private String deviceCsn;
	private String otpNumber;

	public String getCorpId() {
		return corpId;
	}
	public String getDeviceCsn() {
		return deviceCsn;
	}
	public String getOtpNumber() {
		return otpNumber;
	}
	public void setCorpId(String icorpId) {
		this.corpId = icorpId;
	}
	public void setDeviceCsn(String ideviceCsn) {
		this.deviceCsn = ideviceCsn;
	}
	public void setOtpNumber(String iotpNumber) {
		this.otpNumber = iotpNumber;
	}

	/**
	 * Gson serializes all three fields by reflection, so the output includes otpNumber. Fields
	 * that are null are left out, which is Gson's default.
	 */
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
