// Stand-in for the mobile-services wrapper's OnSuccessListener (mobileservices.tasks).
package mobileservices.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
