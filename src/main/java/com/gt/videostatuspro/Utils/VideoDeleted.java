/*
 * A no-argument callback interface whose single method is deleted.
 */
package com.gt.videostatuspro.Utils;

public interface VideoDeleted {
    void deleted();
}
