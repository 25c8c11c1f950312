/*
 * A one-method callback that is handed a result string.
 */
package com.gt.videostatuspro.Utils;

public interface DownloadComplete {
    void OnDownload(String result);
}
