/*
 * Turns a failed web-service HTTP response into error entries on the resource object.
 * parseResponse reads the Content-Type header and hands the connection to parseXmlResponse or
 * parseJsonResponse. The XML path gives this object and the tag from getXmlRootTag to a new
 * XmlObjectParser. The JSON path walks the body and passes each message to the subclass through
 * addJsonErrorEntry. When web-service debugging is on, the XML body is first read in full, logged,
 * and replayed from memory. The parse errors that are caught are logged, not rethrown.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.DebugSettings;
import unnamed.ErrorResource;
import unnamed.FileLogger;
import unnamed.IoCompat;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public abstract class AbstractErrorsResource implements ErrorResource {
    private static final String LOGGER_NAME = AbstractErrorsResource.class.getSimpleName();

    /**
     * In webservice debug mode, logs the response and returns a fresh stream over the consumed content.
     */
    private static InputStream getInputStream(final InputStream xmlInputStream) {
        InputStream returnStream = xmlInputStream;

        if (DebugSettings.isWSDebugEnabled()) {
            final String requestStr = getString(returnStream);
            FileLogger.logInfoMessages(LOGGER_NAME, "Response is: ", requestStr);
            // The read above drained the original stream, so the parser gets a new in-memory
            // stream over the same text; returning the old one would give it nothing to read.
            // getBytes uses the platform default charset.
            returnStream = new ByteArrayInputStream(requestStr.getBytes());
        }

        return returnStream;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and decodes each chunk to text with the
     * platform default charset. An IOException stops the loop and is logged, and the text read so
     * far is returned, so a partial body can still reach the parser.
     */
    private static String getString(final InputStream is) {
        final StringBuilder returnStr = new StringBuilder();
        final byte[] tmpBytes = new byte[1024];
        int bytesRead = 0;
        try {
            while ((bytesRead = is.read(tmpBytes)) != -1) {
                returnStr.append(new String(tmpBytes, 0, bytesRead));
            }

        } catch (final java.io.IOException ioex) {
            FileLogger.logError(LOGGER_NAME, ioex);
        }

        return returnStr.toString();
    }

    public XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    protected String getXmlRootTag() {
        return "";
    }

    /**
     * Expects a JSON object whose values are arrays of strings. For example
     * {"name":["required","too long"]} produces addJsonErrorEntry("name","required") and then
     * addJsonErrorEntry("name","too long"). This method does not check the Content-Type itself.
     */
    public void parseJsonResponse(final HttpURLConnection httpUrlConnection) {
        try {
            final String jsonResponse = IoCompat.readString(httpUrlConnection.getInputStream());
            FileLogger.logDebugMessages(LOGGER_NAME, "Received json:" , jsonResponse);
            final JSONObject errors = new JSONObject(jsonResponse);
            Object key = null;
            for (final Iterator iterator = errors.keys(); iterator.hasNext(); ) {
                key = iterator.next();
                if (key instanceof String) {
                    final String keyValue = (String) key;
                    // getJSONArray throws JSONException when the value is not an array. The catch
                    // below then ends the whole loop, and entries already added for earlier keys
                    // stay in place.
                    final JSONArray jsonArray = errors.getJSONArray(keyValue);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final String errorMessage = jsonArray.getString(i);
                        addJsonErrorEntry(keyValue, errorMessage);
                    }
                } else {
                    FileLogger.logWarningMessages(LOGGER_NAME, "Expected a string key");
                }
            }
        } catch (IllegalStateException exception) {
            FileLogger.logErrorWithDetails(LOGGER_NAME, exception, "Error parsing the errorResponse.");
        } catch (IOException exception) {
            FileLogger.logErrorWithDetails(LOGGER_NAME, exception, "Error parsing the errorResponse.");
        } catch (JSONException exception) {
            FileLogger.logErrorWithDetails(LOGGER_NAME, exception, "Error parsing the errorResponse.");
        }
    }

    protected abstract void addJsonErrorEntry(final String field, final String errormessage);

    @Override
    public void parseResponse(final HttpURLConnection httpUrlConnection) {
        // Matching uses exact string equality. A header with parameters, such as application/json;
        // charset=utf-8, falls through to the last branch, and nothing is parsed.
        final String contentType = httpUrlConnection.getHeaderField("Content-Type");
        if (null == contentType) {
            FileLogger.logErrorMessages(LOGGER_NAME, "Cannot parse error resource, content type is null");
        } else if ("application/xml".equals(contentType)) {
            parseXmlResponse(httpUrlConnection);
        } else if ("application/json".equals(contentType)) {
            parseJsonResponse(httpUrlConnection);
        } else {
            FileLogger.logErrorMessages(LOGGER_NAME, "Cannot parse error resource, content type is neither xml " +
                    "or json but is " +
                    (contentType));
        }
    }

    public void parseXmlResponse(final HttpURLConnection httpUrlConnection) {

        // The check is repeated because this method is public and can be called directly; for
        // anything other than exactly application/xml it returns without reading the body.
        if (!"application/xml".equals(httpUrlConnection.getHeaderField("Content-Type"))) {
            return;
        }

        InputStream inputStream = null;
        // Any exception from reading or parsing is held here and logged only after the finally
        // block has closed the stream.
        Exception ex = null;
        try {
            inputStream = new BufferedInputStream(httpUrlConnection.getInputStream());
            inputStream = getInputStream(inputStream);

            getPojofier().parse(this, null, getXmlRootTag(),
                    inputStream);
            FileLogger.logInfoMessages(LOGGER_NAME, "Error response succesfully parsed for error resource with Tag " +
                    getXmlRootTag());

            final String contentLength = httpUrlConnection.getHeaderField("Content-Length");
            if (contentLength != null) {
                FileLogger.logInfoMessages(LOGGER_NAME, "Size of response", contentLength);
            }

        } catch (final IOException e) {
            ex = e;
        } catch (final XmlPullParserException e) {
            ex = e;
        } catch (final IllegalArgumentException e) {
            ex = e;
        } catch (final InstantiationException e) {
            ex = e;
        } catch (final IllegalAccessException e) {
            ex = e;
        } catch (final NoSuchMethodException e) {
            ex = e;
        } catch (final InvocationTargetException e) {
            ex = e;
        } catch (final Exception e) {
            ex = e;
        } finally {
            // Closing runs whether or not parsing failed. A failure to close is logged separately
            // and does not replace the parse error held in ex.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (final IOException e) {
                    FileLogger.logErrorMessages(LOGGER_NAME, "Error closing the inputstream while parsing error response");
                }
            }
        }

        if (ex != null) {
            FileLogger.logErrorWithDetails(LOGGER_NAME, ex, "Error parsing the errorResponse.");
        }
    }

}
