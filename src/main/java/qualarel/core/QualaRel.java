/*
 * Fetches online configuration parameters through the Umeng analytics SDK and returns them as one
 * JSON string. Init stores the context and registers mConfigureListener. A "requestconfigparams"
 * event saves its callback and asks for an update; when data arrives, the listener reads seven
 * parameters into fields and sends them to that callback. Init must run first, since the update
 * and the reads both use mContext.
 */
package qualarel.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;
import java.util.Map;

import talravia.export.ChannelExport;
import talravia.export.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class QualaRel
{

	private static final String TAG = QualaRel.class.getSimpleName();

	public static QualaRel mQualaRel;

	private Context mContext;

	/** 界面函数集 */
	private Map<String, Method> mMethod = null;
	/**
	 * Filled only by the listener; each is null until the first data arrives.
	 */
	private String mShareValue, mPackValue, mFreejadeValue,
			mDailyrewardsValue, mPullSwitch, mPullContent;
	public String madtxValue;
	
	private String mCallback;

	public QualaRel()
	{
		if (mMethod == null)
		{
			mMethod = new HashMap<String, Method>();
		}
		mMethod.put("requestconfigparams", new RequestConfigParams());
	}

	/**
	 * Creates the single shared instance on first use; the adapter reaches QualaRel only through
	 * this method.
	 */
	public static QualaRel sharedQualaRel()
	{
		if (mQualaRel == null)
		{
			mQualaRel = new QualaRel();
		}
		return mQualaRel;
	}

	public void Init(Context context)
	{
		mContext = context;
		MobclickAgent.setOnlineConfigureListener(mConfigureListener);
	}

	UmengOnlineConfigureListener mConfigureListener = new UmengOnlineConfigureListener()
	{

		@Override
		public void onDataReceived(JSONObject arg0)
		{
			mShareValue = MobclickAgent.getConfigParams(mContext,
					"share_switch_android");
			mPackValue = MobclickAgent.getConfigParams(mContext,
					"pack_switch_android");
			mFreejadeValue = MobclickAgent.getConfigParams(mContext,
					"freejade_switch_android");
			mDailyrewardsValue = MobclickAgent.getConfigParams(mContext,
					"dailyrewards_switch_android");
			mPullSwitch = MobclickAgent.getConfigParams(mContext,
					"pull_switch_android");
			mPullContent = MobclickAgent.getConfigParams(mContext,
					"pull_content_android");
			madtxValue = MobclickAgent.getConfigParams(mContext,
					"adtx_tencent_android");
			
			// JSONObject.put with a null value removes the key, so a parameter returned as null is
			// left out of the string.
			JSONObject Umengdata = new JSONObject();
			try
			{
				Umengdata.put("share_switch_android", mShareValue);
				Umengdata.put("pack_switch_android", mPackValue);
				Umengdata.put("freejade_switch_android", mFreejadeValue);
				Umengdata.put("dailyrewards_switch_android",
						mDailyrewardsValue);
				Umengdata.put("pull_switch_android", mPullSwitch);
				Umengdata.put("pull_content_android", mPullContent);
				Umengdata.put("adtx_tencent_android", madtxValue);

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			Log.v("TAG", "Umengdata:" + Umengdata);
			// Goes to the callback of the most recent request. If data arrives before any request,
			// mCallback is still null.
			ChannelExport.SharedChannelExport().executeAyncMethod(
					mCallback, Umengdata.toString());
		}
	};

	/**
	 * 统一触发接口,分发从廊上中的调用
	 * 
	 * @param function
	 *            操作函行名
	 * @param args
	 *            函数执行所需的参数
	 * @param callback
	 *            返回结果路径
	 */
	public String onEvent(String function, String args, String callback)
	{
		String result = null;
		if (function != null && !function.equals(""))
		{
			// Only "requestconfigparams" is registered; any other name logs an error and returns
			// null.
			Method method = mMethod.get(function.toLowerCase());
			if (method == null)
			{
				Log.e(TAG, "Operator method is null ----->" + function);
				return null;
			}
			result = method.Execute(args, callback);
		}
		else
		{
			Log.e(TAG, "Operator function addess is null or value is null");
		}
		return result;
	}

	public class RequestConfigParams implements Method
	{

		@Override
		public String Execute(String args, String callback)
		{
		    // Saved before the update so the listener, which runs later, knows where to reply. A
		    // second request replaces the first callback, and args is ignored.
		    mCallback = callback;
		    Log.i("TAG","mCallback--->"+mCallback);
			MobclickAgent.updateOnlineConfig(mContext);
			return "";
		}

	}

	public void onDestroy()
	{
	}

	public void onResume(Activity page)
	{
		MobclickAgent.onResume(page);
	}

	public void onPause(Activity page)
	{
		MobclickAgent.onPause(page);
	}
}
