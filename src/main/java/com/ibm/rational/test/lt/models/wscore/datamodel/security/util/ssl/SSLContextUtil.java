/*
 * Builds an SSLContext for the protocol that FIPSContextUtil names for the current FIPS or
 * non-FIPS mode. Without a configuration, the context uses the JRE defaults. With one, a single
 * key store is loaded from the configured file and serves as both key store and trust store.
 * getSocketFactory builds a new context on every call.
 */
package com.ibm.rational.test.lt.models.wscore.datamodel.security.util.ssl;

import com.ibm.rational.test.lt.models.wscore.datamodel.security.SSLConfiguration;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLContextUtil {

	public static class SSLCreationUtil {

		/** A context for the mode's protocol, on the configuration's key store or, without one, on the JRE's defaults. */
		public static SSLContext getSSLContext(SSLConfiguration configuration) throws Exception {
			SSLContext context = SSLContext.getInstance(FIPSContextUtil.isFips() ? FIPSContextUtil.getSSLAlgorithmForFIPSMode()
					: FIPSContextUtil.getSSLAlgoritmForNonFipsMode());
			if (configuration == null) {
				// With all three arguments null, JSSE falls back to its default key managers,
				// trust managers and random source.
				context.init(null, null, null);
				return context;
			}
			// A null password is passed on to both load and the key manager, which suits stores
			// that need no password.
			char[] password = configuration.getPassword() == null ? null : configuration.getPassword().toCharArray();
			KeyStore store = KeyStore.getInstance(configuration.getType());
			// try-with-resources closes the file even when load throws, for example on a wrong
			// password or type.
			try (InputStream in = new FileInputStream(configuration.getFile())) {
				store.load(in, password);
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, password);
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// The same store is used for trust, so it must also contain the certificates of the
			// peers to be trusted.
			trust.init(store);
			context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			return context;
		}

		public static SSLSocketFactory getSocketFactory(SSLConfiguration configuration) throws Exception {
			return getSSLContext(configuration).getSocketFactory();
		}
	}
}
