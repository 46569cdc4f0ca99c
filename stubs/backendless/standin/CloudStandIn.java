package backendless.standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import weborb.client.WeborbClient;
import weborb.message.Body;
import weborb.message.Header;
import weborb.message.Message;
import weborb.reader.AnonymousObject;
import weborb.reader.ArrayType;
import weborb.reader.MessageDataReader;
import weborb.reader.NamedObject;
import weborb.types.IAdaptingType;
import weborb.types.TypedObject;
import weborb.util.io.Serializer;
import weborb.util.log.Log;
import weborb.v3types.AckMessage;
import weborb.v3types.BodyHolder;
import weborb.v3types.ErrMessage;

/**
 * Stand-in for the Backendless cloud (the data service that com.backendless:backendless 4.0.3 talks to).
 * A loopback HTTP server that answers the SDK's AMF {@code find} requests
 * ({@code POST <url>/<appId>/<apiKey>/binary}) from tables held in a small JSON file
 * ({@code tables.json} beside this file: table name to a list of rows). It takes the where-clause forms the app
 * uses (an AND of {@code field = value}, {@code field > number}..., values {@code 'text'} with {@code ''} escapes,
 * numbers, true/false), sortBy ({@code field}, {@code field DESC}), pageSize and offset, and answers a fault
 * (flex ErrorMessage) for an unknown table, column or operation and for a where clause it can't parse.
 * Listens on 127.0.0.1 only. Run {@code main} to start it alone; {@link #start(int)} / {@link #stop()} from code.
 */
public final class CloudStandIn {

    /** The port main() listens on when given none (the app's default cloud URL is http://127.0.0.1:8765). */
    public static final int DEFAULT_PORT = 8765;
    public static final Path DEFAULT_TABLES = Paths.get("stubs", "backendless", "standin", "tables.json");

