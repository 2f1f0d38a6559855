// Stand-in for ViewPagerIndicator's IconPagerAdapter (the library is served only as an apklib,
// which this build cannot use): a pager adapter that names an icon per page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
