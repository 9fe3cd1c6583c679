/*
 * Binds the views of the enrollment_base layout into typed final fields. bind looks up ten
 * required children of a given root by ID and returns a binding only when every lookup succeeds.
 * The inflate overloads first inflate that layout and then call bind. A missing child raises
 * NullPointerException carrying the resource name of the first absent ID. A root that is not a
 * NestedScrollView, or a child of another view type, fails its cast with ClassCastException. All
 * fields are set once in the private constructor and never change.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textview.MaterialTextView;

/**
 * ViewBinding for {@code enrollment_base.xml} layout file
 */
public final class EnrollmentBaseBinding {

    /**
     * The inflated root, reachable only through getRoot().
     */
    private final NestedScrollView rootView;

    /**
     * {@code bottom_layout_second_text_view}
     **/
    public final MaterialTextView bottomSecondText;

    /**
     * {@code child_container}
     **/
    public final FrameLayout childContainer;

    /**
     * Matches content_parent.
     */
    public final LinearLayout contentParent;

    /**
     * {@code default_image}
     **/
    public final ImageView defaultImage;

    /**
     * Matches logo_layout.
     */
    public final FrameLayout logoLayout;

    /**
     * {@code logo_view}
     **/
    public final ImageView logoView;

    /**
     * {@code need_help}
     **/
    public final MaterialTextView needHelp;

    /**
     * Matches need_help_root_layout.
     */
    public final RelativeLayout needHelpRootLayout;

    /**
     * {@code sub_title}
     **/
    public final MaterialTextView subTitle;
    /**
     * {@code title}
     **/
    public final MaterialTextView title;

    private EnrollmentBaseBinding(final NestedScrollView rootView, final MaterialTextView bottomSecondText,
                                  final FrameLayout childContainer, final LinearLayout contentParent,
                                  final ImageView defaultImage, final FrameLayout logoLayout, final ImageView logoView,
                                  final MaterialTextView needHelp, final RelativeLayout needHelpRootLayout,
                                  final MaterialTextView subTitle, final MaterialTextView title) {
        this.rootView = rootView;
        this.bottomSecondText = bottomSecondText;
        this.childContainer = childContainer;
        this.contentParent = contentParent;
        this.defaultImage = defaultImage;
        this.logoLayout = logoLayout;
        this.logoView = logoView;
        this.needHelp = needHelp;
        this.needHelpRootLayout = needHelpRootLayout;
        this.subTitle = subTitle;
        this.title = title;
    }

    public static EnrollmentBaseBinding bind(final View rootView) {
        // Holds the ID currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below; reaching the
        // return inside it means all ten lookups succeeded.
        missingId:
        {
            id = ViewIds2.bottom_layout_second_text_view;
            final MaterialTextView bottomSecondText = (MaterialTextView) ViewBinder.findChildView(rootView, id);
            if (bottomSecondText == null) {
                break missingId;
            }

            id = ViewIds2.child_container;
            final FrameLayout childContainer = (FrameLayout) ViewBinder.findChildView(rootView, id);
            if (childContainer == null) {
                break missingId;
            }

            id = ViewIds2.content_parent;
            final LinearLayout contentParent = (LinearLayout) ViewBinder.findChildView(rootView, id);
            if (contentParent == null) {
                break missingId;
            }

            id = ViewIds2.default_image;
            final ImageView defaultImage = (ImageView) ViewBinder.findChildView(rootView, id);
            if (defaultImage == null) {
                break missingId;
            }

            id = ViewIds2.logo_layout;
            final FrameLayout logoLayout = (FrameLayout) ViewBinder.findChildView(rootView, id);
            if (logoLayout == null) {
                break missingId;
            }

            id = ViewIds2.logo_view;
            final ImageView logoView = (ImageView) ViewBinder.findChildView(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = ViewIds2.need_help;
            final MaterialTextView needHelp = (MaterialTextView) ViewBinder.findChildView(rootView, id);
            if (needHelp == null) {
                break missingId;
            }

            id = ViewIds2.need_help_root_layout;
            final RelativeLayout needHelpRootLayout = (RelativeLayout) ViewBinder.findChildView(rootView, id);
            if (needHelpRootLayout == null) {
                break missingId;
            }

            id = ViewIds2.sub_title;
            final MaterialTextView subTitle = (MaterialTextView) ViewBinder.findChildView(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = ViewIds2.title;
            final MaterialTextView title = (MaterialTextView) ViewBinder.findChildView(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a NestedScrollView.
            return new EnrollmentBaseBinding((NestedScrollView) rootView, bottomSecondText, childContainer,
                                             contentParent, defaultImage, logoLayout, logoView, needHelp,
                                             needHelpRootLayout, subTitle, title);
        }
        // getResourceName turns the numeric ID into its full resource name for the message; it
        // throws Resources.NotFoundException if the ID is unknown.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EnrollmentBaseBinding inflate(final LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout attributes are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    public static EnrollmentBaseBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                final boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view manually, so the binding always wraps
        // the inflated root rather than the parent. parent must be non-null whenever
        // attachToParent is true.
        final View root = inflater.inflate(LayoutResources.enrollment_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NestedScrollView getRoot() {
        return rootView;
    }
}
