// Stand-in for ksoap2's SoapSerializationEnvelope (ksoap2 is not served): writes the envelope
// as SOAP 1.1 and reads the result out of the reply.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.Map;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** .NET style: properties in the operation's namespace, without type attributes. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void write(XmlSerializer xml) throws IOException {
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Header");
        if (headerOut != null) {
            for (Element header : headerOut) {
                header.write(xml);
            }
        }
        xml.endTag(ENV, "Header");
        xml.startTag(ENV, "Body");
        SoapObject body = (SoapObject) bodyOut;
        xml.setPrefix("", body.namespace);
        xml.startTag(body.namespace, body.name);
        for (Map.Entry<String, Object> p : body.properties.entrySet()) {
            String ns = dotNet ? body.namespace : "";
            xml.startTag(ns, p.getKey());
            if (p.getValue() != null) {
                xml.text(p.getValue().toString());
            }
            xml.endTag(ns, p.getKey());
        }
        xml.endTag(body.namespace, body.name);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
    }

    /**
     * The text of the reply's result element; an empty one is an empty object, "anyType{}".
     */
    public Object getResponse() {
        // This gives a String where ksoap2 gives a SoapPrimitive with the same text. A fault reply
        // is read here like any other reply rather than thrown as a SoapFault.
        Element result = null;
        for (int i = 0; bodyIn != null && i < bodyIn.getChildCount(); i++) {
            if (bodyIn.getType(i) == Node.ELEMENT) {
                result = bodyIn.getElement(i);
                break;
            }
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; result != null && i < result.getChildCount(); i++) {
            if (result.isText(i)) {
                text.append(result.getText(i));
            }
        }
        return text.length() == 0 ? new SoapObject("", "anyType") : text.toString();
    }
}
