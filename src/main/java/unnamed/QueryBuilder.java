/*
 * Builds a query string by appending fragments to one buffer in call order. Each method returns
 * this, so calls can be chained, and toString gives the text accumulated so far. Values are
 * inserted through string concatenation of their toString form, so equalTo("a") appends =a with no
 * quotes added. Parentheses are appended exactly as called.
 */
package unnamed;

/**
 * To build re-usable query statement based on the available expression builder Usage: QueryBuilder builder= new
 * QueryBuilder();
 * 
 * builder.openParen().append("column").equalTo(value).append(" AND
 * ").append("col").greaterOrEqual(value).append("OR").append("...").closeParen();
 * 
 * Returns the built query as string
 * 
 * builder.toString()
 */
public class QueryBuilder {
    private StringBuffer queryBuffer = null;

    public QueryBuilder() {
        queryBuffer = new StringBuffer();
    }

    public QueryBuilder equalTo(final Object object) {
        queryBuffer.append("=" + object);
        return this;
    }

    public QueryBuilder and() {
        // and and or add surrounding spaces, while the comparison methods add none; for example,
        // append("a").equalTo(1).and().append("b").notEqual(2) gives a=1 AND b!=2.
        queryBuffer.append(" AND ");
        return this;
    }

    public QueryBuilder closeParen() {
        queryBuffer.append(")");
        return this;
    }

    public QueryBuilder greaterOrEqual(final Object object) {
        // For example, append("age").greaterOrEqual(18) appends age>=18, with no space around the
        // operator.
        queryBuffer.append(">=" + object);
        return this;
    }

    public QueryBuilder lessOrEqual(final Object object) {
        queryBuffer.append("<=" + object);
        return this;
    }

    public QueryBuilder notEqual(final Object object) {
        queryBuffer.append("!=" + object);
        return this;
    }

    public QueryBuilder openParen() {
        queryBuffer.append("(");
        return this;
    }

    public QueryBuilder or() {
        queryBuffer.append(" OR ");
        return this;
    }

    public QueryBuilder append(final String string) {
        queryBuffer.append(string);
        return this;
    }

    @Override
    public String toString() {
        return queryBuffer.toString();
    }

}
