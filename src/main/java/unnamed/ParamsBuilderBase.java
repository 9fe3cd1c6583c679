/*
 * Empty TypedAdapter subclass binding Entry to Entry.Builder, with no added behavior.
 */
package unnamed;

class ParamsBuilderBase extends TypedAdapter<Entry, Entry.Builder>
{
    public ParamsBuilderBase()
    {
    }
}
