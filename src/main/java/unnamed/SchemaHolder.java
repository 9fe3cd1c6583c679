package unnamed;

/**
 * Holds the full and the lite {@link MapadapterInterface}. The full one is loaded by reflection
 * and is null on the lite runtime or when it cannot be created.
 */
final class SchemaHolder {

    /**
     * Static fields initialize top to bottom, so LITE_SCHEMA is still null while createFullSchema
     * runs and must not be read there.
     */
    private static final MapadapterInterface FULL_SCHEMA = createFullSchema();

    static MapadapterInterface getFullSchema() {
        return FULL_SCHEMA;
    }

    static MapadapterInterface getLiteSchema() {
        return LITE_SCHEMA;
    }

    private static final MapadapterInterface LITE_SCHEMA = new LiteMapadapter();

    private static MapadapterInterface createFullSchema() {
        if (BuildFlags.LITE_RUNTIME) {
            return null;
        }
        try {
            // Loaded by name, so the class may be absent. Any failure to find, construct or cast
            // it yields null.
            Class<?> clazz = Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull");
            return (MapadapterInterface) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception unused) {
            return null;
        }
    }
}
