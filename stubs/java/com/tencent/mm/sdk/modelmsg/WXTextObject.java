// Stand-in for the WeChat SDK's shared content object (not served under this package name).
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject {
	public String text;
}
