package unnamed;

/**
 * An exception thrown when a migration is already in progress and another migration was attempted
 * using a different migration token.
 *
 */
public final class MigrationInProgressException extends AppCatalogException {
   /**
    * Single shared instance. Every throw carries the stack trace captured once at class
    * initialization.
    */
   public static final MigrationInProgressException INSTANCE;
   private static final String DESCRIPTION = "A migration is already in progress and another migration was attempted with a different migration token.";

   private MigrationInProgressException() {
      super(DESCRIPTION, null, 2, null);
   }

   static {
      MigrationInProgressException instance = new MigrationInProgressException();
      INSTANCE = instance;
   }
}
