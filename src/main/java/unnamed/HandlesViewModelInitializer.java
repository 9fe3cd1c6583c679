/*
 * Supplies a HandlesViewModel on demand by passing the view model store holder, kept from
 * construction, to a lifecycle helper each time invoke runs.
 */
package unnamed;

final class HandlesViewModelInitializer extends LambdaBase<HandlesViewModel> implements Callback2<HandlesViewModel> {
    final ViewModelStoreHolder viewModelStoreOwner;

    HandlesViewModelInitializer(ViewModelStoreHolder viewModelStoreOwner) {
        super(0);
        this.viewModelStoreOwner = viewModelStoreOwner;
    }

    @Override
    public final HandlesViewModel invoke() {
        return androidx.lifecycle.m.e(viewModelStoreOwner);
    }
}
