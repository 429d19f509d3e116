/*
 * Base for instantiators that reach ObjectInputStream's non-public newObject(Class, Class) method
 * through reflection. The first constructor call looks the method up, makes it accessible and
 * creates one StubInputStream, storing both in static fields shared by all instances. Later calls
 * see a non-null field and skip this. Any failure is rethrown wrapped in ObjenesisException.
 */
package app.instantiator.serial;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import org.objenesis.instantiator.ObjectInstantiator;

import org.objenesis.ObjenesisException;

/**
 * Base instantiator that looks up the hidden newObject method of {@link ObjectInputStream}.
 */
public abstract class SerialInstantiatorBase<T> implements ObjectInstantiator<T> {

    public static Method newObjectMethod;
    public static StubInputStream streamHolder;

    public final Class<T> targetClass;

    public SerialInstantiatorBase(Class<T> targetClass) {
        this.targetClass = targetClass;
        if (newObjectMethod == null) {
            try {
                newObjectMethod = ObjectInputStream.class.getDeclaredMethod("newObject", new Class[]{Class.class, Class.class});
                newObjectMethod.setAccessible(true);
                streamHolder = new StubInputStream();
            } catch (RuntimeException e) {
                throw new ObjenesisException(e);
            } catch (NoSuchMethodException e) {
                throw new ObjenesisException(e);
            } catch (IOException e) {
                throw new ObjenesisException(e);
            }
        }
    }

    /**
     * Subclass that exposes ObjectInputStream's protected no-argument constructor; that
     * constructor's IOException is why the constructor above catches that type.
     */
    public static final class StubInputStream extends ObjectInputStream {
        public StubInputStream()
                throws IOException {
        }
    }
}
