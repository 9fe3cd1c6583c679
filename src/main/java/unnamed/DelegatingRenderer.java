/*
 * View holder whose view is a SecurityStatusTitleView; binding passes the model and fragment
 * manager straight to that view.
 */
package unnamed;

public class DelegatingRenderer extends BindableViewHolder2<SecurityStatusTitleModel> {
    private SecurityStatusTitleView delegate;

    public DelegatingRenderer(SecurityStatusTitleView delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public void bind(SecurityStatusTitleModel securityStatusViewModel, androidx.fragment.app.p fragmentManager) {
        this.delegate.bind(securityStatusViewModel, fragmentManager);
    }
}
