package app.cache;

import app.rx.Observable2;

public interface ContentLoader {
    /**
     * Emits the loaded content for str as a String.
     */
    Observable2<String> loadContent(String str);
}
