package app.util3;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import protection.core.FatalHandler;
import kdkj.strings.StringIndexer;

public class ReflectionUtils {

    /**
     * Finds a declared field by name in the specified class only (does not walk superclasses).
     *
     * @param source     the object to inspect
     * @param field_name the name of the field to locate
     * @return the Field object if found, or null if not present in this class
     */
    public static Field findDeclaredField(final Object source, final String field_name) {
        // Only NoSuchFieldException is caught; a null source or a failing setAccessible throws to
        // the caller.
        try {
            final Field field = source.getClass().getDeclaredField(field_name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Builds a description of the exception, prints its stack trace and, if is_fatal is
     * true, hands over to the fatal handler.
     *
     * @param exception the exception to report
     * @param is_fatal  true if the issue is fatal
     */
    public static void logException(final Exception exception,
                                    final boolean is_fatal) {
        String exceptionName = exception.getClass().getName();
        String exceptionMessage = exception.getMessage();
        String severityLabel = is_fatal ? StringIndexer._getString("8427") : StringIndexer._getString("8428");

        String logMessage = StringIndexer._getString("8429") + exceptionName + StringIndexer._getString("8430") + exceptionMessage + severityLabel;

        if (exception instanceof InvocationTargetException) {
            Throwable targetException = exception.getCause();
            logMessage += StringIndexer._getString("8431") + targetException;
        }

        // Printed before the fatal handler runs, so the trace is written even on the fatal path.
        exception.printStackTrace();
        if (is_fatal) {
            FatalHandler.onFatal();
        }
    }

    /**
     * Finds a field by name in the specified class and all its superclasses.
     *
     * Walks the class hierarchy until the field is found or Object is exhausted.
     *
     * @param source     the object to inspect
     * @param field_name the name of the field to locate
     * @return the Field object if found, or null if not present in the hierarchy
     */
    public static Field findFieldInHierarchy(final Object source, final String field_name) {
        Field result = null;
        Class<?> clazz = source.getClass();
        // The nearest declaration wins, so a subclass field hides a same-named superclass field.
        // Interfaces are not searched. The loop ends when getSuperclass returns null above Object.
        while (clazz != null) {
            try {
                result = clazz.getDeclaredField(field_name);
                result.setAccessible(true);
                break; // Field found, exit loop
            } catch (NoSuchFieldException ignored) {
                clazz = clazz.getSuperclass();
            }
        }
        return result;
    }

    /**
     * Retrieves the value of a field from an object using reflection.
     *
     * This method attempts to access a declared field by name on the object's class and returns its value. It sets
     * the field to be accessible to bypass Java access modifiers. If the field does not exist or cannot be accessed,
     * it returns null instead of throwing an exception.
     *
     * @param source     the object instance to retrieve the field value from
     * @param field_name the name of the field to access
     * @return the value of the field if it exists and is accessible, otherwise null
     * @throws NullPointerException if field_name is null
     */
    public static Object getField(final Object source,
                                  final String field_name) {
        try {
            // Only the runtime class is searched, unlike findFieldInHierarchy, so an inherited
            // field yields null. A null result can mean the field is missing or that it holds
            // null.
            Field field = source.getClass().getDeclaredField(field_name);
            field.setAccessible(true);
            return field.get(source);
        } catch (NoSuchFieldException ignored) {

        } catch (IllegalAccessException ignored) {

        }
        return null;
    }

    /**
     * Retrieves the value of a field from an object using reflection.
     * <p>
     * This method attempts to access a declared field by name on the object's class and returns its value.
     * It sets the field to be accessible to bypass Java access modifiers.
     * If the field does not exist or cannot be accessed, it returns the provided default value instead.
     * </p>
     *
     * @param source         the object instance to retrieve the field value from
     * @param field_name     the name of the field to access
     * @param default_value  the fallback value to return if the field is missing or inaccessible
     * @return the value of the field if it exists and is accessible, otherwise the default value
     */
    public static Object getField(final Object source,
                                  final String field_name,
                                  final Object default_value) {
        try {
            // The default applies only when lookup or access fails; a field that holds null
            // returns null.
            Field field = source.getClass().getDeclaredField(field_name);
            field.setAccessible(true);
            return field.get(source);
        } catch (NoSuchFieldException ignored) {

        } catch (IllegalAccessException ignored) {

        }
        return default_value;
    }

    /**
     * Retrieves the value of a field from an object using reflection.
     *
     * This method reads a previously retrieved Field object from the specified object instance. If the field is null
     * or cannot be accessed, it returns null.
     *
     * @param source the object instance from which the field value should be read
     * @param field  the Field object representing the field to access
     * @return the value of the field if it exists and is accessible, otherwise null
     */
    public static Object getField(final Object source,
                                  final Field field) {
        if (field == null) {
            return null;
        }
        try {
            // For a static field the source is ignored. If an instance field is read from an
            // object of the wrong type, IllegalArgumentException propagates.
            return field.get(source);
        } catch (IllegalAccessException ignored) {

        }
        return null;
    }

    /**
     * Sets the value of a field on the specified object using reflection.
     *
     * This method assigns the provided value to the given Field object for the target object instance. If the field
     * cannot be accessed, it returns false.
     *
     * @param target      the object whose field value should be set
     * @param field       the Field object representing the field to modify
     * @param field_value the new value to assign to the field
     * @return true if the field value was successfully set, false otherwise
     * @throws NullPointerException if field is null
     */
    public static boolean setField(final Object target,
                                   final Field field,
                                   final Object field_value) {
        try {
            // The field is not made accessible here, so pass one from the find methods, which call
            // setAccessible. An IllegalArgumentException from a mismatched target or value type
            // propagates.
            field.set(target, field_value);
            return true;
        } catch (IllegalAccessException ignored) {

        }
        return false;
    }

    private static String getClassSimpleName() {
        return ReflectionUtils.class.getSimpleName();
    }


    /**
     * Finds a method by name and parameter types in the specified class and all its superclasses.
     *
     * Walks the class hierarchy until the method is found or Object is exhausted.
     *
     * @param source     the object to inspect
     * @param method_name the name of the method to locate
     * @param param_types    parameter types to disambiguate overloaded methods
     * @return the Method object if found, or null if not present in the hierarchy
     */
    public static Method  findMethodInHierarchy(final Object source, final String method_name, final Class<?>... param_types) {
        Method result = null;
        Class<?> clazz = source.getClass();
        while (clazz != null) {
            try {
                // Parameter types must match the declaration exactly; a subtype does not match.
                // The nearest override wins, and interface methods are not searched.
                result = clazz.getDeclaredMethod(method_name, param_types);
                result.setAccessible(true);
                break; // Method found, exit loop
            } catch (NoSuchMethodException ignored) {
                clazz = clazz.getSuperclass();
            }
        }
        return result;
    }
}
