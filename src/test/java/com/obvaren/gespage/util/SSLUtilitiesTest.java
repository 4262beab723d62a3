/*
 * Starts one local HTTPS server for the whole class, using a freshly generated self-signed
 * certificate, then checks which clients from SSLUtilities can fetch its body. A stock JAX-RS
 * client is expected to fail the handshake, which shows that the other clients succeed because of
 * how they are configured. The server is stopped once all tests have run.
 */
package com.obvaren.gespage.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.ws.rs.ProcessingException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

class SSLUtilitiesTest {

    private static HttpsServer server;
    private static String url;

    /** An HTTPS server on 127.0.0.1 with a self-signed certificate made by keytool. */
    @BeforeAll
    static void startServer(@TempDir Path dir) throws Exception {
        String keystore = dir.resolve("server.p12").toString();
        // Runs keytool from the running JDK's bin directory, so nothing on the PATH is needed. The
        // key pair is RSA, stored as PKCS12 and valid for 2 days.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=selfsigned", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", keystore, "-storepass", "changeit").inheritIO().start();
        // Stops setup if keytool exits with a nonzero code, before the store is read.
        assertEquals(0, keytool.waitFor());

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        // Only key managers are given; null trust managers and a null random source take the
        // defaults, and the server presents its own key from them.
        context.init(keys.getKeyManagers(), null, null);

        // Port 0 lets the system pick a free port, which is read back after start to build url.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", exchange -> {
            byte[] body = "trusted".getBytes(StandardCharsets.UTF_8);
            // Declares the exact body length, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    private static String get(Client client) {
        try {
            return client.target(url).request().get(String.class);
        } finally {
            // Closes the client even when the request throws, so the failing cases leave no client
            // open.
            client.close();
        }
    }

    @Test
    void trustAllClientReachesSelfSignedServer() {
        // A default client rejects the self-signed certificate, which JAX-RS reports as
        // ProcessingException.
        assertThrows(ProcessingException.class, () -> get(ClientBuilder.newClient()));
        assertEquals("trusted", get(SSLUtilities.createClient(SecureProtocolType.TLS, true)));
        // With TLS_1_2 the request succeeds even when the second argument is false.
        assertEquals("trusted", get(SSLUtilities.createClient(SecureProtocolType.TLS_1_2, false)));
        // configureClient returns a builder; build turns it into a client that gets the same
        // response.
        assertEquals("trusted", get(SSLUtilities.configureClient(SecureProtocolType.TLS_1_3, true).build()));
        // With NONE the request fails even though the second argument is true.
        assertThrows(ProcessingException.class, () -> get(SSLUtilities.createClient(SecureProtocolType.NONE, true)));
    }
}
