/*
 * Builds a DataStoreImpl from storage, migrations and a scope through one shared instance.
 * Storage, migrations and scope are checked as non-null parameters. A null dataSource is replaced
 * by an ExceptionRethrower, and the migrations are converted to a list and copied before use.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class DataStoreFactory {
   public static final DataStoreFactory instance = new DataStoreFactory();

   private DataStoreFactory() {
   }

   public final <T> Producer<T> create(Storage<T> storage, FunctionalDataSource<T> dataSource, List<? extends MutableQueue<T>> migrations, TimeZoneProvider scope) {
      Intrinsics.checkNotNullParameter(storage, "storage");
      Intrinsics.checkNotNullParameter(migrations, "migrations");
      Intrinsics.checkNotNullParameter(scope, "scope");
      DataSource produceFile = dataSource;
      if (dataSource == null) {
         produceFile = new ExceptionRethrower<>();
      }

      List migrationsList = EmptyEnSubclass.copyOf(MigrationUtils.instance.toList(migrations));
      return new DataStoreImpl<>(storage, migrationsList, produceFile, scope);
   }
}
