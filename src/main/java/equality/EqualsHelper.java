/*
 * Two objects are equal when they are the same reference, or when they have exactly the same
 * runtime class and every non-static, non-synthetic field declared along the class chain up to
 * Object matches by Objects.equals.
 */
package equality;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

/**
 * Value equality for plain model classes: same class and equal instance fields.
 */
public final class EqualsHelper {
    private EqualsHelper() {}

    public static boolean isEqual(Object self, Object other) {
        if (self == other) {
            return true;
        }
        // The exact-class test means an instance never equals one of its subclass, whatever their
        // fields.
        if (other == null || self.getClass() != other.getClass()) {
            return false;
        }
        try {
            for (Class<?> type = self.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (!Objects.equals(field.get(self), field.get(other))) {
                        return false;
                    }
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            // A field that cannot be read makes the objects unequal instead of throwing.
            return false;
        }
    }
}
