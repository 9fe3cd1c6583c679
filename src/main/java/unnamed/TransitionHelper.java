/*
 * Runs a delayed transition on a view group in two phases. beginDelayedTransition pauses
 * transitions already running on that root, captures start values on a clone and registers a
 * listener. On the root's next pre-draw, the listener captures end values, resumes the paused
 * transitions and plays the new one. pendingRoots, a static list shared by all callers, blocks a
 * second delayed transition on the same root until that pre-draw or a detach. Running transitions
 * are tracked per thread in a weakly held map from root to list.
 */
package unnamed;

import androidx.collection.ArrayMap;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionHelper {

  private static Transition defaultTransition = new DefaultTransition();

  /**
   * Held through a WeakReference, so the map can be garbage collected when nothing else refers to
   * it; getRunningTransitions recreates it on demand.
   */
  private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
      runningTransitions =
          new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();

  static ArrayList<ViewGroup> pendingRoots = new ArrayList<ViewGroup>();

  /**
   * Begin delayed transition.
   *
   * @param sceneRoot          the scene root
   * @param transition the transition
   */
  public static void beginDelayedTransition(
          final ViewGroup sceneRoot, Transition transition) {
    // A root that is already pending or not yet laid out is ignored, so the call does nothing and
    // the transition is dropped.
    if (!pendingRoots.contains(sceneRoot) && sceneRoot.isLaidOut()) {
      pendingRoots.add(sceneRoot);
      if (transition == null) {
        transition = defaultTransition;
      }
      // Start values and listeners go to the clone, never to the passed or default instance.
      Transition transitionClone = transition.clone();
      prepareTransition(sceneRoot, transitionClone);
      // Runs after prepareTransition has exited the previous scene, so the root no longer reports
      // a current scene.
      Scene.setCurrentScene(sceneRoot, null);

      installListeners(sceneRoot, transitionClone);
    }
  }

  /**
   * @return the running transitions map of the current thread.
   */
  static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
    final WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> transitionsRef = runningTransitions.get();
    ArrayMap<ViewGroup, ArrayList<Transition>> transitions =
        transitionsRef != null ? transitionsRef.get() : null;
    if (transitions == null) {
      transitions = new ArrayMap<ViewGroup, ArrayList<Transition>>();
      final WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> transitionsRef2 = new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
      runningTransitions.set(transitionsRef2);
    }
    return transitions;
  }

  private static void installListeners(ViewGroup sceneRoot,
          Transition transition) {
    if (transition != null && sceneRoot != null) {
      DelayedTransitionListener listener = new DelayedTransitionListener(transition, sceneRoot);
      sceneRoot.addOnAttachStateChangeListener(listener);
      sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
    }
  }

  private static void prepareTransition(ViewGroup sceneRoot, Transition transition) {
    // Pausing here and resuming in onPreDraw keeps earlier transitions from animating while start
    // and end values are captured.
    ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
    if (runningTransitions != null && runningTransitions.size() > 0) {
      for (Transition runningTransition : runningTransitions) {
        runningTransition.pause(sceneRoot);
      }
    }
    if (transition != null) {
      transition.captureValues(sceneRoot, true);
    }
    // Let the scene currently set on the root exit
    Scene previousScene = Scene.getCurrentScene(sceneRoot);
    if (previousScene != null) {
      previousScene.exit();
    }
  }

  private static class DelayedTransitionListener implements ViewTreeObserver.OnPreDrawListener,
          View.OnAttachStateChangeListener {

    Transition        transition;
    ViewGroup sceneRoot;

    DelayedTransitionListener(Transition transition, ViewGroup sceneRoot) {
      this.transition = transition;
      this.sceneRoot = sceneRoot;
    }

    private void removeListeners() {
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
      removeListeners();

      // False means a detach already removed the root, so nothing plays; returning true lets
      // drawing continue in either case.
      if (!pendingRoots.remove(sceneRoot)) {
        return true;
      }
      // Add to running list, handle end to remove it
      final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
              getRunningTransitions();
      ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
      ArrayList<Transition> previousRunningTransitions = null;
      if (currentTransitions == null) {
        currentTransitions = new ArrayList<Transition>();
        runningTransitions.put(sceneRoot, currentTransitions);
      } else if (currentTransitions.size() > 0) {
        // The snapshot is taken before the new transition is added, so only the earlier ones are
        // resumed below.
        previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
      }
      currentTransitions.add(transition);
      // On end, the transition leaves the root's list and drops this listener, so the map does not
      // keep finished transitions.
      transition.addListener(new TransitionListenerAdapter() {
        @Override
        public void onTransitionEnd(Transition transition) {
          ArrayList<Transition> currentTransitions =
                  runningTransitions.get(sceneRoot);
          currentTransitions.remove(transition);
          transition.removeListener(this);
        }
      });

      // Pre-draw runs after layout, so these are the end values of the changes made since
      // beginDelayedTransition.
      transition.captureValues(sceneRoot, false);

      if (previousRunningTransitions != null) {
        for (Transition previousTransition : previousRunningTransitions) {
          previousTransition.resume(sceneRoot);
        }
      }


      transition.playTransition(sceneRoot);

      return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
      removeListeners();

      // Removing the root lets a later beginDelayedTransition on it start again.
      pendingRoots.remove(sceneRoot);

      //Scene root detached before transition end:
      //resume each running transition and clear the values.
      ArrayList<Transition> currentTransitions = getRunningTransitions().get(sceneRoot);
      if (currentTransitions != null && currentTransitions.size() > 0) {
        for (Transition t : currentTransitions) {
          t.resume(sceneRoot);
        }
      }
      // This transition's captured values are discarded because its listeners are gone and it will
      // not play.
      transition.clearValues(true);
    }
  }

}
