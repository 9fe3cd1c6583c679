package unnamed;

/**
 * Status of a operation
 * 1 - Started, 2 - finished, 3- getting as existing result
 *
 */
public enum OperationStatus{
	
	IN_PROGRESS(1),
	FINISHED(2),
	EXISTING_RESULT(3);
	
	private int event;
	
	private OperationStatus(int event) {
		this.event = event;
	}
	
	/**
	 * Returns the fixed code, not ordinal(); FINISHED gives 2 where ordinal gives 1.
	 */
	public int getEvent() {
		return event;
	}
}
