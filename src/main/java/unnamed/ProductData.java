/*
 * Value holder for a nullable product id, with equals and hashCode defined by that id alone.
 */
package unnamed;

final class ProductData extends ErrorInfo2 {
    private final Integer productId;

    ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public Integer productId() {
        return this.productId;
    }

    @Override
    public String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ErrorInfo2 whose productId() matches counts as equal, not just another ProductData,
        // and two null ids are equal.
        if (o instanceof ErrorInfo2) {
            Integer num = this.productId;
            Integer other = ((ErrorInfo2) o).productId();
            if (num == null) {
                if (other == null) {
                    return true;
                }
            } else if (num.equals(other)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Integer num = this.productId;
        // A null id hashes as 0 before the XOR; for example, id 5 gives 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }
}
