// Stand-in for the WeChat SDK's share request (not served under this package name).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {
	public static class Req extends BaseReq {
		/**
		 * Only the session scene is defined here; the WeChat SDK also defines WXSceneTimeline (1).
		 */
		public static final int WXSceneSession = 0;
		public WXMediaMessage message;
		public int scene;
	}
}
