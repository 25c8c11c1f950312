/*
 * Rounds dp times screen density: 5dp at density 2.5 gives 13px.
 */
package com.gt.videostatuspro.Utils;

import android.content.Context;

public class Utils {
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
