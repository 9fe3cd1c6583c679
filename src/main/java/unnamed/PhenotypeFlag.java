/*
 * Resolves one named flag value and caches it until a process-wide generation counter moves past
 * the cached generation. init must run first: it builds the shared initializer from the
 * application context, clears the reader caches and bumps the counter. getValue then resolves the
 * flag from an override, the source's reader, Gservices or the default. Readers are handed
 * incrementGeneration as a callback, and each call to it makes every flag recompute on its next
 * read.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

/**
 * A lazily resolved flag value.
 */
public abstract class PhenotypeFlag {

    public static final int NONE = 0x0;

    private final Object defaultValue;
    final FlagContext source;
    final String flagName;

    /**
     * -1 is below the counter's starting value of 0, so the first getValue always resolves the
     * value.
     */
    private volatile int cachedGeneration = -1;
    private volatile Object cachedValue;

    private static final Object lock = new Object();
    @Nullable
    private static volatile FlagsInitializer flagsInstance = null;
    private static final AtomicReference initializerRef = new AtomicReference();
    private static final ConfigLoader flagCache = new ConfigLoader(SingletonHolder.INSTANCE);
    /**
     * Shared by all flags, so one increment invalidates every cached value at once.
     */
    private static final AtomicInteger generation = new AtomicInteger();

    PhenotypeFlag(FlagContext source, String name, Object defaultValue, boolean queryOverride, FlagOptions options) {
        if (source.uri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }

        this.source = source;
        this.flagName = name;
        this.defaultValue = defaultValue;
    }

    public static void incrementGeneration() {
        generation.incrementAndGet();
    }

    abstract Object parseValue(Object rawValue);

    public static void init(Context context) {
        // Returns at once when already initialized or when given no context. The second check
        // under the lock keeps two threads from both creating an initializer.
        if (PhenotypeFlag.flagsInstance != null || context == null) {
            return;
        }
        synchronized (PhenotypeFlag.lock) {
            if (PhenotypeFlag.flagsInstance == null) {
                synchronized (PhenotypeFlag.lock) {
                    FlagsInitializer instance = PhenotypeFlag.flagsInstance;
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext != null) {
                        // Uses the application context in place of the given one when it is
                        // available, so the static initializer does not keep the given context.
                        context = applicationContext;
                    }
                    if (instance == null || instance.getContext() != context) {
                        ContentFlagReader.clearCache();
                        ProcessFlagReader.clearCache();
                        GservicesValueReader.resetInstance();
                        ValueSupplier2 resetr = ValueSupplierFactory.create(
                                new ContextValueSupplier(context));
                        PhenotypeFlag.flagsInstance = new DefaultFlagsInitializer(context, resetr);
                        PhenotypeFlag.generation.incrementAndGet();
                    }
                }
            }
        }
    }

    public final Object getValue() {
        int currentGeneration = PhenotypeFlag.generation.get();
        // For example, with the counter at 3 and a cached generation of 2, the value is resolved
        // again and 3 is stored. A later call with the counter still at 3 returns the cached value
        // without locking.
        if (this.cachedGeneration < currentGeneration) {
            synchronized (this) {
                if (this.cachedGeneration < currentGeneration) {
                    FlagsInitializer instance = PhenotypeFlag.flagsInstance;
                    OptionalValue resetr = OptionalValue.absent();
                    Object parsedValue = null;
                    String overrideValue;
                    // When the initializer supplies overrides, the override for this flag's URI,
                    // namespace and name is looked up first.
                    if (instance != null
                            && (resetr = (OptionalValue) instance.getOverrides().getValue()).isPresent()) {
                        ResourceMapResolver resousreReader = (ResourceMapResolver) resetr.get();
                        FlagContext source = this.source;
                        overrideValue = resousreReader.lookupValue(source.uri, null, source.namespace, flagName);
                    } else {
                        overrideValue = null;
                    }
                    // Checked only after the override step, which is skipped when there is no
                    // initializer.
                    if (instance == null) {
                        throw new IllegalStateException("Must call PhenotypeFlagInitializer.maybeInit() first");
                    }
                    Uri uri = this.source.uri;
                    GservicesReader flagsReader;
                    if (uri != null) {
                        // An inaccessible URI gives no reader, which leads to the Gservices and
                        // default fallback below.
                        if (UriChecker.isAccessible(instance.getContext(), uri)) {
                            flagsReader = ContentFlagReader.getReader(instance.getContext().getContentResolver(),
                                    this.source.uri, PhenotypeFlag::incrementGeneration);
                        } else {
                            flagsReader = null;
                        }
                    } else {
                        flagsReader = ProcessFlagReader.getReader(instance.getContext(), null,
                                PhenotypeFlag::incrementGeneration);
                    }
                    Object value;
                    Object objectValue;
                    if (flagsReader != null && (objectValue = flagsReader.readValue(flagName)) != null) {
                        value = this.parseValue(objectValue);
                    } else {
                        value = null;
                    }
                    if (value == null) {
                        // Gservices is consulted only when the source does not skip it. The
                        // default is used when neither source gives a parsed value.
                        if (!this.source.skipGservices) {
                            String flagValue = GservicesValueReader.getInstance(instance.getContext())
                                    .lookup(this.source.skipGservices ? null : flagName);
                            if (flagValue != null) {
                                parsedValue = this.parseValue(flagValue);
                            }
                        }
                        if (parsedValue == null) {
                            value = this.defaultValue;
                        } else {
                            value = parsedValue;
                        }
                    }
                    // When overrides are present, they decide the result outright: a missing
                    // override gives the default even if a reader found a value.
                    if (resetr.isPresent()) {
                        if (overrideValue == null) {
                            value = this.defaultValue;
                        } else {
                            value = this.parseValue(overrideValue);
                        }
                    }
                    // The value is written before the generation, so a thread that sees the new
                    // generation also sees the new value.
                    this.cachedValue = value;
                    this.cachedGeneration = currentGeneration;
                }
            }
        }
        return this.cachedValue;
    }
}
