// Stand-in for the Umeng share SDK's SnsPlatform (not served): the board entry that was picked.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
