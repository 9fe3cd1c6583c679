/*
 * Offers an AND or OR operator enum plus condition, operator and field methods; getField returns
 * null.
 */
package unnamed;

public class QueryCondition {

    public enum LogicalOperator {
        AND,
        OR
    }

    public void addCondition(String field, String value) {

    }

    public void setOperator(LogicalOperator operator) {

    }

    public String getField() {
        return null;
    }
}
