/*
 * Checked-cast helpers for function objects. Method a returns its argument unchanged when it is
 * null, or when it is an a_2 whose arity equals i. Otherwise b throws a ClassCastException naming
 * the actual class and the target type.
 */
package kotlin.jvm.internal;

import functions.Function0;
import functions.Function10;
import functions.Function11;
import functions.Function12;
import functions.Function13;
import functions.Function14;
import functions.Function15;
import functions.Function16;
import functions.Function17;
import functions.Function18;
import functions.Function19;
import functions.Function1;
import functions.Function20;
import functions.Function21;
import functions.Function22;
import functions.Function2;
import functions.Function3;
import functions.Function4;
import functions.Function5;
import functions.Function6;
import functions.Function7;
import functions.Function8;
import functions.Function9;

public final class r_2 {
    public static Object a(Object obj, int i) {
        boolean z;
        if (obj != null) {
            // Objects that are not a_2 fail the check immediately.
            if (!(obj instanceof kotlin.a_2)) {
                z = false;
            } else {
                // Arity comes from getArity on an m_2, or else from the first FunctionN interface
                // matched, checked from 0 to 22. An a_2 matching none of these gets -1. For
                // example, a Function2 checked with i = 2 passes, and with i = 3 it fails.
                int arity = obj instanceof m_2 ? ((m_2) obj).getArity()
                        : obj instanceof Function0 ? 0
                        : obj instanceof Function1 ? 1
                        : obj instanceof Function2 ? 2
                        : obj instanceof Function3 ? 3
                        : obj instanceof Function4 ? 4
                        : obj instanceof Function5 ? 5
                        : obj instanceof Function6 ? 6
                        : obj instanceof Function7 ? 7
                        : obj instanceof Function8 ? 8
                        : obj instanceof Function9 ? 9
                        : obj instanceof Function10 ? 10
                        : obj instanceof Function11 ? 11
                        : obj instanceof Function12 ? 12
                        : obj instanceof Function13 ? 13
                        : obj instanceof Function14 ? 14
                        : obj instanceof Function15 ? 15
                        : obj instanceof Function16 ? 16
                        : obj instanceof Function17 ? 17
                        : obj instanceof Function18 ? 18
                        : obj instanceof Function19 ? 19
                        : obj instanceof Function20 ? 20
                        : obj instanceof Function21 ? 21
                        : obj instanceof Function22 ? 22 : -1;
                z = arity == i;
            }
            if (!z) {
                b(obj, "kotlin.jvm.functions.Function" + i);
                // b always throws, so this line is never reached; it only ends the branch for the
                // language's flow checks.
                throw null;
            }
        }
        return obj;
    }

    public static void b(Object obj, String str) {
        // The object's class name, or "null", and the target type name are passed to
        // androidx.activity.c_2.i, and its result becomes the message.
        ClassCastException classCastException = new ClassCastException(androidx.activity.c_2.i(obj == null ? "null" : obj.getClass().getName(), " cannot be cast to ", str));
        // The exception and this class's name are passed to n_2.i0 before the exception is thrown.
        n_2.i0(classCastException, r_2.class.getName());
        throw classCastException;
    }
}
