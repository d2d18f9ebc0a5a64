package talravia.core.pay;

/**
 * One entry of a carrier's price table: the game's point id and its price.
 */
public class PayInfoArgs {
	/**
	 * This is the key in PayBase's price table.
	 */
	public final String pointid;
	/**
	 * The price is kept as the text given and is not parsed here.
	 */
	public final String money;

	public PayInfoArgs(String pointid, String money) {
		this.pointid = pointid;
		this.money = money;
	}
}
