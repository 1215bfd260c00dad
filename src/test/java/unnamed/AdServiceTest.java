/*
 * Checks that AdService.fetchAdsEnabled returns the VservAppAdsEnabled header a server sends, and
 * null when the server sends none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import adserver.AdServer;

public class AdServiceTest {
	@Test
	public void theServersAdsEnabledHeaderComesBackAndNullWithoutIt() throws Exception {
		Host.start();
		HttpServer enabled = AdServer.start(0, "true");
		HttpServer silent = AdServer.start(0, null);
		assertEquals("true", AdService.fetchAdsEnabled("http://127.0.0.1:" + enabled.getAddress().getPort() + "/"));
		assertNull(AdService.fetchAdsEnabled("http://127.0.0.1:" + silent.getAddress().getPort() + "/"));
		enabled.stop(0);
		silent.stop(0);
	}
}
