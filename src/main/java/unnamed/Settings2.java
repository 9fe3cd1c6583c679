/*
 * Mutable holder for three strings that start as empty strings rather than null, so getters return
 * a non-null value until a setter stores null.
 */
package unnamed;

public class Settings2 {
    private String first = "";
    private String second = "";
    private String third = "";

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
