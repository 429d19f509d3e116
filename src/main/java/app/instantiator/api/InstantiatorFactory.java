package app.instantiator.api;

import org.objenesis.instantiator.ObjectInstantiator;

/**
 * Instantiator factory to retrieve {@link InstanceFactory} per class.
 */
public interface InstantiatorFactory {
    /**
     * Returns an InstanceFactory that creates instances of the given type.
     */
    public <T> ObjectInstantiator<T> newInstantiatorOf(Class<T> type);
}
