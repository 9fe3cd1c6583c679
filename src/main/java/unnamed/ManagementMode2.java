/*
 * Package-private enum with two constants, MDM_MODE and NON_MDM_MODE.
 */
package unnamed;

enum ManagementMode2 {
    MDM_MODE,
    NON_MDM_MODE
}
