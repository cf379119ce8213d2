// Stand-in for ksoap2's SoapObject (ksoap2 is not served): an element of a namespace with
// named properties in order.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    final String namespace;
    final String name;
    final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A repeated name replaces the earlier value and keeps its place, whereas ksoap2 keeps
        // both as separate properties.
        properties.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(name).append('{');
        for (Map.Entry<String, Object> e : properties.entrySet()) {
            b.append(e.getKey()).append('=').append(e.getValue()).append("; ");
        }
        return b.append('}').toString();
    }
}
