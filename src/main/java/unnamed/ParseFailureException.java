/*
 * Wraps a parse failure as an AssistantException, built from either an underlying cause or a
 * message.
 */
package unnamed;

public class ParseFailureException extends AssistantException {
   
    public ParseFailureException(Throwable throwable) {
        super(throwable);
    }
    public ParseFailureException(String errorMessage){
        super(errorMessage);
    }

	private static final long serialVersionUID = 8144078591967730995L;
}
