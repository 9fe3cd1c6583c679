package unnamed;

/**
 * A function from float to float.
 */
public interface FloatFunction {
    float apply(float x);
}
