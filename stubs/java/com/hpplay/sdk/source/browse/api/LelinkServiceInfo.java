// Stand-in for the Hpplay Lelink cast SDK's LelinkServiceInfo (not served): a found cast receiver; the app reads no member.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
}
