/*
 * Extends IntentResult, which receives the action and intent, with an integer code that is fixed
 * at construction and returned unchanged by getCode.
 */
package unnamed;

import android.content.Intent;

public class  CodedIntentResult extends  IntentResult {

    private final  int code;

    public  CodedIntentResult( int  code,  String  action,  Intent  intent) {
        super(action, intent);
        this.code = code;
    }

    public  int getCode() {
        return this.code;
    }
}
