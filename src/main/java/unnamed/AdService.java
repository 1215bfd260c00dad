/*
 * Asks a server whether ads are enabled for this game. fetchAdsEnabled sends an HTTP POST to the
 * given URL with appId and a "get" request code as headers, reads the response body to its end,
 * and returns the value of one response header. getInstance creates a single shared AdService on
 * first call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class AdService {
	// The game's id at the ad server.
	static String appId = "0";

	private static AdService instance;

	public static AdService getInstance() {
		if (instance == null)
			instance = new AdService();
		return instance;
	}

	public static String fetchAdsEnabled(String appUrl) throws IOException {
		HttpConnection httpConn = null;
		InputStream iStrm = null;
		OutputStream oStrm = null;

		try {
			httpConn = (HttpConnection) Connector.open(appUrl);
			httpConn.setRequestMethod("POST");
			httpConn.setRequestProperty("smAppId", appId);
			httpConn.setRequestProperty("RequestCode", "get");

			oStrm = httpConn.openOutputStream();
			iStrm = httpConn.openDataInputStream();
			while (iStrm.read() != -1) {
				// The body is read to its end and dropped.
			}
			return httpConn.getHeaderField("VservAppAdsEnabled");

		} finally {

			// Streams are closed in reverse order of opening, and each null check covers a failure
			// that happened before that stream or the connection was opened.
			if (iStrm != null) {
				iStrm.close();
			}
			if (oStrm != null) {
				oStrm.close();
			}
			if (httpConn != null) {
				httpConn.close();
			}
		}
	}

}
