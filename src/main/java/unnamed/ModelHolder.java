package unnamed;

/**
 *
 * Holds a model.
 *
 */
public abstract class ModelHolder {
	
	/**
	 * Set once by the constructor; no setter exists.
	 */
	private OptionalPairSequence model;
	
	protected ModelHolder(OptionalPairSequence m){
		model = m;
	}
	
	/**
	 * Returns the held model.
	 * 
	 * @return the model
	 */
	public OptionalPairSequence getModel(){
		return model;
	}
	
}
