// Stand-in for the WeChat SDK's answer to a request (not served under this package name).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	public int errCode;
	public String transaction;

	/**
	 * Only three of the WeChat SDK's error codes are here; codes such as ERR_COMM (-1) are
	 * missing.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}
}
