package app.instantiator.api;

import factories.InstanceFactory;

/**
 * Instantiator factory to retrieve {@link InstanceFactory} per class.
 */
public interface InstantiatorFactory {
    /**
     * Returns an InstanceFactory that creates instances of the given type.
     */
    public <T> InstanceFactory<T> newInstantiatorOf(Class<T> type);
}
