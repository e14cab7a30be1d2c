package com.zennotor.vcc.shared.communication.client;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Lets the LiveBank REST services return the project's renamed RxJava 2 types: jo.q_2
 * (Observable), jo.u_2 (Single) and jo.a_2 (Completable). Retrofit's RxJava 2 adapter only
 * accepts the exact library types, so this asks it for the adapter of the matching library type
 * (same type argument) and wraps what it returns with the renamed type's from().
 * Other return types are left to the next factory.
 */
public final class RenamedRxCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory delegate;

    private RenamedRxCallAdapterFactory(RxJava2CallAdapterFactory delegate) {
        this.delegate = delegate;
    }

    /** Subscribes synchronously on the caller's thread, like RxJava2CallAdapterFactory.create(). */
    public static RenamedRxCallAdapterFactory create() {
        return new RenamedRxCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw == jo.q_2.class) {
            CallAdapter<Object, Object> inner = innerAdapter(Observable.class, returnType, annotations, retrofit);
            return new Wrapping(inner) {
                @Override
                Object wrap(Object adapted) {
                    return jo.q_2.from((Observable<Object>) adapted);
                }
            };
        }
        if (raw == jo.u_2.class) {
            CallAdapter<Object, Object> inner = innerAdapter(Single.class, returnType, annotations, retrofit);
            return new Wrapping(inner) {
                @Override
                Object wrap(Object adapted) {
                    return jo.u_2.from((Single<Object>) adapted);
                }
            };
        }
        if (raw == jo.a_2.class) {
            CallAdapter<Object, Object> inner = innerAdapter(Completable.class, Completable.class, annotations, retrofit);
            return new Wrapping(inner) {
                @Override
                Object wrap(Object adapted) {
                    return jo.a_2.from((CompletableSource) adapted);
                }
            };
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private CallAdapter<Object, Object> innerAdapter(Class<?> libraryType, Type returnType, Annotation[] annotations,
                                                     Retrofit retrofit) {
        Type asked = libraryType;
        if (returnType instanceof ParameterizedType) {
            asked = new Parameterized(libraryType, ((ParameterizedType) returnType).getActualTypeArguments());
        } else if (libraryType != Completable.class) {
            throw new IllegalStateException(returnType + " return type must be parameterized, e.g. "
                    + getRawType(returnType).getName() + "<Foo>");
        }
        return (CallAdapter<Object, Object>) delegate.get(asked, annotations, retrofit);
    }

    private abstract static class Wrapping implements CallAdapter<Object, Object> {
        private final CallAdapter<Object, Object> inner;

        Wrapping(CallAdapter<Object, Object> inner) {
            this.inner = inner;
        }

        abstract Object wrap(Object adapted);

        @Override
        public Type responseType() {
            return inner.responseType();
        }

        @Override
        public Object adapt(Call<Object> call) {
            return wrap(inner.adapt(call));
        }
    }

    private static final class Parameterized implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        Parameterized(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args.clone();
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public String toString() {
            return raw.getName() + "<" + args[0].getTypeName() + ">";
        }
    }
}
