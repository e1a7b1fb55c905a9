// Stand-in for the certificate-transparency library's disk cache of CT log lists
// (com.babylon.certificatetransparency), which no registry serves. It stores nothing.
package com.babylon.certificatetransparency.cache;

import android.content.Context;

public class AndroidDiskCache {
    public AndroidDiskCache(Context context) {
    }
}
