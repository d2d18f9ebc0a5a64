// Stand-in for the WeChat SDK's request base (not served under this package name).
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
	public String transaction;
}
