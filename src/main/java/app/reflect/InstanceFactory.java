package app.reflect;

/**
 * The name the creators in this package implement; it is the same contract as ObjectFactory.
 */
public interface InstanceFactory extends ObjectFactory {
}
