package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's servers: the statistics servers (login, event and pay records on port
 * 18044) and the redemption-code check (port 9003). Each request is kept in sRecords as
 * "<path> <body>" and printed.
 */
public class StubServer {
	public static final List<String> sRecords = new CopyOnWriteArrayList<String>();
	private static HttpServer sStats, sExchange;
	/** Code -> type, read from stubs/data/codes.txt at start; a redeemed code is removed. */
	private static final Map<String, String> sCodes = new HashMap<String, String>();

	public static synchronized void start() throws IOException {
		if (sStats != null) {
			return;
		}
		sCodes.clear();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("stubs.dir"), "data", "codes.txt"))) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length == 2) {
				sCodes.put(fields[0], fields[1]);
			}
		}
		HttpHandler handler = StubServer::handle;
		sStats = HttpServer.create(new InetSocketAddress("127.0.0.1", 18044), 0);
		sStats.createContext("/GameData/login/log", handler);
		sStats.createContext("/GameData/event/log", handler);
		sStats.createContext("/data/pay/log", handler);
		sStats.start();
		sExchange = HttpServer.create(new InetSocketAddress("127.0.0.1", 9003), 0);
		sExchange.createContext("/RedemptionCodeCheck/Redemption", handler);
		sExchange.start();
	}

	public static synchronized void stop() {
		if (sStats != null) {
			sStats.stop(0);
			sExchange.stop(0);
			sStats = null;
			sExchange = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		sRecords.add(path + " " + body);
		System.out.println("StubServer " + path + " " + body);
		byte[] answer = (path.startsWith("/Redemption") ? redeem(body) : "").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	/** The form's code: status 1 with its type the first time, status 0 when unknown or used. */
	private static synchronized String redeem(String form) {
		String code = null;
		for (String pair : form.split("&")) {
			if (pair.startsWith("code=")) {
				code = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		String type = sCodes.remove(code);
		if (type == null) {
			return "{\"status\":0,\"type\":0,\"message\":\"兑换码无效或已使用\"}";
		}
		return "{\"status\":1,\"type\":" + type + ",\"message\":\"兑换成功\"}";
	}
}
