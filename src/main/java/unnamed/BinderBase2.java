/*
 * Abstract base joining Android's Binder with IInterface; it adds no members.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderBase2 extends Binder implements IInterface {}
