/*
 * BindingCallback implementation whose constructor accepts a BindingSource but stores nothing.
 */
package unnamed;

final class SubscriptionBinder implements BindingCallback {

  SubscriptionBinder(BindingSource bindingSource) {
      
  }

}
