package unnamed;

public class ConnectionInfo {
    private String fourth;
    private String second;
    private String third;
    private String first;

    /**
     * Every field starts as an empty string, so objects built here never return null.
     */
    public ConnectionInfo(){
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

    public String getFourth() {
        return this.fourth;
    }

    /**
     * Values are stored exactly as given, including null.
     */
    public ConnectionInfo(String first, String second, String third, String fourth){
        this.fourth=fourth;
        this.second = second;
        this.third = third;
        this.first = first;
    }
}
