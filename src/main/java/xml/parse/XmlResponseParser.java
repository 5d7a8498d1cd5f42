/*
 * Turns an XML response body into an object. parseToObject creates the requested type and, when it
 * is a DefaultHandler, passes the body through sanitize and then parseDocument, which drives the
 * shared reader with that handler. reader must be set before any parse, and failures are rethrown
 * wrapped in DressListCallback.
 */
package xml.parse;

import com.android.billingclient.api.ListenerOrObsLogger;

import logging.OperateItemClickListener;

import logging.LogDelegate;

import exception.DressListCallback;

import entity.ResponseEntityStream;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import util.ContractFormState;

public final class XmlResponseParser {
    public static final ListenerOrObsLogger logger = OperateItemClickListener.getLogger("com.obs.services.internal.RestStorageService");

    public XMLReader reader;

    /**
     * Reads the whole entity into memory as UTF-8, 8192 chars at a time, rewrites carriage returns
     * and returns the text re-encoded as UTF-8 bytes. The entity is closed in every case.
     */
    public static ByteArrayInputStream sanitize(ResponseEntityStream responseEntity) {
        ListenerOrObsLogger log = logger;

        BufferedReader bufferedReader = null;
        try {
            StringBuilder builder = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(responseEntity, StandardCharsets.UTF_8));
            char[] buf = new char[8192];
            int len = -1;
            while ((len = bufferedReader.read(buf)) != -1) {
                builder.append(buf, 0, len);
            }

            String entityString = builder.toString();
            // For example, a body of a\r\nb becomes a&#013;\nb, leaving the line feed as is.
            entityString = entityString.replaceAll("\r", "&#013;"); // keep carriage returns as XML character references
            if (((LogDelegate) log.levels).isDebugEnabled()) {
                log.debug("Response entity: " + entityString);
            }
            return new ByteArrayInputStream(entityString.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            // Any Throwable, read errors included, is wrapped here, so callers see one exception
            // type.
            throw new DressListCallback("Failed to sanitize XML document destined", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    if (((LogDelegate) log.levels).isWarnEnabled()) {
                        log.warn("close failed.", e);
                    }
                }
            }
            ContractFormState.closeQuietly(responseEntity);
        }
    }

    /**
     * Subclasses of AbstractXmlHandler need a public constructor taking XMLReader; other types
     * need a public no-arg constructor, else getConstructor throws and the failure is wrapped.
     */
    public final Object parseToObject(ResponseEntityStream responseEntity, Class<?> type) {
        try {
            Object result = null;
            if (AbstractXmlHandler.class.isAssignableFrom(type)) {
                result = type.getConstructor(XMLReader.class).newInstance(reader);
            } else {
                result = type.getConstructor().newInstance();
            }

            // Instances that are not DefaultHandlers are returned without reading the entity,
            // which then stays unread and unclosed.
            if (result instanceof DefaultHandler) {
                DefaultHandler handler = (DefaultHandler) result;
                ByteArrayInputStream bais = sanitize(responseEntity);
                parseDocument(handler, bais);
            }

            return result;
        } catch (Exception e) {
            throw new DressListCallback(e);
        }
    }

    /**
     * Installs the handler as both error and content handler on the shared reader, replacing
     * earlier ones, and then parses. The stream is closed even when parsing fails.
     */
    public final void parseDocument(DefaultHandler handler, InputStream inputStream) {
        // A null stream is skipped silently and leaves the reader's handlers unchanged.
        if (null == inputStream) {
            return;
        }

        try {
            reader.setErrorHandler(handler);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(inputStream));
        } catch (Exception e) {
            throw new DressListCallback("Failed to parse XML document with handler " + handler.getClass(), e);
        } finally {
            ContractFormState.closeQuietly(inputStream);
        }
    }
}
