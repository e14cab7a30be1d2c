/*
 * Builds a Dagger-generated component by reflection. It derives the generated class name from the
 * component type, calls that class's static builder(), and hands the supplied modules to the
 * builder's one-argument methods. It then calls build() and returns the result. Before any of
 * that, cacheMethods records each one-argument method of the component type in a shared static
 * map, once per class.
 */
package injection;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Construct dagger component easily and conveniently.
 *
 */
public class ComponentFactory {
    private static HashMap<Class<?>, HashMap<Class<?>, Method>> methodCache = new HashMap<>();

    public static <T> T createComponent(Class<T> clazz, Object... modules) {
        cacheMethods(clazz);
        String className = clazz.getName();
        Package pack = clazz.getPackage();
        String packageName = pack.getName();

        // The package prefix and its dot are dropped and "Dagger" is prefixed, so app.AppComponent
        // becomes app.DaggerAppComponent.
        String daggerClassName = packageName + ".Dagger" + ( className.substring(packageName.length()+1) );
        // A nested type such as app.Outer$Inner becomes app.DaggerOuter_Inner, the name Dagger
        // gives generated classes for nested components.
        daggerClassName = daggerClassName.replace( '$', '_' );
        try {
            Class<?> daggerClass = Class.forName( daggerClassName );
            Method builderMethod = daggerClass.getMethod( "builder" );
            Object daggerBuilder = builderMethod.invoke( null );

            // Each one-argument builder method receives the first module whose class its parameter
            // accepts. Modules that match no method are ignored, and one module can be passed to
            // several methods.
            for( Method method : daggerBuilder.getClass().getMethods() ){

                Class<?>[] params = method.getParameterTypes();
                if( params.length == 1 ){
                    Class<?> arg = params[0];
                    for( Object module : modules ){
                        if( arg.isAssignableFrom( module.getClass() ) ){
                            method.invoke( daggerBuilder , module );
                            break;
                        }
                    }
                }
            }
            return (T) daggerBuilder.getClass().getMethod("build").invoke(daggerBuilder);
        } catch (Exception e) {
            // Reflection failures, such as a component whose Dagger class was never generated,
            // surface as an unchecked exception wrapping the cause.
            throw new RuntimeException( e );
        }
    }

    /**
     * Methods are keyed by parameter type, so when two methods take the same type, the one later
     * in getMethods order wins.
     */
    private static <T> void cacheMethods( Class<T> clazz ){
        if( !methodCache.containsKey(clazz) ) {
            HashMap<Class<?>, Method> methods = new HashMap<>();
            for (Method method : clazz.getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 1) {
                    Class<?> arg = params[0];
                    methods.put( arg, method );
                }
            }
            methodCache.put( clazz, methods );
        }
    }
}
