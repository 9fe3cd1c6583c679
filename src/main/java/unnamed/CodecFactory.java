/*
 * Factory for two Clock2 instances; each call returns a new object.
 */
package unnamed;

public abstract class CodecFactory
{
    static Clock2 createPrimary() {
        return new SystemTimeProvider();
    }
    
    static Clock2 createSecondary() {
        return new ElapsedRealtimeClock2();
    }
}
