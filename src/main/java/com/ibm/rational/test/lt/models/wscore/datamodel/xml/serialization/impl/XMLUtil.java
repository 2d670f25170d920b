package com.ibm.rational.test.lt.models.wscore.datamodel.xml.serialization.impl;

import com.ibm.rational.test.lt.models.ws.LoggingUtil;
import com.ibm.rational.test.lt.provider.util.streams.IPatternAction;
import com.ibm.rational.test.lt.provider.util.streams.PatternAction;
import com.ibm.rational.test.lt.provider.util.streams.TokenFilterInputStream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Xml helper One of the main issue is to be able to serialize/unserialize. Some
 * part of XML cannot be unserialize and then will fail. Method to avoid ?xml
 * XML version and encoding declaration or XML PI. One easy solution is to wrap
 * absolutely everything in CDATA section.
 */
public final class XMLUtil
{
	public static final String serialize(Element elt)
	{
		try
		{
			// A null element and a failure both give null, so null alone does not tell them apart.
			// Failures are logged.
			return elt != null ? XMLUtils.ElementToString(elt) : null;
		}
		catch(Throwable e)
		{
			LoggingUtil.INSTANCE.error(XMLUtil.class, e);
			return null;
		}
	}

	public static final Document createNewDocument(final DocumentBuilder builderIn) throws ParserConfigurationException
	{
		DocumentBuilder builder=builderIn;
		// A given builder is used as is. Otherwise a new non-namespace-aware, non-validating one
		// is made for each call.
		if(builder==null)
		{
			DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(false);
			dbf.setValidating(false);
			builder=dbf.newDocumentBuilder();
		}
		return builder.newDocument();
	}

	/**
	 * This method will extract the prolog <?xml PI from a SOAP (Doc/LIT) document
	 * and also the DTD if one. The DTD must be extracted from a xml definition. The
	 * XML declaration and xml PI is only used to be able to guess the encoding.
	 * 
	 */
	public static String ExtractPrologAndDTD(final String supposedToBeADocument)
	{
		// Either part may be empty. For example, "<?xml version='1.0'?><!DOCTYPE a><a/>" gives
		// "<?xml version='1.0'?><!DOCTYPE a>".
		return new StringBuilder().append(getProlog(supposedToBeADocument)).append(getDTD(supposedToBeADocument)).toString();
	}

	/**
	 * Transform a String to an element.
	 */
	public static Element stringToElement(String xmlDocument) throws Exception
	{
		return stringToElement(xmlDocument,false);
	}

	public static Element stringToElement(String xmlDocument,boolean filterDTD) throws Exception
	{
		if(xmlDocument==null)
			return null;
		
		// The text is rebuilt before parsing so that stray text around the prolog, DTD and root is
		// removed.
		final String document = cleanUpPotentialPrologIssues(xmlDocument);
		return byteArrayToElement(document.getBytes(UTF8_ENCODING),filterDTD);

	}


	/* declaration */

	private static String		tokenStart				= "<";

	private static String		tokenEnd				= ">";

	private static String		tokenEndDOCType			= "]>";

	private static String		startOfProlog			= "<?xml";

	private static String		startOfDTD				= "<!DOCTYPE";

	public static String		startOfCDATA			= "<![CDATA[";
	
	public static String		startComment			= "<!--";
	
		public static final String	UTF8_ENCODING			= "UTF-8";

	/* condition */

	private static boolean doThisContainCDATA(String supposedToBeADocument)
	{
		if(supposedToBeADocument.indexOf(startOfCDATA)!=-1)
			return true;
		return false;
	}
	/* a prolog or DTD only counts when it appears before any CDATA section */

	private static boolean doThisContainAProlog(String supposedToBeADocument)
	{
		final int index = supposedToBeADocument.indexOf(startOfProlog);
		if(doThisContainCDATA(supposedToBeADocument))
		{
			// Only the first "<?xml" and the first CDATA start are compared.
			if(index!=-1 && index<supposedToBeADocument.indexOf(startOfCDATA))
				return true;
			return false;
		}
		else
		{
			if(index!=-1)
				return true;
			return false;
		}
	}

	private static boolean doThisContainADTD(String supposedToBeADocument)
	{
		final int index = supposedToBeADocument.indexOf(startOfDTD);
		if(doThisContainCDATA(supposedToBeADocument))
		{
			if(index!=-1 && index<supposedToBeADocument.indexOf(startOfCDATA))
				return true;
			return false;
		}
		else
		{
			if(index!=-1)
				return true;
			return false;
		}
	}

