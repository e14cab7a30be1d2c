package kdkj.analytics;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URI;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import kdkj.strings.StringIndexer;
import kdkj.tls.TlsContextFactory;
import app.logging2.Logger2;

public class SecureSocketHelper {
    private static SSLSocketFactory sslSocketFactory = null;
    private static Method getURIMethod = null;
    private static Method setSocketMethod = null;
    private static final Object sslSocketFactoryLock = new Object();
    private static final Object getMethodsLock = new Object();

    /**
     * Method which takes in an object possessing a URI, and an unconnected socket.
     * If the URI's host is one of the two configured hosts, a socket created by the
     * custom SSLSocketFactory is set on the client. If any step fails, will throw an IOException.
     * Otherwise the given socket will be assigned to client.
     *
     * @param client Mixpanel EditorClient instance or its sub-class instance
     * @param socket Unconnected socket instance
     */
    public static void attachSocket(Object client, Socket socket)
            throws IOException{

        Method localGetURIMethod = null;
        Method localSetSocketMethod = null;

        try {
            // Methods are looked up on the client's class or its superclasses, and reused for later
            // clients that are instances of the declaring class. The lock keeps this lazy lookup
            // single, and the local copies let the invokes run outside it.
            synchronized( getMethodsLock ) {
                if ( getURIMethod == null || !getURIMethod.getDeclaringClass().isInstance(client) ) {
                    getURIMethod =
                            findDeclaredMethod(client.getClass(), StringIndexer._getString("8195"));
                }

                if ( setSocketMethod == null || !setSocketMethod.getDeclaringClass().isInstance(client) ) {
                    setSocketMethod =
                            findDeclaredMethod(client.getClass(), StringIndexer._getString("8196"), Socket.class);
                }

                localGetURIMethod = getURIMethod;
                localSetSocketMethod = setSocketMethod;
            }
        } catch ( NoSuchMethodException e ) {
            // Every reflection failure is rethrown as IOException, so callers handle only one
            // exception type.
            throw new IOException( e );
        }

        String host = null;
        try {
            URI uri = (URI) localGetURIMethod.invoke(client);
            if ( uri == null ) {
                throw new IOException(
                        "NULL URI while setting mixpanel EditorClient socket");
            }
            host = uri.getHost();
        } catch ( IllegalAccessException|InvocationTargetException e ) {
            throw new IOException( e );
        }

        Socket localSocket = socket;
        // For the two configured hosts, the given socket is replaced by a new unconnected one from
        // the shared factory and is not used. Any other host keeps the given socket.
        SSLSocketFactory factory = getSslFactoryForHost( host );
        if ( factory != null ) {
            localSocket = factory.createSocket();
        }

        try {
            localSetSocketMethod.invoke(client, localSocket);
        } catch ( IllegalAccessException|InvocationTargetException e ) {
            throw new IOException( e );
        }
    }

    private static Method findDeclaredMethod( Class<?> cls, String name, Class<?>... params )
            throws NoSuchMethodException {
        for ( Class<?> c = cls; c != null; c = c.getSuperclass() ) {
            try {
                return c.getDeclaredMethod(name, params);
            } catch ( NoSuchMethodException e ) {
                // try the superclass
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static SSLSocketFactory getSslFactoryForHost( final String host )
            throws IOException {
        // Only these two hosts get the custom factory. A null return tells the caller to keep its
        // own default.
        if (!host.equals(StringIndexer._getString("8197")) && !host.equals(StringIndexer._getString("8198"))) {
            return null;
        }

        SSLSocketFactory localSocketFactory;

        synchronized( sslSocketFactoryLock ) {
            localSocketFactory = sslSocketFactory;
            if ( localSocketFactory != null ) {
                return localSocketFactory;
            }

            // Built at most once after a success. A null result is stored as well, so this call
            // throws and the next call tries to build the factory again.
            localSocketFactory = TlsContextFactory.createSocketFactory();
            sslSocketFactory = localSocketFactory;

            if ( localSocketFactory == null ) {
                Logger2.log(StringIndexer._getString("8199"));
                throw new IOException(StringIndexer._getString("8200"));
            }

            return localSocketFactory;
        }
    }

    /**
     * Every connection gets a factory set, either the host-specific one or the supplied default.
     */
    public static void applySocketFactory( HttpsURLConnection connection, SSLSocketFactory defaultSocketFactory )
            throws IOException {
        URL connectionURL = connection.getURL();
        SSLSocketFactory factory =
                getSslFactoryForHost( connectionURL.getHost() );
        if ( factory == null ) {
            connection.setSSLSocketFactory(defaultSocketFactory);
        } else {
            connection.setSSLSocketFactory(factory);
        }
    }
}
