/*
 * Shows a view supplied by a subclass as a draggable overlay window. The subclass must call
 * setFloatingView before the service is started, because onStartCommand builds the window
 * parameters, throws if no view is set, attaches a touch listener and adds the view; onDestroy
 * removes the view again. The listener moves the window while the finger moves and calls
 * onFloatingViewClicked when the finger is lifted close to where it went down.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public abstract class FloatingViewService extends Service {
    private static final String TAG = "ea";

    private WindowManager windowManager;
    private View floatingView;
    private WindowManager.LayoutParams layoutParams;

    public abstract void onFloatingViewClicked();

    public void setFloatingView(View view) {
        floatingView = view;
    }

    /**
     * Returning null means clients cannot bind; the service is used only through start requests.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (floatingView != null) {
            windowManager.removeView(floatingView);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // From API 26 on, TYPE_APPLICATION_OVERLAY is used because TYPE_PHONE is no longer allowed
        // for app overlays there.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;

        // FLAG_NOT_FOCUSABLE leaves key input and focus with the windows behind the overlay.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // Set initial position
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // With END and BOTTOM gravity, x and y are offsets from the end and bottom edges, so the
        // view starts 100 px above the bottom end corner.
        layoutParams.x = 0;
        layoutParams.y = 100;


        if (floatingView == null) {
            throw new RuntimeException("Floating view not set.");
        }

        // Handle dragging and click events
        floatingView.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float touchX;
            private float touchY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Returning true for the press is what lets this listener receive the move and
                    // release events that follow.
                    case MotionEvent.ACTION_DOWN:
                        initialX = layoutParams.x;
                        initialY = layoutParams.y;
                        touchX = motionEvent.getRawX();
                        touchY = motionEvent.getRawY();
                        return true;

                    case MotionEvent.ACTION_UP:
                        float deltaX = touchX - motionEvent.getRawX();
                        float deltaY = touchY - motionEvent.getRawY();

                        // Consider it a click if movement is minimal
                        if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                            FileLogger.logDebugMessages(TAG, "Floating view clicked");
                            onFloatingViewClicked();
                        }
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        // Finger movement is subtracted because the offsets grow away from the end
                        // and bottom edges. Starting at y 100, moving from rawY 800 to 750 gives y
                        // 150, so the view rises 50 px.
                        layoutParams.x = initialX - (int) (motionEvent.getRawX() - touchX);
                        layoutParams.y = initialY - (int) (motionEvent.getRawY() - touchY);
                        windowManager.updateViewLayout(floatingView, layoutParams);
                        return true;
                }
                return false;
            }
        });

        // Add the floating view to the window
        windowManager.addView(floatingView, layoutParams);
        return super.onStartCommand(intent, flags, startId);
    }
}
