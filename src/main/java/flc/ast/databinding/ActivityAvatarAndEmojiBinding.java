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
    public final FrameLayout flAd;
    public final ImageView ivCollection;
    public final View ivSave;
    public final MyTitleView myTitle;
    private final ImageView ivImg;

    public ActivityAvatarAndEmojiBinding(View root) {
        super(root);
        flAd = root.findViewById(R.id.flAd);
        ivCollection = root.findViewById(R.id.ivCollection);
        ivSave = root.findViewById(R.id.ivSave);
        myTitle = root.findViewById(R.id.myTitle);
        ivImg = root.findViewById(R.id.ivImg);
    }

    /** Shows whether the image is collected. */
    public void setCollected(boolean collected) {
        ivCollection.setImageResource(collected ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
    }

    /** Shows the image at url. */
    public void setImageUrl(String url) {
        Glide.with(ivImg).load(url).into(ivImg);
    }
}
