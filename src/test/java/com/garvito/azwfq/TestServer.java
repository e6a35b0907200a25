package com.garvito.azwfq;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.KeyStore;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import server.Server;

/**
 * Starts the stand-in backend (stubs/server) once per JVM and points the JVM at it: http(s).proxyHost/Port
 * to the server, and trust for the server's TLS key (target/test-classes/server.p12, made by the build with
 * keytool; made here the same way when missing). Call {@link #start()} before any request.
 */
public final class TestServer {
    /**
     * Set last, after every other step has succeeded, so a failed start leaves it unset and a
     * later call tries again.
     */
    static final String PORT_PROPERTY = "stubserver.port";
    private static Server server;

    private TestServer() {
    }

    /** Returns the server's port, starting it on the first call in this JVM (shared across sandboxes). */
    public static synchronized int start() {
        String running = System.getProperty(PORT_PROPERTY);
        if (running != null) {
            return Integer.parseInt(running);
        }
        try {
            File keystore = keystore();
            server = new Server(0, keystore);
            String port = String.valueOf(server.port());
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", port);
            }
            // These properties only matter where no default SSL context has been built yet, so the
            // same keystore is also loaded into an SSLContext that replaces the default.
            System.setProperty("javax.net.ssl.trustStore", keystore.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", Server.STOREPASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, Server.STOREPASS.toCharArray());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
            SSLContext.setDefault(ctx);
            HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
            System.setProperty(PORT_PROPERTY, port);
            return server.port();
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    static File keystore() throws Exception {
        URL url = TestServer.class.getClassLoader().getResource("server.p12");
        // Uses the class-path copy only when it is a plain file; otherwise it uses the build
        // output path, relative to the working directory.
        File file = url != null && "file".equals(url.getProtocol()) ? new File(url.toURI()) : new File("target/test-classes/server.p12");
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12",
                    "-storepass", Server.STOREPASS, "-keypass", Server.STOREPASS, "-alias", "server", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=*.example", "-ext", Server.SAN)
                    .inheritIO().start();
            // A non-zero keytool exit aborts here, and start() wraps that as "stub server did not
            // start".
            if (p.waitFor() != 0) {
                throw new IllegalStateException("keytool failed");
            }
        }
        return file;
    }
}
