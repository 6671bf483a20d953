package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import flc.ast.view.MyTitleView;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout activity_avatar_and_emoji, written as the data binding compiler would generate it.
 */
public class ActivityAvatarAndEmojiBinding extends ViewDataBinding {
    public final FrameLayout a;
    public final ImageView b;
    public final View c;
    public final MyTitleView d;
    private final ImageView ivImg;

    public ActivityAvatarAndEmojiBinding(View root) {
        super(root);
        a = root.findViewById(R.id.flAd);
        b = root.findViewById(R.id.ivCollection);
        c = root.findViewById(R.id.ivSave);
        d = root.findViewById(R.id.myTitle);
        ivImg = root.findViewById(R.id.ivImg);
    }

    /** Shows whether the image is collected. */
    public void a(boolean collected) {
        b.setImageResource(collected ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
    }

    /** Shows the image at url. */
    public void b(String url) {
        Glide.with(ivImg).load(url).into(ivImg);
    }
}
