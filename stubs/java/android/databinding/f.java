// Stand-in for the data binding runtime's DataBindingUtil under its shortened name f.
package android.databinding;

import android.view.View;

public class f {

    public static <T extends ViewDataBinding> T a(View root) {
        return DataBindingUtil.bind(root);
    }
}
