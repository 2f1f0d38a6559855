// Stand-in for the mobile-services wrapper's OnFailureListener (mobileservices.tasks).
package mobileservices.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
