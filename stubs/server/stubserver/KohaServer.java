// Stand-in for the two servers the app talks to, on 127.0.0.1: its backend (REST under /rest/,
// settings koha.api.url) and the receipt-extraction service (multipart upload answered in XML,
// setting koha.receipt.url). Also serves the images its answers point to under /media/.
// Run by tests in-process (start/stop) and by the start command (main).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public final class KohaServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    private static final String UPLOAD_PATH = "/v1/documents/upload";
    private static final Pattern REDIRECT = Pattern.compile("/v1/documents/redirect/(\\d+)/upload");
    private static final Pattern RECEIPT_IMAGE = Pattern.compile("/media/receipts/(\\d+)\\.jpeg");

    private final HttpServer http;
    private final ExecutorService executor;
    private final Backend backend;

    private KohaServer(int port, String seedPath) throws IOException {
        backend = new Backend(seedPath);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/rest/", this::api);
        http.createContext("/v1/documents/", this::receipt);
        http.createContext("/media/", this::media);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        backend.setBaseUrl("http://127.0.0.1:" + port());
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the default seed file. */
    public static KohaServer start(int port) {
        return start(port, DEFAULT_SEED);
    }

    public static KohaServer start(int port, String seedPath) {
        try {
            KohaServer server = new KohaServer(port, seedPath);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** Value for koha.api.url. */
    public String apiUrl() { return "http://127.0.0.1:" + port() + "/rest/"; }

    /** Value for koha.receipt.url. */
    public String receiptUrl() { return "http://127.0.0.1:" + port() + UPLOAD_PATH; }

    /** An upload URL that answers 307 hops times, each Location one hop closer to receiptUrl(). */
    public String receiptRedirectUrl(int hops) { return "http://127.0.0.1:" + port() + "/v1/documents/redirect/" + hops + "/upload"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- test hooks

    /** Reloads the seed and drops every session, mail and change. */
    public void reset() { backend.reset(); }

    /** Drops every session: the next call of a signed-in app answers "Session expired. Please login again.". */
    public void expireSessions() { backend.expireSessions(); }

    /** The pending verification code of an account (null once verified or for an unknown e-mail). */
    public String lastVerificationCode(String email) { return backend.lastVerificationCode(email); }

    /** Moves every redemption the given hours back, as if each was redeemed that much earlier. */
    public void ageRedemptions(int hours) { backend.ageRedemptions(hours); }

    /** The last message "e-mailed" to an address (subject, newline, body), or null. */
    public String lastMail(String email) { return backend.lastMail(email); }

    /** The push tokens an account has registered (user/push/notifications), or null for an unknown e-mail. */
    public List<String> pushTokens(String email) { return backend.pushTokens(email); }

    /** When true, a social token seen for the first time answers action "register" instead of creating an account. */
    public void setSocialSignUp(boolean requireRegistration) { backend.setSocialSignUp(requireRegistration); }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        KohaServer server = start(port, args.length > 1 ? args[1] : DEFAULT_SEED);
        System.out.println("koha.api.url=" + server.apiUrl());
        System.out.println("koha.receipt.url=" + server.receiptUrl());
        Thread.currentThread().join();
    }

    // ---- backend

    private void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/rest/".length());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Backend.Reply reply = backend.handle(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Version"), ex.getRequestHeaders().getFirst("Cookie"), body);
            if (reply.cookie != null) ex.getResponseHeaders().add("Set-Cookie", reply.cookie);
            send(ex, reply.status, "application/json; charset=utf-8", reply.body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", "{\"error\":{\"visible\":\"Server error.\"}}".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- receipt-extraction service

    private void receipt(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = readAll(ex.getRequestBody());
        if (!"POST".equals(ex.getRequestMethod())) { xml(ex, 405, "Method not allowed", null); return; }
        Matcher m = REDIRECT.matcher(path);
        if (m.matches()) {
            int hops = Integer.parseInt(m.group(1));
            ex.getResponseHeaders().add("Location", hops > 1 ? receiptRedirectUrl(hops - 1) : receiptUrl());
            send(ex, 307, "text/plain", new byte[0]);
            return;
        }
        if (!UPLOAD_PATH.equals(path)) { xml(ex, 404, "Not found", null); return; }
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        if (parts == null) { xml(ex, 400, "Expected multipart/form-data", null); return; }
        byte[] image = parts.get("userfile");
        if (image == null || image.length == 0) { xml(ex, 400, "Missing image (userfile)", null); return; }
        Map<String, String> fields = parts.containsKey("field_data") ? fieldData(parts.get("field_data")) : null;
        if (fields == null) { xml(ex, 400, "Missing or unreadable field_data", null); return; }
        Backend.Receipt r = backend.acceptReceipt(text(parts.get("api_key")), text(parts.get("workflow_id")), fields, image);
        xml(ex, r.status, r.message, r.documentId);
    }

    private void xml(HttpExchange ex, int status, String message, Integer documentId) throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<documents_response>");
        sb.append("<status>").append(status).append("</status><message>").append(escape(message)).append("</message>");
        if (documentId != null) {
            sb.append("<document><document_id>").append(documentId).append("</document_id><document_status>completed</document_status>")
              .append("<api_download_status>active</api_download_status><number_of_pages>1</number_of_pages>")
              .append("<image_url>http://127.0.0.1:").append(port()).append("/media/receipts/").append(documentId).append(".jpeg</image_url></document>");
        }
        sb.append("</documents_response>");
        send(ex, status, "application/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Parts of a multipart/form-data body by name, or null when the body is not one. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) return null;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!boundary.find()) return null;
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) return null;
        while (true) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return parts;
            start += 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = indexOf(body, next, start);
            if (headersEnd < 0 || end < 0 || headersEnd > end) return null;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("(?i)content-disposition:[^\\r\\n]*?\\bname=\"([^\"]*)\"").matcher(headers);
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headersEnd + 4, end));
            pos = end + 2;
        }
    }

    /** The fields of a TransactionFieldData document: <field_data><field name="...">value</field>...</field_data>. */
    static Map<String, String> fieldData(byte[] xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
            if (!"field_data".equals(doc.getDocumentElement().getTagName())) return null;
            Map<String, String> out = new HashMap<>();
            NodeList list = doc.getDocumentElement().getElementsByTagName("field");
            for (int k = 0; k < list.getLength(); k++) {
                Element e = (Element) list.item(k);
                out.put(e.getAttribute("name"), e.getTextContent());
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    // ---- images

    private void media(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        Matcher m = RECEIPT_IMAGE.matcher(ex.getRequestURI().getPath());
        if (m.matches()) {
            byte[] image = backend.receiptImage(Integer.parseInt(m.group(1)));
            if (image == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "image/jpeg", image);
            return;
        }
        send(ex, 200, "image/png", PLACEHOLDER_PNG);
    }

    /** An 8x8 teal PNG, served for every seed image. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPw3bYGK2IYWhIAAn5rwQkzVIkAAAAASUVORK5CYII=");

    // ---- plumbing

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - pattern.length; k++) {
            for (int j = 0; j < pattern.length; j++) if (data[k + j] != pattern[j]) continue outer;
            return k;
        }
        return -1;
    }

    private static String text(byte[] b) { return b == null ? null : new String(b, StandardCharsets.UTF_8); }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
