// Stand-in for androidx.databinding's DataBindingUtil: inflates the layout and builds the binding class
// named after it, e.g. aceite_fragment -> <package>.databinding.AceiteFragmentBinding.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        Context context = inflater.getContext();
        StringBuilder nome = new StringBuilder(context.getPackageName()).append(".databinding.");
        for (String parte : context.getResources().getResourceEntryName(layoutId).split("_")) {
            nome.append(Character.toUpperCase(parte.charAt(0))).append(parte.substring(1));
        }
        try {
            // Unlike the library's generated mapper, this stub finds the binding by reflection,
            // needing a public constructor taking one View.
            return (T) Class.forName(nome.append("Binding").toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(nome.toString(), e);
        }
    }
}
