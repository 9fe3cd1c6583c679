/*
 * Final subclass that adds no members and only inherits BaseAnalyticsProvider's behavior.
 */
package unnamed;

public final class AnalyticsUriBuilderExtension extends BaseAnalyticsProvider {
}
