/*
 * Sends a redemption code to a fixed server and hands the server's reply to the client through an
 * async callback. Start stores the device and game values sent with every request, so it must run
 * before an exchange or those form values are null. Execute looks up a registered method by name
 * and queues it as a task on AyncTaskManager. The Exchange method posts the form, reads the body
 * on status 200 and, on any failure, sends a fixed failure JSON instead.
 */
package talravia.core;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import talravia.export.ChannelExport;
import talravia.export.Method;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class KooExchangeAdapter extends talravia.export.Module {
	public static final String EXCHANGE_URL = "http://cherry.example:9003/RedemptionCodeCheck/Redemption";
	/**
	 * Both values are in milliseconds: 3000 to connect and 5000 of socket inactivity while waiting
	 * for data.
	 */
	private static final int CONNECT_TIMEOUT = 3000;
	private static final int REQUEST_TIMEOUT = 5000;
	private static final String TAG = KooExchangeAdapter.class.getSimpleName();
	private String mImei = null;
	private String mGameId = null;
	private String mChannelid = null;
	private String mVersion = null;

	public KooExchangeAdapter() {
		super(null, "KooExchange");
		Register("exchange", new Exchange());
		Log.i(TAG, "Init");
	}

	/**
	 * These fields are read each time Exchange runs, and a later Start call replaces them.
	 */
	public void Start(String imei, String gameId, String channelid, String version) {
		mImei = imei;
		mGameId = gameId;
		mChannelid = channelid;
		mVersion = version;
	}

	@Override
	public String Execute(String function, String args, String callBack) {
		Method method = FindMethod(function);
		if (method != null) {
			// The method's answer reaches the client only through callBack. Execute itself returns
			// "" whether or not the method was found.
			AyncTaskManager.SharedAyncTaskManager().addTask(new AyncTask(method, args, callBack));
		} else {
			Log.e(TAG, "method:" + function + " is not find.");
		}
		return "";
	}

	class Exchange implements Method {

		@Override
		public String Execute(String args, String callBack) {
			// builder stays null unless a 200 body is read, and null selects the failure reply
			// below.
			StringBuilder builder = null;
			// 设置HTTP连接超时时间
			BasicHttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, REQUEST_TIMEOUT);

			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			try {
				HttpPost httpPost = new HttpPost(EXCHANGE_URL);
				// 参数
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				// args is sent unchanged as the redemption code.
				params.add(new BasicNameValuePair("code", args));
				params.add(new BasicNameValuePair("imei", mImei));
				params.add(new BasicNameValuePair("gameId", mGameId));
				params.add(new BasicNameValuePair("channelId", mChannelid));
				params.add(new BasicNameValuePair("version", mVersion));
				HttpEntity entity = new UrlEncodedFormEntity(params, "utf-8");
				httpPost.setEntity(entity);
				HttpResponse response = httpClient.execute(httpPost);

				int statusCode = response.getStatusLine().getStatusCode();
				// Any status other than 200 leaves builder null, so the client gets the same
				// failure message as on a network error.
				if (statusCode == 200) {
					InputStream inputStream = response.getEntity().getContent();
					// No charset is given, so the body is decoded with the platform default
					// charset.
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader reader = new BufferedReader(inputStreamReader);
					builder = new StringBuilder();
					// Lines are joined without separators, so "{\"a\":1\n}" arrives as
					// "{\"a\":1}".
					String line = reader.readLine();
					while (line != null) {
						builder.append(line);
						line = reader.readLine();
					}
					reader.close();
				}
			} catch (UnsupportedEncodingException e) {
				Log.e(TAG, "error : " + e.getMessage());
			} catch (ClientProtocolException e) {
				Log.e(TAG, e.getMessage());
			} catch (IOException e) {
				// A body cut off partway is no answer: the failure message goes instead.
				builder = null;
				// Only connect failures and timeouts are logged, and only when their class matches
				// exactly, so a subclass is not logged. Every other IOException silently falls
				// back to the failure reply.
				if (e.getClass() == HttpHostConnectException.class
						|| e.getClass() == ConnectTimeoutException.class
						|| e.getClass() == SocketTimeoutException.class) {
					Log.e(TAG, "error : " + e.getMessage());
				}
			} finally {
				// A new client is built for each call, so its connections are released here on
				// every path.
				httpClient.getConnectionManager().shutdown();
			}
			if (builder == null)// 联网失败，返回一条信息给客户端。
			{
				// The failure reply carries status 0, type 0 and a fixed message.
				builder = new StringBuilder("{\"status\":0,\"type\":0,\"message\":\"联网失败\"}");
				Log.i(TAG, "callback--->" + builder.toString());
			}
			// Every path that finishes normally calls back exactly once, with either the body or
			// the failure JSON.
			ChannelExport.SharedChannelExport().executeAyncMethod(callBack, builder.toString());
			return "";
		}

	}
}
