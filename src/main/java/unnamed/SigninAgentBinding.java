/*
 * Holds typed references to the views of the sign-in layout, whose root must be a ScrollView.
 * inflate creates the layout and hands it to bind. bind finds every required child by id and
 * either builds the binding or throws, naming the first missing view. Each public field is set
 * once in the private constructor and is never null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class SigninAgentBinding {
    public final TextInputLayout allowedDomainsInput;
    public final MaterialButton confirmButton;
    public final TextInputLayout domainInput;
    public final MaterialButton forgotPasswordButton;
    public final ImageView headerImage;
    public final FrameLayout headerImageBackground;
    public final TextView headerText;
    public final TextInputLayout passwordInput;
    /**
     * The root view is kept private; callers reach the children through the public fields.
     */
    private final ScrollView rootView;
    public final TextInputLayout usernameInput;

    private SigninAgentBinding(ScrollView rootView, TextInputLayout allowedDomainsInput, MaterialButton confirmButton, TextInputLayout domainInput, MaterialButton forgotPasswordButton, TextInputLayout passwordInput, ImageView headerImage, FrameLayout headerImageBackground, TextView headerText, TextInputLayout usernameInput) {
        this.rootView = rootView;
        this.allowedDomainsInput = allowedDomainsInput;
        this.confirmButton = confirmButton;
        this.domainInput = domainInput;
        this.forgotPasswordButton = forgotPasswordButton;
        this.passwordInput = passwordInput;
        this.headerImage = headerImage;
        this.headerImageBackground = headerImageBackground;
        this.headerText = headerText;
        this.usernameInput = usernameInput;
    }

    /**
     * The layout is inflated with attachToParent false, so the inflater returns the layout root
     * itself; viewGroup still supplies layout parameters. The view is then added by hand when
     * requested, and viewGroup must be non-null in that case.
     */
    public static SigninAgentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutResources.signin_agent_view_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SigninAgentBinding bind(View view) {
        // id always holds the id of the view currently being looked up, so a failed lookup reaches
        // the throw below with the right id. Lookups run in a fixed order: allowed domains,
        // confirm button, domain, forgot password, password, header image, header image
        // background, header text, username. The first null stops the chain.
        int id = ViewIds.allowedDomains_InputLayout;
        TextInputLayout allowedDomainsInput = (TextInputLayout) ViewBindings.findChildView(view, id);
        if (allowedDomainsInput != null) {
            int confirmButtonId = ViewIds.confirm_signin_btn;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildView(view, confirmButtonId);
            if (confirmButton != null) {
                int domainInputId = ViewIds.domain_inputLayout;
                TextInputLayout domainInput = (TextInputLayout) ViewBindings.findChildView(view, domainInputId);
                if (domainInput != null) {
                    int forgotPasswordButtonId = ViewIds.forgot_password_btn;
                    MaterialButton forgotPasswordButton = (MaterialButton) ViewBindings.findChildView(view, forgotPasswordButtonId);
                    if (forgotPasswordButton != null) {
                        int passwordInputId = ViewIds.password_InputLayout;
                        TextInputLayout passwordInput = (TextInputLayout) ViewBindings.findChildView(view, passwordInputId);
                        if (passwordInput != null) {
                            int headerImageId = ViewIds.signin_header_image;
                            ImageView headerImage = (ImageView) ViewBindings.findChildView(view, headerImageId);
                            if (headerImage != null) {
                                int headerImageBackgroundId = ViewIds.signin_header_image_background;
                                FrameLayout headerImageBackground = (FrameLayout) ViewBindings.findChildView(view, headerImageBackgroundId);
                                if (headerImageBackground != null) {
                                    int headerTextId = ViewIds.txt_header;
                                    TextView headerText = (TextView) ViewBindings.findChildView(view, headerTextId);
                                    if (headerText != null) {
                                        int usernameInputId = ViewIds.username_inputLayout;
                                        TextInputLayout usernameInput = (TextInputLayout) ViewBindings.findChildView(view, usernameInputId);
                                        if (usernameInput != null) {
                                            // Reached only when all nine children were found. The
                                            // root cast throws ClassCastException if the layout
                                            // root is not a ScrollView.
                                            return new SigninAgentBinding((ScrollView) view, allowedDomainsInput, confirmButton, domainInput, forgotPasswordButton, passwordInput, headerImage, headerImageBackground, headerText, usernameInput);
                                        }
                                        // From here outward, each else branch records the id of
                                        // the view that came back null. For example, a missing
                                        // header text leaves id set to ViewIds.txt_header.
                                        id = usernameInputId;
                                    } else {
                                        id = headerTextId;
                                    }
                                } else {
                                    id = headerImageBackgroundId;
                                }
                            } else {
                                id = headerImageId;
                            }
                        } else {
                            id = passwordInputId;
                        }
                    } else {
                        id = forgotPasswordButtonId;
                    }
                } else {
                    id = domainInputId;
                }
            } else {
                id = confirmButtonId;
            }
        }
        // A missing view surfaces as a NullPointerException whose message carries the resource
        // name for that id, never as a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
