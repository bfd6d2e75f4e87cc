// Stand-in for Cling (org.fourthline.cling, not served): the HTTP response to an action; the stand-in network has none to give (null).
package org.fourthline.cling.model.message;

public class UpnpResponse {
}
