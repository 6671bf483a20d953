package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout item_fragment2, written as the data binding compiler would generate it.
 */
public class ItemFragment2Binding extends ViewDataBinding {
    private final ImageView tvCollection;

    public ItemFragment2Binding(View root) {
        super(root);
        tvCollection = root.findViewById(R.id.tvCollection);
    }

    /** Shows whether the avatar is collected. */
    public void setCollected(boolean collected) {
        tvCollection.setImageResource(collected ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
    }
}
