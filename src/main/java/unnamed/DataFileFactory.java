/*
 * Supplies, on demand, the file that backs a preferences store. When invoked, it checks that the
 * captured application context is non-null and resolves the preferences file from that context and
 * the owning delegate's store name. DataStoreDelegate creates one and hands it to the store
 * factory.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.content.Context;

import java.io.File;

final class DataFileFactory extends Lambda<File> implements Callback2<File> {
    final Context $applicationContext;
    final DataStoreDelegate this$0;

    DataFileFactory(Context $receiver, DataStoreDelegate delegate) {
        super(0);
        this.$applicationContext = $receiver;
        this.this$0 = delegate;
    }

    @Override // unnamed.Callback2
    public final File invoke() {
        Context applicationContext = this.$applicationContext;
        Preconditions.checkValueNotNull(applicationContext, "applicationContext");
        return PreferencesFileKt.getPreferencesFile(applicationContext, DataStoreDelegate.getName(this.this$0));
    }
}
