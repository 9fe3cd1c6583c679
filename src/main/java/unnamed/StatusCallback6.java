package unnamed;

public interface StatusCallback6 {	

	/**
	 * States of the ELM components
	 */
	public enum ElmState {
		/**
		 * The codes are not contiguous because 1 is unused. Use the code field, not ordinal(),
		 * when storing or comparing states.
		 */
		REQUESTING_ELM_KEY(0),
		ELM_KEY_REQUEST_FAILED(2),
		ELM_PROMPTED(3),
		ELM_FAILED(4),
		ELM_SUCCESS(5),
		NOT_RELEVANT(6);
		
		int code;
		ElmState(int code){
			this.code = code;
		}
	}	

	/**
	 * Checks if the status callback is active
	 */
	boolean isActive();
	
	/**
	 * Called on start
	 */
    void onStart();
    
    /**
     * Called on refresh
     */
    void onRefresh();
    
    /**
     * Called on stop
     */
    void onStop();
	
	/**
	 * Callback with a message
	 */
    void onMessage(String message);
    
    /**
     * Callback to reset
     */
    void onReset();
    
    /**
     * Callback with an error
     */
    void onError(String error);
    
    void setEnabled(boolean show);
    
    void setVisible(boolean setVisible);
    
    /**
     * Returns the value for the given key
     */
    String resolveValue(String key);    
}
