package unnamed;

import java.util.ArrayList;

/**
 * One policy check of the MDM policy enforcement: evaluate applies what it can and returns the
 * out-of-compliance items it found for the compliance screen.
 */
public abstract class PasswordCheckBase {
    protected final String tag;

    protected PasswordCheckBase(String tag) {
        this.tag = tag;
    }

    abstract ArrayList<OocParamModel> evaluate();
}
