/*
 * Reads one named field from a target object through reflection, private fields included. Call
 * ofType first to name the declaring class; otherwise the target's own class is used, and
 * getDeclaredField does not search superclasses.
 */
package welvilio.com.welvilio.agent.android.util;

import java.lang.reflect.Field;

public final class ReflectiveFieldAccessor {
    private String fieldName;
    private Object target;
    private Class type;

    public ReflectiveFieldAccessor(ReflectionTarget reflectionTarget, Object target, String fieldName) {
        this.target = target;
        this.fieldName = fieldName;
    }

    /**
     * Returns null when the field is missing or unreadable; Class.cast throws ClassCastException
     * if the value is of another type.
     */
    public final Object getValue(Class valueType) {
        return valueType.cast(readField(findField()));
    }

    public final ReflectiveFieldAccessor ofType(Class type) {
        this.type = type;
        return this;
    }

    private Field findField() {
        if (this.type == null) {
            // Once defaulted, type stays set for later calls.
            this.type = this.target.getClass();
        }
        Field field = null;
        try {
            field = this.type.getDeclaredField(this.fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return field;
    }

    private Object readField(Field field) {
        if (field == null) {
            return null;
        }
        Object value = null;
        try {
            value = field.get(this.target);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return value;
    }
}
