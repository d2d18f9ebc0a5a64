// Stand-in for the Umeng SDK's online-config listener (that SDK version is not served).
package com.umeng.analytics.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
