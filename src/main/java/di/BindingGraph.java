/*
 * Resolves objects by reflection, using a string key built from a normalized type and an optional
 * @Named name, and walks from a graph up through its parents. The graph scans its modules once,
 * when it is built, into a map from key to provider methods. Every lookup goes through find, which
 * tries values already bound or cached, then providers, then an @Inject constructor. find stores
 * each value it makes, so later lookups of that key reuse it. A provider's result is cached in the
 * graph that owns the module, while a constructor-made value is cached in the graph where the
 * lookup began. The resolving stack holds the keys whose arguments are being built, which serves
 * both cycle detection and the request chain in error messages.
 */
package di;

import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The object graph that the stripped Dagger code describes, joined when it is used. A binding is
 * looked up by type and @Named name, in this order: an instance bound here, a provider method of
 * one of this graph's modules (every method that returns a value is one, as the @Provides
 * annotations were stripped; an abstract one with one parameter binds that parameter, as @Binds
 * did), the parent graph, then a constructor marked @Inject. Lazy and
 * Provider requests (dagger.Lazy, javax.inject.Provider and the renamed interfaces that extend
 * them) get a handle that resolves on get(). Every value is made once per graph: the application
 * graph holds the app's singletons, and a graph made for one activity or fragment holds what that
 * screen gets.
 */
final class BindingGraph {

    private static final String TAG = "BindingGraph";

    /**
     * The graph consulted after this one's values and providers. It is null for the root graph,
     * where the lookup chain in find ends.
     */
    private final BindingGraph parent;
    /**
     * Maps keys from key() to instances: those passed to bind and every value made by a provider
     * or constructor here. Lookups use containsKey, so a key bound to null counts as bound and
     * yields null.
     */
    private final Map<String, Object> values = new HashMap<>();
    /**
     * Maps keys to the {receiver, method} pairs registered by addModule. A key may hold several
     * pairs; sole chooses among them when the key is first requested.
     */
    private final Map<String, List<Object[]>> providers = new HashMap<>();
    /**
     * Keys whose arguments are being resolved in this graph, most recent first. arguments pushes
     * and pops them, and requestChain prints them.
     */
    private final Deque<String> resolving = new ArrayDeque<>();

    /**
     * Modules are scanned in the given order; each may be an instance or a Class.
     */
    BindingGraph(BindingGraph parent, Object... modules) {
        this.parent = parent;
        for (Object module : modules) {
            addModule(module);
        }
    }

    /** Binds an instance under its type (and name, when given). */
    <T> BindingGraph bind(Type type, String name, T instance) {
        // A later bind with the same key replaces the earlier value. Because key normalizes the
        // type, int.class and Integer.class land on the same key.
        values.put(key(type, name), instance);
        return this;
    }

    <T> T get(Class<T> type) {
        // Class.cast passes null through, so a binding to null comes back as null rather than
        // failing.
        return type.cast(get(type, null));
    }

    <T> T get(Class<T> type, String name) {
        return type.cast(get((Type) type, name));
    }

    /** The value bound to type and name; fails with the chain of requests when there is none. */
    Object get(Type type, String name) {
        // Passing this as the requester caches a constructor-made value in this graph, not in the
        // ancestor that may hold its dependencies.
        Object value = find(type, name, this);
        if (value == NONE) {
            throw new IllegalStateException("No binding for " + key(type, name) + requestChain());
        }
        return value;
    }

