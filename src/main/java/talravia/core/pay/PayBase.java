package talravia.core.pay;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the carrier pay adapters: keeps the price table by point id and the result listener.
 */
public abstract class PayBase {
	protected Context mContext;
	protected Map<String, PayInfoArgs> mPayArgsMap = new HashMap<String, PayInfoArgs>();
	protected PayCallBackListener mPayCallBack;

	public void Start(Context context, PayInfoArgs[] payInfos, PayCallBackListener callBack) {
		mContext = context;
		mPayCallBack = callBack;
		// A null payInfos throws. A later entry with the same pointid replaces the earlier one.
		for (PayInfoArgs info : payInfos) {
			mPayArgsMap.put(info.pointid, info);
		}
		// Init runs after the table and listener are set, so it can use them. Its result is
		// ignored.
		Init();
	}

	public abstract Boolean Pay(String pointid);

	public abstract Boolean Init();

	public void onKeyDown() {
	}

	public void onDestroy() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
