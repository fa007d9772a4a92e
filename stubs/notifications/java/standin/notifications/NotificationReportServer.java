/*
 * Stands in for the online report service that IKAlarmReceiver reads its notifications from, which
 * can't be reached here: a small HTTP server on this machine that answers every GET with the CSV
 * report ("serial,message" lines) in a file, read afresh on each request so that a user or a test
 * can edit it. Point IKFileConstants.notificationReportURL at getUrl().
 */
package standin.notifications;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NotificationReportServer implements Closeable {
    private final HttpServer server;

    /** Serves the report file on the port (0 takes a free one) of 127.0.0.1. */
    public NotificationReportServer(int port, final Path report) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(report);
            exchange.getResponseHeaders().set("Content-Type", "text/csv; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/notifications_Report";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Usage: port [report.csv] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path report = Paths.get(args.length > 1 ? args[1] : "stubs/notifications/report.csv");
        NotificationReportServer server = new NotificationReportServer(port, report);
        System.out.println("Notification report at " + server.getUrl());
    }
}
