/*
 * Builds SSL contexts, socket factories and JAX-RS clients that accept any server certificate and
 * any host name. Trust managers whose check methods do nothing are passed to SSLContext.init, and
 * generateSSLContext(SecureProtocolType) is the central builder. The socket-factory and client
 * methods wrap that builder and turn its failures into null, or into a builder without a custom
 * context. The two string constants are property names for JAX-WS HTTPS settings.
 */
package com.obvaren.gespage.util;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;

import org.glassfish.jersey.client.ClientConfig;
import org.glassfish.jersey.client.JerseyClientBuilder;

/**
 * This class provides various static methods that relax X509 certificate and
 * hostname verification while using the SSL over the HTTP protocol.
 *
 * It uses faked {@code TrustManager} and {@code HostnameVerifier}.
 */
public final class SSLUtilities {
    
    /**
     * These are request-context property names for a hostname verifier and an SSL socket factory.
     * Nothing in this class reads them.
     */
    public static final String JAXWS_HOSTNAME_VERIFIER =
        "com.sun.xml.ws.transport.https.client.hostname.verifier";
    public static final String JAXWS_SSL_SOCKET_FACTORY =
        "com.sun.xml.ws.transport.https.client.SSLSocketFactory";

    private static final Logger LOGGER = Logger.getLogger(
        SSLUtilities.class.getName()
    );

    /**
     * Sole private constructor, only static methods in this class.
     */
    private SSLUtilities() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Gets a hostname verifier that simply returns {@code true}.
     *
     * @return a default hostname verifier (always returns {@code true}).
     */
    public static HostnameVerifier getNaiveHostnameVerifier() {
        // The verifier logs the requested host and the session's peer host at FINE, then accepts
        // the connection whatever they are.
        return(urlHostName, session) -> {
            LOGGER.log(
                Level.FINE,
                "Warning: URL Host: {0} vs. {1}",
                new Object[] { urlHostName, session.getPeerHost() }
            );
            return true;
        };
    }

    /**
     * This gets the naive (trusting) trust-manager that
     * <b>does not</b> check certs. If you want to bypass hostname
     * verification, in addition to using this, use
     * {@link #getNaiveHostnameVerifier}).
     *
     * @return trust manager
     * @deprecated
     */
    @Deprecated
    public static X509TrustManager getNaiveTrustManager() {
        // The check methods return normally, and the JSSE treats a normal return as acceptance.
        // The accepted-issuers list is empty.
        return new X509TrustManager() {
            @Override
            public void checkClientTrusted(
                X509Certificate[] certificates, String s
            ) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(
                X509Certificate[] certificates, String s
            ) throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[ 0 ];
            }
        };
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static SSLContext getSSLContext()
        throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext;
        try {
            // The protocol name is "SSL". The empty key manager array means no client certificate
            // is offered.
            sslContext = SSLContext.getInstance(
                SecureProtocolType.SSL.getValue()
            );
            sslContext.init(
                new KeyManager[ 0 ],
                new TrustManager[] {
                    getNaiveTrustManager()
                },
                new SecureRandom()
            );
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException covers both declared exceptions, so this method returns
            // null instead of throwing them.
            return null;
        }

        return sslContext;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            return getSSLContext().getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            return null;
        }
    }

    /**
     *
     * @return a TLS SSL context that <b>does not</b> check certs
     * @throws NoSuchAlgorithmException if the protocol is not supported
     * @throws KeyManagementException if the context initialisation fails
     */
    public static SSLContext generateSSLContext()
        throws NoSuchAlgorithmException, KeyManagementException {
        // TLS is the default protocol.
        return generateSSLContext(
            SecureProtocolType.TLS
        );
    }

    public static SSLContext generateSSLContext(final SecureProtocolType protocolType)
        throws NoSuchAlgorithmException, KeyManagementException {
        // getInstance throws NoSuchAlgorithmException when no installed provider supports the
        // protocol name.
        final SSLContext context = SSLContext.getInstance(
            protocolType.getValue()
        );
        final TrustManager[] trustManagers = SSLUtilities.generateNaiveTrustManagers();
        // With null key managers, SSLContext.init looks up the highest-priority provider's key
        // manager factory.
        context.init(
            null,
            trustManagers,
            new SecureRandom()
        );

        return context;
    }

    /**
     * This gets the naive (trusting) SSLSocketFactory that <b>does not</b>
     * check certs, to be used for clients that trust every server.
     *
     * @param protocolType
     * @return the SSL socket factory, or null if it cannot be created
     */
    public static SSLSocketFactory generateSSLSocketFactory(
        SecureProtocolType protocolType
    ) {
        try {
            // Either failure yields null, so callers must check before using the factory.
            return generateSSLContext(
                protocolType
            ).getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            return null;
        }
    }

    /**
     * This trust-manager <b>does not</b> check certs.
     *
     * @return a fake/naive trust-manager that <b>does not</b> check certs.
     */
    public static TrustManager[] generateNaiveTrustManagers() {
        // The manager extends X509ExtendedTrustManager and overrides the Socket and SSLEngine
        // variants, so the JSSE calls these methods directly instead of wrapping the manager with
        // its own extra checks.
        return new TrustManager[] {
            new X509ExtendedTrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[ 0 ];
                }

                @Override
                public void checkClientTrusted(
                    X509Certificate[] certificates, String s
                ) {
                }

                @Override
                public void checkServerTrusted(
                    X509Certificate[] certificates, String s
                ) {
                }

                @Override
                public void checkClientTrusted(
                    X509Certificate[] certificates, String s, Socket socket
                ) {
                }

                @Override
                public void checkServerTrusted(
                    X509Certificate[] certificates, String s, Socket socket
                ) {
                }

                @Override
                public void checkClientTrusted(
                    X509Certificate[] certificates, String s, SSLEngine sslEngine
                ) {
                }

                @Override
                public void checkServerTrusted(
                    X509Certificate[] certificates, String s, SSLEngine sslEngine
                ) {
                }
            }
        };
    }

    public static ClientBuilder configureClient(
        final SecureProtocolType protocolType, final boolean isJerseyClientBuilder
    ) {
        // The Jersey branch starts from a fresh ClientConfig. The other branch uses whichever
        // JAX-RS builder implementation ClientBuilder.newBuilder finds.
        final ClientBuilder builder = isJerseyClientBuilder
            ? new JerseyClientBuilder()
                .withConfig(
                    new ClientConfig()
                )
            : ClientBuilder.newBuilder();

        // NONE returns the builder unchanged, with neither a custom SSL context nor a hostname
        // verifier.
        if (SecureProtocolType.NONE.equals(
            protocolType
        )) {
            return builder;
        }

        SSLContext context = null;
        try {
            context = SSLUtilities.generateSSLContext(
                protocolType
            );
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            context = null;
        }

        // If the context could not be created, the builder keeps its default SSL context, yet it
        // still gets the accept-all verifier below.
        if (context != null) {
            builder.sslContext(
                context
            );
        }

        builder.hostnameVerifier(
            SSLUtilities.getNaiveHostnameVerifier()
        );
        return builder;
    }

    public static Client createClient(
        final SecureProtocolType protocolType, final boolean isJerseyClient
    ) {
        // The protocol and builder choice are applied in configureClient, and this method only
        // builds the client.
        return configureClient(
            protocolType,
            isJerseyClient
        ).build();
    }

}
