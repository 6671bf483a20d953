package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout activity_collection, written as the data binding compiler would generate it.
 */
public class ActivityCollectionBinding extends ViewDataBinding {
    public final View a;
    public final FrameLayout b;
    public final CollectionContentBinding e;
    public final View f;
    public final TextView g;

    public ActivityCollectionBinding(View root) {
        super(root);
        a = root.findViewById(R.id.llManage);
        b = root.findViewById(R.id.flAd);
        e = new CollectionContentBinding(root.findViewById(R.id.content));
        f = root.findViewById(R.id.tvTitle);
        g = root.findViewById(R.id.tvManageNum);
    }

    public void a(View.OnClickListener listener) {
        for (int id : new int[]{R.id.CancelFavorite, R.id.tvRightTitle, R.id.ivSave, R.id.tvSelectAll}) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }
}
