package cn.egame.terminal.paysdk;

import java.util.Map;

/**
 * Stand-in for the China Telecom billing SDK's result listener.
 */
public interface EgamePayListener {
	public void paySuccess(Map<String, String> params);

	public void payFailed(Map<String, String> params, int errorInt);

	public void payCancel(Map<String, String> params);
}
