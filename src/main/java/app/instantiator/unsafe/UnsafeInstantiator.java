package app.instantiator.unsafe;

import java.lang.reflect.Field;

import org.objenesis.instantiator.ObjectInstantiator;

import org.objenesis.ObjenesisException;

import sun.misc.Unsafe;

/**
 * Uses {@link Unsafe} for instantiation of object instances: all constructors (including <code>private</code>) are
 * ignored, as well as all initializers (<code>field</code> blocks,...).
 */
public final class UnsafeInstantiator<T> implements ObjectInstantiator<T> {

    /**
     * The system's {@link Unsafe} instance.
     */
    public static Unsafe unsafe;
    /**
     * The class to instantiate.
     */
    public final Class<T> targetClass;

    /**
     * New instantiator initialization.
     *
     * @param targetClass target class
     */
    public UnsafeInstantiator(Class<T> targetClass) {
        // Unsafe is fetched only once into a static field that all instances share.
        if (unsafe == null) {
            Field unsafeField;
            try {
                // theUnsafe is a private static field, so it needs setAccessible and is read with
                // a null receiver.
                unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
            } catch (NoSuchFieldException e) {
                throw new ObjenesisException(e);
            }
            unsafeField.setAccessible(true);
            try {
                unsafe = (Unsafe) unsafeField.get(null);
            } catch (IllegalAccessException e) {
                throw new ObjenesisException(e);
            }
        }

        this.targetClass = targetClass;
    }

    @Override
    public T newInstance() {
        try {
            // No constructor or field initializer runs, so fields keep their default values. cast
            // confirms the result is a targetClass.
            return this.targetClass.cast(unsafe.allocateInstance(this.targetClass));
        } catch (InstantiationException e) {
            throw new ObjenesisException(e);
        }
    }
}
