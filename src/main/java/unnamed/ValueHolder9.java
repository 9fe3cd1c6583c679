/*
 * Holds four strings, empty by default or set at construction.
 */
package unnamed;

/**
 * Four string slots; support info uses them as URL or contact text, email and phone.
 */
public class ValueHolder9 {
    private String fourth;
    private String second;
    private String third;
    private String first;

    /**
     * Every slot starts empty, so getters return non-null until something stores null.
     */
    public ValueHolder9(){
        this.first="";
        this.second="";
        this.third="";
        this.fourth="";
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return this.first;
    }

    /**
     * No setter exists for this slot; only the four-argument constructor fills it.
     */
    public String getFourth() {
        return this.fourth;
    }

    public String getThird() {
        return this.third;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThird(String third) {
        this.third = third;
    }

    /**
     * Arguments map to slots by name, regardless of field or assignment order.
     */
    public ValueHolder9(String first, String second, String third, String fourth){
        this.fourth=fourth;
        this.second = second;
        this.third = third;
        this.first = first;
    }
}
