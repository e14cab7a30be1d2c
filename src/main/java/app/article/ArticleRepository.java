package app.article;

import android.app.Activity;

/** What the login screen starts for a report-lost request of a customer with an existing account, in the given activity. */
public interface ArticleRepository {

    void start(Activity activity);
}
