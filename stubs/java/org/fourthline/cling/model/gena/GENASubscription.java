// Stand-in for Cling (org.fourthline.cling, not served): one event of a subscription. Kept plain: the current values by state variable name
// (a TV sends "TransportState"), not a LastChange document.
package org.fourthline.cling.model.gena;

import org.fourthline.cling.model.meta.Service;

import java.util.Map;

public class GENASubscription {
    private final Service service;
    private final Map<String, String> currentValues;

    public GENASubscription(Service service, Map<String, String> currentValues) {
        this.service = service;
        this.currentValues = currentValues;
    }

    public Service getService() {
        return service;
    }

    public Map<String, String> getCurrentValues() {
        return currentValues;
    }
}