	/* tools */
	/**
	 * Just return the end of the prolog.
	 */
	private static int indexEndOfProlog(final String supposedToBeADocument)
	{
		final int indexStart = supposedToBeADocument.indexOf(startOfProlog);
		final int indexEnd;
		if(indexStart!=-1)
			indexEnd = supposedToBeADocument.indexOf(tokenEnd,indexStart);
		else
			throw new UnsupportedOperationException();
		return indexEnd;
	}

	private static int indexEndOfDTD(final String supposedToBeADocument)
	{
		final int indexStart = supposedToBeADocument.indexOf(startOfDTD);
		int previousResult = -1;
		if(indexStart!=-1)
			previousResult = supposedToBeADocument.indexOf(tokenEndDOCType,indexStart);
		else
			throw new UnsupportedOperationException();
		if(previousResult==-1)
		{
			// it can happens that the DTD is not containing well form
			// inline schema
			return supposedToBeADocument.indexOf(tokenEnd,indexStart);
		}
		else
			return previousResult+1;
	}

	private static String getProlog(final String supposedToBeADocument)
	{
		if(doThisContainAProlog(supposedToBeADocument))
		{
			final int indexStart = supposedToBeADocument.indexOf(startOfProlog);
			final int indexEnd = indexEndOfProlog(supposedToBeADocument);
			// The end index is inclusive, so the closing '>' is kept.
			return supposedToBeADocument.substring(indexStart,indexEnd+1);
		}
		else
			return "";
	}

	private static String getDTD(final String supposedToBeADocument)
	{
		if(doThisContainADTD(supposedToBeADocument))
		{
			final int indexStart = supposedToBeADocument.indexOf(startOfDTD);
			final int indexEnd = indexEndOfDTD(supposedToBeADocument);
			return supposedToBeADocument.substring(indexStart,indexEnd+1);
		}
		else
			return "";
	}

	private static int getIndexStartOfTheDocumentAfterDTDAndProlog(final String supposedToBeADocument)
	{
		int indexStart = supposedToBeADocument.indexOf(tokenStart);
		if(doThisContainAProlog(supposedToBeADocument))
			indexStart = indexEndOfProlog(supposedToBeADocument);
		// The DTD check runs after the prolog check, so when both exist the scan starts after the
		// DTD. The result is the first '<' after that point.
		if(doThisContainADTD(supposedToBeADocument))
			indexStart = indexEndOfDTD(supposedToBeADocument);

		return supposedToBeADocument.indexOf(tokenStart,indexStart);
	}

	private static String getDocumentOnly(final String supposedToBeADocument)
	{
		final String document = supposedToBeADocument.substring(getIndexStartOfTheDocumentAfterDTDAndProlog(supposedToBeADocument));
		if(containsSomethingAfterTheLastMarker(document))
			return cleanUpAfterTheLastMarker(document);
		else
			return document;
	}

	private static String cleanUpAfterTheLastMarker(String supposedToBeADocument)
	{
		// Drops text after the last '>'; for example, "<a/>xyz" gives "<a/>".
		final int indexLast = supposedToBeADocument.lastIndexOf(tokenEnd);
		return supposedToBeADocument.substring(0,indexLast+1);
	}

	private static boolean containsSomethingAfterTheLastMarker(String supposedToBeADocument)
	{
		final int indexLast = supposedToBeADocument.lastIndexOf(tokenEnd);
		final int len = supposedToBeADocument.length();
		if(indexLast+1<len)
			return true;
		else
			return false;
	}

	/**
	 * Will clean up the prolog. Some issue can occurs when putting the message
	 * inside the more general structure we use internally.
	 */
	public static String cleanUpPotentialPrologIssues(final String supposedToBeADocument)
	{
		// Output is prolog, then DTD, then the markup from the first element to the last '>'.
		// Anything between them or at the ends is dropped. For example, " <?xml
		// version='1.0'?>\n<a/>\n" gives "<?xml version='1.0'?><a/>".
		return new StringBuilder().append(getProlog(supposedToBeADocument)).append(getDTD(supposedToBeADocument))
				.append(getDocumentOnly(supposedToBeADocument)).toString();
	}

	public static TokenFilterInputStream getNonDocTypeinputStream(InputStream in)
	{
		return new TokenFilterInputStream(in, new IPatternAction[] { PatternAction.skipUntil(tokenStart),
				PatternAction.ifBeginWith("?xml"), PatternAction.readUntil(tokenEnd), PatternAction.restart(), PatternAction.otherBegin(),
				PatternAction.ifBeginWith("!DOCTYPE"), PatternAction.readUntil(tokenEnd), PatternAction.restart(), PatternAction.otherBegin(),
				PatternAction.readUntilLast(tokenEnd), PatternAction.skipUntilEnd() });
	}

