/*
 * Holds one shared listener whose matches returns false for every model and target, plus one
 * shared factory whose createTask returns that same listener for any input. The unchecked casts
 * let a single instance serve every type argument, because neither object uses R.
 */
package unnamed;

public class ConstantFalseMatcher<R> implements DrawableRequestListener<R> {
    static final ConstantFalseMatcher<?> instance = new ConstantFalseMatcher<>();
    private static final TaskFactory<?> factory = new ConstantFactory<>();

    public static <R> DrawableRequestListener<R> getInstance() {
        return (DrawableRequestListener<R>) instance;
    }

    public static <R> TaskFactory<R> getFactory() {
        return (TaskFactory<R>) factory;
    }

    @Override
    public boolean matches(Object model, DrawableRequestListener.DrawableTarget target) {
        return false;
    }

    public static class ConstantFactory<R> implements TaskFactory<R> {
        @Override
        public DrawableRequestListener<R> createTask(DataSource3 dataSource, boolean isFirstResource) {
            return (DrawableRequestListener<R>) ConstantFalseMatcher.instance;
        }
    }
}
