package com.info.comman;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Reads the handlers' XML answers. */
public class XMLfunctions {

	/** Parses the text into a document; null when it is not well-formed XML. */
	public static Document XMLfromString(String xml) {
		try {
			// Any parse failure, including text that is not XML at all, gives null, so callers
			// must check before using the document.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			return null;
		}
	}

	/** The text of the first element named tag under item, or "" when there is none. */
	public static String getValue(Element item, String tag) {
		// Searches every descendant in document order, not only direct children.
		NodeList nodes = item.getElementsByTagName(tag);
		Node node = nodes.item(0);
		// A present but empty element also gives "", so absent and empty look the same.
		return node == null ? "" : node.getTextContent();
	}
}
