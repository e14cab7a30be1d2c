/*
 * Wraps one reflectively created object and calls its methods by name. The constructor loads a
 * class by name and makes its matching declared constructor accessible. It then stores the new
 * instance in mObject, and the invoke methods look up public methods on that instance's runtime
 * class. A caught failure is logged through Logger2 and becomes a no-op or a null result, so
 * callers cannot tell a missing method from one that returned null. getAttributeObjectForPrivate
 * works on whatever object is passed in and ignores mObject.
 */
package com.renvetro.mobile.pt3.util;

import app.logging2.Logger2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectToolUtils {
    /**
     * Instance built by the constructor; null after the empty constructor or a failed
     * construction.
     */
    private Object mObject;

    /**
     * @param className  类全路径
     * @param parameterTypes  参数类型
     * @param initargs  参数值
     */
    public ReflectToolUtils(String className, Class<?>[] parameterTypes,
                            Object... initargs) {
        // Failures caught in getReflectObject leave mObject null instead of throwing.
        getReflectObject(className, parameterTypes, initargs);
    }

    /**
     * 空构造，不持有任何对象
     */
    public ReflectToolUtils() {
        mObject = null;
    }

    /**
     * 通过反射构造方法创建对象
     * @param className  类全路径
     * @param parameterTypes  参数类型
     * @param initargs  参数值
     */
    @SuppressWarnings("rawtypes")
    private void getReflectObject(String className, Class[] parameterTypes,
                                  Object... initargs) {
        try {
            Class mClass = Class.forName(className);
            // getDeclaredConstructor finds constructors of any visibility, and setAccessible lets
            // private ones run. parameterTypes must match exactly, e.g. int.class, not
            // Integer.class, for an int parameter.
            Constructor mContructor = mClass.getDeclaredConstructor(parameterTypes);
            mContructor.setAccessible(true);
            // IllegalArgumentException from a wrong argument count or type is not among the caught
            // types and reaches the constructor's caller.
            mObject = mContructor.newInstance(initargs);

        } catch (IllegalAccessException e) {
            Logger2.error(e.getMessage());
        } catch (InstantiationException e) {
            Logger2.error(e.getMessage());
        } catch (InvocationTargetException e) {
            Logger2.error(e.getMessage());
        } catch (ClassNotFoundException e) {
            Logger2.error(e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger2.error(e.getMessage());
        }
    }

    public Object getmObject() {
        return mObject;
    }

    /**
     * 调用方法
     * @param methodName  方法名
     * @param parameterTypes  参数类型
     * @param parameterValues  参数值
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void onMethodInvoke(String methodName, Class[] parameterTypes,
                               Object... parameterValues) {
        if (mObject != null) {
            try {
                Class mClass = mObject.getClass();
                // getMethod finds only public methods, inherited ones included, unlike the
                // declared-constructor lookup; the call's return value is discarded.
                Method myMethod = mClass.getMethod(methodName, parameterTypes);
                myMethod.invoke(mObject, parameterValues);
            } catch (SecurityException e) {
                Logger2.error(e.getMessage());
            } catch (NoSuchMethodException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalAccessException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalArgumentException e) {
                Logger2.error(e.getMessage());
            } catch (InvocationTargetException e) {
                Logger2.error(e.getMessage());
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
        }
    }

    /**
     * 调用方法
     * @param methodName  方法名
     * @param parameterTypes  参数类型
     * @param parameterValues  参数值
     * @return  返回的对象
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Object onMethodInvokeWithReturnValue(String methodName, Class[] parameterTypes,
                               Object... parameterValues) {
        if (mObject != null) {
            try {
                Class mClass = mObject.getClass();
                Method myMethod = mClass.getMethod(methodName, parameterTypes);
                // Primitive results come back boxed, and a void method yields null, the same value
                // every failure path returns.
                return myMethod.invoke(mObject, parameterValues);
            } catch (SecurityException e) {
                Logger2.error(e.getMessage());
            } catch (NoSuchMethodException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalAccessException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalArgumentException e) {
                Logger2.error(e.getMessage());
            } catch (InvocationTargetException e) {
                Logger2.error(e.getMessage());
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
        }
        // Reached when mObject is null or any exception was caught.
        return null;
    }
    /**
     * 无参方法调用
     * @param methodName  方法名
     */
    @SuppressWarnings("unchecked")
    public void onMethodInvoke(String methodName) {
        if (mObject != null) {
            try {
                Class mClass = mObject.getClass();
                // Only a public method taking no arguments matches; overloads with parameters are
                // not found by this call.
                Method myMethod = mClass.getMethod(methodName, new Class<?>[]{});
                myMethod.invoke(mObject, new Object[]{});

            } catch (SecurityException e) {
                Logger2.error(e.getMessage());
            } catch (NoSuchMethodException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalAccessException e) {
                Logger2.error(e.getMessage());
            } catch (IllegalArgumentException e) {
                Logger2.error(e.getMessage());
            } catch (InvocationTargetException e) {
                Logger2.error(e.getMessage());
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
        }
    }

    /**
     * 获取属性对象
     * @param obj  类对象
     * @param name  属性名称
     */
    public Object getAttributeObjectForPrivate(Object obj, String name) {
        try {
            // getDeclaredField searches only the runtime class itself, not its superclasses. A
            // field declared in a parent class therefore fails with NoSuchFieldException, and null
            // is returned.
            Field field = obj.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (Object) field.get(obj);
        } catch (NoSuchFieldException e) {
            Logger2.error(e.getMessage());

        } catch (IllegalAccessException e) {
            Logger2.error(e.getMessage());

        } catch (Exception e) {
            // A null obj throws NullPointerException, which this clause catches, so the result is
            // null.
            Logger2.error(e.getMessage());
        }
        return null;
    }
}
