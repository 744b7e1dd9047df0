/*
 * Stand-in for the SDK's HTTP backend (the publisher's server, which can't be had here), on the test class path.
 * It listens on 127.0.0.1:80, where stubs/hosts sends the backend's host names, and checks each request's sign by
 * the rule of Fhyl_SDK_Util_MD5.getMD5SignData with the APPKEY of src/main/AndroidManifest.xml: a wrong one gets
 * status 0. It keeps the signed requests it received, by the last part of their path, and answers from them:
 * data collection and role reports are recorded; GameAccountLogin gets an account id of its own for each
 * channeluserid; orders get an order number of its own; the UC signature is made
 * by the rule of Fhyl_User.sign with its own UC key. The announcement is not shown and recharge is on unless a
 * test's own call says otherwise.
 */
package sdkbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SdkBackend {
    private static final String UC_API_KEY = "ucstandinkey";
    private static final String NOTIFY_URL = "http://sdk.sdkhost.example/SdkApi/UCNotify";
    private static HttpServer server;
    private static String appKey;
    private static final Map<String, List<Map<String, String>>> received = new HashMap<String, List<Map<String, String>>>();
    private static int orders;
    private static final Map<String, String> accounts = new HashMap<String, String>();
    private static String isShow, isSkip, link;
    private static boolean recharge;

    /** Starts the server once per JVM. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher key = Pattern.compile("android:name=\"APPKEY\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
        if (!key.find()) {
            throw new IllegalStateException("no APPKEY in the manifest");
        }
        appKey = key.group(1);
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = answer(exchange).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Back to the defaults, with nothing received. */
    public static synchronized void reset() {
        received.clear();
        announce("false", "false", "");
        recharge = true;
    }

    public static synchronized void announce(String show, String skip, String url) {
        isShow = show;
        isSkip = skip;
        link = url;
    }

    public static synchronized void rechargeEnabled(boolean enabled) {
        recharge = enabled;
    }

    /** The signed requests received under that name (the last part of their path), oldest first. */
    public static synchronized List<Map<String, String>> received(String name) {
        List<Map<String, String>> requests = received.get(name);
        return requests == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(requests);
    }

    private static synchronized String answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JSONObject data = new JSONObject();
        int status = 1;
        try {
            if (!signOf(params).equals(params.get("sign"))) {
                System.err.println("SdkBackend: wrong sign on " + path + " " + params);
                return new JSONObject().put("status", 0).put("data", data.put("msgCode", "Sign_Error")).toString();
            }
            if (!received.containsKey(name)) {
                received.put(name, new ArrayList<Map<String, String>>());
            }
            received.get(name).add(params);
            if (name.equals("GetAnnPageParms")) {
                data.put("isShow", isShow).put("isSkip", isSkip).put("link", link);
            } else if (name.equals("GetSdkOrder") && !recharge) {
                status = 0;
                data.put("msgCode", "Recharge_Disable");
            } else if (name.equals("GetSdkOrder")) {
                data.put("orderNo", "SB" + System.currentTimeMillis() + (++orders)).put("channelData", "notifyurl=" + NOTIFY_URL);
            } else if (name.equals("GameAccountLogin")) {
                if (!accounts.containsKey(params.get("channeluserid"))) {
                    accounts.put(params.get("channeluserid"), String.valueOf(700000 + accounts.size() + 1));
                }
                data.put("accountid", accounts.get(params.get("channeluserid")));
            } else if (name.equals("GetUCSignParm")) {
                data.put("channelData", ucSignOf(params));
            }
            return new JSONObject().put("status", status).put("data", data).toString();
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    // getMD5SignData: the sorted parameters without sign, with key=APPKEY among them, k=v&..., lower case, MD5
    private static String signOf(Map<String, String> params) {
        Map<String, String> signed = new TreeMap<String, String>(params);
        signed.remove("sign");
        signed.put("key", appKey);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return md5(text.toString().toLowerCase());
    }

    // Fhyl_User.sign: the sorted k=v without sign and signType, the UC key appended, no "&", MD5 in lower case
    private static String ucSignOf(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sign") && !entry.getKey().equals("signType")) {
                text.append(entry.getKey()).append("=").append(entry.getValue());
            }
        }
        return md5(text.append(UC_API_KEY).toString().replaceAll("&", ""));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
