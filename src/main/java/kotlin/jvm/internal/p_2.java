/*
 * Static holder set once when the class loads. Field a gets a
 * kotlin.reflect.jvm.internal.ReflectionFactoryImpl created by name, or a new q_2 if that class is
 * absent, not castable or not instantiable. Field b is an empty array.
 */
package kotlin.jvm.internal;

public final class p_2 {

    public static final q_2 a;

    public static final kotlin.reflect.c_2[] b;

    static {
        q_2 factory2 = null;
        try {
            factory2 = (q_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // fall back to the plain factory below
        }
        a = factory2 != null ? factory2 : new q_2();
        b = new kotlin.reflect.c_2[0];
    }

    /**
     * Each call returns a new k_2 wrapping the given class; nothing is cached.
     */
    public static kotlin.reflect.c_2 a(Class javaClass) {
        return new k_2(javaClass);
    }
}
