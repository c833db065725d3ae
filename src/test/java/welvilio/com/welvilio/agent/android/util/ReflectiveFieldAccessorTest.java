/*
 * Reads private fields through ReflectiveFieldAccessor. It covers a field declared on the object's
 * own class, a field inherited from a superclass, and a name that matches no field.
 */
package welvilio.com.welvilio.agent.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ReflectiveFieldAccessorTest {
    static class Base {
        private String inherited = "base";
    }

    static class Child extends Base {
        private int count = 7;
    }

    @Test
    public void readsPrivateAndInheritedFieldsAndNullForMissing() {
        Child child = new Child();

        assertEquals(7, new ReflectiveFieldAccessor(new ReflectionTarget(), child, "count").getValue(Integer.class));
        // The field is declared on Base, so ofType(Base.class) is used to reach it from a Child
        // instance.
        assertEquals("base", new ReflectiveFieldAccessor(new ReflectionTarget(), child, "inherited").ofType(Base.class).getValue(String.class));
        // An unknown field name yields null rather than an exception.
        assertNull(new ReflectiveFieldAccessor(new ReflectionTarget(), child, "absent").getValue(String.class));
    }
}
