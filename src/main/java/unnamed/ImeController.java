/*
 * Shows and hides the soft keyboard for a view, picking an implementation by SDK level: Api30Impl
 * on API 30 and later, LegacyImpl below. Api30Impl drives the ime inset type through a
 * WindowInsetsController and also runs the InputMethodManager steps it inherits from LegacyImpl.
 * The public methods only delegate, so behaviour depends on which implementation the constructor
 * chose. The base Impl throws on both calls, so any implementation must override them.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController {
    private final Impl impl;

    public ImeController(View controllerViw) {
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new Api30Impl(controllerViw);
        } else {
            impl = new LegacyImpl(controllerViw);
        }
    }

    public void show() {
        impl.show();
    }

    public void hide() {
        impl.hide();
    }

    /**
     * With no view, super(null) leaves the inherited legacy steps without effect, so only the
     * controller's ime show and hide take effect.
     */
    @Deprecated
    ImeController(WindowInsetsController controller) {
        impl = new Api30Impl(controller);
    }

    private static class Api30Impl extends LegacyImpl {
        private WindowInsetsController controller;
        private View view;

        Api30Impl(View view) {
            super(view);
            this.view = view;
        }

        @Override
        void hide() {
            // Prefers the controller given at construction, else the view's own; with neither, the
            // legacy InputMethodManager hide runs instead.
            WindowInsetsController controller = this.controller != null ? this.controller :
                 view != null ? view.getWindowInsetsController() : null;

            if (controller != null) {
                // The listener is added and removed within this call, so the flag only holds a
                // value reported during registration, true when ime is among the controllable
                // types; if it stays false and a view exists, the keyboard is also hidden through
                // InputMethodManager before the inset hide.
                AtomicBoolean imeVisible = new AtomicBoolean(false);
                WindowInsetsController.OnControllableInsetsChangedListener imeInsetsListener =
                        (c, type) -> imeVisible.set((type & WindowInsets.Type.ime()) != 0);
                controller.addOnControllableInsetsChangedListener(imeInsetsListener);
                if (!imeVisible.get()) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)
                                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                controller.removeOnControllableInsetsChangedListener(imeInsetsListener);
                controller.hide(WindowInsets.Type.ime());
            } else {
                super.hide();
            }
        }

        Api30Impl(WindowInsetsController controller) {
            super(null);
            this.controller = controller;
        }

        @Override
        void show() {
            if (view != null) {
                if (Build.VERSION.SDK_INT < 33) {
                    InputMethodManager imm = (InputMethodManager)
                            view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.isActive();
                }
            }

            WindowInsetsController controller = this.controller != null ? this.controller :
                 view != null ? view.getWindowInsetsController() : null;

            if (controller != null) {
                controller.show(WindowInsets.Type.ime());
            }
            // After the inset request, the inherited show also runs and asks InputMethodManager to
            // show the keyboard for the focused view.
            super.show();
        }
    }

    private static class LegacyImpl extends Impl {
        private final View view;

        LegacyImpl(View view) {
            this.view = view;
        }

        @Override
        void hide() {
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)
                        view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        @Override
        void show() {
            if (view != null) {
                View currentFocus;
                // A view in edit mode or acting as a text editor takes focus itself; otherwise the
                // window's current focus is used, falling back to the content root when nothing is
                // focused.
                if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                    view.requestFocus();
                    currentFocus = view;
                } else {
                    currentFocus = view.getRootView().findFocus();
                }

                if (currentFocus == null) {
                    currentFocus = view.getRootView().findViewById(android.R.id.content);
                }

                // Only a view whose window has focus is used, and showSoftInput is posted to that
                // view's queue rather than called at once, so it runs after the current work on
                // the UI thread.
                if (currentFocus != null && currentFocus.hasWindowFocus()) {
                    View focusedView = currentFocus;
                    currentFocus.post(() -> {
                        InputMethodManager imm = (InputMethodManager)
                                focusedView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(focusedView, 0);
                    });
                }
            }
        }
    }

    private static class Impl {
        Impl() { }

        void show() {
            // throw null raises a NullPointerException.
            throw null;
        }

        void hide() {
            throw null;
        }
    }
}
