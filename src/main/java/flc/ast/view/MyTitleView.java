/*
 * Builds the title bar in code rather than from a layout: a centered title text and a back text
 * that calls onBackPressed on the hosting Activity.
 */
package flc.ast.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import glxx.sjztbz.sjtks.R;

/**
 * The screens' title bar: a back button that closes its activity and the title text.
 */
public class MyTitleView extends FrameLayout {
    private final TextView tvTitle;

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12 dp to pixels and truncates: a density of 2.0 gives 24, and 2.75 gives 33.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setPadding(pad, pad, pad, pad);
        back.setTextColor(ContextCompat.getColor(context, R.color.main));
        // The view must be inflated with an Activity context; otherwise the cast throws on click.
        back.setOnClickListener(v -> ((Activity) getContext()).onBackPressed());
        tvTitle = new TextView(context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text));
        addView(tvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added after the title, so it is drawn above the title where they overlap, at the default
        // top-start position.
        addView(back);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }
}
