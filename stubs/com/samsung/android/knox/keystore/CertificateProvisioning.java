package com.samsung.android.knox.keystore;

public class CertificateProvisioning {
}
