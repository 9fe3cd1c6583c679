/*
 * Looks up adapter information for the adapter class it is given.
 */
package unnamed;

interface AdapterLookup {
	AdapterInfo findAdapter(Class adapterClass);
}
