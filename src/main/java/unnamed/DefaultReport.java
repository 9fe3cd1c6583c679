/*
 * Final subclass of ReportBase that adds no members of its own.
 */
package unnamed;

public final class DefaultReport extends ReportBase {

}
