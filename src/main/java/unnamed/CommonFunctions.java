/*
 * Holds shared constant function objects used as defaults, such as a two-argument consumer that
 * does nothing and a two-argument function returning null; the two Provider fields are separate
 * NoOp instances.
 */
package unnamed;

import javax.inject.Provider;

final class CommonFunctions {
    static final PairAction NOOP_BI_CONSUMER = (arg1, arg2) -> {
    };
    static final /*pkg-private*/ ObjectFunction SERIALIZED_FUNCTION = new SerializedFunction();
    static final /*pkg-private*/ ThrowingBiFunction NULL_BI_FUNCTION = (arg1, arg2) -> {
        return null;
    };
    static final /*pkg-private*/ SerializablePredicate SERIALIZED_PREDICATE = new SerializedPredicate();
    static final /*pkg-private*/ Provider<Object> EMPTY_SUPPLIER = new NoOp();
    static final /*pkg-private*/ Provider<Object> EMPTY_SUPPLIER_TWO = new NoOp();
    static final /*pkg-private*/ TriFunction NOOP_OBJ_FUNCTION = new NoOpObjFunction();
}
