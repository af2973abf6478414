/*
 * Supplies pager pages from two fragments that are set in from outside. A status number fixed at
 * construction decides the page count and which fragment each page holds. Status 1 or 2 gives one
 * page, holding the SD-card fragment or the cloud fragment. Any other status gives two pages: SD
 * card at position 0, cloud at position 1.
 */
package com.ixvelor.fufuapp.features.record.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixvelor.fufuapp.features.record.cloud.CloudFragment;
import com.ixvelor.fufuapp.features.record.sd.SdCardFragment;

public class PDFragmentPagerAdapter extends FragmentPagerAdapter {

    private SdCardFragment  mSdCardFragment;
    private CloudFragment   mCloudFragment;
    private int             playBackStatus;

    private static final int RECORD_SD_ONLY     = 1;
    private static final int RECORD_CLOUD_ONLY  = 2;
    private static final int HAVE_RECORD_ALL    = 3;


    public PDFragmentPagerAdapter(FragmentManager fm, int dataStatus) {

        super(fm);
        this.playBackStatus = dataStatus;
    }

    /**
     * getItem returns these fields as stored, so setSd and setCloud must run before the pager
     * first asks for items.
     */
    public void setSd(SdCardFragment fragment) {

        this.mSdCardFragment = fragment;
    }

    public void setCloud(CloudFragment fragment) {
        this.mCloudFragment = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        // In the single-page modes the position is ignored, because getCount reports only one
        // page.
        if (playBackStatus == RECORD_SD_ONLY) {
            return mSdCardFragment;
        } else if (playBackStatus == RECORD_CLOUD_ONLY) {
            return mCloudFragment;
        } else {
            if (i == 0) {
                return mSdCardFragment;
            } else if (i == 1) {
                return mCloudFragment;
            } else {
                return new SdCardFragment();
            }
        }
    }

    @Override
    public int getCount() {
        if (playBackStatus == RECORD_SD_ONLY || playBackStatus == RECORD_CLOUD_ONLY) {
            return 1;
        } else {
            return 2;
        }
    }
}
