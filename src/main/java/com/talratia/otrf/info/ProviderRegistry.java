/*
 * Fills the registry with five providers, each under its name from StringConstants and all sharing
 * the given context. It runs inside InfoRegistry.getInstance, whose instance is already assigned,
 * so the getInstance call here returns that same registry.
 */
package com.talratia.otrf.info;

import android.content.Context;

import com.talratia.otrf.strings.StringConstants;

class ProviderRegistry {
    static void register(Context context, boolean loadMissingComponents) {
        InfoRegistry reg = InfoRegistry.getInstance(context, loadMissingComponents);
        reg.register(StringConstants.packageKey.getValue(), new PackageProvider(context, loadMissingComponents));
        reg.register(StringConstants.telephonyKey.getValue(), new TelephonyProvider(context));
        reg.register(StringConstants.signatureKey.getValue(), new SignatureProvider(context));
        reg.register(StringConstants.buildKey.getValue(), new BuildPropertyProvider(context));
        reg.register(StringConstants.accessibilityKey.getValue(), new AccessibilityServiceProvider(context));
    }
}
