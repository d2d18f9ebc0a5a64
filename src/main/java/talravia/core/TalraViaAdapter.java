/*
 * Answers client queries for the game id, game name, channel id and carrier under the module name
 * "koomarketmodule". Each registered method returns at once from a KooSysInfo lookup. mContext is
 * not declared here, so it comes from the Module base, which receives the constructor's context.
 */
package talravia.core;

import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;

import talravia.export.Method;

public class TalraViaAdapter extends talravia.export.Module {

	/**
	 * Each key string passed to KooSysInfo is identical to its constant's name.
	 */
	private static final String GAME_ID = "GAME_ID";
	private static final String GAME_NAME = "GAME_NAME";
	private static final String TD_CHANNEL_ID = "TD_CHANNEL_ID";
	private static final String TAG = TalraViaAdapter.class.getSimpleName();

	public TalraViaAdapter(Context context) {
		super(context, "koomarketmodule");
		Register("getgameid", new GetGameID());
		Register("getgamename", new GetGameName());
		Register("getchannelid", new GetChannelID());
		Register("getisp", new GetISP());
		Log.i(TAG, "Init");
	}
	public class GetChannelID implements Method {

		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetChannelID(mContext, TD_CHANNEL_ID);
		}

	}

	public class GetGameID implements Method {

		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetGameID(mContext, GAME_ID);
		}

	}

	public class GetGameName implements Method {

		@Override
		public String Execute(String args, String callBack) {
			return KooSysInfo.GetGameName(mContext, GAME_NAME);
		}

	}

	public class GetISP implements Method {

		@Override
		public String Execute(String args, String callBack) {
			// Uses the same lookup as the "getmno" method in KooSysAdapter.
			return KooSysInfo.getISP(mContext);
		}

	}

}
