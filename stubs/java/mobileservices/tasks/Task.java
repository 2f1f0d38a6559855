// Stand-in for the mobile-services wrapper's Task (mobileservices.tasks): hands on to a
// play-services Task and gives failures as the wrapper's own ApiException types.
package mobileservices.tasks;

import android.app.Activity;

import mobileservices.common.api.ApiException;

public class Task<T> {
    private final com.google.android.gms.tasks.Task<T> task;

    public Task(com.google.android.gms.tasks.Task<T> task) {
        this.task = task;
    }

    public boolean isComplete() {
        return task.isComplete();
    }

    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    public T getResult() {
        return task.getResult();
    }

    public Exception getException() {
        return ApiException.wrap(task.getException());
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(listener::onSuccess);
        return this;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(activity, listener::onSuccess);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(e -> listener.onFailure(ApiException.wrap(e)));
        return this;
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, e -> listener.onFailure(ApiException.wrap(e)));
        return this;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        task.addOnCompleteListener(t -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        task.addOnCompleteListener(activity, t -> listener.onComplete(this));
        return this;
    }
}
