// Stand-in for the three servers the plug-in calls, which can't be reached here; stubs/hosts points
// their names at 127.0.0.1. On port 80 (HTTP): the holiday API (1 on Friday, Saturday and Sunday,
// else 0) and the time API (JSON whose data.t is now in ms). On port 443 (HTTPS, with the build's
// keystore for pay.example): the pay verify server. "Now" is the one clock, which a test may set,
// as it may set how long the time API takes to answer.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    public static volatile Clock clock = Clock.systemDefaultZone();
    public static volatile long timeDelayMillis;
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/api/v1/holiday", exchange -> answer(exchange, holiday()));
        http.createContext("/rest/api3.do", exchange -> {
            try {
                Thread.sleep(timeDelayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            answer(exchange, "{\"data\":{\"t\":\"" + clock.millis() + "\"}}");
        });
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/API/server/huawei/app_server_rento.php", exchange ->
                answer(exchange, verify(readForm(exchange.getRequestBody()))));
        http.start();
        https.start();
        started = true;
    }

    private static String holiday() {
        DayOfWeek day = LocalDate.now(clock).getDayOfWeek();
        return day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY ? "1" : "0";
    }

    /** Success only for a paid purchase that came with a signature. */
    private static String verify(Map<String, String> form) {
        String message;
        try {
            if (form.getOrDefault("inAppDataSignature", "").isEmpty()) {
                message = "no signature";
            } else if (new JSONObject(form.getOrDefault("inAppPurchaseData", "")).optInt("purchaseState", -1) != 0) {
                message = "purchase is not paid";
            } else {
                message = "success";
            }
            return new JSONObject().put("errorMsg", message).toString();
        } catch (JSONException e) {
            return "{\"errorMsg\":\"no purchase data\"}";
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The build's keystore for pay.example, which the JVM also trusts (see pom.xml). */
    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
