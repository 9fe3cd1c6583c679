package unnamed;

/**
 * Callback contract made of a start notice, delivery of a result string, and a getter for that
 * result.
 */
public interface ResultListener3 {
    void onStart();

    void onResult(String result);

    String getResult();
}
