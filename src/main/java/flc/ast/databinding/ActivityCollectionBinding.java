/*
 * Looks up the collection screen's views once from the inflated root and wraps the included
 * content layout in its own binding. setOnClickListener attaches one listener to four action
 * views. All four must exist in the layout, or findViewById returns null and the call throws.
 */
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
    public final View llManage;
    public final FrameLayout flAd;
    public final CollectionContentBinding content;
    public final View tvTitle;
    public final TextView tvManageNum;

    public ActivityCollectionBinding(View root) {
        super(root);
        llManage = root.findViewById(R.id.llManage);
        flAd = root.findViewById(R.id.flAd);
        // The included content view serves as the root of the nested binding.
        content = new CollectionContentBinding(root.findViewById(R.id.content));
        tvTitle = root.findViewById(R.id.tvTitle);
        tvManageNum = root.findViewById(R.id.tvManageNum);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.CancelFavorite, R.id.tvRightTitle, R.id.ivSave, R.id.tvSelectAll}) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }
}
