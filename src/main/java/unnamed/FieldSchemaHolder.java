/*
 * Builds two list-field schemas once, at class load. The lite one is created directly. The full
 * one is loaded by reflection and may be null.
 */
package unnamed;

final class FieldSchemaHolder {
    private static final ListFieldSchema fullSchema = loadFullSchema();
    private static final ListFieldSchema liteSchema = new ListFieldSchemaLite();

    static ListFieldSchema getFullSchema() {
        return fullSchema;
    }

    static ListFieldSchema getLiteSchema() {
        return liteSchema;
    }

    private static ListFieldSchema loadFullSchema() {
        // When Protobuf.d is true, no full schema is loaded and getFullSchema returns null.
        if (Protobuf.d) {
            return null;
        } else {
            try {
                Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.ListFieldSchemaFull");
                // Any failure to find or construct the class is swallowed and yields null rather
                // than an error.
                return (ListFieldSchema) clazz.getDeclaredConstructor(null).newInstance(null);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
