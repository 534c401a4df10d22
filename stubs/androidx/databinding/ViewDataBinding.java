// Stand-in for androidx.databinding's ViewDataBinding: holds the root view.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * Ignores the owner here; the library uses it to observe LiveData.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }
}
