/*
 * Gates custom ads: adAvailable returns true, then false until Common.CUSTOM_ADS_INTERVAL seconds
 * pass; the deadline is static, so all instances share it.
 */
package com.oblevan.ads;

import com.oblevan.utils.Common;

public class AdManager {

    private static long timeoutTime = 0;
    public AdManager() {

    }

    public boolean adAvailable(){
        long currentTime = System.currentTimeMillis();
        if (currentTime >= timeoutTime) {
            timeoutTime = currentTime + (Common.CUSTOM_ADS_INTERVAL * 1000);
            return true;
        }
        return false;
    }

}
