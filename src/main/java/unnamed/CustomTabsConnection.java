/*
 * Builds a TabsServiceClient around the bound binder and hands it to the subclass callback, but
 * only once an application context has been supplied. setApplicationContext must therefore run
 * before the service connects, or onServiceConnected throws IllegalStateException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The client passed to onCustomTabsServiceConnected is an anonymous subclass of TabsServiceClient
 * wrapping the stub interface, the component name and the stored context.
 */
public abstract class CustomTabsConnection implements ServiceConnection { private Context mApplicationContext; @Override public final void onServiceConnected(ComponentName componentName, IBinder iBinder) { if (mApplicationContext == null) { throw new IllegalStateException("Custom Tabs Service connected before an " + "applicationcontext has been provided."); } onCustomTabsServiceConnected(componentName, new TabsServiceClient(CustomTabsService.Stub.asInterface(iBinder), componentName, mApplicationContext) {}); } void setApplicationContext(Context context) { mApplicationContext = context; } public abstract void onCustomTabsServiceConnected(ComponentName componentName, TabsServiceClient client); }
