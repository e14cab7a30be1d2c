package com.renvetro.mobile.framework.ui.views.video;

/**
 * What a video player plays: the video's URL, its title and whether it loops.
 */
public class CitiVideoPlayerDataSource {

    public Object url;
    public String title = "";
    public boolean looping = false;

    public CitiVideoPlayerDataSource(String url) {
        this.url = url;
    }

    public CitiVideoPlayerDataSource(Object url) {
        this.url = url;
    }

    public CitiVideoPlayerDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public Object getCurrentUrl() {
        return url;
    }
}
