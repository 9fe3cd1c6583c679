/*
 * Contract for a target that an image load reports to: load started with a placeholder, load
 * failed, resource ready, and load cleared. It also asks for its size through SizeReadyCallback
 * and holds the current request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;

public interface ImageTarget<R> extends Lifecycle {

  void onLoadStarted(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  void onResourceReady(R resource, DrawableRequestListener<? super R> transition);

  void onLoadCleared(Drawable placeholder);

  void getSize(SizeReadyCallback cb);

  void removeCallback(SizeReadyCallback cb);

  void setRequest(RunnableTask2 request);

  RunnableTask2 getRequest();
}
