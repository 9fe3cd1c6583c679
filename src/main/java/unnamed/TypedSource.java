/*
 * Combines success, failure and completion listener callbacks into one generic interface.
 */
package unnamed;

interface TypedSource<T> extends OnSuccessListener<T>, FailureCallback, CompletionListener {
}
