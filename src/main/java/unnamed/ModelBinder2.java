package unnamed;

/**
 * View holder that provides a view through a ModelView interface.
 */
public class ModelBinder2 extends BindableViewHolder2<ActionItem2> {

    /**
     * This is the same object passed to super, kept with its ModelView type.
     */
    private final ModelView view;

    public ModelBinder2(ModelView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void bind(ActionItem2 model, androidx.fragment.app.p fragmentManager) {
        // Binding only hands the model to the view. fragmentManager is not used.
        view.setModel(model);
    }
}
