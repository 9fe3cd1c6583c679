/*
 * View holder for app security status that binds by handing the model directly to the
 * AppSecurityStatusView it wraps.
 */
package unnamed;

public class ViewModelBinder extends BindableViewHolder2<AppSecurityStatusModel> {

	private AppSecurityStatusView binder;	

	public ViewModelBinder(AppSecurityStatusView appSecurityStatusView) {
		super(appSecurityStatusView);
		binder=appSecurityStatusView;
	}

	@Override
	public void bind(AppSecurityStatusModel model, androidx.fragment.app.p fragmentManager) {
		binder.setModel(model);
		
	}

}
