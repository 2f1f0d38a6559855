// Stand-in for the mobile-services wrapper's OnCompleteListener (mobileservices.tasks).
package mobileservices.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
