// Stand-in for the app's three servers (ads-host.example, appstats.example over http and
// promo.example over https), which can't be had here. It serves the files of its data folders by
// host and path, answers every POST with "ok", and writes each request to its output and a log.
// Usage: HostsStandIn <log file> <keystore> <data folder>... (the first folder holding a file wins).
package hosts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HostsStandIn {

	static PrintWriter log;
	static String[] dataFolders;

	public static void main(String[] args) throws Exception {
		log = new PrintWriter(new FileWriter(args[0], true), true);
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(args[1])) {
			keys.load(in, password);
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(managers.getKeyManagers(), null, null);
		dataFolders = java.util.Arrays.copyOfRange(args, 2, args.length);

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		http.createContext("/", HostsStandIn::answer);
		https.createContext("/", HostsStandIn::answer);
		// Started from a daemon thread, the servers' threads are daemons too: they run as long as
		// the JVM that started them (the build) and don't keep it alive.
		Thread starter = new Thread(() -> {
			http.start();
			https.start();
		});
		starter.setDaemon(true);
		starter.start();
		starter.join();
		record("stand-in listening on 127.0.0.1:80 and :443, data " + String.join(" ", dataFolders));
	}

	static synchronized void record(String line) {
		System.out.println("[hosts] " + line);
		log.println(line);
	}

	static void answer(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		String query = method.equals("POST")
				? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
				: exchange.getRequestURI().getRawQuery();
		record(method + " " + host + " " + path + (query == null ? "" : " " + query));

		byte[] body = null;
		int status = 200;
		if (method.equals("POST")) {
			body = "ok".getBytes(StandardCharsets.UTF_8);
		} else {
			for (String folder : dataFolders) {
				Path file = Path.of(folder, host, path);
				if (Files.isRegularFile(file)) {
					body = Files.readAllBytes(file);
					break;
				}
			}
		}
		if (body == null) {
			status = 404;
			body = "not found".getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
