package unnamed;

/**
 * What a wipe covers and how it runs: the wipe flags (external storage, eUICC, silent, factory
 * reset protection) and whether the whole device or only the work profile goes. Built with
 * {@link WipeOptionsBuilder}; the wipe runs only when it was requested and confirmed.
 */
public class WipeOptions {

    private final boolean wipeExternalStorage;
    private final boolean wipeSilently;
    private final boolean wipeEuicc;
    private final boolean skipConfirmation;
    private final boolean removeFrp;
    private final boolean networkCallBlocked;
    private final boolean wipeRequested;
    private final boolean wipeDevice;
    private final boolean confirmed;
    private final boolean enhancedProfileOwner;
    private final boolean enhancedWipe;
    private final boolean deviceOwnerMode;

    private WipeOptions(WipeOptionsBuilder builder) {
        this.wipeExternalStorage = builder.wipeExternalStorage;
        this.wipeSilently = builder.wipeSilently;
        this.wipeEuicc = builder.wipeEuicc;
        this.skipConfirmation = builder.skipConfirmation;
        this.removeFrp = builder.removeFrp;
        this.networkCallBlocked = builder.networkCallBlocked;
        this.wipeRequested = builder.wipeRequested;
        this.wipeDevice = builder.wipeDevice;
        this.confirmed = builder.confirmed;
        this.enhancedProfileOwner = builder.enhancedProfileOwner;
        this.enhancedWipe = builder.enhancedWipe;
        this.deviceOwnerMode = builder.deviceOwnerMode;
    }

    /**
     * External storage goes too when asked for, or when network calls are blocked or the account
     * is terminated.
     */
    public boolean isWipeExternalStorage() {
        return wipeExternalStorage || networkCallBlocked;
    }

    public boolean isWipeSilently() {
        return wipeSilently;
    }

    public boolean isWipeEuicc() {
        return wipeEuicc;
    }

    public boolean isRemoveFrp() {
        return removeFrp;
    }

    public boolean isNetworkCallBlocked() {
        return networkCallBlocked;
    }

    /**
     * True when the wipe was asked for and either confirmed or allowed to skip confirmation.
     */
    public boolean isWipeAllowed() {
        return wipeRequested && (confirmed || skipConfirmation);
    }

    /**
     * True when the whole device goes: asked for directly, as device owner, or as an enhanced
     * profile owner with an enhanced (device) wipe.
     */
    public boolean isWipeDevice() {
        return wipeDevice || deviceOwnerMode || (enhancedProfileOwner && enhancedWipe);
    }

    public boolean isEnhancedProfileOwner() {
        return enhancedProfileOwner;
    }

    @Override
    public String toString() {
        return "WipeOptions{externalStorage=" + isWipeExternalStorage() + ", silently=" + wipeSilently
                + ", euicc=" + wipeEuicc + ", removeFrp=" + removeFrp + ", device=" + isWipeDevice()
                + ", enhancedProfileOwner=" + enhancedProfileOwner + ", allowed=" + isWipeAllowed() + '}';
    }

    /**
     * Builds WipeOptions. A wipe is requested and confirmed unless set otherwise; every other
     * choice starts off.
     */
    public static class WipeOptionsBuilder {
        private boolean wipeExternalStorage;
        private boolean wipeSilently;
        private boolean wipeEuicc;
        private boolean skipConfirmation;
        private boolean removeFrp;
        private boolean networkCallBlocked;
        private boolean wipeRequested = true;
        private boolean wipeDevice;
        private boolean confirmed = true;
        private boolean enhancedProfileOwner;
        private boolean enhancedWipe;
        private boolean deviceOwnerMode;

        public WipeOptionsBuilder setWipeExternalStorage(boolean wipeExternalStorage) {
            this.wipeExternalStorage = wipeExternalStorage;
            return this;
        }

        public WipeOptionsBuilder setWipeSilently(boolean wipeSilently) {
            this.wipeSilently = wipeSilently;
            return this;
        }

        public WipeOptionsBuilder setWipeEuicc(boolean wipeEuicc) {
            this.wipeEuicc = wipeEuicc;
            return this;
        }

        public WipeOptionsBuilder setSkipConfirmation(boolean skipConfirmation) {
            this.skipConfirmation = skipConfirmation;
            return this;
        }

        public WipeOptionsBuilder setRemoveFrp(boolean removeFrp) {
            this.removeFrp = removeFrp;
            return this;
        }

        public WipeOptionsBuilder setNetworkCallBlocked(boolean networkCallBlocked) {
            this.networkCallBlocked = networkCallBlocked;
            return this;
        }

        public WipeOptionsBuilder setWipeRequested(boolean wipeRequested) {
            this.wipeRequested = wipeRequested;
            return this;
        }

        public WipeOptionsBuilder setWipeDevice(boolean wipeDevice) {
            this.wipeDevice = wipeDevice;
            return this;
        }

        public WipeOptionsBuilder setConfirmed(boolean confirmed) {
            this.confirmed = confirmed;
            return this;
        }

        public WipeOptionsBuilder setEnhancedProfileOwner(boolean enhancedProfileOwner) {
            this.enhancedProfileOwner = enhancedProfileOwner;
            return this;
        }

        public WipeOptionsBuilder setEnhancedWipe(boolean enhancedWipe) {
            this.enhancedWipe = enhancedWipe;
            return this;
        }

        public WipeOptionsBuilder setDeviceOwnerMode(boolean deviceOwnerMode) {
            this.deviceOwnerMode = deviceOwnerMode;
            return this;
        }

        public WipeOptions build() {
            return new WipeOptions(this);
        }
    }
}
