/*
 * View binding for the create-user enrollment layout. It inflates the layout, finds its twelve
 * required child views and holds them in public final fields next to the private root. bind looks
 * each child up by id in a fixed order and stops at the first one missing, throwing an error that
 * names that view's resource. inflate always inflates detached, attaches afterwards if asked, and
 * then defers to bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class EnrollmentCreateUserBinding {
    /**
     * The fields pair TextInputLayout wrappers with their TextInputEditText inputs for email,
     * first name, last name, password and confirm password, plus one note and one button.
     */
    public final MaterialTextView configureAccountNote;

    public final TextInputEditText confirmPasswordInput;

    public final MaterialButton createUserButton;

    public final TextInputEditText emailInput;

    public final TextInputEditText firstNameInput;

    public final TextInputLayout confirmPasswordLayout;

    public final TextInputLayout emailLayout;

    public final TextInputLayout firstNameLayout;

    public final TextInputLayout lastNameLayout;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText lastNameInput;

    public final TextInputEditText passwordInput;

    /**
     * The root is typed as LinearLayout, and bind casts the given root to it, so a root of another
     * type fails with ClassCastException.
     */
    private final LinearLayout rootView;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every view argument for null.
     */
    private EnrollmentCreateUserBinding(LinearLayout rootView,
                                        MaterialTextView configureAccountNote,
                                        TextInputEditText confirmPasswordInput,
                                        MaterialButton createUserButton,
                                        TextInputEditText emailInput,
                                        TextInputEditText firstNameInput,
                                        TextInputLayout confirmPasswordLayout,
                                        TextInputLayout emailLayout,
                                        TextInputLayout firstNameLayout,
                                        TextInputLayout lastNameLayout,
                                        TextInputLayout passwordLayout,
                                        TextInputEditText lastNameInput,
                                        TextInputEditText passwordInput) {
        this.rootView = rootView;
        this.configureAccountNote = configureAccountNote;
        this.confirmPasswordInput = confirmPasswordInput;
        this.createUserButton = createUserButton;
        this.emailInput = emailInput;
        this.firstNameInput = firstNameInput;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.emailLayout = emailLayout;
        this.firstNameLayout = firstNameLayout;
        this.lastNameLayout = lastNameLayout;
        this.passwordLayout = passwordLayout;
        this.lastNameInput = lastNameInput;
        this.passwordInput = passwordInput;
    }

    /**
     * Inflating with the parent but without attaching lets the parent supply layout params while
     * attaching stays optional. The parent must be non-null when attachToParent is true, or
     * addView throws.
     */
    public static EnrollmentCreateUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds3.enrollment_create_google_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EnrollmentCreateUserBinding bind(View rootView) {
        int id;
        // The labelled block gives each failed lookup one exit path. id still holds the failing
        // view's id when control leaves, and the block never ends normally because its last step
        // returns.
        Missing_id:
        {
            // Lookups run in this order, so when several views are missing the error names only
            // the first, which is this note if it is absent.
            id = ViewIds3.configure_account_note;
            // A view found under this id but of another class fails with ClassCastException rather
            // than the missing-view error.
            MaterialTextView configureAccountNote = (MaterialTextView) ViewBindingUtils.findChildViewById(rootView, id);
            if (configureAccountNote == null) break Missing_id;

            id = ViewIds3.confirm_password;
            TextInputEditText confirmPasswordInput = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
            if (confirmPasswordInput == null) break Missing_id;

            id = ViewIds3.create_user;
            MaterialButton createUserButton = (MaterialButton) ViewBindingUtils.findChildViewById(rootView, id);
            if (createUserButton == null) break Missing_id;

            id = ViewIds3.txt_email_id;
            TextInputEditText emailInput = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
            if (emailInput == null) break Missing_id;

            id = ViewIds3.txt_first_name;
            TextInputEditText firstNameInput = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
            if (firstNameInput == null) break Missing_id;

            id = ViewIds3.txt_input_confirm_password;
            TextInputLayout confirmPasswordLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
            if (confirmPasswordLayout == null) break Missing_id;

            id = ViewIds3.txt_input_email_id;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
            if (emailLayout == null) break Missing_id;

            id = ViewIds3.txt_input_first_name;
            TextInputLayout firstNameLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
            if (firstNameLayout == null) break Missing_id;

            id = ViewIds3.txt_input_last_name;
            TextInputLayout lastNameLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
            if (lastNameLayout == null) break Missing_id;

            id = ViewIds3.txt_input_password;
            TextInputLayout passwordLayout = (TextInputLayout) ViewBindingUtils.findChildViewById(rootView, id);
            if (passwordLayout == null) break Missing_id;

            id = ViewIds3.txt_last_name;
            TextInputEditText lastNameInput = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
            if (lastNameInput == null) break Missing_id;

            id = ViewIds3.txt_password;
            TextInputEditText passwordInput = (TextInputEditText) ViewBindingUtils.findChildViewById(rootView, id);
            if (passwordInput == null) break Missing_id;

            // Reached only when all twelve lookups returned non-null views.
            return new EnrollmentCreateUserBinding((LinearLayout) rootView, configureAccountNote,
                                                   confirmPasswordInput, createUserButton, emailInput,
                                                   firstNameInput, confirmPasswordLayout, emailLayout,
                                                   firstNameLayout, lastNameLayout, passwordLayout,
                                                   lastNameInput, passwordInput);
        }
        // id holds the value assigned just before the failed lookup. If txt_email_id is absent,
        // for example, the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout without a required view fails here at bind time, not later when one of the
        // fields is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
