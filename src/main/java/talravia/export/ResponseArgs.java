package talravia.export;

/**
 * An asynchronous answer to the engine: the callback name and the result.
 */
public class ResponseArgs {
	private String mCallBack;
	private String mArgs;

	/**
	 * This is sent as the obj of a MSG_RESPONSE message by ChannelExport.executeAyncMethod.
	 */
	public ResponseArgs(String callBack, String args) {
		mCallBack = callBack;
		mArgs = args;
	}

	public String getCallBack() {
		return mCallBack;
	}

	public String getArgs() {
		return mArgs;
	}
}
