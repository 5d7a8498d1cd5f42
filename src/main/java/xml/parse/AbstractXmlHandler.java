/*
 * Marks handlers that parseToObject builds with the shared XMLReader.
 */
package xml.parse;

import org.xml.sax.helpers.DefaultHandler;

public abstract class AbstractXmlHandler extends DefaultHandler {
}
