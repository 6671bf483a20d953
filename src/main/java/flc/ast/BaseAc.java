/*
 * Gives every screen one start-up path: the subclass names its layout, the binding class is found
 * from the generic type argument and built on the inflated root, and then initView and initData
 * run in that order. Click and list-item events arrive here and are passed on to callbacks that
 * subclasses can override. mDialog holds the one progress dialog that is showing.
 */
package flc.ast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.ParameterizedType;

import flc.ast.view.MyTitleView;

/**
 * Base of the app's screens: makes the binding of onCreate()'s layout (the class named by the type
 * argument) and shows it, sends clicks to onClickCallback and adapter item clicks to
 * onItemClickCallback, then calls initView and initData.
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener {
    protected DB mDataBinding;
    protected Context mContext;
    private ProgressDialog mDialog;

    /**
     * Returns the layout resource id to inflate. The framework onCreate below calls this overload
     * before any view exists.
     */
    public abstract int onCreate();

    public abstract void initView();

    public abstract void initData();

    public abstract MyTitleView getMyTitle();

    public boolean isStatusBarTextDark() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflated without a parent so that the same root can go both to the binding constructor
        // and to setContentView.
        View root = getLayoutInflater().inflate(onCreate(), null);
        try {
            Class<?> cls = getClass();
            // Climbs from the concrete class to the first class declared with type arguments. For
            // AvatarPopularActivity the generic superclass is the plain class AvatarListActivity,
            // so the loop moves up once and finds BaseAc<ActivityListBinding>, which yields
            // ActivityListBinding.
            while (!(cls.getGenericSuperclass() instanceof ParameterizedType)) {
                cls = cls.getSuperclass();
            }
            Class<?> type = (Class<?>) ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
            // The binding class needs a public constructor that takes the root View. Any
            // reflective failure is rethrown as IllegalStateException and the screen does not
            // open.
            mDataBinding = (DB) type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        setContentView(root);
        // Gives dark status-bar text while the subclass keeps the default true. This call replaces
        // every other system UI flag on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(isStatusBarTextDark() ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        // initView runs before initData, so data callbacks can fill adapters and views that are
        // set up there.
        initView();
        initData();
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showDialog(String msg) {
        // Closes any dialog already showing, so repeated calls do not stack dialogs.
        dismissDialog();
        // Indeterminate and not cancelable by the user; it stays until dismissDialog runs.
        mDialog = ProgressDialog.show(this, null, msg, true, false);
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    /**
     * Empty by default. Subclasses override it to handle clicks from views that have this activity
     * as their listener.
     */
    public void onClickCallback(View v) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }
}
