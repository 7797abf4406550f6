// Stands in for the app's outside servers on this machine: the API server (ApiServer/ApiState), the
// object store (ObjectStore) and the web pages, behind one HTTP proxy port. The app keeps its own URLs;
// Java's http(s).proxyHost/proxyPort send them here, plain requests by Host, https ones through CONNECT
// into a TLS server whose certificate the JVM is told to trust.
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class StubServers {
    private static final char[] PASS = "changeit".toCharArray();
    private static ServerSocket front;
    private static HttpServer http;
    private static HttpsServer https;
    private static ApiState api;
    private static ObjectStore store;
    private static ImServer im;
    private static int imPort;

    private StubServers() {
    }

    /** Starts everything on an ephemeral port (once per JVM) and points Java's proxy settings at it. */
    public static int start() {
        return start(0);
    }

    public static synchronized int start(int port) {
        try {
            if (front == null) {
                ExecutorService pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                });
                store = new ObjectStore();
                api = new ApiState(store);
                ApiServer handler = new ApiServer(api, store);
                InetAddress lo = InetAddress.getLoopbackAddress();
                http = HttpServer.create(new InetSocketAddress(lo, 0), 50);
                http.createContext("/", handler);
                http.setExecutor(pool);
                http.start();
                https = HttpsServer.create(new InetSocketAddress(lo, 0), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(tls()));
                https.createContext("/", handler);
                https.setExecutor(pool);
                https.start();
                front = new ServerSocket(port, 50, lo);
                pool.execute(() -> {
                    while (!front.isClosed()) {
                        try {
                            Socket s = front.accept();
                            pool.execute(() -> relay(s, pool));
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
            }
            String p = String.valueOf(front.getLocalPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", p);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", p);
            // Android checks host names itself; the JVM's default verifier refuses every name (the OSS SDK uses it)
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
            return front.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException("stub servers failed to start", e);
        }
    }

    public static ApiState api() {
        start();
        return api;
    }

    public static ObjectStore store() {
        start();
        return store;
    }

    /** The IM server stand-in, started once and joined to the API server's users and black list. */
    public static synchronized ImServer im() {
        if (im == null) {
            try {
                im = new ImServer(api()::userIdByToken, api::chatKey);
                imPort = im.start();
                im.onBlack = api::black;
            } catch (java.io.IOException e) {
                throw new IllegalStateException("IM server failed to start", e);
            }
        }
        // a test may have pointed the login reply at an IM server of its own since
        setImServer("127.0.0.1", imPort);
        return im;
    }

    /** The IM server stand-in gives its address here; the login reply carries it. */
    public static void setImServer(String host, int port) {
        api().imHost = host;
        api().imPort = port;
    }

    // One proxied connection: CONNECT opens a tunnel into the TLS server, anything else goes to the plain one.
    private static void relay(Socket client, ExecutorService pool) {
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') {
                    break;
                }
            }
            boolean connect = head.toString(StandardCharsets.ISO_8859_1.name()).startsWith("CONNECT ");
            Socket server = new Socket(InetAddress.getLoopbackAddress(),
                    (connect ? https.getAddress() : http.getAddress()).getPort());
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
            } else {
                server.getOutputStream().write(head.toByteArray());
            }
            pool.execute(() -> pipe(server, client));
            pipe(client, server);
        } catch (Exception e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (Exception e) {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (Exception ignored) {
        }
    }

    // A self-signed certificate for the https hosts the app names, made with the JDK's keytool; the JVM
    // then trusts it (Android would trust the real servers' certificates).
    private static SSLContext tls() throws Exception {
        File dir = Files.createTempDirectory("stub-tls").toFile();
        File keys = new File(dir, "server.p12");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub servers",
                "-ext", "SAN=dns:oss-cn-shenzhen.aliyuncs.com,dns:*.oss-cn-shenzhen.aliyuncs.com,dns:*.web.example,"
                        + "dns:*.app.example,dns:*.service.example,dns:*.example",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).redirectOutput(new File(dir, "keytool.log")).start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed, see " + dir);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASS);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, PASS);
        trust.setCertificateEntry("stub", ks.getCertificate("stub"));
        File trustFile = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustFile)) {
            trust.store(out, PASS);
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(ks, PASS);
        // Under Robolectric Conscrypt is the first provider and SunJSSE can no longer start its engines
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        ctx.createSSLEngine();
        return ctx;
    }
}