	public static Document cleanStreamToDocument(InputStream in) throws Exception
	{

		// documents may not be well formed; when nothing was read,
		// just return nothing instead of failing
		Document toReturn = null;
		TokenFilterInputStream clean = getNonDocTypeinputStream(in);

		try
		{
			toReturn = streamToDocument(clean);
		}
		catch(Exception e)
		{
			if(clean.getReadCount()!=0)
				throw e;
		}
		return toReturn;
	}

	public static Document streamToDocument(InputStream in) throws Exception
	{
		return streamToDocument(new InputSource(in));
	}

	private static Document streamToDocument(InputSource in) throws Exception
	{
		final DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// This parser is namespace aware, unlike the one made in createNewDocument.
		docBuilderFactory.setNamespaceAware(true);
		docBuilderFactory.setValidating(false);
		// If the factory does not support one of these features, setFeature throws
		// ParserConfigurationException and nothing is parsed.
		docBuilderFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
		docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		final DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
		docBuilder.setErrorHandler(null);
		return docBuilder.parse(in);
	}

	private static Element byteArrayToElement(byte[] in,boolean filterDTD) throws Exception
	{
		Element toReturn = null;
		try
		{
			InputStream aIn = new ByteArrayInputStream(in);
			InputStream actualIn = aIn;
			if(filterDTD)
				actualIn = getNonDocTypeinputStream(aIn);
			// the bytes are UTF-8, whatever encoding a kept XML declaration names
			final InputSource source = new InputSource(actualIn);
			source.setEncoding(UTF8_ENCODING);
			final Document doc = streamToDocument(source);
			aIn.close();
			try { actualIn.close(); } catch(Exception e) {}
			toReturn = doc.getDocumentElement();
		}
		catch(Exception e)
		{
			throw e;
		}
		return toReturn;
	}

	private static Element byteArrayToElement(byte[] in) throws Exception
	{
		return byteArrayToElement(in,false);
	}


	/**
	 * @return a list with all matching element
	 */

	public static List<Node> locateChildsElementWithName(Element root,String nameSpace,String name,boolean withNameSpace)
	{
		List<Node> newOne = new ArrayList<Node>();
		// A null root gives an empty list, never null.
		if(root==null)
			return newOne;
		final NodeList list = root.getChildNodes();
		final int total = list.getLength();
		// Only direct children are scanned. Matches are kept in document order and need not be
		// elements.
		for(int index = 0;index<total;index++)
		{
			Node node = list.item(index);
			String nameSpaceURI = node.getNamespaceURI();
			String localName = node.getLocalName();
			// A null namespace matches only nodes with no namespace URI. A null name matches only
			// nodes with a null local name, such as text nodes or nodes from a non-namespace-aware
			// DOM.
			boolean sameNameSpace = (nameSpace!=null)?(nameSpace.equals(nameSpaceURI)):(nameSpaceURI==null); 
			boolean sameName = (name!=null)?(name.equals(localName)):(localName==null); 

			if(withNameSpace)
			{
				if(sameNameSpace && sameName)
					newOne.add(node);
			}
			else
			{
				if(sameName)
					newOne.add(node);
			}

		}

		return newOne;
	}

	


	/*
	& must be now &amp;
	' must be now &apos;
	> must be now &gt;
	< must be now &lt;
	" must be now &quot;
	 */
	
	public static String escapeCharactersInXML(String original)
	{
		// Null gives an empty string, not null.
		if(original==null)
			return "";
		// & must be replaced first, or the & of every entity made below would be escaped again.
		// For example, "a<b&c" gives "a&lt;b&amp;c".
		String res = original.replaceAll("&", "&amp;");
		res = res.replaceAll("'", "&apos;");
		res = res.replaceAll(">", "&gt;");
		res = res.replaceAll("<", "&lt;");
		res = res.replaceAll("\"", "&quot;");
		
		return res;
	}
	public static String unEscapeCharactersInXML(String original)
	{
		String res = original.replaceAll("&apos;","'");
		res = res.replaceAll("&gt;",">");
		res = res.replaceAll("&lt;","<");
		res = res.replaceAll("&quot;","\"");
		// &amp; last so that an escaped entity is not decoded twice
		res = res.replaceAll("&amp;","&");
		
		return res;
	}
	
	
	
}
