package unnamed;

/**
 * onStart takes the model; onComplete gets the resource and its DataSource2.
 */
public interface ResultListener2 {
    void onStart(ImageModel model);

    void onComplete(SizedResource<?> resource, DataSource2 source, boolean isFirstResource);

    Object getData();
}
