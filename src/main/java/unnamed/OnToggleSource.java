package unnamed;

public interface OnToggleSource extends Lifecycle {
    interface OnToggleListener {
        /**
         * Called when the toggle state changes.
         *
         * @param isChecked <code>true</code> if it is checked,<code>false</code> otherwise
         */
        void onToggle(boolean isChecked);
    }
}
