package app.article;

import android.app.Activity;

/** Pre-login articles source; start() begins loading for the given screen. */
public interface ArticleRepository {

    void start(Activity activity);
}
