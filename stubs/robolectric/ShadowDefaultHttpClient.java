// Host stand-in: on a device, Android's own DefaultHttpClient honours the JVM's proxy settings
// (http.proxyHost, http.proxyPort); the served httpclient 4.0.3 does not. This Robolectric shadow,
// registered in robolectric.properties, gives the app the device's behaviour, so that a setting can
// point the app's fixed addresses at the word service stand-in on this machine.
package stubs;

import java.net.ProxySelector;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(DefaultHttpClient.class)
public class ShadowDefaultHttpClient {
	@RealObject
	private DefaultHttpClient cliente;

	@Implementation
	protected HttpRoutePlanner createHttpRoutePlanner() {
		return new ProxySelectorRoutePlanner(cliente.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault());
	}
}