    /**
     * Sets every @Inject field of target, superclass fields first. A field with no binding stays
     * unset and is logged, as a generated members injector would not have touched it.
     */
    void injectMembers(Object target) {
        List<Class<?>> hierarchy = new ArrayList<>();
        // Inserting at index 0 while climbing puts the topmost superclass first: for A extends B
        // the list is [B, A].
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value;
                try {
                    // find can throw for a dependency cycle, a key provided more than once, or a
                    // failing provider or constructor. Each case is logged and the field is left
                    // as it was, while the remaining fields are still tried.
                    value = find(field.getGenericType(), nameOf(field), this);
                } catch (RuntimeException e) {
                    Log.w(TAG, "Cannot inject " + c.getName() + "." + field.getName(), e);
                    continue;
                }
                if (value == NONE) {
                    Log.w(TAG, "No binding for " + c.getName() + "." + field.getName() + " ("
                            + key(field.getGenericType(), nameOf(field)) + ")");
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------

    private static final Object NONE = new Object();

    private void addModule(Object module) {
        // A Class module supplies its static methods. It supplies instance methods too when it is
        // a Kotlin object whose INSTANCE field can be read. An instance module is its own
        // receiver.
        Class<?> moduleClass = module instanceof Class ? (Class<?>) module : module.getClass();
        Object receiver = module instanceof Class ? kotlinObject(moduleClass) : module;
        // Methods declared in superclasses are registered too, so a module gets the providers of
        // its base classes.
        for (Class<?> c = moduleClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                // Methods returning nothing cannot provide a value. Names containing '$', among
                // them the '$annotations' holders that nameOf(Field) reads, are skipped as well.
                if (method.isSynthetic() || method.isBridge() || method.getReturnType() == void.class
                        || method.getName().contains("$")) {
                    continue;
                }
                // An instance method without a receiver cannot be invoked, so it is dropped. An
                // abstract binding method is kept, because call returns its argument without
                // invoking it.
                if (!Modifier.isStatic(method.getModifiers()) && receiver == null && !isBinds(method)) {
                    continue;
                }
                // The key uses the generic return type, so providers of List<String> and
                // List<Integer> stay apart.
                String k = key(method.getGenericReturnType(), nameOf(method.getAnnotations()));
                List<Object[]> list = providers.get(k);
                if (list == null) {
                    list = new ArrayList<>();
                    providers.put(k, list);
                }
                // Element 0 is the receiver (null for static and abstract binding methods) and
                // element 1 is the Method; call and sole read them by position.
                list.add(new Object[]{receiver, method});
            }
        }
    }

    private Object find(Type type, String name, BindingGraph requester) {
        // Normalizing first lets a request for int or for '? extends Foo' match a binding for
        // Integer or Foo.
        Type normalized = normalize(type);
        Class<?> raw = rawType(normalized);
        // Only a parameterized Provider or Lazy becomes a handle. A raw one has no type argument
        // to resolve, so it falls through to an ordinary lookup of its own key.
        if (raw.isInterface() && normalized instanceof ParameterizedType && isHandle(raw)) {
            Type inner = normalize(((ParameterizedType) normalized).getActualTypeArguments()[0]);
            return handle(raw, inner, name, requester);
        }
        String k = key(normalized, name);
        // At each level a value wins over a provider, and the first level holding either ends the
        // walk, so a child's binding shadows its parent's.
        for (BindingGraph g = this; g != null; g = g.parent) {
            if (g.values.containsKey(k)) {
                return g.values.get(k);
            }
            List<Object[]> list = g.providers.get(k);
            if (list != null) {
                Object[] provider = list.get(0);
                if (list.size() > 1) {
                    // A module's static helper may return the type its provider method returns:
                    // the instance method is the provider then.
                    provider = sole(list);
                    if (provider == null) {
                        throw new IllegalStateException(k + " is provided more than once: " + describe(list));
                    }
                }
                // The provider runs in its owning graph g and its value is cached there, so a
                // value provided by the application graph is shared by every child graph. Its
                // arguments are resolved from g and g's ancestors only, never from the child that
                // asked.
                Object value = g.call(k, provider);
                g.values.put(k, value);
                return value;
            }
        }
        // The constructor fallback covers only unnamed requests for concrete classes. Named,
        // interface and abstract requests that have no binding end in NONE.
        if (name == null && !raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
            Constructor<?> constructor = injectConstructor(raw);
            if (constructor != null) {
                // The object is built and cached in the requesting graph, so its parameters see
                // that graph's own bindings and each screen's graph gets its own instance.
                Object value = requester.construct(k, constructor);
                requester.values.put(k, value);
                return value;
            }
        }
        return NONE;
    }

    /**
     * Picks the one instance-method provider. With only static candidates, or with two or more
     * instance ones, this returns null and find reports a duplicate. Example: a static helper and
     * an instance provider for the same key yield the instance provider.
     */
    private static Object[] sole(List<Object[]> list) {
        Object[] instanceProvider = null;
        for (Object[] provider : list) {
            if (!Modifier.isStatic(((Method) provider[1]).getModifiers())) {
                if (instanceProvider != null) {
                    return null;
                }
                instanceProvider = provider;
            }
        }
        return instanceProvider;
    }

    private Object call(String k, Object[] provider) {
        Method method = (Method) provider[1];
        // Arguments are resolved before the binding check, because an abstract binding method's
        // single argument is its value.
        Object[] args = arguments(k, method.getGenericParameterTypes(), method.getParameterAnnotations());
        if (isBinds(method)) {
            return args[0];
        }
        try {
            method.setAccessible(true);
            return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : provider[0], args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The exception thrown inside the provider becomes the cause, with the key in the
            // message.
            throw rethrow(k, e);
        }
    }

    private Object construct(String k, Constructor<?> constructor) {
        Object[] args = arguments(k, constructor.getGenericParameterTypes(), constructor.getParameterAnnotations());
        try {
            constructor.setAccessible(true);
            Object value = constructor.newInstance(args);
            // @Inject fields are set after the constructor returns and are resolved against this
            // graph.
            injectMembers(value);
            return value;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw rethrow(k, e);
        }
    }

    private Object[] arguments(String k, Type[] types, Annotation[][] annotations) {
        // A key already on the stack means its own arguments led back to it; without this check
        // the recursion would not end. Only this graph's stack is checked.
        if (resolving.contains(k)) {
            throw new IllegalStateException("Dependency cycle at " + k + requestChain());
        }
        resolving.push(k);
        try {
            Object[] args = new Object[types.length];
            // Kotlin inner-class and synthetic parameters carry no annotations entry of their own.
            int offset = annotations.length - types.length;
            for (int i = 0; i < types.length; i++) {
                String name = i + offset >= 0 && i + offset < annotations.length ? nameOf(annotations[i + offset]) : null;
                args[i] = get(types[i], name);
            }
            return args;
        } finally {
            // Popping in finally keeps the stack right when a nested lookup throws, so a later
            // unrelated request is not taken for a cycle.
            resolving.pop();
        }
    }

    private Object handle(Class<?> handleType, Type inner, String name, BindingGraph requester) {
        // Holds the first value that get resolves, so later get calls return the same object. A
        // null value is not held and is resolved again on the next call.
        Object[] memo = new Object[1];
        return Proxy.newProxyInstance(handleType.getClassLoader(), new Class<?>[]{handleType}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "get":
                    if (memo[0] == null) {
                        // Resolution happens at get time against the requester graph, so a binding
                        // added after the handle was made is still found.
                        Object value = requester.find(inner, name, requester);
                        if (value == NONE) {
                            throw new IllegalStateException("No binding for " + key(inner, name));
                        }
                        memo[0] = value;
                    }
                    return memo[0];
                case "equals":
                    // Handles compare and hash by identity, since two handles for one key each
                    // keep their own memo.
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "Handle<" + key(inner, name) + ">";
                default:
                    throw new UnsupportedOperationException(method.toString());
            }
        });
    }

    /** An abstract method of an abstract module (a stripped @Binds): its one argument is the value. */
    private static boolean isBinds(Method method) {
        // The parameter type must be assignable to the return type, as when an Impl parameter is
        // bound to an Api return type.
        return Modifier.isAbstract(method.getModifiers()) && method.getParameterCount() == 1
                && method.getReturnType().isAssignableFrom(method.getParameterTypes()[0]);
    }

    private static boolean isHandle(Class<?> raw) {
        // Subinterfaces count too, so interfaces extending Provider or Lazy become handles.
        return javax.inject.Provider.class.isAssignableFrom(raw) || dagger.Lazy.class.isAssignableFrom(raw);
    }

    private static Constructor<?> injectConstructor(Class<?> raw) {
        // Uses the first constructor marked @Inject in declared order; a class without one has no
        // constructor binding.
        for (Constructor<?> constructor : raw.getDeclaredConstructors()) {
            if (constructor.isAnnotationPresent(Inject.class)) {
                return constructor;
            }
        }
        return null;
    }

    private static Object kotlinObject(Class<?> moduleClass) {
        try {
            Field instance = moduleClass.getDeclaredField("INSTANCE");
            // A missing, non-static or unreadable INSTANCE field gives null, and the module's
            // instance methods are then skipped.
            return Modifier.isStatic(instance.getModifiers()) ? instance.get(null) : null;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /**
     * The field's @Named. A Kotlin property keeps it on the property, which the class file holds
     * on a synthetic static method named after the getter with "$annotations" appended.
     */
    private static String nameOf(Field field) {
        String name = nameOf(field.getAnnotations());
        String p = field.getName();
        // For a field named amount, the holders tried are getAmount$annotations and then
        // amount$annotations. The search stops at the first @Named found.
        String[] holders = {"get" + Character.toUpperCase(p.charAt(0)) + p.substring(1) + "$annotations", p + "$annotations"};
        for (int i = 0; name == null && i < holders.length; i++) {
            try {
                name = nameOf(field.getDeclaringClass().getDeclaredMethod(holders[i]).getAnnotations());
            } catch (NoSuchMethodException e) {
                // not a Kotlin property, or one without annotations
            }
        }
        return name;
    }

    private static String nameOf(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Named) {
                return ((Named) annotation).value();
            }
        }
        return null;
    }

    private static Type normalize(Type type) {
        if (type instanceof WildcardType) {
            WildcardType w = (WildcardType) type;
            // A lower bound wins over an upper one: '? super Foo' gives Foo, '? extends Bar' gives
            // Bar, and '?' gives Object.
            return normalize(w.getLowerBounds().length > 0 ? w.getLowerBounds()[0] : w.getUpperBounds()[0]);
        }
        if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
            return box((Class<?>) type);
        }
        return type;
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            return Object[].class;
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            // A type variable stands for its first bound, or for Object when it has none.
            return bounds.length > 0 ? rawType(bounds[0]) : Object.class;
        }
        return Object.class;
    }

    static String key(Type type, String name) {
        // Example: key(int.class, "count") is "@Named(count) java.lang.Integer", and List<?
        // extends String> with no name is "java.util.List<java.lang.String>".
        return (name == null ? "" : "@Named(" + name + ") ") + typeName(normalize(type));
    }

    private static String typeName(Type type) {
        if (type instanceof Class) {
            return ((Class<?>) type).getName();
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            // Arguments are normalized and joined by a comma without spaces: Map<String, Integer>
            // gives java.util.Map<java.lang.String,java.lang.Integer>.
            StringBuilder sb = new StringBuilder(rawType(p).getName()).append('<');
            Type[] args = p.getActualTypeArguments();
            for (int i = 0; i < args.length; i++) {
                sb.append(i == 0 ? "" : ",").append(typeName(normalize(args[i])));
            }
            return sb.append('>').toString();
        }
        if (type instanceof TypeVariable) {
            return rawType(type).getName();
        }
        return type.getTypeName();
    }

    private static Class<?> box(Class<?> primitive) {
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == int.class) return Integer.class;
        if (primitive == long.class) return Long.class;
        if (primitive == double.class) return Double.class;
        if (primitive == float.class) return Float.class;
        if (primitive == short.class) return Short.class;
        if (primitive == byte.class) return Byte.class;
        if (primitive == char.class) return Character.class;
        return primitive;
    }

    private static String describe(List<Object[]> list) {
        StringBuilder sb = new StringBuilder();
        for (Object[] provider : list) {
            Method m = (Method) provider[1];
            sb.append(sb.length() == 0 ? "" : ", ").append(m.getDeclaringClass().getName()).append('.').append(m.getName());
        }
        return sb.toString();
    }

    private String requestChain() {
        // The deque iterates from the latest push. If A needs B, B needs C and C fails, the chain
        // reads C <- B <- A.
        return resolving.isEmpty() ? "" : " (requested by " + String.join(" <- ", resolving) + ")";
    }

    private static RuntimeException rethrow(String k, InvocationTargetException e) {
        return new IllegalStateException("Providing " + k + " failed", e.getCause());
    }
}
