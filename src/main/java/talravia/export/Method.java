package talravia.export;

/**
 * One function of a channel module, called with the engine's arguments and callback name.
 */
public interface Method {
	/**
	 * This returns the immediate answer. "" is also what Module gives for an unknown function.
	 */
	public String Execute(String args, String callBack);
}
