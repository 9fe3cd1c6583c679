/*
 * Binds a SecurityStatusInfoModel by passing it straight to the SecurityStatusInfoView kept from
 * construction.
 */
package unnamed;

public class ModelBinder extends BindableViewHolder2<SecurityStatusInfoModel> {

    private SecurityStatusInfoView view;

    public ModelBinder(SecurityStatusInfoView itemView) {
        super(itemView);
        this.view = itemView;
    }

    @Override
    public void bind(SecurityStatusInfoModel model, androidx.fragment.app.p lifecycleOwner) {
        view.setModel(model);
    }
}
