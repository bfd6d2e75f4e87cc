// Stand-in for the Hpplay Lelink cast SDK's CastBean (not served): the media being cast; the app reads no member.
package com.hpplay.sdk.source.bean;

public class CastBean {
}
