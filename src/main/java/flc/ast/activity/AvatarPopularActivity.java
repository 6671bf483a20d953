package flc.ast.activity;

/**
 * Grid of the popular avatars, the avatar twin of WallpaperPopularActivity: AvatarListActivity on
 * the fixed popular tag, with its own static title.
 */
public class AvatarPopularActivity extends AvatarListActivity {

    public static String title;

    @Override
    protected String hashid() {
        return "1A38ynFOwvG";
    }

    @Override
    protected String title() {
        return title;
    }
}
