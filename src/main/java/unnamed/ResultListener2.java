package unnamed;

/**
 * onStart takes the model; onComplete gets the resource and its DataSource3.
 */
public interface ResultListener2 {
    void onStart(ImageModel model);

    void onComplete(SizedResource<?> resource, DataSource3 source, boolean isFirstResource);

    Object getData();
}
