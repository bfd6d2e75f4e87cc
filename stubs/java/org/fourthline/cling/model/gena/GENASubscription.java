// Stand-in for Cling (org.fourthline.cling, not served): one event of a subscription. Kept plain: the current values by state variable name
// (a TV sends "TransportState"), not a LastChange document.
package org.fourthline.cling.model.gena;

import java.util.Map;

public class GENASubscription {
    private final Map<String, String> currentValues;

    public GENASubscription(Map<String, String> currentValues) {
        this.currentValues = currentValues;
    }

    public Map<String, String> getCurrentValues() {
        return currentValues;
    }
}
