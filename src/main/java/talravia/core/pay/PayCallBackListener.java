package talravia.core.pay;

/**
 * Receives a carrier's pay result: PayFlag 1 for success, 0 for failure.
 */
public interface PayCallBackListener {
	public Boolean HandlePayResult(String CarrierName, String PricePoint, int PayFlag,
			String PayMessageText);
}
