/*
 * Routes named share requests from the channel layer to the WeChat SDK. The constructor maps ten
 * lowercase operation names to inner Method handlers. onEvent stores the callback in the static
 * wxCallBack and passes the args string to the matching handler, which builds a
 * SendMessageToWX.Req and sends it through the IWXAPI given at construction. Replies go through
 * ChannelExport to the last stored callback: "0" when mHandler gets WX_RESULT, and "2" from the
 * link handler when WeChat is missing.
 */
package almevia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import talravia.export.ChannelExport;
import talravia.export.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class AlmeVia implements IWXAPIEventHandler
{

	private static final String TAG = AlmeVia.class.getSimpleName();
	/**
	 * Static, so it is shared by all instances. It holds the callback of the latest onEvent call
	 * from any instance, and mHandler and SharedLink both reply to it.
	 */
	protected static String wxCallBack = "";
	public static final int WX_RESULT = 0;
	private String result = "";
	private Context mContext;
	/**
	 * Supplied by the caller; every share handler sends through it, and SharedLink also asks it
	 * whether WeChat is installed.
	 */
	private IWXAPI api;

	/**
	 * The field initializer has already set mMethod to null when this body runs, so a new map is
	 * built each time. Keys are lowercase because onEvent lowercases the name before the lookup.
	 */
	public AlmeVia(Context context, IWXAPI api)
	{
		mContext = context;
		this.api = api;
		if (mMethod == null)
		{
			mMethod = new HashMap<String, Method>();
		}
		mMethod.clear();
		mMethod.put("sharedtext", new SharedText());
		mMethod.put("sharedimage", new SharedImage());
		mMethod.put("sharedmusic", new SharedMusic());
		mMethod.put("sharedvideo", new SharedVideo());
		mMethod.put("sharedlink", new SharedLink());
		mMethod.put("invitefriends", new InviteFriends());
		mMethod.put("sharedappdata", new SharedAppdata());
		mMethod.put("sharedemoji", new SharedEmoji());
		mMethod.put("sharedtoken", new SharedToken());
		mMethod.put("sharedunregister", new SharedUnregister());
	}

	/**
	 * Created once when the class is initialized. The no-argument Handler constructor binds it to
	 * that thread's Looper, which must exist. Message codes other than WX_RESULT are ignored.
	 */
	public static Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case WX_RESULT:
				ChannelExport.SharedChannelExport().executeAyncMethod(
						wxCallBack, "0");
				break;
			}
		}
	};

	/** 界面函数集 */
	private Map<String, Method> mMethod = null;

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
	public void onEvent(String function, String args, final String callback)
	{
		Log.e("222", "onEvent--callback<------" + callback);
		// Stored before any validation, so even a rejected call becomes the target of later
		// replies.
		wxCallBack = callback;
		if (function != null && !function.equals(""))
		{
			// Empty args are refused here for every operation, so SharedText's own empty check
			// matters only when it is called directly.
			if (args != null && !args.equals(""))
			{
				// Because of the lowercasing, "SharedLink" and "sharedlink" reach the same
				// handler.
				Method method = mMethod.get(function.toLowerCase());
				if (method == null)
				{
					Log.e(TAG, "Operator method is null ----->" + function);
					return;
				}
				// The second argument passed is the function name, and the handler's return value
				// is discarded.
				method.Execute(args, function);
			}
			else
			{
				Log.e(TAG, "args is null");
			}
		}
		else
		{
			Log.e(TAG, "Operator function addess is null or value is null");
		}
	}

	/**
	 * 生成请求的 transaction 标识
	 * 
	 * @param type
	 * @return
	 */
	private String buildTransaction(final String type)
	{
		// Example: type "img" at time 1234 ms gives "img1234", and a null type gives "1234". Two
		// calls with the same type in the same millisecond give equal ids.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	class SharedText implements Method
	{
		@Override
		public String Execute(String args, String callback)
		{
			// 微信分享文本内容
			if (args == null || args.length() == 0)
			{
				throw new NullPointerException("args is null");
			}
			WXTextObject textObj = new WXTextObject();
			textObj.text = args;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = args;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("text");
			req.message = msg;
			api.sendReq(req);
			return null;
		}
	}

	/**
	 * args is the image address and is placed in imageUrl. A malformed URL or failed download is
	 * printed and nothing is sent; the method returns null on every path.
	 */
	class SharedImage implements Method
	{
		@Override
		public String Execute(String args, String callback)
		{
			try
			{
				WXImageObject imgObj = new WXImageObject();
				imgObj.imageUrl = args;

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				// The whole image is downloaded and decoded only to be recycled immediately; the
				// request carries the URL, not the bitmap. Content that is no image is not shared.
				InputStream in = new URL(args).openStream();
				Bitmap bmp = BitmapFactory.decodeStream(in);
				in.close();
				if (bmp == null)
				{
					Log.e(TAG, "not an image: " + args);
					return null;
				}
				bmp.recycle();

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("img");
				req.message = msg;
				api.sendReq(req);
			} catch (MalformedURLException e)
			{
				e.printStackTrace();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * args is used directly as the music URL, without parsing. The title and description are fixed
	 * strings, not taken from the input.
	 */
	class SharedMusic implements Method
	{

		@Override
		public String Execute(String args, String callback)
		{

			WXMusicObject music = new WXMusicObject();
			music.musicUrl = args;

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = music;
			msg.title = "Music Title Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long";
			msg.description = "Music Album Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long Very Long";

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("music");
			req.message = msg;
			api.sendReq(req);

			return null;
		}
	}

	/**
	 * Expects JSON with "title", "Url" (capital U) and "description". A missing key or invalid
	 * JSON throws JSONException, which is printed, and nothing is sent.
	 */
	class SharedVideo implements Method
	{

		@Override
		public String Execute(String args, String callback)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(args);
				String title = jsonObject.getString("title");
				String Url = jsonObject.getString("Url");
				String discription = jsonObject.getString("description");
				WXVideoObject video = new WXVideoObject();
				video.videoUrl = Url;

				WXMediaMessage msg = new WXMediaMessage(video);
				msg.title = title;
				msg.description = discription;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("video");
				req.message = msg;

				api.sendReq(req);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			return result;
		}

	}

	/**
	 * args is JSON with "title", "url", "description" and an integer "scene", which is copied into
	 * req.scene as given.
	 */
	class SharedLink implements Method
	{
		@Override
		public String Execute(String args, String callback)
		{
			Log.e("222", "SharedLink--callback<------" + callback);

			// When WeChat is absent, "2" goes to the static wxCallBack, not to the callback
			// argument, and "" is returned. Otherwise the method returns null.
			if (!api.isWXAppInstalled())
			{
				ChannelExport.SharedChannelExport().executeAyncMethod(wxCallBack,
						"2");
				return "";
			}
			try
			{
				JSONObject jsonObject = new JSONObject(args);
				String title = jsonObject.getString("title");
				String Url = jsonObject.getString("url");
				String description = jsonObject.getString("description");
				int sceneInt = jsonObject.getInt("scene");
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = Url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// This uses the bare millisecond time, without the type prefix that
				// buildTransaction adds.
				req.transaction = String.valueOf(System.currentTimeMillis());
				Log.i(TAG, "transaction------->" + req.transaction);
				req.message = msg;
				req.scene = sceneInt;

				boolean b = api.sendReq(req);

				Log.i(TAG, "发送到朋友圈：" + b);
			} catch (JSONException e)
			{
				e.printStackTrace();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

	}

	/**
	 * Takes the same JSON as SharedLink without "scene" and always targets a chat session. It
	 * skips the install check, and any exception is printed and swallowed.
	 */
	class InviteFriends implements Method
	{

		@Override
		public String Execute(String args, String callback)
		{
			try
			{
				JSONObject jsonObject = new JSONObject(args);
				String title = jsonObject.getString("title");
				String Url = jsonObject.getString("url");
				String description = jsonObject.getString("description");

				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = Url;
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = title;
				msg.description = description;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;

				boolean b = api.sendReq(req);

				Log.i(TAG, "发送到指定好友：" + b);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

	}

	class SharedAppdata implements Method
	{

		@Override
		public String Execute(String args, String callback)
		{
			return "";
		}

	}

	class SharedEmoji implements Method
	{

		@Override
		public String Execute(String args, String callback)
		{
			return null;
		}

	}

	class SharedToken implements Method
	{

		@Override
		public String Execute(String args, String callback)
		{
			return null;
		}

	}

	class SharedUnregister implements Method
	{
		@Override
		public String Execute(String args, String callback)
		{
			return null;
		}
	}

	/**
	 * Requests and responses delivered to this handler are ignored, so no share outcome is
	 * forwarded from here.
	 */
	@Override
	public void onReq(BaseReq arg0)
	{
	}

	@Override
	public void onResp(BaseResp arg0)
	{
	}

}