    private static final Pattern TERM = Pattern.compile("\\s*(\\w+)\\s*(!=|<>|>=|<=|=|>|<)\\s*('(?:[^']|'')*'|true|false|-?\\d+(?:\\.\\d+)?)\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern AND = Pattern.compile("AND\\s+", Pattern.CASE_INSENSITIVE);

    private static HttpServer server;
    private static Map<String, List<Map<String, Object>>> tables;

    private CloudStandIn() {
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: any free port) with the default tables; returns its URL. */
    public static synchronized String start(int port) throws IOException, ClassNotFoundException {
        return start(port, DEFAULT_TABLES);
    }

    public static synchronized String start(int port, Path tablesFile) throws IOException, ClassNotFoundException {
        if (server == null) {
            try (Reader reader = Files.newBufferedReader(tablesFile, StandardCharsets.UTF_8)) {
                tables = new Gson().fromJson(reader, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            }
            for (List<Map<String, Object>> rows : tables.values()) {
                for (Map<String, Object> row : rows) {
                    // JSON numbers arrive as doubles; whole ones go out as ints, as the models' int fields read them
                    row.replaceAll((column, value) -> value instanceof Double && (Double) value == Math.rint((Double) value)
                            ? (Object) ((Double) value).intValue() : value);
                }
            }
            Class.forName(WeborbClient.class.getName());  // its start registers the flex message class names
            Log.removeLogger("default");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", CloudStandIn::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException, ClassNotFoundException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
                args.length > 1 ? Paths.get(args[1]) : DEFAULT_TABLES);
        System.out.println("Backendless stand-in listening at " + url);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/binary")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            Message request;
            try (InputStream in = exchange.getRequestBody()) {
                request = new MessageDataReader().readMessage(new ByteArrayInputStream(in.readAllBytes()));
            }
            Object data = plain(request.getRequestBodies()[0].getDataObject());
            Map<?, ?> remoting = (Map<?, ?>) (data instanceof List ? ((List<?>) data).get(0) : data);
            AckMessage reply;
            try {
                reply = new AckMessage();
                reply.body = new BodyHolder();
                reply.body.body = answer(String.valueOf(remoting.get("operation")), (List<?>) remoting.get("body"));
            } catch (Fault fault) {
                ErrMessage error = new ErrMessage();
                error.faultCode = fault.code;
                error.faultString = fault.getMessage();
                error.faultDetail = fault.getMessage();
                reply = error;
            }
            reply.correlationId = (String) remoting.get("messageId");
            reply.messageId = UUID.randomUUID().toString();
            reply.timestamp = System.currentTimeMillis();
            Message response = new Message(3.0f, new Header[0], new Body[]{new Body("null", "null", 0, null)});
            response.setRequestBodyData(new Object[]{reply});
            byte[] out = Serializer.toBytes(response, 1);
            exchange.getResponseHeaders().set("Content-Type", "application/x-amf");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** find(table, query): the rows that match the where clause, sorted, one page of them. */
    private static Object[] answer(String operation, List<?> arguments) {
        if (!"find".equals(operation)) {
            throw new Fault("1000", "Operation " + operation + " is not served by the stand-in");
        }
        String table = String.valueOf(arguments.get(0));
        List<Map<String, Object>> rows = tables.get(table);
        if (rows == null) {
            throw new Fault("1009", "Table not found by name '" + table + "'");
        }
        Map<?, ?> query = arguments.size() > 1 && arguments.get(1) instanceof Map ? (Map<?, ?>) arguments.get(1) : new HashMap<>();
        List<Map<String, Object>> found = new ArrayList<>();
        Object where = query.get("whereClause");
        List<String[]> terms = parseWhere(where == null ? "" : where.toString(), rows);
        for (Map<String, Object> row : rows) {
            if (matches(row, terms)) {
                found.add(row);
            }
        }
        Map<?, ?> options = query.get("queryOptions") instanceof Map ? (Map<?, ?>) query.get("queryOptions") : new HashMap<>();
        List<?> sortBy = options.get("sortBy") instanceof List ? (List<?>) options.get("sortBy") : new ArrayList<>();
        for (int i = sortBy.size() - 1; i >= 0; i--) {  // a stable sort per key, last key first
            String[] key = sortBy.get(i).toString().trim().split("\\s+");
            checkColumn(rows, key[0]);
            Comparator<Map<String, Object>> order = (a, b) -> compare(a.get(key[0]), b.get(key[0]));
            found.sort(key.length > 1 && key[1].equalsIgnoreCase("DESC") ? order.reversed() : order);
        }
        int offset = number(query.get("offset"), 0);
        int pageSize = number(query.get("pageSize"), 10);
        List<TypedObject> page = new ArrayList<>();
        for (int i = offset; i < found.size() && i < offset + pageSize; i++) {
            page.add(new TypedObject(table, new HashMap<>(found.get(i))));
        }
        return page.toArray();
    }

    /** Terms as {column, operator, value}; value is the unquoted text, or null for true/false/number literals. */
    private static List<String[]> parseWhere(String where, List<Map<String, Object>> rows) {
        List<String[]> terms = new ArrayList<>();
        if (where.trim().isEmpty()) {
            return terms;
        }
        Matcher term = TERM.matcher(where);
        Matcher and = AND.matcher(where);
        for (int at = 0; at < where.length(); at = and.end()) {  // term (AND term)*, quotes kept whole
            if (!term.region(at, where.length()).lookingAt()
                    || term.end() < where.length() && !and.region(term.end(), where.length()).lookingAt()) {
                throw new Fault("1017", "Invalid where clause: " + where);
            }
            checkColumn(rows, term.group(1));
            String literal = term.group(3);
            terms.add(new String[]{term.group(1), term.group(2), literal.startsWith("'")
                    ? "'" + literal.substring(1, literal.length() - 1).replace("''", "'") : literal.toLowerCase()});
            if (term.end() == where.length()) {
                break;
            }
        }
        return terms;
    }

    private static boolean matches(Map<String, Object> row, List<String[]> terms) {
        for (String[] term : terms) {
            Object literal = term[2].startsWith("'") ? term[2].substring(1)
                    : term[2].equals("true") || term[2].equals("false") ? (Object) Boolean.valueOf(term[2]) : new BigDecimal(term[2]);
            Object value = row.get(term[0]);
            if (value == null) {
                return false;
            }
            int c = compare(value, literal);
            boolean ok;
            switch (term[1]) {
                case "=": ok = c == 0; break;
                case ">": ok = c > 0; break;
                case "<": ok = c < 0; break;
                case ">=": ok = c >= 0; break;
                case "<=": ok = c <= 0; break;
                default: ok = c != 0;
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** Numbers and booleans (true = 1) compare as numbers, text that reads as a number too; else as text. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        BigDecimal x = decimal(a);
        BigDecimal y = decimal(b);
        return x != null && y != null ? x.compareTo(y) : a.toString().compareTo(b.toString());
    }

    private static BigDecimal decimal(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.toString());
        } catch (NumberFormatException notNumber) {
            return null;
        }
    }

    private static void checkColumn(List<Map<String, Object>> rows, String column) {
        for (Map<String, Object> row : rows) {
            if (row.containsKey(column)) {
                return;
            }
        }
        throw new Fault("1006", "Column '" + column + "' is not in the table");
    }

    private static int number(Object value, int fallback) {
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    /** weborb's read tree (named/anonymous objects, arrays, scalars) as plain maps, lists and values. */
    private static Object plain(Object value) {
        if (value instanceof NamedObject) {
            return plain(((NamedObject) value).getTypedObject());
        }
        if (value instanceof AnonymousObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Object entry : ((AnonymousObject) value).getProperties().entrySet()) {
                map.put(String.valueOf(((Map.Entry<?, ?>) entry).getKey()), plain(((Map.Entry<?, ?>) entry).getValue()));
            }
            return map;
        }
        if (value instanceof ArrayType) {
            return plain(((ArrayType) value).getArray());
        }
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Object[]) value) {
                list.add(plain(element));
            }
            return list;
        }
        return value instanceof IAdaptingType ? plain(((IAdaptingType) value).defaultAdapt()) : value;
    }

    /** A fault answered to the SDK: code and message. */
    private static final class Fault extends RuntimeException {
        final String code;

        Fault(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
