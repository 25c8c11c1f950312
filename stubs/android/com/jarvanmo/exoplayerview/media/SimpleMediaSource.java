// Stand-in for the ExoPlayer view library's media source, which no registry here serves.
package com.jarvanmo.exoplayerview.media;

public class SimpleMediaSource {
    public final String url;

    public SimpleMediaSource(String url) {
        this.url = url;
    }
}
