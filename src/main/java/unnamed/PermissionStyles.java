package unnamed;

/**
 * Style resource ids of the app, by resource name.
 */
public final class PermissionStyles {
    public static final int Maas360PermissionBaseMaterialUITheme = R.style.Maas360PermissionBaseMaterialUITheme;
}
