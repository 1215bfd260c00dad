/*
 * Stand-in for the ad server, which is an outside service that is not part of this game. It
 * listens on this machine only, answers every request (the game sends POST) with 200 and an
 * empty body, and adds the header VservAppAdsEnabled with the value it was started with (none
 * when started without one).
 *
 * Start it by hand: java -cp target/classes adserver.AdServer PORT [VALUE]
 */
package adserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class AdServer {

	/** Starts the server on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, final String adsEnabled) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (adsEnabled != null) {
					exchange.getResponseHeaders().set("VservAppAdsEnabled", adsEnabled);
				}
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
		System.out.println("Ad server stand-in on " + server.getAddress());
	}
}
