/*
 * Stand-in for the TordeLix API server, which can't be had here. JDK only; start it with
 *   java stubs/server/ApiServer.java PORT DATAFILE
 * It answers the three requests the app sends, each computed from the data file (see data.txt) and
 * the request:
 *   POST /api/AccountsAPI/loginpro                          (multipart Galaxyid, Password, ...)
 *   GET  /api/TordeLixAPI/GetTordeLixInfo?FromDate=&ToDate=  (every server)
 *   GET  /api/TordeLixAPI/GetTordeLixInfoServer?ServerName=&FromDate=&ToDate=  (the named one)
 * Job reports are kept only when their SubmittedDate (dd-MMM-yyyy) lies in FromDate..ToDate.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * start turns each data-file line into a row of trimmed values keyed by FIELDS, skips comments,
 * unknown kinds and lines whose field count is off, and keeps the rows of each kind in file order.
 * Every request under /api/ reaches handle, which picks login (POST only) or info by path and
 * answers JSON: 200, 404 otherwise, or 400 with the message of a date ParseException or any
 * RuntimeException. Login returns the first user row whose Galaxyid and Password equal the
 * multipart fields, with those two removed. Info walks the server rows in file order and attaches
 * that server's disk, free, blockage and date-filtered report rows, each without ServerName; a
 * name that matches no server yields an empty list and No Data Found. Every value is written as a
 * JSON string, with only backslash and double quote escaped.
 */
public class ApiServer {

    /** The fields of each kind of line in the data file, after the kind itself. */
    static final Map<String, String[]> FIELDS = new HashMap<>();

    static {
        FIELDS.put("user", new String[]{"Galaxyid", "Password", "EmpCode", "DisplayName", "DeptCode", "Manager",
                "Mobile", "PhoneNo", "EmailId", "Birthdate"});
        FIELDS.put("server", new String[]{"ServerName", "CPU", "Memory"});
        FIELDS.put("disk", new String[]{"ServerName", "Key", "Value"});
        FIELDS.put("free", new String[]{"ServerName", "Key", "Value"});
        FIELDS.put("report", new String[]{"ServerName", "JobQueue", "ReportNumber", "Version", "ReportName",
                "JobStatus", "UserID", "UserName", "ProcessID", "SubmittedDate", "SubmittedTime", "LastActivityDate",
                "LastActivityTime", "JDEEnvironment"});
        FIELDS.put("blockage", new String[]{"ServerName", "Spid", "Kpid", "Blocked", "Waittype", "Waittime",
                "LastWaittype", "CPU", "Logintime", "Lastbatch", "Hostprocess", "Hostname", "Programname"});
    }

    private final Map<String, List<Map<String, String>>> rows = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("API server stand-in listening on 127.0.0.1:" + args[0]);
    }

    /** Reads the data file and serves it on 127.0.0.1 (port 0 takes a free port). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        final ApiServer api = new ApiServer();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] parts = line.split("\\|", -1);
            String[] names = FIELDS.get(parts[0].trim());
            if (line.trim().startsWith("#") || names == null || parts.length != names.length + 1) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], parts[i + 1].trim());
            }
            api.of(parts[0].trim()).add(row);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                api.handle(exchange);
            }
        });
        server.start();
        return server;
    }

    private List<Map<String, String>> of(String kind) {
        if (!rows.containsKey(kind)) {
            rows.put(kind, new ArrayList<Map<String, String>>());
        }
        return rows.get(kind);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        int status = 200;
        try {
            if (path.equals("/api/AccountsAPI/loginpro") && exchange.getRequestMethod().equals("POST")) {
                body = login(exchange);
            } else if (path.equals("/api/TordeLixAPI/GetTordeLixInfo")) {
                body = info(query(exchange), false);
            } else if (path.equals("/api/TordeLixAPI/GetTordeLixInfoServer")) {
                body = info(query(exchange), true);
            } else {
                status = 404;
                body = "{\"status\":\"failed\",\"Message\":\"Not found\"}";
            }
        } catch (ParseException | RuntimeException e) {
            status = 400;
            body = "{\"status\":\"failed\",\"Message\":" + quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String login(HttpExchange exchange) throws IOException {
        Map<String, String> form = multipart(exchange);
        for (Map<String, String> user : of("user")) {
            if (user.get("Galaxyid").equals(form.get("Galaxyid")) && user.get("Password").equals(form.get("Password"))) {
                Map<String, String> details = new LinkedHashMap<>(user);
                details.remove("Galaxyid");
                details.remove("Password");
                return "{\"status\":\"Success\",\"Message\":\"Login Successful\",\"EmpDetails\":[" + object(details) + "]}";
            }
        }
        return "{\"status\":\"failed\",\"Message\":\"Login failed\"}";
    }

    private String info(Map<String, String> query, boolean oneServer) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date from = format.parse(query.get("FromDate"));
        Date to = format.parse(query.get("ToDate"));
        List<String> servers = new ArrayList<>();
        for (Map<String, String> server : of("server")) {
            String name = server.get("ServerName");
            if (oneServer && !name.equals(query.get("ServerName"))) {
                continue;
            }
            List<Map<String, String>> reports = new ArrayList<>();
            for (Map<String, String> report : children("report", name)) {
                Date submitted = format.parse(report.get("SubmittedDate"));
                if (!submitted.before(from) && !submitted.after(to)) {
                    reports.add(report);
                }
            }
            servers.add("{\"ServerName\":" + quote(name) + ",\"CPU\":" + quote(server.get("CPU"))
                    + ",\"Memory\":" + quote(server.get("Memory")) + ",\"myList\":" + array(children("disk", name))
                    + ",\"FreeSpace\":" + array(children("free", name)) + ",\"IDCHealthModel2\":" + array(reports)
                    + ",\"IDCHealthModel3\":" + array(children("blockage", name)) + "}");
        }
        String message = servers.isEmpty() ? "No Data Found" : "Data Found";
        return "{\"status\":\"Success\",\"Message\":\"" + message + "\",\"IDCHealthModel1\":[" + String.join(",", servers) + "]}";
    }

    private List<Map<String, String>> children(String kind, String serverName) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : of(kind)) {
            if (row.get("ServerName").equals(serverName)) {
                Map<String, String> child = new LinkedHashMap<>(row);
                child.remove("ServerName");
                found.add(child);
            }
        }
        return found;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** The fields of a multipart/form-data body, by the name in each part's Content-Disposition. */
    private static Map<String, String> multipart(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return form;
        }
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9).split(";")[0].trim()))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(split < 0 ? "" : part.substring(0, split));
            if (matcher.find()) {
                String value = part.substring(split + 4);
                form.put(matcher.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return form;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String array(List<Map<String, String>> objects) {
        List<String> items = new ArrayList<>();
        for (Map<String, String> object : objects) {
            items.add(object(object));
        }
        return "[" + String.join(",", items) + "]";
    }

    private static String object(Map<String, String> fields) {
        List<String> items = new ArrayList<>();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            items.add(quote(field.getKey()) + ":" + quote(field.getValue()));
        }
        return "{" + String.join(",", items) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
