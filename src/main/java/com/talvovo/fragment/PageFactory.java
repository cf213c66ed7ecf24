/*
 * Creates the four top-level page fragments on demand and caches each in a static map by index, so
 * later calls reuse the first instance.
 */
package com.talvovo.fragment;

import java.util.HashMap;

public class PageFactory {
    private static HashMap<Integer, BaseFragment> pageCache = new HashMap<Integer, BaseFragment>();

    /**
     * Indexes 0 to 3 choose a fragment type; any other index caches and returns null, which reads
     * as missing on the next call.
     */
    public static BaseFragment getPage(int index) {

        BaseFragment fragment = getPageCache().get(index);

        if (fragment == null) {
            switch (index) {
                case 0:

                    fragment = new TaoErShouFragment();
                    break;
                case 1:

                    fragment = new SecondHandPriceFragment();
                    break;
                case 2:
                    fragment = new OnlineQaFragment();

                    break;
                case 3:

                    fragment = new MemberCenterFragment();
                    break;
                default:
                    break;
            }
            getPageCache().put(index, fragment);
        }
        return fragment;
    }

    public static HashMap<Integer, BaseFragment> getPageCache() {
        return pageCache;
    }
}
