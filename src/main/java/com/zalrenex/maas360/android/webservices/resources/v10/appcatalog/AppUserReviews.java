/*
 * Read-only holder for one user review of an app; it has no setters, so its fields are filled from
 * outside. Each string getter turns null into "", except reviewId, which falls back to "0". An
 * absent rating stays at the int default of 0.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

public class AppUserReviews {
    private String emailId;
    private String reviewId;
    private int rating;
    private String lastName;
    private String firstName;
    private String review;
    private String reviewDate;

    public String getEmailId() {
        return emailId != null ? emailId : "";
    }

    public String getFirstName() {
        return firstName != null ? firstName : "";
    }

    public String getLastName() {
        return lastName != null ? lastName : "";
    }

    public int getRating() {
        return rating;
    }

    public String getReview() {
        return review != null ? review : "";
    }

    public String getReviewDate() {
        return reviewDate != null ? reviewDate : "";
    }

    public String getReviewId() {
        return reviewId != null ? reviewId : "0";
    }

    @Override
    public String toString() {
        return "AppUserReviews{" + "emailId='" + emailId + '\'' + ", reviewId='" + reviewId + '\''
                + ", appId=''" + ", rating='" + rating + '\'' + ", lastName='" + lastName + '\''
                + ", firstName='" + firstName + '\'' + ", review='" + review + '\''
                + ", reviewDate='" + reviewDate + '\'' + '}';
    }
}
