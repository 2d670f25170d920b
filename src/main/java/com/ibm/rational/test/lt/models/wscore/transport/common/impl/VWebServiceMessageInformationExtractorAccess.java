/*
 * Gives a shared entry point for extractors. Each call wraps the given virtual tester in a new
 * extractor, and no extractor is cached.
 */
package com.ibm.rational.test.lt.models.wscore.transport.common.impl;

import com.ibm.rational.test.lt.models.wscore.transport.WebServiceMessageInformationExtractor;

public class VWebServiceMessageInformationExtractorAccess {

	public static final VWebServiceMessageInformationExtractorAccess INSTANCE = new VWebServiceMessageInformationExtractorAccess();

	public WebServiceMessageInformationExtractor getAnExtractor(Object virtualTester) {
		return new WebServiceMessageInformationExtractor(virtualTester);
	}
}
