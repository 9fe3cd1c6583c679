/*
 * Fragment tied to one activity under the tag TaskOnStopCallback that cancels registered listeners
 * when the activity stops. forActivity looks it up while holding the host's lock and creates it if
 * absent, and the constructor registers it with the host. Listeners are held weakly, so collected
 * ones are skipped. onStop calls onCanceled2 on each live listener and then empties the list, so
 * each registration fires at most once.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class OnStopCallbackFragment extends FragmentBase {
   private final List<WeakReference<TaskCompletionListener3>> callbacks = new ArrayList<>();

   private OnStopCallbackFragment(ActivityHost host) {
      super(host);
      this.mList.addFragment("TaskOnStopCallback", this);
   }

   public static OnStopCallbackFragment forActivity(Activity activity) {
      ActivityHost host = getFragmentHost(activity);

      OnStopCallbackFragment fragment;
      synchronized(host) {
         fragment = (OnStopCallbackFragment)host.findFragment("TaskOnStopCallback", OnStopCallbackFragment.class);
         if(fragment == null) {
            fragment = new OnStopCallbackFragment(host);
         }
      }

      return fragment;
   }

   @Override
   public final void onStop() {
      synchronized(this.callbacks) {
         for(WeakReference<TaskCompletionListener3> reference : this.callbacks) {
            TaskCompletionListener3 listener = reference.get();
            if(listener != null) {
               listener.onCanceled2();
            }
         }

         this.callbacks.clear();
      }
   }

   public final void addCallback(TaskCompletionListener3 listener) {
      synchronized(this.callbacks) {
         this.callbacks.add(new WeakReference<>(listener));
      }
   }
}
