// Stand-in for the app's backend server, which cannot be had: a small proxy and HTTP server on 127.0.0.1 (see README).
package server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the app's backend (all *.example hosts, routed by path; see Api). One socket on
 * 127.0.0.1 acting as an HTTP proxy: absolute-URI requests are answered directly, CONNECT is
 * answered with 200 and the tunnel is served as TLS with the key from the keystore.
 * Run alone: java server.Server [port] [keystore.p12] (password "changeit").
 */
public class Server {
    public static final String STOREPASS = "changeit";
    /** keytool -ext value of the key: the https hosts of the app and of AliPay's gateway (a wildcard covers one label only). */
    public static final String SAN = "SAN=dns:*.example,dns:api.service.example,dns:api.salon.example,"
            + "dns:api.app.example,dns:api.jobboard.example,dns:mapi.alipay.com,dns:localhost,ip:127.0.0.1";

    final Api api;
    final ServerSocket socket;
    final SSLContext tls;

    public Server(int port, File keystore) throws Exception {
        api = new Api();
        tls = keystore != null && keystore.isFile() ? tls(keystore) : null;
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(this::accept, "stub-server");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    static SSLContext tls(File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, STOREPASS.toCharArray());
        }
        // The JDK's own TLS: under Robolectric the first provider (Conscrypt) can't take over an accepted socket,
        // and the JDK's TLS classes fail to initialise while it is first: set them up with it moved out of the way.
        Provider[] providers = Security.getProviders();
        for (Provider p : providers) Security.removeProvider(p.getName());
        for (Provider p : providers) if (p.getClass().getName().matches("(com\\.)?sun\\..*")) Security.addProvider(p);
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, STOREPASS.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            ctx.createSSLEngine().getSSLParameters();
            return ctx;
        } finally {
            for (Provider p : Security.getProviders()) Security.removeProvider(p.getName());
            for (Provider p : providers) Security.addProvider(p);
        }
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s, null), "stub-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** Serves requests on one connection; tunnelHost is set inside a CONNECT tunnel. */
    private void serve(Socket s, String tunnelHost) {
        try {
            s.setSoTimeout(120000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                String line = readLine(in);
                while (line != null && line.isEmpty()) line = readLine(in);
                if (line == null) break;
                String[] parts = line.split(" ");
                Map<String, String> headers = new LinkedHashMap<>();
                for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
                if ("CONNECT".equals(parts[0])) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    if (tls == null) break;
                    String host = parts[1].replaceAll(":\\d+$", "");
                    byte[] early = new byte[in.available()];
                    int n = in.read(early);
                    SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s,
                            n > 0 ? new java.io.ByteArrayInputStream(early, 0, n) : null, true);
                    ssl.setUseClientMode(false);
                    serve(ssl, host);
                    return;
                }
                Api.Req r = new Api.Req();
                r.method = parts[0];
                r.headers = headers;
                String target = parts[1];
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    int p = target.indexOf('/', target.indexOf("//") + 2);
                    r.host = target.substring(target.indexOf("//") + 2, p < 0 ? target.length() : p);
                    target = p < 0 ? "/" : target.substring(p);
                } else {
                    r.host = tunnelHost != null ? tunnelHost : headers.getOrDefault("host", "");
                }
                r.host = r.host.replaceAll(":\\d+$", "");
                int q = target.indexOf('?');
                r.path = q < 0 ? target : target.substring(0, q);
                r.query = q < 0 ? "" : target.substring(q + 1);
                r.body = readBody(in, headers);
                Api.Res res;
                try {
                    res = api.handle(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    res = Api.Res.json(Api.envelope(500, "服务器错误: " + e, null, null));
                }
                boolean close = "close".equalsIgnoreCase(headers.get("connection"));
                StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(res.status).append(res.status == 200 ? " OK" : " Error")
                        .append("\r\nContent-Type: ").append(res.type)
                        .append("\r\nContent-Length: ").append(res.body.length)
                        .append(close ? "\r\nConnection: close" : "").append("\r\n\r\n");
                out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
                out.write(res.body);
                out.flush();
                if (close) break;
            }
        } catch (IOException e) {
            // client went away
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') b.write(c);
        }
        return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                copy(in, b, n);
            }
            readLine(in);
        } else if (headers.containsKey("content-length")) {
            copy(in, b, Integer.parseInt(headers.get("content-length")));
        }
        return b.toByteArray();
    }

    static void copy(InputStream in, ByteArrayOutputStream b, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int k = in.read(buf, 0, Math.min(n, buf.length));
            if (k < 0) throw new IOException("short body");
            b.write(buf, 0, k);
            n -= k;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static void main(String[] args) throws Exception {
        Server s = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "target/test-classes/server.p12"));
        System.out.println("stub server on 127.0.0.1:" + s.port() + (s.tls == null ? " (no TLS key)" : ""));
        Thread.currentThread().join();
    }
}
