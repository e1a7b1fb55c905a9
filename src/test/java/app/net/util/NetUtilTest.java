/*
 * Tests the networking helpers against a real HTTP server on a loopback port: an interceptor that
 * caps a body at the byte count in a request header, a counting stream wrapper, a Retrofit
 * converter that returns raw bytes, and the Base64, SHA-256 and stack-trace helpers. startServer
 * gives each test a fresh server and stopServer stops it. The handler stores the Max-Size header
 * it receives in seenMaxSize, so a test can check whether that header went over the wire. Every
 * response body is the same 16 ASCII bytes.
 */
package app.net.util;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class NetUtilTest {
    private HttpServer server;
    /**
     * The initial "unset" tells "handler never ran" apart from null, which getFirst returns when
     * the header is absent.
     */
    private final AtomicReference<String> seenMaxSize = new AtomicReference<>("unset");
    private String base;

    interface Service {
        @GET("data")
        Call<byte[]> data();
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the OS pick a free port; the real port is read back after start to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/data", exchange -> {
            // Overwritten by every request, so a test reads it right after the fetch it is
            // checking.
            seenMaxSize.set(exchange.getRequestHeaders().getFirst("Max-Size"));
            byte[] body = "0123456789ABCDEF".getBytes(StandardCharsets.UTF_8);
            // The fixed length of 16 is sent up front, so the client knows the body size before
            // reading.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Response fetch(String maxSize) throws IOException {
        // A new client is built for each call; the limit travels only as the Max-Size header,
        // which the interceptor is expected to read.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MaxSizeInterceptor()).build();
        Request request = new Request.Builder().url(base + "data").header("Max-Size", maxSize).build();
        return client.newCall(request).execute();
    }

    @Test
    public void bodyPastMaxSizeFailsAsTooBigAndHeaderStaysLocal() throws IOException {
        try (Response response = fetch("10")) {
            // Null means the server got no Max-Size header, so the interceptor removed it before
            // sending.
            assertNull(seenMaxSize.get());
            // A limit of 10 is below the 16-byte body, so reading the body must throw; obtaining
            // the response itself does not.
            response.body().bytes();
            fail("read past Max-Size");
        } catch (IOException e) {
            assertTrue(SizeLimitExceptionKtKt.isTooBigException(e));
        }
        // A limit equal to the body length, 16, lets the whole body through.
        try (Response response = fetch("16")) {
            assertEquals("0123456789ABCDEF", response.body().string());
        }
        // The test expects a non-numeric value such as "none" to impose no limit, so all 16 bytes
        // come back.
        try (Response response = fetch("none")) {
            assertEquals(16, response.body().bytes().length);
        }
    }

    @Test
    public void limitedStreamAllowsExactlyTheLimit() throws IOException {
        LimitedInputStream in = new LimitedInputStream(new ByteArrayInputStream(new byte[4]), 4);
        // With a limit equal to the available bytes, an 8-byte buffer gets 4 bytes and then
        // end-of-stream -1, not an exception.
        assertEquals(4, in.read(new byte[8]));
        assertEquals(-1, in.read());
        // Five bytes with a limit of 4: the first four pass, and the single-byte read of the fifth
        // must throw the too-big exception.
        LimitedInputStream over = new LimitedInputStream(new ByteArrayInputStream(new byte[5]), 4);
        assertEquals(4, over.read(new byte[4]));
        try {
            over.read();
            fail("fifth byte allowed");
        } catch (Exception e) {
            assertTrue(SizeLimitExceptionKtKt.isTooBigException(e));
        }
        // A plain IOException must not be classed as too big.
        assertFalse(SizeLimitExceptionKtKt.isTooBigException(new IOException("other")));
    }

    @Test
    public void bytesConverterReturnsRawBody() throws IOException {
        // This is the only converter factory registered, so it must handle the byte[] return type.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(base).addConverterFactory(new BytesConverterFactory()).build();
        byte[] bytes = retrofit.create(Service.class).data().execute().body();
        assertEquals("0123456789ABCDEF", new String(bytes, StandardCharsets.UTF_8));
    }

    @Test
    public void base64HashAndStackTrace() throws Exception {
        byte[] data = {0, 1, 2, (byte) 250};
        // Four bytes make one full 3-byte group (4 chars) plus one leftover byte (2 chars and
        // "=="), so 8 chars in all; 250 needs the cast because a Java byte stops at 127.
        assertEquals("AAEC+g==", Base64Codec.INSTANCE.encode(data));
        assertArrayEquals(data, Base64Codec.INSTANCE.decode("AAEC+g=="));

        // A fresh RSA key is made each run, and the expected hash is the JDK's SHA-256 of the
        // key's encoded form.
        PublicKey key = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic();
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(key.getEncoded()), Sha256KtKt.sha256Hash(key));

        String trace = StackTraceKtKt.stringStackTrace(new IllegalStateException("boom"));
        assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
        // The trace must include this test's own frame as well as the class and message.
        assertTrue(trace.contains("NetUtilTest"));
    }
}
