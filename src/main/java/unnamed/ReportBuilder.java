/*
 * Abstract builder of ConfigValue results. createDefault gives a ValueBuilder already holding
 * ReportDefaults.DEFAULT.
 */
package unnamed;

public abstract class ReportBuilder
{
    ReportBuilder() {
    }
    
    public static ValueBuilder2 createDefault() {
        final ValueBuilder valueBuilder = new ValueBuilder();
        valueBuilder.append(ReportDefaults.DEFAULT);
        return valueBuilder;
    }
    
    public abstract ConfigValue buildResult();
}
