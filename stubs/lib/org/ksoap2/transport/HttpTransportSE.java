// Stand-in for ksoap2's HTTP transport (ksoap2 is not served): POSTs the envelope with its
// SOAPAction and parses the reply.
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {
    private final String url;
    private final int timeout;
    public boolean debug;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        KXmlSerializer xml = new KXmlSerializer();
        xml.setOutput(body, "UTF-8");
        ((SoapSerializationEnvelope) envelope).write(xml);
        xml.flush();

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toByteArray());
        }
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        try (InputStream in = connection.getInputStream()) {
            KXmlParser parser = new KXmlParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new InputStreamReader(in, "UTF-8"));
            Document reply = new Document();
            reply.parse(parser);
            Element soapBody = reply.getRootElement().getElement(SoapEnvelope.ENV, "Body");
            Element first = null;
            for (int i = 0; first == null && i < soapBody.getChildCount(); i++) {
                if (soapBody.getType(i) == Node.ELEMENT) {
                    first = soapBody.getElement(i);
                }
            }
            if (first != null && "Fault".equals(first.getName())) {
                throw new IOException("SOAP fault");
            }
            // The body's first element is stored as a kdom Element, unlike ksoap2, which parses
            // the body into SoapObject or SoapPrimitive values.
            envelope.bodyIn = first;
        } finally {
            connection.disconnect();
        }
    }
}
