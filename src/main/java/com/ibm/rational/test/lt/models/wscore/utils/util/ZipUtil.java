/*
 * Reads a stream to its end and returns all its bytes.
 */
package com.ibm.rational.test.lt.models.wscore.utils.util;

import java.io.IOException;
import java.io.InputStream;

public class ZipUtil {

	public static byte[] loadBytes(InputStream in) throws IOException {
		return in.readAllBytes();
	}
}
