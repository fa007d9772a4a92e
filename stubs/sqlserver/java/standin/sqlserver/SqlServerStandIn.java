/*
 * Stands in for Microsoft SQL Server, which can't be had here. A small TDS 7.1 server that jTDS
 * connects to over TCP: it answers the pre-login without encryption, checks the login and password
 * it was started with (a wrong one gets SQL Server's login-failed error 18456), splits each SQL
 * batch into statements, answers USE and SET as SQL Server does, answers EXEC of a procedure with
 * the rows of its own table of that name, and hands every other statement to an in-memory H2
 * database (MODE=MSSQLServer) that holds the system views as plain tables. The tables and their
 * rows come from one SQL file (sqlserver.sql beside this folder). It also answers SQL Server
 * Browser's UDP request for an instance's TCP port.
 */
package standin.sqlserver;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlServerStandIn implements Closeable {
    private static final AtomicInteger DATABASES = new AtomicInteger();
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
    private static final Pattern THREE_PART = Pattern.compile("\\b([A-Za-z_]\\w*)\\.([A-Za-z_]\\w*)\\.([A-Za-z_]\\w*)\\b");
    private static final Pattern BRACKETS = Pattern.compile("\\[(\\w+)\\]");
    private static final Pattern GLOBAL_VARIABLE = Pattern.compile("@@(\\w+)");
    private static final Pattern DATE_STYLE = Pattern.compile(
            "CONVERT\\s*\\(\\s*N?(?:VAR)?CHAR\\s*\\(\\s*(\\d+)\\s*\\)\\s*,\\s*(.+?)\\s*,\\s*(?:120|121|126)\\s*\\)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern CROSS_APPLY = Pattern.compile(
            "CROSS\\s+APPLY\\s+([\\w.]+)\\s*\\(([^()]*)\\)\\s+(?:AS\\s+)?(\\w+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern USE = Pattern.compile("USE\\s+\\[?(\\w+)\\]?\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern EXEC = Pattern.compile(
            "EXEC(?:UTE)?\\s+(?:\\[?\\w*\\]?\\.)?(?:\\[?\\w*\\]?\\.)?\\[?(\\w+)\\]?.*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern STATEMENT_START = Pattern.compile(
            "(SELECT|SET|USE|EXEC|EXECUTE|INSERT|UPDATE|DELETE|CREATE|DROP|DECLARE)\\b", Pattern.CASE_INSENSITIVE);

    private final ServerSocket server;
    private DatagramSocket browser;
    private String instance;
    private final String login;
    private final String password;
    private final String url;
    private final Connection keeper;

    /** Starts the server on the TCP port (0 takes a free one); the database is filled from the SQL file. */
    public SqlServerStandIn(int port, String login, String password, Path sqlFile)
            throws IOException, SQLException {
        this.login = login;
        this.password = password;
        this.url = "jdbc:h2:mem:sqlserver" + DATABASES.incrementAndGet() + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE,USER,KEY,TIMESTAMP";
        keeper = DriverManager.getConnection(url);
        try (Statement statement = keeper.createStatement()) {
            statement.execute(new String(Files.readAllBytes(sqlFile), StandardCharsets.UTF_8));
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "sqlserver-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Answers SQL Server Browser on the UDP port (1434 for jTDS) with this server as the named instance. */
    public void startBrowser(int udpPort, String instanceName) throws IOException {
        instance = instanceName;
        browser = new DatagramSocket(udpPort, InetAddress.getLoopbackAddress());
        Thread answerer = new Thread(this::answerBrowser, "sqlserver-browser-stand-in");
        answerer.setDaemon(true);
        answerer.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Runs a statement on the stand-in's database, as the SQL file's statements run. */
    public void execute(String sql) throws SQLException {
        try (Statement statement = keeper.createStatement()) {
            statement.execute(sql);
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        if (browser != null) {
            browser.close();
        }
        try {
            keeper.createStatement().execute("SHUTDOWN");
            keeper.close();
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    /** Usage: port login password [sqlfile] [instance, answered by the browser on UDP 1434] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1433;
        String user = args.length > 1 ? args[1] : "sa";
        String pass = args.length > 2 ? args[2] : "sa";
        Path file = Paths.get(args.length > 3 ? args[3] : "stubs/sqlserver/sqlserver.sql");
        SqlServerStandIn standIn = new SqlServerStandIn(port, user, pass, file);
        if (args.length > 4) {
            standIn.startBrowser(1434, args[4]);
        }
        System.out.println("SQL Server stand-in on 127.0.0.1:" + standIn.getPort() + ", login " + user);
        Thread.currentThread().join();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread session = new Thread(() -> serve(socket), "sqlserver-session");
                session.setDaemon(true);
                session.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * SQL Server Browser: 0x02 or 0x03 asks for every instance, 0x04 and a name for that instance;
     * the answer gives the instance's TCP port.
     */
    private void answerBrowser() {
        byte[] buffer = new byte[1024];
        while (!browser.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                browser.receive(request);
                String asked = new String(buffer, 1, Math.max(0, request.getLength() - 1), StandardCharsets.US_ASCII)
                        .replace("\0", "");
                if (buffer[0] == 0x04 && !asked.equalsIgnoreCase(instance)) {
                    continue;
                }
                String text = "ServerName;STANDIN;InstanceName;" + instance
                        + ";IsClustered;No;Version;10.50.1600.1;tcp;" + getPort() + ";;";
                byte[] body = text.getBytes(StandardCharsets.US_ASCII);
                byte[] answer = new byte[body.length + 3];
                answer[0] = 0x05;
                answer[1] = (byte) body.length;
                answer[2] = (byte) (body.length >> 8);
                System.arraycopy(body, 0, answer, 3, body.length);
                browser.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; Connection h2 = DriverManager.getConnection(url)) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            Session session = new Session(h2, out);
            while (true) {
                int[] type = new int[1];
                byte[] message = readMessage(in, type);
                if (message == null) {
                    return;
                }
                switch (type[0]) {
                case 0x12:
                    session.preLogin();
                    break;
                case 0x10:
                    if (!session.login(message)) {
                        return;
                    }
                    break;
                case 0x01:
                    session.batch(new String(message, StandardCharsets.UTF_16LE));
                    break;
                case 0x06:
                    session.reply(done(0x20, 0, 0));
                    break;
                // Any other message type, such as an RPC request, gets an error instead of being
                // run as SQL Server would run it.
                default:
                    ByteArrayOutputStream tokens = new ByteArrayOutputStream();
                    error(tokens, 16, 0, "The stand-in answers SQL batches only.");
                    session.reply(tokens.toByteArray(), done(0x02, 0, 0));
                }
            }
        } catch (IOException | SQLException e) {
            // the client went away
        }
    }

    /** Reads one message, which may span packets; null at end of stream. */
    private static byte[] readMessage(DataInputStream in, int[] type) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        byte[] header = new byte[8];
        while (true) {
            try {
                in.readFully(header);
            } catch (EOFException e) {
                return null;
            }
            type[0] = header[0] & 0xFF;
            int length = ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
            byte[] body = new byte[length - 8];
            in.readFully(body);
            message.write(body);
            if ((header[1] & 0x01) != 0) {
                return message.toByteArray();
            }
        }
    }

    private final class Session {
        private final Connection h2;
        private final OutputStream out;
        private int packetSize = 4096;
        /**
         * Sessions always start in master because the database named in the login record is never
         * read, whereas SQL Server starts there.
         */
        private String database = "master";

        Session(Connection h2, OutputStream out) {
            this.h2 = h2;
            this.out = out;
        }

        void preLogin() throws IOException {
            // options VERSION, ENCRYPTION (2 = not supported), INSTOPT, then their data
            byte[] answer = {0x00, 0x00, 0x10, 0x00, 0x06, 0x01, 0x00, 0x16, 0x00, 0x01, 0x02, 0x00, 0x17, 0x00, 0x01,
                    (byte) 0xFF, 0x0A, 0x32, 0x06, 0x40, 0x00, 0x00, 0x02, 0x00};
            send(answer);
        }

        boolean login(byte[] packet) throws IOException {
            packetSize = Math.max(512, Math.min(32767, le32(packet, 8)));
            String user = ucs2(packet, le16(packet, 40), le16(packet, 42));
            byte[] secret = new byte[le16(packet, 46) * 2];
            for (int i = 0; i < secret.length; i++) {
                int b = (packet[le16(packet, 44) + i] & 0xFF) ^ 0xA5;
                secret[i] = (byte) (((b & 0x0F) << 4) | (b >> 4));
            }
            String pass = new String(secret, StandardCharsets.UTF_16LE);
            if (!login.equals(user) || !password.equals(pass)) {
                ByteArrayOutputStream tokens = new ByteArrayOutputStream();
                error(tokens, 14, 18456, "Login failed for user '" + user + "'.");
                reply(tokens.toByteArray(), done(0x02, 0, 0));
                return false;
            }
            ByteArrayOutputStream tokens = new ByteArrayOutputStream();
            envChange(tokens, 1, varchar(database), varchar(database));
            envChange(tokens, 7, varbyte(COLLATION), varbyte(new byte[0]));
            envChange(tokens, 4, varchar(Integer.toString(packetSize)), varchar(Integer.toString(packetSize)));
            ByteArrayOutputStream ack = new ByteArrayOutputStream();
            ack.write(1);
            ack.write(new byte[] {0x71, 0x00, 0x00, 0x01});
            ack.write(varchar("Microsoft SQL Server"));
            ack.write(new byte[] {10, 50, 0x06, 0x40});
            token(tokens, 0xAD, ack.toByteArray());
            reply(tokens.toByteArray(), done(0, 0, 0));
            return true;
        }

        void batch(String sql) throws IOException {
            ByteArrayOutputStream tokens = new ByteArrayOutputStream();
            List<String> statements = split(sql);
            for (int i = 0; i < statements.size(); i++) {
                int more = i < statements.size() - 1 ? 0x01 : 0;
                run(statements.get(i).trim(), tokens, more);
            }
            if (statements.isEmpty()) {
                tokens.write(done(0, 0, 0));
            }
            send(tokens.toByteArray());
        }

        private void run(String statement, ByteArrayOutputStream tokens, int more) throws IOException {
            Matcher use = USE.matcher(statement);
            // USE only changes the name reported back, so every database sees the same H2 tables.
            // An unknown name is accepted here, where SQL Server would refuse it.
            if (use.matches()) {
                String old = database;
                database = use.group(1);
                envChange(tokens, 1, varchar(database), varchar(old));
                tokens.write(done(more, 0, 0));
                return;
            }
            // SET statements are acknowledged and dropped, so options such as NOCOUNT change
            // nothing here, though SQL Server applies them.
            if (statement.regionMatches(true, 0, "SET ", 0, 4)) {
                tokens.write(done(more, 0, 0));
                return;
            }
            Matcher exec = EXEC.matcher(statement);
            // EXEC drops its arguments and any schema or database prefix, then returns every row
            // of the table named like the procedure. For example, EXEC dbo.sp_who 'x' runs SELECT
            // * FROM sp_who, and no procedure body runs.
            String query = exec.matches() ? "SELECT * FROM " + exec.group(1) : rewrite(statement);
            try (Statement h2Statement = h2.createStatement()) {
                if (h2Statement.execute(query)) {
                    int rows = resultSet(tokens, h2Statement.getResultSet());
                    tokens.write(done(0x10 | more, 0xC1, rows));
                } else {
                    tokens.write(done(0x10 | more, 0, h2Statement.getUpdateCount()));
                }
            } catch (SQLException e) {
                // A 42S state, such as an unknown table or column, becomes 208, SQL Server's
                // invalid-object number, even for a column, which SQL Server reports as 207. Any
                // other failure becomes 102, its syntax-error number, carrying H2's first message
                // line.
                int number = e.getSQLState() != null && e.getSQLState().startsWith("42S") ? 208 : 102;
                error(tokens, 16, number, e.getMessage().split("\n")[0]);
                tokens.write(done(0x02 | more, 0, 0));
            }
        }

        private int resultSet(ByteArrayOutputStream tokens, ResultSet rs) throws SQLException, IOException {
            ResultSetMetaData meta = rs.getMetaData();
            int count = meta.getColumnCount();
            char[] kinds = new char[count];
            int[] scales = new int[count];
            ByteArrayOutputStream columns = new ByteArrayOutputStream();
            columns.write(count);
            columns.write(count >> 8);
            for (int c = 1; c <= count; c++) {
                columns.write(new byte[] {0, 0, 0x09, 0}); // user type, flags: nullable, updatable unknown
                switch (meta.getColumnType(c)) {
                // BIT, BOOLEAN, TINYINT and SMALLINT all go out as four-byte INT values, where SQL
                // Server sends each in its own type.
                case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BOOLEAN: case Types.BIT:
                    kinds[c - 1] = 'i';
                    columns.write(new byte[] {0x26, 4});
                    break;
                case Types.BIGINT:
                    kinds[c - 1] = 'l';
                    columns.write(new byte[] {0x26, 8});
                    break;
                case Types.DECIMAL: case Types.NUMERIC:
                    if (!"DECFLOAT".equals(meta.getColumnTypeName(c))
                            && meta.getPrecision(c) <= 38 && meta.getScale(c) >= 0 && meta.getScale(c) <= meta.getPrecision(c)) {
                        kinds[c - 1] = 'd';
                        scales[c - 1] = meta.getScale(c);
                        columns.write(new byte[] {0x6A, 17, (byte) Math.max(1, meta.getPrecision(c)), (byte) scales[c - 1]});
                        break;
                    }
                    // a decimal without a fixed precision, or a DECFLOAT, goes as a float
                case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                    kinds[c - 1] = 'f';
                    columns.write(new byte[] {0x6D, 8});
                    break;
                case Types.DATE: case Types.TIMESTAMP: case Types.TIMESTAMP_WITH_TIMEZONE:
                    kinds[c - 1] = 't';
                    columns.write(new byte[] {0x6F, 8});
                    break;
                default:
                    kinds[c - 1] = 's';
                    columns.write(new byte[] {(byte) 0xE7, 0x40, 0x1F});
                    columns.write(COLLATION);
                }
                columns.write(varchar(meta.getColumnLabel(c)));
            }
            tokens.write(0x81);
            columns.writeTo(tokens);
            int rows = 0;
            while (rs.next()) {
                rows++;
                tokens.write(0xD1);
                for (int c = 1; c <= count; c++) {
                    value(tokens, rs, c, kinds[c - 1], scales[c - 1]);
                }
            }
            return rows;
        }

        private void value(ByteArrayOutputStream tokens, ResultSet rs, int c, char kind, int scale)
                throws SQLException, IOException {
            Object object = rs.getObject(c);
            if (object == null) {
                if (kind == 's') {
                    tokens.write(new byte[] {(byte) 0xFF, (byte) 0xFF});
                } else {
                    tokens.write(0);
                }
                return;
            }
            switch (kind) {
            case 'i':
                tokens.write(4);
                writeLe(tokens, rs.getLong(c), 4);
                break;
            case 'l':
                tokens.write(8);
                writeLe(tokens, rs.getLong(c), 8);
                break;
            case 'f':
                tokens.write(8);
                writeLe(tokens, Double.doubleToLongBits(rs.getDouble(c)), 8);
                break;
            case 'd':
                BigInteger unscaled = rs.getBigDecimal(c).setScale(scale, BigDecimal.ROUND_HALF_UP).unscaledValue();
                tokens.write(17);
                tokens.write(unscaled.signum() < 0 ? 0 : 1);
                byte[] big = unscaled.abs().toByteArray();
                for (int i = 0; i < 16; i++) {
                    tokens.write(i < big.length ? big[big.length - 1 - i] : 0);
                }
                break;
            case 't':
                Timestamp time = rs.getTimestamp(c);
                java.time.LocalDateTime local = time.toLocalDateTime();
                long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(1900, 1, 1), local.toLocalDate());
                long ticks = Math.round(local.toLocalTime().toNanoOfDay() / 1e9 * 300);
                tokens.write(8);
                writeLe(tokens, days, 4);
                writeLe(tokens, ticks, 4);
                break;
            default:
                String text = rs.getString(c);
                byte[] chars = (text.length() > 4000 ? text.substring(0, 4000) : text).getBytes(StandardCharsets.UTF_16LE);
                writeLe(tokens, chars.length, 2);
                tokens.write(chars);
            }
        }

        void reply(byte[]... parts) throws IOException {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] part : parts) {
                all.write(part);
            }
            send(all.toByteArray());
        }

        /** Sends a reply as packets of type 4, the last one marked as the end of the message. */
        private void send(byte[] data) throws IOException {
            int offset = 0;
            int id = 1;
            do {
                int chunk = Math.min(packetSize - 8, data.length - offset);
                boolean last = offset + chunk >= data.length;
                int length = chunk + 8;
                out.write(new byte[] {0x04, (byte) (last ? 1 : 0), (byte) (length >> 8), (byte) length, 0, 0, (byte) id++, 0});
                out.write(data, offset, chunk);
                offset += chunk;
            } while (offset < data.length);
            out.flush();
        }
    }

    /**
     * SQL Server's own syntax that H2 spells otherwise: three-part names, [names], @@globals, date
     * styles, and CROSS APPLY of a table-valued function, whose table starts with its argument.
     */
    static String rewrite(String sql) {
        // The database part of a three-part name is dropped, so master.sys.databases and
        // msdb.sys.databases read the same sys.databases table, where SQL Server reads each
        // database's own.
        String result = THREE_PART.matcher(sql).replaceAll("$2.$3");
        result = BRACKETS.matcher(result).replaceAll("$1");
        result = CROSS_APPLY.matcher(result).replaceAll("INNER JOIN $1 $3 ON $3.argument = $2");
        // Styles 120, 121 and 126 all format as yyyy-MM-dd HH:mm:ss.SSS before the length cut, so
        // 126 shows a space where SQL Server puts a T between date and time.
        result = DATE_STYLE.matcher(result).replaceAll("LEFT(FORMATDATETIME($2, 'yyyy-MM-dd HH:mm:ss.SSS'), $1)");
        // Each @@ name reads a row of server_variables, so @@VERSION becomes (SELECT value FROM
        // server_variables WHERE name = 'VERSION') and gives whatever the SQL file stored rather
        // than live server state.
        return GLOBAL_VARIABLE.matcher(result).replaceAll("(SELECT value FROM server_variables WHERE name = '$1')");
    }

    /**
     * Splits a batch at semicolons and GO lines, and at a line that starts a new statement, outside
     * quotes, comments and parentheses.
     */
    static List<String> split(String sql) {
        List<String> statements = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        int depth = 0;
        boolean lineStart = true;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '\'') {
                int end = sql.indexOf('\'', i + 1);
                while (end > 0 && end + 1 < sql.length() && sql.charAt(end + 1) == '\'') {
                    end = sql.indexOf('\'', end + 2);
                }
                end = end < 0 ? sql.length() - 1 : end;
                current.append(sql, i, end + 1);
                i = end;
                lineStart = false;
                continue;
            }
            if (c == '-' && sql.startsWith("--", i)) {
                int end = sql.indexOf('\n', i);
                i = (end < 0 ? sql.length() : end) - 1;
                continue;
            }
            if (depth == 0 && lineStart && !Character.isWhitespace(c)) {
                Matcher start = STATEMENT_START.matcher(sql).region(i, sql.length());
                // SQL Server itself rejects GO, which only its client tools treat as a batch end.
                // Here, GO at a line start followed by whitespace or the end of the batch ends the
                // statement before it.
                boolean go = sql.regionMatches(true, i, "GO", 0, 2)
                        && (i + 2 == sql.length() || Character.isWhitespace(sql.charAt(i + 2)));
                if (go || (start.lookingAt() && startsNewStatement(current.toString().trim().toUpperCase(),
                        start.group(1).toUpperCase()))) {
                    add(statements, current);
                }
                if (go) {
                    i++;
                    continue;
                }
            }
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            }
            if (c == ';' && depth == 0) {
                add(statements, current);
            } else {
                current.append(c);
            }
            if (c == '\n') {
                lineStart = true;
            } else if (!Character.isWhitespace(c)) {
                lineStart = false;
            }
        }
        add(statements, current);
        return statements;
    }

    /** A keyword at a line start begins a statement unless it continues the one before it. */
    private static boolean startsNewStatement(String current, String keyword) {
        if (current.isEmpty()) {
            return false;
        }
        if (keyword.equals("SELECT")) {
            return !current.matches("(?s).*\\b(UNION|ALL|EXCEPT|INTERSECT|AS)$")
                    && !current.startsWith("INSERT") && !current.startsWith("CREATE");
        }
        return !(keyword.equals("SET") && current.startsWith("UPDATE"));
    }

    private static void add(List<String> statements, StringBuilder current) {
        if (!current.toString().trim().isEmpty()) {
            statements.add(current.toString().trim());
        }
        current.setLength(0);
    }

    private static byte[] done(int status, int command, long rows) {
        ByteArrayOutputStream done = new ByteArrayOutputStream();
        done.write(0xFD);
        writeLe(done, status, 2);
        writeLe(done, command, 2);
        writeLe(done, rows, 4);
        return done.toByteArray();
    }

    private static void error(ByteArrayOutputStream tokens, int severity, int number, String message) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeLe(body, number, 4);
        body.write(1);
        body.write(severity);
        byte[] text = message.getBytes(StandardCharsets.UTF_16LE);
        writeLe(body, text.length / 2, 2);
        body.write(text);
        body.write(varchar("STANDIN"));
        body.write(varchar(""));
        writeLe(body, 1, 2);
        token(tokens, 0xAA, body.toByteArray());
    }

    private static void envChange(ByteArrayOutputStream tokens, int type, byte[] newValue, byte[] oldValue) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(type);
        body.write(newValue);
        body.write(oldValue);
        token(tokens, 0xE3, body.toByteArray());
    }

    private static void token(ByteArrayOutputStream tokens, int token, byte[] body) throws IOException {
        tokens.write(token);
        writeLe(tokens, body.length, 2);
        tokens.write(body);
    }

    private static byte[] varchar(String text) {
        byte[] chars = text.getBytes(StandardCharsets.UTF_16LE);
        byte[] result = new byte[chars.length + 1];
        result[0] = (byte) text.length();
        System.arraycopy(chars, 0, result, 1, chars.length);
        return result;
    }

    private static byte[] varbyte(byte[] bytes) {
        byte[] result = new byte[bytes.length + 1];
        result[0] = (byte) bytes.length;
        System.arraycopy(bytes, 0, result, 1, bytes.length);
        return result;
    }

    private static void writeLe(ByteArrayOutputStream out, long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (value >> (8 * i)));
        }
    }

    private static int le16(byte[] data, int offset) {
        return (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
    }

    private static int le32(byte[] data, int offset) {
        return le16(data, offset) | (le16(data, offset + 2) << 16);
    }

    private static String ucs2(byte[] data, int offset, int chars) {
        return new String(data, offset, chars * 2, StandardCharsets.UTF_16LE);
    }
}
